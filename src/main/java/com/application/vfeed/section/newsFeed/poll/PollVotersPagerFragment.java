/*
 * Shows poll voters split across four swipeable tabs: all voters, men, women and friends.
 * onViewCreated binds the tab bar and pager, then init asks PollVotersViewModel for the voters of
 * the poll named by the three string arguments. When the LiveData delivers a result, the first
 * element of its response list becomes the Response behind a new MyAdapter. Each page is a
 * PollVotersListFragment given its own Users. Each tab title is a count followed by a word form
 * from EndOfWords. Errors are only printed.
 */
package com.application.vfeed.section.newsFeed.poll;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.section.newsFeed.poll.model.Response;
import com.application.vfeed.section.newsFeed.poll.model.Users;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PollVotersPagerFragment extends BaseFragment {

    private static final String OWNER_ID = "owner_id";
    private static final String POLL_ID = "poll_id";
    private static final String ANSWER_ID = "answer_id";

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private PollVotersViewModel viewModel;

    private List<String[]> titleTab;

    public static Bundle create(String owner_id, String poll_id, String answer_ids) {
        Bundle args = new Bundle();
        args.putString(OWNER_ID, owner_id);
        args.putString(POLL_ID, poll_id);
        args.putString(ANSWER_ID, answer_ids);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_main, null);
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBar);

        // Zeroing the elevation keeps the app bar flat above the tab bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The app bar's default state-driven elevation animation is replaced with one whose
            // only entry, keyed by an empty state set, matches every state. This stops state
            // changes from bringing a shadow back.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(rootView, "elevation", 0f));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tab bar keeps its own elevation of 10 while the app bar above it stays at 0.
            tabLayout.setElevation(10);
        }

        init();
    }

    private void init() {
        if (DisplayMetrics.isNightMode()) {
            tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        }

        // The view model is scoped to this fragment. Both observers use the fragment as lifecycle
        // owner, so they stop receiving values once it is destroyed.
        viewModel = ViewModelProviders.of(this).get(PollVotersViewModel.class);
        // get(0) always finds an element, because the view model posts to this LiveData only when
        // the response list is non-empty.
        viewModel.getPollVotersLiveData().observe(this, object -> iniPagerAdapter(object.getResponse().get(0)));
        viewModel.getErrorResult().observe(this, Throwable::printStackTrace);
        // Arguments are read with the same keys that create wrote. If create was never used, this
        // throws before any request is sent.
        viewModel.getPollVoters(getArguments().getString(OWNER_ID), getArguments().getString(POLL_ID), getArguments().getString(ANSWER_ID));
    }

    private void iniPagerAdapter(Response response) {
        // Each new result gets a fresh adapter, so every page is rebuilt from the latest Response.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager(), response));
        // Posting delays linking the tabs to the pager until the tab bar's queued message runs,
        // which is after this method returns.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    class MyAdapter extends FragmentPagerAdapter {

        /**
         * The single Response that supplies both the page lists and the tab titles.
         */
        private Response data;

        public MyAdapter(FragmentManager fm, Response data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            // The count is fixed at 4 to match cases 0 to 3 in getItem and getPageTitle. Raising
            // it without adding cases would give null pages and titles.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Page 0 uses the Users object from the response unchanged. The other pages wrap a
            // list in a new Users whose count is the list size. For example, three men give
            // Users(3, man).
            switch (position) {
                case 0:
                    fragment = Fragment.instantiate(getActivity(), PollVotersListFragment.class.getName());
                    fragment.setArguments(PollVotersListFragment.create(data.getUsers()));
                    return fragment;
                case 1:
                    fragment = Fragment.instantiate(getActivity(), PollVotersListFragment.class.getName());
                    fragment.setArguments(PollVotersListFragment.create(new Users(data.getMan().size(), data.getMan())));
                    return fragment;
                case 2:
                    fragment = Fragment.instantiate(getActivity(), PollVotersListFragment.class.getName());
                    fragment.setArguments(PollVotersListFragment.create(new Users(data.getWoman().size(), data.getWoman())));
                    return fragment;
                case 3:
                    fragment = Fragment.instantiate(getActivity(), PollVotersListFragment.class.getName());
                    fragment.setArguments(PollVotersListFragment.create(new Users(data.getFriends().size(), data.getFriends())));
                    return fragment;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every existing page as removed when
            // the adapter reports a change, so pages are recreated instead of reused.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    // Zero is handled without EndOfWords, so the tab reads "0 ВСЕГО". This tab
                    // counts the reported total from getCount, while the other tabs count list
                    // sizes.
                    if (data.getUsers().getCount() == 0) {
                        return "0 ВСЕГО";
                    }
                    return new EndOfWords("ВСЕГО", "ВСЕГО", "ВСЕГО", "ВСЕГО").setEndOfWords(data.getUsers().getCount());
                case 1:
                    if (data.getMan().isEmpty()) {
                        return "0 МУЖЧИН";
                    }
                    return new EndOfWords("МУЖЧИНА", "МУЖЧИНЫ", "МУЖЧИН", "МУЖЧИН").setEndOfWords(data.getMan().size());
                case 2:
                    if (data.getWoman().isEmpty()) {
                        return "0 ЖЕНЩИН";
                    }
                    return new EndOfWords("ЖЕНЩИНА", "ЖЕНЩИНЫ", "ЖЕНЩИН", "ЖЕНЩИН").setEndOfWords(data.getWoman().size());
                case 3:
                    if (data.getFriends().isEmpty()) {
                        return "0 ДРУЗЕЙ";
                    }
                    return new EndOfWords("ДРУГ", "ДРУГА", "ДРУЗЕЙ", "ДРУЗЕЙ").setEndOfWords(data.getFriends().size());

            }
            // Positions outside 0 to 3 have no title.
            return null;
        }
    }
}
