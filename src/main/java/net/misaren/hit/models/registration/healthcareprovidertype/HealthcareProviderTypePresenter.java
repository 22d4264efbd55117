/*
 * Drives the provider type sheet. When built, it reads two stored account types as JSON; it then
 * records which one the user picks and moves on to the user type screen. showBusinessType and
 * showIndividualType each highlight one button, reset the other, show the matching text and store
 * the picked id under the registration preference key. navigateToUserType goes ahead only after
 * one of them has set accountTypeId; it then swaps UserTypeFragment into the activity and
 * dismisses the sheet.
 */
package net.misaren.hit.models.registration.healthcareprovidertype;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.registration.response.Specialty;
import net.misaren.hit.models.registration.usertype.UserTypeFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class HealthcareProviderTypePresenter extends AppActionHelper{
    /**
     * Only accountTypeId starts as an empty string, which navigateToUserType treats as nothing
     * picked; the two saved strings start as null.
     */
    String savedPrimaryAccountTypes, savedSecondaryAccountTypes, accountTypeId = "";
    /**
     * The business choice takes its id from primaryAccountType, and the individual choice takes it
     * from secondaryAccountType.
     */
    Specialty primaryAccountType, secondaryAccountType;
    Gson gson;
    Drawable background;
    HealthcareProviderTypeBottomSheetFragment fragment;
    FragmentActivity activity;


    public HealthcareProviderTypePresenter(HealthcareProviderTypeBottomSheetFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        gson = new Gson();
        savedPrimaryAccountTypes = AppPreferences.getInstance().getString(AppConstants.KEY_FIRST_ACCOUNT_TYPE, null);
        savedSecondaryAccountTypes = AppPreferences.getInstance().getString(AppConstants.KEY_SECOND_ACCOUNT_TYPE, null);
        primaryAccountType = gson.fromJson(savedPrimaryAccountTypes, Specialty.class);
        secondaryAccountType = gson.fromJson(savedSecondaryAccountTypes, Specialty.class);
    }

    public void navigateToUserType() {
        if(!accountTypeId.equals("")) {
            Bundle extra = new Bundle();
            // UserTypeFragment gets the picked id and a flag that marks it as opened from this
            // sheet.
            extra.putString("accountTypeId", accountTypeId);
            extra.putBoolean("IS_FROM_HEALTHCARE_PROVIDR_TYPE_FRAGMENT", true);
            Fragment userTypeFragment = new UserTypeFragment();
            userTypeFragment.setArguments(extra);
            FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
            // Custom animations apply only to operations added after them, so this call stays
            // before fm.replace.
            fm.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            // The activity's layout must hold the user_type_fragment container; the new fragment
            // replaces whatever is in it and is tagged UTR.
            fm.replace(R.id.user_type_fragment, userTypeFragment, "UTR");
            fm.commit();
            // The sheet is dismissed right after commit, which the fragment manager carries out
            // later rather than at once.
            fragment.dismiss();
        }else{
            // With nothing picked, a snackbar asks for an account type and the screen stays as it
            // is.
            showSnackbar(fragment.getMainContainerHealthcareProviderType(),activity.getString(R.string.select_account_type_first), false);
        }
    }

    public void showBusinessType() {
        background = ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view);
        // Both buttons are reset on every pick, so tapping back and forth leaves only the latest
        // choice highlighted.
        fragment.getIndividualButton().setBackground(background);

        background = ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent);
        fragment.getBusinessButton().setBackground(background);

        fragment.getHealthcareTypeDescriptionText().setText(activity.getString(R.string.business_info));
        accountTypeId = primaryAccountType.getId();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putString("ACCOUNT_TYPE_ID_FOR_REGISTRATION", accountTypeId);
        preferences.apply();
    }

    public void showIndividualType() {
        background = ContextCompat.getDrawable(activity, R.drawable.rounded_primary_view);
        fragment.getBusinessButton().setBackground(background);

        background = ContextCompat.getDrawable(activity, R.drawable.view_rounded_accent);
        fragment.getIndividualButton().setBackground(background);

        fragment.getHealthcareTypeDescriptionText().setText(activity.getString(R.string.individual_info));
        accountTypeId = secondaryAccountType.getId();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.putString("ACCOUNT_TYPE_ID_FOR_REGISTRATION", accountTypeId);
        preferences.apply();
    }
}
