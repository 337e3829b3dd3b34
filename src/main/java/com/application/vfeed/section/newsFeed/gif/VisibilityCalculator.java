/*
 * Chooses which visible feed row should play its GIF from the first and last visible positions. It
 * asks the adapter to play that row on the main thread only when the choice differs from the
 * previous one. A currentPosition of -10 means no choice, so the next result always triggers
 * playback.
 */
package com.application.vfeed.section.newsFeed.gif;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.utils.DisplayMetrics;

import timber.log.Timber;

public class VisibilityCalculator {

    private Handler mainHandler;
    private RecyclerView recyclerView;
    private int middleScreen = DisplayMetrics.getHeight() / 4;
    private Result result;
    int currentPosition = -10;

    public VisibilityCalculator(NewsFeedAdapter adapter, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The callback can run off the main thread, because GifScroll calls update on an io
        // thread, so the adapter call is posted to a main-looper Handler created on first use.
        result = currentPosition -> {
            if (currentPosition != this.currentPosition) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(() -> adapter.playGifItem(currentPosition));
            }
            this.currentPosition = currentPosition;
        };
    }

    public void update(int first, int last) {
        updateVisibility(first, last);
    }

    public void clearCurrentPosition() {
        currentPosition = -10;
    }

    private void updateVisibility(int first, int last) {
        // For example, 5 and 5 picks 5, and 3 and 6 picks 4, the row after the first. For adjacent
        // rows 3 and 4, the centre of row 4's visible rect is compared with a quarter of the
        // screen height after both are halved with integer division. If the view holder is
        // missing, the exception is logged and no row is chosen.
        if (first == last) {
            result.onResult(first);
        } else if (last - first > 1) {
            result.onResult(first + 1);
        } else {
            try {
                Rect rect = new Rect();
                recyclerView.findViewHolderForLayoutPosition(last)
                        .itemView.getLocalVisibleRect(rect);
                if (rect.centerY() / 2 > middleScreen / 2) {
                    result.onResult(last);
                } else {
                    result.onResult(first);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private interface Result {
        void onResult(int currentPosition);
    }
}
