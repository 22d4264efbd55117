/*
 * Stand-in for im.ene:toro-ext-exoplayer (ExoPlayable / PlayableImpl), which no registry serves:
 * a Playable that plays one URI on an ExoPlayer made by an ExoCreator, keeps its playback
 * position across release, and hands player events to the EventListeners added.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.LinkedHashSet;
import java.util.Set;

import im.ene.toro.media.PlaybackInfo;

public class ExoPlayable implements Playable {

    private final ExoCreator creator;
    private final Uri mediaUri;
    private final String fileExt;
    private final Set<EventListener> listeners = new LinkedHashSet<>();
    private final PlaybackInfo playbackInfo = new PlaybackInfo();
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private PlayerView playerView;
    private boolean sourcePrepared;

    public ExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        this.creator = creator;
        this.mediaUri = uri;
        this.fileExt = fileExt;
    }

    @Override
    public void prepare(boolean prepareSource) {
        if (player == null) {
            player = creator.createPlayer();
            for (EventListener listener : listeners) {
                player.addListener(listener);
            }
        }
        if (playerView != null && playerView.getPlayer() != player) {
            playerView.setPlayer(player);
        }
        if (prepareSource) {
            ensureMediaSource();
        }
    }

    private void ensureMediaSource() {
        if (!sourcePrepared) {
            if (mediaSource == null) {
                mediaSource = creator.createMediaSource(mediaUri, fileExt);
            }
            player.setMediaSource(mediaSource);
            boolean haveResumePosition = playbackInfo.getResumeWindow() != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
            }
            player.prepare();
            sourcePrepared = true;
        }
    }

    @Override
    public void setPlayerView(PlayerView playerView) {
        if (this.playerView == playerView) {
            return;
        }
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
        this.playerView = playerView;
        if (playerView != null && player != null) {
            playerView.setPlayer(player);
        }
    }
    @Override
    public void play() {
        // If no player exists yet, this stub creates one and loads the source itself, whereas the
        // library's play() fails its null check when prepare was not called first.
        if (player == null) {
            prepare(true);
        }
        ensureMediaSource();
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
    @Override
    public void release() {
        if (player != null) {
            updatePlaybackInfo();
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            for (EventListener listener : listeners) {
                player.removeListener(listener);
            }
            // Each release here destroys the player, and the next prepare builds a new one through
            // the creator; the library instead borrows players from ToroExo's pool and returns
            // them on release.
            player.release();
            player = null;
        }
        sourcePrepared = false;
        mediaSource = null;
    }

    private void updatePlaybackInfo() {
        if (player != null && player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE) {
            playbackInfo.setResumeWindow(player.getCurrentWindowIndex());
            playbackInfo.setResumePosition(player.isCurrentWindowSeekable()
                    ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET);
        }
    }

    @Override
    public PlaybackInfo getPlaybackInfo() {
        updatePlaybackInfo();
        return new PlaybackInfo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
    }

    @Override
    public void setPlaybackInfo(PlaybackInfo info) {
        playbackInfo.setResumeWindow(info.getResumeWindow());
        playbackInfo.setResumePosition(info.getResumePosition());
        if (player != null && info.getResumeWindow() != C.INDEX_UNSET) {
            player.seekTo(info.getResumeWindow(), info.getResumePosition());
        }
    }

    @Override
    public void addEventListener(EventListener listener) {
        if (listener != null && listeners.add(listener) && player != null) {
            player.addListener(listener);
        }
    }
    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }
}
