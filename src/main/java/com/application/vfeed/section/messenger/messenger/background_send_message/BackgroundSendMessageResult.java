/*
 * Callbacks through which BackgroundSendMessageReceiver reports one send: id, returned message, or
 * error.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import com.application.repo.model.uimodel.messages.MessageUI;

public interface BackgroundSendMessageResult {
    void onResult(String stringId);
    void onError();
    void onResultMessage(MessageUI message);
}
