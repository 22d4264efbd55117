/*
 * Fills PhotoViewFragment's container, photo view and progress indicator from the layout by id.
 */
package net.misaren.hit.models.photoview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {

  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    // Each lookup throws, naming the field, if its id is absent from the layout or the view has
    // another type. So every view the fragment's getters return is non-null once bound.
    target.photoFullScreenMainContent = Utils.findRequiredViewAsType(source, R.id.photo_full_screen_main_content, "field 'photoFullScreenMainContent'", ConstraintLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_full_screen_content, "field 'photoView'", PhotoView.class);
    target.photoFullScreenProgressBar = Utils.findRequiredViewAsType(source, R.id.photo_full_screen_progress_bar, "field 'photoFullScreenProgressBar'", AVLoadingIndicatorView.class);
  }

  public void unbind() {
  }
}
