/*
 * Connects the views of a VerificationActivity to its fields and later releases them. The
 * constructor looks up each id in the given root view, casts the view to the field's type and
 * stores it in the activity. unbind sets the same ten fields back to null.
 */
package net.misaren.hit.models.verification;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value here marks the bindings as already cleared.
   */
  private VerificationActivity target;

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    // If an id is absent from source or its view has another type, findRequiredViewAsType throws
    // with the quoted field name. A layout missing any of these ten ids therefore stops
    // construction at that line.
    target.verificationProgressBar = Utils.findRequiredViewAsType(source, R.id.verification_progress_bar, "field 'verificationProgressBar'", AVLoadingIndicatorView.class);
    target.firstNumberEditText = Utils.findRequiredViewAsType(source, R.id.first_number_edit_text, "field 'firstNumberEditText'", TextInputEditText.class);
    target.secondNumberEditText = Utils.findRequiredViewAsType(source, R.id.second_number_edit_text, "field 'secondNumberEditText'", TextInputEditText.class);
    target.thirdNumberEditText = Utils.findRequiredViewAsType(source, R.id.third_number_edit_text, "field 'thirdNumberEditText'", TextInputEditText.class);
    target.fourthNumberEditText = Utils.findRequiredViewAsType(source, R.id.fourth_number_edit_text, "field 'fourthNumberEditText'", TextInputEditText.class);
    target.fifthNumberEditText = Utils.findRequiredViewAsType(source, R.id.fifth_number_edit_text, "field 'fifthNumberEditText'", TextInputEditText.class);
    target.sixthNumberEditText = Utils.findRequiredViewAsType(source, R.id.sixth_number_edit_text, "field 'sixthNumberEditText'", TextInputEditText.class);
    target.seventhNumberEditText = Utils.findRequiredViewAsType(source, R.id.seventh_number_edit_text, "field 'seventhNumberEditText'", TextInputEditText.class);
    target.eighthNumberEditText = Utils.findRequiredViewAsType(source, R.id.eighth_number_edit_text, "field 'eighthNumberEditText'", TextInputEditText.class);
    target.varMainContent = Utils.findRequiredViewAsType(source, R.id.ver_main_content, "field 'varMainContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing this.target before the fields are
    // nulled keeps the check valid for the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every getter on the activity returns null, so no presenter code may touch these
    // views once unbinding has happened.
    target.verificationProgressBar = null;
    target.firstNumberEditText = null;
    target.secondNumberEditText = null;
    target.thirdNumberEditText = null;
    target.fourthNumberEditText = null;
    target.fifthNumberEditText = null;
    target.sixthNumberEditText = null;
    target.seventhNumberEditText = null;
    target.eighthNumberEditText = null;
    target.varMainContent = null;
  }
}
