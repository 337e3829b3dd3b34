/*
 * Carries a list of MessageUI items with an optional Error. Both are fixed at construction.
 */
package com.application.repo.model.uimodel.messages;

import com.application.repo.model.uimodel.Error;

import java.util.List;

public class MessagesResult {
    public final List<MessageUI> messageUIList;
    /**
     * The only mutable field. The constructor does not set it, so it reads 0 until
     * setCurrentOffset is called.
     */
    private int currentOffset;
    public final Error error;

    public MessagesResult(List<MessageUI> messageUIList, Error error) {
        this.messageUIList = messageUIList;
        this.error = error;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }
}
