/*
 * Declares the abstract binding for the video view menu bottom sheet and keeps an icon, a title
 * and three option layouts as final fields. mViewModel is protected so that a subclass's
 * setViewModel can keep the MenuPresenter there. Static bind helpers attach the binding to an
 * inflated view by layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.videoview.menu.MenuPresenter;
import net.misaren.mhit.R;

public abstract class FragmentVideoViewMenuBottomSheetBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public final LinearLayout firstOption;

  public final LinearLayout secondOption;

  public final LinearLayout thirdOption;

  /**
   * Starts null, and nothing in this class reads or writes it after construction.
   */
  protected MenuPresenter mViewModel;

  protected FragmentVideoViewMenuBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, TextView titleText, LinearLayout firstOption,
      LinearLayout secondOption, LinearLayout thirdOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  public abstract void setViewModel(MenuPresenter viewModel);

  public static FragmentVideoViewMenuBottomSheetBinding bind(View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit component and casts the library's result to this type.
   */
  @Deprecated
  public static FragmentVideoViewMenuBottomSheetBinding bindTo(View view, Object component) {
    return (FragmentVideoViewMenuBottomSheetBinding)bind(component, view, R.layout.fragment_video_view_menu_bottom_sheet);
  }
}
