/*
 * Holds the data for one outgoing message: the recipient id, a list of post attachments, the
 * message model shown in the adapter, and a flag for a failed send. Setters store the given
 * references directly, with no checks or defaults, so each field starts null or false.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;

import java.util.ArrayList;

public class SentMessageModel {
    private Integer recipient;
    private ArrayList<AttachmentModel> attachmentModel;
    private MessageModel messageModel;
    /**
     * Package-private, so code in this package can read or write it without the accessors.
     */
    boolean statusError;

    public boolean isStatusError() {
        return statusError;
    }

    public void setStatusError(boolean statusError) {
        this.statusError = statusError;
    }

    public Integer getRecipient() {
        return recipient;
    }

    public void setRecipient(Integer recipient) {
        this.recipient = recipient;
    }

    public ArrayList<AttachmentModel> getAttachmentModel() {
        return attachmentModel;
    }

    public void setAttachmentModel(ArrayList<AttachmentModel> attachmentModel) {
        this.attachmentModel = attachmentModel;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }
}
