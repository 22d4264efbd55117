/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * Why a download or an enqueue failed.
 */
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, NO_NETWORK_CONNECTION, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, FILE_NOT_CREATED,
    WRITE_PERMISSION_DENIED, REQUEST_ALREADY_EXIST, CONNECTION_TIMED_OUT
}
