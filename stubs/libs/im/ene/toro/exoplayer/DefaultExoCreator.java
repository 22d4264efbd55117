/*
 * Stand-in for im.ene:toro-ext-exoplayer (DefaultExoCreator), which no registry serves: makes
 * SimpleExoPlayers and reads media over HTTP, through the Config's cache when it has one.
 */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public class DefaultExoCreator implements ExoCreator {

    private final Context context;
    private final Config config;
    private final DataSource.Factory mediaDataSourceFactory;

    public DefaultExoCreator(Context context, Config config) {
        this.context = context.getApplicationContext();
        this.config = config;
        DataSource.Factory upstream = new DefaultDataSourceFactory(this.context, ToroExo.USER_AGENT);
        mediaDataSourceFactory = config.cache != null
                ? new CacheDataSource.Factory().setCache(config.cache).setUpstreamDataSourceFactory(upstream)
                : upstream;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public SimpleExoPlayer createPlayer() {
        // The player is built with ExoPlayer's defaults; the library's creator also applies the
        // Config's track selector, load control and bandwidth meter, which this Config does not
        // hold.
        return new SimpleExoPlayer.Builder(context).build();
    }

    @Override
    public MediaSource createMediaSource(Uri uri, String fileExt) {
        return config.mediaSourceBuilder.buildMediaSource(context, uri, fileExt, mediaDataSourceFactory);
    }

    @Override
    public Playable createPlayable(Uri uri, String fileExt) {
        return new ExoPlayable(this, uri, fileExt);
    }
}
