/*
 * Offers three ways to sign in to a VK account: the VK SDK login flow, an OAuth page in a WebView
 * shown in a dialog, and a button that opens MainActivity's account-switch fragment when saved
 * accounts exist. Both login routes add the token and user id to AccessToken, register push
 * settings and go through goToMainActivity, which checks for new sticker packs, starts
 * MainActivity and finishes this screen. In the WebView route, checkUrl reads the token out of
 * each URL the page loads.
 */
package com.application.vfeed.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.Repo;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.firebase.PushSettings;
import com.application.vfeed.newProject.ui.messenger.conversations.sctickers.StickersController;
import com.application.vfeed.section.messenger.messenger.background_send_message.ParcelSharedSentMessage;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.TimeFormatter;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.button_choose_account)
    TextView buttonChooseAccount;
    @BindView(R.id.vk_login)
    TextView buttonVkLogin;
    @BindView(R.id.custom_login)
    TextView buttonCustomLogin;
    /**
     * Lets checkUrl make the token current, register push and navigate only once per dialog when
     * several URLs carry a token; reset each time the web dialog opens.
     */
    private boolean isDialogStarted;

    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;
    @Inject
    StickersController stickersController;

    /**
     * Permissions passed to VKSdk.login; the WebView route asks for the same permission names in
     * its own scope string.
     */
    private String[] scope = new String[]{VKScope.AUDIO, VKScope.MESSAGES, VKScope.FRIENDS,
            VKScope.WALL, VKScope.VIDEO, VKScope.OFFLINE, VKScope.DOCS, VKScope.GROUPS, VKScope.PHOTOS,
            VKScope.NOTIFICATIONS, VKScope.STATUS};
    /**
     * The dialog holding the login WebView; checkUrl cancels it once a token, a denial or the feed
     * page is seen.
     */
    private AlertDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Injection must come before initUI, which reads repo.
        VKinit.getAppComponent().inject(this);
        setStatusBarColor(R.color.login_activity_background);
        initUI();
    }

    private void initUI(){
        buttonVkLogin.setOnClickListener(view -> loginVKapp());
        buttonCustomLogin.setOnClickListener(view -> customLogin());
        buttonChooseAccount.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("fragment", "change_account_fragment");
            intent.putExtra("login", true);
            startActivity(intent);
        });
        // The account-choice button is made visible only when repo lists at least one account;
        // otherwise it keeps the visibility set in the layout.
        if (repo.getAccounts().size() > 0) buttonChooseAccount.setVisibility(View.VISIBLE);
    }

    private void customLogin() {
        clearSharedPreferences();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        isDialogStarted = false;
        try {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On Android P and later, the WebView data directory suffix must be set before
                    // the first WebView in the process is created; if WebView is already in use
                    // this throws, and the error is only logged.
                    WebView.setDataDirectorySuffix("vfeed");
                }
            } catch (Exception e){Timber.e(e);}
            WebView webView = new WebView(this);
            // response_type=token makes the server return the access token in the redirect URL,
            // which checkUrl parses; the app id and API version come from resources.
            webView.loadUrl("https://oauth.vk.com/authorize?client_id="
                    + getResources().getInteger(R.integer.com_vk_sdk_AppId) +
                    "&display=page&redirect_uri=https://oauth.vk.com/blank.html&scope=friends," +
                    "audio,messages,wall,video,offline,docs,groups,photos,notifications,status&response_type=token&v=" +
                    getResources().getString(R.string.com_vk_sdk_version));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    checkUrl(dlg, url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        checkUrl(dlg, request.getUrl().toString());
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            RelativeLayout rel = new RelativeLayout(this);
            EditText query = new EditText(this);
            query.setVisibility(View.GONE);
            rel.addView(query);
            rel.addView(webView);
            builder.setView(rel);
            // show() returns the dialog, which is kept in the field so checkUrl can cancel it
            // later.
            dlg = builder.show();
            dlg.setOnDismissListener(dialogInterface -> {
            });
        } catch (AndroidRuntimeException | NullPointerException | IllegalArgumentException e){
            Timber.e(e);
            // Any of these failures while building the WebView dialog is logged and the login
            // screen closes.
            this.finish();
        }
    }

    private void checkUrl(AlertDialog dlg, String url){
        // Example: for "...#access_token=abc&expires_in=0&user_id=42", start finds
        // "access_token=", the token runs from start+13 (its length) to the next '&', giving
        // "abc"; "user_id=" is 8 characters, and userId is the rest of the URL, giving "42".
        // userId is correct only when user_id is the last parameter, and with no '&' after the
        // token it stays null and nothing is saved.
        if (url.contains("access_token=")){
            this.dlg.setOnDismissListener(null);
            int start = url.indexOf("access_token=");
            int end = url.indexOf("&", start);
            String token = null;
            if (start >= 0 && end >= 0) {
                token = url.substring(start + 13, end);
            }
            start = url.indexOf("user_id=");
            String userId = null;
            if (start >= 0){
                userId = url.substring(start + 8);
            }
            if (token != null && userId != null) {
                // The account is added for every token URL, but making it current, push
                // registration and navigation happen at most once per dialog.
                accessToken.addNewAccount(token, userId);
                if (!isDialogStarted) {
                    isDialogStarted = true;
                    accessToken.set(this, token);
                    try {
                        // Push registration errors are logged so they cannot stop the move to
                        // MainActivity.
                        new PushSettings().register(this);
                    }catch (Exception e){Timber.e(e);}
                    goToMainActivity();
                }
            }
            // Runs for every token URL, even if parsing failed, so the web dialog is always closed
            // here.
            showProgressDialog();
            dlg.cancel();
        }
        // A refusal on the OAuth page closes the dialog without saving anything.
        if (url.contains("error=access_denied")) {
            dlg.cancel();
        }
        if (url.contains("vk.com/feed")) {
            dlg.cancel();
        }
    }

    private void loginVKapp(){
        // If VKSdk restores a saved session, nothing more happens here; only without one is the
        // SDK login screen launched.
        if (!VKSdk.wakeUpSession(this)) {
            clearSharedPreferences();
            VKSdk.login(this, scope);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // VKSdk.onActivityResult returns false for results that are not its login request; only
        // those are passed on to super.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // Time correction is set only when none is stored yet, that is, when it reads
                // zero.
                if (DisplayMetrics.getTimeCorrect() == 0){
                    new TimeFormatter(0L).setTimeCorrection();
                }
                // A null result or token skips saving the account, but push registration and
                // navigation still follow.
                if (res != null && res.accessToken != null) accessToken.addNewAccount(res.accessToken, res.userId);
                new PushSettings().register(LoginActivity.this);
                goToMainActivity();
            }

            @Override
            public void onError(VKError error) {
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void goToMainActivity() {
        stickersController.checkNewStickersPack();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack.
        finish();
    }

    private void clearSharedPreferences() {
        new ParcelSharedSentMessage().deleteAll();
    }

    private void setStatusBarColor(int color){
        // Status bar colouring needs Lollipop; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    private void showProgressDialog(){
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.DialogTheme);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.download));
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped; after the first token goToMainActivity has already called finish, so the dialog
        // does not appear then.
        if (isFinishing()) return;
        progressDialog.show();
    }
}
