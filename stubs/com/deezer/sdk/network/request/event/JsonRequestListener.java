/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Answer of DeezerConnect.requestAsync, called on the main thread: onResult with the parsed model
 * (a model object or an ArrayList of them, see DeezerRequestFactory), onUnparsedResult with the raw
 * body for requests that have no model (writes), onException on a network, HTTP or service error.
 */
package com.deezer.sdk.network.request.event;

public interface JsonRequestListener {
    void onResult(Object result, Object requestId);

    void onUnparsedResult(String requestResponse, Object requestId);

    void onException(Exception exception, Object requestId);
}
