/*
 * Hosts the app's navigation drawer and swaps the content fragment in a single frame, using the
 * launch intent, drawer taps, back presses and activity results to decide what to show. During
 * onCreate it migrates old accounts once, registers push settings and builds the drawer and
 * header. While the activity is in the foreground it polls notification counters every 15 seconds
 * and listens for long-poll broadcasts, and both feed the drawer badges. Each content swap goes
 * through a 300 ms delayed transaction and then refreshes the header with a new profile request.
 * pendingConversationAction carries a forwarded attachment from onActivityResult to onResume.
 */
package com.application.vfeed.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.notificationcounter.NotificationCounter;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.util.HideNavigationViewScrollBar;
import com.application.vfeed.firebase.PushSettings;
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsFragment;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.change_account.ChangeAccountFragment;
import com.application.vfeed.section.communities.GroupsPagerFragment;
import com.application.vfeed.section.docs.DocsFragment;
import com.application.vfeed.section.favorites.FavePagerFragment;
import com.application.vfeed.section.friends.FragmentFriendsPager;
import com.application.vfeed.section.messenger.longpoll.LongPollAct;
import com.application.vfeed.section.messenger.longpoll.LongPollBroadcastReceiver;
import com.application.vfeed.section.music.MusicPagerFragment;
import com.application.vfeed.section.newsFeed.NewsFeedFragment;
import com.application.vfeed.section.photo.PhotoPagerFragment;
import com.application.vfeed.section.reply.ReplyFragment;
import com.application.vfeed.section.reply.ReplyPagerFragment;
import com.application.vfeed.section.settings.SettingsFragment;
import com.application.vfeed.section.settings.SettingsOnlineActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.section.video.VideoMainFragment;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.AccessTokenConverter;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.cropImage.CropImage;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.exceptions.RealmError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Value of the "fragment" intent extra that initUI maps to ReplyFragment; every other extra
     * value in that switch is matched as a literal.
     */
    private final String FRAGMENT_LIKE = "Like";

    /**
     * Shared by every path that swaps the content fragment; each path begins a new transaction on
     * it and commits it straight away, so it only ever holds the latest one.
     */
    private FragmentTransaction fTrans;
    private ActionBarDrawerToggle toggle;
    /**
     * Compared with the result code, not the request code, in onActivityResult; on a match the
     * returned extras are read as a forwarded attachment.
     */
    private final int FWD_MESSAGE = 991;
    private View headerMenu;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    private TextView textViewOnlineStatus;
    /**
     * Filled from the users.get response in setMenuTitle, and updated again on each later call.
     */
    private User mainUser = new User();
    /**
     * Hand-off from onActivityResult to onResume: 0 means nothing pending, 1 means open
     * conversations with attachmentModel, and 2 means open conversations with empty arguments.
     * onResume sets it back to 0 after acting.
     */
    private int pendingConversationAction;
    private DrawerLayout drawer;
    /**
     * Last drawer slide offset. Comparing each new offset with it tells the listener whether the
     * drawer is opening or closing.
     */
    private float slideOffsetValue = 0;
    private AttachmentModel attachmentModel;
    /**
     * Handle for the polling started in onResume; disposed in onPause, so polling runs only
     * between those two callbacks.
     */
    private Disposable notificationCounterTimer;
    @Inject
    AccessToken accessToken;
    @Inject
    Repo repo;
    /**
     * Created and registered by initLongPoolListener on resume; unregistered and set to null by
     * stopLongPollListener on pause and destroy.
     */
    private LongPollBroadcastReceiver longPollBroadcastReceiver;

    private String[] scope = new String[]{"audio", "messages", "friends",
            "wall", "video", "offline", "docs", "groups", "photos",
            "notifications", "status"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Binding has to come before initMenu and initUI, because both read navigationView.
        ButterKnife.bind(this);

        // Injection fills accessToken and repo, which the account migration and push-settings
        // request below both need.
        VKinit.getAppComponent().inject(this);

        // One-time account migration. When old accounts exist, each is re-added through the repo
        // on the io scheduler and any failure is only logged. When none exist, a dialog flag is
        // raised instead, but only if an owner id is already stored.
        if (AccessTokenConverter.isNeedAccountsUpdate(this)) {

            List<AccessTokenConverter.AccountModel> oldAccounts =
                    AccessTokenConverter.getOldAccounts(this);

            if (oldAccounts == null || oldAccounts.isEmpty()) {

                if (SharedHelper.getString("ownerId", "") != null && !SharedHelper.getString("ownerId", "").isEmpty()) {
                    AccessTokenConverter.setNeedShowDialog(this, true);
                }

            } else {
                for (AccessTokenConverter.AccountModel oldmodel : oldAccounts) {
                    getCompositeDisposable().add(repo.addNewAccount(oldmodel.accessToken,
                            oldmodel.userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(addNewAccountResult -> {
                            }, Timber::e));
                }
            }

        }

        // Cleared in every case, so the migration above runs at most once, even when re-adding
        // accounts fails.
        AccessTokenConverter.setNeedAccountsUpdateFalse(this);

        // initMenu has to run before initUI. The delayed fragment swap started by initUI calls
        // setMenuTitle, and its account click listener closes the drawer that initMenu assigns.
        initMenu();
        initUI();

        new PushSettings().register(this);

        try {
            // The stored owner id is parsed as an int, for example "12345" gives 12345, with "0"
            // as the default when nothing is stored. A non-numeric value throws
            // NumberFormatException, which the catch below logs, and the push-settings request is
            // then skipped.
            int user_id = Integer.valueOf(SharedHelper.getString("ownerId", "0"));
            String deviceId = Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            getCompositeDisposable().add(repo
                    .getPushSettingsAndConversationsList(deviceId, accessToken.getCurrentUserToken(),
                            user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(pushSettingsResult -> {}, Timber::e));
        } catch (Exception | RealmError e) {
            Timber.e(e);
        }

        // Started on every creation of the activity and run on the computation scheduler; nothing
        // on the main thread waits for it.
        getCompositeDisposable().add(repo.cleanMessagesDB()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is requested again on every resume, so the header name, photo and online
        // text follow the latest response.
        setMenuTitle();
        // Paired with stopLongPollListener in onPause, so a fresh receiver is registered on each
        // return to the foreground.
        initLongPoolListener();
        // For example, a forward result sets the value to 1 in onActivityResult, and then this
        // resume opens conversations with the attachment and resets it to 0.
        if (pendingConversationAction == 1) {
            Fragment mFragment = new ConversationsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("attachmentModel", attachmentModel);
            mFragment.setArguments(bundle);
            fTrans = getSupportFragmentManager().beginTransaction();
            fTrans.replace(R.id.frame_layout, mFragment);
            fTrans.commit();
            pendingConversationAction = 0;
        }
        // Because the branch above has already reset the value to 0, at most one of these two
        // branches runs in a single resume.
        if (pendingConversationAction == 2) {
            Fragment mFragment = new ConversationsFragment();
            Bundle bundle = new Bundle();
            mFragment.setArguments(bundle);
            fTrans = getSupportFragmentManager().beginTransaction();
            fTrans.replace(R.id.frame_layout, mFragment);
            fTrans.commit();
            pendingConversationAction = 0;
        }

        // A new interval starts on each resume, since onPause disposed the previous one.
        startNotificationCounterTimer();

        // Online mode 2 starts OnlineService; any other mode value stops it.
        if (SettingsShared.getOnlineMode() == 2) {
            OnlineService.create(this);
        }
        else{
            OnlineService.stop(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopNotificationCounterTimer();
        stopLongPollListener();
    }

    public void openDrawerMenu() {
        // drawer is assigned in initMenu during onCreate; before that, this call does nothing.
        if (drawer == null) return;
        drawer.openDrawer(Gravity.START);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onPause has already run, the receiver is null here and the call does nothing.
        stopLongPollListener();
    }

    public void stopNotificationCounterTimer() {
        // Disposing stops new ticks; counter requests already started were handed to
        // registerSubscription on each tick.
        if (notificationCounterTimer != null) notificationCounterTimer.dispose();
    }

    public void startNotificationCounterTimer() {
        // interval(0, 15) ticks at once and then every 15 s, at 0, 15, 30 s and so on. Each tick
        // starts a new counters request, and its result is delivered on the main thread because it
        // updates views.
        notificationCounterTimer = Observable.interval(0, 15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    registerSubscription(repo.getNotificationCounters(accessToken.getCurrentUserToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(notificationCounter -> {
                                setNotifiRoundVisibility(notificationCounter);
                            }, Timber::e));
                }, Timber::e);
    }

    private void setNotifiRoundVisibility(NotificationCounter counter) {
        Intent intent = new Intent();

        // Broadcast with a default category; the flag is true only when the message count is above
        // 0, for example 3 gives true and 0 gives false.
        intent.setAction("INTENT_NOTIFY_RECEIVER");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("IS_NOTIFICATION_VISIBLE", counter.getMessages() > 0);
        sendBroadcast(intent);

        setMenuCounter(counter);

    }

    private void setMenuCounter(NotificationCounter counter) {
        // Each counter drives one drawer badge. An online value of 0 counts as offline, and a null
        // last_seen passes 0, so setOnlineStatus shows the plain offline text.
        this.setItemMenuCount(R.id.messages, counter.getMessages());
        this.setItemMenuCount(R.id.friends, counter.getFriends());
        this.setItemMenuCount(R.id.groups, counter.getGroups());
        this.setItemMenuCount(R.id.reply, counter.getNotifications());
        this.setOnlineStatus(textViewOnlineStatus,
                counter.getOnline() == 0,
                counter.getLast_seen() != null ? counter.getLast_seen().getTime() : 0);
    }

    private void setItemMenuCount(int resid, int count) {
        // The badge is the TextView with id text inside the menu item's action view, so each item
        // passed here needs an action view containing that id.
        TextView tv = (TextView) navigationView.getMenu().findItem(resid).getActionView().findViewById(R.id.text);

        tv.setText(String.valueOf(CheckBigNumbers.change(count)));
        // A count of 0 or less hides the badge; 5, for example, shows it.
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // Only night mode replaces the badge background; otherwise the layout's own background is
        // kept.
        if (DisplayMetrics.isNightMode()) {
            tv.setBackground(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.menu_counter_dark));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data has to carry extras with a serializable attachmentModel when this result code
        // arrives.
        if (resultCode == FWD_MESSAGE) {
            pendingConversationAction = 1;
            attachmentModel = (AttachmentModel) data.getExtras().getSerializable("attachmentModel");
        } else {
            // A later result that is not a forward, arriving while a forward is still pending,
            // downgrades it to 2, so onResume opens conversations without the attachment.
            if (pendingConversationAction == 1) {
                pendingConversationAction = 2;
            }
        }
        // Called after every result, whatever its code.
        initPlayerView();
    }

    public void initMenu() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation icon to the drawer; the overridden slide
        // callback also recolours the status bar.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // For example, offsets 0.3 and then 0.6 each exceed the stored value, so the
                // status bar gets the dark colour and the stored value follows.
                if (slideOffset > slideOffsetValue) {//открывается
                    setStatusBarColor(R.color.status_bar_dark);
                    slideOffsetValue = slideOffset;
                }

                // For example, 0.6 followed by 0.4 picks the night or primary colour. An offset of
                // 0 always takes this branch, even when the stored value is also 0.
                if (slideOffset < slideOffsetValue || slideOffset == 0.0f) {//закрывается
                    int resid = DisplayMetrics.isNightMode() ? R.color.night_mode_status_bar :
                            R.color.colorPrimaryDark;
                    setStatusBarColor(resid);
                    slideOffsetValue = slideOffset;
                }
            }

        };
        drawer.addDrawerListener(toggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        setNavigateTextColorNightMode(navigationView);
    }

    private void initUI() {

        // Header at index 0; its views are read later by setMenuTitle and by the online-status
        // updates.
        headerMenu = navigationView.getHeaderView(0);
        textViewOnlineStatus = headerMenu.findViewById(R.id.online);
        Intent intent = getIntent();
        String dest;
        // A "fragment" value not listed below matches no case, so no fragment is scheduled on this
        // path.
        if (intent.getStringExtra("fragment") != null) {
            switch (intent.getStringExtra("fragment")) {
                case "fragment_message":
                    fragmentInit(new ConversationsFragment(), null);
                    break;
                case FRAGMENT_LIKE:
                    fragmentInit(new ReplyFragment(), null);
                    break;
                case "fragment_music":
                    fragmentInit(new MusicPagerFragment(), null);
                    break;
                case "fragmentVideo":
                    fragmentInit(new VideoMainFragment(), null);
                    break;
                case "fragment_dialog":
                    fragmentInit(new ConversationsFragment(), null);
                    break;
                case "fragment_newsfeed":
                    fragmentInit(new NewsFeedFragment(), null);
                    break;
                case "fragment_groups":
                    fragmentInit(new GroupsPagerFragment(), null);
                    break;
                case "fragment_reply":
                    fragmentInit(new ReplyPagerFragment(), null);
                    break;
                case "Friends":
                    // The ownerId extra becomes dest, and setFragmentTimer stores it under "id";
                    // if the extra is absent, dest is null and the fragment gets no arguments.
                    dest = intent.getStringExtra("ownerId");
                    fragmentInit(new FragmentFriendsPager(), dest);
                    break;
                case "Photos_all":
                    fragmentInit(new PhotoPagerFragment(), null);
                    break;
                case "fragment_docs":
                    fragmentInit(new DocsFragment(), null);
                    break;
                case "fragment_favorites":
                    fragmentInit(new FavePagerFragment(), null);
                    break;
                case "fragment_settings":
                    fragmentInit(new SettingsFragment(), null);
                    break;
                case "change_account_fragment":
                    // A login extra of true makes dest non-null, so the fragment receives an "id"
                    // argument; false leaves it without arguments.
                    dest = getIntent().getBooleanExtra("login", false) ? "" : null;
                    fragmentInit(new ChangeAccountFragment(), dest);
                    break;
            }
        } else {
            // The shared-text path commits right away instead of going through the delayed helper,
            // and passes the text on under the same key.
            if (getIntent().getStringExtra("actionTextSend") != null) {
                Fragment mFragment;
                mFragment = new ConversationsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("actionTextSend", getIntent().getStringExtra("actionTextSend"));
                mFragment.setArguments(bundle);
                fTrans = getSupportFragmentManager().beginTransaction();
                fTrans.replace(R.id.frame_layout, mFragment);
                try {
                    // commit throws IllegalStateException once the activity state has been saved,
                    // so it is guarded by the finishing check and the catch.
                    if (!isFinishing()) fTrans.commit();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
                setMenuTitle();
                initPlayerView();
            } else {
                // Without any routing extra, the news feed is the default content.
                fragmentInit(new NewsFeedFragment(), null);
            }
        }
    }

    /**
     * Posts the swap 300 ms later on the Handler's looper. Several calls inside that window run in
     * the order they were posted, so the last fragment posted ends up shown. The finishing check
     * skips the swap if the activity started closing during the wait.
     */
    private void setFragmentTimer(final Fragment fragment, final String dest) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) return;
                // A null dest leaves the fragment's arguments untouched.
                if (dest != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dest);
                    fragment.setArguments(bundle);
                }
                fTrans = getSupportFragmentManager().beginTransaction();
                fTrans.replace(R.id.frame_layout, fragment);
                try {
                    if (!isFinishing()) fTrans.commit();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
                // After each swap the header is requested again and the player view is set up
                // again.
                setMenuTitle();
                initPlayerView();
            }
        }, 300);
    }

    private void fragmentInit(final Fragment fragment, final String dest) {
        setFragmentTimer(fragment, dest);
    }

    public void setMenuTitle() {

        // These listeners replace the ones set by earlier calls, so calling setMenuTitle
        // repeatedly does not stack click handlers.
        headerMenu.findViewById(R.id.ic_sidebar_accounts_view).setOnClickListener(v -> {
            fragmentInit(new ChangeAccountFragment(), null);
            drawer.closeDrawer(Gravity.START);
            setStatusBarColor(R.color.colorPrimaryDark);
        });

        headerMenu.findViewById(R.id.ic_sidebar_online_settings_view)
                .setOnClickListener(view -> startActivity(new Intent(MainActivity.this,
                        SettingsOnlineActivity.class)));

        headerMenu.findViewById(R.id.ic_sidebar_daymode_view)
                .setOnClickListener(v -> {
                    DisplayMetrics.changeNightMode();
                    // Starts a new MainActivity after the night-mode change, so a fresh instance
                    // builds its views again.
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                });

        // users.get without a user id returns the token owner's profile; only the first element of
        // the response array is read.
        VKRequest request = VKApi.users().get(VKParameters.from("fields",
                "photo_100, last_seen, crop_photo, online, screen_name, bdate, sex"));
        try {
            request.executeWithListener(new VKRequest.VKRequestListener() {

                @Override
                public void onComplete(VKResponse response) {
                    final TextView userNameView = headerMenu.findViewById(R.id.name);

                    userNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickMenuPhoto();
                        }
                    });

                    String userNameFirst = null;
                    String userNameLast = null;
                    String photoUrl100 = null;

                    boolean online = false;
                    String cropphotoUrl = null;
                    float cropPhotoYQuad = 0;

                    // Everything below runs in one try block. A missing required field such as id,
                    // photo_100 or first_name throws JSONException, which skips all the header
                    // image setup and leaves the locals at their defaults.
                    try {
                        SharedHelper.set("ownerId", response.json.getJSONArray
                                ("response").getJSONObject(0).getString("id"));

                        if (!response.json.getJSONArray
                                ("response").getJSONObject(0).isNull("bdate")) {
                            String bdate = response.json.getJSONArray
                                    ("response").getJSONObject(0).getString("bdate");
                            // The text after the last dot is parsed as the birth year and
                            // subtracted from the current year; a date with a year gives current
                            // year minus that year. A value with no dot, or an unparseable year,
                            // stores 0.
                            if (bdate.lastIndexOf(".") > 0) {
                                String substring = bdate.substring(bdate.lastIndexOf(".") + 1);
                                try {
                                    Calendar now = Calendar.getInstance();
                                    int age = now.get(Calendar.YEAR) - Integer.valueOf(substring);
                                    SharedHelper.set("owner_age", age);
                                } catch (Exception e) {
                                    Timber.e(e);
                                    SharedHelper.set("owner_age", 0);
                                }
                            } else {
                                SharedHelper.set("owner_age", 0);
                            }
                        } else {
                            SharedHelper.set("owner_age", 0);
                        }

                        SharedHelper.set("ownerPhoto", response.json.getJSONArray
                                ("response").getJSONObject(0).getString("photo_100"));

                        // "-" is stored when the profile has no screen name.
                        String screenName = "-";
                        if (!response.json.getJSONArray
                                ("response").getJSONObject(0).isNull("screen_name")) {
                            screenName = response.json.getJSONArray
                                    ("response").getJSONObject(0).getString("screen_name");
                        }

                        SharedHelper.set("screen_name", screenName);

                        JSONArray array = response.json.getJSONArray
                                ("response");

                        if (array.length() > 0) {
                            userNameFirst = array.getJSONObject(0).getString("first_name");
                            userNameLast = array.getJSONObject(0).getString("last_name");
                            SharedHelper.set("ownerName", userNameFirst
                                    + " " + userNameLast);

                            photoUrl100 = array.getJSONObject(0).getString("photo_100");

                            // The crop photo is used only when crop_photo, its photo and photo_604
                            // are all present. The crop's y is then read with no presence check,
                            // so a crop_photo without crop throws JSONException.
                            if (!array.getJSONObject(0).isNull("crop_photo") &&
                                    !array.getJSONObject(0).getJSONObject("crop_photo")
                                            .isNull("photo") &&
                                    !array.getJSONObject(0).getJSONObject("crop_photo")
                                            .getJSONObject("photo").isNull("photo_604")) {
                                cropphotoUrl = array.getJSONObject(0).getJSONObject("crop_photo")
                                        .getJSONObject("photo")
                                        .getString("photo_604");

                                cropPhotoYQuad = (float) array.getJSONObject(0).getJSONObject("crop_photo")
                                        .getJSONObject("crop")
                                        .getDouble("y");

                                SharedHelper.set("cropPhoto", cropphotoUrl);
                                SharedHelper.set("cropPhotoY", cropPhotoYQuad);
                            }

                            // getString turns a numeric 1 into "1" as well, so both string and
                            // number forms of the flag match.
                            if (!array.getJSONObject(0).isNull("online") &&
                                    array.getJSONObject(0).getString("online").equals("1")) {
                                online = true;
                            }
                        }

                        ImageView imageViewMenuPhoto = headerMenu.findViewById(R.id.imageViewMenuPhoto);
                        ImageView backgroundUserImage = headerMenu.findViewById(R.id.background_user_image);

                        // The round photo card starts hidden, and each branch below decides
                        // whether to show it.
                        headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.GONE);

                        // File path of the custom menu background image, read from preferences.
                        String oldImage = SharedHelper.getString("menuImageBackground", "");

                        NavigationView nav_view = findViewById(R.id.nav_view);

                        new HideNavigationViewScrollBar(nav_view);
                        setNavigateTextColorNightMode(navigationView);

                        // There are three header styles, checked in this order: a custom
                        // background takes precedence, then the big crop image if it is enabled
                        // and a crop URL was found, and otherwise a blurred avatar.
                        if (SettingsShared.isMenuCustomBackground()) {

                            backgroundUserImage.setImageBitmap(null);

                            headerMenu.findViewById(R.id.background_user_image_tint).setVisibility(View.VISIBLE);
                            headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.VISIBLE);

                            View main_Layout = headerMenu.findViewById(R.id.main_layout);
                            main_Layout.setBackgroundColor(getResources().getColor(R.color.transparent));

                            View nav_viewById = findViewById(R.id.nav_view);
                            nav_viewById.setBackgroundColor(getResources().getColor(R.color.blackAlpha));
                            ImageView menuBackgroundById = findViewById(R.id.bar_background);
                            menuBackgroundById.setVisibility(View.VISIBLE);

                            imageViewMenuPhoto.setTag(null);
                            // Picasso keeps only a weak reference to a Target, so the target is
                            // stored as the view tag to keep it alive until loading ends; clearing
                            // the tag just above drops any earlier target.
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // The bitmap can arrive after the activity has started
                                    // finishing, and then it is ignored.
                                    if (isFinishing()) return;
                                    imageViewMenuPhoto.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            };
                            Picasso.get().load(photoUrl100).into(target);
                            imageViewMenuPhoto.setTag(target);

                            imageViewMenuPhoto.setOnClickListener(v -> clickMenuPhoto());

                            try {
                                Picasso.get().load(new File(oldImage)).into(menuBackgroundById);
                            } catch (RealmError e) {
                                Timber.e(e);
                            }

                        } else if (SettingsShared.isMenuBigImage() && cropphotoUrl != null) {
                            backgroundUserImage.setImageBitmap(null);

                            // Effectively final copies are needed so the lambda below can capture
                            // them.
                            String finalCropphotoUrl = cropphotoUrl;
                            float finalCropPhotoYQuad = cropPhotoYQuad;
                            registerSubscription(repo
                                    .getSavedUserImage(cropphotoUrl)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(bitmap -> {
                                        if (isFinishing()) return;
                                        // A width of 1 is handled as if no saved image were
                                        // present: CropImage builds the image from the crop URL
                                        // and stored y and sets it on the background. Any other
                                        // bitmap is used directly.
                                        if (bitmap.getWidth() == 1) {
                                            CropImage.getCroppedImage
                                                    (getCompositeDisposable(),
                                                            repo, finalCropphotoUrl,
                                                            finalCropPhotoYQuad, backgroundUserImage::setImageBitmap);
                                        } else {
                                            backgroundUserImage.setImageBitmap(bitmap);
                                        }

                                        headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.GONE);
                                        headerMenu.findViewById(R.id.background_user_image_tint).setVisibility(View.VISIBLE);

                                        backgroundUserImage.setOnClickListener(v -> clickMenuPhoto());
                                    }, Timber::e));
                        } else {
                            // Default style: visible round avatar, with the background filled from
                            // the same photo once it loads.
                            headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.VISIBLE);
                            backgroundUserImage.setImageBitmap(null);
                            imageViewMenuPhoto.setTag(null);

                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    if (isFinishing()) return;
                                    // A blurred, grey-tinted copy of the avatar fills the
                                    // background asynchronously, while the sharp bitmap goes into
                                    // the round photo.
                                    Blurry.with(DisplayMetrics.getContext())
                                            .color(Color.argb(66, 120, 120, 120))
                                            .async()
                                            .from(bitmap)
                                            .into(backgroundUserImage);

                                    imageViewMenuPhoto.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            };
                            Picasso.get().load(photoUrl100).into(target);
                            imageViewMenuPhoto.setTag(target);

                            imageViewMenuPhoto.setOnClickListener(v -> clickMenuPhoto());
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }

                    // Runs even after a JSONException, so these fields can receive null.
                    mainUser.setFirstName(userNameFirst);
                    mainUser.setLastName(userNameLast);
                    mainUser.setPhoto100(photoUrl100);
                    mainUser.setOffline(!online);
                    userNameView.setText(userNameFirst + " " + userNameLast);

                    long timeStamp = 0;
                    // A missing last_seen or time throws; the exception is logged and the
                    // timestamp stays 0, which shows the plain offline text.
                    try {
                        timeStamp = response.json.getJSONArray
                                ("response").getJSONObject(0).getJSONObject("last_seen")
                                .getLong("time");
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                    setOnlineStatus(textViewOnlineStatus, !online, timeStamp);

                    getAccountInfo();
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
        // The request is handed to the inherited registerSubscription after it has been started.
        registerSubscription(request);
    }

    /**
     * When online, the text is "online" whatever the timestamp. When offline, a timestamp of 0
     * gives "offline", and any other value gives a fixed prefix followed by TimeFormatter's
     * feed-style time.
     */
    private void setOnlineStatus(TextView textViewOnlineStatus, boolean offline, long last_seen) {
        if (!offline) {
            textViewOnlineStatus.setText("online");
        } else {
            if (last_seen == 0) {
                textViewOnlineStatus.setText("offline");
            } else {
                TimeFormatter formatter = new TimeFormatter(last_seen);
                textViewOnlineStatus.setText("был в сети " + formatter.getTimeStringFeed());
            }
        }

    }

    private void getAccountInfo() {
    }


    private void clickMenuPhoto() {
        // Clicks do nothing until an owner id has been stored, for example by the first profile
        // response.
        if (SharedHelper.getString("ownerId", "").length() > 0) {
            new ClickUser(this, SharedHelper.getString("ownerId", ""));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            setStatusBarColor(DisplayMetrics.isNightMode() ? R.color.black : R.color.colorPrimaryDark);
        } else {
            // For example, if MainActivity is alone in its task and shows Friends, back switches
            // to the feed; if it already shows the feed, back falls through to the default
            // behaviour.
            if (isLastActivityAtStack() && !isNewsFeedActive()) {
                fragmentInit(new NewsFeedFragment(), null);
            } else {
                super.onBackPressed();
            }
        }
    }

    private boolean isNewsFeedActive() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return fragmentById instanceof NewsFeedFragment;
    }

    /**
     * Only the first of up to 10 running tasks is checked: it must hold exactly one activity, with
     * this class on top. A SecurityException returns true, so back then acts as if this were the
     * last activity.
     */
    private boolean isLastActivityAtStack() {
        boolean lastActivityAtStack = false;

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(10);
            if (runningTaskInfos.get(0).numActivities == 1 && runningTaskInfos.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                lastActivityAtStack = true;
            }
        } catch (SecurityException e) {
            Timber.e(e);
            return true;
        }

        return lastActivityAtStack;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The drawer closes at once, while the fragment swap follows 300 ms later through
        // fragmentInit.
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.news_feed:
                fragmentInit(new NewsFeedFragment(), null);
                break;
            case R.id.friends:
                fragmentInit(new FragmentFriendsPager(), null);
                break;
            case R.id.groups:
                fragmentInit(new GroupsPagerFragment(), null);
                break;
            case R.id.messages:
                fragmentInit(new ConversationsFragment(), null);
                break;
            case R.id.photo:
                fragmentInit(new PhotoPagerFragment(), null);
                break;
            case R.id.video:
                fragmentInit(new VideoMainFragment(), null);
                break;
            case R.id.music:
                fragmentInit(new MusicPagerFragment(), null);
                break;
            case R.id.docs:
                fragmentInit(new DocsFragment(), null);
                break;
            case R.id.reply:
                fragmentInit(new ReplyPagerFragment(), null);
                break;
            case R.id.liked:
                fragmentInit(new FavePagerFragment(), null);
                break;
            case R.id.settings:
                fragmentInit(new SettingsFragment(), null);
                break;
        }

        // Returning true tells NavigationView to show the item as selected; ids not listed in the
        // switch change nothing but still return true.
        setStatusBarColor(DisplayMetrics.isNightMode() ? R.color.black : R.color.colorPrimaryDark);
        return true;
    }

    private void setStatusBarColor(int color) {
        // Only on API 21 and above; on older versions the status bar is left as it is. The
        // argument is a colour resource id, resolved through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    private static ArrayList<String> preparingScopeList(String... permissions) {
        String[] tempPermissions = permissions;
        if (permissions == null) tempPermissions = new String[0];
        ArrayList<String> permissionArray = new ArrayList<>(Arrays.asList(tempPermissions));

        if (!permissionArray.contains("offline")) permissionArray.add("offline");
        return permissionArray;
    }

    /**
     * Saved and restored with the instance state under the key "123", built by concatenating 123
     * with an empty string.
     */
    public int newsFeedPosition = 0;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same key that onSaveInstanceState writes.
        newsFeedPosition = savedInstanceState.getInt(123 + "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(123 + "", newsFeedPosition);
        super.onSaveInstanceState(outState);
    }


    /**
     * The callbacks are cleared and the receiver unregistered before the reference is dropped, so
     * no old receiver stays registered. The next initLongPoolListener creates and registers a new
     * receiver.
     */
    private void stopLongPollListener() {
        if (longPollBroadcastReceiver != null) {
            longPollBroadcastReceiver.getMessagesResult(null);
            longPollBroadcastReceiver.getConversationResult(null);
            // If registerReceiver failed earlier, unregistering throws; the exception is only
            // logged, so the reference is still dropped below.
            try {
                unregisterReceiver(longPollBroadcastReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
            longPollBroadcastReceiver = null;
        }
    }

    private void initLongPoolListener() {

        // A resume that happens while the activity is finishing registers nothing.
        if (isFinishing()) return;

        // A receiver is created and registered only when none is held, so there is at most one at
        // a time.
        if (longPollBroadcastReceiver == null) {
            longPollBroadcastReceiver = new LongPollBroadcastReceiver();

            IntentFilter intentFilter = new IntentFilter("LONGPOLL_MENU_COUNT");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

            try {
                registerReceiver(longPollBroadcastReceiver, intentFilter);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // The callback is installed again on every call, replacing the previous one on the same
        // receiver.
        longPollBroadcastReceiver.getConversationResult((conversationsResult, longPollMessages, typing,
                                                         voice, status) -> {
                    if (isFinishing()) return;

                    for (LongPollAct longPollMessage : longPollMessages) {
                        // Only events with code 80 update the messages badge; when a batch holds
                        // several, the count from the last one stays shown.
                        if (longPollMessage.getCode() == 80) {
                            setItemMenuCount(R.id.messages, longPollMessage.getCount());
                        }
                    }
                }
        );
    }

}
