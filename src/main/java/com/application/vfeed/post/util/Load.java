package com.application.vfeed.post.util;

import com.application.vfeed.post.AttachmentModel;

import java.util.ArrayList;

/**
 * Receives one loaded page of attachments.
 */
public interface Load {
    void onResult(ArrayList<AttachmentModel> attachmentModels);
}
