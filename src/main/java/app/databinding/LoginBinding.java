/*
 * Declares typed references to the login screen's views, along with a presenter slot. The views
 * are the email and password fields, the login, forgot and sign up buttons and their icons, the
 * title texts, and two loading indicators. A subclass passes each view it finds into the protected
 * constructor and implements setViewModel. Unlike the other bindings here, this class declares no
 * static bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.login.LoginPresenter;

public abstract class LoginBinding extends ViewDataBinding {
  public final AppCompatButton forgotButton;

  public final EditText emailEditText;

  public final LinearLayout formLayout;

  public final EditText passwordEditText;

  public final AppCompatButton loginButton;

  public final TextView subtitleText;

  public final CoordinatorLayout rootLayout;

  public final ImageView forgetIcon;

  public final TextView footerText;

  public final AVLoadingIndicatorView progressBar;

  public final AVLoadingIndicatorView secondaryProgress;

  public final NestedScrollView scrollView;

  public final AppCompatButton signUpButton;

  public final ImageView registerIcon;

  public final TextView titleText;

  /**
   * Null until setViewModel runs.
   */
  protected LoginPresenter viewModel;

  /**
   * The parameters come in a different order from the fields. The two AVLoadingIndicatorView
   * arguments share a type, as do the three TextView arguments and the two ImageView arguments, so
   * a misplaced argument compiles but wires the wrong view.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView forgetIcon, AppCompatButton forgotButton, CoordinatorLayout rootLayout,
      LinearLayout formLayout, EditText emailEditText, AppCompatButton loginButton,
      NestedScrollView scrollView, EditText passwordEditText, AVLoadingIndicatorView progressBar,
      ImageView registerIcon, AppCompatButton signUpButton, TextView titleText,
      TextView subtitleText, TextView footerText, AVLoadingIndicatorView secondaryProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetIcon = forgetIcon;
    this.forgotButton = forgotButton;
    this.rootLayout = rootLayout;
    this.formLayout = formLayout;
    this.emailEditText = emailEditText;
    this.loginButton = loginButton;
    this.scrollView = scrollView;
    this.passwordEditText = passwordEditText;
    this.progressBar = progressBar;
    this.registerIcon = registerIcon;
    this.signUpButton = signUpButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.secondaryProgress = secondaryProgress;
  }

  /**
   * Abstract, so the subclass decides how the presenter is stored and when the views are rebound.
   */
  public abstract void setViewModel(LoginPresenter viewModel);
}
