package com.application.vfeed.section.newsFeed.poll;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Fills tabLayout and viewPager; both lookups throw if the id is missing or of another type.
 */
public class PollVotersPagerFragment_ViewBinding implements Unbinder {
    private PollVotersPagerFragment target;

    public PollVotersPagerFragment_ViewBinding(PollVotersPagerFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PollVotersPagerFragment target = this.target;
        // A second unbind throws; the target is cleared before its fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
