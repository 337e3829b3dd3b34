/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * A track as the REST API sends it: id, title, artist{...}, album{...}.
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Track extends PlayableEntity {
    private final String title;
    private final Artist artist;
    private final Album album;

    public Track(JSONObject json) {
        super(json.optLong("id"));
        title = json.optString("title");
        artist = new Artist(orEmpty(json.optJSONObject("artist")));
        album = new Album(orEmpty(json.optJSONObject("album")));
    }

    static JSONObject orEmpty(JSONObject json) {
        return json != null ? json : new JSONObject();
    }

    public String getTitle() {
        return title;
    }

    public Artist getArtist() {
        return artist;
    }

    public Album getAlbum() {
        return album;
    }
}
