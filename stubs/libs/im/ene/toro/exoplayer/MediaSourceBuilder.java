/*
 * Stand-in for im.ene:toro-ext-exoplayer (MediaSourceBuilder), which no registry serves: makes
 * the ExoPlayer MediaSource for a video URI. DEFAULT plays it once, LOOPING repeats it.
 */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSourceBuilder {

    MediaSource buildMediaSource(Context context, Uri uri, String fileExt,
                                 DataSource.Factory mediaDataSourceFactory);

    MediaSourceBuilder DEFAULT = (context, uri, fileExt, mediaDataSourceFactory) ->
            new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

    MediaSourceBuilder LOOPING = (context, uri, fileExt, mediaDataSourceFactory) ->
            new LoopingMediaSource(DEFAULT.buildMediaSource(context, uri, fileExt, mediaDataSourceFactory));
}
