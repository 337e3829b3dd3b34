/*
 * Hosts the photo section as swipeable tabs: all photos, albums and, only when no owner id
 * argument is given, a third "photos with me" tab. onCreateView reads the owner id and the
 * group-admin flag from the arguments into static holders, the ownerId field here and PhotosData.
 * It then keeps the app bar and tabs flat and connects the tab strip to a ViewPager whose adapter
 * creates the child fragments by position.
 */
package com.application.vfeed.section.photo;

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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class PhotoPagerFragment extends BaseFragment {


    private MyAdapter adapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static, so the value from the most recent onCreateView is shared by all instances.
     */
    public static String ownerId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ownerId = bundle.getString("id");//get string from bundle
        } else {
            ownerId = null;
        }

        // Without arguments the admin flag is reset to 0, so a value from an earlier screen does
        // not carry over.
        PhotosData.setGroupAdmin(bundle != null ? bundle.getInt("groupAdmin") : 0);


        View v = inflater.inflate(R.layout.fragment_photo_main, null);

        AppBarLayout appBarLayout = (AppBarLayout) v.findViewById(R.id.appBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }
        // The empty state set matches every view state, so this single animator keeps the app
        // bar's elevation at zero instead of its default state-driven changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator
                    = new StateListAnimator();
            stateListAnimator.addState(new int[0],
                    ObjectAnimator.ofFloat(R.id.view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }

        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0);
        }


        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // With an owner there are 2 tabs (all photos and albums); without one the "photos with me"
        // tab at position 2 is added.
        int count = ownerId != null? 2: 3;
        adapter = new MyAdapter(getChildFragmentManager(), count);
        viewPager.setAdapter(adapter);
        // Queued on the tab layout's message queue rather than called directly, so it runs after
        // onCreateView has returned.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        if (DisplayMetrics.isNightMode()) {
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }
        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity exists, so the title replaces whatever the activity set
        // earlier.
        getActivity().setTitle("Фотографии");
    }

    /**
     * getCount limits the positions the pager asks for, so position 2 is requested only when count
     * is 3.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private int count = 0;
        public MyAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;

        }



        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:

                    return Fragment.instantiate(getActivity(), PhotosAllFragment.class.getName());
                case 1:


                    return Fragment.instantiate(getActivity(), PhotoAlbumsFragment.class.getName());
                case 2:
                    return Fragment.instantiate(getActivity(), PhotosUserFragment.class.getName());


            }
            // Reached only for positions that getCount never allows.
            return null;
        }

        @Override
        public int getItemPosition(Object object)  {
            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {

            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles follow the same position order as getItem, and the tab strip reads them
            // through setupWithViewPager.
            switch (position) {
                case 0:
                    return "Все фото";
                case 1:
                    return "Альбомы";
                case 2:
                    return "Фото со мной";


            }
            return null;
        }
    }



}
