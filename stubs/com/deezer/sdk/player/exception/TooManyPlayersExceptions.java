/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Thrown when a player is made while too many unreleased players exist.
 */
package com.deezer.sdk.player.exception;

public class TooManyPlayersExceptions extends Exception {
    public TooManyPlayersExceptions(String message) {
        super(message);
    }
}
