/*
 * Shows a bottom sheet dialog where the user picks a business or an individual healthcare provider
 * type. onCreateDialog inflates the sheet layout, binds its views through both ButterKnife and
 * data binding, and gives the layout a new presenter as its model. The presenter later reaches the
 * buttons and text through the getters here. The sheet's BottomSheetBehavior is taken from the
 * container the dialog wraps around the content, and the start and resume hooks set its state each
 * time.
 */
package net.misaren.hit.models.registration.healthcareprovidertype;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.HealthcareProviderTypeBottomSheetBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.misaren.mhit.R;

public class HealthcareProviderTypeBottomSheetFragment extends BottomSheetDialogFragment {
    HealthcareProviderTypePresenter presenter;

    @BindView(R.id.main_container_healthcare_provider_type)
    ConstraintLayout mainContainerHealthcareProviderType;
    @BindView(R.id.business_button)
    Button businessButton;
    @BindView(R.id.individual_button)
    Button individualButton;
    @BindView(R.id.healthcare_type_description_text)
    TextView healthcareTypeDescriptionText;

    HealthcareProviderTypeBottomSheetBinding binding;
    private BottomSheetBehavior behavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the style is not
        // applied to it.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_healthcare_provider_type_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        binding = HealthcareProviderTypeBottomSheetBinding.bind(contentView);
        // The presenter calls getActivity() in its constructor, so it is built here, once the
        // fragment is attached.
        presenter = new HealthcareProviderTypePresenter(HealthcareProviderTypeBottomSheetFragment.this);
        binding.setModel(presenter);
        // the sheet container that the dialog wrapped around the content view
        Object shadow = contentView.getParent();

        // This lookup needs setContentView to have run first, because only then does the content
        // view sit inside the sheet container.
        behavior = BottomSheetBehavior.from((View) shadow);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStart() {
        // onStart runs before onResume, so each time the sheet comes back it is collapsed here and
        // then expanded in onResume.
        super.onStart();
        if(behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public ConstraintLayout getMainContainerHealthcareProviderType() {
        return mainContainerHealthcareProviderType;
    }

    public Button getBusinessButton() {
        return businessButton;
    }

    public Button getIndividualButton() {
        return individualButton;
    }

    public TextView getHealthcareTypeDescriptionText() {
        return healthcareTypeDescriptionText;
    }
}
