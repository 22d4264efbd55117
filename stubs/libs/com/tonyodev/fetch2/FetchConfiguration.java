/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * The settings of a Fetch instance, made with its Builder.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public class FetchConfiguration {

    final Context appContext;
    final String namespace;
    final int concurrentLimit;
    final boolean loggingEnabled;
    final boolean retryOnNetworkGain;
    final boolean autoStart;
    final int autoRetryMaxAttempts;
    final Downloader httpDownloader;
    final FetchNotificationManager notificationManager;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext();
        namespace = builder.namespace;
        concurrentLimit = builder.concurrentLimit;
        loggingEnabled = builder.loggingEnabled;
        retryOnNetworkGain = builder.retryOnNetworkGain;
        autoStart = builder.autoStart;
        autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
        httpDownloader = builder.httpDownloader;
        notificationManager = builder.notificationManager;
    }

    public String getNamespace() {
        return namespace;
    }

    public static class Builder {

        private final Context context;
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;
        private boolean loggingEnabled;
        private boolean retryOnNetworkGain;
        private boolean autoStart = true;
        private int autoRetryMaxAttempts;
        /**
         * Defaults to an OkHttp downloader, whereas the library's builder defaults to one built on
         * HttpURLConnection.
         */
        private Downloader httpDownloader = new OkHttpDownloader(Downloader.FileDownloaderType.SEQUENTIAL);
        private FetchNotificationManager notificationManager;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            this.retryOnNetworkGain = enabled;
            return this;
        }

        public Builder enableAutoStart(boolean enabled) {
            this.autoStart = enabled;
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            this.autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public Builder setNotificationManager(FetchNotificationManager notificationManager) {
            this.notificationManager = notificationManager;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
