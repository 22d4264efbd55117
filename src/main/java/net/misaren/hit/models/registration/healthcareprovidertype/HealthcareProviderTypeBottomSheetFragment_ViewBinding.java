package net.misaren.hit.models.registration.healthcareprovidertype;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.misaren.mhit.R;

public class HealthcareProviderTypeBottomSheetFragment_ViewBinding implements Unbinder {
  public HealthcareProviderTypeBottomSheetFragment_ViewBinding(HealthcareProviderTypeBottomSheetFragment target, View source) {
    target.mainContainerHealthcareProviderType = Utils.findRequiredViewAsType(source, R.id.main_container_healthcare_provider_type, "field 'mainContainerHealthcareProviderType'", ConstraintLayout.class);
    target.businessButton = Utils.findRequiredViewAsType(source, R.id.business_button, "field 'businessButton'", Button.class);
    target.individualButton = Utils.findRequiredViewAsType(source, R.id.individual_button, "field 'individualButton'", Button.class);
    target.healthcareTypeDescriptionText = Utils.findRequiredViewAsType(source, R.id.healthcare_type_description_text, "field 'healthcareTypeDescriptionText'", TextView.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
