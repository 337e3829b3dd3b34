/*
 * Binds GroupInfoActivity's section containers, text views, link and contact lists, and the two
 * section titles to its fields after the base-class bindings. unbind sets each of them to null,
 * and then the base class clears its own.
 */
package com.application.vfeed.activity.info.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class GroupInfoActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private GroupInfoActivity target;

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first, so the base-class views are bound before these fields.
   */
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all sixteen views.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", RelativeLayout.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
    target.webTv = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'webTv'", TextView.class);
    target.sinceLayout = Utils.findRequiredViewAsType(source, R.id.since_layout, "field 'sinceLayout'", RelativeLayout.class);
    target.sinceTv = Utils.findRequiredViewAsType(source, R.id.since_tv, "field 'sinceTv'", TextView.class);
    target.links = Utils.findRequiredViewAsType(source, R.id.links, "field 'links'", LinearLayout.class);
    target.recyclerLinks = Utils.findRequiredViewAsType(source, R.id.recycler_links, "field 'recyclerLinks'", LinearLayout.class);
    target.contactsLayout = Utils.findRequiredViewAsType(source, R.id.contacts_layout, "field 'contactsLayout'", LinearLayout.class);
    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.contacts_recycler, "field 'recyclerContacts'", LinearLayout.class);
    target.linksTitle = Utils.findRequiredViewAsType(source, R.id.links_title, "field 'linksTitle'", TextView.class);
    target.contactsTitle = Utils.findRequiredViewAsType(source, R.id.contacts_title, "field 'contactsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.statusLayout = null;
    target.statusTv = null;
    target.descriptionLayout = null;
    target.descriptionTv = null;
    target.locationLayout = null;
    target.locationTv = null;
    target.webLayout = null;
    target.webTv = null;
    target.sinceLayout = null;
    target.sinceTv = null;
    target.links = null;
    target.recyclerLinks = null;
    target.contactsLayout = null;
    target.recyclerContacts = null;
    target.linksTitle = null;
    target.contactsTitle = null;

    // The base-class bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
