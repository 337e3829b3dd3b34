/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * A user as the REST API sends it: name, picture_big, status (0 free, 1 premium, 2 premium+).
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class User {
    private final String name;
    private final String bigImageUrl;
    private final int status;

    public User(JSONObject json) {
        name = json.optString("name");
        bigImageUrl = json.optString("picture_big");
        status = json.optInt("status");
    }

    public String getName() {
        return name;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public int getStatus() {
        return status;
    }
}
