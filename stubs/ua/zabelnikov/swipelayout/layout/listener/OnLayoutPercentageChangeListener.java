/*
 * Stand-in for SwipeableLayout's OnLayoutPercentageChangeListener, written from this project's
 * callers (PhotoViewPagerAdapter).
 */
package ua.zabelnikov.swipelayout.layout.listener;

public interface OnLayoutPercentageChangeListener {
    /** How far the layout is dragged vertically, from 0 (in place) to 1 (a full height away). */
    void percentageY(float percentage);
}
