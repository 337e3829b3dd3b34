/*
 * Builds a scrollable tab pager of community lists (all, events, invites) whose tab titles show
 * live counts. onCreateView stores the owner id from the arguments in a static field, and that
 * field decides whether the pager has two or three pages. The fragment then registers with
 * GroupsPagerData so that count changes rewrite the tab labels through plural word forms. onResume
 * installs a custom action bar whose popup switches GroupsData between two modes, and onDestroy
 * turns the custom view off again.
 */
package com.application.vfeed.section.communities;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GroupsPagerFragment extends BaseFragment {
    private ViewGroup container;
    public static String ownerId;
    private View customActionBarview;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private ArrayList<String[]> titleTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.container = container;
        // Without an arguments bundle the owner id is empty, and the adapter turns an empty id
        // into three pages instead of two.
        final Bundle args = getArguments();
        if (args != null){
            // ownerId is static, so every instance shares it and the most recently created
            // fragment's value is the one getCount reads.
            ownerId = args.getString("id");
        }else {
            ownerId = "";
        }
        View view = inflater.inflate
                (R.layout.fragment_photo_main, null);
        AppBarLayout appBarLayout = view.findViewById(R.id.appBar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0f);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat
                    (R.id.view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }

        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0f);
        }
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // Tabs are built from the adapter's page titles only after this posted call runs. Until
        // then getTabAt returns null, and refreshTitleTab skips that tab.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        if(DisplayMetrics.isNightMode()) {
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }
        // Must run after tabLayout is assigned, because the count listener it registers writes
        // into that layout.
        setTitleTab();

        return view;
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 2 is requested only when getCount returns 3, which happens when ownerId is
            // empty.
            switch (position){
                case 0:
                    return Fragment.instantiate(getActivity(), GroupsAllFragment.class.getName());
                case 1:
                    return Fragment.instantiate(getActivity(), GroupsEventsFragment.class.getName());
                case 2:
                    return Fragment.instantiate(getActivity(), GroupsInvitesFragment.class.getName());
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            if(!ownerId.equals("")){
                return 2;
            }else {
                return 3;
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so the pages are destroyed and instantiated again.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Сообщества";
                case 1:
                    return "Встречи";
                case 2:
                    return "Приглашения";
                default:
                    return null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity title is blanked and the custom action bar view is installed again on every
        // resume.
        getActivity().setTitle("");
        setCustomActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
    }

    private void setTitleTab() {
        titleTab = new ArrayList<>();
        // Each row gives the four word forms in the order EndOfWords takes them. The fourth form
        // also serves as the zero label, so a count of 0 reads "0 сообществ".
        titleTab.add(new String[]{"сообщество", "сообщества", "сообществ", "сообществ"});
        titleTab.add(new String[]{"встреча", "встречи", "встреч", "встреч"});
        titleTab.add(new String[]{"приглашение", "приглашения", "приглашений", "приглашений"});
        getOrdersCounts();
    }

    private void getOrdersCounts(){
        // Registering replaces any earlier listener in GroupsPagerData. A change to any one count
        // rewrites all three tabs, and the isAdded check drops updates that arrive while the
        // fragment is not attached.
        GroupsPagerData.setCountChangeListener((countAll, countEvents, countInvites) -> {
            if(isAdded()){
                refreshTitleTab(0, countAll);
                refreshTitleTab(1, countEvents);
                refreshTitleTab(2, countInvites);
            }
        });
    }

    /**
     * A size above zero is passed as a string to EndOfWords.setEndOfWords. A size of 0 becomes "0
     * " plus the fourth word form. A tab index past the existing tabs, such as 2 when there are
     * only two pages, returns null and is skipped.
     */
    private void refreshTitleTab(int position, int size){
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if(tabAt != null){
            EndOfWords endOfWords = new EndOfWords(titleTab.get(position)[0],
                    titleTab.get(position)[1], titleTab.get(position)[2], titleTab.get(position)[3]);
            tabAt.setText(size > 0 ? endOfWords.setEndOfWords(String.valueOf(size)) : "0 " + titleTab.get(position)[3]);
        }
    }

    private void setCustomActionBar() {
        // When GroupsData reports search mode, the action bar is left unchanged.
        if(!GroupsData.isSearch()) {
            customActionBarview = getActivity().getLayoutInflater().inflate(R.layout.attach_video_action_bar,
                    container, false);

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setCustomView(customActionBarview);
            actionBar.setDisplayShowCustomEnabled(true);

            // The first list supplies the popup items and the second supplies the initial label.
            // The label gets a trailing space, as it does on later selections.
            ArrayList<String> arrayListScope = new ArrayList<>(2);
            arrayListScope.add("Сообщества");
            arrayListScope.add("Управление");

            ArrayList<String> arrayListString = new ArrayList<>(2);
            arrayListString.add("Сообщества");
            arrayListString.add("Управление");
            ((TextView)customActionBarview.findViewById(R.id.all_photo_button)).setText(arrayListString.get(0) + " ");
            createPopupMenu(customActionBarview.findViewById(R.id.click_button_view), arrayListScope);

        }
    }

    /**
     * Each menu item id is its list index, so the chosen id selects both the GroupsData mode and
     * the label text. For example, item 1 sets both the communities type and the events type to 1
     * and shows "Управление ".
     */
    private void createPopupMenu(View view, final ArrayList<String> arrayListString) {
        view.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(view.getContext(),
                    view);

            for (int i = 0; i < arrayListString.size(); i++) {
                popup.getMenu().add(Menu.NONE, i, Menu.NONE, arrayListString.get(i));
            }

            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()){
                    case 0:
                        GroupsData.setCommunitiesTypeChange(0);
                        GroupsData.setEventsTypeChange(0);
                        break;
                    case 1:
                        GroupsData.setCommunitiesTypeChange(1);
                        GroupsData.setEventsTypeChange(1);
                        break;
                }

                ((TextView)view.findViewById(R.id.all_photo_button)).setText(arrayListString.get(item.getItemId()) + " ");

                return true;
            });
            popup.show();
        });
    }



}
