/*
 * Holds typed references to the change password screen's views and its presenter; a subclass
 * constructor fills them by passing in each view it finds. Callers attach to an inflated view
 * through bind and then supply the presenter with setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.changepassowrd.ChangePasswordPresenter;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  public final View disableView;

  public final NestedScrollView scrollView;

  public final AVLoadingIndicatorView progressBar;

  public final TextInputEditText currentPasswordEditText;

  public final TextInputEditText confirmPasswordEditText;

  public final LinearLayout inputLayout;

  public final TextInputEditText newPasswordEditText;

  /**
   * Null until setViewModel is called; the subclass reads it when the submit button is clicked.
   */
  protected ChangePasswordPresenter viewModel;

  /**
   * The three TextInputEditText parameters appear in a different order from the fields, so a
   * subclass must follow this parameter order exactly; a swap would compile and bind the wrong
   * field.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableView, NestedScrollView scrollView, AVLoadingIndicatorView progressBar,
      TextInputEditText confirmPasswordEditText, TextInputEditText currentPasswordEditText,
      LinearLayout inputLayout, TextInputEditText newPasswordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableView = disableView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.currentPasswordEditText = currentPasswordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.inputLayout = inputLayout;
    this.newPasswordEditText = newPasswordEditText;
  }

  public abstract void setViewModel(ChangePasswordPresenter viewModel);

  public static ChangePasswordBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordBinding bind(View view, Object component) {
    // Returns the binding the library creates for the change password layout when the view matches
    // that layout.
    return (ChangePasswordBinding)ViewDataBinding.bind(component, view, net.misaren.mhit.R.layout.fragment_change_password);
  }
}
