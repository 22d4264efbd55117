/*
 * Turns the eight code fields into one verification request and handles its outcome. A text
 * watcher on each field stores that field's text in a digit string and moves focus onward. Once
 * all eight strings are non-empty, verifyIfComplete sends the email and the joined code to
 * RegistrationConfirmer. Success marks the account verified and opens the login screen; errors
 * show a snackbar. The digit strings and pastedCode are shared state: the watchers write them and
 * verifyIfComplete reads them. resendCode asks ActivationCodeResender for a new code for the same
 * email.
 */
package net.misaren.hit.models.verification;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashMap;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginActivity;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.verification.registration.ActivationCodeResender;
import net.misaren.hit.models.verification.registration.RegistrationConfirmer;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class VerificationPresenter extends AppActionHelper {

    private VerificationActivity activity;
    private RegistrationConfirmer verifyCodeRequest;
    private ActivationCodeResender resendCodeRequest;
    /**
     * Comes from the intent extra, else from stored preferences, else "". The same value is sent
     * with both verify and resend requests.
     */
    private String email;
    /**
     * Holds the most recent multi-character text that entered any one field.
     */
    private String pastedCode = "";
    /**
     * Each digit string holds the whole text of its field as last reported by that field's
     * watcher. "" means the field is empty, which blocks sending.
     */
    private String firstDigit = "";
    private String secondDigit = "";
    private String thirdDigit = "";
    private String fourthDigit = "";
    private String fifthDigit = "";
    private String sixthDigit = "";
    private String seventhDigit = "";
    private String eighthDigit = "";

    public VerificationPresenter(VerificationActivity activity) {
        this.activity = activity;
        resendCodeRequest = new ActivationCodeResender();
        verifyCodeRequest = new RegistrationConfirmer();
        // The intent extra wins over the stored value, so a caller passing EMAIL overrides
        // whatever preferences hold.
        email = activity.getIntent().getStringExtra(AppConstants.EMAIL);
        if (email == null)
            email = AppPreferences.getInstance().getString(AppConstants.EMAIL, "");
        // Runs last because the watchers read the activity's views, which are already bound when
        // the activity builds this presenter.
        addTextWatchers();
    }

    /**
     * Spreads a pasted code over the eight fields, one character each. Only the first eight
     * characters are used, and shorter text is ignored. Each setText fires that field's watcher
     * with count 1, which stores the digit and calls verifyIfComplete. For example, "12345678"
     * gives the fields "1" to "8" and the code "12345678". The stored digits are cleared first, so
     * the request goes out when the eighth field is set.
     */
    private void fillDigitsFromPaste() {
        if (pastedCode.length() >= 8) {
            firstDigit = secondDigit = thirdDigit = fourthDigit = fifthDigit = sixthDigit = seventhDigit = eighthDigit = "";
            activity.getFirstNumberEditText().setText(pastedCode.charAt(0) + "");
            activity.getSecondNumberEditText().setText(pastedCode.charAt(1) + "");
            activity.getThirdNumberEditText().setText(pastedCode.charAt(2) + "");
            activity.getFourthNumberEditText().setText(pastedCode.charAt(3) + "");
            activity.getFifthNumberEditText().setText(pastedCode.charAt(4) + "");
            activity.getSixthNumberEditText().setText(pastedCode.charAt(5) + "");
            activity.getSeventhNumberEditText().setText(pastedCode.charAt(6) + "");
            activity.getEighthNumberEditText().setText(pastedCode.charAt(7) + "");
        }
    }

    /**
     * All eight watchers follow one pattern, differing only in which digit they write and where
     * focus goes next. The count argument of onTextChanged decides the branch. 1 is a single typed
     * character, so the digit is stored, focus advances and completeness is checked. 0 is a
     * deletion, so the field's remaining text, usually "", is stored with no focus move and no
     * request. More than 1 is treated as a paste.
     */
    private void addTextWatchers() {
        activity.getFirstNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, typing "5" into the empty first field reports start 0, before 0,
                // count 1, so firstDigit becomes "5" and focus moves to the second field.
                if (count == 1) {
                    activity.getSecondNumberEditText().requestFocus();
                    firstDigit = charSequence.toString();
                    verifyIfComplete();
                } else if (count == 0) {
                    // Deleting that "5" reports count 0 with an empty sequence, so firstDigit
                    // returns to "" and the code can no longer be sent.
                    firstDigit = charSequence.toString();
                } else if (count > 1) {
                    // Pasting "12345678" here reports count 8 and spreads the characters over the
                    // fields. A paste shorter than eight, such as "123", is stored but ignored by
                    // fillDigitsFromPaste, and this field's digit keeps its old value.
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getSecondNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    activity.getThirdNumberEditText().requestFocus();
                    secondDigit = charSequence.toString();
                    verifyIfComplete();
                } else if (count == 0) {
                    secondDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getThirdNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    activity.getFourthNumberEditText().requestFocus();
                    thirdDigit = charSequence.toString();
                    verifyIfComplete();
                } else if (count == 0) {
                    thirdDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getFourthNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    fourthDigit = charSequence.toString();
                    activity.getFifthNumberEditText().requestFocus();
                    verifyIfComplete();
                } else if (count == 0) {
                    fourthDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getFifthNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    fifthDigit = charSequence.toString();
                    activity.getSixthNumberEditText().requestFocus();
                    verifyIfComplete();
                } else if (count == 0) {
                    fifthDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getSixthNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    sixthDigit = charSequence.toString();
                    activity.getSeventhNumberEditText().requestFocus();
                    verifyIfComplete();
                } else if (count == 0) {
                    sixthDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getSeventhNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    seventhDigit = charSequence.toString();
                    activity.getEighthNumberEditText().requestFocus();
                    verifyIfComplete();
                } else if (count == 0) {
                    seventhDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        activity.getEighthNumberEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    eighthDigit = charSequence.toString();
                    // The last field has no next field, so instead of moving focus it hides the
                    // keyboard before the completeness check.
                    AppUtils.toggleKeyboard(activity, AppConstants.HIDE_KEYBOARD, activity.getEighthNumberEditText());
                    verifyIfComplete();
                } else if (count == 0) {
                    eighthDigit = charSequence.toString();
                } else if (count > 1) {
                    pastedCode = charSequence.toString();
                    fillDigitsFromPaste();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Called after every single-character entry. A request therefore goes out whenever any field
     * receives one character while the other seven already hold text, not only on the first
     * completion.
     */
    private void verifyIfComplete() {
        if (!firstDigit.equals("") && !secondDigit.equals("") && !thirdDigit.equals("") && !fourthDigit.equals("") && !fifthDigit.equals("") && !sixthDigit.equals("") && !seventhDigit.equals("") && !eighthDigit.equals("")) {
            activity.getVerificationProgressBar().smoothToShow();
            // Joined in field order. Fields holding "1" through "8" give "12345678", sent under
            // the CODE key beside EMAIL.
            String code = firstDigit + secondDigit + thirdDigit + fourthDigit + fifthDigit + sixthDigit + seventhDigit + eighthDigit;
            Map<String, Object> params = new HashMap<>();
            params.put(AppConstants.EMAIL, email);
            params.put(AppConstants.CODE, code);
            verifyCodeRequest.confirm(params, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    // The callback's arguments are read by position: index 1 is a boolean
                    // no-connection flag and index 0 an int status code. Both casts fail if a
                    // caller supplies another shape.
                    if ((boolean) objects[1]) { // no internet connection
                        showSnackbar(activity.getVarMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int statusCode = (int) objects[0];
                        // Status codes other than ERROR_DATA and ERROR_SERVER show no message, but
                        // the spinner is still hidden below.
                        if (statusCode == AppConstants.ERROR_DATA)
                            showSnackbar(activity.getVarMainContent(), activity.getString(R.string.data_error), false);
                        else if (statusCode == AppConstants.ERROR_SERVER)
                            showSnackbar(activity.getVarMainContent(), activity.getString(R.string.server_error), false);
                    }
                    activity.getVerificationProgressBar().smoothToHide();
                }

                @Override
                public void onSuccess(Object... objects) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    // apply persists the flag only after it has been put, so IS_VERIFIED is stored
                    // true before the login screen starts.
                    preferences.putBoolean("IS_VERIFIED", true);
                    preferences.apply();
                    Intent i = new Intent(activity, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    // Finishing removes the verification screen, so back from login does not
                    // return here. The spinner hide that follows still runs on the finishing
                    // activity's view.
                    activity.finish();
                    activity.getVerificationProgressBar().smoothToHide();
                }
            });
        }
    }

    /**
     * Starts registration in a new task and finishes this screen, the same pattern the successful
     * verification uses for login.
     */
    public void openRegistration() {
        Intent i = new Intent(activity, RegistrationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Sends only the email; nothing typed into the eight fields is used or cleared.
     */
    public void resendCode() {
        Map<String, Object> params = new HashMap<>();
        params.put(AppConstants.EMAIL, email);
        // Shown before the request, and every callback path below hides it again.
        activity.getVerificationProgressBar().smoothToShow();
        resendCodeRequest.resend(params, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {
                if ((boolean) objects[1]) {
                    showSnackbar(activity.getVarMainContent(), activity.getString(R.string.no_internet_connection), false);
                } else {
                    int statusCode = (int) objects[0];
                    // Here ERROR_DATA maps to the email_sent_wrong message rather than data_error
                    // as in verification. Other unknown codes stay silent.
                    if (statusCode == AppConstants.ERROR_DATA)
                        showSnackbar(activity.getVarMainContent(), activity.getString(R.string.email_sent_wrong), false);
                    else if (statusCode == AppConstants.ERROR_SERVER)
                        showSnackbar(activity.getVarMainContent(), activity.getString(R.string.server_error), false);
                }
                activity.getVerificationProgressBar().smoothToHide();
            }

            @Override
            public void onSuccess(Object... objects) {
                // On success the user stays on this screen with the fields unchanged and only sees
                // a confirmation snackbar.
                showSnackbar(activity.getVarMainContent(), activity.getString(R.string.re_send_activation_code), false);
                activity.getVerificationProgressBar().smoothToHide();
            }
        });
    }

    /**
     * Unlike openRegistration this does not finish the activity, so the verification screen
     * remains beneath the main screen.
     */
    public void openMain() {
        Intent i = new Intent(activity, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
