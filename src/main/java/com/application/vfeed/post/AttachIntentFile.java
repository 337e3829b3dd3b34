package com.application.vfeed.post;

import java.util.ArrayList;

/**
 * Hands picked attachments to the screen that gets the picker's result when they are not sent
 * in the result intent. Readers empty it after taking the list.
 */
public class AttachIntentFile {

    private static ArrayList<AttachmentModel> attachmentModels = new ArrayList<>();

    public static ArrayList<AttachmentModel> getAttachmentModels() {
        return attachmentModels;
    }

    public static void setAttachmentModels(ArrayList<AttachmentModel> attachmentModels) {
        AttachIntentFile.attachmentModels = attachmentModels;
    }
}
