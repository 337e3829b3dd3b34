/*
 * Callback that returns a list of attachment models together with a string-to-string map of
 * covers.
 */
package com.application.vfeed.post.util;

import com.application.vfeed.post.AttachmentModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface LoadImagesAndCovers {
    public void onResult(ArrayList<AttachmentModel> list,HashMap<String,String> covers);

}
