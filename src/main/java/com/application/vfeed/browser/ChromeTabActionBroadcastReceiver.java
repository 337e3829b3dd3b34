/*
 * Handles the custom tab's share item. It reads the last link saved under "url" in SharedHelper
 * and, when one exists, starts BrowserDialogActivity with it. FLAG_ACTIVITY_NEW_TASK is set
 * because a receiver context has no activity task.
 */
package com.application.vfeed.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.vfeed.utils.SharedHelper;

public class ChromeTabActionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = SharedHelper.getString("url", null);

        if (url != null) {
            Intent share = new Intent(context, BrowserDialogActivity.class);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra("url", url);
            context.startActivity(share);
        }
    }
}
