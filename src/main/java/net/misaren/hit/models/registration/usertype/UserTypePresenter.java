/*
 * Holds the account type choice for the user type screen and acts on it. selectHealthCareProvider
 * and selectUser swap the texts and images of the fragment's views and set the
 * isHealthCareProvider flag, and submitSelection branches on that flag. For a provider it shows
 * the disable view and progress bar, loads account types through AccountTypeLoader, stores the
 * first two in preferences and opens the provider-type bottom sheet. For a user it stores AS_USER
 * as true and calls navigateToNext, which rebuilds the activity's binding and removes the
 * fragment.
 */
package net.misaren.hit.models.registration.usertype;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.List;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.registration.RegistrationActivity;
import net.misaren.hit.models.registration.healthcareprovidertype.HealthcareProviderTypeBottomSheetFragment;
import net.misaren.hit.models.registration.repository.AccountTypeLoader;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class UserTypePresenter extends AppActionHelper {
    AccountTypeLoader userTypeService;
    private UserTypeFragment fragment;
    private FragmentActivity activity;
    /**
     * Starts true, so submitting before either option is picked takes the provider path.
     */
    private boolean isHealthCareProvider = true;

    public UserTypePresenter(UserTypeFragment fragment) {
        this.fragment = fragment;
        // Captured once; getActivity() is null unless the fragment is attached, so the presenter
        // has to be built while it is.
        this.activity = fragment.getActivity();
        userTypeService = new AccountTypeLoader();
    }


    public AccountTypeLoader getUserTypeService() {
        return userTypeService;
    }

    public void selectHealthCareProvider() {
        fragment.getUserTypeTextView().setText(activity.getString(R.string.as_a_health_care_provider));
        fragment.getHealthCareProviderImageView().setImageResource(R.mipmap.health_care_provider_register);
        fragment.getUserImageView().setImageResource(R.mipmap.user_selected_register);
        fragment.getUserTypeDetailsTextView().setText(activity.getString(R.string.doctor_dentist_pharmacist_hospital_laboratory_company_student_etc));
        isHealthCareProvider = true;
    }

    public void submitSelection() {
        if (isHealthCareProvider) {
            // Both callbacks hide the disable view and progress bar again, so the screen returns
            // to its idle state on either outcome.
            fragment.getDisableViewUserType().setVisibility(View.VISIBLE);
            fragment.getUserTypeProgressBar().smoothToShow();

            userTypeService.load(new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    // args[1] set shows the no-connection message. Otherwise args[0] is the error
                    // code. Codes other than data error and server error show nothing.
                    if ((boolean) args[1]) {
                        showSnackbar(fragment.getTypeMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int responseErrorCode = (int) args[0];
                        if (responseErrorCode == AppConstants.DATA_ERROR) {
                            showSnackbar(fragment.getTypeMainContent(), activity.getString(R.string.data_error), false);
                        } else if (responseErrorCode == AppConstants.RESPONSE_SERVER_ERROR_CODE) {
                            showSnackbar(fragment.getTypeMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                    fragment.getDisableViewUserType().setVisibility(View.GONE);
                    fragment.getUserTypeProgressBar().smoothToHide();
                }

                @Override
                public void onSuccess(Object... args) {
                    // args[0] must be a list of at least two entries: for a list of three, index 0
                    // and index 1 are stored and index 2 is ignored. A shorter list throws before
                    // the progress bar is hidden.
                    List categoryList = (List) args[0];

                    Gson gson = new Gson();
                    // Each entry is turned back into JSON text so it fits in a string preference.
                    String businessAccountType = gson.toJson(categoryList.get(0));
                    String individualAccountType = gson.toJson(categoryList.get(1));

                    // Each put is followed by its own apply; AS_USER is stored false here, the
                    // opposite of the user branch.
                    AppPreferences rolesPreferences = AppPreferences.getInstance();
                    rolesPreferences.putString(AppConstants.KEY_FIRST_ACCOUNT_TYPE, businessAccountType);
                    rolesPreferences.apply();
                    AppPreferences categoriesPreferences = AppPreferences.getInstance();
                    categoriesPreferences.putString(AppConstants.KEY_SECOND_ACCOUNT_TYPE, individualAccountType);
                    categoriesPreferences.apply();
                    AppPreferences userTypePreferences = AppPreferences.getInstance();
                    userTypePreferences.putBoolean("AS_USER", false);
                    userTypePreferences.apply();

                    fragment.getDisableViewUserType().setVisibility(View.GONE);
                    fragment.getUserTypeProgressBar().smoothToHide();


                    // The sheet opens only while the fragment is resumed; a reply during a pause
                    // still saves the preferences but opens nothing.
                    if (!fragment.isPaused()) {

                        HealthcareProviderTypeBottomSheetFragment healthcareProviderTypeBottomSheetFragment = new HealthcareProviderTypeBottomSheetFragment();
                        healthcareProviderTypeBottomSheetFragment.show(activity.getSupportFragmentManager(), healthcareProviderTypeBottomSheetFragment.getTag());
                    }
                }
            });
        } else {
            //save preference user
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.putBoolean("AS_USER", true);
            preferences.apply();
            navigateToNext();
        }
    }

    public void navigateToNext() {
        ((RegistrationActivity) activity).initBinding();
        // The cast to RegistrationActivity just above throws ClassCastException in any other
        // activity. The removal fades in both directions and is not added to the back stack, so
        // Back does not bring this screen back.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    public void selectUser() {
        // Mirrors selectHealthCareProvider with the user texts and the other image variants;
        // clearing the flag sends the next submit down the branch that makes no network call.
        fragment.getUserTypeTextView().setText(activity.getString(R.string.as_a_user));
        fragment.getHealthCareProviderImageView().setImageResource(R.mipmap.health_care_provider_selected_register);
        fragment.getUserImageView().setImageResource(R.mipmap.user_register);
        fragment.getUserTypeDetailsTextView().setText(activity.getString(R.string.patient_interest_in_the_healthcare_world));
        isHealthCareProvider = false;
    }

    @Override
    public void release() {
    }
}
