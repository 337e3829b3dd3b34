/*
 * Stand-in for PRDownloader's PRDownloaderConfig, written from this project's callers
 * (MessengerViewModel).
 */
package com.downloader;

public class PRDownloaderConfig {

    /**
     * Only the database flag exists here; the library's config also sets timeouts and the user
     * agent.
     */
    private final boolean databaseEnabled;

    private PRDownloaderConfig(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public boolean isDatabaseEnabled() {
        return databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(databaseEnabled);
        }
    }
}
