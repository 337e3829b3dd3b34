/*
 * Hosts the friend tabs in a ViewPager. The tabs are all friends and online friends, plus request
 * or mutual tabs depending on the owner id argument and FriendsData.isHideRequests. Tab titles
 * start empty. The title-change listener fills them with counts once FragmentFriends loads its
 * name-ordered list, and EndOfWords picks the word forms. onResume copies the owner id into
 * FriendsData, where the child FragmentFriends reads it for its requests.
 */
package com.application.vfeed.section.friends;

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
import com.application.vfeed.utils.EndOfWords;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FragmentFriendsPager extends BaseFragment {

  private ArrayList<String[]> titleTab;
  private ViewPager viewPager;
  private TabLayout tabLayout;
  private View v;
  private Bundle bundle;
  public String ownerId;
  /**
   * The tab count works out as follows. Hidden requests give 2, whatever the owner id is. Without
   * hiding, an owner id gives 3, and no owner id gives 4.
   */
  private int size = 3;

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    // тип запускаемого фрагмента
    if (FriendsData.isHideRequests()) {
      size = 2;
    }

    bundle = getArguments();

    v = inflater.inflate(R.layout.fragment_photo_main, null);


    final AppBarLayout appBarLayout = (AppBarLayout) v.findViewById(R.id.appBar);
    // On API 21 and above, the elevation is set to zero and kept there by a state animator, which
    // removes the app bar shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      appBarLayout.setElevation(0);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(R.id.view, "elevation", 0));
      appBarLayout.setStateListAnimator(stateListAnimator);
    }

    // A null owner id, with no "id" argument, selects the layout with a request tab and an
    // outgoing-request tab.
    ownerId = null;
    if (bundle != null) {
      ownerId = bundle.getString("id");
    }

    if (ownerId == null) {
      if (size == 3) {
        size++;
      }
    }

    // Must run before the title listener can fire, because refreshTitleTab reads titleTab by
    // position.
    setTitleTab();

    tabLayout = v.findViewById(R.id.tabs);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      tabLayout.setElevation(0);
    }
    viewPager = v.findViewById(R.id.viewpager);
    // The child fragment manager makes the tab fragments belong to this fragment.
    viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

    // Tabs are set up after layout. Counts that arrive before then find no tab, and
    // refreshTitleTab skips them.
    tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    if (DisplayMetrics.isNightMode()) {
      tabLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
    }

    getOrdersCounts();

    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getActivity().setTitle("Друзья");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Publishes this pager's owner id to FriendsData each time it resumes.
    FriendsData.setOwnerId(ownerId);
  }

  class MyAdapter extends FragmentPagerAdapter {

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // The position order must match titleTab and the positions used in getOrdersCounts. getCount
      // limits which positions are requested.
      switch (position) {
        case 0: {
          return Fragment.instantiate(getActivity(), FragmentFriends.class.getName());
        }
        case 1: {
          return Fragment.instantiate(getActivity(), FragmentFriendsOnline.class.getName());
        }

        case 2: {
          return Fragment.instantiate(getActivity(), FragmentFriendsRequests.class.getName());
        }
        case 3: {
          return Fragment.instantiate(getActivity(), FragmwntFriendsMyRequests.class.getName());
        }
        default:
          return null;
      }
    }

    @Override
    public int getItemPosition(Object object) {
      //This method is called when you perform notifyDataSetChanged(); in order to refresh the fragment...
      return PagerAdapter.POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
      // Titles start empty. refreshTitleTab sets the real text on the tabs once counts arrive.
      switch (position) {
        case 0:
          return "";
        case 1:
          return "";
        case 2:
          return "";
        case 3:
          return "";

        default:
          return null;
      }
    }

    @Override
    public int getCount() {
      return size;
    }

  }

  private void setTitleTab() {

    // Each entry holds four word forms for EndOfWords. With an owner id, entry 2 holds the mutual
    // forms and there is no entry 3.
    titleTab = new ArrayList<>();
    titleTab.add(new String[]{"друг", "друга", "друзей", "друзей"});
    titleTab.add(new String[]{"онлайн", "онлайн", "онлайн", "онлайн"});

    if (ownerId == null) {
      titleTab.add(new String[]{"заявка", "заявки", "заявок", "заявок"});
      titleTab.add(new String[]{"ваша заявка", "ваши заявки", "ваших заявок", "ваших заявок"});
    } else {
      titleTab.add(new String[]{"общий", "общих", "общих", "общих"});
    }
  }

  private void getOrdersCounts() {

    // Runs only while the pager is added. It is called by the name-ordered load of
    // FragmentFriends.
    FriendsData.setTitleChageListener((count, online, requests, mutual, outRequests) -> {
      if (isAdded()) {
        refreshTitleTab(0, count);
        refreshTitleTab(1, online);

        // When requests are hidden, tab 2 is never set from the request count.
        if (!FriendsData.isHideRequests()) {
          refreshTitleTab(2, requests);
        }

        if (ownerId != null) {
          // With an owner id, a positive mutual count replaces whatever tab 2 received from
          // requests. For example, requests 3 and mutual 7 leave tab 2 at 7 with the mutual word
          // forms.
          if (mutual > 0) {
            refreshTitleTab(2, mutual);
          }
        } else {
          if (outRequests > 0) {
            refreshTitleTab(3, outRequests);
          }
        }

        // The "mutual" argument switches to tab 2 each time counts arrive, not only once.
        if (getArguments() != null) {
          if (getArguments().getBoolean("mutual")) {
            viewPager.setCurrentItem(2);
          }
        }
      }
    });

  }

  /**
   * A count of 0 gives "0 " plus form [3], for example "0 друзей". Positive counts go to
   * EndOfWords as a string. A missing tab is skipped.
   */
  private void refreshTitleTab(int position, int count) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);

    if (tab != null) {
      EndOfWords endOfWord = new EndOfWords(titleTab.get(position)[0], titleTab.get(position)[1], titleTab.get(position)[2], titleTab.get(position)[3]);
      String text = count > 0 ? endOfWord.setEndOfWords(String.valueOf(count)) : "0 " + titleTab.get(position)[3];
      tab.setText(text);
    }
  }
}
