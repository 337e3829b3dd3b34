/*
 * Shows the account's favourite posts as a paged, pull-to-refresh feed built on the news-feed
 * adapter. onCreateView injects the access token and binds the views. onViewCreated attaches the
 * live-data observer, then setAdapter builds the list and asks for the first 20 posts at offset 0.
 * getNewsFeed stores the offset it requests in requestedOffset, and the observer reads that field
 * to decide between replacing and appending, so each request must set it before its result
 * arrives. Scrolling near the end asks for the next page at the current item count, and while GIF
 * autoplay is on, a GifScroll is started whenever the list comes to rest.
 */
package com.application.vfeed.section.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.newProject.ui.fave.FavePostsViewModel;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.section.newsFeed.gif.GifHelper;
import com.application.vfeed.section.newsFeed.gif.GifScroll;
import com.application.vfeed.section.newsFeed.gif.VisibilityCalculator;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;

import java.util.List;

import javax.inject.Inject;

public class FavePostsFragment extends BaseFragment {

    /**
     * Shared with every GifScroll started here, so all of them read the same visible range.
     */
    private LinearLayoutManager mLayoutManager;
    private NewsFeedAdapter mAdapter;
    /**
     * The adapter's feed cards after the last data change, passed to GifScroll; null until the
     * first batch arrives.
     */
    private List<NewsFeedUI> visibilityFeedCards;
    @BindView(R.id.pb)View progressBar;
    @BindView(R.id.noOrdersText)View noOrdersText;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerVievNewsFeed)
    RecyclerView cardview;
    private View view;
    private FavePostsViewModel viewModel;
    @Inject AccessToken accessToken;
    /**
     * Read once per view creation, so a change to the autoplay setting shows only after the view
     * is rebuilt.
     */
    private boolean gifAutoPlay;
    /**
     * Offset of the latest request; 0 makes the next batch replace the list instead of extending
     * it.
     */
    private int requestedOffset;
    private VisibilityCalculator visibilityCalculator;



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before any request, because getNewsFeed reads accessToken.
        VKinit.getAppComponent().inject(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.news_feed_fragment, null);
        // The shared feed layout's app bar is hidden in this screen.
        view.findViewById(R.id.appBar).setVisibility(View.GONE);
        ButterKnife.bind(this, view);
        gifAutoPlay = GifHelper.getAutoPlayGif();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(FavePostsViewModel.class);
        // A batch from offset 0 (the first, or a pull to refresh) replaces the adapter contents and
        // later batches are appended. Callbacks arrive only once the fragment is started, so
        // mAdapter from setAdapter below exists by then.
        viewModel.getFavePostsLiveData().observe(getViewLifecycleOwner(), list -> {
            if(requestedOffset == 0){
                setData(list);
            }else {
                addData(list);
            }
        });
        setAdapter();
    }

    @Override
    public void onPause() {
        // The FAB is reopened on pause, so a downward scroll cannot leave it hidden after leaving
        // this screen; the host must be a PlayerBaseActivity.
        super.onPause();
        ((PlayerBaseActivity) getActivity()).animateOpenFab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pull to refresh requests offset 0, which the observer turns into a full replace.
        swipeRefreshLayout.setOnRefreshListener(() -> getNewsFeed(0));

        // On resume, autoplay restarts only when some cards are loaded and autoplay is enabled.
        if(visibilityFeedCards != null && visibilityFeedCards.size() > 0
                && gifAutoPlay){
            new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
        }
    }

    public void getNewsFeed(int offset) {
        if (isAdded()) {
            if(swipeRefreshLayout != null) {
                // The refresh spinner is stopped as soon as the request is made, not when data
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
            requestedOffset = offset;
            // Pages hold 20 items; the screen width is passed along with the user token.
            viewModel.getFavePosts(offset, DisplayMetrics.getWidth(), 20, accessToken.getCurrentUserToken());
        }
    }

    public void setAdapter() {
        if(isAdded()){
            mLayoutManager = new LinearLayoutManager(view.getContext());
            cardview.setLayoutManager(mLayoutManager);
            if(DisplayMetrics.isNightMode()){
                cardview.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_separator));
            }
            mAdapter = new NewsFeedAdapter(null, false, false);
            // Built after the adapter because it takes the adapter as input.
            visibilityCalculator = new VisibilityCalculator(mAdapter, cardview);
            cardview.setAdapter(mAdapter);
            cardview.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // The next page starts at the current item count: with 40 posts shown, offset
                    // 40 is requested.
                    getNewsFeed(mAdapter.getItemCount());
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // GIFs are recalculated only once scrolling stops, not on every frame.
                    if (gifAutoPlay && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down (dy > 0) hides the FAB; scrolling up or no vertical motion
                    // shows it.
                    if (dy > 0)
                        ((PlayerBaseActivity) getActivity()).animateCloseFab();
                    else
                        ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }
            });
            // First load; offset 0 also makes setData hide the progress bar.
            getNewsFeed(0);
        }
    }
    private void addData(List<NewsFeedUI> newsFeedUIS) {
        if (isAdded()) {
            mAdapter.addData(newsFeedUIS);
            // Only the appended range is reported as inserted. With 20 items shown and 20 new, this gives
            // start 20 and count 20.
            mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - newsFeedUIS.size(), newsFeedUIS.size());
            // Refreshed so a later GifScroll sees the appended cards.
            visibilityFeedCards = mAdapter.getFeedCards();
        }
    }

    /**
     * Replaces all rows, hides the progress bar and shows the empty-state text only when the
     * adapter ends up with no items.
     */
    private void setData(List<NewsFeedUI> newsFeedUIS) {
        if (isAdded()) {
            mAdapter.setData(newsFeedUIS);
            mAdapter.notifyDataSetChanged();
            visibilityFeedCards = mAdapter.getFeedCards();
            progressBar.setVisibility(View.GONE);
            if(mAdapter.getItemCount() == 0) {
                noOrdersText.setVisibility(View.VISIBLE);
            } else {
                noOrdersText.setVisibility(View.GONE);
            }
        }
    }
}
