/*
 * Shows one user's profile details. onCreate inflates and binds the views, sets up the slide menu,
 * then init titles the screen from intent extras and sends a users.get request for the ownerId
 * extra. The response listener reads the first user object and fills the matching rows. Each row's
 * layout is made visible only when its field is present (and usually non-empty), and numeric codes
 * are mapped to fixed Russian labels. When filling ends, checkVisibilitySection hides the header
 * and tab of every section whose rows all stayed hidden. Relatives need a second users.get call to
 * resolve names before their rows are inflated. The Skype, Instagram and Facebook rows get click
 * listeners that build intents for the installed app or a web page.
 */
package com.application.vfeed.activity.info.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.UserLink;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * showProgressDialog, hideProgressDialog and initSlideMenu are not declared here, so they are
 * inherited. The progress dialog is the only state shared between the lifecycle methods and the
 * request callbacks.
 */
public class UserInfoActivity extends SlideMenuActivity {

    /**
     * Most bindings come in pairs: a TextView that holds a value and the layout that wraps its
     * row. Only the code below makes a row's layout visible, after its value is set.
     * checkVisibilitySection later reads these layouts' visibility to decide which section headers
     * and tabs to keep.
     */
    @BindView(R.id.status_tv)
    TextView status;
    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;

    @BindView(R.id.b_day_tv)
    TextView bDay;
    @BindView(R.id.b_day_layout)
    RelativeLayout bDayLayout;

    @BindView(R.id.city_tv)
    TextView city;
    @BindView(R.id.city_layout)
    RelativeLayout cityLayout;

    @BindView(R.id.married_tv)
    TextView married;
    @BindView(R.id.married_layout)
    RelativeLayout marriedLayout;

    /**
     * Container for relatives. setParentsNames appends one inflated item_user_info_parents row for
     * each entry, in the order of the relatives array.
     */
    @BindView(R.id.parents_layout)
    LinearLayout parentsLayout;

    @BindView(R.id.city_now_tv)
    TextView cityNow;
    @BindView(R.id.city_now_layout)
    RelativeLayout cityNowLayout;

    @BindView(R.id.interests_tv)
    TextView interests_tv;
    @BindView(R.id.interests_layout)
    RelativeLayout interests_layout;

    @BindView(R.id.skype_tv)
    TextView skype;
    @BindView(R.id.skype_layout)
    RelativeLayout skypeLayout;

    @BindView(R.id.instagram_tv)
    TextView instagram;
    @BindView(R.id.instagram_layout)
    RelativeLayout instagramLayout;

    @BindView(R.id.facebook_tv)
    TextView facebook;
    @BindView(R.id.facebook_layout)
    RelativeLayout facebookLayout;

    @BindView(R.id.web_tv)
    TextView webPage;
    @BindView(R.id.web_layout)
    RelativeLayout webLayout;

    /**
     * In the school row, schoolName receives the school's type_str, schoolNumber its name and
     * schoolInfo its years.
     */
    @BindView(R.id.school_layout)
    RelativeLayout schoolLayout;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.school_number_tv)
    TextView schoolNumber;
    @BindView(R.id.school_info_tv)
    TextView schoolInfo;

    /**
     * In the college row, collegeNumber receives the university name and collegeInfo the faculty
     * name.
     */
    @BindView(R.id.college_layout)
    RelativeLayout collegeLayout;
    @BindView(R.id.college_number_tv)
    TextView collegeNumber;
    @BindView(R.id.college_info_tv)
    TextView collegeInfo;

    @BindView(R.id.work_layout)
    RelativeLayout workLayout;
    @BindView(R.id.work_image)
    RoundedImageView workImage;
    @BindView(R.id.work_name_tv)
    TextView workName;
    @BindView(R.id.work_info_tv)
    TextView workInfo;
    @BindView(R.id.profession_tv)
    TextView profession;

    /**
     * Header of the views section. It is recoloured in night mode and hidden, with aboutTab, when
     * the politic, worldview, mainInPeople, smoke and alcohol rows all stay hidden.
     */
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.politic_tv)
    TextView politic;
    @BindView(R.id.politic_layout)
    RelativeLayout politicLayout;
    @BindView(R.id.worldview_tv)
    TextView worldview;
    @BindView(R.id.worldview_layout)
    RelativeLayout worldviewLayout;
    @BindView(R.id.main_in_people_tv)
    TextView mainInPeople;
    @BindView(R.id.main_in_people_layout)
    RelativeLayout mainInPeopleLayout;
    @BindView(R.id.smoke_tv)
    TextView smoke;
    @BindView(R.id.smoke_layout)
    RelativeLayout smokeLayout;
    @BindView(R.id.alcohol_tv)
    TextView alcohol;
    @BindView(R.id.alcohol_layout)
    RelativeLayout alcoholLayout;

    @BindView(R.id.about_self_layout)
    RelativeLayout aboutSelfLayout;
    @BindView(R.id.about_self_tv)
    TextView aboutSelf;

    @BindView(R.id.citations_layout)
    RelativeLayout citationsLayout;
    @BindView(R.id.citations_tv)
    TextView citations;

    /**
     * Header over the quotes and about-self rows. It has no tab counterpart, so
     * checkVisibilitySection hides only this TextView.
     */
    @BindView(R.id.personal)
    TextView personal;

    @BindView(R.id.contact_info)
    TextView contactInfo;
    @BindView(R.id.study)
    TextView study;
    @BindView(R.id.work)
    TextView work;

    /**
     * Each tab is hidden together with its matching header (about, contactInfo, study, work) by
     * checkVisibilitySection.
     */
    @BindView(R.id.about_tab)
    RelativeLayout aboutTab;
    @BindView(R.id.contact_info_tab)
    RelativeLayout contactInfoTab;
    @BindView(R.id.study_tab)
    RelativeLayout studyTab;
    @BindView(R.id.work_tab)
    RelativeLayout workTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the ids up in it. init
        // runs last because it writes to bound views.
        setContentView(R.layout.activity_user_info);

        ButterKnife.bind(this);

        // Both slide menu colours are transparent on this screen.
        initSlideMenu(R.color.transparent, R.color.transparent);

        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the activity. Every other item goes to the superclass
        // handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    private void init() {
        // getStringExtra returns null for a missing extra, and string concatenation renders that
        // as the text "null" in the title.
        setTitle(getIntent().getStringExtra("userFirstName") + " " + getIntent().getStringExtra("userLastName"));

        // The request is only sent here; its result is handled later in the listener. So the
        // night-mode recolouring below does not depend on when the response arrives.
        getData(getIntent().getStringExtra("ownerId"));

        // In night mode only the five section header TextViews get the night blue text colour. The
        // rows keep their layout colours.
        if (DisplayMetrics.isNightMode()) {
            contactInfo.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            study.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            work.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            about.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            personal.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
        }
    }

    private void getData(String ownerId) {
        // Opened here and closed in onComplete, in onError and in onPause.
        showProgressDialog(true);

        // The ownerId extra is passed as user_ids. The fields list asks for much more than
        // onComplete reads, and only keys checked below affect the screen.
        VKRequest request = new VKRequest("users.get", VKParameters.from("user_ids", ownerId, "fields",
                "photo_id, verified, sex, bdate, city, country, home_town, has_photo, photo_50, photo_100, " +
                        "photo_200_orig, photo_200, photo_400_orig, photo_max, photo_max_orig, online, domain, " +
                        "has_mobile, contacts, site, education, universities, schools, status, last_seen, followers_count, " +
                        "common_count, occupation, nickname, relatives, relation, personal, connections, exports, wall_comments, " +
                        "activities, interests, music, movies, tv, books, games, about, quotes, can_post, can_see_all_posts, " +
                        "can_see_audio, can_write_private_message, can_send_friend_request, is_favorite, is_hidden_from_feed, " +
                        "timezone, screen_name, maiden_name, crop_photo, is_friend, friend_status, career, military, blacklisted, " +
                        "blacklisted_by_me"));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onError(VKError error) {
                // On error only the dialog is closed. No rows are filled and
                // checkVisibilitySection does not run, so the headers and tabs keep their layout
                // visibility.
                hideProgressDialog();
            }

            @Override
            public void onComplete(VKResponse response) {
                hideProgressDialog();

                try {
                    // A missing "response" key makes getJSONArray throw. The catch at the end then
                    // skips both the row filling and checkVisibilitySection.
                    JSONArray array = response.json.getJSONArray("response");

                    // Only the first user is used. An empty array fills no rows, but
                    // checkVisibilitySection still runs, so every section whose rows stayed hidden
                    // loses its header and tab.
                    if (array.length() > 0) {
                        // Declared final because the ClickableSpan for the relation partner reads
                        // it later, when the user taps.
                        final JSONObject item = array.getJSONObject(0);

                        // Pattern used for most string fields: isNull is true both for an absent
                        // key and for a JSON null. An empty string also leaves the row hidden.
                        // Text goes through setText, which delegates to UserLink.
                        if (!item.isNull("status")) {
                            if (item.getString("status").length() > 0) {
                                setText(status, item.getString("status"));
                                setVisible(statusLayout);
                            }
                        }

                        if (!item.isNull("bdate")) {
                            if (item.getString("bdate").length() > 0) {
                                // The raw bdate string is reformatted by
                                // TimeFormatter.userInfoDateParse before display.
                                setText(bDay, new TimeFormatter(item.getString("bdate")).userInfoDateParse());
                                setVisible(bDayLayout);
                            }
                        }

                        if (!item.isNull("city")) {
                            // city is read only when it is a JSON object with a non-empty title.
                            // Any other shape leaves the city row hidden.
                            if (item.get("city") instanceof JSONObject) {
                                if (!((JSONObject) item.get("city")).isNull("title")) {
                                    if (((JSONObject) item.get("city")).getString("title").length() > 0) {
                                        setVisible(cityLayout);
                                        setText(city, ((JSONObject) item.get("city")).getString("title"));
                                    }
                                }
                            }
                        }

                        // gender stays 0 when sex is absent. Any value other than 1 or 2 selects
                        // the combined slash forms in the relation labels.
                        int gender = 0;

                        if (!item.isNull("sex")) {
                            gender = item.getInt("sex");
                        }

                        // Relation codes 1 to 4 and 7 have gendered labels; 5, 6 and 8 have one
                        // label each; any other code gives "не указано". For example, relation 4
                        // with sex 2 gives "женат", and with sex 0 gives "женат/замужем".
                        if (!item.isNull("relation")) {
                            final String relation;

                            switch (item.getInt("relation")) {
                                case 1:
                                    switch (gender) {
                                        case 1:
                                            relation = "не замужем";
                                            break;
                                        case 2:
                                            relation = "не женат";
                                            break;
                                        default:
                                            relation = "не женат/не замужем";
                                            break;
                                    }
                                    break;

                                case 2:
                                    switch (gender) {
                                        case 1:
                                            relation = "есть друг";
                                            break;
                                        case 2:
                                            relation = "есть подруга";
                                            break;
                                        default:
                                            relation = "есть друг/есть подруга";
                                            break;
                                    }
                                    break;

                                case 3:
                                    switch (gender) {
                                        case 1:
                                            relation = "помолвлена";
                                            break;
                                        case 2:
                                            relation = "помолвлен";
                                            break;
                                        default:
                                            relation = "помолвлен/помолвлена";
                                            break;
                                    }
                                    break;

                                case 4:
                                    switch (gender) {
                                        case 1:
                                            relation = "замужем";
                                            break;
                                        case 2:
                                            relation = "женат";
                                            break;
                                        default:
                                            relation = "женат/замужем";
                                            break;
                                    }
                                    break;

                                case 5:
                                    relation = "всё сложно";
                                    break;

                                case 6:
                                    relation = "в активном поиске";
                                    break;

                                case 7:
                                    switch (gender) {
                                        case 1:
                                            relation = "влюблена";
                                            break;
                                        case 2:
                                            relation = "влюблён";
                                            break;
                                        default:
                                            relation = "влюблён/влюблена";
                                            break;
                                    }
                                    break;

                                case 8:
                                    relation = "в гражданском браке";
                                    break;

                                default:
                                    relation = "не указано";
                                    break;
                            }

                            // When a partner object exists, its first and last name are appended
                            // in parentheses, and that name part becomes a link to the partner's
                            // profile.
                            if (!item.isNull("relation_partner")) {
                                String happyERelation = relation + " " +
                                        "(" + item.getJSONObject("relation_partner").getString("first_name") + " " +
                                        item.getJSONObject("relation_partner").getString("last_name") + ")";

                                // Example: relation "всё сложно" (10 chars) and partner "A B" give
                                // "всё сложно (A B)", 16 chars long.
                                SpannableString spannableString = new SpannableString(happyERelation);

                                // getJSONObject on relation_partner throws if the value is not an
                                // object, which ends parsing through the outer catch.
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View textView) {
                                        try {
                                            // The partner id is read from the captured item only
                                            // at tap time. A JSON failure then is logged and the
                                            // tap does nothing.
                                            new ClickUser(DisplayMetrics.getContext(), item.getJSONObject("relation_partner").getString("id"));
                                        } catch (JSONException e) {
                                            Timber.e(e);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // super keeps the link colour; only the underline is
                                        // turned off.
                                        super.updateDrawState(ds);
                                        // Без подчёркивания
                                        ds.setUnderlineText(false);
                                    }
                                };

                                // The span covers only the name, from relation.length() + 2 (past
                                // " (") to length - 1 (before ")"). In the example that is 12 to
                                // 15, which covers "A B".
                                spannableString.setSpan(clickableSpan, relation.length() + 2, happyERelation.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                married.setText(spannableString);
                                // Without LinkMovementMethod the TextView does not pass taps to
                                // the ClickableSpan.
                                married.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                married.setText(relation);
                            }

                            // The row is shown whenever the relation key is non-null, including
                            // unknown codes that display "не указано".
                            setVisible(marriedLayout);
                        }

                        // relatives must be a non-empty JSON array. The container is shown now,
                        // and its rows are added later by setParentsAdapter through
                        // setParentsNames.
                        if (!item.isNull("relatives")) {
                            if (item.get("relatives") instanceof JSONArray) {
                                if (item.getJSONArray("relatives").length() > 0) {
                                    parentsLayout.setVisibility(View.VISIBLE);
                                    setParentsAdapter(item.getJSONArray("relatives"));
                                }
                            }
                        }


                        // home_town fills the cityNow row. That row counts toward the contact
                        // section in checkVisibilitySection, not toward any other section.
                        if (!item.isNull("home_town")) {
                            if (item.getString("home_town").length() > 0) {
                                setText(cityNow, item.getString("home_town"));
                                setVisible(cityNowLayout);
                            }
                        }

                        if (!item.isNull("interests")) {
                            if (item.getString("interests").length() > 0) {
                                setText(interests_tv, item.getString("interests"));
                                setVisible(interests_layout);
                            }
                        }

                        // The skype value is set with plain setText, so it does not go through
                        // UserLink.
                        if (!item.isNull("skype")) {
                            if (item.getString("skype").length() > 0) {
                                skype.setText(item.getString("skype"));
                                setVisible(skypeLayout);

                                String skypeId = item.getString("skype");
                                // skypeIntent returns null when the Skype package is not
                                // installed, so a tap then does nothing.
                                skypeLayout.setOnClickListener(v -> {
                                    try {
                                        Intent skypeIntent = skypeIntent(skypeId);
                                        if (skypeIntent != null) {
                                            startActivity(skypeIntent);
                                        }
                                    }catch (NullPointerException e) {
                                        Timber.e(e);
                                    }
                                });
                            }
                        }

                        // The intent is built inside the listener, so the installed-app check runs
                        // at each tap, not when the row is filled.
                        if (!item.isNull("instagram")) {
                            if (item.getString("instagram").length() > 0) {
                                instagram.setText(item.getString("instagram"));
                                setVisible(instagramLayout);

                                String instagramId = item.getString("instagram");
                                instagramLayout.setOnClickListener(v -> startActivity(instagramIntent(instagramId)));
                            }
                        }

                        // The label comes from facebook_name, while the link id is read from the
                        // facebook key. If that key is absent, getString throws and the outer
                        // catch ends parsing, which skips the rows below and
                        // checkVisibilitySection.
                        if (!item.isNull("facebook_name")) {
                            if (item.getString("facebook_name").length() > 0) {
                                facebook.setText(item.getString("facebook_name"));
                                setVisible(facebookLayout);

                                String facebookId = item.getString("facebook");
                                facebookLayout.setOnClickListener(v -> startActivity(facebookIntent(facebookId)));
                            }
                        }

                        // The site text goes through UserLink like the other setText calls. No
                        // click listener is attached to this row.
                        if (!item.isNull("site")) {
                            if (item.getString("site").length() > 0) {
                                setText(webPage, item.getString("site"));
                                setVisible(webLayout);
                            }
                        }

                        // Only the first school entry is shown. The row becomes visible as soon as
                        // the array is non-empty, even if every field inside is null.
                        if (!item.isNull("schools")) {
                            if (item.get("schools") instanceof JSONArray) {
                                if (item.getJSONArray("schools").length() > 0) {
                                    setVisible(schoolLayout);

                                    JSONObject obj = item.getJSONArray("schools").getJSONObject(0);

                                    if (!obj.isNull("type_str")) {
                                        schoolName.setText(obj.getString("type_str"));
                                    }

                                    if (!obj.isNull("name")) {
                                        schoolNumber.setText(obj.getString("name"));
                                    }

                                    if (!obj.isNull("year_from")) {
                                        schoolInfo.setText(obj.getString("year_from"));
                                    }

                                    // With only year_from the info shows that single value. With
                                    // both keys present, the range "from - to" overwrites it.
                                    if (!obj.isNull("year_from") && !obj.isNull("year_to")) {
                                        schoolInfo.setText(obj.getString("year_from") + " - " + obj.getString("year_to"));
                                    }
                                }
                            }
                        }

                        // Only the first university entry is used, with its name and faculty_name
                        // filled independently.
                        if (!item.isNull("universities")) {
                            if (item.get("universities") instanceof JSONArray) {
                                if (item.getJSONArray("universities").length() > 0) {
                                    setVisible(collegeLayout);

                                    JSONObject obj = item.getJSONArray("universities").getJSONObject(0);

                                    if (!obj.isNull("name")) {
                                        collegeNumber.setText(obj.getString("name"));
                                    }

                                    if (!obj.isNull("faculty_name")) {
                                        collegeInfo.setText(obj.getString("faculty_name"));
                                    }
                                }
                            }
                        }

                        // Only the first career entry is used. The company name comes from it, or
                        // else from occupation when occupation is an object whose type equals
                        // "work".
                        if (!item.isNull("career")) {
                            if (item.get("career") instanceof JSONArray) {
                                if (item.getJSONArray("career").length() > 0) {
                                    setVisible(workLayout);

                                    JSONObject obj = item.getJSONArray("career").getJSONObject(0);

                                    if (!obj.isNull("company")) {
                                        workName.setText(obj.getString("company"));
                                    } else if (!item.isNull("occupation")) {
                                        if (item.get("occupation") instanceof JSONObject) {
                                            if (!item.getJSONObject("occupation").isNull("type") &&

                                                    item.getJSONObject("occupation").getString("type").equals("work")) {
                                                if (!item.getJSONObject("occupation").isNull("name")) {
                                                    workName.setText(item.getJSONObject("occupation").getString("name"));
                                                }
                                            }
                                        }
                                    }

                                    // Same scheme as the school years: from alone, or "from -
                                    // until" when both keys exist.
                                    if (!obj.isNull("from")) {
                                        workInfo.setText(obj.getString("from"));
                                    }

                                    if (!obj.isNull("from") && !obj.isNull("until")) {
                                        workInfo.setText(obj.getString("from") + " - " + obj.getString("until"));
                                    }

                                    // position fills the profession line inside the same work row.
                                    if (!obj.isNull("position")) {
                                        profession.setText(obj.getString("position"));
                                    }
                                }
                            }
                        }

                        // getJSONObject throws if personal is not an object, and the outer catch
                        // then skips the rest of the rows and checkVisibilitySection.
                        if (!item.isNull("personal")) {
                            JSONObject obj = item.getJSONObject("personal");

                            if (!obj.isNull("political")) {
                                setVisible(politicLayout);

                                // Codes 1 to 8 have their own labels. Any other integer, including
                                // 9, falls into the default label.
                                switch (obj.getInt("political")) {
                                    case 1:
                                        politic.setText("коммунистические");
                                        break;

                                    case 2:
                                        politic.setText("социалистические");
                                        break;

                                    case 3:
                                        politic.setText("умеренные");
                                        break;

                                    case 4:
                                        politic.setText("либеральные");
                                        break;

                                    case 5:
                                        politic.setText("консервативные");
                                        break;

                                    case 6:
                                        politic.setText("монархические");
                                        break;

                                    case 7:
                                        politic.setText("ультраконсервативные");
                                        break;

                                    case 8:
                                        politic.setText("индифферентные");
                                        break;

                                    default:
                                        politic.setText("либертарианские");
                                        break;
                                }
                            }

                            // religion is shown as free text, set directly without UserLink.
                            if (!obj.isNull("religion")) {
                                if (obj.getString("religion").length() > 0) {
                                    setVisible(worldviewLayout);
                                    worldview.setText(obj.getString("religion"));
                                }
                            }

                            if (!obj.isNull("people_main")) {
                                setVisible(mainInPeopleLayout);

                                // Codes 1 to 5 have their own labels. Any other value, such as 6,
                                // shows the default label.
                                switch (obj.getInt("people_main")) {
                                    case 1:
                                        mainInPeople.setText("ум и креативность");
                                        break;

                                    case 2:
                                        mainInPeople.setText("доброта и честность");
                                        break;

                                    case 3:
                                        mainInPeople.setText("красота и здоровье");
                                        break;

                                    case 4:
                                        mainInPeople.setText("власть и богатство");
                                        break;

                                    case 5:
                                        mainInPeople.setText("смелость и упорство");
                                        break;

                                    default:
                                        mainInPeople.setText("юмор и жизнелюбие");
                                        break;
                                }
                            }

                            // The length check runs on the string form of smoking, and the value
                            // is then read as an int. getInt throws if it is not numeric.
                            if (!obj.isNull("smoking")) {
                                if (obj.getString("smoking").length() > 0) {
                                    setVisible(smokeLayout);

                                    switchAlcoholSmoke(smoke, obj.getInt("smoking"));
                                }
                            }

                            // alcohol has no length check. Any non-null value shows the row.
                            if (!obj.isNull("alcohol")) {
                                setVisible(alcoholLayout);

                                switchAlcoholSmoke(alcohol, obj.getInt("alcohol"));
                            }
                        }

                        if (!item.isNull("quotes")) {
                            if (item.getString("quotes").length() > 0) {
                                setVisible(citationsLayout);
                                setText(citations, item.getString("quotes"));
                            }
                        }

                        if (!item.isNull("about")) {
                            if (item.getString("about").length() > 0) {
                                setVisible(aboutSelfLayout);
                                setText(aboutSelf, item.getString("about"));
                            }
                        }
                    }

                    // Runs after all rows are settled, because it only reads the layouts' current
                    // visibility.
                    checkVisibilitySection();
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Builds a comma-separated id list of the relatives with a positive id. Relatives with a
     * missing or non-positive id get no request; setParentsNames shows their "name" field instead.
     * Example: ids 5, -1, 7 give "5," after the first entry, nothing for the second, and "5,7"
     * after the third.
     */
    private void setParentsAdapter(JSONArray relatives) {
        try {
            String relativesIds = "";

            for (int i = 0; i < relatives.length(); i++) {
                if (!relatives.getJSONObject(i).isNull("id") && relatives.getJSONObject(i).getInt("id") > 0) {
                    relativesIds += relatives.getJSONObject(i).getString("id");

                    if (i < relatives.length() - 1) {
                        relativesIds += ",";
                    }
                }
            }

            if (relativesIds.length() > 0) {
                // A second users.get fetches only names, photo_100 and sex for the relative ids.
                VKRequest request = new VKRequest("users.get", VKParameters.from("user_ids", relativesIds, "fields", "photo_100, sex"));

                // Only onComplete is overridden, so a failed request adds no relative rows, though
                // parentsLayout is already visible.
                request.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        final ArrayList<User> users = new ArrayList<>();

                        try {
                            JSONArray array = response.json.getJSONArray("response");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);

                                // One User is appended per response element, so users.get(i) is
                                // always the object just added for index i.
                                users.add(new User());

                                users.get(i).setId(item.getString("id"));
                                users.get(i).setFirstName(item.getString("first_name"));
                                users.get(i).setLastName(item.getString("last_name"));
                                users.get(i).setPhoto100(item.getString("photo_100"));
                                users.get(i).setSex(item.getString("sex"));
                            }

                            // Rows are built only after the names have arrived, so each relative
                            // with an id can be matched against the fetched users.
                            setParentsNames(relatives, users);
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    }
                });
            } else {
                // With no positive ids the rows are still built. Names come only from the
                // relatives' own "name" fields.
                setParentsNames(relatives, new ArrayList<>());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Inflates one row per relative. A negative id with a name shows that name as text. Any other
     * id is looked up in users; a match shows the full name in the accent colour and opens that
     * user's profile on tap.
     */
    private void setParentsNames(JSONArray relatives, final ArrayList<User> users) {
        try {
            for (int i = 0; i < relatives.length(); i++) {
                final JSONObject item = relatives.getJSONObject(i);

                // The row is inflated with a null parent and then added, so addView attaches it to
                // parentsLayout.
                View view = getLayoutInflater().inflate(R.layout.item_user_info_parents, null);
                parentsLayout.addView(view);

                TextView type = view.findViewById(R.id.parents_title);
                TextView name = view.findViewById(R.id.parents_tv);

                int sex = 0;

                if (!item.isNull("id")) {
                    // The else branch also catches a negative id without a name. Its lookup finds
                    // no match in users, so the name stays empty.
                    if (!item.isNull("name") && item.getInt("id") < 0) {
                        setText(name, item.getString("name"));
                    } else {
                        for (User user : users) {
                            // Linear search by id string; the break stops at the first match.
                            if (user.getId().equals(item.getString("id"))) {
                                name.setText(user.getFirstName() + " " + user.getLastName());

                                if (!item.isNull("sex")) {
                                    // sex is read from the relatives entry, not from the fetched
                                    // User. It stays 0 when the entry has no sex or no user
                                    // matched, and 0 selects the combined labels.
                                    sex = item.getInt("sex");
                                }

                                name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.colorAccent));
                                view.setOnClickListener(v -> new ClickUser(v.getContext(), user.getId()));
                                break;
                            }
                        }
                    }

                    // установим отношение
                    if (!item.isNull("type")) {
                        // The relation label is set even when no user matched. Its form depends on
                        // the sex found above.
                        setText(type, typeParents(item.getString("type"), sex));
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * sex 1 and 2 choose gendered labels, and any other value chooses combined ones. Unknown
     * relation strings return "". Example: "parent" with sex 2 gives "отец", and with sex 0 gives
     * "отец/мать".
     */
    private String typeParents(String relation, int sex) {
        switch (sex) {
            case 1:
                switch (relation) {
                    case "child":
                        return "ребенок";

                    case "sibling":
                        return "сестра";

                    case "parent":
                        return "мать";

                    case "grandparent":
                        return "бабушка";

                    case "grandchild":
                        return "внучка";

                    default:
                        return "";
                }

            case 2:
                switch (relation) {
                    case "child":
                        return "ребенок";

                    case "sibling":
                        return "брат";

                    case "parent":
                        return "отец";

                    case "grandparent":
                        return "дедушка";

                    case "grandchild":
                        return "внук";

                    default:
                        return "";
                }

            default:
                switch (relation) {
                    case "child":
                        return "ребенок";

                    case "sibling":
                        return "брат/сестра";

                    case "parent":
                        return "отец/мать";

                    case "grandparent":
                        return "дедушка/бабушка";

                    case "grandchild":
                        return "внук/внучка";

                    default:
                        return "";
                }
        }
    }

    /**
     * Text passed through here is handed to UserLink.set. Rows written with plain TextView.setText
     * skip this.
     */
    private void setText(TextView textView, String string) {
        new UserLink().set(textView, string);
    }

    private void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the smoking and alcohol rows. Codes 1 to 4 map to their own labels, and every
     * other value, including 5 and 0, shows "положительное".
     */
    private void switchAlcoholSmoke(TextView view, int i) {
        switch (i) {
            case 1:
                view.setText("резко негативное");
                break;

            case 2:
                view.setText("негативное");
                break;

            case 3:
                view.setText("компромиссное");
                break;

            case 4:
                view.setText("нейтральное");
                break;

            default:
                view.setText("положительное");
                break;
        }
    }

    /**
     * The empty if-branches keep a section; otherwise its header and tab are set to GONE. It only
     * ever hides, so a section is shown only if it was visible before.
     */
    private void checkVisibilitySection() {
        // cityNowLayout holds home_town, which is why it counts toward the contact section.
        if (isVisible(cityNowLayout) || isVisible(skypeLayout) || isVisible(instagramLayout) || isVisible(facebookLayout) || isVisible(webLayout)) {
        } else {
            contactInfo.setVisibility(View.GONE);
            contactInfoTab.setVisibility(View.GONE);
        }

        if (isVisible(schoolLayout) || isVisible(collegeLayout)) {
        } else {
            study.setVisibility(View.GONE);
            studyTab.setVisibility(View.GONE);
        }

        if (isVisible(workLayout)) {
        } else {
            work.setVisibility(View.GONE);
            workTab.setVisibility(View.GONE);
        }

        if (isVisible(politicLayout) || isVisible(worldviewLayout) || isVisible(mainInPeopleLayout) ||
                isVisible(smokeLayout) || isVisible(alcoholLayout)) {
        } else {
            about.setVisibility(View.GONE);
            aboutTab.setVisibility(View.GONE);
        }

        if (isVisible(citationsLayout) || isVisible(aboutSelfLayout)) {
        } else {
            personal.setVisibility(View.GONE);
        }
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Метод возвращает Intent c Url страницей пользователя, если приложение не установлено или
     * ссылкой, которая запускает приложение, если оно установлено.
     * @param userName - имя пользователя
     * @return Intent для запуска активити или, если приложение не установлено,
     * то для открытия веб страницы
     */

    private Intent instagramIntent(String userName) {
        // The app is detected by package name through isPackageInstalled.
        String instagramPackage = "com.instagram.android";

        if (isPackageInstalled(instagramPackage)) {
            // The app's own launch intent is reused, with the profile URL attached as its data.
            Intent intent = getPackageManager().getLaunchIntentForPackage(instagramPackage);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setData(Uri.parse("https://www.instagram.com/_u/" + userName));

            return intent;
        }

        // Without the app, a plain ACTION_VIEW on the profile web URL is returned for whatever
        // handles it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + userName));
    }

    /**
     * Метод возвращает Intent c Url страницей пользователя, если приложение не установлено или
     * ссылкой, которая запускает приложение, если оно установлено.
     * @param userId - идентификатор пользователя
     * @return Intent для запуска активити или, если приложение не установлено,
     * то для открытия веб страницы
     */

    private Intent facebookIntent(String userId) {
        String facebookPackage = "com.facebook.katana";

        if (isPackageInstalled(facebookPackage)) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + userId));
        }
        // Otherwise the same id is appended to the web URL.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + userId));
    }

    /**
     * Если приложение Skype установлено, возвращает Intent для вызова
     * @param skypeUserId - идентификатор пользователя Skype
     * @return Intent или null
     */
    private Intent skypeIntent(String skypeUserId) {
        String skypePackage = "com.skype.raider";

        if (isPackageInstalled(skypePackage)) {
            // The skype: URI scheme carries the user id. Callers must handle the null returned
            // below.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skypeUserId));
        }

        return null;
    }

    /**
     * Метод проверяет, установлено ли приложение на телефоне
     * @param packageName - имя пакета приложения
     * @return boolean
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // Flags 0 asks only for basic package info. The call throws NameNotFoundException when
            // the package is absent.
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing app is logged as an error on every check, each time a row is tapped.
            Timber.e(e);
            installed = false;
        }
        return installed;
    }
}
