package net.misaren.hit.utility;

import c.d.b.b.k1.k0.s;
import c.d.b.b.k1.k0.t;

import net.misaren.hit.app.App;

public class CacheProvider {

    /**
     * Once created, the same instance is returned to every caller.
     */
    private static t cache = null;

    // Lazily created 10 MB cache in the app's cache directory.
    public static t getCache() {
        if (cache == null) {
            // 10 * 1024 * 1024 = 10,485,760.
            cache = new t(App.getInstance().getCacheDir(), new s(10 * 1024 * 1024));
        }

        return cache;
    }

}
