/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * The HTTP client a Fetch instance downloads with.
 */
package com.tonyodev.fetch2core;

public interface Downloader {

    FileDownloaderType getFileDownloaderType();

    enum FileDownloaderType {
        SEQUENTIAL,
        PARALLEL
    }
}
