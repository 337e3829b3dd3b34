/*
 * Shows the group members who are friends of the current user in the second tab. It uses the same
 * presenter with the all flag set to false, so the presenter requests the friends filter. It reads
 * and trims the group id the same way as the all-members tab. Its toolbar search waits until the
 * text has been unchanged for half a second before reloading. Expanding the search hides the tabs
 * and reloads the unfiltered list, and collapsing it shows the tabs and reloads again.
 */
package com.application.vfeed.section.communities.members;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.application.vfeed.R;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GroupsMembersFragmentFriends extends Fragment {

    private View view;
    private String groupId;
    private GroupsMembersPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts without a menu; onResume turns the menu on and onPause turns it off, so the
        // search item appears only while this fragment is resumed.
        setHasOptionsMenu(false);
        view = inflater.inflate(R.layout.fragment_friend_list, null);
        groupId = GroupsMembersData.getId();

        if (groupId != null) {
            if(groupId.length()>0) {
                if (groupId.substring(0, 1).equals("-")) { //испавляем группу
                    // A leading minus is dropped, so -42 reaches the presenter as 42.
                    groupId = groupId.substring(1, groupId.length());
                }
            }

            presenter = new GroupsMembersPresenter();
            presenter.initUI(view, groupId, false, "");
        } else {
            // With no id the activity closes and the presenter stays null, which onDestroy checks
            // for.
            getActivity().finish();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        // Each text change is emitted here, and debounce forwards only text left alone for 500 ms,
        // so typing "ann" quickly gives a single reload with "ann".
        PublishSubject<String> resultSearch = PublishSubject.create();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                resultSearch.onNext(newText);
                return false;
            }
        });

        resultSearch.debounce(500, TimeUnit.MILLISECONDS).subscribe(s -> {
            // The debounced value arrives off the main thread and may come after the fragment is
            // detached, so it is dropped when the fragment is not added and otherwise handled on
            // the UI thread.
            if (!isAdded()) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                presenter.initUI(view, groupId, false, s);
            });
        }, Timber::e);

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if(GroupsMembersData.getTabLayoutVisibilityListener() != null){
                    GroupsMembersData.getTabLayoutVisibilityListener().onChange(View.GONE);
                    // This reload runs only when the pager's listener is set; it resets the list
                    // to unfiltered friends while the tabs are hidden.
                    presenter.initUI(view, groupId, false, "");
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if(GroupsMembersData.getTabLayoutVisibilityListener() != null){
                    GroupsMembersData.getTabLayoutVisibilityListener().onChange(View.VISIBLE);
                }

                presenter.destroy();
                presenter.initUI(view, groupId, false, "");
                return true;
            }
        });
    }
}
