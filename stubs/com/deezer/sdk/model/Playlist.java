/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * A playlist as the REST API sends it: id, title, picture_big, creator{id, name} ("user" is read too).
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Playlist extends PlayableEntity {
    private final String title;
    private final String bigImageUrl;
    private final User creator;

    public Playlist(JSONObject json) {
        super(json.optLong("id"));
        title = json.optString("title");
        bigImageUrl = json.optString("picture_big");
        JSONObject owner = json.optJSONObject("creator");
        creator = new User(Track.orEmpty(owner != null ? owner : json.optJSONObject("user")));
    }

    public String getTitle() {
        return title;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public User getCreator() {
        return creator;
    }
}
