/*
 * Serves as the menu sheet's view model. Each action forwards to the sheet's VideoViewFragment
 * when one is set, then dismisses the sheet.
 */
package net.misaren.hit.models.videoview.menu;

import androidx.fragment.app.FragmentActivity;

public class MenuPresenter {
    VideoMenuSheet sheet;
    FragmentActivity activity;

    /**
     * Read by VideoMenuSheet.onDismiss. True stops playback from resuming, so only viewInBrowser
     * leaves the video paused.
     */
    boolean actionTaken = false;

    public MenuPresenter(VideoMenuSheet sheet) {
        this.sheet = sheet;
        activity = sheet.getActivity();
    }

    public void share() {
        actionTaken = false;
        if (sheet.getVideoFragment() != null) {
            sheet.getVideoFragment().share();
        }
        sheet.dismiss();
    }

    public void viewInBrowser() {
        actionTaken = true;
        if (sheet.getVideoFragment() != null) {
            sheet.getVideoFragment().openInBrowser();
            sheet.getVideoFragment().pausePlayer();
        }
        sheet.dismiss();
    }
}
