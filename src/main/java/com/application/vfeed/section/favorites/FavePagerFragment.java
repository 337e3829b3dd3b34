/*
 * Builds a tabbed favourites screen out of a ViewPager and a scrollable TabLayout linked to it.
 * onCreateView inflates the layout, sets the app bar and tab strip to zero elevation, and attaches
 * the inner adapter. The inner adapter maps pages 0 to 4 to five list fragment classes and their
 * tab titles. onActivityCreated then sets the activity title, because by that point the host
 * activity exists.
 */
package com.application.vfeed.section.favorites;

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

public class FavePagerFragment extends BaseFragment {

    /**
     * Both are public and assigned in onCreateView, so they stay null until the view has been
     * created.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public FavePagerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_photo_main, null);

        AppBarLayout appBarLayout = view.findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }

        // Replaces the app bar's default state list animator with one that has a single entry; its
        // empty state set matches every view state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[] {}, ObjectAnimator.ofFloat(view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // restored and destroyed along with it.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0);
        }

        viewPager = view.findViewById(R.id.viewpager);

        viewPager.setAdapter(adapter);
        // Posted to the tab layout's message queue, so the linking runs after onCreateView
        // returns; setupWithViewPager then builds one tab per page from getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        // Only night mode changes the tab strip background; otherwise the layout's own colour is
        // kept.
        if (DisplayMetrics.isNightMode()) {
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Закладки");
    }

    /**
     * FragmentPagerAdapter first looks up an existing page fragment by tag, and calls getItem only
     * when that page has no fragment yet.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Fragment.instantiate creates the class by name through its public
                    // no-argument constructor.
                    fragment = Fragment.instantiate(getActivity(), FavePostsFragment.class.getName());
                    break;
                case 1:
                    fragment = Fragment.instantiate(getActivity(), FavePhotosFragment.class.getName());
                    break;
                case 2:
                    fragment = Fragment.instantiate(getActivity(), FaveUsersFragment.class.getName());
                    break;
                case 3:
                    fragment = Fragment.instantiate(getActivity(), FavePagesFragment.class.getName());
                    break;
                case 4:
                    fragment = Fragment.instantiate(getActivity(), FaveVideoFragment.class.getName());
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This count must agree with the cases handled in getItem and getPageTitle, which
            // cover positions 0 to 4.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Записи";
                case 1:
                    return "Фотографии";
                case 2:
                    return "Люди";
                case 3:
                    return "Группы";
                case 4:
                    return "Видео";
                default:
                    return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on each
            // notifyDataSetChanged call.
            return POSITION_NONE;
        }
    }


}
