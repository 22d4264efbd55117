/*
 * Fills the fragment's four @BindView fields from a source view by id, and clears them again in
 * unbind, so the fragment's getters return null after unbinding.
 */
package net.misaren.hit.models.registration.healthcareprovidertype;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class HealthcareProviderTypeBottomSheetFragment_ViewBinding implements Unbinder {
  private HealthcareProviderTypeBottomSheetFragment target;

  public HealthcareProviderTypeBottomSheetFragment_ViewBinding(HealthcareProviderTypeBottomSheetFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that exception's message.
    target.mainContainerHealthcareProviderType = Utils.findRequiredViewAsType(source, R.id.main_container_healthcare_provider_type, "field 'mainContainerHealthcareProviderType'", ConstraintLayout.class);
    target.businessButton = Utils.findRequiredViewAsType(source, R.id.business_button, "field 'businessButton'", Button.class);
    target.individualButton = Utils.findRequiredViewAsType(source, R.id.individual_button, "field 'individualButton'", Button.class);
    target.healthcareTypeDescriptionText = Utils.findRequiredViewAsType(source, R.id.healthcare_type_description_text, "field 'healthcareTypeDescriptionText'", TextView.class);
  }

  /**
   * Clears the bound view fields on unbind.
   */
  @Override
  public void unbind() {
    // this.target is kept, so a second unbind just sets the same fields to null again.
    HealthcareProviderTypeBottomSheetFragment target = this.target;
    target.mainContainerHealthcareProviderType = null;
    target.businessButton = null;
    target.individualButton = null;
    target.healthcareTypeDescriptionText = null;
  }
}
