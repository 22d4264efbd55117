/*
 * Declares the base binding type for the user-type registration fragment layout. It holds public
 * final references to its title and footer texts, paired left and right frames with icons, a
 * content layout, a list layout, an overlay and a loading indicator, plus a protected
 * UserTypePresenter slot. A concrete binding implements setUserTypeModel. The static bind methods
 * look up the binding for a view inflated from fragment_user_type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.registration.usertype.UserTypePresenter;
import net.misaren.mhit.R;

public abstract class UserTypeBinding extends ViewDataBinding {
  public final TextView titleText;

  public final View overlayView;

  public final ImageView leftIcon;

  public final FrameLayout leftFrame;

  public final TextView leftText;

  public final ConstraintLayout contentLayout;

  public final ImageView rightIcon;

  public final FrameLayout rightFrame;

  public final TextView subtitleText;

  public final LinearLayout listLayout;

  public final AVLoadingIndicatorView loadingIndicator;

  public final TextView footerText;

  /**
   * Holds the presenter given to setUserTypeModel, for the concrete binding to read.
   */
  protected UserTypePresenter mUserTypeModel;

  /**
   * Arguments are matched by position. Same-typed pairs such as leftIcon and rightIcon, or
   * leftFrame and rightFrame, compile in either order, so a swap would bind the wrong side.
   */
  protected UserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView titleText, View overlayView, ImageView leftIcon,
                            FrameLayout leftFrame, TextView leftText,
                            ConstraintLayout contentLayout, ImageView rightIcon,
                            FrameLayout rightFrame, TextView subtitleText,
                            LinearLayout listLayout, AVLoadingIndicatorView loadingIndicator,
                            TextView footerText) {
    // The local field count sizes the observable-field tracking in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.leftIcon = leftIcon;
    this.leftFrame = leftFrame;
    this.leftText = leftText;
    this.contentLayout = contentLayout;
    this.rightIcon = rightIcon;
    this.rightFrame = rightFrame;
    this.subtitleText = subtitleText;
    this.listLayout = listLayout;
    this.loadingIndicator = loadingIndicator;
    this.footerText = footerText;
  }

  public abstract void setUserTypeModel(UserTypePresenter userTypeModel);

  @Deprecated
  public static UserTypeBinding bind(View view, Object component) {
    // The cast to UserTypeBinding throws ClassCastException if the layout resolves to another
    // binding type.
    return (UserTypeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_user_type);
  }

  public static UserTypeBinding bind(View view) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
