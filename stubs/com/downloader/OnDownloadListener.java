/*
 * Stand-in for PRDownloader's OnDownloadListener, written from this project's callers
 * (MessengerViewModel).
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
