/*
 * Runs the media-style playback notification for the Deezer player as a started service. Each
 * start command rebuilds the button actions, handles any button action the intent carries, stores
 * artist, album, title and cover URL extras, and redraws through showNotify: first with a
 * placeholder or the last cover, then again when the cover download returns. imageBitmap, artist,
 * album, title and imageUrl persist between starts, so button intents, which carry no extras,
 * redraw with the last track shown. imageRequest numbers cover loads so only the latest may
 * redraw, and both the stop action and onDestroy invalidate pending ones.
 */
package com.application.vfeed.section.music.player_notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.IBinder;

import com.application.vfeed.R;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.utils.GetBitmapFromUrl;

/**
 * Lint is silenced because onStartCommand runs the API 21 notification code only on Lollipop and
 * later, and the Oreo-only calls sit behind their own version checks.
 */
@SuppressLint("NewApi")
public class MusicService extends Service {

    /**
     * Last cover drawn, or a 50x50 gray placeholder; once set, it lets a later intent without
     * extras pass the data check in initPlayerNotification.
     */
    private Bitmap imageBitmap;

    /**
     * Number of the latest cover load; an older load's result is ignored.
     */
    private int imageRequest;

    /**
     * Media session shared by all redraws of the notification.
     */
    private MediaSession mediaSession;

    /**
     * Intent actions set on the PendingIntents from retreivePlaybackAction and dispatched on in
     * initPlayerNotification.
     */
    private final static String ACTION_PLAY = "com.application.vfeed.TOGGLE_PLAYBACK";
    private final static String ACTION_NEXT = "com.application.vfeed.NEXT";
    private final static String ACTION_PREV = "com.application.vfeed.PREV";
    private final static String ACTION_STOP = "com.application.vfeed.STOP";

    /**
     * Extra key for the cover URL; its presence starts a bitmap load.
     */
    public final static String IMAGE_URL = "image_url";

    //METADATA
    public final static String METADATA_KEY_ARTIST = "METADATA_KEY_ARTIST";
    public final static String METADATA_KEY_ALBUM = "METADATA_KEY_ALBUM";
    public final static String METADATA_KEY_TITLE = "METADATA_KEY_TITLE";

    /**
     * Last track text, kept so a button press, whose intent has no artist extra, redraws with the
     * same text.
     */
    private String artist = "";
    private String album = "";
    private String title = "";

    /**
     * Cover URL of the last metadata intent, compared with the next one to detect a track change.
     */
    private String imageUrl;

    //Кнопки плеера
    private Notification.Action actionPrev;
    /**
     * Rebuilt on each start and swapped for a play button when DeezerHelper reports that nothing
     * is playing.
     */
    private Notification.Action actionPause;
    private Notification.Action actionNext;
    private Notification.Action actionStop;

    //Идентификатор уведомления
    public final static int CHANNEL_ID = 123818;


    /**
     * Android creates services through a public no-argument constructor, so this must stay.
     */
    public MusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started with startService or PendingIntents, so binding yields no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        // Bumping the counter makes a cover load still in flight fail its request check, so it
        // cannot redraw after the service is gone.
        imageRequest++;
        if (mediaSession != null) {
            // The session is released and cleared so a new service instance lazily creates its own
            // in showNotify.
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // MediaSession and Notification.MediaStyle need API 21, so older devices stop the service
        // at once without showing anything.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            initPlayerNotification(intent);
        else
            stopSelf();

        // The default return makes the service sticky, so after being killed it may restart with a
        // null intent, which initPlayerNotification answers by cancelling the notification and
        // stopping.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removes the player notification by id; CHANNEL_ID is used here as the notification id, not
     * as the channel name.
     */
    public void cancelNotification(int notifyId) {

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * MUSIC
     * Создание плеера в notification
     *
     * @param intent
     */
    private void initPlayerNotification(Intent intent) {
        //Задаем контекст сервиса с которого запускается MusicService
        DeezerHelper.setNotifyServiceContext(this);

        //Кнопка предыдущего
        actionPrev = new Notification.Action.Builder(
                R.drawable.ic_player_next_notification, "prev", retreivePlaybackAction(3)
        ).build();
        //Кнопка пауза
        actionPause = new Notification.Action.Builder(
                R.drawable.ic_player_pause_notification, "pause", retreivePlaybackAction(1)
        ).build();
        //Кнопка следующего трека
        actionNext = new Notification.Action.Builder(
                R.drawable.ic_player_next_notification, "next", retreivePlaybackAction(2)
        ).build();

        //Кнопка закрыть
        actionStop = new Notification.Action.Builder(
                R.drawable.ic_player_stop_notification, "stop", retreivePlaybackAction(3)
        ).build();

        //Данные для обновления отображения информации о треке
        if (intent != null && (intent.getStringExtra(METADATA_KEY_ARTIST) != null || intent.getStringExtra(METADATA_KEY_ALBUM) != null || intent.getStringExtra(METADATA_KEY_TITLE) != null || imageBitmap != null || this.imageUrl != null)) {

            //Обработка callbacks управления
            if(intent.getAction() != null) {
                // Reached only when the intent passed the data check; for example, a next-button
                // intent with no extras gets here only if imageBitmap or imageUrl was set by an
                // earlier start.
                switch (intent.getAction()) {

                    //Пауза
                    case ACTION_PLAY:
                        // After this and the next case, control falls through to redraw, so the
                        // pause button reflects isPLaying at that moment.
                        DeezerHelper.pausePlayer();
                        break;

                    //Следующий
                    case ACTION_NEXT:
                        DeezerHelper.skipNextTrack();
                        break;

                    //Предыдущий - кнопка не используется
                    case ACTION_PREV:
                        break;

                    //Стоп - закрыть
                    case ACTION_STOP:
                        //Останавливаем
                        DeezerHelper.setNotifyServiceContext(null);
                        // Invalidates any pending cover load so its callback cannot re-post the
                        // notification after it is cancelled.
                        imageRequest++;
                        if(DeezerHelper.isPLaying())
                            DeezerHelper.pausePlayer();

                        //Убираем уведомление если оно висит
                        cancelNotification(CHANNEL_ID);

                        //Убрать сервис
                        stopSelf();
                        // Returning skips the redraw below, which would otherwise show the
                        // notification again (and on Oreo call startForeground) right after
                        // cancelling it.
                        return;
                }
            }

            //Если Deezer не воспроизводит подменяем кнопку
            if(!DeezerHelper.isPLaying())
                actionPause = new Notification.Action.Builder(
                        R.drawable.ic_player_play_notification, "play", retreivePlaybackAction(1)
                ).build();

            //Если еще не установлено
            if (imageBitmap == null) {
                // Created once so setLargeIcon and the session's album art always have a bitmap
                // before any download finishes.
                imageBitmap = Bitmap.createBitmap(50,50, Bitmap.Config.ARGB_8888);
                imageBitmap.eraseColor(Color.GRAY);
            }

            //Если пришли данные
            if(intent != null && intent.getStringExtra(METADATA_KEY_ARTIST) != null) {
                //Если это другой трек
                if (imageUrl != null)
                    if(!imageUrl.equals(intent.getStringExtra(IMAGE_URL))) {
                        // A new image URL means another cover: the old one is dropped.
                        imageBitmap = Bitmap.createBitmap(50,50, Bitmap.Config.ARGB_8888);
                        imageBitmap.eraseColor(Color.GRAY);
                    }

                //Заносим данные
                artist = intent.getStringExtra(METADATA_KEY_ARTIST);
                // Album, title and URL are overwritten even when absent, so an intent without
                // IMAGE_URL leaves imageUrl null; the next track then skips the URL comparison
                // above and keeps the old cover until its own load returns.
                album = intent.getStringExtra(METADATA_KEY_ALBUM);
                title = intent.getStringExtra(METADATA_KEY_TITLE);
                imageUrl = intent.getStringExtra(IMAGE_URL);
            }

            //Показать плеер
            showNotify(imageBitmap, artist, album, title);

            //Получаем bitmap картинки
            if (intent != null && intent.getStringExtra(IMAGE_URL) != null) {
                // Pre-increment tags this load: if imageRequest goes 4 to 5 here and a later start
                // makes it 6, this load's request of 5 no longer matches and its result is
                // dropped.
                final int request = ++imageRequest;
                // The result comes back through the callback; the intent captured here supplies
                // the text redrawn with this cover.
                new GetBitmapFromUrl(intent.getStringExtra(IMAGE_URL), new GetBitmapFromUrl.BitmapFromUrlResult() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        // Only the newest load may write fields or redraw.
                        if (request != imageRequest)
                            return;
                        artist = intent.getStringExtra(METADATA_KEY_ARTIST);
                        album = intent.getStringExtra(METADATA_KEY_ALBUM);
                        title = intent.getStringExtra(METADATA_KEY_TITLE);
                        // Kept so later button redraws reuse this cover instead of the
                        // placeholder.
                        imageBitmap = bitmap;

                        showNotify(bitmap,
                                intent.getStringExtra(METADATA_KEY_ARTIST),
                                intent.getStringExtra(METADATA_KEY_ALBUM),
                                intent.getStringExtra(METADATA_KEY_TITLE));
                    }

                    // A failed download changes nothing; the placeholder or previous cover stays
                    // on screen.
                    @Override
                    public void onError() {

                    }
                });
            }
        }
        else {
            // Reached for a null intent, such as a sticky restart, or for one with no metadata
            // while nothing has been shown yet.
            cancelNotification(CHANNEL_ID);

            stopSelf();
        }

    }

    /**
     * MUSIC
     * Обновить данные уведомления
     */
    private void showNotify(Bitmap image, String artist, String album, String title)
    {
        // One MediaSession is kept and reused across redraws. The compact view shows actions 0, 1 and 2
        // in the order they are added: pause, next, stop.
        if (mediaSession == null)
            mediaSession = new MediaSession(this, "debug tag");
        // Local alias for the shared session used by both notification builders below.
        MediaSession mMediaSession = mediaSession;

        // Metadata is replaced on every redraw so the session's album art and text follow the
        // current track.
        MediaMetadata metadata = new MediaMetadata.Builder()
               .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, image)
               .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
               .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
               .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .build();

            mMediaSession.setMetadata(metadata);
            // The session is activated and its flags set on each redraw, not just when it is
            // created.
            mMediaSession.setActive(true);

            mMediaSession.setCallback(new MediaSession.Callback()
            {

            }); mMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Builder уведомления
        Notification.Builder notificationBuilder;
        //Если версия Oreo - используем отличный нового канала в параметре
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationBuilder =
                    new Notification.Builder(this, "Music service")

                            .setShowWhen(false)
                            .setWhen(System.currentTimeMillis())

                            //Notification подвешивается
                            .setOngoing(true)

                            .setStyle(new Notification.MediaStyle()
                                .setMediaSession(mMediaSession.getSessionToken())
                                //Показывать при single-режиме первые три
                                .setShowActionsInCompactView(0, 1, 2))

                            //Цвет иконки
                            .setColor(getColor(R.color.colorAccent))

                            //Большая иконка
                            .setLargeIcon(image)

                            //Маленькая иконка
                            .setSmallIcon(R.drawable.ic_logo_notification)

                            //Текст
                            .setContentText(artist)
                            .setContentTitle(title)

                            //Показывать на экране блокировки
                            .setVisibility(Notification.VISIBILITY_PUBLIC)

                            //Без звука
                            .setSound(null)

                            //Кнопки
                            .addAction(actionPause)
                            .addAction(actionNext)
                            .addAction(actionStop);

        else
        //Иначе обычный Notify
            notificationBuilder =
                    new Notification.Builder(this)

                            .setShowWhen(false)
                            .setWhen(System.currentTimeMillis())

                            //Notification подвешивается
                            .setOngoing(true)

                            .setStyle(new Notification.MediaStyle()
                                    .setMediaSession(mMediaSession.getSessionToken())
                                    //Показывать при single-режиме первые три
                                    .setShowActionsInCompactView(0, 1, 2))

                            //Цвет иконки
                            .setColor(getResources().getColor(R.color.colorAccent))

                            //Большая иконка
                            .setLargeIcon(image)

                            //Маленькая иконка
                            .setSmallIcon(R.drawable.ic_logo_notification)

                            //Текст
                            .setContentText(artist)
                            .setContentTitle(title)

                            //Показывать на экране блокировки
                            .setVisibility(Notification.VISIBILITY_PUBLIC)

                            //Без звука
                            .setSound(null)

                            //Кнопки
                            .addAction(actionPause)
                            .addAction(actionNext)
                            .addAction(actionStop);

        // On Oreo and later the channel is created with low importance before the notification is
        // posted; creating a channel that already exists with the same values does nothing.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Если версия нового Oreo или выше
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Создаем канал
            notificationManager.createNotificationChannel(new NotificationChannel
                    ("Music service", "Music service",
                            //Уровень важности БЕЗ ЗВУКА
                            NotificationManager.IMPORTANCE_LOW));

            //Создаем Notification и отображаем его
            startForeground(CHANNEL_ID, notificationBuilder.build());
        } else
            notificationManager.notify(CHANNEL_ID, notificationBuilder.build());
    }


    /**
     * MUSIC
     * Возврат клавиш для notification
     *
     * @param actionNumber
     *
     * @return PendingIntent
     */
    private PendingIntent retreivePlaybackAction(int actionNumber) {
        // Request codes 1, 2 and 3 keep the three PendingIntents distinct. An existing matching
        // PendingIntent is reused unchanged (immutable, as Android 12 and later require). Any other
        // number yields null.
        ComponentName serviceName = new ComponentName(this, MusicService.class);

        // Requests 1, 2 and 3 map to the toggle, next and stop actions.
        switch (actionNumber) {

            //Пауза
            case 1:
                Intent toggleIntent = new Intent(ACTION_PLAY);
                // An explicit component sends the tap to this service, where onStartCommand reads
                // the action string.
                toggleIntent.setComponent(serviceName);
                return PendingIntent.getService(this, 1, toggleIntent, PendingIntent.FLAG_IMMUTABLE);

            //Next
            case 2:
                Intent nextIntent = new Intent(ACTION_NEXT);
                // Same explicit targeting as the toggle intent, with request code 2.
                nextIntent.setComponent(serviceName);
                return PendingIntent.getService(this, 2, nextIntent, PendingIntent.FLAG_IMMUTABLE);

            //Stop
            case 3:
                Intent stopIntent = new Intent(ACTION_STOP);
                // Stop intent; its handling in initPlayerNotification cancels the notification and
                // stops the service.
                stopIntent.setComponent(serviceName);
                return PendingIntent.getService(this, 3, stopIntent, PendingIntent.FLAG_IMMUTABLE);

            default:
                break;
        }
        // Only reached for an unknown number, whose action would then have no PendingIntent.
        return null;
    }

}
