/*
 * Declares the bound views of the blog menu bottom sheet layout and a way to attach this binding
 * to a view already inflated from that layout. The protected constructor only stores the views
 * that a concrete subclass hands it. That subclass also implements setBlogMenuModel. Both static
 * methods end in the same cast of ViewDataBinding's layout-based bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.hit.models.main.communication.blogmenu.BlogMenuPresenter;
import net.misaren.mhit.R;

public abstract class BlogMenuChoicesBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final LinearLayout fourthOption;

  @NonNull
  public final LinearLayout fifthOption;

  @NonNull
  public final LinearLayout sixthOption;

  /**
   * Stays null unless a subclass assigns it, because nothing in this class writes it.
   */
  protected BlogMenuPresenter menuModel;

  protected BlogMenuChoicesBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstOption, LinearLayout secondOption,
      ImageView optionIcon, TextView optionTitle, LinearLayout thirdOption, LinearLayout fourthOption,
      LinearLayout fifthOption, LinearLayout sixthOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.optionIcon = optionIcon;
    this.optionTitle = optionTitle;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.sixthOption = sixthOption;
  }

  public abstract void setBlogMenuModel(
      @Nullable BlogMenuPresenter blogMenuModel);

  @Deprecated
  public static BlogMenuChoicesBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds with the given component against fragment_blog_menu_choices_bottom_sheet. The cast
    // holds only if the binding produced for that layout is of this type.
    return (BlogMenuChoicesBottomSheetBinding)bind(component, view, R.layout.fragment_blog_menu_choices_bottom_sheet);
  }

  @NonNull
  public static BlogMenuChoicesBottomSheetBinding inflate(@NonNull View view) {
    // This inflates nothing: it binds the given view with the app-wide default component, so the
    // view must already come from the matching layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
