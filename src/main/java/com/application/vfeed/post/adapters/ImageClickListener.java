package com.application.vfeed.post.adapters;

import com.application.vfeed.post.AttachmentModel;

import java.util.ArrayList;

/**
 * A tap on a thumbnail: the whole list and the index of the tapped item.
 */
public interface ImageClickListener {
    void onClick(ArrayList<AttachmentModel> attachmentModels, int index);
}
