/*
 * Declares typed view handles and a presenter slot for the advanced blog search bottom sheet
 * layout, and leaves the click wiring to a concrete subclass. The subclass constructor finds each
 * view and passes it to the protected constructor, which stores it in a final field. Callers then
 * supply the presenter through setViewModel. The static bind methods attach to a view of the
 * bottom sheet layout that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.communication.advancedsearch.AdvanceSearchBlogPresenter;

public abstract class AdvanceSearchBlogBottomSheetBinding extends ViewDataBinding {
  public final AppCompatEditText blogEditText;

  public final AVLoadingIndicatorView progressBar;

  public final AppCompatButton applyButton;

  public final AppCompatButton cancelButton;

  public final AppCompatEditText titleEditText;

  public final AppCompatButton searchButton;

  public final AppCompatEditText searchEditText;

  /**
   * Presenter that the subclass calls when a view is clicked; it stays null until setViewModel
   * runs.
   */
  protected AdvanceSearchBlogPresenter viewModel;

  public final CoordinatorLayout rootLayout;

  public final View disableView;

  public final FlexboxLayout flexBoxLayout;

  public final LinearLayout progressContainer;

  public final NestedScrollView nestedScrollView;

  public final LinearLayout titleLayout;

  public final TextView languageText;

  /**
   * The parameter order differs from the field order, so a subclass must pass the views by
   * position exactly as declared here. Swapping two views of the same type still compiles but
   * binds the wrong widget.
   */
  protected AdvanceSearchBlogBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText blogEditText, AVLoadingIndicatorView progressBar,
      AppCompatButton applyButton, CoordinatorLayout rootLayout, AppCompatEditText titleEditText,
      FlexboxLayout flexBoxLayout, TextView languageText, LinearLayout progressContainer,
      NestedScrollView nestedScrollView, AppCompatButton cancelButton,
      AppCompatButton searchButton, AppCompatEditText searchEditText, LinearLayout titleLayout,
      View disableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blogEditText = blogEditText;
    this.progressBar = progressBar;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.titleEditText = titleEditText;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.rootLayout = rootLayout;
    this.disableView = disableView;
    this.flexBoxLayout = flexBoxLayout;
    this.progressContainer = progressContainer;
    this.nestedScrollView = nestedScrollView;
    this.titleLayout = titleLayout;
    this.languageText = languageText;
  }

  /**
   * The subclass implements this by storing the presenter and requesting a rebind.
   */
  public abstract void setViewModel(AdvanceSearchBlogPresenter viewModel);

  public static AdvanceSearchBlogBottomSheetBinding bind(View view) {
    // Takes the library's default binding component and passes it to the two-argument overload.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvanceSearchBlogBottomSheetBinding bind(View view,
      Object component) {
    // The library checks the view against the bottom sheet layout id and returns a binding of that
    // layout; the cast assumes the result is this type.
    return (AdvanceSearchBlogBottomSheetBinding)ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_advance_search_blog_bottom_sheet);
  }
}
