/*
 * Application class that sets up the app at process start: logging, the dependency-injection
 * component, notification channels, screen size, and third-party SDKs. It keeps static state for
 * the whole app: a count of activities set by callers, a password-checked flag and a visible flag.
 * Long-poll notifications start when the count is set to 1 and stop when it reaches 0. Three
 * seconds after the count reaches 0, the password-checked flag is cleared unless the count rises
 * again first. A VK token tracker opens the login screen when the token becomes null.
 */
package com.application.vfeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.application.repo.RealmRepoInstance;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.firebase.NotificationChannelsController;
import com.application.vfeed.newProject.di.components.AppComponent;
import com.application.vfeed.newProject.di.components.DaggerAppComponent;
import com.application.vfeed.newProject.di.modules.ApiModule;
import com.application.vfeed.newProject.di.modules.AppModule;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;
import com.yandex.mobile.ads.MobileAds;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VKinit extends MultiDexApplication{

    /**
     * Starts a fresh task for `LoginActivity` with the back stack cleared whenever the new token
     * is `null`; tracking begins in `initUI`.
     */
    VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
            if (newToken == null) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        }
    };
    private static int countActivity = 0;
    private static boolean passwordChecked;
    private static Disposable timer;
    private static boolean activityVisible;
    private static LongPollNotificationHelper longPollNotificationHelper;
    private static AppComponent appComponent;

    /**
     * Values below 1 are clamped to 0 and start a new timer, replacing any pending one; any value
     * of 1 or more cancels the pending timer. Example: going 1 → 0 → 1 within two seconds keeps
     * `passwordChecked` unchanged.
     */
    public static void setCountActivity(int countActivity) {
        VKinit.countActivity = countActivity;
        if (VKinit.countActivity < 1) {
            VKinit.countActivity = 0;
            if (timer != null) {
                timer.dispose();
            }
            // The first interval tick arrives after three seconds on the main thread.
            timer = Observable.interval(3, TimeUnit.SECONDS)
                    .timeInterval()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                setPasswordChecked(false);
                                // Disposing inside the first tick means the flag is cleared once,
                                // not every three seconds.
                                timer.dispose();
                            },
                            Timber::e);

        } else {
            if (timer != null) {
                timer.dispose();
            }
        }

        // Polling restarts whenever the count is set to exactly 1, including a drop from 2 to 1,
        // and stops at 0; other counts leave it alone.
        if (VKinit.countActivity == 1) {
            longPollNotificationHelper.onCreate();
        } else if (VKinit.countActivity == 0) {
            longPollNotificationHelper.onDestroy();
        }
    }

    /**
     * Restarts polling, which also reloads the push settings from `repo`.
     */
    public static void updateLongpollHelperData() {
        longPollNotificationHelper.onCreate();
    }

    public static int getCountActivity() {
        return countActivity;
    }

    public static boolean isPasswordChecked() {
        return passwordChecked;
    }

    public static void setPasswordChecked(boolean passwordChecked) {
        VKinit.passwordChecked = passwordChecked;
    }


    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * `activityResumed` and `activityPaused` only flip the visible flag, which `isActivityVisible`
     * reports.
     */
    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in `attachBaseContext`, before `onCreate`, so classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        timber();
        // Must come before the helper is built, because its constructor injects itself through
        // `getAppComponent()`.
        createAppComponent();
        longPollNotificationHelper = new LongPollNotificationHelper();
        // Notification channels exist only from Android O (API 26) onward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelsController.createChannels(this);
        }
        // Passes `true` for the display height (`size.y`) and `false` for the width (`size.x`).
        DisplayMetrics.setHeight(getMetricsDisplay(this, true));
        DisplayMetrics.setWidth(getMetricsDisplay(this, false));
        DisplayMetrics.setContext(this);
        DisplayMetrics.setApplication(this);

        MobileAds.enableDebugErrorIndicator(false);

        initUI();



    }

    private void createAppComponent() {
        appComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .apiModule(new ApiModule(this))
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    private void initUI() {
        Fabric.with(this, new Crashlytics());
        RealmRepoInstance.init(this);
        Fresco.initialize(this);
        EmojiManager.install(new IosEmojiProvider());
        vkAccessTokenTracker.startTracking();

        try {
            // If initialization throws, the app logs out of VK, re-saves the token from
            // `getCurrentUserToken()` through `set`, and retries once; an exception from the retry
            // is not caught.
            VKSdk.customInitialize(getApplicationContext(), getResources().getInteger(R.integer.com_vk_sdk_AppId), getResources().getString(R.string.com_vk_sdk_version));
        } catch (Exception e) {
            VKSdk.logout();
            AccessToken accessToken = new AccessToken();
            accessToken.set(this, accessToken.getCurrentUserToken());
            VKSdk.customInitialize(getApplicationContext(), getResources().getInteger(R.integer.com_vk_sdk_AppId), getResources().getString(R.string.com_vk_sdk_version));
        }

    }


    private int getMetricsDisplay(Context context, boolean HW) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (HW)
            return size.y;
        return size.x;
    }

    /**
     * Plants a debug tree whose tag adds the calling method, its line and the current thread name
     * after the class tag, prefixed with "@@".
     */
    private void timber() {
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected String createStackElementTag(StackTraceElement element) {
                return String.format("@@ %s.%s:%d thread[%s]",
                        super.createStackElementTag(element),
                        element.getMethodName(),
                        element.getLineNumber(),
                        Thread.currentThread().getName());
            }

            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // An empty message is replaced with "_" before it is stored and logged.
                String msgValue = message;
                if (msgValue.isEmpty()) {
                    msgValue = "_";
                }

                // Each log call overwrites the Crashlytics `tag` and `message` keys, so they hold
                // the most recent entry.
                Crashlytics.setString("tag", tag);
                Crashlytics.setString("message", msgValue);

                // A message without a throwable is logged with its priority; with a throwable,
                // only the exception is recorded, and the message survives just in the keys set
                // above.
                if (t == null) {
                    Crashlytics.log(priority, tag, msgValue);
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }


}
