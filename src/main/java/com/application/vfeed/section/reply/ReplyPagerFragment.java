/*
 * Hosts a two-tab pager whose first page is ReplyFragment and whose second is
 * ObservationsFragment. onCreateView only inflates and binds. onViewCreated then removes the app
 * bar shadow on Lollipop and newer, makes the tabs scrollable, attaches an adapter built on the
 * child fragment manager and links the tabs to the pager in a posted task. The inner adapter
 * creates each page by class name and returns fixed tab titles.
 */
package com.application.vfeed.section.reply;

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
import com.application.vfeed.newProject.ui.observations.userslist.ObservationsFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ReplyPagerFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_photo_main, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        AppBarLayout appBarLayout = v.findViewById(R.id.appBar);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Zero elevation and no outline provider together drop the shadow the app bar would
            // cast.
            appBarLayout.setElevation(0f);
            appBarLayout.setOutlineProvider(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The empty state array matches every state, so this single entry replaces whatever
            // animator would otherwise change the app bar's elevation by state.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(v, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager keeps the pages nested in this fragment, so they go away with
        // it.
        viewPager.setAdapter(new ReplyPagerAdapter(getChildFragmentManager()));
        // Posting runs the linking after this method returns, once the adapter is set; the tabs
        // then take their labels from getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        if (DisplayMetrics.isNightMode())
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        getActivity().setTitle("Ответы");
    }


    private class ReplyPagerAdapter extends FragmentPagerAdapter {

        ReplyPagerAdapter(FragmentManager postFragmentManager) {
            super(postFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Pages are created by class name with no arguments; the positions handled here must
            // match getCount and getPageTitle.
            switch (i) {
                case 0:
                    return Fragment.instantiate(getActivity(), ReplyFragment.class.getName());
                case 1:
                    return Fragment.instantiate(getActivity(), ObservationsFragment.class.getName());
                default:
            }
            return null;
        }

        @Override
        public int getCount() {
            // Has to equal the number of positions handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0: return "Уведомления";
                case 1: return "Наблюдения";
                default: return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }
    }
}
