/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Playback events of a TrackPlayer or RadioPlayer, called on the main thread.
 */
package com.deezer.sdk.player.event;

import com.deezer.sdk.model.PlayableEntity;

public interface RadioPlayerListener {
    /** A track starts; for a radio it is the Track from the radio's track list. */
    void onPlayTrack(PlayableEntity playableEntity);

    /** A track played to its end (not on skip, pause or stop). */
    void onTrackEnded(PlayableEntity playableEntity);

    /** Nothing is left to play after the track that ended. */
    void onAllTracksEnded();

    /** The radio's track list could not be fetched. */
    void onRequestException(Exception e, Object requestId);

    /** A skip was refused: too many skips within an hour. */
    void onTooManySkipsException();
}
