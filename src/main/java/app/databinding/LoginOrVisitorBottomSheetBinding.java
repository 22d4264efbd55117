/*
 * Provides an abstract binding for the login-or-visitor bottom sheet layout. It holds a
 * LoginSheetPresenter for a subclass to supply through setViewModel, and offers static factories
 * that bind a view that has already been inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.loginsheet.LoginSheetPresenter;

import net.misaren.mhit.R;

public abstract class LoginOrVisitorBottomSheetBinding extends ViewDataBinding {
  protected LoginSheetPresenter mViewModel;

  protected LoginOrVisitorBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LoginSheetPresenter viewModel);

  public static LoginOrVisitorBottomSheetBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginOrVisitorBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view against fragment_login_or_visitor_bottom_sheet and casts the result to this
    // type.
    return (LoginOrVisitorBottomSheetBinding)bind(component, view, R.layout.fragment_login_or_visitor_bottom_sheet);
  }
}
