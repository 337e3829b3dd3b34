/*
 * Turns the send-result broadcast from BackgroundSendMessageService into calls on a
 * BackgroundSendMessageResult listener registered through getResult: the returned message if
 * present, otherwise the id or an error.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.repo.model.uimodel.messages.MessageUI;

public class BackgroundSendMessageReceiver extends BroadcastReceiver  {

    /**
     * Stays null until getResult is called; broadcasts arriving before that are dropped.
     */
    private BackgroundSendMessageResult result;

    public void getResult(BackgroundSendMessageResult result) {
        this.result = result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // BackgroundSendMessageService puts startMessageId only when the server accepted the send,
        // so without SENDED_MESSAGE a failed send reaches onError.
        String stringId = intent.getStringExtra("startMessageId");
        MessageUI messageUI = (MessageUI) intent.getSerializableExtra("SENDED_MESSAGE");
        // A returned message takes precedence, so onResult is not called when both extras are
        // present.
        if(messageUI != null) {
            if(result != null)
                result.onResultMessage(messageUI);
        } else {
            if(result != null) {
                if (stringId == null)
                    result.onError();
                else
                    result.onResult(stringId);
            }
        }
    }
}
