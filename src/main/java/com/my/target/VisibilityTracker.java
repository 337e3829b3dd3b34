/*
 * Tracks how much of a view is visible and fires statistics events once visibility and
 * display-time thresholds are met. The time-point and duration-stat lists received at construction
 * are stored and shrunk in place as events fire. The view is held weakly so the tracker does not
 * keep it alive. Each changed fraction passed to updateVisibleFraction reads the view's display
 * time and context, then runs processTimePoints, which gathers completed events and sends them to
 * StatSender in one batch; destroy empties both lists and drops the view.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class VisibilityTracker {
    private final ArrayList<DurationStat> durationStats;

    private final ArrayList<TimePoint> timePoints;

    /**
     * Starts at -1 so the first update with a fraction of 0 or more passes the change check.
     */
    private float lastFraction = -1;
    private WeakReference<View> viewWeakReference;

    public static VisibilityTracker create(SectionData sectionData) {
        final ArrayList<TimePoint> timePoints = sectionData.getTimePoints();
        final ArrayList<DurationStat> durationStats = sectionData.getDurationStats();
        return new VisibilityTracker(timePoints, durationStats);
    }

    protected VisibilityTracker(ArrayList<TimePoint> timePoints,
                                ArrayList<DurationStat> durationStats) {
        this.durationStats = durationStats;
        this.timePoints = timePoints;
    }

    public void setView(View view) {
        // Passing null clears an existing reference instead of replacing it.
        if (view == null && viewWeakReference != null) {
            viewWeakReference.clear();
        } else {
            viewWeakReference = new WeakReference<>(view);
        }
    }

    public void updateVisibleFraction(float fraction) {
        // Updates that leave the fraction equal to the last processed one are dropped
        // and leave lastFraction unchanged.
        if (fraction == lastFraction) {
            return;
        }
        Context context = null;
        double secondsDisplayed = 0;
        View view;
        // If the view was never set or has been collected, context stays null and display time
        // stays 0.
        if (viewWeakReference != null && (view = viewWeakReference.get()) != null) {
            secondsDisplayed = ViewUtils.getDisplayTime(view);
            context = view.getContext();
        }
        processTimePoints(secondsDisplayed, fraction, context);
        lastFraction = fraction;
    }

    protected void processTimePoints(double secondsDisplayed, float fraction, Context context) {
        if (timePoints.isEmpty() && durationStats.isEmpty()) {
            return;
        }

        // Without a live view there is no context to send with, so every duration stat gets
        // percent -1 and the time points are kept for a later call.
        if (context == null) {
            for (DurationStat durationStat : durationStats) {
                durationStat.setPercent(-1);
            }
            return;
        }

        ArrayList<EventItem> completeEvents = new ArrayList<>();
        // time points are consumed from the end of the list once the fraction reaches them
        while (!timePoints.isEmpty() && timePoints.get(timePoints.size() - 1).getPercent() <= fraction) {
            // The loop stops at the first tail element above the fraction, so a reached point
            // sitting before a higher-percent point waits until that point is consumed.
            TimePoint timePoint = timePoints.remove(timePoints.size() - 1);
            int duration = timePoint.getDuration();
            boolean isFromStart = timePoint.isFromStart();
            // A consumed point fires if it counts from start and its duration has elapsed, or
            // counts otherwise and display time is still under its duration; any other point is
            // removed silently, e.g. a from-start point of duration 2 at 1.5 s shown.
            if (duration <= secondsDisplayed && isFromStart || duration > secondsDisplayed && !isFromStart) {
                completeEvents.add(timePoint);
            }
        }

        for (Iterator<DurationStat> iterator = durationStats.iterator(); iterator.hasNext(); ) {
            DurationStat durationStat = iterator.next();
            if (durationStat.getStartTime() > secondsDisplayed) {
                durationStat.setPercent(-1);
            } else {
                // A stat fires and is removed once the fraction exceeds a non-negative start
                // percent by at least its duration, e.g. start percent 0.2 and duration 0.5 fire
                // at 0.7 or more; a negative start percent, or a fraction at or below it, calls
                // setPercent with the current fraction.
                if (durationStat.getStartPercent() >= 0 && fraction > durationStat.getStartPercent()) {
                    if (fraction - durationStat.getStartPercent() >= durationStat.getDuration()) {
                        completeEvents.add(durationStat);
                        iterator.remove();
                    }
                } else {
                    durationStat.setPercent(fraction);
                }
            }
        }
        if (completeEvents.isEmpty()) {
            return;
        }
        StatSender.send(completeEvents, context);
    }

    public void destroy() {
        if (viewWeakReference != null) {
            viewWeakReference.clear();
        }
        durationStats.clear();
        timePoints.clear();
        viewWeakReference = null;
    }
}
