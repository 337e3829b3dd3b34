/*
 * Builds three variants of one inflated dialog layout by setting texts and switching which buttons
 * and text views are visible. The first-start variant shows an intro with a dismiss button and an
 * FAQ button, and records a shared flag so callers can skip it later. The auth variant turns the
 * buy button into a login button that starts Deezer authorization and saves the session store
 * through DeezerHelper when it completes. The account-error variant explains free-mode limits and
 * links to a subscription page. Every method inflates its own fresh view, and every button
 * listener cancels the dialog after acting.
 */
package com.application.vfeed.section.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.utils.SharedHelper;
import com.deezer.sdk.network.connect.event.DialogListener;

import timber.log.Timber;

public class DeezerFirstStartDialog {

    /**
     * Preference key that showFirstStart sets to true; MusicPagerFragment reads it with a default
     * of false to decide whether to show the intro.
     */
    public static final String DEEZER_NOT_FIRST_START = "deezer_not_first_start";

    public void showFirstStart(Activity context) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.music_first_start_dialog, null);
        mDialogBuilder.setView(promptsView);

        final AlertDialog dialog = mDialogBuilder.create();
        dialog.setCancelable(true);

        promptsView.findViewById(R.id.got_it_button).setOnClickListener(v -> dialog.cancel());

        promptsView.findViewById(R.id.faq_button).setOnClickListener(v -> {
            new Browser(context, "https://faq.example/deezer");
            dialog.cancel();
        });

        dialog.show();
        // The flag is stored right after showing, whatever button the user then presses, so the
        // intro appears only while the stored value is still false.
        SharedHelper.set(DEEZER_NOT_FIRST_START, true);
    }

    /**
     * A null title takes the default-title path below, so the subtitle stays visible.
     */
    public void showAuth(Activity context) {
        showAuth(context, null);
    }

    /**
     * A non-empty title hides the subtitle, so this sentence alone stands as the heading.
     */
    public void showAuthErrorRadio(Activity context) {
        showAuth(context, "Войдите в свой аккаунт Deezer, чтобы слушать бесплатные подборки без ограничений");
    }

    public void showAuth(Activity context, String title) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.music_first_start_dialog, null);
        mDialogBuilder.setView(promptsView);

        // Null or empty falls back to the default heading and keeps the subtitle; any other title
        // hides the subtitle, even though its text is still set below.
        if (title == null || title.isEmpty()) {
            title = "Требуется авторизация";
        } else {
            promptsView.findViewById(R.id.subtitle).setVisibility(View.GONE);
        }

        ((TextView) promptsView.findViewById(R.id.title)).setText(title);
        ((TextView)promptsView.findViewById(R.id.subtitle)).setText("Войдите в аккаунт Deezer, чтобы добавлять трек в избранное и слушать FLOW");
        ((TextView)promptsView.findViewById(R.id.got_it_button)).setText("Войти в Deezer");
        ((TextView)promptsView.findViewById(R.id.cancel_button)).setText("Нет, спасибо");

        // In this variant buy_it_button serves as the login action, and got_it_button is hidden,
        // leaving login, FAQ and cancel as the visible choices.
        promptsView.findViewById(R.id.faq_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.buy_it_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.cancel_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.got_it_button).setVisibility(View.GONE);

        final AlertDialog dialog = mDialogBuilder.create();
        dialog.setCancelable(true);

        // Authorization is started before the dialog is cancelled; the listener keeps its own
        // reference to the activity.
        promptsView.findViewById(R.id.buy_it_button).setOnClickListener(v -> {
            auth(context);
            dialog.cancel();
        });

        promptsView.findViewById(R.id.faq_button).setOnClickListener(v -> {
            new Browser(context, "https://faq.example/deezer");
            dialog.cancel();
        });

        promptsView.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.cancel());

        // Skipped when the activity is finishing, because a dialog cannot be shown once its
        // activity window is going away.
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Only a completed login has an effect: onComplete saves the store through DeezerHelper, while
     * cancel and exception do nothing.
     */
    private void auth(Activity context) {
        com.application.vfeed.section.music.deezer.DeezerHelper.auth(context, new DialogListener() {
            @Override
            public void onComplete(Bundle bundle) {
                DeezerHelper.saveStore(context);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

    /**
     * With isThreeMonth true, the three_month text is shown and the subtitle describes limited
     * track switching; with false, three_month is hidden and the subtitle describes the 30-second
     * limit. In both cases the title is hidden and three_month_2 is shown.
     */
    public void deezerErrorAccount(Activity context, boolean isThreeMonth) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.music_first_start_dialog, null);
        mDialogBuilder.setView(promptsView);

        String subtitle;
        if (isThreeMonth) {
            ((TextView)promptsView.findViewById(R.id.three_month)).setText("Хотите переключать без ограничений? Перейдите на Premium+ и получите 30 дней бесплатно!");
            subtitle = "В бесплатном режиме количество переключаемых треков ограничено и выполняется через некоторое время.";
        } else {
            subtitle = "В бесплатном режиме прослушивание конкретного трека ограничено 30 секундами.";
        }

        ((TextView)promptsView.findViewById(R.id.subtitle)).setText(subtitle);
        ((TextView)promptsView.findViewById(R.id.buy_it_button)).setText("Оформить подписку");
        ((TextView)promptsView.findViewById(R.id.cancel_button)).setText("Нет, спасибо");

        promptsView.findViewById(R.id.three_month).setVisibility(isThreeMonth ? View.VISIBLE : View.GONE);
        promptsView.findViewById(R.id.three_month_2).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.title).setVisibility(View.GONE);
        promptsView.findViewById(R.id.buy_it_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.faq_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.cancel_button).setVisibility(View.VISIBLE);
        promptsView.findViewById(R.id.got_it_button).setVisibility(View.GONE);

        final AlertDialog dialog = mDialogBuilder.create();
        dialog.setCancelable(true);

        promptsView.findViewById(R.id.buy_it_button).setOnClickListener(v -> {
            // Unlike showAuth, the buy button here hands a Deezer web page to Browser instead of
            // starting SDK login.
            new Browser(context, "http://www.deezer.com/?app_id=YOUR_APP_ID");
            dialog.cancel();
        });

        promptsView.findViewById(R.id.faq_button).setOnClickListener(v -> {
            new Browser(context, "https://faq.example/deezer");
            dialog.cancel();
        });

        promptsView.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.cancel());

        // The show is guarded by a null and finishing check, and any failure it still throws is
        // logged with Timber instead of crashing.
        try {
            if (context != null && !context.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
