package net.misaren.hit.models.photoview.menu;

import androidx.fragment.app.FragmentActivity;

/**
 * Click handlers for the menu layout. Each one acts only when the sheet's fragment is set.
 */
public class PhotoViewMenuPresenter {

    FragmentActivity activity;
    PhotoViewMenuSheet sheet;

    public PhotoViewMenuPresenter(PhotoViewMenuSheet sheet) {
        this.sheet = sheet;
        activity = sheet.getActivity();
    }

    public void onDownloadClicked(){
        // The action on the photo screen runs before the sheet call that follows.
        if (sheet.getFragment() != null) {
            sheet.getFragment().download();
        }
        sheet.dismiss();
    }

    public void onShareClicked(){
        if (sheet.getFragment() != null) {
            sheet.getFragment().share();
        }
        sheet.dismiss();
    }
}
