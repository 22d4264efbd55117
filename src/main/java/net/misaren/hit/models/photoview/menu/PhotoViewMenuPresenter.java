package net.misaren.hit.models.photoview.menu;

import androidx.fragment.app.FragmentActivity;

/**
 * Click handlers for the menu layout. Each one needs the sheet's fragment to be set.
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
        sheet.getFragment().download();
        sheet.dismiss();
    }

    public void onShareClicked(){
        sheet.getFragment().share();
        sheet.dismiss();
    }
}
