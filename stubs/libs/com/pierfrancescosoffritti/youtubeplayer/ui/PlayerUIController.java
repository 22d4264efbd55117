/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (PlayerUIController). The YouTube player
 * is not rebuilt here; this keeps which player controls are to be shown, as the code sets them.
 */
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.view.View;

public class PlayerUIController {

    private final View playerView;
    private boolean showUI = true;
    private boolean showYouTubeButton = true;
    private boolean showFullscreenButton = true;
    private boolean showCurrentTime = true;
    private boolean showDuration = true;
    private boolean showSeekBar = true;

    public PlayerUIController(View playerView) {
        this.playerView = playerView;
    }

    public void showUI(boolean show) {
        showUI = show;
        playerView.invalidate();
    }

    public void showYouTubeButton(boolean show) {
        showYouTubeButton = show;
    }

    public void showFullscreenButton(boolean show) {
        showFullscreenButton = show;
    }

    public void showCurrentTime(boolean show) {
        showCurrentTime = show;
    }

    public void showDuration(boolean show) {
        showDuration = show;
    }

    public void showSeekBar(boolean show) {
        showSeekBar = show;
    }
}
