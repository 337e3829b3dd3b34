/*
 * Foreground service that keeps the current user marked online. Each start posts a low-priority
 * ongoing notification, then calls repo.setOnline at once and every four minutes on the io
 * scheduler. The static create and stop helpers start and end it, and onDestroy disposes the timer
 * and pending calls.
 */
package com.application.vfeed.newProject.ui.always_online;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.application.repo.Repo;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.utils.AccessToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class OnlineService extends Service {

    /**
     * Channel created on Android O and later the first time a notification is prepared.
     */
    private static final String FOREGROUND_CHANNEL_ID = "always__online";
    private static final int NOTIFICATION_ID_FOREGROUND_SERVICE = 846203;
    private NotificationManager mNotificationManager;
    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Injection at construction means repo and accessToken are set before any lifecycle callback
     * uses them.
     */
    public OnlineService() {
        VKinit.getAppComponent().inject(this);
    }

    public static void create(Context context) {
        Intent intent = new Intent(context, OnlineService.class);
        // From Android O the service is started as a foreground service, which obliges
        // onStartCommand to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, OnlineService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before prepareNotification, which looks up and creates the channel through
        // it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command with the same ID, so repeated starts replace the
        // notification instead of adding another.
        startForeground(NOTIFICATION_ID_FOREGROUND_SERVICE, prepareNotification());
        setOnlineTimer();
        // Not sticky: if the system kills the process, the service stays stopped until something
        // starts it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private Notification prepareNotification() {
        // Created once; later starts find the channel and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
            String name = "always_online";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(FOREGROUND_CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder
                .setContentTitle("Online")
                .setSmallIcon(R.drawable.login_vfeed_logo_dark)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                .setCategory(NotificationCompat.CATEGORY_SYSTEM)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // Visibility is only set from Lollipop on, the API level where notification visibility
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder.build();
    }

    private void setOnlineTimer() {
        // A repeated start replaces the running interval and calls instead of adding another.
        compositeDisposable.clear();
        setOnline();
        // interval first fires after four minutes, so setOnline is called directly beforehand.
        compositeDisposable.add(Observable.interval(4, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(aLong -> setOnline(), Timber::e));
    }

    private void setOnline() {
        // Each call adds its own disposable to the shared composite; the response is ignored and
        // failures are only logged, so a failed call simply waits for the next tick.
        compositeDisposable.add(repo.setOnline(accessToken.getCurrentUserToken()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(response -> {
                }, Timber::e));
    }

}
