/*
 * Gson model of a counters reply. It holds integer counts for friends, messages, groups,
 * notifications and online, plus a LastSeen object under "last_seen", and is read through getters
 * only.
 */
package com.application.repo.model.uimodel.notificationcounter;

import com.application.repo.model.uimodel.LastSeen;
import com.google.gson.annotations.SerializedName;

public class NotificationCounter {
    @SerializedName("friends")
    private int friends;
    @SerializedName("messages")
    private int messages;
    @SerializedName("groups")
    private int groups;
    @SerializedName("notifications")
    private int notifications;
    @SerializedName("online")
    private int online;
    @SerializedName("last_seen")
    private LastSeen last_seen;

    /**
     * Parameter order differs from field order. Messages precedes friends, and notifications
     * precedes groups, so positional arguments must follow this signature.
     */
    public NotificationCounter(int messages, int friends, int notifications, int groups, int online, LastSeen last_seen) {
        this.friends = friends;
        this.messages = messages;
        this.notifications = notifications;
        this.groups = groups;
        this.online = online;
        this.last_seen = last_seen;
    }

    /**
     * Gson can use this constructor. Any key missing from the JSON then leaves its count at 0 and
     * last_seen null.
     */
    public NotificationCounter() {}

    public int getMessages() {
        return messages;
    }

    public int getFriends() {
        return friends;
    }

    public int getNotifications() {
        return notifications;
    }

    public int getGroups() {
        return groups;
    }

    public int getOnline() {
        return online;
    }

    public LastSeen getLast_seen() {
        return last_seen;
    }
}
