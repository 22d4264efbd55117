/*
 * Stand-in for im.ene:toro-ext-exoplayer (ExoPlayerViewHelper), which no registry serves: ties a
 * ToroPlayer item's PlayerView to an ExoPlayable built from the Config, so the item can
 * initialize, play, pause and release its video and report its playback position.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {

    private final ToroPlayer player;
    private final Playable playable;

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, Config config) {
        if (!(player.getPlayerView() instanceof PlayerView)) {
            throw new IllegalArgumentException("Require PlayerView");
        }
        this.player = player;
        ExoCreator creator = ToroExo.with(player.getPlayerView().getContext()).getCreator(config);
        this.playable = creator.createPlayable(uri, fileExt);
    }

    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) {
            playable.setPlaybackInfo(playbackInfo);
        }
        playable.prepare(false);
        playable.setPlayerView((PlayerView) player.getPlayerView());
    }

    public void addEventListener(Playable.EventListener listener) {
        playable.addEventListener(listener);
    }

    public void play() {
        playable.play();
    }

    public void pause() {
        playable.pause();
    }

    public boolean isPlaying() {
        return playable.isPlaying();
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return playable.getPlaybackInfo();
    }

    public void release() {
        playable.setPlayerView(null);
        playable.release();
    }
}
