package net.misaren.hit.models.main.communication.rootfragment;

import android.view.View;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

/**
 * Once the player is ready, loads the video paused and hides the placeholder.
 */
class PlayerReadyListener extends AbstractYouTubePlayerListener {
    /**
     * The adapter whose youTubePlayer field is replaced when the player becomes ready.
     */
    final BlogListAdapter owner;
    final String videoId;

    final YouTubePlayer player;

    final BlogListAdapter.BlogViewHolder holder;

    /**
     * Its player controls are shown only at the end of onReady(), after the placeholder is hidden.
     */
    final PlayerUIController loader;

    PlayerReadyListener(BlogListAdapter owner, String videoId, YouTubePlayer player,
                        BlogListAdapter.BlogViewHolder holder, PlayerUIController loader) {
        super();
        this.owner = owner;
        this.videoId = videoId;
        this.player = player;
        this.holder = holder;
        this.loader = loader;
    }

    @Override
    public void onReady() {
        final YouTubePlayer localPlayer = player;

        // The adapter keeps only the latest ready player; a later callback from another holder
        // replaces it.
        owner.youTubePlayer = localPlayer;
        localPlayer.loadVideo(videoId, 1.0F);
        // Called straight after loadVideo, matching the class note that the video is left paused.
        localPlayer.pause();
        holder.blogYoutubeImageAndAvl.setVisibility(View.GONE);

        // Last step, so the player controls appear only once the placeholder is gone.
        loader.showUI(true);
    }
}
