/*
 * Shared base for the app's activities: onCreate picks a dark or black theme, and onResume starts
 * PinCodeActivity while a stored pin is not yet checked. Resume and pause are reported to VKinit.
 * Subclasses and fragments register Rx disposables and VK requests here, and onDestroy releases
 * all of them together. The class keeps at most one progress dialog and builds drawer text colours
 * for the current mode.
 */
package com.application.vfeed.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.section.settings.PinCodeActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.api.VKRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class BaseActivity extends PlayerBaseActivity {

    /**
     * Disposed in onDestroy; under RxJava's rules a disposable added after that is disposed at
     * once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * This class only appends to the list, and onDestroy cancels every entry, including requests
     * that have already finished.
     */
    private List<VKRequest> vkRequests = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        VKinit.activityResumed();
        // check password
        if (SharedHelper.getString("pin", null) != null && !VKinit.isPasswordChecked()) {
            Intent intent = new Intent(this, PinCodeActivity.class);
            startActivity(intent);
        }
        VKinit.setCountActivity(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VKinit.activityPaused();
        VKinit.setCountActivity(0);
        // Closes any dialog from showProgressDialog as the activity leaves the foreground.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        for (VKRequest vkRequest : vkRequests) {
            vkRequest.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after super.onCreate so the theme is in place before a subclass calls
        // setContentView. In night mode, SlideMenuActivity and MainActivity get AppThemeDark and
        // other activities get AppThemeDarkActionBar. GifActivity always gets a black theme, dark
        // or light by mode. Other activities in day mode keep their manifest theme.
        if (DisplayMetrics.isNightMode() && !(this instanceof GifActivity)) {
            if (this instanceof SlideMenuActivity || this instanceof MainActivity) {
                this.setTheme(R.style.AppThemeDark);
            } else {
                this.setTheme(R.style.AppThemeDarkActionBar);
            }
        } else if (this instanceof GifActivity) {
            if (DisplayMetrics.isNightMode()) {
                this.setTheme(R.style.BlackThemeDark);
            } else {
                this.setTheme(R.style.BlackTheme);
            }
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public List<VKRequest> getVkRequests() {
        return vkRequests;
    }

    public void registerSubscription(VKRequest vkRequest) {
        vkRequests.add(vkRequest);
    }

    public void registerSubscription(@Nonnull Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void showToast(String msg) {
        if (!isFinishing()) {
            Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Deprecated
    public void showProgressDialog(boolean cancelable) {
        // Any earlier dialog is dismissed first so only one is on screen. A finishing activity
        // still creates the dialog but never shows it.
        hideProgressDialog();
        progressDialog = new ProgressDialog(this, R.style.DialogTheme);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(getResources().getString(R.string.download));
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Deprecated
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setNavigateTextColorNightMode(NavigationView navigationView) {
        if (navigationView == null) {
            return;
        }
        // The custom menu background wins over night mode: with both on, unchecked text is white.
        // Night mode alone gives grey, and neither setting gives black.
        String colorDark = "#000000";
        if (DisplayMetrics.isNightMode()) {
            colorDark = "#abafb3";
        }
        if (SettingsShared.isMenuCustomBackground()) {
            colorDark = "#FFFFFF";
        }
        // Unchecked items use colorDark and checked items use the accent colour. The empty state
        // set catches any other state as black.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor(colorDark),
                        ContextCompat.getColor(DisplayMetrics.getContext(), R.color.colorAccent),
                        Color.parseColor("#000000")
                }
        );
        navigationView.setItemTextColor(colorStateList);
    }

}
