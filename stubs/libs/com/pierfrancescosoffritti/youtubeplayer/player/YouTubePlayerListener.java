/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (YouTubePlayerListener): the events a
 * YouTubePlayer reports. The web player itself is not rebuilt here.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {
    void onReady();

    void onStateChange(int state);

    void onVideoId(String videoId);
}
