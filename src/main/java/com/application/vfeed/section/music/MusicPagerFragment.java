/*
 * Sets up the music screen as a two-page ViewPager with scrollable tabs, one page for radio
 * selections and one for the user's tracks. On Lollipop and later it removes the app bar and tab
 * elevation. It publishes the pager through MusicPagerHelper and clears it again on destroy. On
 * first use it shows the Deezer intro dialog, which then stores the flag checked here.
 */
package com.application.vfeed.section.music;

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
import com.application.vfeed.section.music.data.MusicPagerHelper;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MusicPagerFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTitle("Музыка");
        // The layout also has to contain the appBar, tabs and viewpager ids looked up below.
        View v = inflater.inflate(R.layout.fragment_photo_main, null);
        AppBarLayout mAppBarLayout = (AppBarLayout) v.findViewById(R.id.appBar);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setElevation(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // The empty state array matches every view state, so this single entry applies
            // whatever state the app bar is in.
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(
                Integer.valueOf(R.id.view), "elevation", new float[]{0.0f}));
            mAppBarLayout.setStateListAnimator(stateListAnimator);
        }

        // Initialize the tab layout
        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0);
        }

        // Initialize the viewpager
        viewPager = v.findViewById(R.id.viewpager);
        // The pager is published through MusicPagerHelper for other code and cleared again in
        // onDestroy unless a newer one replaced it.
        MusicPagerHelper.setViewPager(viewPager);

        // Adding Adapter to the Viewpager
        MyAdapter mAdapter = new MyAdapter(getChildFragmentManager(),2 );
        // The count passed to the adapter must match the positions handled in getItem and
        // getPageTitle, or a page would come back null.
        viewPager.setAdapter(mAdapter);

        // Posting delays tab setup until the tab layout's queued work runs after this view is
        // attached; the tab labels come from getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        if(DisplayMetrics.isNightMode())
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));

        // Reads the flag with a default of false, so the dialog shows until showFirstStart has
        // stored true.
        if(!SharedHelper.getBoolean(DeezerFirstStartDialog.DEEZER_NOT_FIRST_START, false)) {
            DeezerFirstStartDialog firstStartDialog = new DeezerFirstStartDialog();
            firstStartDialog.showFirstStart(getActivity());
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static helper does not keep a destroyed pager; a newer fragment's pager stays.
        if(MusicPagerHelper.getViewPager() != null && MusicPagerHelper.getViewPager() == viewPager){
            MusicPagerHelper.getViewPager().addOnPageChangeListener(null);
            MusicPagerHelper.setViewPager(null);
        }
    }

    class MyAdapter extends FragmentPagerAdapter {

        /**
         * Fixed page count given by the fragment; for example, 2 gives pages 0 and 1.
         */
        private int count = 0;
        public MyAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as removed when
            // notifyDataSetChanged is called, so pages are rebuilt instead of reused.
            return POSITION_NONE;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // New fragments are created by class name; any position other than 0 or 1 gives null.
            switch (position) {

                case 0:
                    return Fragment.instantiate(getActivity(), MusicRadioFragment.class.getName());

                case 1:
                    return Fragment.instantiate(getActivity(), MusicUserTracksFragment.class.getName());
            }
            return null;
        }

        // Returns the fragment title to display for that page
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels use the same positions as getItem, so each title lines up with its page.
            switch (position) {
                case 0:
                    return "Подборки";
                case 1:
                    return "Моя музыка";
            }
            return null;
        }
    }
}
