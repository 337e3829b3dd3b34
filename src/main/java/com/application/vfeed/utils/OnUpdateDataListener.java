package com.application.vfeed.utils;

/**
 * Tells a screen that its data changed and should be loaded again.
 */
public interface OnUpdateDataListener {
    void onUpdate();
}
