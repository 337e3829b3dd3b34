/*
 * Entry screen that decides where the app starts and then hands off to another activity. onCreate
 * injects the sticker controller and runs initUI, which shares the retry timer fields with onPause
 * and setTimerOrderNew. The optional retry timer can re-run initUI every 5 seconds, posting a
 * no-connection toast through handlerToast while offline.
 */
package com.application.vfeed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.ParcelToShared;
import com.application.vfeed.utils.TimeFormatter;
import com.vk.sdk.VKSdk;

import io.realm.exceptions.RealmError;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * SplashActivity после запуска приложения
 * 1. Проверяет VKSdk.wakeUpSession: если сессия есть, открывает MainActivity
 * и проверяет новые паки стикеров, иначе открывает LoginActivity
 * 2. При ошибке выполняет выход и открывает экран смены аккаунта
 */

public class SplashActivity extends AppCompatActivity {
    @Inject
    StickersController stickersController;
    private Timer timerOrderNew;
    private TimerTask timerTaskOrderNew;


    /**
     * Created together with the activity, so it is bound to the main thread's looper and lets the
     * timer thread show the toast there.
     */
    Handler handlerToast = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getApplicationContext(), "Нет соединения интернет", Toast.LENGTH_LONG).show();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before initUI, which calls stickersController.
        VKinit.getAppComponent().inject(this);

        initUI();
    }

    /**
     * Can run on the main thread from onCreate or on the Timer thread from the retry task.
     */
    private void initUI() {
        try {
            if (VKSdk.wakeUpSession(getApplicationContext())) {
                // Online: shared text from an incoming EXTRA_TEXT is forwarded as actionTextSend,
                // and MainActivity starts only after ParcelToShared finishes clearing. Offline:
                // the same intent starts at once, without clearing.
                if (OnlineCheck.isOnline()) {
                    Intent mainActivityIntent = new Intent(this, MainActivity.class);
                    if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                        mainActivityIntent.putExtra("actionTextSend", getIntent().getStringExtra(Intent.EXTRA_TEXT));
                    }
                    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh
                    // task, removing this screen.
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    new ParcelToShared().clear(() ->
                            startActivity(mainActivityIntent)
                    );
                } else {
                    Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
                    if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                        mainActivityIntent.putExtra("actionTextSend", getIntent().getStringExtra(Intent.EXTRA_TEXT));
                    }
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainActivityIntent);
                }
                // Sticker errors, including RealmError, which is not an Exception, are logged here
                // so they never reach the outer catch and log the user out.
                try {
                    stickersController.checkNewStickersPack();
                } catch (Exception | RealmError e) {
                    Timber.e(e);
                }
            } else {
                Intent LoginActivityIntent = new Intent(this, LoginActivity.class);
                LoginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(LoginActivityIntent);
            }
            // Stops a running retry timer once a pass gets this far, so initUI is not repeated.
            if (timerTaskOrderNew != null) {
                timerOrderNew.cancel();
                timerTaskOrderNew.cancel();
            }
            // Runs after the routing; an exception here still leads to the logout branch.
            new TimeFormatter(0L).setTimeCorrection();
        } catch (Exception e) {
            // Any other exception during routing ends the session and opens MainActivity on the
            // change-account screen with the login flag set.
            VKSdk.logout();
            Intent MainActivityIntent = new Intent(this, MainActivity.class);
            MainActivityIntent.putExtra("fragment", "change_account_fragment");
            MainActivityIntent.putExtra("login", true);
            startActivity(MainActivityIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        // таймер отменяется, чтобы тост не показывался после ухода с экрана
        if (timerTaskOrderNew != null) {
            timerOrderNew.cancel();
            timerTaskOrderNew.cancel();

        }
        super.onPause();
    }

    /**
     * The first run comes after 5 seconds, then every 5 seconds. Offline ticks post an empty
     * message so the toast shows on the main thread, and the first online tick calls initUI, which
     * cancels this timer. An IllegalStateException from scheduling is ignored.
     */
    public void setTimerOrderNew() {
        try {
            timerOrderNew = new Timer();
            timerTaskOrderNew = new TimerTask() {
                public void run() {
                    if (!OnlineCheck.isOnline()) {
                        handlerToast.sendEmptyMessage(0);
                    } else {
                        initUI();
                    }
                }
            };
            timerOrderNew.schedule(timerTaskOrderNew, 5000, 5000);
        } catch (IllegalStateException e) {

        }
    }
}
