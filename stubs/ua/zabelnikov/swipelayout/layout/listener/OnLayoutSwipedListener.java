/*
 * Stand-in for SwipeableLayout's OnLayoutSwipedListener, written from this project's callers
 * (PhotoViewPagerAdapter, ViewPagerActivity).
 */
package ua.zabelnikov.swipelayout.layout.listener;

public interface OnLayoutSwipedListener {
    void onLayoutSwiped();
}
