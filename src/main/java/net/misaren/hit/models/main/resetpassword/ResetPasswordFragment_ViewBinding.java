/*
 * Connects the annotated view fields of ResetPasswordFragment to the views with those ids under a
 * given root, as ButterKnife.bind does through this class, and clears them again in unbind.
 */
package net.misaren.hit.models.main.resetpassword;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {

  private ResetPasswordFragment target;

  public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
    this.target = target;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // named type, so a layout change shows up at bind time. The quoted field name appears in that
    // error.
    target.resetPasswordMainContent = Utils
        .findRequiredViewAsType(source, R.id.reset_password_main_content, "field 'resetPasswordMainContent'", NestedScrollView.class);
    target.newPasswordEditText = Utils
        .findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", TextInputEditText.class);
    target.confirmPasswordEditText = Utils
        .findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'", TextInputEditText.class);
    target.resetPasswordDisableView = Utils
        .findRequiredView(source, R.id.reset_password_disable_view, "field 'resetPasswordDisableView'");
    target.resetPasswordBar = Utils
        .findRequiredViewAsType(source, R.id.reset_password_progress_bar, "field 'resetPasswordBar'", AVLoadingIndicatorView.class);
  }

    @Override
    public void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call. Nulling the fields
        // releases the old view tree while the fragment object lives on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.resetPasswordMainContent = null;
        target.newPasswordEditText = null;
        target.confirmPasswordEditText = null;
        target.resetPasswordDisableView = null;
        target.resetPasswordBar = null;
    }
}
