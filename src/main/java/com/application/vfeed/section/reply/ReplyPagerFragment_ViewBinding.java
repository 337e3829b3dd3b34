/*
 * Binds the pager and tab strip of ReplyPagerFragment from its inflated view and clears them on
 * unbind. Both lookups are required, so a missing id or a view of the wrong type fails in the
 * constructor. There is no parent binding here, and a second unbind throws because the target is
 * already null.
 */
package com.application.vfeed.section.reply;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.tabs.TabLayout;

public class ReplyPagerFragment_ViewBinding implements Unbinder {
  private ReplyPagerFragment target;

  public ReplyPagerFragment_ViewBinding(ReplyPagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ReplyPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
