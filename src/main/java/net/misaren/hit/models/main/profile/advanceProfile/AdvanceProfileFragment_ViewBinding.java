/*
 * Assigns the fragment's two tile fields from the inflated view. Each view is looked up by id and
 * cast to ConstraintLayout, and the string names the field in the error that ButterKnife throws if
 * the view is absent.
 */
package net.misaren.hit.models.main.profile.advanceProfile;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class AdvanceProfileFragment_ViewBinding implements Unbinder {
  public AdvanceProfileFragment_ViewBinding(AdvanceProfileFragment target, View source) {
    target.advanceProfileProducts = Utils.findRequiredViewAsType(source, R.id.advance_profile_products, "field 'advanceProfileProducts'", ConstraintLayout.class);
    target.advanceProfileDepartments = Utils.findRequiredViewAsType(source, R.id.advance_profile_departments, "field 'advanceProfileDepartments'", ConstraintLayout.class);
  }

  /**
   * Releases nothing, so both fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
