/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (AbstractYouTubePlayerListener): a
 * YouTubePlayerListener whose methods do nothing, to override the ones needed.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onVideoId(String videoId) {
    }
}
