/*
 * Shows a VK news feed in a paged list with pull-to-refresh, a poll for newer posts, a card
 * announcing them and an action-bar popup that picks the feed source. getData asks
 * NewsFeedViewModel for a page, and the LiveData observed in onViewCreated passes each result to
 * setData for a first page or addData for a later one. The fields req and sourceIds pick the
 * request and its sources, startFrom mirrors the view model's paging cursor, and endtime holds the
 * newest post date that the poll asks from. onPause stores the scroll position, selection and
 * cards in RuntimeConfig, and setAdapter, run from onResume, restores them through getSavedFeed
 * when a position above zero was stored. onViewCreated must have created the view model before
 * onResume runs setAdapter.
 */
package com.application.vfeed.section.newsFeed;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.newProject.ui.newsfeed.NewsFeedViewModel;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.newsFeed.gif.GifHelper;
import com.application.vfeed.section.newsFeed.gif.GifScroll;
import com.application.vfeed.section.newsFeed.gif.VisibilityCalculator;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.ParseData;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.RuntimeConfig;
import com.application.vfeed.utils.Variables;
import com.google.android.material.appbar.AppBarLayout;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class NewsFeedFragment extends BaseFragment {
    private NewsFeedAdapter mAdapter;
    private View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private View customActionBarview;
    /**
     * Source ids of the user's own lists, one per list in response order. Each is that list's
     * source_ids text with its first and last characters removed.
     */
    private ArrayList<String> customBarIds;
    /**
     * Titles shown in the source popup. The popup item id, and so actionBarPosition, is an index
     * into this list.
     */
    private ArrayList<String> customBarTexts;
    private MySpinnerButton mySpinnerButtonActionBar;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * startFrom is the cursor for the next page and is empty for a fresh load. endtime is the date
     * of the newest post as text; while it is null, checkNewNews does nothing, so the poll waits
     * until setData has stored a first item.
     */
    private String startFrom = "", endtime = null;
    /**
     * Index of the selected popup entry. onPause saves it and setData restores it.
     */
    private int actionBarPosition = 0;


    /**
     * True while the new-posts card is on screen. It stops a second hide animation and lets scroll
     * events ignore a hidden card.
     */
    private boolean isNewNewsShowing = false;
    private View newNewsCard;
    /**
     * Receives a value on each scroll event. When the card is showing, it starts a 5-second timer
     * that hides it.
     */
    private PublishSubject<Boolean> hideNewNewsCard;

    private boolean gifAutoPlay;

    /**
     * Cards handed to GifScroll. After setData this is the list given to the adapter; after
     * addData it is the adapter's full card list.
     */
    private List<NewsFeedUI> visibilityFeedCards;

    private VisibilityCalculator visibilityCalculator;

    /**
     * req is the VK method name, and getData handles only "newsfeed.get" and
     * "newsfeed.getRecommended". sourceIds is passed as the source filter and is empty for no
     * filter.
     */
    String req, sourceIds = "";

    private RecyclerView cardview;
    private ViewGroup container;
    private NewsFeedViewModel newsFeedViewModel;
    @Inject
    AccessToken accessToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first so that accessToken is set before any load reads the user's token.
        VKinit.getAppComponent().inject(this);
        this.container = container;
        setHasOptionsMenu(true);
        //скрывает клавиатуру при переходе в фрагмент
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The view is kept in a field because setData, addData and getData look up the progress
        // bar and empty-text views through it.
        view = inflater.inflate(R.layout.news_feed_fragment, null);

        final AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With integer arithmetic, 10000 * 10 / 10000 gives 10, so the elevation is 10 px.
            appBar.setElevation(10000 * 10 / 10000);
        }

        // Read once per view creation, so a changed GIF setting takes effect only when the view is
        // created again.
        gifAutoPlay = GifHelper.getAutoPlayGif();

        newNewsCard = view.findViewById(R.id.cardNewNews);

        hideNewNewsCard = PublishSubject.create();
        // The subscription is added to the fragment's composite disposable, as is each 5-second
        // timer it starts, so all of them are tied to that container.
        getCompositeDisposable().add(
                hideNewNewsCard.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> {
                                    // While the card is hidden, scroll events start no timer.
                                    if (!isNewNewsShowing) return;
                                    // Each scroll event while the card is shown starts its own
                                    // 5-second timer. The earliest one hides the card, and the
                                    // later ones reach showNewNewsLayout after isNewNewsShowing is
                                    // false, so they return without animating.
                                    getCompositeDisposable().add(
                                            Single.timer(5, TimeUnit.SECONDS)
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe((l, e) -> {
                                                        if (e != null) {
                                                            Timber.e(e);
                                                        }
                                                        // The fragment may have been detached during the 5
                                                        // seconds.
                                                        if (!isAdded()) return;
                                                        showNewNewsLayout(newNewsCard, false);
                                                    })
                                    );
                                },
                                Timber::e)
        );

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // A pull-to-refresh clears the list and loads the first page of the current req. When
        // offline, the spinner is stopped here, because no load will arrive to stop it in setData.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (OnlineCheck.isOnline()) {
                // Clearing endtime pauses the new-posts poll until the reloaded first item gives a
                // fresh date.
                endtime = null;
                if (mAdapter != null) {
                    mAdapter.setData(new ArrayList<>());
                    mAdapter.notifyDataSetChanged();
                }
                getData(true, req);
            } else {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity())
                            .showToast(getResources().getString(R.string.check_internet));
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }


    /**
     * Builds a confirm dialog from alert_dialog_view. Its OK button runs the same reload as
     * pull-to-refresh, and the cancel button only closes the dialog.
     */
    private void showOnlineAccessDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View text_entry_view = factory.inflate(R.layout.alert_dialog_view, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(text_entry_view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        TextView title = (TextView) text_entry_view.findViewById(R.id.title_alert);
        title.setText("Внимание");


        TextView okButton = (TextView) text_entry_view.findViewById(R.id.button_ok_alert);
        okButton.setText("Продолжить");

        (text_entry_view.findViewById(R.id.button_repost_in_message))
                .setVisibility(View.GONE);

        (text_entry_view.findViewById(R.id.button_cancel_alert))
                .setVisibility(View.VISIBLE);

        (text_entry_view.findViewById(R.id.button_ok_alert))
                .setVisibility(View.VISIBLE);

        // The view with id button_repost_in_wall serves as the body text of this dialog.
        TextView text_bottom = (TextView) text_entry_view.findViewById(R.id.button_repost_in_wall);
        text_bottom.setText("Если продолжите, вы появитесь онлайн!");

        (text_entry_view.findViewById(R.id.button_cancel_alert)).setOnClickListener(view -> dialog.cancel());

        (text_entry_view.findViewById(R.id.button_ok_alert)).setOnClickListener(view -> {
            if (OnlineCheck.isOnline()) {
                endtime = null;
                if (mAdapter != null) {
                    mAdapter.setData(new ArrayList<>());
                    mAdapter.notifyDataSetChanged();
                }
                getData(true, req);
            } else {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.check_internet));
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
            dialog.cancel();
        });
        // The builder used getActivity(), so the dialog is shown only while the fragment is
        // attached.
        if (isAdded()) {
            dialog.show();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives a
        // configuration change of the fragment.
        newsFeedViewModel = ViewModelProviders.of(this).get(NewsFeedViewModel.class);
        // An empty adapter means the items are a first page, fresh or restored; otherwise they are
        // appended. Items that arrive before setAdapter has built an adapter are dropped.
        newsFeedViewModel.getNewsFeedLiveData().observe(this, items -> {
            if (mAdapter == null) return;
            if (mAdapter.getItemCount() == 0) {
                // For a first page, if no ad has loaded yet and no ad error is recorded, a native
                // ad is requested and these items are not shown.
                if (AdRepository.getAd() == null && !AdRepository.isIsAdError()) {
                    newsFeedViewModel.getNativeAd();
                } else {
                    setData(items);
                    if (!items.isEmpty() && items.get(0).news != null) {
                        // The first item's date becomes the poll's start time. For example, a date
                        // of 1600000000 gives endtime "1600000000", sent as start_time by
                        // checkNewNews.
                        endtime = String.valueOf(items.get(0).news.getDate());
                    }
                }
            } else {
                addData(items);
            }

        });
        // getData reads startFrom for the next page, so it always follows the view model's latest
        // cursor.
        newsFeedViewModel.getStartFromLiveData().observe(this, s -> startFrom = s);
        newsFeedViewModel.getSourceIdsLiveData().observe(this, s -> sourceIds = s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new poll on each resume; onPause cancels it.
        setTimer();
        // Restarts the visibility check for autoplaying GIFs when returning to a list that already
        // has cards.
        if (visibilityFeedCards != null && visibilityFeedCards.size() > 0 && gifAutoPlay)
            new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);

        getActivity().setTitle("");
        try {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setDisplayShowCustomEnabled(true);
        } catch (Exception e) {
            Timber.e(e);
        }
        //инициализация и установка вью нашего бара
        customActionBarview = getActivity().getLayoutInflater().inflate(R.layout.attach_video_action_bar, container, false);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setCustomView(customActionBarview);
        actionBar.setDisplayShowCustomEnabled(true); //show it


        // Builds a new adapter on every resume. Whatever was on screen is dropped, and setAdapter
        // either reloads it or restores it from RuntimeConfig.
        setAdapter();
    }

    /**
     * The host activity must be a PlayerBaseActivity, or the cast throws ClassCastException.
     */
    private void playerAnimateCloseFab() {
        ((PlayerBaseActivity) getActivity()).animateCloseFab();
    }

    private void playerAnimateOpenFab() {
        ((PlayerBaseActivity) getActivity()).animateOpenFab();
    }

    /**
     * The task runs at once and then every 1 * 30 * 1000 = 30000 ms on the Timer's own thread. It
     * switches to the UI thread because checkNewNews reads fields and touches views.
     */
    public void setTimer() {
        try {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // getActivity() returns null after detach, so the task skips that run.
                    if (!isAdded()) return;
                    getActivity().runOnUiThread(() -> {
                        try {
                            checkNewNews(req);
                        } catch (NullPointerException ex){
                            Timber.e(ex);
                        }
                    });
                }
            };
            timer.schedule(timerTask, 0, (long) (1 * 30 * 1000));
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            if (this.timer != null)
                this.timer.cancel();
            if (this.timerTask != null)
                this.timerTask.cancel();
            Intent i = DisplayMetrics.getContext().getPackageManager()
                    .getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(i);
        }
    }

    @Override
    public void onPause() {
        // Stops GIF playback and the new-posts poll while the fragment is not visible.
        if (mAdapter != null) mAdapter.clearGifVideoView();
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
        }

        // State is saved only once the action bar spinner has been set by setActionBarData. Before
        // the action bar is built, nothing is stored.
        if (mAdapter != null && cardview != null && mySpinnerButtonActionBar != null) {
            // findFirstVisibleItemPosition returns -1 for an empty list, so Math.max gives 0.
            // Position 0 tells setAdapter there is nothing to restore, so a list at its top is
            // loaded fresh.
            RuntimeConfig.setFeedPosition(Math.max(0, ((LinearLayoutManager) cardview.getLayoutManager()).findFirstVisibleItemPosition()));
            RuntimeConfig.setREQUEST(req);
            RuntimeConfig.setSourceIds(sourceIds);
            RuntimeConfig.setTITLES(customBarTexts);
            RuntimeConfig.setActionBarPosition(actionBarPosition);
            RuntimeConfig.setIDS(customBarIds);
            String nextFrom = newsFeedViewModel.getStartFromLiveData().getValue();
            RuntimeConfig.setNextFrom(nextFrom == null ? "" : nextFrom);
            // These cards are what getSavedFeed later returns when the position is restored.
            newsFeedViewModel.saveFeed(mAdapter.getFeedCards());
        }

        if (visibilityCalculator != null) visibilityCalculator.clearCurrentPosition();

        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when starting NewPostActivity. Only a result code of 999
        // reloads the feed: onResume, which follows, loads it afresh rather than the saved one.
        if (requestCode == Variables.NEW_POST_RESULT && resultCode == Variables.NEW_POST_RESULT) {
            endtime = null;
            if (mAdapter != null) {
                mAdapter.setData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
            RuntimeConfig.setFeedPosition(0);
        }
    }

    /**
     * Rebuilds the list, adapter and scroll listeners, then either starts a fresh load or restores
     * the saved feed, depending on RuntimeConfig.FEED_POSITION.
     */
    public void setAdapter() {
        if (isAdded()) {
            mLayoutManager = new LinearLayoutManager(getActivity());
            cardview = (RecyclerView) view.findViewById(R.id.recyclerVievNewsFeed);
            // setAdapter runs on every resume. Without clearing, the old endless-scroll listeners
            // would stay attached, and each would call getData on load-more.
            cardview.clearOnScrollListeners();
            cardview.setLayoutManager(mLayoutManager);

            if (DisplayMetrics.isNightMode()) {
                cardview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.night_mode_separator));
            } else {
                cardview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.backgr));
            }

            mAdapter = new NewsFeedAdapter(null, false, false);
            mAdapter.setCurrentFragment(this);

            // The calculator is bound to this adapter and RecyclerView, so it is rebuilt together
            // with them.
            visibilityCalculator = new VisibilityCalculator(mAdapter, cardview);

            cardview.setAdapter(mAdapter);
            // Reaching the end of the list loads the next page of the current req from startFrom.
            cardview.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    getData(false, req);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Below API 23, scroll-state changes drive the card hide. From API 23, the
                    // per-scroll listener added below drives it instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        hideNewNewsCard.onNext(true);
                    // State 0 is SCROLL_STATE_IDLE, so GIF visibility is checked each time
                    // scrolling stops.
                    if (gifAutoPlay && newState == 0) {
                        new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    // Scrolling down (dy > 0) closes the player fab. Scrolling up or a zero delta
                    // opens it.
                    if (dy > 0) {
                        playerAnimateCloseFab();
                    } else {
                        playerAnimateOpenFab();
                    }
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                cardview.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> hideNewNewsCard.onNext(true));
            }
        }
        // req and the sources are reset to the default feed here, even when the fragment is not added.
        req = "newsfeed.get";
        sourceIds = "";
        // With no saved position, the source lists are fetched after 100 ms and the first page
        // follows them. With a saved position, the saved req, sourceIds and cards are used, and
        // setData then restores the scroll position and action bar.
        if (RuntimeConfig.FEED_POSITION == 0) {
            getCompositeDisposable().add(Single.just(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .delay(100, TimeUnit.MILLISECONDS)
                    .subscribe(integer -> setCustomActionBar(true), Timber::e));
        } else {
            req = RuntimeConfig.REQUEST;
            sourceIds = RuntimeConfig.SOURCE_IDS;
            newsFeedViewModel.getSavedFeed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * flag true means a fresh load: the progress bar is shown and an empty cursor is sent. flag
     * false loads the next 20 items from startFrom. The recommended request takes no cursor, so it
     * has its first page only, and any other request value loads nothing.
     */
    final void getData(boolean flag, String request) {
        // When the fragment is detached there is no progress bar to show, so nothing is loaded.
        if (!isAdded()) return;
        if (flag) {
            // The progress bar is shown only for a fresh load and is hidden again in setData or
            // addData.
            view.findViewById(R.id.pb).setVisibility(View.VISIBLE);
        }
        // request must not be null, because a switch on a null String throws NullPointerException.
        switch (request) {
            case "newsfeed.get":
                // Arguments are the post filter, the cursor (empty for the first page), a page
                // size of 20, an empty fourth value, the source filter and the current user's
                // token.
                newsFeedViewModel.getNewsFeed(
                        "post",
                        flag ? "" : startFrom,
                        20,
                        "",
                        sourceIds,
                        accessToken.getCurrentUserToken()
                );
                break;
            case "newsfeed.getRecommended":
                if (flag) newsFeedViewModel.getRecommendedNewsFeed(accessToken.getCurrentUserToken());
                break;
        }


    }

    /**
     * Replaces the whole list. When RuntimeConfig.FEED_POSITION is above zero, it also restores
     * the saved view state.
     */
    private void setData(List<NewsFeedUI> newsFeedItems) {

        mSwipeRefreshLayout.setRefreshing(false);

        mAdapter.setData(newsFeedItems);
        visibilityFeedCards = newsFeedItems;
        mAdapter.notifyDataSetChanged();

        {
            // Restore case. For example, FEED_POSITION 12 puts item 12 at the top with offset 0.
            // The action bar is rebuilt from the saved titles with setText false, so its label
            // follows actionBarPosition. FEED_POSITION and NextFrom are then reset so that the
            // next setAdapter loads fresh.
            if (RuntimeConfig.FEED_POSITION > 0) {
                view.findViewById(R.id.pb).setVisibility(View.GONE);
                // The empty-list text is shown only when no items arrived.
                view.findViewById(R.id.noOrdersText).setVisibility(newsFeedItems.isEmpty() ? View.VISIBLE : View.GONE);
                mLayoutManager.scrollToPositionWithOffset(RuntimeConfig.FEED_POSITION, 0);
                actionBarPosition = RuntimeConfig.ACTION_BAR_POSITION;
                setActionBarData(RuntimeConfig.TITLES, RuntimeConfig.IDS, false);
                RuntimeConfig.setFeedPosition(0);
                RuntimeConfig.setNextFrom("");
            } else {
                view.findViewById(R.id.pb).setVisibility(View.GONE);
                view.findViewById(R.id.noOrdersText).setVisibility(newsFeedItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Appends a page after the existing cards.
     */
    private void addData(List<NewsFeedUI> newsFeedItems) {
        mSwipeRefreshLayout.setRefreshing(false);
        view.findViewById(R.id.pb).setVisibility(View.GONE);
        mAdapter.addData(newsFeedItems);
        // The insert start is computed after appending. For example, 40 items after adding 20
        // gives start 20 and count 20, which relies on adapter.addData placing the new items at
        // the end.
        mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - newsFeedItems.size(),
                newsFeedItems.size());
        visibilityFeedCards = mAdapter.getFeedCards();
    }

    /**
     * Asks VK for posts newer than endtime with the same source filter and moves endtime to the
     * newest returned date. When ParseData counts any new posts, it shows the card, and tapping
     * the card reloads from scratch.
     */
    private void checkNewNews(String request) {
        if (endtime != null) {
            String[] params = {"start_time", endtime, "filters", "post", "source_ids", sourceIds, "return_banned", "0"};

            // The recommended feed at its first page is polled with only a count of 20 and no
            // start time.
            if (request.equals("newsfeed.getRecommended") && "".equals(startFrom))
                params = new String[]{"count", "20"};

            new GetDataFromVK().setReqParam(request, params,
                    new GetDataFromVK.GetResponseInterface() {
                        @Override
                        public void getResponseVK(VKResponse response) {
                            try {
                                if (!response.json.getJSONObject("response").isNull("items") &&
                                        response.json.getJSONObject("response").getJSONArray("items").length() > 0) {
                                    // The next poll, 30 seconds later, starts from the newest post
                                    // seen here, so posts already counted are not reported again.
                                    endtime = response.json.getJSONObject("response")
                                            .getJSONArray("items").getJSONObject(0).getString("date");
                                }
                            } catch (JSONException ignore) {
                                Timber.e(ignore);
                            }
                            new ParseData(getActivity(), response).
                                    getCount(new ParseData.CountNewNewsListener() {
                                        @Override
                                        public void getCountNewNews(int count) {

                                            // The count may arrive after the fragment has been
                                            // detached.
                                            if (!isAdded()) return;
                                            if (count > 0) {
                                                // The card is looked up through the activity, not
                                                // through this fragment's view field.
                                                View btn = getActivity().findViewById(R.id.cardNewNews);
                                                showNewNewsLayout(btn, true);

                                                // In night mode, the card's image view is tinted
                                                // with the night toolbar colour.
                                                if (DisplayMetrics.isNightMode()) {
                                                    ImageView bg = getActivity().findViewById(R.id.nf_View);
                                                    bg.setColorFilter(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
                                                }

                                                // A tap hides the card, clears the list and does a
                                                // fresh load of the request that was polled.
                                                btn.setOnClickListener(v -> {
                                                    showNewNewsLayout(btn, false);
                                                    endtime = null;
                                                    if (mAdapter != null) {
                                                        mAdapter.setData(new ArrayList<>());
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                    getData(true, request);
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    });
                        }

                        @Override
                        public void onErrorResponse(String response) {

                        }
                    });
        }
    }

    /**
     * When b is true, the card drops in from above; when b is false, it slides up out of view. scr
     * is 16 dp in pixels. For example, at density 3, scr is 48: the card jumps to y = -192,
     * becomes visible, overshoots to 48 + 16 = 64 in 150 ms, then settles at 48. post() defers the
     * animation until the view is laid out.
     */
    private void showNewNewsLayout(final View newsLayout, boolean b) {
        int scr;
        int translateXValue;
        scr = new PxToDp().dpToPx(DisplayMetrics.getContext(), 16);
        translateXValue = scr;
        if (b) {
            isNewNewsShowing = true;
            newsLayout.post(() -> newsLayout.animate().y(-4 * scr).setDuration(0).setStartDelay(100)
                    .withEndAction(() -> newsLayout.animate().y(translateXValue + (translateXValue / 3)).setDuration(150)
                            .withStartAction(() -> newsLayout.setVisibility(View.VISIBLE))
                            .withEndAction(() -> newsLayout.animate().y(translateXValue).setDuration(150).start())
                            .start())
                    .start());
        } else {
            // A card that is already hidden is not animated again.
            if (!isNewNewsShowing) return;
            isNewNewsShowing = false;
            newsLayout.post(() -> newsLayout.animate().y(-4 * scr).setDuration(150).setStartDelay(100).start());
        }
    }


    /**
     * Resets the poll date and source filter and empties the list. Callers then set req and
     * sourceIds and start a fresh load.
     */
    final void clearCounts() {
        endtime = null;
        sourceIds = "";
        if (mAdapter != null) {
            mAdapter.setData(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // Item id 103322 is matched in onOptionsItemSelected, which opens NewPostActivity.
        menu.add(0, 103322, 0, "");
        menu.getItem(menu.size() - 1)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); //Show item in action bar

        // The add-post icon is set only when the fragment is attached and the drawable resolves.
        if (isAdded() && ContextCompat.getDrawable(getActivity(), R.drawable.ic_header_add_post) != null) {

            menu.getItem(menu.size() - 1).
                    setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_header_add_post));
        }

        if (isAdded() && getActivity().getMenuInflater() != null) {
            getActivity().getMenuInflater().inflate(R.menu.search, menu);
            // Associate searchable configuration with the SearchView
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            if (searchManager != null && searchView != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
                searchView.setIconifiedByDefault(true);
                // Both handlers return false, so the SearchView performs its default action for
                // the searchable activity.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }

                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 103322) {
            Intent intent = new Intent(getActivity(), NewPostActivity.class);
            // The same request code is checked in onActivityResult to reload after a new post.
            startActivityForResult(intent, Variables.NEW_POST_RESULT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the user's VK lists and builds the source popup from them. When b is true, it also
     * loads the feed once the lists arrive. Always returns true.
     */
    private boolean setCustomActionBar(boolean b) {
        ArrayList<String> customBarTitles = new ArrayList<>();
        customBarTitles.add("Новости");
        // While a saved position exists, the lists are not fetched; the saved feed is loaded and
        // setData rebuilds the action bar.
        if (RuntimeConfig.FEED_POSITION > 0) {
            newsFeedViewModel.getSavedFeed();
        } else {
            // newsfeed.getLists with extended=1 returns items that each carry a title and
            // source_ids.
            final VKRequest request = new VKRequest("newsfeed.getLists",
                    VKParameters.from("extended", 1));

            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    if (!isAdded()) return;
                    try {
                        JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");

                        List<String> values = new ArrayList<>();
                        customBarIds = new ArrayList<String>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                values.add(jsonArray.getJSONObject(i).getString("title"));
                                String res = jsonArray.getJSONObject(i).getString("source_ids");
                                // Strips the first and last characters. For example, a source_ids
                                // array read as "[1,2,3]" becomes "1,2,3".
                                customBarIds.add(res.substring(1, res.length() - 1));
                            }

                            // Without an adapter yet, setAdapter builds one; otherwise the first
                            // page of the current req is loaded.
                            if (b) {
                                if (mAdapter == null) {
                                    setAdapter();
                                } else {
                                    getData(true, req);
                                }
                            }

                            if (RuntimeConfig.FEED_POSITION == 0) {

                                getActivity().setTitle("");
                                // Each setActionBarData call inflates a new custom view, so the
                                // second call, with the list titles and ids, replaces the first,
                                // which has only the fixed entries.
                                setActionBarData(customBarTitles, new ArrayList<>(), true);
                                setActionBarData((ArrayList<String>) values, customBarIds, true);
                            }
                    } catch (JSONException ignore) {
                        Timber.e(ignore);
                        getActivity().setTitle("");
                        // If the lists fail to parse, the popup has only the fixed entries and no
                        // list ids.
                        setActionBarData(customBarTitles, new ArrayList<>(), true);
                    }
                }

                @Override
                public void onError(VKError error) {
                    if (!isAdded()) return;
                    // "code: 6" is the VK rate-limit error, so the request is retried
                    if (error.toString().contains("code: 6")) {
                        // Retries after 300 ms with the same b, and again each time the same error
                        // comes back.
                        new Handler().postDelayed(
                                () -> {
                                    if (!isAdded()) return;
                                    setCustomActionBar(b);
                                },
                                300);
                    } else {
                        // On any other error the popup is not built from lists. When b is true,
                        // the feed is still loaded after 300 ms, from the saved cards or as a
                        // fresh first page.
                        if (b) {
                            new Handler().postDelayed(
                                    () -> {
                                        if (!isAdded()) return;
                                        if (mAdapter == null) {
                                            setAdapter();
                                        } else {
                                            if (RuntimeConfig.FEED_POSITION > 0) {
                                                newsFeedViewModel.getSavedFeed();
                                            } else {
                                                getData(true, req);
                                            }
                                        }
                                    },
                                    300);
                        }
                    }
                    super.onError(error);
                }
            });
            registerSubscription(request);
        }
        return true;
    }

    /**
     * Replaces the action bar's custom view with a new one holding a label and a popup trigger.
     * setText true builds the titles as three fixed entries, then list, then three fixed entries;
     * for example, two lists give eight titles with indices 0 to 7. setText false takes list as
     * the complete saved titles.
     */
    private void setActionBarData(ArrayList<String> list, ArrayList<String> ids, boolean setText) {
        if (isAdded()) {
            try {
                customActionBarview = getActivity().getLayoutInflater().inflate(R.layout.attach_video_action_bar, container, false);
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();


                actionBar.setCustomView(customActionBarview);
                actionBar.setDisplayShowCustomEnabled(true); //show it

                ArrayList<String> customBarTitles2 = new ArrayList<>();

                if (setText) {
                    customBarTitles2.add("Новости");
                    customBarTitles2.add("Рекомендованное");
                    customBarTitles2.add("Сообщества");

                    for (int i = 0; i < list.size(); i++) {
                        customBarTitles2.add("" + list.get(i));
                    }
                    customBarTitles2.add("Друзья");
                    customBarTitles2.add("Избранные пользователи");
                    customBarTitles2.add("Избранные сообщества");

                    customBarTexts = new ArrayList<>();
                    customBarTexts.add("Новости");
                    customBarTexts.add("Рекомендованное");
                    customBarTexts.add("Сообщества");

                    for (int i = 0; i < list.size(); i++) {
                        customBarTexts.add(list.get(i));
                    }
                    customBarTexts.add("Друзья");
                    customBarTexts.add("Избранные пользователи");
                    customBarTexts.add("Избранные сообщества");

                } else {
                    customBarTexts = new ArrayList<>(list);
                    for (int i = 0; i < list.size(); i++) {
                        customBarTitles2.add("" + list.get(i));
                    }
                }
                TextView allPhotos = (TextView) customActionBarview.findViewById(R.id.all_photo_button);
                if (setText) {
                    // A fresh build labels the bar with the first title, followed by a space.
                    allPhotos.setText(customBarTexts.get(0) + " ");
                } else {
                    // A restore labels the bar with the title at actionBarPosition when that index
                    // is in range, otherwise with the default title.
                    allPhotos.setText((actionBarPosition >= 0 && customBarTexts.size() > actionBarPosition ? customBarTexts.get(actionBarPosition) + " " : "Новости "));
                }


                mySpinnerButtonActionBar = (MySpinnerButton) customActionBarview.findViewById(R.id.spinner);
                // The spinner stays hidden. It is stored in a field because onPause saves state
                // only once it is non-null.
                mySpinnerButtonActionBar.setVisibility(View.GONE);

                // customBarTexts is passed into the parameter named ids and supplies the menu
                // titles. ids is passed into titles1 and supplies the per-list source ids.
                createPopupMenu(customActionBarview.findViewById(R.id.click_button_view),
                        (TextView) customActionBarview.findViewById(R.id.all_photo_button),
                        customBarTexts,
                        ids);


            } catch (Exception e) {
                // Any failure while building the bar is printed, and the previous custom view
                // stays in place.
                e.printStackTrace();
            }
        }
    }


    /**
     * Each tap builds a fresh popup with one item per title, using the item id as the title's
     * index. A choice sets the label and actionBarPosition, then loads the matching source.
     */
    private void createPopupMenu(View view, TextView photoTextView, ArrayList<String> ids, ArrayList<String> titles1) {
        view.setOnClickListener(v -> {
            if (!isAdded()) return;
            PopupMenu popup = new PopupMenu(getActivity(), view);
            for (int i = 0; i < ids.size(); i++) {
                popup.getMenu().add(0, i, 0, ids.get(i));
            }
            popup.setOnMenuItemClickListener((item) -> {
                photoTextView.setText(ids.get(item.getItemId()));
                actionBarPosition = item.getItemId();
                // With n list ids, indices map as follows: 0 is all news, 1 recommended, 2
                // communities, 3 to n+2 the lists, n+3 friends, n+4 favourite users, n+5 favourite
                // pages. For example, n = 2 gives lists at 3 and 4, friends at 5, favourite users
                // at 6 and favourite pages at 7.
                switch (item.getItemId()) {
                    case 0:
                        clearCounts();
                        req = "newsfeed.get";
                        getData(true, req);
                        sourceIds = "";
                        break;
                    case 1:
                        clearCounts();
                        req = "newsfeed.getRecommended";
                        sourceIds = "";
                        getData(true, req);

                        break;
                    case 2:
                        clearCounts();
                        req = "newsfeed.get";
                        sourceIds = "groups";
                        getData(true, req);
                        break;
                    default:
                        // sourceIds is cleared first, so an index that matches no branch leaves it
                        // empty.
                        sourceIds = "";
                        // With a null titles1, only the label and actionBarPosition change.
                        if (titles1 != null) {
                            for (int i = 0; i < titles1.size(); i++) {
                                if (item.getItemId() == 3 + i) {
                                    clearCounts();
                                    req = "newsfeed.get";
                                    sourceIds = titles1.get(i);
                                    getData(true, req);
                                }
                            }

                            if (item.getItemId() == titles1.size() + 3) {
                                final VKRequest request = new VKRequest("friends.get", VKParameters.from());
                                request.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response) {
                                        try {
                                            // The friend ids are read as array text. For example,
                                            // "[5,9]" becomes "5,9" and is used as the source
                                            // filter.
                                            String res = response.json.getJSONObject("response").getString("items");
                                            String ids = res.substring(1, res.length() - 1);
                                            clearCounts();
                                            req = "newsfeed.get";
                                            sourceIds = ids;
                                            getData(true, req);
                                        } catch (JSONException ignore) {
                                            Timber.e(ignore);
                                        }
                                    }
                                });
                                registerSubscription(request);
                            } else if (item.getItemId() == titles1.size() + 4) {
                                final VKRequest request = new VKRequest("fave.getUsers", VKParameters.from());
                                request.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response) {
                                        try {
                                            // Joins the favourite users' ids with commas. For
                                            // example, ids 5 and 7 give "5,7", and an empty result
                                            // gives an empty filter.
                                            String faveFriends = "";
                                            JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                String val = jsonArray.getJSONObject(i).getString("id");
                                                faveFriends += val;
                                                if (i < jsonArray.length() - 1) {
                                                    faveFriends += ",";
                                                }
                                            }
                                            clearCounts();
                                            req = "newsfeed.get";
                                            sourceIds = faveFriends;
                                            getData(true, req);
                                        } catch (JSONException ignore) {
                                            Timber.e(ignore);
                                        }
                                    }
                                });
                                registerSubscription(request);
                            } else if (item.getItemId() == titles1.size() + 5) {
                                clearCounts();
                                req = "newsfeed.get";
                                // Favourite pages are loaded by the view model, not by getData.
                                // The observer in onViewCreated copies any source-ids value it
                                // posts into sourceIds.
                                newsFeedViewModel.getFavePages(req, accessToken.getCurrentUserToken());
                            }
                        }
                        break;
                }
                return true;
            });
            popup.show();
        });
    }
}
