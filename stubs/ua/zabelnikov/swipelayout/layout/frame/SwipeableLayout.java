/*
 * Stand-in for SwipeableLayout, written from this project's callers (PhotoViewPagerAdapter): a
 * FrameLayout that the user drags up or down. While dragging it follows the finger and reports
 * how far it is off, as a share of its height; let go past a third of its height it is swiped
 * away (reported once), otherwise it slides back.
 */
package ua.zabelnikov.swipelayout.layout.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import ua.zabelnikov.swipelayout.layout.listener.OnLayoutPercentageChangeListener;
import ua.zabelnikov.swipelayout.layout.listener.OnLayoutSwipedListener;

public class SwipeableLayout extends FrameLayout {

    private static final float SWIPE_AWAY_SHARE = 1f / 3;

    private final int touchSlop;
    private OnLayoutPercentageChangeListener percentageChangeListener;
    private OnLayoutSwipedListener swipedListener;
    private float startX;
    private float startY;
    private boolean dragging;

    public SwipeableLayout(Context context) {
        this(context, null);
    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLayoutPercentageChangeListener(OnLayoutPercentageChangeListener listener) {
        percentageChangeListener = listener;
    }

    public void setOnSwipedListener(OnLayoutSwipedListener listener) {
        swipedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(event.getRawY() - startY);
                // Only a mainly vertical drag is taken, so horizontal paging still works.
                dragging = dy > touchSlop && dy > Math.abs(event.getRawX() - startX);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(event.getRawY() - startY);
                reportPercentage();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getHeight() > 0 && Math.abs(getTranslationY()) > getHeight() * SWIPE_AWAY_SHARE
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (swipedListener != null) {
                        swipedListener.onLayoutSwiped();
                    }
                } else {
                    animate().translationY(0).setUpdateListener(animation -> reportPercentage()).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reportPercentage() {
        if (percentageChangeListener != null && getHeight() > 0) {
            percentageChangeListener.percentageY(Math.min(1f, Math.abs(getTranslationY()) / getHeight()));
        }
    }
}
