/*
 * Shows one user's profile page. It fetches the profile through a VK execute request, parses it
 * into a User, then builds a NewsFeedAdapter that shows the profile header above the user's wall.
 * Wall pages come from UserPageViewModel, whose LiveData feeds setData; getData asks for 20 posts
 * at an offset with the current filter, "all" or "owner", which the header pager switches. The
 * options menu is rebuilt once the profile arrives, and setMenuItems fills in the favourite and
 * ban items from the user's flags, calling itself again after each successful toggle. A pull to
 * refresh, a new post, paging on scroll and the pager all load through getData.
 */
package com.application.vfeed.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.application.vfeed.model.Photo;
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.userPage.UserPageViewModel;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.section.newsFeed.gif.GifHelper;
import com.application.vfeed.section.newsFeed.gif.GifScroll;
import com.application.vfeed.section.newsFeed.gif.VisibilityCalculator;
import com.application.vfeed.section.settings.EditAccountActivity;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.ParseData;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.Variables;
import com.application.vfeed.utils.cropImage.CropImage;
import com.application.vfeed.viewer.InitImage;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UserPageActivity extends SlideMenuActivity {

    @Inject
    AccessToken accessToken;

    private UserPageViewModel viewModel;

    private VisibilityCalculator visibilityCalculator;
    /**
     * Last list emitted by the view model; setData compares the next emission against it by
     * reference to tell a reload from an appended page.
     */
    private List<NewsFeedUI> visibilityFeedCards;
    /**
     * Read once in onCreate; when false, the scroll listener and onResume never start GIF
     * playback.
     */
    private boolean gifAutoPlay;
    private boolean isActive;
    private NewsFeedAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts as an empty User so code that runs before the profile arrives has something to read;
     * each profile response replaces it with the parsed result.
     */
    User user = new User();
    /**
     * Profile id from the launching intent. It is used both for the profile request and, with
     * commas stripped, as the numeric wall owner id.
     */
    private String ownerId;
    /**
     * Wall filter sent with every wall request: "all" or "owner". It starts as "all", may be reset
     * from the user's wall_default, and is switched by the header pager.
     */
    private String ownerFilter;
    /**
     * Menu last passed to onCreateOptionsMenu. It stays null until the system creates the menu,
     * and setMenuItems does nothing until then.
     */
    private Menu menu;
    @BindView(R.id.recyclerView) RecyclerView cardview;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_collapsing) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.pic) ImageView mainImageView;
    /**
     * These values serve both as item ids and as the positions passed to getItem. The two match
     * only because onCreateOptionsMenu adds the items in this order.
     */
    private final int MENU_ITEM_ADD_TO_FAVORITE = 0;
    private final int MENU_ITEM_COPY_LINK = 1;
    private final int MENU_ITEM_OPEN_URL = 2;
    private final int MENU_ITEM_BAN = 3;
    private final int MENU_CHANGE_USER_PHOTO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and view binding must come before anything below that reads accessToken or the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        VKinit.getAppComponent().inject(this);
        ButterKnife.bind(this);
        collapsingToolbar.setTitle(" ");
        if (DisplayMetrics.isNightMode())
            cardview.setBackgroundColor(getResources().getColor(R.color.night_mode_separator));
        gifAutoPlay = GifHelper.getAutoPlayGif();
        // On Lollipop and later only the status bar is tinted. Older devices get a fixed app bar
        // height of 230 dp instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackAlpha));
        } else {
            PxToDp pxToDp = new PxToDp();
            int height = pxToDp.dpToPx(DisplayMetrics.getContext(), 230);
            findViewById(R.id.main_appbar).getLayoutParams().height = height;
        }
        initSlideMenu(R.color.transparent, R.color.transparent);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ownerId = getIntent().getStringExtra("ownerId");
        ownerFilter = "all";
        // The observer is registered before any request. Wall results from the refresh listener or
        // getData then reach setData, which ignores them until initAdapter has built the adapter.
        viewModel = ViewModelProviders.of(this).get(UserPageViewModel.class);
        viewModel.getWallListLiveData().observe(this, this::setData);
        showProgressBar();
        // The wall is not requested here. initAdapter requests it only after the profile has been
        // parsed, because getData reads the user's name and photos.
        getUserData(ownerId);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 600);
        }
        // Each pull gesture reloads the wall
        swipeRefreshLayout.setOnRefreshListener(() -> getData(0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same call that scrolling upward makes, so the button is in its opened state when the
        // activity is paused.
        animateOpenFab();
    }

    public void getUserData(String id) {
        // VK request parameters as name/value pairs: the user id and a comma-separated list of
        // profile fields for the execute method.
        String[] reqParam = new String[]{"user_ids", id, "fields",
                "crop_photo, photo_max_orig, online, status, city, occupation, counters, about, can_write_private_message, can_send_friend_request, can_post, wall_default, friend_status, followers_count, is_hidden_from_feed, blacklisted, is_favorite, last_seen"};
        new GetDataFromVK().setReqParam("execute.users_GetPageById", reqParam, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                ParseData parseData = new ParseData(UserPageActivity.this, response);
                // The parser may return null, and every step below that touches the user is
                // guarded for that.
                user = parseData.getUserDataPage();

                // Rebuilds the menu now that the user id is known. If the system has not created
                // the menu yet, the null check inside returns at once.
                onCreateOptionsMenu(menu);

                // The profile flags are set by searching the raw response text for these error
                // messages, not from any parsed field.
                if (response.json.toString().contains("Access denied: this profile is private") && user != null) {
                    user.setAccessDenied(true);
                } else if (response.json.toString().contains("Access denied: user deactivated") && user != null) {
                    user.setDeactivated(true);
                }

                if (user != null) {
                    user.setIsgroup(false);
                    setOnlineStatus(user.isOffline(), user.getOnlineMobile(), user.getLastSeen());
                    try {
                        // Photos are read only when page_photos is present and is a JSON object;
                        // any other type is skipped without an error.
                        if (!response.json.getJSONObject("response").isNull("page_photos")) {
                            if (response.json.getJSONObject("response").get("page_photos") instanceof JSONObject) {
                                JSONObject photo = response.json.getJSONObject("response").getJSONObject("page_photos");
                                JSONArray jArray = photo.getJSONArray("items");
                                ArrayList<String> urlsPhoto = new ArrayList<>(jArray.length());
                                ArrayList<String> idsPhoto = new ArrayList<>(jArray.length());
                                ArrayList<String> ownerIds = new ArrayList<>(jArray.length());
                                ArrayList<String> photoTexts = new ArrayList<>(jArray.length());
                                ArrayList<String> photoAlbums = new ArrayList<>(jArray.length());
                                // The 807 URL is preferred over the 604 one. An item with neither
                                // is skipped, and a missing field adds "", so the lists line up.
                                for (int i = 0; i < jArray.length(); i++) {
                                    if (!jArray.getJSONObject(i).isNull("photo_807"))
                                        urlsPhoto.add(jArray.getJSONObject(i).getString("photo_807"));
                                    else if (!jArray.getJSONObject(i).isNull("photo_604"))
                                        urlsPhoto.add(jArray.getJSONObject(i).getString("photo_604"));
                                    else
                                        continue;
                                    // Each item that has a URL adds one entry to every list, using
                                    // "" for missing values, so index i matches across all five
                                    // lists.
                                    idsPhoto.add(jArray.getJSONObject(i).isNull("id") ? "" : jArray.getJSONObject(i).getString("id"));
                                    ownerIds.add(jArray.getJSONObject(i).isNull("owner_id") ? "" : jArray.getJSONObject(i).getString("owner_id"));
                                    photoTexts.add(jArray.getJSONObject(i).isNull("text") ? "" : jArray.getJSONObject(i).getString("text"));
                                    photoAlbums.add(jArray.getJSONObject(i).isNull("album_id") ? "" : jArray.getJSONObject(i).getString("album_id"));
                                }
                                if (jArray.length() == 0) user.setFragmentManager(getSupportFragmentManager());
                                else {
                                    user.setUrlsPhoto(urlsPhoto);
                                    user.setIdsPhoto(idsPhoto);
                                    user.setOwnerIdsPhoto(ownerIds);
                                    user.setTextPhoto(photoTexts);
                                    user.setPhotoAlbumId(photoAlbums);
                                    // The count is taken from the response, not from the list
                                    // size, so it can differ when items had no URL.
                                    user.setPhotoCount(photo.getString("count"));
                                }
                            }
                        }
                        // The fragment manager is set on every path, including the JSON error
                        // path, before the adapter is built.
                        user.setFragmentManager(getSupportFragmentManager());
                    } catch (JSONException e) {
                        user.setFragmentManager(getSupportFragmentManager());
                        Timber.e(e);
                    }
                    // A wall_default other than "all" becomes the wall filter and starts the
                    // header pager on page 1. For example, "owner" sets ownerFilter to "owner" and
                    // the pager to 1 before the first wall request.
                    if (user.getWall_default() != null) {
                        ownerFilter = user.getWall_default();
                        if (!ownerFilter.equals("all"))
                            user.setCurrentItemViewPager(1);
                    }
                    // Runs on each successful profile load, so a reload after an avatar change
                    // builds a new adapter and requests the wall again from offset 0.
                    initAdapter();
                    hideProgressBar();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // Only the progress bar is hidden. The adapter is not built, so no wall request
                // follows a failed profile load.
                Timber.e(new Exception(error));
                hideProgressBar();
                Toast.makeText(getApplicationContext(), "Ошибка загрузки", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the list, adapter and scroll listeners for the current user and then loads the first
     * wall page. Old scroll listeners are cleared first, so repeated calls do not stack paging
     * listeners.
     */
    public void initAdapter() {
        mLayoutManager = new LinearLayoutManager(this);
        cardview.setLayoutManager(mLayoutManager);
        cardview.setHasFixedSize(true);
        cardview.setNestedScrollingEnabled(true);
        mAdapter = new NewsFeedAdapter(user, true, false);
        visibilityCalculator = new VisibilityCalculator(mAdapter, cardview);
        cardview.setAdapter(mAdapter);

        mAdapter.sendNewPostListener(intent -> startActivityForResult(intent, Variables.NEW_POST_RESULT));
        cardview.clearOnScrollListeners();
        cardview.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A first page of 20 or fewer items never triggers paging. Otherwise the posts
                // shown so far (the rows less the header and toolbar rows) are the next offset.
                if (totalItemsCount > 20) getData(totalItemsCount - 2);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (gifAutoPlay && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, GIF playback is started for the cards the calculator
                    // finds visible, using the last emitted list.
                    new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down calls animateCloseFab; any scroll with dy of zero or less calls
                // animateOpenFab.
                if (dy > 0) animateCloseFab();
                else animateOpenFab();
            }
        });
        // Pager page 0 means all posts and page 1 means the owner's posts. A switch reloads from
        // offset 0 only when both the filter and the stored pager page differ from the target, so
        // a repeated selection does nothing.
        mAdapter.OnViewPageChangeListener(position -> {
            if (position == 0) {
                if (!(ownerFilter.equals("all"))) {
                    if (user.getCurrentItemViewPager() == 0) return;
                    ownerFilter = "all";
                    user.setCurrentItemViewPager(0);
                    getData(0);
                }
            } else if (position == 1) {
                if (!(ownerFilter.equals("owner"))) {
                    if (user.getCurrentItemViewPager() == 1) return;
                    ownerFilter = "owner";
                    user.setCurrentItemViewPager(1);
                    getData(0);
                }
            }
        });
        getData(0);
    }

    /**
     * Each call also redraws the header image and title from the user, so a refresh picks up a
     * changed avatar.
     */
    public void getData(int offset) {
        setMainImage(user.getPhoto200(), user.getPagePhotos());
        collapsingToolbar.setTitle(user.getFirstName() + ' ' + user.getLastName());
        // Commas are removed before parsing. For example, "1,234" becomes 1234. An id that is
        // still not numeric makes Integer.valueOf throw.
        ownerId = ownerId.replaceAll(",", "");
        // Asks for 20 posts starting at offset, which is the same page size the paging threshold
        // in initAdapter compares against.
        viewModel.getWall(Integer.valueOf(ownerId), offset, 20, DisplayMetrics.getWidth(), ownerFilter, accessToken.getCurrentUserToken());
    }

    private void setData(@Nonnull List<NewsFeedUI> visibilityFeedCards) {
        // Clears the pull-to-refresh spinner for both reloads and appended pages.
        swipeRefreshLayout.setRefreshing(false);
        // Results that arrive before initAdapter are dropped, apart from stopping the spinner.
        if (mAdapter != null) {
            // A reload (offset 0) brings a new list, which replaces the shown one. The adapter
            // keeps its own copy, since the view model appends later pages to the list it emits.
            if (mAdapter.getFeedCards().isEmpty() || this.visibilityFeedCards != visibilityFeedCards) {
                mAdapter.setData(new ArrayList<>(visibilityFeedCards));
                mAdapter.notifyDataSetChanged();
            } else {
                // The view model grew the same list, so only the entries past what the adapter
                // already holds are appended. For example, if the adapter has 20 cards and the
                // list has 40, indexes 20 to 39 are added.
                List<NewsFeedUI> feedCards = new ArrayList<>();
                for (int i = mAdapter.getFeedCards().size(); i < visibilityFeedCards.size(); i++) {
                    feedCards.add(visibilityFeedCards.get(i));
                }
                int curSize = mAdapter.getItemCount();
                mAdapter.addData(feedCards);
                // Insertion starts at the adapter's item count, not its card count, so the new
                // rows appear after every existing row, header rows included.
                mAdapter.notifyItemRangeInserted(curSize, feedCards.size());
            }
            this.visibilityFeedCards = visibilityFeedCards;
        }
    }

    private void setMainImage(String url, ArrayList<Photo> imageData) {
        // Crops the photo by the user's vertical crop value and shows it only if the activity is
        // not finishing.
        CropImage.getCroppedImage(getCompositeDisposable(), repo, url, user.getCropY(), bitmap -> {
            if (!isFinishing()) {
                mainImageView.setImageBitmap(bitmap);
                mainImageView.setOnClickListener(v -> {
                    // Without photo data, a tap on the header image does nothing.
                    if (imageData == null) return;
                    ArrayList<String> urls = new ArrayList<>();
                    ArrayList<String> text = new ArrayList<>();
                    ArrayList<String> owner = new ArrayList<>();
                    ArrayList<String> id = new ArrayList<>();
                    ArrayList<String> albumId = new ArrayList<>();
                    // Flattens the photos into five parallel lists with the same index order for
                    // the viewer.
                    for (Photo image : imageData) {
                        urls.add(image.getUrl());
                        text.add(image.getText());
                        owner.add(image.getOwnerId());
                        id.add(image.getId());
                        albumId.add(image.getAlbumId());
                    }
                    ImageView imageView = new ImageView(UserPageActivity.this);
                    InitImage initImage = new InitImage();
                    // The viewer is opened through a new ImageView that is never shown. initImage
                    // sets it up, and performClick below triggers it at once.
                    initImage.initImage(imageView, urls, 0,
                            text, owner, id, albumId, 0, 0, false, position -> {
                                // When the callback reports position 0 and there is a second URL,
                                // that URL is stored as both the owner and the crop photo. The
                                // account data and the profile are then reloaded.
                                if (position == 0 && urls.size() > 1) {
                                    SharedHelper.set("ownerPhoto", urls.get(1));
                                    SharedHelper.set("cropPhoto", urls.get(1));
                                    setAccountData();
                                    showProgressBar();
                                    getUserData(ownerId);
                                }
                            });
                    imageView.performClick();
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Called directly from getUserData with the stored menu, which can still be null before
        // the system first builds it.
        if (menu == null) return true;
        // Clearing first lets the menu be rebuilt on every profile load without duplicate items.
        menu.clear();
        menu.add(0, MENU_ITEM_ADD_TO_FAVORITE, 0, "");
        menu.add(0, MENU_ITEM_COPY_LINK, 0, "Копировать ссылку");
        menu.getItem(MENU_ITEM_COPY_LINK).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The link is built from the user id, so before the profile loads it uses whatever
                // id the empty User holds.
                ClipData clip = ClipData.newPlainText("", "https://vk.com/id" + user.getId());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Скопироавно в буфер обмена", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        menu.add(0, MENU_ITEM_OPEN_URL, 0, "Открыть в браузере");
        menu.getItem(MENU_ITEM_OPEN_URL).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/id" + user.getId()));
                startActivity(httpIntent);
                return false;
            }
        });
        // Favourite and ban start with empty titles; setMenuItems below fills in their titles and
        // actions once the user is known.
        menu.add(0, MENU_ITEM_BAN, 0, "");
        if (user.getId() != null) {
            String ownerId = SharedHelper.getString("ownerId", "");
            if (user.getId().equals(ownerId)) {
                // The avatar item is added only on the signed-in user's own page, detected by
                // comparing against the stored ownerId.
                menu.add(0, MENU_CHANGE_USER_PHOTO, 0, "Изменить аватар");
            }
        }
        addMenuView(menu);
        this.menu = menu;
        // Titles and actions that depend on the user are filled in only once an id is known.
        if (user.getId() != null) setMenuItems();
        return true;
    }

    /**
     * Gives every item an action view inflated from a simple text view layout, with a red
     * background. The loop index and idx are always equal.
     */
    private void addMenuView(Menu menu) {
        int idx = 0;
        for (int i = 0; i < menu.size(); ++i) {
            @SuppressLint("InflateParams") View menuItem = getLayoutInflater().inflate(R.layout.item_simple_textview, null);
            menu.getItem(idx).setActionView(menuItem);
            View menuLayout = menu.getItem(idx).getActionView();
            menuLayout.setBackgroundColor(getResources().getColor(R.color.red));
            menu.getItem(idx).setActionView(menuLayout);
            idx++;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Restarts GIF playback for visible cards when coming back, but only once a wall page has
        // been shown.
        if (visibilityFeedCards != null && visibilityFeedCards.size() > 0 && gifAutoPlay)
            new GifScroll(getCompositeDisposable(), mLayoutManager, visibilityFeedCards, visibilityCalculator);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only cleared here and set in onResume; nothing else in this class reads it.
        isActive = false;
    }

    @SuppressLint("SetTextI18n")
    private void setOnlineStatus(boolean online, String onlineApp, long lastSeen) {
        if (!online) {
            ((TextView) findViewById(R.id.online_status)).setText("online");
        } else {
            if (lastSeen == 0) {
                ((TextView) findViewById(R.id.online_status)).setText("offline");
            } else
                ((TextView) findViewById(R.id.online_status)).setText("был в сети " + new TimeFormatter(lastSeen).getTimeStringFeed());
        }
        // The phone icon is shown only when onlineApp is exactly "1"; null or any other value
        // hides it.
        if (onlineApp != null && onlineApp.equals("1"))
            findViewById(R.id.phone_online).setVisibility(View.VISIBLE);
        else findViewById(R.id.phone_online).setVisibility(View.GONE);
    }

    /**
     * Sets titles and actions for the favourite, ban and avatar items from the current user's
     * flags. Each successful toggle flips the flag and calls this method again, so the item shows
     * the opposite action next.
     */
    final void setMenuItems() {
        if (menu == null) return;
        final String[] param = new String[]{"user_id", user.getId()};

        if (user.getId() != null) {
            String ownerId = SharedHelper.getString("ownerId", "");
            // All five items are present only on the first call for one's own page. The ban item
            // is removed further down, after which position 4 no longer exists, so the size check
            // skips this step on later calls.
            if (user.getId().equals(ownerId) && menu.size() > 4)
                menu.getItem(MENU_CHANGE_USER_PHOTO).setOnMenuItemClickListener(menuItem -> {
                    startActivityForResult(new Intent(UserPageActivity.this, EditAccountActivity.class)
                            .putExtra("EDIT_USER_PHOTO", true), 999);
                    return false;
                });
        }
        if (user.isFavorite() && menu != null) {
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setTitle("Убрать из закладок");
            menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // On success the flag is flipped and the menu updated. An error leaves both
                    // unchanged.
                    new GetDataFromVK().setReqParam("fave.removeUser", param, new GetDataFromVK.GetResponseInterface() {

                        @Override
                        public void getResponseVK(VKResponse response) {
                            Toast.makeText(getApplicationContext(), "Удалено из закладок", Toast.LENGTH_SHORT).show();
                            user.setFavorite(false);
                            setMenuItems();
                        }

                        @Override
                        public void onErrorResponse(String error) {}
                    });
                    return false;
                }
            });
        } else {
            if (menu != null) {
                menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setTitle("Добавить в закладки");
                menu.getItem(MENU_ITEM_ADD_TO_FAVORITE).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        new GetDataFromVK().setReqParam("fave.addUser", param, new GetDataFromVK.GetResponseInterface() {
                            @Override
                            public void getResponseVK(VKResponse response) {
                                Toast.makeText(getApplicationContext(), "Добавлено в закладки", Toast.LENGTH_SHORT).show();
                                user.setFavorite(true);
                                setMenuItems();
                            }

                            @Override
                            public void onErrorResponse(String error) {
                            }
                        });
                        return false;
                    }
                });
            }
        }
        // The ban item applies only to other users' pages. On one's own page it is removed, which
        // shifts the avatar item to position 3.
        if (!user.getId().equals(SharedHelper.getString("ownerId", ""))) {
            if (user.isBlacklisted()) {
                // Returns early if the menu is missing, leaving the other items as they were set
                // above.
                if (menu == null || menu.getItem(MENU_ITEM_BAN) == null) return;
                menu.getItem(MENU_ITEM_BAN).setTitle("Разблокировать");
                menu.getItem(MENU_ITEM_BAN).setOnMenuItemClickListener(menuItem -> {
                    new GetDataFromVK().setReqParam("account.unbanUser", param, new GetDataFromVK.GetResponseInterface() {
                        @Override
                        public void getResponseVK(VKResponse response) {
                            Toast.makeText(getApplicationContext(), "Разблокирован", Toast.LENGTH_SHORT).show();
                            user.setBlacklisted(false);
                            setMenuItems();
                        }

                        @Override
                        public void onErrorResponse(String error) {
                        }
                    });
                    return false;
                });
            } else {
                if (menu != null) {
                    menu.getItem(MENU_ITEM_BAN).setTitle("Заблокировать");
                    menu.getItem(MENU_ITEM_BAN).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            new GetDataFromVK().setReqParam("account.banUser", param, new GetDataFromVK.GetResponseInterface() {
                                @Override
                                public void getResponseVK(VKResponse response) {
                                    Toast.makeText(getApplicationContext(), "Заблокирован", Toast.LENGTH_SHORT).show();
                                    user.setBlacklisted(true);
                                    setMenuItems();
                                }

                                @Override
                                public void onErrorResponse(String error) {
                                }
                            });
                            return false;
                        }
                    });
                }
            }
        } else {
            if (menu != null)
                menu.removeItem(MENU_ITEM_BAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 999 reloads the wall from the start. Result 838 reloads the profile and the
        // account data.
        if (requestCode == Variables.NEW_POST_RESULT && resultCode == Variables.NEW_POST_RESULT) {
            getData(0);
        } else if (requestCode == 999 && resultCode == Variables.NEW_USER_PAGE_RESULT) {
            getUserData(ownerId);
            setAccountData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button opens MainActivity when this page is the only activity in its task, so
            // leaving does not close the app; otherwise it just finishes.
            case android.R.id.home:
                if (isLastActivityAtStack()) {
                    Intent mainActivityIntent = new Intent(this, MainActivity.class);
                    startActivity(mainActivityIntent);
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isLastActivityAtStack() {
        ActivityManager.RunningTaskInfo taskInfo;
        ActivityManager activityService = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
        boolean lastActivityAtStack = false;
        try {
            // Looks at the top running task and checks whether it holds just one activity and that
            // activity is this class.
            taskInfo = activityService.getRunningTasks(10).get(0);
            lastActivityAtStack = taskInfo.numActivities == 1 && taskInfo.topActivity.getClassName().equals(this.getClass().getName());
        } catch (SecurityException e) {
            Timber.e(e);
            // If the task list cannot be read, the page is treated as the last activity, so the up
            // button opens MainActivity.
            lastActivityAtStack = true;
        }
        return lastActivityAtStack;
    }

    private void showProgressBar() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

}
