/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Something that can be played (a track, a radio, a playlist), known by its id.
 */
package com.deezer.sdk.model;

public class PlayableEntity {
    private final long id;

    public PlayableEntity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
