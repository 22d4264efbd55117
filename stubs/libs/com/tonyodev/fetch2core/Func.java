/*
 * Stand-in for Fetch 2 (com.tonyodev.fetch2 3.x, fetch2core, fetch2okhttp), which no registry serves
 * (androidx.tonyodev.fetch2:xfetch2 is not on Maven Central).
 * A callback that receives one result.
 */
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
