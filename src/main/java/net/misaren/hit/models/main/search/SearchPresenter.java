package net.misaren.hit.models.main.search;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.service.ServiceFetcher;
import net.misaren.hit.models.main.searchresult.SearchResultFragment;
import net.misaren.hit.models.main.searchresult.entries.SearchCategory;
import net.misaren.hit.models.main.searchresult.service.EndorsementRepository;
import net.misaren.hit.models.registration.repository.AccountTypeLoader;
import net.misaren.hit.models.registration.repository.CityLoader;
import net.misaren.hit.models.registration.repository.CountryLoader;
import net.misaren.hit.models.registration.repository.DistrictService;
import net.misaren.hit.models.registration.repository.SubDistrictService;
import net.misaren.hit.models.registration.response.Category;
import net.misaren.hit.models.registration.response.KeyedOption;
import net.misaren.hit.models.registration.response.Option;
import net.misaren.hit.models.registration.response.Role;
import net.misaren.hit.models.registration.response.Specialty;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Implements SpecificationListener so that both specification adapters report checkbox clicks back
 * to onSpecificationClicked. The snackbar, filter-dialog and login-dialog helpers called without a
 * qualifier are inherited, so their display behaviour is defined outside this class.
 */
public class SearchPresenter extends AppActionHelper implements SpecificationAdapter.SpecificationListener {
    /**
     * Null until the first successful business specification load; after that
     * loadBusinessSpecifications skips the network and only clears selections. An empty list from
     * the server is stored too, so it still counts as loaded.
     */
    private List<Category> cachedBusinessSpecifications;
    private List<Category> cachedIndividualSpecifications;
    /**
     * Recreated each time its dialog is shown. The clear and update methods below use whichever
     * adapter was created last, so they require the dialog to have been shown at least once.
     */
    private SpecificationAdapter businessAdapter;
    private SpecificationAdapter individualAdapter;
    /**
     * Root views of the two specification dialogs, used as snackbar anchors so that errors raised
     * while a dialog is open appear inside it rather than on the main screen.
     */
    View businessDialogView, individualDialogView;
    private RecyclerView businessRecyclerView;
    private RecyclerView individualRecyclerView;
    private AVLoadingIndicatorView businessProgressBar;
    private AVLoadingIndicatorView individualProgressBar;
    /**
     * Filled by loadAccountTypes. Index 0 is always taken as the business type and index 1 as the
     * individual type, so the list is expected to hold at least two entries.
     */
    private List<Specialty> accountTypes;
    /**
     * At most one of these is true: each select method sets one and clears the other. Both are
     * cleared by resetFilters, and the matching one is cleared when an account-type load fails.
     */
    private boolean businessSelected, individualSelected;
    private List<KeyedOption> countries;
    private List<Option> cities;
    private List<Category> individualSpecificationChoices;
    private List<Role> subSpecifications;
    private List<SearchCategory> endorsements;
    /**
     * Set from outside through the setters and read only when openSearchResults builds its
     * arguments.
     */
    private boolean maleChecked, femaleChecked, lookingForJob;
    /**
     * Written only inside openSearchResults: 1 for female and 0 for male. When neither box is
     * checked it keeps its last value, which starts at 0.
     */
    private int genderFilter;
    /**
     * Current arrow angle in degrees. The rotate methods keep it alternating between 0 and 180.
     */
    private int businessArrowRotation = 0;
    private int individualArrowRotation = 0;
    /**
     * All of these id fields use "" to mean unset, and openSearchResults leaves unset ones out of
     * the query map. A non-empty accountTypeId also tells loadAccountTypes that no fetch is
     * needed.
     */
    private String accountTypeId = "";
    private String specificationId = "";
    private String subSpecificationId = "";
    private String countryId = "";
    private String cityId = "";
    private String endorsementId = "";
    /**
     * Passed to both specification loaders, as the first argument of load. It is never changed in
     * this class.
     */
    private String languageTag = "en-US";
    private String serviceId = "";
    private SearchFragment searchFragment;
    private FragmentActivity activity;
    private AccountTypeLoader accountTypeLoader;
    private DistrictService specificationLoader;
    private EndorsementRepository endorsementLoader;
    private SubDistrictService subSpecificationLoader;
    private CountryLoader countryLoader;
    private ServiceFetcher serviceLoader;
    private CityLoader cityLoader;
    /**
     * Ids ticked in whichever specification dialog is open; both dialogs share this one list. It
     * is cleared on dismiss, on every specification reload and by the clear methods, so selections
     * never carry from one dialog to the other.
     */
    private ArrayList<String> selectedSpecificationIds;
    /**
     * Account type id used for the latest dialog specification load: index 0 of
     * accountTypesForSpecs for business, index 1 for individual.
     */
    private String currentSpecificationTypeId;
    /**
     * A second account-type list, separate from accountTypes. It is fetched once by
     * loadAccountTypesForSpecifications and reused by every later dialog.
     */
    private List<Specialty> accountTypesForSpecs;
    /**
     * Backing lists handed to each newly created adapter when a specification dialog is built.
     */
    private List<Specification> businessItems, individualItems;
    private Gson gson;
    /**
     * Token expiry taken from the stored login response in the constructor. searchNearby compares
     * it with the current time.
     */
    private Date loginExpiry;
    private String loginResponseJson;
    private LoginUser loginResponse;

    /**
     * Reads the login response JSON stored under LOGIN_RESPONSE and parses it with Gson into a
     * LoginUser, keeping its token expiry. With nothing stored, loginResponse stays null and
     * searchNearby falls back to the register-or-login dialog. Because this runs once, later
     * changes to the stored value are not seen by this presenter.
     */
    public SearchPresenter(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
        // The activity is captured once here, and the later activity != null checks test this
        // captured reference.
        this.activity = searchFragment.getActivity();
        accountTypeLoader = new AccountTypeLoader();
        specificationLoader = new DistrictService();
        endorsementLoader = new EndorsementRepository();
        subSpecificationLoader = new SubDistrictService();
        countryLoader = new CountryLoader();
        serviceLoader = new ServiceFetcher();
        cityLoader = new CityLoader();
        selectedSpecificationIds = new ArrayList<>();
        businessItems = new ArrayList<>();
        individualItems = new ArrayList<>();
        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginExpiry = loginResponse.getTokenExpiresDate();
        }
    }

    /**
     * Specification lookups need an account type, so with neither business nor individual selected
     * only a snackbar is shown. Otherwise loadAccountTypes continues into loadSpecifications once
     * an account type id is available.
     */
    public void onSpecificationClick() {
        if (businessSelected || individualSelected) {
            loadAccountTypes("SPECIFICATION_TYPE");
        } else {
            showSnackbar(searchFragment.getSearchMainContainer(),
                    activity.getString(R.string.select_account_type_first),
                    false);
        }
    }

    /**
     * Switches the filters to business. It starts an account-type load with no follow-up, resets
     * the type, speciality and evaluation texts and the rating, and hides the looking-for-job box.
     * The flags set at the end are what that load's success callback reads to choose index 0 or 1.
     */
    public void selectBusiness() {
        if (activity != null) {
            loadAccountTypes("");

            searchFragment.getEvaluationEditText().setText(R.string.evaluation);
            searchFragment.getSpecialityEditText().setText(R.string.speciality);
            searchFragment.getTypeEditText().setText(R.string.type);
            searchFragment.getHcpRatingBar().setProgress(0);
            searchFragment.getIsLookingForJobCheckBox().setVisibility(View.GONE);

            // Clearing these four ids drops picks that belonged to the previous account type.
            // Country, city, service and gender picks are kept.
            accountTypeId = "";
            specificationId = "";
            subSpecificationId = "";
            endorsementId = "";

            // Once the account types have been loaded, the business id (index 0) is set at once
            // and the business button is checked, without waiting for the load started above.
            if (accountTypes != null) {
                accountTypeId = accountTypes.get(0).getId();
                searchFragment.getAdvanceSearchBusinessButton().setChecked(true);
            }

            businessSelected = true;
            individualSelected = false;
        }
    }

    /**
     * Mirror of selectBusiness for individuals: it uses index 1 of accountTypes, checks the
     * individual button and shows the looking-for-job box, since that filter is offered only here.
     */
    public void selectIndividual() {
        if (activity != null) {
            loadAccountTypes("");
            searchFragment.getEvaluationEditText().setText(R.string.evaluation);
            searchFragment.getSpecialityEditText().setText(R.string.speciality);
            searchFragment.getTypeEditText().setText(R.string.type);
            searchFragment.getHcpRatingBar().setProgress(0);
            searchFragment.getIsLookingForJobCheckBox().setVisibility(View.VISIBLE);

            accountTypeId = "";
            specificationId = "";
            subSpecificationId = "";
            endorsementId = "";

            if (accountTypes != null) {
                accountTypeId = accountTypes.get(1).getId();
                searchFragment.getAdvanceSearchIndividualButton().setChecked(true);
            }

            businessSelected = false;
            individualSelected = true;
        }
    }

    /**
     * Requires that showIndividualDialog has run, because that is where individualAdapter is
     * created.
     */
    public void clearIndividualAdapterSelections() {
        individualAdapter.clearSelections();
    }

    /**
     * Builds two argument sets for the results screen. The map holds only the filters that are set
     * and is sent as JSON under ADVANCE_SEARCH_ARGS. The Bundle also carries every raw id, flag
     * and visible text so the results screen can show or reapply the choices.
     */
    public void openSearchResults() {
        Map<String, Object> args = new HashMap<>();

        if (!accountTypeId.equals("")) {
            args.put("accountTypeId", accountTypeId);
        }

        // The single chosen specification goes out as a one-element list under specificationsIds,
        // the same key submitSpecifications uses for several ids.
        if (!specificationId.equals("")) {
            ArrayList<String> list = new ArrayList<>();
            list.add(specificationId);
            args.put("specificationsIds", list);
        }

        if (!subSpecificationId.equals("")) {
            args.put(AppConstants.SUB_SPECIFICATION_ID_PARAM, subSpecificationId);
        }

        if (!countryId.equals("")) {
            args.put("countryId", countryId);
        }

        if (!cityId.equals("")) {
            args.put(AppConstants.CITY_ID_PARAM, cityId);
        }

        // The rating bar value is sent only together with an endorsement, because it qualifies
        // that endorsement.
        if (!endorsementId.equals("")) {
            args.put("endorsementId", endorsementId);
            args.put("endorsementRating", searchFragment.getHcpRatingBar().getProgress());
        }

        // Female wins when both boxes are checked. For example, female=true and male=true gives
        // gender 1. When neither is checked no gender parameter is added, but the Bundle still
        // gets the last genderFilter value.
        if (femaleChecked) {
            genderFilter = 1;
            args.put(AppConstants.GENDER_PARAM, 1);
        } else if (maleChecked) {
            genderFilter = 0;
            args.put(AppConstants.GENDER_PARAM, 0);
        }

        if (!serviceId.equals("")) {
            args.put("serviceId", serviceId);
        }

        // The key is always present: true when looking for a job, otherwise an empty string.
        if (lookingForJob) {
            args.put("isLookingForJob", true);
        } else {
            args.put("isLookingForJob", "");
        }

        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_TYPE__ID", accountTypeId);
        bundle.putString("CITY__ID", cityId);
        bundle.putString("COUNTRY__ID", countryId);
        bundle.putString("SPECIFICATION__ID", specificationId);
        bundle.putString("SUB_SPECIFICATION__ID", subSpecificationId);
        bundle.putString("ENDORSEMENT__ID", endorsementId);
        bundle.putString("serviceId", serviceId);
        bundle.putString("CITY__NAME", searchFragment.getCityEditText().getText().toString());
        bundle.putString("COUNTRY__NAME", searchFragment.getCountryEditText().getText().toString());
        bundle.putString("SPECIFICATION__NAME", searchFragment.getTypeEditText().getText().toString());
        bundle.putString("SUB_SPECIFICATION__NAME", searchFragment.getSpecialityEditText().getText().toString());
        bundle.putString("SERVICE_NAME", searchFragment.getServiceEditText().getText().toString());
        bundle.putInt(AppConstants.GENDER_ARG, genderFilter);
        bundle.putBoolean("IS_LOOKING_FOR__JOB", lookingForJob);
        bundle.putBoolean("IS_MALE__CHECKED", maleChecked);
        bundle.putBoolean("IS_FEMALE__CHECKED", femaleChecked);
        bundle.putBoolean("IS_BUSINESS__CLICKED", businessSelected);
        bundle.putBoolean("IS_INDIVIDUAL__CLICKED", individualSelected);
        bundle.putInt("ENDORSEMENT__RATING", searchFragment.getHcpRatingBar().getProgress());
        bundle.putString("ENDORSEMENT__TEXT", searchFragment.getEvaluationEditText().getText().toString());
        // The account-type list is serialised for the results screen as-is, and it may be null if
        // no account-type load has succeeded.
        bundle.putString("QUE_AND_ANS_ACCOUNT_TYPE_ADVANCE_SEARCH_ARGS", gson.toJson(accountTypes));
        bundle.putString("ADVANCE_SEARCH_ARGS", gson.toJson(args));

        Fragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);

        // The results fragment is added on top of the search screen in main_content with tag
        // SEARCH_RESULT and back-stack name SEARCH, so Back pops it and returns to this screen.
        // Every search method here opens results this same way.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the fade is used both
        // ways.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "SEARCH_RESULT");
        transaction.addToBackStack("SEARCH");
        transaction.commit();
    }

    /**
     * Fetches the service list on every call, with the fixed arguments shown; nothing is cached.
     * On success it opens the service picker.
     */
    public void loadServices() {
        searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
        searchFragment.getSearchProgressBar().smoothToShow();

        serviceLoader.fetch("", 0, 1000, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                // Boolean cast of args[1]; args[0] is read as an int only when this is false.
                // Error codes other than the data and server codes show no message, but the
                // overlay is still hidden.
                boolean isConnectionErr = (boolean) args[1];

                if (activity != null) {
                    if (isConnectionErr) {
                        showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errCode = (int) args[0];
                        if (errCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                        } else if (errCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                // Runs even when the activity is gone, so the blocking view is never left up after
                // a failed load.
                searchFragment.getSearchProgressBar().smoothToHide();
                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                // Unchecked cast: the loader is expected to deliver a List of Category as its
                // first callback argument.
                List<Category> list = (List<Category>) args[0];
                showServiceDialog(list);

                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                searchFragment.getSearchProgressBar().smoothToHide();
            }
        });
    }

    /**
     * Has four outcomes. With no stored login it shows the register-or-login dialog; with an
     * expired token it shows the login dialog; with a stored position of exactly 0,0 it asks for a
     * location. Otherwise it opens results filtered only by the stored latitude and longitude.
     */
    public void searchNearby() {
        if (loginResponse != null) {
            Date now = Calendar.getInstance().getTime();
            // Strict comparison, so an expiry equal to the current millisecond counts as expired.
            if (loginExpiry.getTime() > now.getTime()) {
                Map<String, Object> args = new HashMap<>();
                // Only both coordinates being 0.0 counts as no location. A point with just one
                // zero coordinate, such as latitude 0.0 and longitude 12.5, is searched normally.
                if (loginResponse.getLongitude() == 0.0 && loginResponse.getLatitude() == 0.0) {
                    showSnackbar(searchFragment.getSearchMainContainer(),
                            activity.getString(R.string.please_add_location),
                            false);
                } else {
                    args.put("latitude", loginResponse.getLatitude());
                    args.put("longitude", loginResponse.getLongitude());

                    Bundle bundle = new Bundle();
                    // Same ADVANCE_SEARCH_ARGS key as the advanced search, but the map holds only
                    // the two coordinates.
                    bundle.putString("ADVANCE_SEARCH_ARGS", gson.toJson(args));

                    Fragment fragment = new SearchResultFragment();
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                    transaction.add(R.id.main_content, fragment, "SEARCH_RESULT");
                    transaction.addToBackStack("SEARCH");
                    transaction.commit();
                }
            } else {
                // Session has expired
                showLoginDialog(activity);
            }
        } else {
            showRegisterLoginDialog(activity, searchFragment.getSearchProgressBar());
        }
    }

    /**
     * Opens the results screen with only the IS_TEXT_SEARCH flag and no filter arguments.
     */
    public void openTextSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TEXT_SEARCH", true);

        Fragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "SEARCH_RESULT");
        transaction.addToBackStack("SEARCH");
        transaction.commit();
    }

    /**
     * Makes sure accountTypeId is set, then runs the lookup named by type. "SPECIFICATION_TYPE"
     * leads to loadSpecifications, any other non-empty value such as "EVALUATION_TYPE" leads to
     * loadEndorsements, and "" only fetches. A fetch happens only while accountTypeId is empty.
     */
    public void loadAccountTypes(final String type) {
        if (accountTypeId.equals("")) {
            searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
            searchFragment.getSearchProgressBar().smoothToShow();

            accountTypeLoader.load(new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    // Connection flag in args[1]; the numeric code in args[0] is consulted only
                    // when it is false.
                    boolean isConnectionErr = (boolean) args[1];

                    if (activity != null) {
                        if (isConnectionErr) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errCode = (int) args[0];
                            if (errCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (errCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    // A failed load undoes the pending account-type choice: the flag is cleared
                    // and its radio button unchecked, so the user has to choose again. Only the
                    // business branch also hides the looking-for-job box.
                    if (businessSelected) {
                        businessSelected = false;
                        searchFragment.getIsLookingForJobCheckBox().setVisibility(View.GONE);
                        searchFragment.getAdvanceSearchBusinessButton().setChecked(false);

                    } else if (individualSelected) {
                        individualSelected = false;
                        searchFragment.getAdvanceSearchIndividualButton().setChecked(false);
                    }

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    // The list is stored before the id is picked, so later calls can set the id
                    // without another fetch.
                    accountTypes = (List<Specialty>) args[0];

                    if (businessSelected) {
                        accountTypeId = accountTypes.get(0).getId();
                    } else if (individualSelected) {
                        accountTypeId = accountTypes.get(1).getId();
                    }

                    // A non-empty type continues with the specification or endorsement lookup
                    if (!type.equals("")) {
                        if (type.equals("SPECIFICATION_TYPE")) {
                            loadSpecifications();
                        } else {
                            loadEndorsements();
                        }
                    } else {
                        // The overlay is hidden here only when nothing follows. When a follow-up
                        // runs, the overlay shown above stays up until that loader's callback
                        // hides it.
                        searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                        searchFragment.getSearchProgressBar().smoothToHide();
                    }
                }
            });
        } else {
            // accountTypeId is already set, so there is no fetch and no overlay from this method;
            // an empty type then does nothing.
            if (!type.equals("")) {
                if (type.equals("SPECIFICATION_TYPE")) {
                    loadSpecifications();
                } else {
                    loadEndorsements();
                }
            }
        }
    }

    /**
     * Countries are cached after the first successful load, and later calls open the picker
     * straight from the cache. A failed load leaves the field null, so the next call tries again.
     */
    public void loadCountries() {
        if (countries == null) {
            searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
            searchFragment.getSearchProgressBar().smoothToShow();

            countryLoader.load(new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    boolean isConnectionError = (boolean) args[1];

                    if (activity != null) {
                        if (isConnectionError) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) args[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    countries = (List<KeyedOption>) args[0];
                    showCountryDialog(countries);

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }
            });
        } else {
            showCountryDialog(countries);
        }
    }

    /**
     * accountTypeId is only ever set to a non-empty value from accountTypes, so the list is
     * present whenever this is reached through loadAccountTypes. The id is re-derived from the
     * current flags before the request.
     */
    private void loadSpecifications() {
        if (businessSelected) {
            accountTypeId = accountTypes.get(0).getId();
        } else if (individualSelected) {
            accountTypeId = accountTypes.get(1).getId();
        }

        searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
        searchFragment.getSearchProgressBar().smoothToShow();

        // Specifications are fetched for the chosen account type in languageTag on every call,
        // with no caching.
        specificationLoader.load(languageTag, accountTypeId, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                boolean isConnectionError = (boolean) args[1];
                if (activity != null) {
                    if (isConnectionError) {
                        showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int code = (int) args[0];
                        if (code == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                        } else if (code == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                searchFragment.getSearchProgressBar().smoothToHide();
                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                // Replaced on every success; the picker is built from this fresh list.
                individualSpecificationChoices = (List<Category>) args[0];
                showSpecificationDialog(individualSpecificationChoices);

                searchFragment.getSearchProgressBar().smoothToHide();
                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unlike the other loaders it does not show the overlay itself. It relies on the one
     * loadAccountTypes showed when it fetched, and both callbacks hide it either way.
     */
    private void loadEndorsements() {
        if (businessSelected) {
            accountTypeId = accountTypes.get(0).getId();
        } else if (individualSelected) {
            accountTypeId = accountTypes.get(1).getId();
        }

        endorsementLoader.getEndorsements(accountTypeId, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                boolean isConnectionErr = (boolean) args[1];

                if (activity != null) {
                    if (isConnectionErr) {
                        showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int errCode = (int) args[0];
                        if (errCode == AppConstants.DATA_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                        } else if (errCode == AppConstants.SERVER_ERROR_CODE) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                        }
                    }
                }

                searchFragment.getSearchProgressBar().smoothToHide();
                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... args) {
                endorsements = (List<SearchCategory>) args[0];
                showEndorsementDialog(endorsements);

                searchFragment.getSearchProgressBar().smoothToHide();
                searchFragment.getDisableViewSearch().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sub-specifications depend on the chosen specification, so with specificationId empty only a
     * snackbar is shown. Otherwise the list is fetched fresh in languageTag and opened in the
     * picker.
     */
    public void loadSubSpecifications() {
        if (!specificationId.equals("")) {
            searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
            searchFragment.getSearchProgressBar().smoothToShow();

            subSpecificationLoader.load(languageTag, specificationId, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    boolean isConnectionErr = (boolean) args[1];

                    if (activity != null) {
                        if (isConnectionErr) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errCode = (int) args[0];
                            if (errCode == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (errCode == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    subSpecifications = (List<Role>) args[0];
                    showSubSpecificationDialog(subSpecifications);

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }
            });
        } else {
            showSnackbar(searchFragment.getSearchMainContainer(),
                    activity.getString(R.string.please_choose_your_type_first),
                    false);
        }
    }

    /**
     * Same gate as onSpecificationClick, but the follow-up after the account-type check is the
     * endorsement lookup.
     */
    public void onEvaluationClick() {
        if (businessSelected || individualSelected) {
            loadAccountTypes("EVALUATION_TYPE");
        } else {
            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.select_account_type_first), false);
        }
    }

    /**
     * Builds a title array that lines up index by index with endorsements, so the clicked position
     * `which` maps straight back to the endorsement whose id is stored.
     */
    private void showEndorsementDialog(List<SearchCategory> endorsements) {
        final String[] list = new String[endorsements.size()];
        for (int i = 0; i < endorsements.size(); i++) {
            list[i] = endorsements.get(i).getTitle();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle(activity.getString(R.string.endorsements));

        builder.setItems(list, (dialog, which) -> {
            searchFragment.getEvaluationEditText().setText(list[which]);
            endorsementId = endorsements.get(which).getId();
        });

        // show() returns the created dialog. Its alertTitle view is looked up in the dialog window
        // after showing, once the dialog's views exist, and given the bold font.
        TextView titleText = builder.show().getWindow().findViewById(R.id.alertTitle);
        titleText.setTypeface(ResourcesCompat.getFont(activity, R.font.montserrat_bold));
    }

    /**
     * Wraps each service as a FilterItem of name and id. The pick callback matches the returned
     * item's body against the names and uses the first match, so with duplicate names the earliest
     * entry's id wins, and with no match nothing changes.
     */
    private void showServiceDialog(final List<Category> services) {
        List<FilterItem> filterObjects = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            filterObjects.add(new FilterItem(services.get(i).getName(), services.get(i).getId()));
        }

        showSearchFilterDialog(activity, filterObjects, object -> {
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).getName().equals(object.getBody())) {
                    searchFragment.getServiceEditText().setText(services.get(i).getName());
                    serviceId = services.get(i).getId();
                    return;
                }
            }
        });
    }

    /**
     * Same name-matching picker as the service dialog. Choosing a type also clears
     * subSpecificationId and resets the speciality text, since a speciality from the previous type
     * no longer applies.
     */
    private void showSpecificationDialog(final List<Category> specifications) {
        List<FilterItem> filterObjects = new ArrayList<>();
        for (int i = 0; i < specifications.size(); i++) {
            filterObjects.add(new FilterItem(specifications.get(i).getName(), specifications.get(i).getId()));
        }

        showSearchFilterDialog(activity, filterObjects, object -> {
            for (int i = 0; i < specifications.size(); i++) {
                if (specifications.get(i).getName().equals(object.getBody())) {
                    searchFragment.getTypeEditText().setText(specifications.get(i).getName());
                    specificationId = specifications.get(i).getId();
                    subSpecificationId = "";
                    searchFragment.getSpecialityEditText().setText(activity.getString(R.string.speciality));
                    return;
                }
            }
        });
    }

    /**
     * Name-matching picker for sub-specifications; only the speciality text and subSpecificationId
     * change.
     */
    private void showSubSpecificationDialog(final List<Role> roles) {
        List<FilterItem> filterObjects = new ArrayList<>();
        for (int i = 0; i < roles.size(); i++) {
            filterObjects.add(new FilterItem(roles.get(i).getName(), roles.get(i).getId()));
        }

        showSearchFilterDialog(activity, filterObjects, object -> {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).getName().equals(object.getBody())) {
                    searchFragment.getSpecialityEditText().setText(roles.get(i).getName());
                    subSpecificationId = roles.get(i).getId();
                    return;
                }
            }
        });
    }

    /**
     * Choosing a country clears cityId and resets the city text, because cities are loaded per
     * country by loadCities.
     */
    private void showCountryDialog(final List<KeyedOption> countries) {
        List<FilterItem> filterObjects = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            filterObjects.add(new FilterItem(countries.get(i).getName(), countries.get(i).getId()));
        }

        showSearchFilterDialog(activity, filterObjects, object -> {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getName().equals(object.getBody())) {
                    searchFragment.getCountryEditText().setText(countries.get(i).getName());
                    countryId = countries.get(i).getId();
                    cityId = "";
                    searchFragment.getCityEditText().setText(activity.getString(R.string.city));
                    return;
                }
            }
        });
    }

    /**
     * Name-matching picker for cities; only the city text and cityId change.
     */
    private void showCityDialog(final List<Option> cities) {
        List<FilterItem> filterObjects = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            filterObjects.add(new FilterItem(cities.get(i).getName(), cities.get(i).getId()));
        }

        showSearchFilterDialog(activity, filterObjects, object -> {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getName().equals(object.getBody())) {
                    searchFragment.getCityEditText().setText(cities.get(i).getName());
                    cityId = cities.get(i).getId();
                    return;
                }
            }
        });
    }

    /**
     * Requires accountTypesForSpecs and the business dialog's progress bar and adapter, all
     * prepared by showBusinessDialog and loadAccountTypesForSpecifications. Fetches only on the
     * first call; later calls just clear the ticked ids and the adapter's selections.
     */
    public void loadBusinessSpecifications() {
        currentSpecificationTypeId = accountTypesForSpecs.get(0).getId();

        if (cachedBusinessSpecifications == null) {
            businessProgressBar.smoothToShow();

            specificationLoader.load(languageTag, currentSpecificationTypeId, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    boolean isConnectionError = (boolean) args[1];
                    if (activity != null) {
                        if (isConnectionError) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) args[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    businessProgressBar.smoothToHide();
                }

                @Override
                public void onSuccess(Object... args) {
                    cachedBusinessSpecifications = (List<Category>) args[0];
                    // An empty result stores the empty list but leaves the adapter untouched. Each
                    // entry is turned into an unchecked Specification carrying the same id and
                    // name.
                    if (cachedBusinessSpecifications.size() > 0) {
                        List<Specification> list = new ArrayList<>();
                        for (int i = 0; i < cachedBusinessSpecifications.size(); i++) {
                            Category specification = cachedBusinessSpecifications.get(i);
                            Specification spec = new Specification();
                            spec.setId(specification.getId());
                            spec.setName(specification.getName());
                            spec.setChecked(false);
                            list.add(spec);
                        }

                        updateBusinessList(list);
                    }

                    businessProgressBar.smoothToHide();
                    // Selections made before the list arrived are dropped so that the id list
                    // matches the fresh, unchecked items.
                    selectedSpecificationIds.clear();
                }
            });
        } else {
            selectedSpecificationIds.clear();
            clearBusinessAdapterSelections();
        }
    }

    /**
     * Individual counterpart of loadBusinessSpecifications, using index 1 of accountTypesForSpecs
     * and the individual dialog's views.
     */
    public void loadIndividualSpecifications() {
        currentSpecificationTypeId = accountTypesForSpecs.get(1).getId();
        if (cachedIndividualSpecifications == null) {
            individualProgressBar.smoothToShow();

            specificationLoader.load(languageTag, currentSpecificationTypeId, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    boolean isConnectionError = (boolean) args[1];
                    if (activity != null) {
                        if (isConnectionError) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) args[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    individualProgressBar.smoothToHide();
                }

                @Override
                public void onSuccess(Object... args) {
                    cachedIndividualSpecifications = (List<Category>) args[0];
                    if (cachedIndividualSpecifications.size() > 0) {
                        List<Specification> list = new ArrayList<>();
                        for (int i = 0; i < cachedIndividualSpecifications.size(); i++) {
                            Category specification = cachedIndividualSpecifications.get(i);
                            Specification spec = new Specification();
                            spec.setId(specification.getId());
                            spec.setName(specification.getName());
                            spec.setChecked(false);
                            list.add(spec);
                        }

                        updateIndividualList(list);
                    }

                    individualProgressBar.smoothToHide();
                    // The individual path clears both the id list and the adapter's selections
                    // after filling the list.
                    selectedSpecificationIds.clear();
                    clearIndividualAdapterSelections();
                }
            });
        } else {
            selectedSpecificationIds.clear();
            clearIndividualAdapterSelections();
        }
    }

    /**
     * Fetches the dialog's account types only once, showing the progress bar of the dialog named
     * by business. It then always hands over to the matching specification load, which ends by
     * hiding that same bar.
     */
    public void loadAccountTypesForSpecifications(final boolean business) {
        if (accountTypesForSpecs == null) {
            if (business) {
                businessProgressBar.smoothToShow();
            } else {
                individualProgressBar.smoothToShow();
            }

            accountTypeLoader.load(new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    // Errors go to the open dialog's root view, not the main container, so the
                    // message is visible above the dialog.
                    boolean isConnectionError = (boolean) args[1];
                    if (activity != null) {
                        if (isConnectionError) {
                            if (business) {
                                showSnackbar(businessDialogView, activity.getString(R.string.no_internet_connection), false);
                            } else {
                                showSnackbar(individualDialogView, activity.getString(R.string.no_internet_connection), false);
                            }
                        } else {
                            int code = (int) args[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                if (business) {
                                    showSnackbar(businessDialogView, activity.getString(R.string.data_error), false);
                                } else {
                                    showSnackbar(individualDialogView, activity.getString(R.string.data_error), false);
                                }

                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                if (business) {
                                    showSnackbar(businessDialogView, activity.getString(R.string.server_error), false);
                                } else {
                                    showSnackbar(individualDialogView, activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                    }

                    if (business) {
                        businessProgressBar.smoothToHide();
                    } else {
                        individualProgressBar.smoothToHide();
                    }
                }

                @Override
                public void onSuccess(Object... args) {
                    // The bar is left showing here; the specification load that follows either
                    // fetches and hides it in its callbacks, or finds its cache already set.
                    accountTypesForSpecs = (List<Specialty>) args[0];

                    if (business) {
                        loadBusinessSpecifications();
                    } else {
                        loadIndividualSpecifications();
                    }
                }
            });
        } else {
            if (business) {
                loadBusinessSpecifications();
            } else {
                loadIndividualSpecifications();
            }
        }
    }

    @Override
    public void onSpecificationClicked(Specification item, int position, String tag) {
        updateSpecificationSelection(item, position, tag);
    }

    /**
     * Reads the checkbox state from the view holder at position in the recycler view chosen by
     * tag, then adds or removes the id. An unknown tag, or a position whose holder is not
     * currently found, leaves the list unchanged. remove drops only the first matching id.
     */
    public void updateSpecificationSelection(Specification specification, int position, String tag) {
        SpecificationAdapter.SpecificationViewHolder holder = null;
        if (tag.equals(AppConstants.BUSINESS_SPECIFICATION_TAG)) {
            holder = (SpecificationAdapter.SpecificationViewHolder) businessRecyclerView.findViewHolderForAdapterPosition(position);
        } else if (tag.equals(AppConstants.INDIVIDUAL_SPECIFICATION_TAG)) {
            holder = (SpecificationAdapter.SpecificationViewHolder) individualRecyclerView.findViewHolderForAdapterPosition(position);
        }

        if (holder != null) {
            if (holder.getCheckBox().isChecked()) {
                selectedSpecificationIds.add(specification.getId());
            } else {
                this.selectedSpecificationIds.remove(specification.getId());
            }
        }
    }

    /**
     * Clears the ticked ids here and lets the fragment clear what it shows.
     */
    public void clearIndividualSelections() {
        selectedSpecificationIds.clear();
        searchFragment.clearIndividualSelections();
    }

    public void clearBusinessSelections() {
        selectedSpecificationIds.clear();
        searchFragment.clearBusinessSelections();
    }

    /**
     * An expanded business card is collapsed and its arrow turned. A collapsed one opens the
     * selection dialog. In both cases an expanded individual card is collapsed, so at most the one
     * just handled stays in play.
     */
    public void toggleBusinessSection() {
        if (searchFragment.getBusinessSpecificationSearchCardExpandableLayout().isExpanded()) {
            searchFragment.getBusinessSpecificationSearchCardExpandableLayout().setExpanded(false, true);
            rotateBusinessArrow();

        } else {
            // The specifications are picked in their dialog, whose views the loaders use.
            showBusinessDialog();
        }

        if (searchFragment.getIndividualSpecificationSearchCardExpandableLayout().isExpanded()) {
            searchFragment.getIndividualSpecificationSearchCardExpandableLayout().setExpanded(false, true);
            rotateIndividualArrow();
        }
    }

    /**
     * Individual counterpart of toggleBusinessSection. It opens the individual dialog and
     * collapses an expanded business card.
     */
    public void toggleIndividualSection() {
        if (searchFragment.getIndividualSpecificationSearchCardExpandableLayout().isExpanded()) {
            searchFragment.getIndividualSpecificationSearchCardExpandableLayout().setExpanded(false, true);
            rotateIndividualArrow();

        } else {
            showIndividualDialog();
        }

        if (searchFragment.getBusinessSpecificationSearchCardExpandableLayout().isExpanded()) {
            searchFragment.getBusinessSpecificationSearchCardExpandableLayout().setExpanded(false, true);
            rotateBusinessArrow();
        }
    }

    /**
     * Inflates a new dialog on every call and reassigns businessRecyclerView, businessProgressBar
     * and businessAdapter. Loads, clicks and submit therefore all work on the newest dialog. These
     * fields must be set before loadAccountTypesForSpecifications runs below, since its callbacks
     * use them.
     */
    public void showBusinessDialog() {
        businessDialogView = activity.getLayoutInflater().inflate(R.layout.search_by_business_specification_list_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(businessDialogView);

        // Starts from the window's current attributes; -2 is
        // WindowManager.LayoutParams.WRAP_CONTENT for both sides. The params are applied after
        // show() further down.
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            params.copyFrom(dialog.getWindow().getAttributes());
        }

        params.width = -2;
        params.height = -2;

        businessRecyclerView = dialog.findViewById(R.id.business_recycler_view);
        businessProgressBar = dialog.findViewById(R.id.business_progress_bar);

        final Button submitSpecBtn = (AppCompatButton) dialog.findViewById(R.id.business_submit_button);
        final Button cancelSpecBtn = (AppCompatButton) dialog.findViewById(R.id.business_cancel_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        businessRecyclerView.setLayoutManager(layoutManager);

        // The adapter is created over the shared businessItems list and tagged, so its click
        // reports are routed to businessRecyclerView.
        businessAdapter = new SpecificationAdapter(businessItems, AppConstants.BUSINESS_SPECIFICATION_TAG);
        businessAdapter.setListener(this);
        businessRecyclerView.setAdapter(businessAdapter);

        loadAccountTypesForSpecifications(true);

        submitSpecBtn.setOnClickListener(v -> submitSpecifications(true, dialog));

        cancelSpecBtn.setOnClickListener(v -> dialog.dismiss());


        // Any dismissal, by cancel, back, outside touch or submit, empties the ticked ids so the
        // other dialog starts clean.
        dialog.setOnDismissListener(dismissedDialog -> selectedSpecificationIds.clear());

        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Individual counterpart of showBusinessDialog. It reassigns the individual recycler view,
     * progress bar, adapter and dialog view, with the same ordering requirement before the load.
     */
    public void showIndividualDialog() {
        individualDialogView = activity.getLayoutInflater().inflate(R.layout.search_by_individual_specification_list_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(individualDialogView);

        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            params.copyFrom(dialog.getWindow().getAttributes());
        }

        params.width = -2;
        params.height = -2;

        individualRecyclerView = dialog.findViewById(R.id.individual_recycler_view);
        individualProgressBar = dialog.findViewById(R.id.individual_progress_bar);

        final Button submitSpecBtn = (AppCompatButton) dialog.findViewById(R.id.individual_submit_button);
        final Button cancelSpecBtn = (AppCompatButton) dialog.findViewById(R.id.individual_cancel_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        individualRecyclerView.setLayoutManager(layoutManager);

        individualAdapter = new SpecificationAdapter(individualItems, AppConstants.INDIVIDUAL_SPECIFICATION_TAG);
        individualAdapter.setListener(this);
        individualRecyclerView.setAdapter(individualAdapter);

        loadAccountTypesForSpecifications(false);

        submitSpecBtn.setOnClickListener(v -> submitSpecifications(false, dialog));

        cancelSpecBtn.setOnClickListener(v -> dialog.dismiss());

        // Same cleanup on dismissal as the business dialog.
        dialog.setOnDismissListener(dismissedDialog -> selectedSpecificationIds.clear());

        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Replaces the adapter's contents with the given list; needs businessAdapter from
     * showBusinessDialog.
     */
    public void updateBusinessList(List<Specification> specifications) {
        businessAdapter.clearItems();
        businessAdapter.addSpecifications(specifications);
    }

    /**
     * Replaces the individual adapter's contents; needs individualAdapter from
     * showIndividualDialog.
     */
    public void updateIndividualList(List<Specification> specifications) {
        individualAdapter.clearItems();
        individualAdapter.addSpecifications(specifications);
    }

    /**
     * With at least one ticked id, closes the dialog and opens results with those ids under
     * specificationsIds only, with no other filters. With none, it warns on the open dialog's
     * view, chosen by business, and the dialog stays open.
     */
    public void submitSpecifications(boolean business, Dialog dialog) {
        if (selectedSpecificationIds.size() > 0) {
            dialog.dismiss();

            Bundle bundle = new Bundle();
            // The ids go into a new ArrayList, so the Bundle does not share the list that
            // dismissal and reloads clear.
            bundle.putStringArrayList("specificationsIds", new ArrayList<>(selectedSpecificationIds));

            Fragment fragment = new SearchResultFragment();
            fragment.setArguments(bundle);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.add(R.id.main_content, fragment, "SEARCH_RESULT");
            transaction.addToBackStack("SEARCH");
            transaction.commit();
        } else {
            if (business) {
                showSnackbar(businessDialogView, activity.getString(R.string.please_choose_at_least_one_specification), false);
            } else {
                showSnackbar(individualDialogView, activity.getString(R.string.please_choose_at_least_one_specification), false);
            }
        }
    }

    /**
     * The gender and job setters only record flags; they take effect when openSearchResults runs.
     */
    public void setMaleChecked(boolean maleChecked) {
        this.maleChecked = maleChecked;
    }

    public void setFemaleChecked(boolean femaleChecked) {
        this.femaleChecked = femaleChecked;
    }

    public void setLookingForJob(boolean lookingForJob) {
        this.lookingForJob = lookingForJob;
    }

    /**
     * Puts every filter view back to its placeholder text, unchecked state or zero rating, and
     * clears the flags and id fields. Loaded lists such as countries and both account-type lists
     * are kept, so later pickers can still open from cache.
     */
    public void resetFilters() {
        searchFragment.getEvaluationEditText().setText(R.string.evaluation);
        searchFragment.getSpecialityEditText().setText(R.string.speciality);
        searchFragment.getTypeEditText().setText(R.string.type);
        searchFragment.getCountryEditText().setText(R.string.country);
        searchFragment.getCityEditText().setText(R.string.city);
        searchFragment.getHcpRatingBar().setProgress(0);
        searchFragment.getMailCheckBox().setChecked(false);
        searchFragment.getFemaleCheckBox().setChecked(false);
        searchFragment.getIsLookingForJobCheckBox().setChecked(false);
        searchFragment.getAdvanceSearchRadioGroup().clearCheck();
        searchFragment.getServiceEditText().setText(activity.getString(R.string.service_));
        searchFragment.getIsLookingForJobCheckBox().setVisibility(View.GONE);

        businessSelected = false;
        individualSelected = false;
        femaleChecked = false;
        maleChecked = false;
        lookingForJob = false;

        endorsementId = "";
        countryId = "";
        cityId = "";
        accountTypeId = "";
        specificationId = "";
        subSpecificationId = "";
        serviceId = "";
    }

    /**
     * Cities depend on the chosen country, so with countryId empty only a snackbar is shown.
     * Otherwise they are fetched fresh on every call and opened in the picker.
     */
    public void loadCities() {
        if (!countryId.equals("")) {
            searchFragment.getDisableViewSearch().setVisibility(View.VISIBLE);
            searchFragment.getSearchProgressBar().smoothToShow();

            cityLoader.load(countryId, new VarargsCallback() {
                @Override
                public void onError(Object... args) {
                    boolean isConnectionError = (boolean) args[1];

                    if (activity != null) {
                        if (isConnectionError) {
                            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) args[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... args) {
                    cities = (List<Option>) args[0];
                    showCityDialog(cities);

                    searchFragment.getSearchProgressBar().smoothToHide();
                    searchFragment.getDisableViewSearch().setVisibility(View.GONE);
                }
            });
        } else {
            showSnackbar(searchFragment.getSearchMainContainer(), activity.getString(R.string.choose_your_country_first), false);
        }
    }

    /**
     * Animates the business arrow by 180 degrees from its current angle over 500 ms, then stores
     * the new angle modulo 360. For example, 0 animates to 180 and stores 180, and the next call
     * animates 180 to 360 and stores 0, which looks the same as 0.
     */
    public void rotateBusinessArrow() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(searchFragment.getBusinessSpecificationSearchExpandIcon(), "rotation", businessArrowRotation, businessArrowRotation + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        businessArrowRotation += 180;
        businessArrowRotation %= 360;
    }

    /**
     * Same half-turn logic as rotateBusinessArrow, for the individual card's arrow.
     */
    public void rotateIndividualArrow() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(searchFragment.getIndividualSpecificationSearchExpandIcon(), "rotation", individualArrowRotation, individualArrowRotation + 180);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        individualArrowRotation += 180;
        individualArrowRotation %= 360;
    }

    /**
     * Opens the results screen with no arguments at all, in the same back-stack slot as the other
     * searches.
     */
    public void openAllResults() {
        SearchResultFragment fragment = new SearchResultFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, fragment, "SEARCH_RESULT");
        transaction.addToBackStack("SEARCH");
        transaction.commit();
    }

    public void restoreState(Bundle savedInstanceState) {

    }

    public void release() {

    }

    /**
     * Requires that showBusinessDialog has run, because businessAdapter is created there.
     */
    public void clearBusinessAdapterSelections() {
        businessAdapter.clearSelections();
    }
}
