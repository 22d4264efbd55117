/*
 * Stand-in for im.ene:toro-ext-exoplayer (Config), which no registry serves: how ExoCreator
 * builds players and media sources (the MediaSourceBuilder, and the cache that media data is
 * read through when one is set).
 */
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class Config {

    final MediaSourceBuilder mediaSourceBuilder;
    final Cache cache;

    Config(MediaSourceBuilder mediaSourceBuilder, Cache cache) {
        this.mediaSourceBuilder = mediaSourceBuilder;
        this.cache = cache;
    }

    public static final class Builder {

        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
        private Cache cache;

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Config build() {
            return new Config(mediaSourceBuilder, cache);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Config)) {
            return false;
        }
        Config config = (Config) o;
        return mediaSourceBuilder == config.mediaSourceBuilder && cache == config.cache;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(mediaSourceBuilder) + System.identityHashCode(cache);
    }
}
