/*
 * Supplies a fixed two-page pager in which only the two tab titles vary, and each page is a fresh
 * empty Fragment.
 */
package com.application.vfeed.section.newsFeed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private int currentItem;
    private String firstTitle;
    private String secondTitle;

    public ViewPagerAdapter(FragmentManager fm, int item, String firstTitle, String secondTitle) {
        super(fm);

        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        currentItem = item;

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new Fragment();

        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as removed on each
        // notifyDataSetChanged, so the pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Any position other than 0 or 1 has no title and returns null.
        switch (position) {
            case 0:
                return firstTitle;
            case 1:
                return secondTitle;
        }
        return null;
    }


}
