/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * A genre as the REST API sends it: id, name.
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Genre {
    private final long id;
    private final String name;

    public Genre(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
