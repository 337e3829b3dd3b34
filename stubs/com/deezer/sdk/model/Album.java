/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * An album as the REST API sends it: title, cover_big.
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Album {
    private final String title;
    private final String bigImageUrl;

    public Album(JSONObject json) {
        title = json.optString("title");
        bigImageUrl = json.optString("cover_big");
    }

    public String getTitle() {
        return title;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
