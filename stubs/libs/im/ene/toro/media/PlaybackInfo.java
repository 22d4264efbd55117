/*
 * Stand-in for im.ene:toro (PlaybackInfo), which no registry serves: where a player stopped
 * (window index and position in ms), kept to resume it there.
 */
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

public class PlaybackInfo {

    public static final long TIME_UNSET = C.TIME_UNSET;
    public static final int INDEX_UNSET = C.INDEX_UNSET;

    private int resumeWindow;
    private long resumePosition;

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public PlaybackInfo() {
        this(INDEX_UNSET, TIME_UNSET);
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void reset() {
        resumeWindow = INDEX_UNSET;
        resumePosition = TIME_UNSET;
    }
}
