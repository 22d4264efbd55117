/*
 * Stand-in for im.ene:toro (ToroPlayer), which no registry serves: a list item that can play a
 * video. Container asks each attached player whether it wants to play, initializes it with its
 * saved PlaybackInfo, and plays or pauses it as the PlayerSelector chooses.
 */
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /** Whether the player is in a state (e.g. visible enough) to be played. */
    boolean wantsToPlay();

    /** The player's order in the container: its adapter position. */
    int getPlayerOrder();
}
