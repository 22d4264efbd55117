/*
 * Stand-in for im.ene:toro-ext-exoplayer (Playable), which no registry serves: one video on an
 * ExoPlayer, shown in a PlayerView.
 */
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.media.PlaybackInfo;

public interface Playable {

    /** Creates the player; with {@code prepareSource} also loads the media source. */
    void prepare(boolean prepareSource);

    void setPlayerView(PlayerView playerView);

    void play();

    void pause();

    void release();

    PlaybackInfo getPlaybackInfo();

    void setPlaybackInfo(PlaybackInfo playbackInfo);

    void addEventListener(EventListener listener);

    boolean isPlaying();

    /** Player events (state changes, first frame, errors). */
    interface EventListener extends Player.Listener {
    }

    /** An EventListener that does nothing, to override the events needed. */
    class DefaultEventListener implements EventListener {
    }
}
