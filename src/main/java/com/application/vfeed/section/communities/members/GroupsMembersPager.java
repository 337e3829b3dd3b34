/*
 * Holds the two member tabs, all members and friends, in a ViewPager under a scrollable TabLayout
 * with a flat app bar. While resumed, it registers setToolbarVisibility in GroupsMembersData, and
 * the tab fragments call it to hide the tabs while their search is open. onDestroy clears that
 * listener. The tab fragments are created through the child fragment manager, so they live inside
 * this fragment.
 */
package com.application.vfeed.section.communities.members;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class GroupsMembersPager extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_photo_main, null);

        AppBarLayout bar = (AppBarLayout) view.findViewById(R.id.appBar);
        // Elevation and state list animators exist only from Lollipop on, so older versions keep
        // the bar's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bar.setElevation(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A single state with an empty spec matches every state, so this animator replaces the
            // bar's default state-based elevation changes.
            StateListAnimator sla = new StateListAnimator();
            sla.addState(new int[]{}, ObjectAnimator.ofFloat(R.id.view, "elevation", 0));
            bar.setStateListAnimator(sla);
        }

        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume so it is registered again whenever this screen comes back. onDestroy
        // sets it back to null, and the tab fragments check for null before calling it.
        GroupsMembersData.setTabLayoutVisibilityListener(this::setToolbarVisibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupsMembersData.setTabLayoutVisibilityListener(null);
    }

    private void setToolbarVisibility(int visibility){
        // Guards against calls that come before initUI has found the tab layout.
        if(tabLayout != null) {
            tabLayout.setVisibility(visibility);
        }
    }

    private TabLayout tabLayout;

    private void initUI(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(10f);
        }

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager is posted so it runs after layout, and it takes the tab titles from
        // getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        if(DisplayMetrics.isNightMode()){
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
         * is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 match the getCount of 2; any other position returns null.
            switch (position) {
                case 0:
                    return Fragment.instantiate(DisplayMetrics.getContext(), GroupsMembersFragmentAll.class.getName());
                case 1:
                    return Fragment.instantiate(DisplayMetrics.getContext(), GroupsMembersFragmentFriends.class.getName());

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Участники";
                case 1:
                    return "Друзья";
                default:
                    return null;
            }
        }
    }
}
