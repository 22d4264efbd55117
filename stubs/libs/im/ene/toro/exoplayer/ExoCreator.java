/*
 * Stand-in for im.ene:toro-ext-exoplayer (ExoCreator), which no registry serves: makes
 * ExoPlayer instances, media sources and Playables for one Config.
 */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {

    Context getContext();

    SimpleExoPlayer createPlayer();

    MediaSource createMediaSource(Uri uri, String fileExt);

    Playable createPlayable(Uri uri, String fileExt);
}
