/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * An artist as the REST API sends it: name.
 */
package com.deezer.sdk.model;

import org.json.JSONObject;

public class Artist {
    private final String name;

    public Artist(JSONObject json) {
        name = json.optString("name");
    }

    public String getName() {
        return name;
    }
}
