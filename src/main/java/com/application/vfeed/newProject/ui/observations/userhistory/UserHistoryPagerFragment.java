/*
 * Shows two tabs of history lists for one owner. create stores the owner id in the arguments;
 * onViewCreated reads it back and gives it to a two-page FragmentPagerAdapter, then links the tabs
 * to the pager. It also flattens the hosting activity's app bar so the tab strip, with its own
 * elevation, shows as the raised edge.
 */
package com.application.vfeed.newProject.ui.observations.userhistory;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.newProject.ui.observations.userhistory.historylist.UserHistoryListFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class UserHistoryPagerFragment extends BaseFragment {

    private static final String OWNER_ID = "owner-id";
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;


    /**
     * Fragments need to be built here: onViewCreated reads OWNER_ID from the arguments, and getInt
     * falls back to 0 when the key is missing.
     */
    public static Fragment create(int ownerId) {
        UserHistoryPagerFragment userHistoryPagerFragment = new UserHistoryPagerFragment();
        Bundle args = new Bundle();
        args.putInt(OWNER_ID, ownerId);
        userHistoryPagerFragment.setArguments(args);
        return userHistoryPagerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View photoMainView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_photo_main, null);
        ButterKnife.bind(this, photoMainView);
        return photoMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity's layout must contain appBar, since the elevation calls below use
        // it without a null check.
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // keep the app bar flat in every state
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(10);
        }
        int ownerId = this.getArguments().getInt(OWNER_ID);
        // Child fragment manager, so the page fragments belong to this fragment and not to the
        // activity.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), ownerId));
        // Posting defers linking to a later pass of the message queue, after the adapter set
        // above.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        if(DisplayMetrics.isNightMode()){
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(),R.color.night_mode_toolbar_background));
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private int ownerId;

        PagerAdapter(FragmentManager fragmentManager, int ownerId) {
            super(fragmentManager);
            this.ownerId = ownerId;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return UserHistoryListFragment.create(ownerId, true);
                case 1:
                    return UserHistoryListFragment.create(ownerId, false);
                default:
                    // Not reached while getCount returns 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged,
            // so it destroys and rebuilds them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are in the same order as getItem: index 0 is the true page and index 1 is the
            // false page.
            switch (position) {
                case 0:
                    return "Добавления";
                case 1:
                    return "Удаления";
            }
            return null;
        }
    }

}
