/*
 * Shows a VK group's page: the group's details, header images, a bookmark/link menu and its wall
 * as an endlessly paged feed. onCreate sets up the window and toolbar, registers the wall observer
 * and starts getGroupData. When that response arrives, the group is parsed into the shared user
 * field, and setMenuItems and initAdapter run in that order. Swipe refresh, tab switches, endless
 * scrolling and a returning new post all call getData. The view model then delivers a list back to
 * setData, which either appends the new tail or replaces everything. user, ownerFilter, menu and
 * the view model's offset are the state these paths share.
 */
package com.application.vfeed.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.groupPage.GroupPageViewModel;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.section.newsFeed.gif.GifHelper;
import com.application.vfeed.section.newsFeed.gif.GifScroll;
import com.application.vfeed.section.newsFeed.gif.VisibilityCalculator;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.BlurRenderScript;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetBitmapFromUrl;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.ParseData;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.Variables;
import com.application.vfeed.utils.cropImage.CropBitmapCircle;
import com.application.vfeed.viewer.InitImage;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

public class GroupPageActivity extends SlideMenuActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts as an empty User and is replaced by the parsed group in getGroupData's response,
     * which is why menu handlers check getId() for null before using it.
     */
    User user = new User();
    /**
     * Read from the "ownerId" intent extra; getGroupData and joinVFeed drop its first character,
     * while getData parses the whole string as an integer.
     */
    private String ownerId;
    private FloatingActionButton fab;
    /**
     * Either "all" or "owner", switched by the feed's pager tab and sent with every wall request.
     */
    private String ownerFilter;
    private NewsFeedAdapter mAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    @BindView(R.id.recyclerView) RecyclerView cardview;
    @BindView(R.id.collapsing) CollapsingToolbarLayout collapsingToolbar;
    @Inject AccessToken accessToken;

    LinearLayoutManager mLayoutManager;
    private Menu menu;
    /**
     * getItem takes a position, so these ids double as positions only while the three items are
     * added in this order.
     */
    private final int MENU_ITEM_ADD_TO_FAVORITE = 0;
    private final int MENU_ITEM_COPY_LINK = 1;
    private final int MENU_ITEM_OPEN_URL = 2;
    /**
     * The last full list delivered by the view model, not the adapter's copy; GifScroll uses it to
     * find visible cards.
     */
    private List<NewsFeedUI> visibilityFeedCards;
    private VisibilityCalculator visibilityCalculator;
    /**
     * Read once here, so a change to the autoplay setting takes effect only when the activity is
     * recreated.
     */
    private boolean gifAutoPlay;

    private GroupPageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_page);
        ButterKnife.bind(this);
        VKinit.getAppComponent().inject(this);
        // A blank title keeps the layout from showing a default label until initAdapter sets the
        // group name on Lollipop and later.
        collapsingToolbar.setTitle(" ");
        if (DisplayMetrics.isNightMode()) {
            cardview.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_separator));
        }

        gifAutoPlay = GifHelper.getAutoPlayGif();

        // Lollipop and later tint the status bar; older versions instead shrink the app bar to
        // 130dp and push the fab 90dp down from its top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackAlpha));
        } else {
            int first = new PxToDp().dpToPx(DisplayMetrics.getContext(), 130);
            int second = new PxToDp().dpToPx(DisplayMetrics.getContext(), 90);
            View appBarLayout = findViewById(R.id.appbar);
            ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
            params.height = first;
            FloatingActionButton fab = findViewById(R.id.fab);
            ViewGroup.LayoutParams paramsFab = fab.getLayoutParams();
            // The margin is set only when the parent supplies margin params, which avoids a cast
            // failure for other layouts.
            if (paramsFab instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams newImageButtonLayoutParams =
                        ((ViewGroup.MarginLayoutParams) paramsFab);
                newImageButtonLayoutParams.topMargin = second;
            }
        }
        initSlideMenu(R.color.transparent, R.color.transparent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);      // Enable home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        ownerId = getIntent().getStringExtra("ownerId");
        ownerFilter = "all";

        // The observer is registered before any request, but setData does nothing to the list
        // until initAdapter has created the adapter.
        viewModel = ViewModelProviders.of(this).get(GroupPageViewModel.class);
        viewModel.getWallListLiveData().observe(this, wall -> setData(wall));

        // The progress bar stays visible until getGroupData's success or error callback hides it.
        showProgressBar();

        getGroupData(ownerId.substring(1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the fab again, since scrolling down in the feed hides it.
        animateOpenFab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts GIF playback for visible cards, only once a list has arrived and autoplay is
        // on; constructing GifScroll starts the work, so the object is not kept.
        if (visibilityFeedCards != null && visibilityFeedCards.size() > 0 && gifAutoPlay) {
            new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Must run after user holds the parsed group, because the adapter, title and header images all
     * read it. It runs again whenever getGroupData succeeds, such as after joining, so each run
     * builds a new adapter.
     */
    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(this);
        cardview.setLayoutManager(mLayoutManager);
        cardview.setHasFixedSize(true);
        cardview.setNestedScrollingEnabled(true);

        mAdapter = new NewsFeedAdapter(user,true, false);
        visibilityCalculator = new VisibilityCalculator(mAdapter, cardview);

        mAdapter.sendNewPostListener(intent -> startActivityForResult(intent, Variables.NEW_POST_RESULT));

        cardview.setAdapter(mAdapter);

        // Tab 0 selects "all" and tab 1 "owner"; reselecting the current tab returns early so no
        // reload happens. Any other position skips the switch and reloads with the filter
        // unchanged.
        mAdapter.OnViewPageChangeListener(position -> {
                switch (position) {
                    case 0:
                        if (user.getCurrentItemViewPager() == 0) return;
                        ownerFilter = "all";
                        user.setCurrentItemViewPager(0);
                        break;
                    case 1:
                        if (user.getCurrentItemViewPager() == 1) return;
                        ownerFilter = "owner";
                        user.setCurrentItemViewPager(1);
                        break;

                }
                getData(0);
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            collapsingToolbar.setTitle(user.getFirstName() + " " + user.getLastName());
        }

        setMainImage(user.getPhoto200());


        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // On KitKat and later, the refresh spinner's end offset is set to 600.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSwipeRefreshLayout
                    .setProgressViewOffset(false, 0, 600);
        }

        mSwipeRefreshLayout.setOnRefreshListener(() -> getData(0));

        // First wall page; its result replaces the adapter's contents because the request offset
        // is 0.
        getData(0);

        // Removing the previous listener keeps a repeated initAdapter call from stacking scroll
        // listeners that would each request more pages.
        if (scrollListener != null) cardview.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Paging starts only once the adapter holds more than 21 items; with 30 items the
                // next request uses offset 28.
                if (totalItemsCount > 21) {
                    getData(totalItemsCount-2);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Visibility for GIF playback is recomputed only when scrolling stops, not on
                // every scroll frame.
                if (gifAutoPlay && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down hides the fab; scrolling up or a zero delta shows it.
                if (dy > 0){
                    animateCloseFab();
                } else{
                    animateOpenFab();
                }
            }
        };
        cardview.addOnScrollListener(scrollListener);

    }

    /**
     * Receives the view model's whole wall list each time and decides how much of it is new.
     */
    private void setData(@Nonnull List<NewsFeedUI> newsFeedCards) {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        if (mAdapter != null) {
            // Appends only when the adapter holds more than one card and the view model's offset
            // is non-zero; otherwise, as for offset 0, a refresh or a tab switch, the list is
            // replaced.
            if (!mAdapter.getFeedCards().isEmpty() && mAdapter.getFeedCards().size() != 1 && viewModel.getOffset() != 0) {
                List<NewsFeedUI> newsFeedUIS = new ArrayList<>();
                // Takes only the entries past the adapter's current size. With 20 cards shown and
                // 35 delivered, indices 20 to 34 are added as 15 items; a delivered list that is
                // not longer adds nothing.
                for (int i = mAdapter.getFeedCards().size(); i < newsFeedCards.size(); i++) {
                    newsFeedUIS.add(newsFeedCards.get(i));
                }
                // The insert position is read before addData, so notifyItemRangeInserted covers
                // exactly the new rows.
                int formerLastPosition = mAdapter.getItemCount();

                mAdapter.addData(newsFeedUIS);
                mAdapter.notifyItemRangeInserted(formerLastPosition, newsFeedUIS.size());
            } else {
                // A copy: the view model appends later pages to the list it delivered.
                mAdapter.setData(new ArrayList<>(newsFeedCards));
                mAdapter.notifyDataSetChanged();
            }

            // Kept for GifScroll in onResume and when scrolling goes idle.
            visibilityFeedCards = newsFeedCards;
        }
    }

    /**
     * Requests the group with its extended fields; both callbacks hide the progress bar, but only
     * success builds the menu and feed.
     */
    public void getGroupData(String ownerId) {
        String[] param = {"group_id", ownerId, "extended", "1", "fields", "member_status,description,photo_max,cover,members_count,counters,status,links,city,start_date,can_post,verified"};
        new GetDataFromVK().setReqParam("groups.getById", param, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                user = new ParseData(GroupPageActivity.this, response).getGroupDataPage();
                // ParseData returns a fresh User, so the fragment manager must be attached again
                // after every fetch.
                user.setFragmentManager(getSupportFragmentManager());
                try {
                    // The join dialog appears only when the first group reports is_member as
                    // present and 0, and the caller set the vFeedJoinCheck extra.
                    if (response.json.getJSONArray("response").length()>0 &&
                            !response.json.getJSONArray("response").getJSONObject(0).isNull("is_member") &&
                            response.json.getJSONArray("response").getJSONObject(0).getInt("is_member")==0 &&
                            getIntent().getBooleanExtra("vFeedJoinCheck", false)
                    ) {
                        showDialogJoinGrup();
                    }
                } catch (JSONException e) {
                    // A JSON error only skips the dialog; the menu and feed are still built below.
                    Timber.e(e);
                }
                // Menu items need user's id and the adapter needs the rest of the group data, so
                // both follow the parse.
                setMenuItems();
                initAdapter();
                hideProgressBar();
            }

            @Override
            public void onErrorResponse(String response) {
                Timber.e(new Exception(response));
                hideProgressBar();
            }
        });
    }

    /**
     * Builds a subscribe prompt from a shared alert layout, reusing its repost text view as the
     * message body and hiding the other repost button.
     */
    private void showDialogJoinGrup(){
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_view,null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setView(view);
        mBuilder.setCancelable(true);
        final AlertDialog dialog = mBuilder.create();
        ((TextView) view.findViewById(R.id.title_alert)).setText("Новости VFeed");
        ((TextView) view.findViewById(R.id.button_ok_alert)).setText("Подписаться");
        view.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        view.findViewById(R.id.button_cancel_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.button_ok_alert).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.button_repost_in_wall)).setText("Чтобы не пропускать информацию о новых функциях и исправлениях подпишитесь на новости!" +
                " \n\nМы не часто выкладываем новости и только по делу!)" +
                " \n\nТакже рады будем вашим комментариям и пожеланиям!");

        view.findViewById(R.id.button_cancel_alert).setOnClickListener(v -> dialog.cancel());
        // Subscribing joins first and closes the dialog without waiting for the result.
        view.findViewById(R.id.button_ok_alert).setOnClickListener(v -> {
            joinVFeed();
            dialog.cancel();
        });
        // The group response can arrive after the user has left, and a dialog must not be shown
        // for a finishing activity.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Joins the group identified by ownerId without its first character.
     */
    private void joinVFeed(){
        VKRequest req = new VKRequest("groups.join", VKParameters.from("group_id", ownerId.substring(1)));
        req.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response1) {
                Toast.makeText(getApplicationContext(),"Вы подписаны",Toast.LENGTH_SHORT).show();
                // Re-fetching the group refreshes its membership and bookmark data and rebuilds
                // the menu and feed through getGroupData.
                getGroupData(ownerId.substring(1));
            }

            @Override
            public void onError(VKError error) {
                if (isFinishing()) return;
                // An error whose text contains "code: 6" is retried after 1000 ms, with no limit
                // on attempts while the activity is still open.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(
                            () -> joinVFeed(),1000);
                }
                super.onError(error);
            }
        });
    }

    /**
     * Integer.valueOf parses the full ownerId, so it must be numeric; the view model also receives
     * the screen width, the current filter and the user's token.
     */
    private void getData(int offset) {
        viewModel.getWall(Integer.valueOf(ownerId), offset, DisplayMetrics.getWidth(), ownerFilter,
                accessToken.getCurrentUserToken());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added with an empty title as a placeholder; setMenuItems gives it its title and listener
        // once the group is known.
        menu.add(0, MENU_ITEM_ADD_TO_FAVORITE, 0, "");

        menu.add(0, MENU_ITEM_COPY_LINK, 0, "Копировать ссылку");
        menu.getItem(MENU_ITEM_COPY_LINK).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Needs a non-empty id, since the link below drops its first character.
                if (user==null || user.getId()==null || user.getId().isEmpty()) return false;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", "https://vk.com/club" + user.getId().substring(1, user.getId().length()));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"Скопироавно в буфер обмена",Toast.LENGTH_SHORT).show();
                // Returning false leaves the click unconsumed, so it also reaches
                // onOptionsItemSelected, which ignores these ids.
                return false;
            }
        });


        menu.add(0, MENU_ITEM_OPEN_URL, 0, "Открыть в браузере");
        menu.getItem(MENU_ITEM_OPEN_URL).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (user.getId()==null) return false;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/club" + user.getId().substring(1, user.getId().length())));
                startActivity(i);
                return false;
            }
        });

        this.menu = menu;
        // Whichever of menu creation and the group response finishes second fills in the bookmark
        // item; setMenuItems returns early while menu is still null.
        if (user.getId() != null) setMenuItems();
        return true;
    }

    final void setMenuItems() {
        // Both listeners below capture this id, so it reflects the group as it was when the menu
        // was last set.
        String[] param = {"group_id", user.getId().substring(1, user.getId().length())};
        if (menu == null) return;
        // Each successful toggle flips the flag and calls this method again, swapping the title
        // and the action.
        if (user.isFavorite()) {
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setTitle("Убрать из закладок");
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    new GetDataFromVK().setReqParam("fave.removeGroup", param, new GetDataFromVK.GetResponseInterface() {
                        @Override
                        public void getResponseVK(VKResponse response) {
                            Toast.makeText(getApplicationContext(),"Удалено из закладок",Toast.LENGTH_SHORT).show();
                            user.setFavorite(false);
                            setMenuItems();
                        }

                        // A failed removal is ignored, so the item keeps its current title and
                        // action.
                        @Override
                        public void onErrorResponse(String response) {

                        }
                    });

                    return false;
                }
            });
        } else {
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setTitle("Добавить в закладки");
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setOnMenuItemClickListener(item -> {
                new GetDataFromVK().setReqParam("fave.addGroup", param, new GetDataFromVK.GetResponseInterface() {
                    @Override
                    public void getResponseVK(VKResponse response) {
                        Toast.makeText(getApplicationContext(),"Добавлено в закладки",Toast.LENGTH_SHORT).show();
                        user.setFavorite(true);
                        setMenuItems();
                    }

                    @Override
                    public void onErrorResponse(String response) {
                        Timber.e(new Exception(response));
                    }
                });

                return false;
            });
        }
    }

    /**
     * Loads the avatar onto the fab and fills the header picture, then wires each one to open its
     * image full screen.
     */
    private void setMainImage(final String photo200) {
        new GetBitmapFromUrl(photo200, new GetBitmapFromUrl.BitmapFromUrlResult() {
            @Override
            public void onResult(Bitmap photo200) {
                // View.setForeground needs API 23, so older versions get no avatar on the fab.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    fab.setCustomSize(0);
                } else {
                    BitmapDrawable b = new BitmapDrawable(getResources(), new CropBitmapCircle().getCroppedBitmap(photo200));

                    fab.setForeground(b);
                }
            }

            @Override
            public void onError() {
            }
        });

        // The viewer is set up on a throwaway ImageView with one URL at index 0 and single-null
        // info lists; performClick then fires the listener initImage attached.
        fab.setOnClickListener(view -> {
            ArrayList<String> mass = new ArrayList<>(1);
            mass.add(photo200);
            ArrayList<String> emptyInfo = new ArrayList<>(1);
            emptyInfo.add(null);
            ImageView bigImageView = new ImageView(this);
            new InitImage().initImage(bigImageView, mass, 0, emptyInfo, emptyInfo, emptyInfo, emptyInfo);
            bigImageView.performClick();
        });

        // The cover image is preferred; without one, the header shows a blurred copy of the
        // avatar. With neither, nothing is loaded and the picture gets no click listener.
        if (user.getCoverUrl() != null) {
            Picasso.get().load(user.getCoverUrl()).into(((ImageView)findViewById(R.id.pic)));
            findViewById(R.id.pic).setOnClickListener(view -> {
                ArrayList<String> mass = new ArrayList<>(1);
                mass.add(user.getCoverUrl());
                ArrayList<String> emptyInfo = new ArrayList<>(1);
                emptyInfo.add(null);
                ImageView bigImageView = new ImageView(this);
                new InitImage().initImage(bigImageView, mass, 0, emptyInfo, emptyInfo, emptyInfo, emptyInfo);
                bigImageView.performClick();
            });
        } else if (photo200 != null) {
            // An empty avatar URL is not fetched, but the picture still opens it when tapped.
            if (photo200.length() > 0) {
                new GetBitmapFromUrl(photo200, new GetBitmapFromUrl.BitmapFromUrlResult() {
                    @Override
                    public void onResult(Bitmap photo) {
                        ((ImageView)findViewById(R.id.pic)).setImageBitmap(new BlurRenderScript()
                                .blurRenderScript(GroupPageActivity.this, photo));
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
            findViewById(R.id.pic).setOnClickListener(view -> {
                ArrayList<String> mass = new ArrayList<>(1);
                mass.add(photo200);
                ArrayList<String> emptyInfo = new ArrayList<>(1);
                emptyInfo.add(null);
                ImageView bigImageView = new ImageView(this);
                new InitImage().initImage(bigImageView, mass, 0, emptyInfo, emptyInfo, emptyInfo, emptyInfo);
                bigImageView.performClick();
            });
        }
        // The foreground overlay likewise needs API 23 and is drawn over whichever image was
        // loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((ImageView)findViewById(R.id.pic)).
                    setForeground(ContextCompat.getDrawable(this,R.drawable.user_page_foreground));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A post made through the feed's new-post intent reloads from offset 0, so setData
        // replaces the whole list.
        if (requestCode == Variables.NEW_POST_RESULT && resultCode == Variables.NEW_POST_RESULT) {
            getData(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            // The toolbar's home button, enabled in onCreate, closes the page.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
