/*
 * Shows a hashtag search feed. The options menu's SearchView is prefilled from the "hash_tag"
 * intent extra, text changes store the query and ask HashTagViewModel for 20 items, and results
 * come back through LiveData into a NewsFeedAdapter. The adapter and recycler are set up lazily on
 * the first query change, and the observer skips data until then. Collapsing the search action
 * closes the activity.
 */
package com.application.vfeed.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.hashtag.HashTagViewModel;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;

import javax.inject.Inject;

public class HashTagActivity extends SlideMenuActivity {

    /**
     * Null until the first query text change runs setAdapter; this null state is checked by both
     * the LiveData observer and the query listener.
     */
    private NewsFeedAdapter adapter;
    /**
     * Latest search text; the endless scroll listener reads it on each load-more request.
     */
    private String q = "";
    private HashTagViewModel viewModel;
    @Inject
    AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_tag);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        // accessToken stays null until this injection, and it is first read in setAdapter, which
        // runs only after the menu is created.
        VKinit.getAppComponent().inject(this);
        viewModel = ViewModelProviders.of(this).get(HashTagViewModel.class);
        // Observing with this activity as lifecycle owner delivers updates only while it is at
        // least started; an update that arrives before setAdapter has run is skipped.
        viewModel.getHashTagFeedLiveData().observe(this, data -> {
            if (adapter == null) return;
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            // The empty-state text is set on every update, so an empty result that follows a
            // non-empty one shows it again.
            if (adapter.getItemCount() == 0){
                findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.noOrdersText).setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler);

        recyclerView.setItemViewCacheSize(20);        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsFeedAdapter(null, false, false);
        recyclerView.setAdapter(adapter);
        // page and totalItemsCount are ignored; each trigger sends the current q, screen width, a
        // count of 20 and the current user token.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.getHashTagFeed(q, DisplayMetrics.getWidth(), 20, accessToken.getCurrentUserToken());
            }
        });

        // Initial request, sent right after the adapter is attached so the first LiveData update
        // has somewhere to go.
        viewModel.getHashTagFeed(q, DisplayMetrics.getWidth(), 20, accessToken.getCurrentUserToken());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu and configure the SearchView
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Expanding before the SearchView is fetched opens the search field as soon as the menu
        // appears.
        searchItem.expandActionView();
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Without a SearchView in the menu, no listeners are installed and no feed is ever
        // requested.
        if (searchView == null) {
            return super.onCreateOptionsMenu(menu);
        }
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String text) {
                q = text;
                // The first change only builds the adapter, and setAdapter sends the request
                // itself. Later changes fetch only when q equals the view model's current query;
                // any other text sends no request from here.
                if (adapter == null) setAdapter();
                else if (q.equals(viewModel.getCurrentQ())) {
                    viewModel.getHashTagFeed(q, DisplayMetrics.getWidth(), 20, accessToken.getCurrentUserToken());
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search action finishes the activity; returning true lets the
                // collapse go ahead.
                finish();
                return true;
            }
        });

        // Returning true consumes every touch event delivered to the SearchView itself.
        searchView.setOnTouchListener((view, event) -> true);
        // Setting the text fires onQueryTextChange through the listener installed above, which is
        // how the adapter gets built and the first page requested; submit is false, so
        // onQueryTextSubmit is not called.
        searchView.setQuery(getIntent().getStringExtra("hash_tag"), false);
        return super.onCreateOptionsMenu(menu);
    }

}
