/*
 * Receives the outcome of a report request sent through GetDataFromVK. On a response it shows a
 * short confirmation toast, and on either outcome it closes the activity's alert dialog.
 */
package com.application.vfeed.section.messenger.messenger;

import android.widget.TextView;
import android.widget.Toast;

import com.application.vfeed.utils.GetDataFromVK;
import com.vk.sdk.api.VKResponse;

class MessengerActivityReportCallback implements GetDataFromVK.GetResponseInterface {
    final TextView textView;
    final MessengerActivity messengerActivity;

    MessengerActivityReportCallback(MessengerActivity messengerActivity, TextView textView) {
        this.messengerActivity = messengerActivity;
        this.textView = textView;
    }

    public void getResponseVK(VKResponse vKResponse) {
        Toast.makeText(this.textView.getContext(), "Жалоба отправлена", Toast.LENGTH_SHORT).show();
        this.messengerActivity.alert.cancel();
    }

    /**
     * On failure only the dialog is closed; the error text is dropped and the user sees no
     * message.
     */
    public void onErrorResponse(String str) {
        this.messengerActivity.alert.cancel();
    }
}
