/*
 * Starts a YouTube player's video once the player reports ready: it loads the stored video id,
 * pauses it straight away, hides the fragment's placeholder frame reached through the presenter,
 * and shows the player's controls. All four references are fixed at construction.
 */
package net.misaren.hit.models.main.communication.comment;

import android.view.View;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

class VideoReadyListener extends AbstractYouTubePlayerListener {
        final BlogInformationPresenter fragment;
        final String videoId;
        final YouTubePlayer player;
        final PlayerUIController loader;

        VideoReadyListener(BlogInformationPresenter fragment, String videoId, YouTubePlayer player, PlayerUIController loader) {
            this.fragment = fragment;
            this.videoId = videoId;
            this.player = player;
            this.loader = loader;
        }

        @Override
        public void onReady() {
            // The second argument is the start time in seconds, so playback is cued one second in.
            player.loadVideo(videoId, 1.0F);
            // Pausing right after the load leaves the video cued but not playing until the user
            // starts it.
            player.pause();
            fragment.blogFragment.getBlogInfoYoutubeImageAndAvl().setVisibility(View.GONE);
            loader.showUI(true);
        }
    }
