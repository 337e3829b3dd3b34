/*
 * Shows a group's information screen: status, description, website, location, links and contacts.
 * onCreate loads data through GroupInfoData when a groupId extra is present. The callback hands
 * the model to setData, which closes the progress dialog and makes visible only the sections that
 * have content. Links and contacts become rows inflated one by one into plain LinearLayouts, each
 * with its own click handler. The GroupInfoData instance is held in a field so it can be released
 * in onDestroy.
 */
package com.application.vfeed.activity.info.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.application.vfeed.activity.info.group.model.Contact;
import com.application.vfeed.activity.info.group.model.GroupInfoModel;
import com.application.vfeed.activity.info.group.model.Link;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.UserLink;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupInfoActivity extends SlideMenuActivity {

    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;

    @BindView(R.id.description_layout)
    RelativeLayout descriptionLayout;
    @BindView(R.id.description_tv)
    TextView descriptionTv;

    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.location_tv)
    TextView locationTv;

    @BindView(R.id.web_layout)
    RelativeLayout webLayout;
    @BindView(R.id.web_tv)
    TextView webTv;

    @BindView(R.id.since_layout)
    RelativeLayout sinceLayout;
    @BindView(R.id.since_tv)
    TextView sinceTv;

    @BindView(R.id.links)
    LinearLayout links;
    @BindView(R.id.recycler_links)
    LinearLayout recyclerLinks;

    @BindView(R.id.contacts_layout)
    LinearLayout contactsLayout;
    @BindView(R.id.contacts_recycler)
    LinearLayout recyclerContacts;

    @BindView(R.id.links_title)
    TextView linksTitle;
    @BindView(R.id.contacts_title)
    TextView contactsTitle;

    /**
     * Set only when a groupId extra starts a load; stays null otherwise, which onDestroy checks.
     */
    private GroupInfoData groupInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);

        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        // Without a groupId no request is made, so the sections stay as the layout defines them.
        if (getIntent().getStringExtra("groupId") != null) {
            getData(getIntent().getStringExtra("groupId"));
        }

        if (getIntent().getStringExtra("userFirstName") != null) {
            setTitle(getIntent().getStringExtra("userFirstName"));
        }

        // Only the two section titles get the night-mode colour here.
        if (DisplayMetrics.isNightMode()) {
            linksTitle.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            contactsTitle.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader so its callback no longer targets a destroyed screen.
        if (groupInfoData != null) groupInfoData.destroy();
    }

    private void getData(String groupId) {
        // The dialog is shown before the request and hidden first thing in setData.
        showProgressDialog(true);
        groupInfoData = new GroupInfoData();
        groupInfoData.get(groupId, groupInfoModel -> {
            setData(groupInfoModel);
        });
    }

    private void setData(GroupInfoModel model) {
        // The dialog is hidden before the null check, so a null model still closes it.
        hideProgressDialog();

        if (model == null) return;

        if (notEmpty(model.getStatus())) {
            setText(statusLayout, statusTv, model.getStatus());
        }

        if (notEmpty(model.getDescription())) {
            setText(descriptionLayout, descriptionTv, model.getDescription());
        }

        if (notEmpty(model.getSite())) {
            setText(webLayout, webTv, model.getSite());
        }

        // A place counts only if it and its title are non-null and the title is non-empty.
        if (model.getPlace() != null && model.getPlace().getTitle() != null && model.getPlace().getTitle().length() > 0) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(model.getPlace().getTitle());
        }

        // An empty or null list leaves the section's container untouched.
        if (model.getLinks() != null && model.getLinks().size() > 0) {
            links.setVisibility(View.VISIBLE);
            setLinksAdapter(model.getLinks());
        }

        if (model.getContacts() != null && model.getContacts().size() > 0) {
            contactsLayout.setVisibility(View.VISIBLE);
            setContactsAdapter(model.getContacts());
        }
    }

    private void setLinksAdapter(List<Link> linkarray) {
        for (int i = 0; i < linkarray.size(); i++) {
            // Inflating with a null parent means layout_ attributes on the row's root are not
            // applied.
            View item = getLayoutInflater().inflate(R.layout.item_group_info_link, null);
            recyclerLinks.addView(item);

            TextView title = item.findViewById(R.id.title);
            TextView link = item.findViewById(R.id.link);

            // A mask of 0 turns off automatic link detection, so a click on the row goes to
            // clickLink rather than to detected links in the text.
            link.setAutoLinkMask(0);
            link.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.colorAccent));

            setText(title, linkarray.get(i).getName());
            setText(link, linkarray.get(i).getDesc());

            // The url is copied into a local so that each row's lambda opens its own link.
            String url = linkarray.get(i).getUrl();
            item.setOnClickListener((v) -> clickLink(url));
        }
    }

    private void setContactsAdapter(List<Contact> contactarray) {
        for (int i = 0; i < contactarray.size(); i++) {
            View item = getLayoutInflater().inflate(R.layout.item_group_info_contact, null);
            recyclerContacts.addView(item);

            TextView name = item.findViewById(R.id.name);
            TextView position = item.findViewById(R.id.position);
            TextView email = item.findViewById(R.id.email);
            RoundedImageView image = item.findViewById(R.id.image);

            // The full name is shown only when both first and last name are present; otherwise the
            // name view is hidden.
            if (contactarray.get(i).getFirstName() != null && contactarray.get(i).getLastName() != null) {
                name.setText(contactarray.get(i).getFirstName() + " " + contactarray.get(i).getLastName());
            } else {
                name.setVisibility(View.GONE);
            }

            setText(position, contactarray.get(i).getDesc());
            setText(email, contactarray.get(i).getEmail());

            // The avatar stays hidden unless a photo url is present.
            if (contactarray.get(i).getPhoto100() != null) {
                image.setVisibility(View.VISIBLE);
                Picasso.get().load(contactarray.get(i).getPhoto100()).into(image);
            }

            // Rows without a user id get no click handler.
            if (contactarray.get(i).getUserId() != null) {
                String id = contactarray.get(i).getUserId().toString();
                item.setOnClickListener((v) -> {
                    new ClickUser(GroupInfoActivity.this, id);
                });
            }
        }
    }

    private void clickLink(String url) {
        String urlFix = url.replace(" ", "");
        if (!urlFix.contains("://")) {
            urlFix = "http://" + urlFix;
        }
        // The user setting chooses between the in-app Browser and an external ACTION_VIEW intent.
        if (SettingsShared.isBrowserInsideApp()) {
            new Browser(this, urlFix);
        } else {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlFix));
            startActivity(intent);
        }
    }

    private boolean notEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Shows the section container and hands the text to UserLink for display; callers check that
     * the text is non-empty first.
     */
    private void setText(View view, TextView textView, String text) {
        view.setVisibility(View.VISIBLE);
        new UserLink().set(textView, text);
    }

    /**
     * Hides the view for null or empty text and shows it with the text otherwise.
     */
    private void setText(TextView view, String text) {
        view.setVisibility(View.GONE);
        if (notEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
