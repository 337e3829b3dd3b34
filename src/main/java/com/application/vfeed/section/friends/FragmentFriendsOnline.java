/*
 * Shows the online friends that FragmentFriends publishes through FriendsData, with no requests of
 * its own. init registers a listener that redraws the list each time a new online list is
 * published. Until then the spinner stays visible. Search filters FriendsData.getUsersOnline()
 * locally and shows the whole list again when the query is cleared.
 */
package com.application.vfeed.section.friends;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.share_controller.Search;

import java.util.ArrayList;

public class FragmentFriendsOnline extends Fragment {

  private View v;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Needed so that onCreateOptionsMenu runs and adds the search item.
    setHasOptionsMenu(true);

    v = inflater.inflate(R.layout.fragment_friend_list, null);

    init(v);

    return v;
  }

  private void init(View v) {

    // Each published list builds a new adapter on the same root view.
    getData(users -> {
      setProgressBar(v, users.size());

      new SetFriendsAdapter(
          getActivity(),
          v,
          true,
          false,
          false,
          users);
    });
  }

  private void getData(FragmentFriendsOnline.Result result) {
    // The list only arrives when FragmentFriends finishes a name-ordered load and calls this
    // listener.
    FriendsData.setUsersOnlineListener(users -> result.onSuccess(users));
  }

  private void setProgressBar(View v, int size) {
    // The spinner is hidden on the first published list. The empty text is shown for size 0, and a
    // non-empty size leaves that text as it was.
    v.findViewById(R.id.pb).setVisibility(View.GONE);

    if (size == 0) {
      v.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
    }
  }

  private interface Result {
    void onSuccess(ArrayList<User> users);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      getActivity().finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    getActivity().getMenuInflater().inflate(R.menu.search, menu);

    final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);

    final SearchView searchView;
    searchView = (SearchView) myActionMenuItem.getActionView();
    SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    if (searchManager != null) {
      searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    }
    searchView.setIconifiedByDefault(true);

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {

        // Without a published online list, for example while FragmentFriends is paused, typing
        // changes nothing.
        if (FriendsData.getUsersOnline() != null) {
          // A cleared query shows the whole published online list again.
          if (newText.equals("")) {

            new SetFriendsAdapter(
                getActivity(),
                v,
                true,
                false,
                false,
                FriendsData.getUsersOnline());
          } else {

            // Filters the shared list at the moment of typing, so it reflects the most recent
            // publish.
            new SetFriendsAdapter(
                getActivity(),
                v,
                true,
                false,
                false,
                new Search().search(false, FriendsData.getUsersOnline(), newText));
          }
        }
        return false;
      }
    });

    // The base method is called after the search menu is inflated and its listeners are set.
    super.onCreateOptionsMenu(menu, inflater);
  }
}
