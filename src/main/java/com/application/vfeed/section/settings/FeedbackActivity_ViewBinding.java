/*
 * Binds the eight row views of the feedback screen into FeedbackActivity's fields and clears them
 * on unbind. It follows the same construct-then-release order as the superclass binding, which is
 * set up first and released last.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.faq = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faq'", TextView.class);
    target.faqVFeed = Utils.findRequiredViewAsType(source, R.id.faq_vfeed, "field 'faqVFeed'", TextView.class);
    target.direct = Utils.findRequiredViewAsType(source, R.id.direct, "field 'direct'", TextView.class);
    target.discussionGroup = Utils.findRequiredViewAsType(source, R.id.discussion_group, "field 'discussionGroup'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.vk = Utils.findRequiredViewAsType(source, R.id.vk, "field 'vk'", TextView.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.faq = null;
    target.faqVFeed = null;
    target.direct = null;
    target.discussionGroup = null;
    target.mail = null;
    target.vk = null;
    target.twitter = null;

    super.unbind();
  }
}
