package com.application.vfeed.section.newsFeed.user;

/**
 * Told every scroll position change of a ScrollViewPhoto.
 */
public interface ScrollViewListener {
    void onScrollChanged(ScrollViewPhoto scrollView, int l, int t, int oldl, int oldt);
}
