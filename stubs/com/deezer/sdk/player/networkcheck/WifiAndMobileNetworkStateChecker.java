/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Tells a player it may stream over Wi-Fi and mobile data alike; the stand-in players do not stream,
 * so it has nothing to check.
 */
package com.deezer.sdk.player.networkcheck;

public class WifiAndMobileNetworkStateChecker {
}
