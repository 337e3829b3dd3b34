/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * An error answer of the service ({"error":{"type", "message", "code"}} or an HTTP error status),
 * or a player that cannot be made.
 */
package com.deezer.sdk.network.request.event;

public class DeezerError extends Exception {
    public DeezerError(String message) {
        super(message);
    }
}
