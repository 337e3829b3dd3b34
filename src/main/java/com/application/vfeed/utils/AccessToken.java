/*
 * Resolves, stores and removes the signed-in user's VK access token. Lookup tries the account
 * stored in the injected Repo, then the VK SDK's current token, and as a last resort opens the
 * login screen; the current owner is read from the "ownerId" preference. Account changes are
 * fire-and-forget RxJava calls on the io scheduler. logOut chains push unregistration, SDK logout,
 * account removal and the login screen.
 */
package com.application.vfeed.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.application.repo.Repo;
import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.firebase.PushSettings;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.util.VKStringJoiner;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AccessToken {

    private final MyHandler mHandler = new MyHandler();
    /**
     * Set by the constructor's inject call; each Repo-backed method depends on it.
     */
    @Inject
    Repo repo;

    private ProgressDialog pd;

    public AccessToken() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * An absent owner id is passed on as the empty string and goes through the same fallbacks.
     */
    public String getCurrentUserToken() {
        return tokenFromUserId(SharedHelper.getString("ownerId", ""));
    }

    public void set(Context context, String accessToken) {
        try {
            // Skips the write without a context, and when the SDK already holds a token and either
            // the token is unchanged or missing. Exceptions thrown by this check are only logged,
            // and the write still runs.
            if (context == null || VKAccessToken.currentToken() != null
                    && (accessToken == null
                    || VKAccessToken.currentToken().accessToken.equals(accessToken)))
                return;
        }
        catch (Exception e) {
            Timber.e(e);
        }

        // The token is stored as a parameter string built by VKStringJoiner, not as a bare value.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);

        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putString("VK_SDK_ACCESS_TOKEN_PLEASE_DONT_TOUCH", VKStringJoiner.joinParams(map));
        sp.apply();
    }

    /**
     * If no account is stored and the SDK has no token, the failure is logged, LoginActivity
     * starts as a new task and "" is returned. If the Repo lookup itself throws, the SDK token is
     * tried again, and "" is returned when that fails too. Callers must treat "" as no token.
     */
    public String tokenFromUserId(String ownerId) {
        try {
            Account account = repo.getAccount(ownerId);
            if (account != null)
                return account.getAccessToken();
            else
                try {
                    return VKAccessToken.currentToken().accessToken;
                } catch (Exception e) {
                    Timber.e(e);
                    android.content.Context mContext = DisplayMetrics.getContext();
                    mContext.startActivity(new Intent(mContext, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return "";
                }
        } catch (Exception e) {
            Timber.e(e);
            try {
                return VKAccessToken.currentToken().accessToken;
            } catch (Exception e1) {
                Timber.e(e1);
            }
        }
        return "";
    }

    public void addNewAccount(String ownerId, String accessToken) {
        // Subscribes and returns at once. The result is ignored and errors are only printed, so
        // callers cannot wait for the write; removeAll and removeAccount behave the same way.
        repo.addNewAccount(ownerId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }

    public void removeAll() {
        repo.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                }, Throwable::printStackTrace);
    }

    public void removeAccount(String ownerId) {
        repo.removeAccount(ownerId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Feed paging state is reset first. Logout, account removal and the login screen run only once
     * PushSettings invokes the callback.
     */
    public void logOut() {
        RuntimeConfig.setFeedPosition(0);
        RuntimeConfig.setNextFrom("");
        new PushSettings().unregister(() -> {
            VKSdk.logout();
            // ownerId is read when the callback runs, and the removal runs as asynchronously as
            // addNewAccount.
            removeAccount(SharedHelper.getString("ownerId", ""));
            Context mContext = DisplayMetrics.getContext();
            if (mContext != null)
                mContext.startActivity(new Intent(mContext, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }

    private class MyHandler extends Handler {}

    @SuppressWarnings("all")
    private class MyRunnable implements Runnable {

        private final WeakReference<Activity> mActivity;

        public MyRunnable(Activity activity) {
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void run() {
            pd.cancel();
            System.exit(0);
        }
    }
}
