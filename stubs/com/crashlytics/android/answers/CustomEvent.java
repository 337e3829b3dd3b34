/*
 * Stand-in for Crashlytics Answers' CustomEvent, written from this project's callers (AdService).
 */
package com.crashlytics.android.answers;

public class CustomEvent {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
