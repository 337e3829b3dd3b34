/*
 * Static queue that setAttachmentModels appends to and getAttachmentModels drains at most ten at a
 * time, handing each batch to one send.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import com.application.vfeed.post.AttachmentModel;

import java.util.ArrayList;

public class SendAttachesDataHelper {
    private static ArrayList<AttachmentModel> attachmentModels;

    static {
        attachmentModels = new ArrayList<>();
    }

    public static ArrayList<AttachmentModel> getAttachmentModels() {
        // More than ten queued: the first ten are returned and removed, so 13 queued gives 10 now
        // and leaves 3; otherwise all are returned and the queue is replaced by an empty list.
        if(attachmentModels.size() > 10) {
            ArrayList<AttachmentModel> gettedArr = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                gettedArr.add(attachmentModels.get(i));
            }
            ArrayList<AttachmentModel> arr = new ArrayList<>(gettedArr);
            for (int i = 0; i < 10; i++)
                attachmentModels.remove(0);
            return arr;
        } else {
            ArrayList<AttachmentModel> arr = new ArrayList<>(attachmentModels);
            attachmentModels = new ArrayList<>();
            return arr;
        }
    }

    public static void setAttachmentModels(ArrayList<AttachmentModel> attachments) {
        attachmentModels.addAll(attachments);
    }
}
