/*
 * Holds typed references to the photo view menu bottom sheet and its presenter. The views are the
 * camera, gallery and delete rows, a title text and an icon, and a subclass fills them through the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.photoview.menu.PhotoViewMenuPresenter;

public abstract class PhotoViewMenuBottomSheetBinding extends ViewDataBinding {
  public final LinearLayout galleryLayout;

  public final LinearLayout deleteLayout;

  public final TextView titleText;

  public final ImageView iconImage;

  public final LinearLayout cameraLayout;

  /**
   * Null until setViewModel assigns it.
   */
  protected PhotoViewMenuPresenter viewModel;

  /**
   * The three LinearLayout parameters share a type, so camera, gallery and delete must be passed
   * in that order.
   */
  protected PhotoViewMenuBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, TextView titleText, LinearLayout cameraLayout,
      LinearLayout galleryLayout, LinearLayout deleteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryLayout = galleryLayout;
    this.deleteLayout = deleteLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cameraLayout = cameraLayout;
  }

  public abstract void setViewModel(PhotoViewMenuPresenter viewModel);

  public static PhotoViewMenuBottomSheetBinding bind(View view) {
    // Passes the default binding component to the two-argument overload.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoViewMenuBottomSheetBinding bind(View view,
      Object component) {
    return (PhotoViewMenuBottomSheetBinding)ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_photo_view_menu_bottom_sheet);
  }
}
