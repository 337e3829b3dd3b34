/*
 * Base activity for screens with the left navigation drawer. initSlideMenu needs a layout that
 * already holds drawer_layout and nav_view; it wires the drawer, fills the header with the account
 * name, photo and background, and sets up the toolbar. While the activity is resumed, a 15-second
 * timer asks the injected Repo for notification counters and writes them into the menu item badges
 * and the header's online line. Drawer slides, back presses and menu choices switch the status bar
 * between a dark colour and the stored day or night colour. Menu choices open MainActivity with a
 * fragment name extra.
 */
package com.application.vfeed.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.notificationcounter.NotificationCounter;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.util.HideNavigationViewScrollBar;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.messenger.messenger.util.SlideMenuListener;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.cropImage.CropImage;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import timber.log.Timber;

/**
 * Acts as its own NavigationView item listener. Most drawer fields stay null until addMenu runs,
 * so any method that touches navigationView or headerMenu needs addMenu to have run first.
 */
public class SlideMenuActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private FragmentTransaction fTrans;
    private NavigationView navigationView;
    /**
     * Offset from the previous onDrawerSlide call; comparing the new offset against it tells
     * whether the drawer is opening or closing.
     */
    private float slideOffsetValue = 0;
    private TextView textViewOnlineStatus;
    /**
     * These are colour resource ids, not colour values, because setStatusBarColor resolves them
     * with ContextCompat.getColor; addMenu stores them.
     */
    private int colorStatusBarDay;
    private int colorStatusBarNight;
    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;
    private View headerMenu;
    /**
     * Live only between onResume and onPause; each resume creates a new one.
     */
    private Disposable notificationCounterTimer;
    /**
     * Optional; when set, it is told open or close on every drawer slide.
     */
    private SlideMenuListener slideMenuListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills repo and accessToken. Both are null before this call, and the counter timer
        // started in onResume uses them.
        VKinit.getAppComponent().inject(this);
    }

    public Repo getRepo() {
        return repo;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The interval starts at 0, so counters load at once on every resume and then every 15
        // seconds.
        startNotificationCounterTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Disposing stops the ticks, so no new counter requests are sent while paused; requests
        // already registered by earlier ticks are not disposed here.
        if (notificationCounterTimer != null) {
            notificationCounterTimer.dispose();
        }
    }

    private void startNotificationCounterTimer() {
        // Ticks are emitted on the io scheduler and delivered on the main thread; an error from
        // the timer itself is only logged and ends it.
        notificationCounterTimer = Observable
                .interval(
                        0,
                        15,
                        TimeUnit.SECONDS
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::getNotificationCounter,
                        Timber::e
                );
    }

    /**
     * The tick value is ignored. Each tick sends a fresh request with the current user's token and
     * passes the resulting Disposable to registerSubscription.
     */
    private void getNotificationCounter(Long aLong) {
        registerSubscription(repo
                .getNotificationCounters(
                        accessToken.getCurrentUserToken()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setMenuCounter,
                        Timber::e
                )
        );

    }

    /**
     * Writes through navigationView and textViewOnlineStatus, so addMenu must have run first.
     */
    private void setMenuCounter(NotificationCounter notificationCounter) {
        setItemMenuCount(R.id.messages, notificationCounter.getMessages());
        setItemMenuCount(R.id.friends, notificationCounter.getFriends());
        setItemMenuCount(R.id.groups, notificationCounter.getGroups());
        setItemMenuCount(R.id.reply, notificationCounter.getNotifications());

        // An online value of 0 makes the flag true, which leads to offline or last-seen text; any
        // other value shows online. A missing last_seen is passed as 0, which selects plain
        // offline.
        setOnlineStatus(textViewOnlineStatus,
                notificationCounter.getOnline() == 0,
                notificationCounter.getLast_seen() != null ? notificationCounter.getLast_seen().getTime() : 0
        );
    }

    /**
     * Example: isOnline false gives online; isOnline true with time 0 gives offline; a nonzero
     * time appends TimeFormatter's feed string to the fixed prefix.
     */
    private void setOnlineStatus(TextView textViewOnlineStatus, boolean isOnline, long time) {
        if (!isOnline) {
            textViewOnlineStatus.setText("online");
        } else {
            if (time == 0) {
                textViewOnlineStatus.setText("offline");
            } else {
                textViewOnlineStatus.setText("был в сети " + new TimeFormatter(time).getTimeStringFeed());
            }
        }
    }

    /**
     * Each menu item must have an action view that contains a TextView with id text, or this
     * throws. The badge hides for a count of zero or less, but its text is still set.
     */
    private void setItemMenuCount(int menuID, int count) {
        View notificationsMenuItemView = navigationView.getMenu().findItem(menuID).getActionView();
        TextView textViewCount = notificationsMenuItemView.findViewById(R.id.text);

        textViewCount.setText(String.valueOf(CheckBigNumbers.change(count)));
        textViewCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Only the night branch changes the background; in day mode the badge keeps the drawable
        // from the layout.
        if (DisplayMetrics.isNightMode()) {
            textViewCount.setBackground(ContextCompat.getDrawable(
                    DisplayMetrics.getContext(),
                    R.drawable.menu_counter_dark
                    )
            );
        }
    }


    /**
     * The home arrow closes this activity rather than opening the drawer; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // back-навигация по тулбару
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * addMenu must come first, because setAccountData reads headerMenu and navigationView, which
     * addMenu assigns.
     */
    public void initSlideMenu(final int colorStatusBarDay, final int colorStatusBarNight) {
        addMenu(colorStatusBarDay, colorStatusBarNight);
        setAccountData();
        setToolbar();
    }

    /**
     * Screens are opened by starting MainActivity with the fragment extra naming which one to
     * show; this activity is not finished.
     */
    private void fragmentInit(String fragmentName) {
        Intent fragmentIntent = new Intent(getApplicationContext(), MainActivity.class);
        fragmentIntent.putExtra("fragment", fragmentName);
        startActivity(fragmentIntent);
    }

    /**
     * Picks one of three header styles from the settings. A custom background takes priority, then
     * the big cropped image if a crop link is saved, otherwise the blurred owner photo. The name,
     * photo link, crop link and crop Y come from SharedHelper.
     */
    public void setAccountData() {
        String ownerName = SharedHelper.getString("ownerName", "");
        String ownerPhoto = SharedHelper.getString("ownerPhoto", "");

        // The null default means a missing crop link skips the big-image branch even when that
        // setting is on.
        final String cropPhotoRawLink = SharedHelper.getString("cropPhoto", null);
        final float cropPhotoY = SharedHelper.getFloat("cropPhotoY", 0);

        ImageView imageViewMenuPhoto = headerMenu.findViewById(R.id.imageViewMenuPhoto);
        ImageView imageViewMenuBackground = headerMenu.findViewById(R.id.background_user_image);

        String backgroundMenuImagePath = SharedHelper.getString("menuImageBackground", "");
        new HideNavigationViewScrollBar((NavigationView) findViewById(R.id.nav_view));

        setNavigateTextColorNightMode(navigationView);
        // Custom style: the photo card is shown over a transparent header, and the drawer gets a
        // translucent black background. The image stored at menuImageBackground is loaded from a
        // file into bar_background.
        if (SettingsShared.isMenuCustomBackground()) {
            imageViewMenuBackground.setImageBitmap(null);
            headerMenu.findViewById(R.id.background_user_image_tint).setVisibility(View.VISIBLE);
            headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.VISIBLE);
            headerMenu.findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
            findViewById(R.id.nav_view).setBackgroundColor(getResources().getColor(R.color.blackAlpha));
            ImageView background_image = findViewById(R.id.bar_background);
            background_image.setVisibility(View.VISIBLE);

            // Clearing the old tag first drops the reference to a target from an earlier call.
            imageViewMenuPhoto.setTag(null);
            // Picasso holds Target objects weakly, so each target is also kept as the view's tag
            // below to stay alive until the bitmap arrives.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Активити закрывается, картинку не ставим
                    if (isFinishing()) {
                        return;
                    }
                    imageViewMenuPhoto.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // The load starts only with a context and a non-empty photo link; the tag and click
            // handler are set either way.
            if (DisplayMetrics.getContext() != null && ownerPhoto != null && !ownerPhoto.isEmpty()) {
                Picasso.get().load(ownerPhoto).into(target);
            }
            imageViewMenuPhoto.setTag(target);
            imageViewMenuPhoto.setOnClickListener(v -> clickMenuPhoto());

            Picasso.get().load(new File(backgroundMenuImagePath)).into(background_image);
        } else if (SettingsShared.isMenuBigImage() && cropPhotoRawLink != null) {
            imageViewMenuBackground.setImageBitmap(null);
            registerSubscription(repo.getSavedUserImage(cropPhotoRawLink)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // Активити закрывается, картинку не ставим
                        if (isFinishing()) {
                            return;
                        }
                        // A bitmap only one pixel wide is not shown. Instead, CropImage builds the
                        // background from the raw link and the saved Y offset and hands it to
                        // setImageBitmap.
                        if (bitmap.getWidth() == 1) {
                            CropImage.getCroppedImage(
                                    getCompositeDisposable(),
                                    repo,
                                    cropPhotoRawLink,
                                    cropPhotoY,
                                    imageViewMenuBackground::setImageBitmap
                            );
                        } else {
                            imageViewMenuBackground.setImageBitmap(bitmap);
                        }

                        headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.GONE);
                        headerMenu.findViewById(R.id.background_user_image_tint).setVisibility(View.VISIBLE);
                        imageViewMenuBackground.setOnClickListener(v -> clickMenuPhoto());
                    }, Timber::e));
        } else {
            // Default style: the owner photo fills the round photo and, blurred under a grey
            // overlay with alpha 66, the header background.
            headerMenu.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.VISIBLE);
            imageViewMenuBackground.setImageBitmap(null);
            imageViewMenuPhoto.setTag(null);

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Активити закрывается, картинку не ставим
                    if (isFinishing()) {
                        return;
                    }
                    // Blurry works asynchronously and writes into the background view when it is
                    // done.
                    Blurry.with(DisplayMetrics.getContext())
                            .color(Color.argb(66, 120, 120, 120))
                            .async()
                            .from(bitmap)
                            .into(imageViewMenuBackground);
                    imageViewMenuPhoto.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Without a photo link, neither image is loaded and the photo gets no click handler,
            // although the name below still has one.
            if (ownerPhoto != null && !ownerPhoto.isEmpty()) {
                Picasso.get().load(ownerPhoto).into(target);
                imageViewMenuPhoto.setTag(target);
                imageViewMenuPhoto.setOnClickListener(v -> clickMenuPhoto());
            }
        }

        // The name is set and made clickable in all three styles.
        TextView name = headerMenu.findViewById(R.id.name);
        name.setOnClickListener(v -> clickMenuPhoto());
        name.setText(ownerName);
    }

    /**
     * Skipped when the layout has no toolbar.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // User and group pages keep their own toolbar colour in night mode.
            if (DisplayMetrics.isNightMode() && !(this instanceof UserPageActivity) && !(this instanceof GroupPageActivity)) {
                toolbar.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
            }
        }
    }

    /**
     * Must run after the layout is set, because every view is looked up by id. When the activity
     * is finishing or the drawer is missing, only the colour fields and the toggle are set,
     * leaving navigationView and headerMenu null.
     */
    public void addMenu(final int colorStatusBarDay, final int colorStatusBarNight) {
        this.colorStatusBarDay = colorStatusBarDay;
        this.colorStatusBarNight = colorStatusBarNight;
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, R.drawable.ic_ab_done, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Example: offsets 0.2 then 0.5 set the dark status bar and store 0.5. A following 0.4
            // is smaller, so the day or night colour comes back and 0.4 is stored. At offset 0 the
            // second check always restores the colour.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if (slideOffset > slideOffsetValue) {
                    setStatusBarColor(R.color.status_bar_dark);
                    slideOffsetValue = slideOffset;
                }

                if (slideOffset < slideOffsetValue || slideOffset == 0) {
                    int colorStatusBar = colorStatusBarDay;
                    if (DisplayMetrics.isNightMode()) {
                        colorStatusBar = colorStatusBarNight;
                    }

                    setStatusBarColor(colorStatusBar);
                    slideOffsetValue = slideOffset;
                }

                // The listener hears close only at offset 0 and open for every other offset, so
                // open is sent many times during one slide.
                if (slideMenuListener != null) {
                    if (slideOffset == 0) {
                        slideMenuListener.close();
                    } else {
                        slideMenuListener.open();
                    }
                }
            }
        };
        if (!isFinishing() && drawer != null && toggle != null) {
            drawer.addDrawerListener(toggle);
            // syncState makes the toggle's indicator match whether the drawer is currently open.
            toggle.syncState();

            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            // Header view 0 is the header that setAccountData, the counters and getHeaderMenu all
            // work through.
            headerMenu = navigationView.getHeaderView(0);

            textViewOnlineStatus = (TextView) headerMenu.findViewById(R.id.online);
            // The account switch opens the change-account screen and closes the drawer; the status
            // bar is reset to the day colour whatever the mode.
            headerMenu.findViewById(R.id.ic_sidebar_accounts_view).setOnClickListener(v -> {
                fragmentInit("change_account_fragment");
                drawer.closeDrawer(GravityCompat.START);
                setStatusBarColor(colorStatusBarDay);
            });

            // Flips the night mode setting and starts MainActivity; this activity itself is not
            // finished.
            headerMenu.findViewById(R.id.ic_sidebar_daymode_view).setOnClickListener(v -> {
                DisplayMetrics.changeNightMode();
                startActivity(new Intent(this, MainActivity.class));
            });

            // Messenger screens mark the messages item as checked.
            if (this instanceof MessengerActivity) {
                navigationView.setCheckedItem(R.id.messages);
            }

            if (DisplayMetrics.isNightMode()) {
                findViewById(R.id.nav_view).setBackgroundColor(ContextCompat.getColor(this, R.color.night_mode_left_menu_background));

                ImageView menuIcAccounts = headerMenu.findViewById(R.id.ic_sidebar_accounts);
                menuIcAccounts.setColorFilter(getResources().getColor(R.color.night_mode_white_text));

                ImageView menuIcDaymode = headerMenu.findViewById(R.id.ic_sidebar_daymode);
                menuIcDaymode.setColorFilter(getResources().getColor(R.color.night_mode_white_text));
            }

            setNavigateTextColorNightMode(navigationView);
        }
    }

    public void setSlideMenuListener(SlideMenuListener slideMenuListener) {
        this.slideMenuListener = slideMenuListener;
    }

    public View getHeaderMenu() {
        return headerMenu;
    }

    /**
     * Opens the owner's own profile through ClickUser; does nothing when no ownerId is stored.
     */
    public void clickMenuPhoto() {
        if (SharedHelper.getString("ownerId", "").length() > 0) {
            new ClickUser(this, SharedHelper.getString("ownerId", ""));
        }
    }

    /**
     * Closes the drawer at once, then after 400 ms opens the chosen screen on the main thread and
     * restores the day or night status bar colour. An id not in the switch only resets the colour.
     * Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {

        drawer.closeDrawer(GravityCompat.START);

        // The emitted 200 is never used; the Single only supplies the delay. It is added to the
        // composite disposable, so it is dropped if that is disposed before the delay ends.
        getCompositeDisposable().add(Single
                .just(200)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    switch (item.getItemId()) {
                        case R.id.messages:
                            fragmentInit("fragment_message");
                            break;

                        case R.id.news_feed:
                            fragmentInit("fragment_newsfeed");
                            break;

                        case R.id.friends:
                            fragmentInit("Friends");
                            break;

                        case R.id.reply:
                            fragmentInit("fragment_reply");
                            break;

                        case R.id.groups:
                            fragmentInit("fragment_groups");
                            break;

                        case R.id.photo:
                            fragmentInit("Photos_all");
                            break;

                        case R.id.video:
                            fragmentInit("fragmentVideo");
                            break;

                        case R.id.music:
                            fragmentInit("fragment_music");
                            break;

                        case R.id.docs:
                            fragmentInit("fragment_docs");
                            break;

                        case R.id.liked:
                            fragmentInit("fragment_favorites");
                            break;

                        case R.id.settings:
                            fragmentInit("fragment_settings");
                            break;
                    }

                    int colorStatusBar = colorStatusBarDay;
                    if (DisplayMetrics.isNightMode()) {
                        colorStatusBar = colorStatusBarNight;
                    }

                    setStatusBarColor(colorStatusBar);
                }, Timber::e));


        return true;
    }

    /**
     * color is a colour resource id and is resolved here; below API 21 this does nothing. The
     * system-bar-backgrounds flag must be on for the window to paint the status bar colour.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // change the color
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * Order of checks: an open drawer is closed first. Otherwise, when this is the task's only
     * activity, the news feed is opened instead of leaving. Only after both does the default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        // Looks the drawer up by id instead of using the field, so the layout must contain
        // drawer_layout.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            int colorStatusBar = colorStatusBarDay;
            if (DisplayMetrics.isNightMode()) {
                colorStatusBar = colorStatusBarNight;
            }

            setStatusBarColor(colorStatusBar);
        } else if (isLastActivityAtStack()) {
            fragmentInit("fragment_newsfeed");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when the first running task has exactly one activity and that top activity is this
     * class. A SecurityException is logged and counted as true, so back then opens the news feed.
     */
    private boolean isLastActivityAtStack() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
            return (taskList.get(0).numActivities == 1) && taskList.get(0).topActivity.getClassName().equals(getClass().getName());
        } catch (SecurityException e) {
            Timber.e(e);
            return true;
        }
    }

}
