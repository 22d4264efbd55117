/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (YouTubePlayer). The YouTube player is a
 * web video service that is not rebuilt here: this is the player interface the code calls.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void pause();

    boolean addListener(YouTubePlayerListener listener);
}
