/*
 * Passes the boolean visibility extra of each received broadcast to one registered callback, with
 * false used when the extra is absent.
 */
package com.application.vfeed.section.newsFeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyCounterBroadcastReceiver extends BroadcastReceiver {
    public static final String IS_NOTIFICATION_VISIBLE = "IS_NOTIFICATION_VISIBLE";
    private NotifyCounterBroadcastResult result;

    public static final String INTENT_NOTIFY_RECEIVER = "INTENT_NOTIFY_RECEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isVisible = intent.getBooleanExtra(IS_NOTIFICATION_VISIBLE, false);
        // The stored callback is called directly, so getResult must be called before the first
        // broadcast arrives.
        result.onUpdate(isVisible);
    }

    public void getResult(NotifyCounterBroadcastResult sender) {
        result = sender;
    }

    public interface NotifyCounterBroadcastResult {
        void onUpdate(boolean isVisible);
    }
}
