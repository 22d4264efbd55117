/*
 * Sets up the registration screen through data binding and creates the RegistrationPresenter bound
 * to it. It then either asks for the account type, or records the type from the intent and builds
 * the form at once. The presenter and both check callbacks reach every form widget through this
 * activity's getters. Back presses walk the presenter's steps backwards before leaving, and
 * pending user and enterprise registrations are both cancelled on destroy.
 */
package net.misaren.hit.models.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.AbstractRegistrationBinding;

import net.misaren.hit.app.BaseActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Registration screen. REGISTER_AS -1 registers a user, 0 an individual and 1 a business
 * provider, whose account types the caller has stored; without it the user type fragment
 * asks first. RegistrationPresenter drives the form through the getters below.
 */
public class RegistrationActivity extends BaseActivity {

    /**
     * Set in onCreate; the getters that return its fields can only be used after setContentView
     * has run.
     */
    AbstractRegistrationBinding binding;
    /**
     * Built with this activity, which the callbacks reach again through presenter.activity.
     */
    RegistrationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        presenter = new RegistrationPresenter(this);
        // Exposes the presenter to the layout as its registrationModel variable.
        binding.setRegistrationModel(presenter);

        // -2 is the fallback for an absent extra, so the user type fragment is shown and the form
        // waits for initBinding.
        long registerAs = getIntent().getLongExtra("REGISTER_AS", -2L);
        if (registerAs == -2L) {
            presenter.showUserTypeFragment();
        } else {
            AppPreferences preferences = AppPreferences.getInstance();
            // AS_USER becomes true only for -1; 0 and 1 both store false, so a business provider
            // (1) gives false. The flag is written before initBinding builds the form.
            preferences.putBoolean("AS_USER", registerAs == -1L);
            preferences.apply();
            initBinding();
        }
    }

    /**
     * Fills the form for the chosen account type; UserTypePresenter calls it once the type is
     * chosen.
     */
    public void initBinding() {
        presenter.initRegistrationForm();
    }

    @Override
    public void onBackPressed() {
        // With the step index above 1 the press goes one step back, e.g. from step 2 to step 1; at
        // step 1 or below the activity handles it as usual and closes.
        if (presenter.getStepIndex() > 1)
            presenter.previousStep();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both kinds of registration are cancelled whichever one was started, before the
        // superclass tears the activity down.
        presenter.cancelUserRegistration();
        presenter.cancelEnterpriseRegistration();
        super.onDestroy();
    }

    /**
     * Each id-based getter looks the view up again on every call and does not keep it; it returns
     * null if that view is not in the inflated layout. The main layout is where both check
     * callbacks anchor their snackbars.
     */
    public ConstraintLayout getMainLayout() {
        return findViewById(R.id.main_layout);
    }

    public NestedScrollView getRegistrationNestedScrollView() {
        return findViewById(R.id.registration_nested_scroll);
    }

    public ConstraintLayout getFirstPage() {
        return findViewById(R.id.first_page);
    }

    public ConstraintLayout getSecondPage() {
        return findViewById(R.id.second_page);
    }

    public EditText getFakeEditText() {
        return findViewById(R.id.fake_edit_text);
    }

    /**
     * EmailCheckCallback sets its error message here, and the same callback hides or shows the
     * spinner and check image below.
     */
    public TextInputEditText getRegisterEmailEditText() {
        return findViewById(R.id.register_email_edit_text);
    }

    public AVLoadingIndicatorView getEmailProgressBar() {
        return findViewById(R.id.email_progress_bar);
    }

    public ImageView getEmailCheckedImageView() {
        return findViewById(R.id.email_checked_image_view);
    }

    public TextInputEditText getFirstNameEditText() {
        return findViewById(R.id.first_name_edit_text);
    }

    public TextInputEditText getLastNameEditText() {
        return findViewById(R.id.last_name_edit_text);
    }

    /**
     * TouchNameCallback updates the touch point name field, its spinner and its check image the
     * same way as the e-mail ones.
     */
    public TextInputEditText getTouchPointNameEditText() {
        return findViewById(R.id.touch_point_name_edit_text);
    }

    public AVLoadingIndicatorView getTouchNameProgressBar() {
        return findViewById(R.id.touch_name_progress_bar);
    }

    public ImageView getTouchNameCheckedImageView() {
        return findViewById(R.id.touch_name_checked_image_view);
    }

    public TextView getTouchPointNameComment() {
        return findViewById(R.id.touch_point_name_comment);
    }

    /**
     * Getters that return binding fields give the view the binding has held since onCreate, and
     * the field names differ from what they return: birthday is inputText, city inputTextSecond
     * and country inputTextThird.
     */
    public TextInputEditText getBirthdayEditText() {
        return binding.inputText;
    }

    public TextInputEditText getCountryEditText() {
        return binding.inputTextThird;
    }

    public AVLoadingIndicatorView getCountryProgressBar() {
        return findViewById(R.id.country_progress_bar);
    }

    public TextInputEditText getCityEditText() {
        return binding.inputTextSecond;
    }

    public AVLoadingIndicatorView getCityProgressBar() {
        return findViewById(R.id.city_progress_bar);
    }

    public TextInputEditText getMobileCodeEditText() {
        return findViewById(R.id.mobile_code_edit_text);
    }

    public TextInputEditText getMobileEditText() {
        return findViewById(R.id.mobile_edit_text);
    }

    public TextView getGenderTextView() {
        return findViewById(R.id.gender_text_view);
    }

    public RadioGroup getGenderRadioGroup() {
        return findViewById(R.id.radio_group);
    }

    /**
     * Male maps to radioButtonFourth and female to radioButtonSecond in the binding.
     */
    public RadioButton getMaleRadioButton() {
        return binding.radioButtonFourth;
    }

    public RadioButton getFemaleRadioButton() {
        return binding.radioButtonSecond;
    }

    public TextView getTouchInfoText() {
        return findViewById(R.id.touch_info_text);
    }

    public ConstraintLayout getProviderBlock() {
        return findViewById(R.id.provider_block);
    }

    /**
     * Business maps to radioButton and individual to radioButtonThird.
     */
    public RadioButton getBusinessRadioButton() {
        return binding.radioButton;
    }

    public RadioButton getIndividualRadioButton() {
        return binding.radioButtonThird;
    }

    public TextView getBusinessOrIndividualInfoText() {
        return findViewById(R.id.business_or_individual_info_text);
    }

    public TextInputEditText getSpecificationEditText() {
        return binding.inputTextNinth;
    }

    public AVLoadingIndicatorView getSpecificationProgressBar() {
        return findViewById(R.id.specification_progress_bar);
    }

    public TextInputEditText getSubSpecificationEditText() {
        return binding.inputTextTenth;
    }

    public AVLoadingIndicatorView getSubSpecificationProgressBar() {
        return findViewById(R.id.sub_specification_progress_bar);
    }

    /**
     * The research check box is checkBoxSecond, and its image is appIconImage.
     */
    public CheckBox getCheckBoxIsResearch() {
        return binding.checkBoxSecond;
    }

    public AppCompatImageView getImageViewIsResearch() {
        return binding.appIconImage;
    }

    public EditText getRegistrationPasswordEditText() {
        return findViewById(R.id.registration_password_edit_text);
    }

    public EditText getConfirmPasswordEditText() {
        return findViewById(R.id.confirm_password_edit_text);
    }

    public CheckBox getCheckBoxAgreement() {
        return findViewById(R.id.check_box_agreement);
    }

    public LinearLayout getStepperLayout() {
        return findViewById(R.id.stepper_layout);
    }

    public LinearLayout getDotsLayout() {
        return findViewById(R.id.dots_layout);
    }

    public TextView getNextTextArrow() {
        return findViewById(R.id.next_text_arrow);
    }

    public ImageView getNextArrow() {
        return findViewById(R.id.next_arrow);
    }

    public AVLoadingIndicatorView getRegisterProgressBar() {
        return findViewById(R.id.registration_progress_bar);
    }

    public View getDisableViewRegistration() {
        return binding.dividerView;
    }
}
