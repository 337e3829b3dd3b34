/*
 * Runs a PIN keypad screen whose entry logic lives in PinCodePresenter. Digit and delete buttons
 * forward to presenter.setNumber and presenter.del. Public methods such as setRoundsLights,
 * pinSuccess, pinError and checkFingerprint update the display and are not wired to any view here.
 * There are eight circles: four for the first entry and four for the repeat. pinError vibrates,
 * tints every circle red for about 500 ms and re-attaches the presenter. Exit either returns a
 * "pin"=false result when no PIN is stored, or logs out and opens LoginActivity.
 */
package com.application.vfeed.section.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.firebase.PushSettings;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vk.sdk.VKSdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PinCodeActivity extends AppCompatActivity {

    private RoundedImageView round0;
    private RoundedImageView round1;
    private RoundedImageView round2;
    private RoundedImageView round3;

    private RoundedImageView roundRepeat0;
    private RoundedImageView roundRepeat1;
    private RoundedImageView roundRepeat2;
    private RoundedImageView roundRepeat3;

    private RelativeLayout roundLight0;
    private RelativeLayout roundLight1;
    private RelativeLayout roundLight2;
    private RelativeLayout roundLight3;

    /**
     * Filled by the app component in onCreate, and only read by the exit button when clearing
     * tokens on logout.
     */
    @Inject
    AccessToken accessToken;

    /**
     * One-shot timer that ends the red error tint. It is disposed in onDestroy if still running.
     */
    private Disposable redLightTimer;

    private PinCodePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflating the layout runs out of memory, the error is logged and the app's launch
        // activity is started with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK.
        try{
            setContentView(R.layout.pin_code_activity);
        } catch (OutOfMemoryError OutOfMemory){
            Timber.e(OutOfMemory);
            PackageManager packageManager = DisplayMetrics.getContext().getPackageManager();
            String packageName =  DisplayMetrics.getContext().getPackageName();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            DisplayMetrics.getContext().startActivity(intent);
            finish();
            return;
        }

        // Reached only when the layout inflated. The out-of-memory path returns before injection
        // and before the presenter exists.
        VKinit.getAppComponent().inject(PinCodeActivity.this);

        initUI();

        // Must come after initUI, which is where the presenter is created.
        presenter.attach(this, getApplicationContext());

        // With the "fingerprint" extra set, fingerprint setup starts only if a PIN is already
        // stored under "pin". Otherwise a toast asks for a PIN first.
        boolean fingerprintChecking = getIntent().getBooleanExtra("fingerprint", false);

        if(fingerprintChecking){
            if(SharedHelper.getString("pin", null) != null){
                presenter.setFingerprint();
            }else {
                showToast("Сначала установите PIN-код");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is null when onCreate left early through the out-of-memory path.
        if(presenter != null) {
            presenter.detach();
        }

        dispose(redLightTimer);
    }

    /**
     * false shows the set-password prompt, and true clears the title text.
     */
    public void setTitleType(boolean type){
        String password = "";
        if(!type){
            password = "Задайте пароль";
        }
        TextView tv = findViewById(R.id.set_password);
        tv.setText(password);
    }

    private void initUI() {

        presenter = new PinCodePresenter();

        // The fingerprint area is shown only when the "fingerprint" preference is true.
        if(SharedHelper.getBoolean("fingerprint", false)) {
            findViewById(R.id.touch_layout).setVisibility(View.VISIBLE);
        }

        round0 = findViewById(R.id.round_0);
        round1 = findViewById(R.id.round_1);
        round2 = findViewById(R.id.round_2);
        round3 = findViewById(R.id.round_3);

        roundRepeat0 = findViewById(R.id.round_0_repeat);
        roundRepeat1 = findViewById(R.id.round_1_repeat);
        roundRepeat2 = findViewById(R.id.round_2_repeat);
        roundRepeat3 = findViewById(R.id.round_3_repeat);

        roundLight0 = findViewById(R.id.round_0_light);
        roundLight1 = findViewById(R.id.round_1_light);
        roundLight2 = findViewById(R.id.round_2_light);
        roundLight3 = findViewById(R.id.round_3_light);

        touchBackground(findViewById(R.id.number_0));
        touchBackground(findViewById(R.id.number_1));
        touchBackground(findViewById(R.id.number_2));
        touchBackground(findViewById(R.id.number_3));
        touchBackground(findViewById(R.id.number_4));
        touchBackground(findViewById(R.id.number_5));
        touchBackground(findViewById(R.id.number_6));
        touchBackground(findViewById(R.id.number_7));
        touchBackground(findViewById(R.id.number_8));
        touchBackground(findViewById(R.id.number_9));
        touchBackground(findViewById(R.id.delete));
        touchBackground(findViewById(R.id.exit));

        findViewById(R.id.number_0).setOnClickListener(view -> {
            presenter.setNumber("0");
        });

        findViewById(R.id.number_1).setOnClickListener(view -> {
            presenter.setNumber("1");
        });

        findViewById(R.id.number_2).setOnClickListener(view -> {
            presenter.setNumber("2");
        });

        findViewById(R.id.number_3).setOnClickListener(view -> {
            presenter.setNumber("3");
        });

        findViewById(R.id.number_4).setOnClickListener(view -> {
            presenter.setNumber("4");
        });

        findViewById(R.id.number_5).setOnClickListener(view -> {
            presenter.setNumber("5");
        });

        findViewById(R.id.number_6).setOnClickListener(view -> {
            presenter.setNumber("6");
        });

        findViewById(R.id.number_7).setOnClickListener(view -> {
            presenter.setNumber("7");
        });

        findViewById(R.id.number_8).setOnClickListener(view -> {
            presenter.setNumber("8");
        });

        findViewById(R.id.number_9).setOnClickListener(view -> {
            presenter.setNumber("9");
        });

        // When no PIN is stored, exit returns RESULT_OK with "pin"=false. When one is stored, push
        // registration is removed first, and only in its callback does the code log out, clear all
        // tokens and open LoginActivity.
        findViewById(R.id.exit).setOnClickListener(view -> {

            if(SharedHelper.getString("pin", null) == null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("pin", false);
                setResult(RESULT_OK, resultIntent);

                finish();
            } else {
                new PushSettings().unregister(() -> {

                    VKSdk.logout();

                    accessToken.removeAll();

                    Intent intent = new Intent(PinCodeActivity.this, LoginActivity.class);
                    startActivity(intent);
                });
            }

        });

        findViewById(R.id.delete).setOnClickListener(view -> {
            presenter.del();
        });
    }

    public void setVisibilityRepeatLayout(boolean visibility){
        int v;
        if(!visibility){
            v = View.GONE;
        }else {
            v = View.VISIBLE;
        }
        findViewById(R.id.repeat_password).setVisibility(v);
        findViewById(R.id.repeat_password_circles).setVisibility(v);
    }

    /**
     * i is the number of circles to light: the circle at index n gets pin_light when i > n. For
     * example, i=5 lights round0 to round3 and roundRepeat0. Indexes 4 to 7 are the repeat row.
     */
    public void setRoundsLights(int i){

        setColorFilter(round0, R.color.pin_light, i, 0);

        setColorFilter(round1, R.color.pin_light, i, 1);

        setColorFilter(round2, R.color.pin_light, i, 2);

        setColorFilter(round3, R.color.pin_light, i, 3);

        setColorFilter(roundRepeat0, R.color.pin_light, i, 4);

        setColorFilter(roundRepeat1, R.color.pin_light, i, 5);

        setColorFilter(roundRepeat2, R.color.pin_light, i, 6);

        setColorFilter(roundRepeat3, R.color.pin_light, i, 7);
    }

    public void pinSuccess(){
        VKinit.setPasswordChecked(true);
        finish();
    }

    public void pinError(){
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(500);

        redLight(true);

        // An interval used as a single delay: the first tick, after 500 ms, disposes the timer and
        // clears the red tint on the main thread.
        redLightTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .timeInterval()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    redLightTimer.dispose();
                    redLight(false);
                }, Timber::e);

        presenter.detach();
        presenter.attach(this, getApplicationContext());
    }

    /**
     * Every circle is passed number 0, so roundNumber 1 tints all eight red (1 > 0) and 0 clears
     * every filter (0 > 0 is false), including any pin_light tint.
     */
    private void redLight(boolean isRed){
        int roundNumber = 0;
        if(isRed) roundNumber = 1;
        setColorFilter(round0, R.color.red, roundNumber, 0);
        setColorFilter(round1, R.color.red, roundNumber, 0);
        setColorFilter(round2, R.color.red, roundNumber, 0);
        setColorFilter(round3, R.color.red, roundNumber, 0);
        setColorFilter(roundRepeat0, R.color.red, roundNumber, 0);
        setColorFilter(roundRepeat1, R.color.red, roundNumber, 0);
        setColorFilter(roundRepeat2, R.color.red, roundNumber, 0);
        setColorFilter(roundRepeat3, R.color.red, roundNumber, 0);
    }

    public void resetUI(){
        redLight(false);
        setVisibilityRepeatLayout(false);
        presenter.detach();
        presenter.attach(this, getApplicationContext());
    }

    /**
     * Applies the color when i > number, and otherwise removes the filter.
     */
    private void setColorFilter(RoundedImageView round, int color, int i, int number){
        if(i > number){
            round.setColorFilter(ContextCompat.getColor(this, color));
        } else {
            round.setColorFilter(null);
        }
    }

    private void dispose(Disposable disposable){
        if(disposable != null){
            disposable.dispose();
        }
    }

    /**
     * ACTION_DOWN sets the highlight, and any other action (move, up, cancel) removes it.
     * Returning false leaves the event unconsumed, so the click listeners still fire. Null views,
     * and calls made while finishing, attach no listener.
     */
    private void touchBackground(View view){
        if(view != null && !isFinishing()){
            view.setOnTouchListener((view1, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view1.setBackground(ContextCompat.getDrawable(PinCodeActivity.this, R.color.pin_light_transparent0));
                } else {
                    view1.setBackground(null);
                }

                return false;
            });
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Swaps the PIN layout for the fingerprint layout. Skip finishes without setting a result.
     */
    public void checkFingerprint(){
        findViewById(R.id.layout_add_pin).setVisibility(View.GONE);
        findViewById(R.id.layout_fingerprint).setVisibility(View.VISIBLE);

        findViewById(R.id.layout_skip).setOnClickListener(v -> finish());
    }
}
