/*
 * Shows the signed-in Deezer account (picture, name, subscription label) and offers a log-in or
 * log-out button, a FAQ link and a buy-subscription row. onCreate binds the views before initUI
 * runs, because initUI and everything after it writes to the bound fields. initUI picks a branch
 * from DeezerHelper.isAuth. getAccountData fetches the user asynchronously and fills the views.
 * getSubscriptionType turns the status into a label and, through initSubscription, shows or hides
 * the buy row.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.deezer.sdk.model.User;
import com.deezer.sdk.network.connect.event.DialogListener;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class SettingsDeezerActvity extends SlideMenuActivity {

    @BindView(R.id.user_image_deezer)
    ImageView userImageView;

    @BindView(R.id.user_name_deezer)
    TextView usernameView;

    @BindView(R.id.account_status_deezer)
    TextView accountStatusView;

    @BindView(R.id.faq_deezer)
    TextView faqDeezerView;

    @BindView(R.id.buy_subscription_layout)
    View buySubscriptionLayout;

    @BindView(R.id.exit_button_deezer)
    TextView exitDeezerButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initUI.
        // Otherwise the @BindView fields are still null when listeners and texts are set.
        setContentView(R.layout.activity_settings_deezer);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent,R.color.transparent);
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When other activities sit below this one in the task, finish returns to them. As
                // the task root there is nothing to return to, so MainActivity is started with the
                // "fragment" extra set to "fragment_settings".
                if (!isTaskRoot()) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("fragment", "fragment_settings");
                    startActivity(intent);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        // Skips all view setup once the activity is already finishing.
        if (isFinishing()) {
            return;
        }

        faqDeezerView.setOnClickListener(v -> {
            new Browser(this, "https://vk.com/page-100000000_10000000");
        });

        // Not authorized: the button reads "Войти" ("Log in") and starts DeezerHelper.auth. When
        // sign-in completes, getAccountData runs again and relabels the button to log out.
        if (!DeezerHelper.isAuth()) {
            getAccountData();
            exitDeezerButton.setText("Войти");
            exitDeezerButton.setOnClickListener(v ->
                    DeezerHelper.auth(this, new DialogListener() {
                        @Override
                        public void onComplete(Bundle values) {
                            // DeezerHelper.saveStore runs before getAccountData, so the account is
                            // re-read only after the helper has stored the sign-in result.
                            DeezerHelper.saveStore(SettingsDeezerActvity.this);
                            getAccountData();
                            Timber.d("DeezerHelper onComplete");
                        }

                        @Override
                        public void onCancel() {
                            Timber.d("DeezerHelper onCancel");
                        }

                        @Override
                        public void onException(Exception e) {
                            Timber.e(e);
                        }
                    })
            );
        } else {
            getAccountData();
        }
    }

    /**
     * Resets the buy row to visible first; getSubscriptionType may hide it again once the user
     * arrives. The button becomes "Выйти" ("Log out") at once, without waiting for the
     * asynchronous callback. Pressing it disconnects and leaves the screen.
     */
    final void getAccountData() {
        initSubscription(false);
        DeezerHelper.getAccount((User user) -> {
            // The picture loads only for a non-null, non-empty URL, and the name is set only when
            // non-null. Otherwise the layout's defaults stay in place.
            if(user.getBigImageUrl() != null && !user.getBigImageUrl().isEmpty()) {
                Picasso.get().load(user.getBigImageUrl()).into(userImageView);
            }

            if(user.getName() != null) {
                usernameView.setText(user.getName());
            }
            accountStatusView.setText(getSubscriptionType(user.getStatus()));
        });

        exitDeezerButton.setText("Выйти");
        exitDeezerButton.setOnClickListener(v -> {
            DeezerHelper.userDisconnect();
            onBackPressed();
        });
    }

    /**
     * Status 0 gives "Freemium" while authorized (or "-" when not) and keeps the buy row. Status 2
     * gives "Premium+". Any other value, for example 1, falls to the default label "Подписка
     * оформлена" ("subscription active"). Both of these hide the buy row.
     */
    private  String getSubscriptionType(int status) {

        String statusName;
        switch (status) {
            case 0:
                initSubscription(false);
                statusName = DeezerHelper.isAuth() ? "Подписка Freemium" : "-";
                break;
            case 2:
                statusName = "Подписка Premium+";
                initSubscription(true);
                break;
            default:
                statusName = "Подписка оформлена";
                initSubscription(true);
                break;
        }

        return statusName;
    }

    /**
     * A false argument also re-attaches the click listener, which opens PAYMENT_DEEZER_URL in
     * Browser and then backs out of this screen.
     */
    private void initSubscription(boolean isPurchased) {
        // hide item if already purchased
        if (isPurchased) {
            buySubscriptionLayout.setVisibility(View.GONE);
        } else {
            buySubscriptionLayout.setVisibility(View.VISIBLE);
            buySubscriptionLayout.setOnClickListener(v -> {
                new Browser(this, PAYMENT_DEEZER_URL);
                onBackPressed();
            });
        }
    }

    public static final String PAYMENT_DEEZER_URL = "http://www.deezer.com/?app_id=YOUR_DEEZER_APP_ID";
}
