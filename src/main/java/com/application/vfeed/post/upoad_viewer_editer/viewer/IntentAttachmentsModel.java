package com.application.vfeed.post.upoad_viewer_editer.viewer;

import com.application.vfeed.post.AttachmentModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the attachment list to and from the upload viewer as one Serializable extra.
 */
public class IntentAttachmentsModel implements Serializable {

    private ArrayList<AttachmentModel> attachmentModels;

    public ArrayList<AttachmentModel> getAttachmentModels() {
        return attachmentModels;
    }

    public void setAttachmentModels(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
    }
}
