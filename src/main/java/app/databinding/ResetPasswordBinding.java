/*
 * Binds a reset-password form to a ResetPasswordPresenter model: email and password text inputs in
 * a linear layout inside a nested scroll view, a divider and a progress indicator. inflate
 * supplies the default binding component to bind, which binds the view against
 * fragment_reset_password and casts the result. The constructor stores each view once, after
 * initialising ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.misaren.mhit.R;

public abstract class ResetPasswordBinding extends ViewDataBinding {

    public final com.google.android.material.textfield.TextInputEditText emailEdit;

    public final android.widget.LinearLayout formLayout;

    public final com.google.android.material.textfield.TextInputEditText passwordEdit;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final com.wang.avi.AVLoadingIndicatorView progressBar;

    public final android.view.View dividerView;
    protected net.misaren.hit.models.main.resetpassword.ResetPasswordPresenter model;

    /**
     * emailEdit and passwordEdit share a type, so swapping the first and third view arguments
     * compiles yet stores each input in the other's field.
     */
    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.textfield.TextInputEditText emailEdit
            , android.widget.LinearLayout formLayout
            , com.google.android.material.textfield.TextInputEditText passwordEdit
            , android.view.View dividerView
            , androidx.core.widget.NestedScrollView scrollView
            , com.wang.avi.AVLoadingIndicatorView progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEdit = emailEdit;
        this.formLayout = formLayout;
        this.passwordEdit = passwordEdit;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
    }

    public abstract void setModel(net.misaren.hit.models.main.resetpassword.ResetPasswordPresenter model);

    public static ResetPasswordBinding inflate(android.view.View root) {
        return bind(root, DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static ResetPasswordBinding bind(View view, Object _bindingComponent) {
        // The cast throws ClassCastException if the returned binding is of another type.
        return (ResetPasswordBinding) bind(_bindingComponent, view, R.layout.fragment_reset_password
        );
    }
}
