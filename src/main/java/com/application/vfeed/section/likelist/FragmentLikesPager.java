/*
 * Hosts the three user lists for one item as tabs: all likers, likers who are friends, and users
 * who shared it. onCreateView flattens the app bar, gives the tab strip its own elevation and
 * wires a ViewPager fed by MyAdapter to the TabLayout. MyAdapter builds each page from its
 * position and gives it a matching title; the pages themselves read the item to show from
 * LikesData.
 */
package com.application.vfeed.section.likelist;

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

import java.util.ArrayList;

public class FragmentLikesPager extends BaseFragment {
    private TabLayout tabLayout;
    private ArrayList<String[]> titleTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_main, null);

        AppBarLayout appBarLayout = (AppBarLayout) v.findViewById(R.id.appBar);
        // Both SDK checks guard APIs added in Lollipop; on older versions the app bar keeps its
        // default look.
        if (appBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setElevation(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                // An empty state set matches every state, so this animator keeps the app bar
                // elevation at 0 whatever state it enters, and the only shadow comes from the
                // tabs.
                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0));
                appBarLayout.setStateListAnimator(stateListAnimator);
            }
        }
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(10);
        }

        ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // Child fragment manager is used so that the page fragments belong to this fragment rather
        // than the activity.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // Linking is posted to the tab layout's message queue, so it runs after the current view
        // setup has finished instead of during onCreateView.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        if (DisplayMetrics.isNightMode()) {
            // In night mode the tab strip takes the night toolbar color; otherwise it keeps the
            // color from the layout.
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }

        return v;
    }

    /**
     * The positions in getItem and getPageTitle must stay in step, and getCount must match the
     * number of cases handled; any other position gets null.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Pages are created by class name through Fragment.instantiate, with no
                    // arguments bundle.
                    return Fragment.instantiate(getActivity(), FragmentLikes.class.getName());
                case 1:
                    return Fragment.instantiate(getActivity(), FragmentLikesFriends.class.getName());
                case 2:
                    return Fragment.instantiate(getActivity(), FragmentShare.class.getName());
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Оценили";
                case 1:
                    return "Друзья";
                case 2:
                    return "Поделились";
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed whenever
            // notifyDataSetChanged is called, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }
}
