/*
 * Shows the reset-password form inside MainActivity, binds its views with ButterKnife, and hands a
 * presenter the e-mail and token passed in the fragment arguments. onCreateView must run first. It
 * binds the views, creates the presenter, reads the app language and installs touch listeners on
 * both password fields. Each listener watches for a finger lifted over the field's start icon,
 * asks the presenter to flip masking, and stores the flag the presenter returns. The presenter
 * then reads the form and drives the progress bar, overlay and snackbar root through the public
 * getters.
 */
package net.misaren.hit.models.main.resetpassword;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.ResetPasswordBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ResetPasswordFragment extends Fragment
{
    @BindView(R.id.reset_password_main_content)
    NestedScrollView resetPasswordMainContent;
    @BindView(R.id.new_password_edit_text)
    TextInputEditText newPasswordEditText;
    @BindView(R.id.confirm_password_edit_text)
    TextInputEditText confirmPasswordEditText;

    /**
     * Each flag is the state passed to and returned by togglePasswordVisibility. While it is true,
     * the next tap on the icon unmasks the field and sets the flag to false. While it is false,
     * the next tap masks the field and sets the flag back to true.
     */
    boolean newPasswordVisible = true;
    boolean confirmPasswordVisible = true;

    @BindView(R.id.reset_password_disable_view)
    View resetPasswordDisableView;

    @BindView(R.id.reset_password_progress_bar)
    AVLoadingIndicatorView resetPasswordBar;

    View rootView;

    ResetPasswordBinding layoutBinding;
    ResetPasswordPresenter presenter;
    Bundle arguments;

    /**
     * Read in onCreateView from the APP_LANG preference, with "en" as the default, and checked
     * again on every touch. Any value other than "en" or "ar" skips the icon hit test, so the
     * touch goes on to normal text handling.
     */
    private String language;

    public TextInputEditText getNewPasswordEditText()
    {
        return newPasswordEditText;
    }

    public AVLoadingIndicatorView getResetPasswordBar()
    {
        return resetPasswordBar;
    }

    public View getResetPasswordDisableView()
    {
        return resetPasswordDisableView;
    }

    public NestedScrollView getResetPasswordMainContent()
    {
        return resetPasswordMainContent;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupConfirmPasswordToggle()
    {
        // Acts only when the finger lifts, so a drag that starts on the icon does not toggle until
        // release.
        confirmPasswordEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // In "en" the start icon is on the left, so the tap's x inside the view, less the
                // start padding, must fall within the icon's width. For example, with padding 16
                // and an icon 48 wide, x = 50 gives 34 ≤ 48 and toggles, while x = 80 gives 64 and
                // does not.
                if (language.equals("en"))
                {
                    if (event.getX() - confirmPasswordEditText.getPaddingStart() <= confirmPasswordEditText.getCompoundDrawablesRelative()[0].getBounds().width())
                    {
                        confirmPasswordVisible = presenter.togglePasswordVisibility(getActivity(), confirmPasswordEditText, confirmPasswordVisible);
                        return true;
                    }
                }
                else if (language.equals("ar"))
                {
                    // In "ar" the start icon sits on the right, so the screen-level raw x is
                    // compared with the view's right edge less the icon's width. Index 0 of the
                    // relative drawables is the start slot, the same one the presenter fills.
                    if (event.getRawX() >= confirmPasswordEditText.getRight() - confirmPasswordEditText.getCompoundDrawablesRelative()[0].getBounds().width())
                    {
                        confirmPasswordVisible = presenter.togglePasswordVisibility(getActivity(), confirmPasswordEditText, confirmPasswordVisible);
                        return true;
                    }
                }
            }
            // Returning false for other actions and for misses lets the EditText handle the touch
            // itself, so typing and cursor placement still work. The true returns above consume
            // the lift, so a tap on the icon only toggles.
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupNewPasswordToggle()
    {
        // Uses the same hit test as setupConfirmPasswordToggle, applied to the new-password field
        // and its own flag.
        newPasswordEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (language.equals("en"))
                {
                    if (event.getX() - newPasswordEditText.getPaddingStart() <= newPasswordEditText.getCompoundDrawablesRelative()[0].getBounds().width())
                    {
                        newPasswordVisible = presenter.togglePasswordVisibility(getActivity(), newPasswordEditText, newPasswordVisible);
                        return true;
                    }
                }
                else if (language.equals("ar"))
                {
                    if (event.getRawX() >= newPasswordEditText.getRight() - newPasswordEditText.getCompoundDrawablesRelative()[0].getBounds().width())
                    {
                        newPasswordVisible = presenter.togglePasswordVisibility(getActivity(), newPasswordEditText, newPasswordVisible);
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Binding must happen before any presenter call, because the presenter reaches these views
        // only through the getters.
        ButterKnife.bind(this, rootView);

        // The data-binding object is built on the root that is already inflated and gets the
        // presenter as its model, so the layout's bindings can reach the presenter.
        layoutBinding = ResetPasswordBinding.inflate(this.rootView);
        // The presenter captures getActivity() in its constructor, so it is created here, while
        // the fragment is attached.
        presenter = new ResetPasswordPresenter(this);
        layoutBinding.setModel(this.presenter);

        arguments = this.getArguments();
        if (arguments != null)
        {
            // A missing key yields "" rather than null. With no arguments at all, both values stay
            // null in the presenter.
            presenter.setUserId(arguments.getString(AppConstants.EMAIL, ""));
            presenter.setResetToken(arguments.getString("token", ""));
        }
        language = AppPreferences.getInstance().getString("APP_LANG", "en");

        if (getActivity() != null)
        {
            setupNewPasswordToggle();

            setupConfirmPasswordToggle();

            // Resize mode shrinks the window above the keyboard so the scroll view can bring the
            // fields into view. The casts below require the host activity to be MainActivity.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.reset_passowrd));
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
        }
        return rootView;
    }

    public TextInputEditText getConfirmPasswordEditText()
    {
        return confirmPasswordEditText;
    }
}
