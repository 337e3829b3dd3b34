/*
 * Stand-in for PRDownloader, written from this project's callers (MessengerViewModel): downloads
 * a URL into dirPath/fileName on a background thread with HttpURLConnection and reports the end
 * on the main thread. A failed download leaves no partial file.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final AtomicInteger lastId = new AtomicInteger();
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /**
     * The context is ignored and config is never read in this stub; the library uses them to set
     * up its downloader components.
     */
    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, new File(dirPath, fileName));
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final File file;

        DownloadRequestBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    public static final class DownloadRequest {
        private final String url;
        private final File file;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        /** Starts the download and returns its id. */
        public int start(OnDownloadListener listener) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                Error error = fetch();
                mainThread.post(() -> {
                    if (error == null) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onError(error);
                    }
                });
            });
            // Ids here count up by one per call; the library derives the id from url, folder and
            // file name.
            return lastId.incrementAndGet();
        }

        private Error fetch() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    return new Error(true, false);
                }
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return null;
            } catch (IOException e) {
                // The failed file is deleted here; the library keeps a temporary file that a later
                // download can resume from.
                file.delete();
                return new Error(false, true);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
