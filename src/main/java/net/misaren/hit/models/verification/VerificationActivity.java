/*
 * Hosts the screen where an eight-character code is entered, one field per character. onCreate
 * inflates the layout through data binding, then fills the progress bar, the eight code fields and
 * the root layout into fields, and only then builds a VerificationPresenter and hands it to the
 * layout. The presenter reaches these views only through the public getters, so it depends on
 * binding having finished before it is built.
 */
package net.misaren.hit.models.verification;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.VerificationBinding;

import net.misaren.hit.app.BaseActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class VerificationActivity extends BaseActivity {

    /**
     * Set once in onCreate; it is the object the layout's data-binding variables are assigned on.
     */
    VerificationBinding binding;
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, and every getter below
     * simply returns them.
     */
    @BindView(R.id.verification_progress_bar)
    AVLoadingIndicatorView verificationProgressBar;
    @BindView(R.id.first_number_edit_text)
    TextInputEditText firstNumberEditText;
    @BindView(R.id.second_number_edit_text)
    TextInputEditText secondNumberEditText;
    @BindView(R.id.third_number_edit_text)
    TextInputEditText thirdNumberEditText;
    @BindView(R.id.fourth_number_edit_text)
    TextInputEditText fourthNumberEditText;
    @BindView(R.id.fifth_number_edit_text)
    TextInputEditText fifthNumberEditText;
    @BindView(R.id.sixth_number_edit_text)
    TextInputEditText sixthNumberEditText;
    @BindView(R.id.seventh_number_edit_text)
    TextInputEditText seventhNumberEditText;
    @BindView(R.id.eighth_number_edit_text)
    TextInputEditText eighthNumberEditText;
    @BindView(R.id.ver_main_content)
    ConstraintLayout varMainContent;

    @Override
    protected void attachBaseContext(Context newBase) {
        AppPreferences.getInstance().getString("APP_LANG", "en");
        super.attachBaseContext(newBase);
    }

    public AVLoadingIndicatorView getVerificationProgressBar() {
        return verificationProgressBar;
    }

    public TextInputEditText getFirstNumberEditText() {
        return firstNumberEditText;
    }

    public TextInputEditText getSecondNumberEditText() {
        return secondNumberEditText;
    }

    public TextInputEditText getThirdNumberEditText() {
        return thirdNumberEditText;
    }

    public TextInputEditText getFourthNumberEditText() {
        return fourthNumberEditText;
    }

    public TextInputEditText getFifthNumberEditText() {
        return fifthNumberEditText;
    }

    public TextInputEditText getSixthNumberEditText() {
        return sixthNumberEditText;
    }

    public TextInputEditText getSeventhNumberEditText() {
        return seventhNumberEditText;
    }

    public TextInputEditText getEighthNumberEditText() {
        return eighthNumberEditText;
    }

    public ConstraintLayout getVarMainContent() {
        return varMainContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: it installs the layout, and the view lookups in the next
        // line search that content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verfication);
        // Must precede the presenter: its constructor attaches watchers through the getters and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        VerificationPresenter presenter = new VerificationPresenter(this);
        // Exposes the presenter to the layout as its verification variable.
        binding.setVerification(presenter);

    }

}
