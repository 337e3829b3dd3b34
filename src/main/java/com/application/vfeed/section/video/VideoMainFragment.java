/*
 * Hosts the video section as three swipeable tabs for added, downloaded and album videos, in a
 * ViewPager linked to a scrollable TabLayout. Before building the pages it stores the owner id in
 * VideoData: the "id" argument, or an empty string when there are no arguments. The tab fragments
 * read that id when they request data. It also removes the app bar and tab elevation on Lollipop
 * and later, and tints the tabs in night mode.
 */
package com.application.vfeed.section.video;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class VideoMainFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Must run before the tab fragments load, since they read the owner id from VideoData.
        if (bundle != null) VideoData.setOwnerId(bundle.getString("id"));
        else VideoData.setOwnerId("");
        View view = inflater.inflate(R.layout.fragment_photo_main, null);

        AppBarLayout appBarLayout = view.findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            appBarLayout.setElevation(0.0f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnim = new StateListAnimator();
            // A single state with an empty condition set and a zero-elevation animator keeps the
            // app bar flat in every state.
            stateListAnim.addState(new int[]{}, ObjectAnimator.ofFloat(R.id.view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnim);
        }

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tabLayout.setElevation(0.0f);
        viewPager = view.findViewById(R.id.viewpager);
        // Uses the child fragment manager, so the tab pages are owned by this fragment.
        viewPager.setAdapter(new VideoMainFragment.MyAdapter(getChildFragmentManager()));

        // Posted to the tab layout's queue, so the link to the pager happens after this method has
        // returned the view.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        if (DisplayMetrics.isNightMode())
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Видеозаписи");
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 match getCount and the titles in getPageTitle; any other position
            // yields null.
            switch (position) {
                case 0:
                    return Fragment.instantiate(getActivity(), VideoAddedFragment.class.getName());
                case 1:
                    return Fragment.instantiate(getActivity(), VideoDownloadedFragment.class.getName());
                case 2:
                    return Fragment.instantiate(getActivity(), VideoAlbumsFragment.class.getName());
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Добавленные";
                case 1:
                    return "Загруженные";
                case 2:
                    return "Альбомы";
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }
}
