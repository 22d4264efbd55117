/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (YouTubePlayerInitListener): receives
 * the player once YouTubePlayerView.initialize has set it up.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
