package com.application.vfeed.viewer;

/**
 * Told the position of a photo the user deleted in the viewer, so the caller can drop it.
 */
public interface DeletePhotoListener {
    void onDelete(int position);
}
