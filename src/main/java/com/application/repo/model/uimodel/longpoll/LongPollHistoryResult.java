/*
 * Pairs a long-poll history response with a list of MessageUI display items. Both fields are
 * public and final, and only the constructor sets them.
 */
package com.application.repo.model.uimodel.longpoll;

import com.application.repo.model.uimodel.messages.MessageUI;

import java.util.List;

public class LongPollHistoryResult {

    public final LongPollHistoryResponse longPollHistoryResponse;
    public final List<MessageUI> messageUIList;

    public LongPollHistoryResult(LongPollHistoryResponse longPollHistoryResponse, List<MessageUI> messageUIList) {
        this.longPollHistoryResponse = longPollHistoryResponse;
        this.messageUIList = messageUIList;
    }

}
