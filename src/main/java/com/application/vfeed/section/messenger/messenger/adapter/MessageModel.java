/*
 * Wraps one MessageUI with the per-row flags the messenger list shows (highlight, sending, error,
 * read state, long click, date header) and decides through DiffUtilable whether two models are the
 * same message and whether its visible content changed. Identity can rest on attachment preview
 * urls instead of message ids, so a message with a different id still counts as the same item when
 * its attachments carry the same preview urls. BackgroundSendMessageService sets such urls on the
 * server's returned message from the local upload urls.
 */
package com.application.vfeed.section.messenger.messenger.adapter;

import com.application.repo.model.DiffUtilable;
import com.application.repo.model.uimodel.messages.MessageUI;

public class MessageModel implements DiffUtilable {
    public final MessageUI messageUI;

    private int readState;
    private boolean isLongClicked;
    private boolean isHighlighted;
    private boolean isSendingAttach;
    private boolean isSendingMsg;
    private boolean isNeedShowDate;
    private boolean isSendingError;
    /**
     * Number that ParcelSharedSentMessage gives a pending message, counting up per recipient;
     * BackgroundSendMessageService later removes the stored copy by matching it.
     */
    private int sendParcelId;

    public MessageModel(MessageUI messageUI, boolean isHighlighted, boolean isSendingMsg, boolean isSendingError, boolean isLongClicked, boolean isSendingAttach, int readState, int sendParcelId) {
        this.messageUI = messageUI;
        this.isHighlighted = isHighlighted;
        this.isSendingMsg = isSendingMsg;
        this.isSendingError = isSendingError;
        this.isLongClicked = isLongClicked;
        this.isSendingAttach = isSendingAttach;
        this.readState = readState;
        this.sendParcelId = sendParcelId;
    }

    /**
     * Short form: every flag stays false, and readState and sendParcelId stay 0.
     */
    public MessageModel(MessageUI messageUI) {
        this.messageUI = messageUI;
        readState = 0;
    }

    public boolean isNeedShowDate() {
        return isNeedShowDate;
    }

    public void setNeedShowDate(boolean needShowDate) {
        isNeedShowDate = needShowDate;
    }

    public int getSendParcelId() {
        return sendParcelId;
    }

    public void setSendParcelId(int sendParcelId) {
        this.sendParcelId = sendParcelId;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public boolean isLongClicked() {
        return isLongClicked;
    }

    public void setLongClicked(boolean longClicked) {
        isLongClicked = longClicked;
    }

    public boolean isSendingAttach() {
        return isSendingAttach;
    }

    public void setSendingAttach(boolean sendingAttach) {
        isSendingAttach = sendingAttach;
    }

    public boolean isSendingMsg() {
        return isSendingMsg;
    }

    public void setSendingMsg(boolean sendingMsg) {
        isSendingMsg = sendingMsg;
    }

    public boolean isSendingError() {
        return isSendingError;
    }

    public void setSendingError(boolean sendingError) {
        isSendingError = sendingError;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    @Override
    public boolean areItemTheSameWith(DiffUtilable newItem) {
        if (!(newItem instanceof MessageModel))
            return false;
        MessageUI newModel = ((MessageModel)newItem).messageUI;
        // A message whose own attachment list is null never matches, even when the ids are equal;
        // the new side's list may be null and is checked below.
        if(messageUI == null || messageUI.message == null || messageUI.message.getAttachments() == null || newModel==null || newModel.message==null)
            return false;

        // with matching non-empty attachment lists, compare preview urls first
        if(newModel.message.getAttachments() != null
                && messageUI.message.getAttachments().size() == newModel.message.getAttachments().size()
                && !messageUI.message.getAttachments().isEmpty()) {
            // Starts as the id comparison; once an index has preview urls on both sides, the
            // urls decide instead.
            boolean equals = newModel.message.getId() == messageUI.message.getId();
            // Only indices with a preview url on both sides count. Example: old id 0 and new id
            // 512, both with preview a.jpg at index 0, stay the same item; with different urls the
            // ids decide, and 0 != 512 gives not the same; with no url pair at all the ids decide.
            for (int i = 0; i < messageUI.message.getAttachments().size(); i++) {
                if(messageUI.message.getAttachments().get(i).getPreviewUrl() != null && newModel.message.getAttachments().get(i).getPreviewUrl() != null) {
                    equals = messageUI.message.getAttachments().get(i).getPreviewUrl().equals(newModel.message.getAttachments().get(i).getPreviewUrl());
                    if (!equals)
                        return newModel.message.getId() == messageUI.message.getId();
                }
            }
            return equals;
        } else {
            return newModel.message.getId() == messageUI.message
                    .getId();
        }
    }

    @Override
    public boolean areContentTheSameWith(DiffUtilable newItem) {
        // Content is compared only for the same item, and only updateTime and the highlight flag
        // count, so a change in sending, error, read or long-click state alone still reads as
        // unchanged content.
        if(areItemTheSameWith(newItem)) {
            MessageModel newModel = (MessageModel) newItem;
            return (newModel.messageUI.message.getUpdateTime() == messageUI.message.getUpdateTime())
                    && (newModel.isHighlighted == isHighlighted);
        } else
            return false;
    }
}
