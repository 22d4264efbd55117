/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * Downloads with OkHttp.
 */
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import okhttp3.OkHttpClient;

public class OkHttpDownloader implements Downloader {

    private final FileDownloaderType fileDownloaderType;
    private final OkHttpClient client;

    public OkHttpDownloader(FileDownloaderType fileDownloaderType) {
        this(null, fileDownloaderType);
    }

    public OkHttpDownloader(OkHttpClient client, FileDownloaderType fileDownloaderType) {
        this.client = client != null ? client : new OkHttpClient();
        this.fileDownloaderType = fileDownloaderType;
    }

    @Override
    public FileDownloaderType getFileDownloaderType() {
        return fileDownloaderType;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
