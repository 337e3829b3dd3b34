/*
 * Connects the views of a UserInfoActivity to its fields by resource id and clears them again. The
 * one-argument constructor searches the activity's whole window, using its decor view as the root.
 * The two-argument constructor first lets the PlayerBaseActivity binding set the inherited fields,
 * then looks up each field here with a required-view lookup that also checks the type. unbind
 * works in the opposite order: it detaches the activity, nulls every field bound here, then lets
 * the parent clear its own. Any field added to the constructor needs a matching null in unbind.
 */
package com.application.vfeed.activity.info.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Extending the parent binding means a single bind also fills the fields UserInfoActivity inherits
 * from PlayerBaseActivity.
 */
public class UserInfoActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
    /**
     * Reference kept only so unbind can reach the activity. After unbind it is null, which marks
     * the binding as already released.
     */
    private UserInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found by id.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below. The super call has to come first, so that
     * inherited fields are bound before this class's own fields.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is absent under source or the view has
        // another type. The quoted text names the field in that error, so a layout change that
        // drops or retypes a view fails here, while the activity is being bound.
        target.status = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status'", TextView.class);
        // Most fields come in pairs: a TextView with an id ending in _tv, followed by a
        // RelativeLayout with an id ending in _layout for the same topic.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
        target.bDay = Utils.findRequiredViewAsType(source, R.id.b_day_tv, "field 'bDay'", TextView.class);
        target.bDayLayout = Utils.findRequiredViewAsType(source, R.id.b_day_layout, "field 'bDayLayout'", RelativeLayout.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city'", TextView.class);
        target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
        target.married = Utils.findRequiredViewAsType(source, R.id.married_tv, "field 'married'", TextView.class);
        target.marriedLayout = Utils.findRequiredViewAsType(source, R.id.married_layout, "field 'marriedLayout'", RelativeLayout.class);
        // These two fields keep the underscore names from their ids, unlike the camel-case fields
        // around them.
        target.interests_tv = Utils.findRequiredViewAsType(source, R.id.interests_tv, "field 'interests_tv'", TextView.class);
        target.interests_layout = Utils.findRequiredViewAsType(source, R.id.interests_layout, "field 'interests_layout'", RelativeLayout.class);
        // The only LinearLayout in this binding, and the only one bound without a text view
        // partner.
        target.parentsLayout = Utils.findRequiredViewAsType(source, R.id.parents_layout, "field 'parentsLayout'", LinearLayout.class);
        target.cityNow = Utils.findRequiredViewAsType(source, R.id.city_now_tv, "field 'cityNow'", TextView.class);
        target.cityNowLayout = Utils.findRequiredViewAsType(source, R.id.city_now_layout, "field 'cityNowLayout'", RelativeLayout.class);
        target.skype = Utils.findRequiredViewAsType(source, R.id.skype_tv, "field 'skype'", TextView.class);
        target.skypeLayout = Utils.findRequiredViewAsType(source, R.id.skype_layout, "field 'skypeLayout'", RelativeLayout.class);
        target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram_tv, "field 'instagram'", TextView.class);
        target.instagramLayout = Utils.findRequiredViewAsType(source, R.id.instagram_layout, "field 'instagramLayout'", RelativeLayout.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_tv, "field 'facebook'", TextView.class);
        target.facebookLayout = Utils.findRequiredViewAsType(source, R.id.facebook_layout, "field 'facebookLayout'", RelativeLayout.class);
        target.webPage = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'webPage'", TextView.class);
        target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
        // The school id has no _tv suffix, unlike its neighbours. School, college and work each
        // bind a layout plus text views, and college binds no name view.
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
        target.schoolNumber = Utils.findRequiredViewAsType(source, R.id.school_number_tv, "field 'schoolNumber'", TextView.class);
        target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'schoolLayout'", RelativeLayout.class);
        target.schoolInfo = Utils.findRequiredViewAsType(source, R.id.school_info_tv, "field 'schoolInfo'", TextView.class);
        target.collegeNumber = Utils.findRequiredViewAsType(source, R.id.college_number_tv, "field 'collegeNumber'", TextView.class);
        target.collegeLayout = Utils.findRequiredViewAsType(source, R.id.college_layout, "field 'collegeLayout'", RelativeLayout.class);
        target.collegeInfo = Utils.findRequiredViewAsType(source, R.id.college_info_tv, "field 'collegeInfo'", TextView.class);
        target.workName = Utils.findRequiredViewAsType(source, R.id.work_name_tv, "field 'workName'", TextView.class);
        target.workLayout = Utils.findRequiredViewAsType(source, R.id.work_layout, "field 'workLayout'", RelativeLayout.class);
        target.workInfo = Utils.findRequiredViewAsType(source, R.id.work_info_tv, "field 'workInfo'", TextView.class);
        target.profession = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'profession'", TextView.class);
        // RoundedImageView is a view class from a third-party library. The layout must declare
        // this type or a subclass of it, or the type check fails.
        target.workImage = Utils.findRequiredViewAsType(source, R.id.work_image, "field 'workImage'", RoundedImageView.class);
        target.politic = Utils.findRequiredViewAsType(source, R.id.politic_tv, "field 'politic'", TextView.class);
        target.politicLayout = Utils.findRequiredViewAsType(source, R.id.politic_layout, "field 'politicLayout'", RelativeLayout.class);
        target.worldview = Utils.findRequiredViewAsType(source, R.id.worldview_tv, "field 'worldview'", TextView.class);
        target.worldviewLayout = Utils.findRequiredViewAsType(source, R.id.worldview_layout, "field 'worldviewLayout'", RelativeLayout.class);
        target.mainInPeople = Utils.findRequiredViewAsType(source, R.id.main_in_people_tv, "field 'mainInPeople'", TextView.class);
        target.mainInPeopleLayout = Utils.findRequiredViewAsType(source, R.id.main_in_people_layout, "field 'mainInPeopleLayout'", RelativeLayout.class);
        target.smoke = Utils.findRequiredViewAsType(source, R.id.smoke_tv, "field 'smoke'", TextView.class);
        target.smokeLayout = Utils.findRequiredViewAsType(source, R.id.smoke_layout, "field 'smokeLayout'", RelativeLayout.class);
        target.alcohol = Utils.findRequiredViewAsType(source, R.id.alcohol_tv, "field 'alcohol'", TextView.class);
        target.alcoholLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_layout, "field 'alcoholLayout'", RelativeLayout.class);
        target.citations = Utils.findRequiredViewAsType(source, R.id.citations_tv, "field 'citations'", TextView.class);
        target.citationsLayout = Utils.findRequiredViewAsType(source, R.id.citations_layout, "field 'citationsLayout'", RelativeLayout.class);
        target.aboutSelf = Utils.findRequiredViewAsType(source, R.id.about_self_tv, "field 'aboutSelf'", TextView.class);
        target.aboutSelfLayout = Utils.findRequiredViewAsType(source, R.id.about_self_layout, "field 'aboutSelfLayout'", RelativeLayout.class);
        // From here to the end, the TextViews use plain ids, and each is paired with a
        // RelativeLayout whose id ends in _tab.
        target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contactInfo'", TextView.class);
        target.contactInfoTab = Utils.findRequiredViewAsType(source, R.id.contact_info_tab, "field 'contactInfoTab'", RelativeLayout.class);
        target.study = Utils.findRequiredViewAsType(source, R.id.study, "field 'study'", TextView.class);
        target.studyTab = Utils.findRequiredViewAsType(source, R.id.study_tab, "field 'studyTab'", RelativeLayout.class);
        target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
        target.workTab = Utils.findRequiredViewAsType(source, R.id.work_tab, "field 'workTab'", RelativeLayout.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        target.aboutTab = Utils.findRequiredViewAsType(source, R.id.about_tab, "field 'aboutTab'", RelativeLayout.class);
        // personal is the last field bound, and it has no tab layout bound with it.
        target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", TextView.class);
    }

    /**
     * Clears everything the constructor set, so the activity no longer holds views from its layout
     * after unbind.
     */
    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target was
        // already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is dropped before the fields are cleared. If a field assignment
        // below fails, this binding is still marked as released.
        this.target = null;

        // Every field assigned in the constructor is nulled here, in the same order. Any field
        // bound in the constructor but missing here would keep its view attached to the activity.
        target.status = null;
        target.statusLayout = null;
        target.bDay = null;
        target.bDayLayout = null;
        target.city = null;
        target.cityLayout = null;
        target.married = null;
        target.marriedLayout = null;
        target.interests_tv = null;
        target.interests_layout = null;
        target.parentsLayout = null;
        target.cityNow = null;
        target.cityNowLayout = null;
        target.skype = null;
        target.skypeLayout = null;
        target.instagram = null;
        target.instagramLayout = null;
        target.facebook = null;
        target.facebookLayout = null;
        target.webPage = null;
        target.webLayout = null;
        target.schoolName = null;
        target.schoolNumber = null;
        target.schoolLayout = null;
        target.schoolInfo = null;
        target.collegeNumber = null;
        target.collegeLayout = null;
        target.collegeInfo = null;
        target.workName = null;
        target.workLayout = null;
        target.workInfo = null;
        target.profession = null;
        target.workImage = null;
        target.politic = null;
        target.politicLayout = null;
        target.worldview = null;
        target.worldviewLayout = null;
        target.mainInPeople = null;
        target.mainInPeopleLayout = null;
        target.smoke = null;
        target.smokeLayout = null;
        target.alcohol = null;
        target.alcoholLayout = null;
        target.citations = null;
        target.citationsLayout = null;
        target.aboutSelf = null;
        target.aboutSelfLayout = null;
        target.contactInfo = null;
        target.contactInfoTab = null;
        target.study = null;
        target.studyTab = null;
        target.work = null;
        target.workTab = null;
        target.about = null;
        target.aboutTab = null;
        target.personal = null;

        // The parent is cleared last, mirroring the constructor, where the parent bound first.
        super.unbind();
    }
}
