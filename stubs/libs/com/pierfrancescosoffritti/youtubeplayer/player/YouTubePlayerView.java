/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (YouTubePlayerView). The YouTube player
 * is a web video service that is not rebuilt here: this plain view takes the calls the code
 * makes. initialize() hands over a player that keeps the video id, position and play state it is
 * given and reports them to its listeners (onReady once added, onVideoId, onStateChange); no
 * video is fetched or drawn. As a lifecycle observer it pauses on stop and releases on destroy.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PlayerUIController playerUIController;
    private final StandInPlayer player = new StandInPlayer();
    private boolean initialized;
    private boolean released;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playerUIController = new PlayerUIController(this);
    }

    /** Sets up the player and hands it to {@code initListener}; only the first call counts. */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (initialized || released) {
            return;
        }
        initialized = true;
        mainHandler.post(() -> {
            if (!released) {
                player.ready = true;
                initListener.onInitSuccess(player);
            }
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void release() {
        released = true;
        player.listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        player.pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    private final class StandInPlayer implements YouTubePlayer {
        final Set<YouTubePlayerListener> listeners = new HashSet<>();
        boolean ready;
        String videoId;
        int state = PlayerConstants.PlayerState.UNSTARTED;

        private List<YouTubePlayerListener> listeners() {
            return new ArrayList<>(listeners);
        }

        private void setState(int newState) {
            state = newState;
            for (YouTubePlayerListener listener : listeners()) {
                listener.onStateChange(newState);
            }
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            cueVideo(videoId, startSeconds);
            play();
        }

        private void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            for (YouTubePlayerListener listener : listeners()) {
                listener.onVideoId(videoId);
            }
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        private void play() {
            if (videoId != null) {
                setState(PlayerConstants.PlayerState.PLAYING);
            }
        }

        @Override
        public void pause() {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            boolean added = listeners.add(listener);
            if (added && ready) {
                mainHandler.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.onReady();
                    }
                });
            }
            return added;
        }
    }
}
