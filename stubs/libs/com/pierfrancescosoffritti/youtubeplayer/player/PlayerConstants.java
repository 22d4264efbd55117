/*
 * Stand-in for com.pierfrancescosoffritti:youtubeplayer (PlayerConstants): the player states.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Defines four player states; the library also has ENDED and BUFFERING.
 */
public final class PlayerConstants {
    private PlayerConstants() {
    }

    public static final class PlayerState {
        public static final int UNSTARTED = -1;
        public static final int PLAYING = 1;
        public static final int PAUSED = 2;
        public static final int VIDEO_CUED = 5;

        private PlayerState() {
        }
    }
}
