/*
 * Foreground service that sends messages scheduled for a later time. create starts it, as a
 * foreground service on Android O and later. onStartCommand shows the notification and starts,
 * once, a check that runs at once and then every 20 seconds. Each check reads the stored delayed
 * messages: an empty store stops the service; otherwise, if no message is waiting on a rate-limit
 * retry, every message whose time has passed is sent. A successful send deletes the stored message
 * and stops the service once storage is empty, while rate-limited sends are retried after 500 ms.
 * All subscriptions share one CompositeDisposable, which onDestroy disposes.
 */
package com.application.vfeed.newProject.ui.messenger.dialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.application.repo.Repo;
import com.application.repo.model.dbmodel.messages.DelayedSendingMessageUI;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.SharedHelper;
import com.innahema.collections.query.queriables.Queryable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class DelayedSendingService extends Service {

    /**
     * A fixed id means each startForeground call replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID_FOREGROUND_SERVICE = 846204;
    /**
     * Also used as the channel's visible name.
     */
    private static final String FOREGROUND_CHANNEL_ID = "delayed_sending";

    // RxJava
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * onStartCommand runs for every create call; this flag keeps a second create on a running
     * service from adding a second interval.
     */
    private boolean timerStarted = false;

    // Messages waiting for a rate-limit retry; periodic sends pause while any are here.
    private final Set<DelayedSendingMessageUI> retrying =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Set in onCreate, which runs before any onStartCommand, so prepareNotification can rely on
     * it.
     */
    private NotificationManager mNotificationManager;

    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;

    public DelayedSendingService() {
        // Injection happens in the constructor, so repo and accessToken are ready before onCreate
        // and onStartCommand.
        VKinit.getAppComponent().inject(this);
    }

    public static void create(Context context) {
        Intent serviceIntent = new Intent(context, DelayedSendingService.class);
        // On O and later, a service started this way must call startForeground soon after
        // starting; onStartCommand does that first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            context.startForegroundService(serviceIntent);
        else
            context.startService(serviceIntent);
    }

    public static void stop(Context context) {
        Intent serviceIntent = new Intent(context, DelayedSendingService.class);
        context.stopService(serviceIntent);
    }

    /**
     * Starts the service only when the store holds at least one delayed message. The caller's
     * disposable owns this query, and the result is handled on the main thread before create is
     * called.
     */
    public static void checkDelayedMessages(CompositeDisposable compositeDisposable, Repo repo, Context context) {
        compositeDisposable.add(repo.getDelaySending()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( list -> {
                    if (!list.isEmpty())
                        create(context);
                }, Timber::e));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, before the timer check, so each startForegroundService
        // request is followed by startForeground.
        startForeground(NOTIFICATION_ID_FOREGROUND_SERVICE, prepareNotification());

        // Only the first start command adds the 20-second timer. It runs until onDestroy
        // disposes it.
        if (!timerStarted) {
            timerStarted = true;
            setOnlineTimer();
        }

        // If the process is killed, the system does not recreate the service; checkDelayedMessages
        // can start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the interval timer and cancels repository calls still in flight.
        compositeDisposable.dispose();

        super.onDestroy();
    }

    private Notification prepareNotification() {
        // Notification channels exist only from O on. The channel is created on the first start,
        // and later calls find it and skip creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            if (mNotificationManager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        FOREGROUND_CHANNEL_ID, FOREGROUND_CHANNEL_ID,
                        NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        NotificationCompat.Builder builder;
        // From O on, a notification built without a channel id is not shown, so the builder with
        // the channel is used there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            builder = new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID);
        else builder = new NotificationCompat.Builder(this);

        builder.setContentTitle("Отложенная отправка")
                .setSmallIcon(R.drawable.login_vfeed_logo_dark)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                .setCategory(Notification.CATEGORY_SYSTEM)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);
        // Priority applies below O; from O on, the channel's low importance is what counts.
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        return builder.build();
    }

    private void setOnlineTimer() {
        // The interval first emits after 20 seconds, so this direct call is what lets due messages
        // go out at once. Started at t=0, checks then run at 0, 20, 40 seconds and so on.
        checkDelaySending();

        compositeDisposable.add(Observable.interval(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> checkDelaySending(), Timber::e));
    }

    private void checkDelaySending() {
        compositeDisposable.add(repo.getDelaySending()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe( list -> {
                    // An empty store stops the service, and onDestroy then disposes the timer.
                    if (list.isEmpty())
                        stopSelf();
                    else if (retrying.isEmpty()) {
                        long time = System.currentTimeMillis();
                        // Only times strictly before now count: a message due at 1000 ms with the
                        // clock at 1000 waits for the next tick.
                        List<DelayedSendingMessageUI> timeMessages = Queryable.from(list).filter( messageUI -> messageUI.time < time).toList();
                        sendMessages(timeMessages);
                    }
                }, Timber::e));
    }

    private void sendMessages(List<DelayedSendingMessageUI> list) {
        for (DelayedSendingMessageUI messageUI : list)
            sendMessage(messageUI);
    }

    /**
     * Called from a batch and again from the retry handler, so each attempt picks its token
     * afresh.
     */
    private void sendMessage(DelayedSendingMessageUI messageUI) {
        String token;
        // Uses the current user's token only when the message was scheduled by the current
        // account; otherwise the token stored with the message.
        if (SharedHelper.getString("ownerId", "").equals(String.valueOf(messageUI.ownerId)))
            token = accessToken.getCurrentUserToken();
        else
            token = messageUI.accessToken;
        compositeDisposable.add(repo.sendMessage(messageUI.peerId, messageUI.text, token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    // A positive response counts as sent. Only then is the stored copy deleted, so
                    // the message is not sent again by a later tick.
                    if (response.getResponse() > 0) {
                        compositeDisposable.add(repo.deleteDelayedSendingMessage(messageUI)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    // The message leaves retrying on both success and failure of
                                    // the delete, so one failed delete cannot block every later
                                    // batch.
                                    retrying.remove(messageUI);
                                    checkIfStorageEmpty();
                                }, throwable -> {
                                    retrying.remove(messageUI);
                                    Timber.e(throwable);
                                }));
                    }
                    else if (response.getError() != null &&
                            response.getError().getErrorCode() == 6) {
                        // too many requests: retry shortly
                        retrying.add(messageUI);
                        // The io thread has no Looper, so the retry is posted to the main looper.
                        // The message stays in retrying until that attempt ends.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> sendMessage(messageUI), 500);
                    }
                    else {
                        // Any other error removes the message from retrying but keeps it stored;
                        // it is still due, so the next tick sends it again.
                        retrying.remove(messageUI);
                        checkIfStorageEmpty();
                    }
                }, throwable -> {
                    // Network or parsing failures end the attempt the same way, and the message is
                    // tried again on the next tick.
                    retrying.remove(messageUI);
                    Timber.e(throwable);
                }));
    }

    /**
     * Runs after each successful delete, so the service stops as soon as the last delayed message
     * has gone out.
     */
    private void checkIfStorageEmpty() {
        compositeDisposable.add(repo.getDelaySending()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe( list -> {
                    if (list.isEmpty())
                        stopSelf();
                }, Timber::e));
    }

    private int getOwnerId() {
        try {
            // Returns the stored owner id as a number, or 0 when the stored text cannot be parsed.
            return Integer.valueOf(SharedHelper.getString("ownerId", "0"));
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

}
