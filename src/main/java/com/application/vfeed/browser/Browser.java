/*
 * Opens links in a Chrome Custom Tab whose toolbar color follows night or day mode, with a share
 * menu item. The link is first saved in SharedHelper under "url" because the share item's
 * broadcast intent carries no extras. ChromeTabActionBroadcastReceiver reads the link back from
 * there. The fallback lambda passed to CustomTabActivityHelper starts a plain ACTION_VIEW intent
 * instead.
 */
package com.application.vfeed.browser;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.VkUrl;

import timber.log.Timber;

public class Browser {
    private Activity activity;

    public Browser(final Activity activity, final String url){
        this.activity = activity;

        // Only http or https links reach VkUrl, and its callback opens a tab just for links it
        // does not report as VK links.
        if (validateUrl(url) && url != null){
        VkUrl.isContains(url, isVkUrl -> {
                if(!isVkUrl) {
                    openCustomChromeTab(url);
                }
        });}
    }

    private void openCustomChromeTab(String url){
        //Builder class для работы напрямую с Custom Tab
        CustomTabsIntent.Builder tabsIntent = new CustomTabsIntent.Builder();

        if (DisplayMetrics.isNightMode()) {
            tabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.gray));
        } else {
            tabsIntent.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }

        BitmapFactory.decodeResource(
                DisplayMetrics.getContext().getResources(), R.drawable.share_link_header);
        Intent myIntent = new Intent(DisplayMetrics.getContext(),
                ChromeTabActionBroadcastReceiver.class);

        // This is one global key, so a later Browser call replaces the link that an earlier, still
        // open tab's share item will read.
        SharedHelper.set("url", url);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                DisplayMetrics.getContext(), 0, myIntent, PendingIntent.FLAG_IMMUTABLE);

        tabsIntent.addMenuItem("Поделиться", pendingIntent);

        tabsIntent.setShowTitle(true);
        CustomTabsIntent intent = tabsIntent.build();
        CustomTabsHelper.addKeepAliveExtra(activity, intent.intent);

        //Запускаем URI через Custom Tab Intent
        try {
            CustomTabActivityHelper.openCustomTab(activity, intent, Uri.parse(url),
                    (activity, uri) -> {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        this.activity.startActivity(intent1);
                    });
        } catch (ActivityNotFoundException e){
            // A missing handler for the intent is only logged, and the user sees nothing.
            Timber.e(e);
        }
    }

    private PendingIntent createPendingIntent(String url) {
        Intent actionIntent = new Intent(DisplayMetrics.getContext(),
                ChromeTabActionBroadcastReceiver.class);

        SharedHelper.set("url", url);

        return PendingIntent.getBroadcast(DisplayMetrics.getContext(), 1001, actionIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    private boolean validateUrl(String url){
        return url != null && url.length() > 0 &&
                (url.startsWith("http://") || url.startsWith("https://"));
    }
}
