package com.application.vfeed.post.upoad_viewer_editer.viewer;

/**
 * Told the index of the page the viewer shows.
 */
public interface OnPositionChangeListener {
    void onChange(int position);
}
