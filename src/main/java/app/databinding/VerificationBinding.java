/*
 * Declares the abstract binding for the verification screen. It keeps final references to eight
 * digit input fields, a toolbar, the constraint layout and a progress bar, plus a bindable
 * VerificationPresenter. A subclass passes the views to the constructor and implements
 * setVerification to store the presenter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.verification.VerificationPresenter;

public abstract class VerificationBinding extends ViewDataBinding {
  /**
   * The eight fields digit1Input to digit8Input are assigned in parameter order, so the
   * constructor arguments must follow that order.
   */
  @NonNull
  public final TextInputEditText digit1Input;

  @NonNull
  public final TextInputEditText digit2Input;

  @NonNull
  public final TextInputEditText digit3Input;

  @NonNull
  public final TextInputEditText digit4Input;

  @NonNull
  public final TextInputEditText digit5Input;

  @NonNull
  public final TextInputEditText digit6Input;

  @NonNull
  public final TextInputEditText digit7Input;

  @NonNull
  public final TextInputEditText digit8Input;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @Bindable
  protected VerificationPresenter verification;

  protected VerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText digit1Input, TextInputEditText digit2Input, TextInputEditText digit3Input,
      TextInputEditText digit4Input, TextInputEditText digit5Input, TextInputEditText digit6Input,
      TextInputEditText digit7Input, TextInputEditText digit8Input, Toolbar toolbar,
      ConstraintLayout layout, AVLoadingIndicatorView progressBar) {
    // Hands the component, root view and observed field count to ViewDataBinding before storing
    // the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.digit1Input = digit1Input;
    this.digit2Input = digit2Input;
    this.digit3Input = digit3Input;
    this.digit4Input = digit4Input;
    this.digit5Input = digit5Input;
    this.digit6Input = digit6Input;
    this.digit7Input = digit7Input;
    this.digit8Input = digit8Input;
    this.toolbar = toolbar;
    this.layout = layout;
    this.progressBar = progressBar;
  }

  public abstract void setVerification(@Nullable VerificationPresenter verification);
}
