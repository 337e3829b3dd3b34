/*
 * Binds the two views of UserHistoryPagerFragment with ButterKnife. The constructor finds the
 * ViewPager and TabLayout in the inflated view by id and stores them in the fragment's fields, and
 * unbind sets them back to null.
 */
package com.application.vfeed.newProject.ui.observations.userhistory;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.tabs.TabLayout;

public class UserHistoryPagerFragment_ViewBinding implements Unbinder {
  private UserHistoryPagerFragment target;

  public UserHistoryPagerFragment_ViewBinding(UserHistoryPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without these ids fails here during binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UserHistoryPagerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
