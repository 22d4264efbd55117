/*
 * Hands out one lazily built ExoPlayer SimpleCache in the app cache directory, evicting least
 * recently used data once it passes the size limit.
 */
package net.misaren.hit.utility;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import net.misaren.hit.app.App;

public class CacheProvider {

    private static SimpleCache cache = null;

    // Lazily created 10 MB cache in the app's cache directory.
    public static SimpleCache getCache() {
        if (cache == null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes.
            cache = new SimpleCache(App.getInstance().getCacheDir(), new LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024));
        }

        return cache;
    }

}
