/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * A radio (an endless selection of tracks) as the REST API sends it: id, title, picture_big.
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Radio extends PlayableEntity {
    private final String title;
    private final String bigImageUrl;

    public Radio(JSONObject json) {
        super(json.optLong("id"));
        title = json.optString("title");
        bigImageUrl = json.optString("picture_big");
    }

    public String getTitle() {
        return title;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
