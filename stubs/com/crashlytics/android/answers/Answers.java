/*
 * Stand-in for Crashlytics Answers (Fabric), written from this project's callers (AdService).
 * There is no analytics service: each custom event is written to the device log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.getEventName());
    }
}
