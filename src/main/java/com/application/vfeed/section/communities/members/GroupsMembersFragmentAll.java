/*
 * Shows every member of the group in the first tab and lets the user filter them with a search
 * field in the toolbar. The group id comes from GroupsMembersData with any leading minus removed,
 * and a GroupsMembersPresenter loads the members into this fragment's view. Typed text goes into a
 * subject and reaches the presenter only after two seconds with no change. Expanding the search
 * hides the pager's tabs through the shared listener; collapsing it shows them again and reloads
 * the full list.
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

public class GroupsMembersFragmentAll extends Fragment {

    private View view;
    private String groupId;
    private GroupsMembersPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_friend_list, null);
        groupId = GroupsMembersData.getId();

        // Without an id there is nothing to load, so the host activity is closed; the presenter
        // then stays null, which onDestroy checks for.
        if (groupId != null) {
            if(groupId.length()>0) {
                // For example, the id -123 becomes 123 here; an empty id skips this check because
                // substring(0, 1) would throw on it.
                if (groupId.substring(0, 1).equals("-")) { //испавляем группу
                    groupId = groupId.substring(1, groupId.length());
                }
            }

            presenter = new GroupsMembersPresenter();
            presenter.initUI(view, groupId, true, "");
        } else {
            getActivity().finish();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is offered only between onResume and onPause.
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

        // A new subject is created each time the menu is built. Every keystroke goes into it, and
        // only text that stays unchanged for two seconds reaches the presenter.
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

        // debounce emits on a background scheduler, so the callback checks isAdded and moves to
        // the UI thread before it touches any views.
        resultSearch.debounce(2, TimeUnit.SECONDS).subscribe(s -> {
            if (!isAdded()) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (s.equals("")) {
                    presenter.initUI(view, groupId, true, s);
                } else {
                    presenter.initUI(view, groupId, true, s);
                }
            });
        }, Timber::e);

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if(GroupsMembersData.getTabLayoutVisibilityListener() != null){
                    GroupsMembersData.getTabLayoutVisibilityListener().onChange(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if(GroupsMembersData.getTabLayoutVisibilityListener() != null){
                    GroupsMembersData.getTabLayoutVisibilityListener().onChange(View.VISIBLE);
                }

                // Dropping the search and reloading with an empty query brings back the
                // unfiltered, paged list.
                presenter.destroy();
                presenter.initUI(view, groupId, true, "");
                return true;
            }
        });
    }
}
