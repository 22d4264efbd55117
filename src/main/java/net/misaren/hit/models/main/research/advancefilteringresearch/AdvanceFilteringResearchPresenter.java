/*
 * Drives the advanced research filter screen: the user picks a research type and a research owner
 * from lists fetched on first use, and the presenter keeps the chosen ids. Buttons open a
 * ResearchFragment in the main content area with a search mode of normal ordering, advanced search
 * or approval list. search() stores its Bundle on MainActivity and raises a restore flag. The
 * constructor of the next presenter reads that flag and refills the ids and labels, so the chosen
 * filters come back when this screen is shown again. The login response saved in preferences is
 * read once and gates the approval list by user type and token expiry.
 */
package net.misaren.hit.models.main.research.advancefilteringresearch;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.addresearch.presenter.ResearchTypePresenter;
import net.misaren.hit.models.main.research.addresearch.model.ResearchType;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AdvanceFilteringResearchPresenter extends AppActionHelper {

    /**
     * Selected ids, where an empty string means no filter; search() leaves empty ids out of the
     * query map, and resetFilters() empties the type and owner ids again.
     */
    private String researchTypeId = "";
    private String healthcareProviderId = "";
    /**
     * Changed only by setGroupId and restoreFilters; resetFilters leaves it untouched.
     */
    private String groupId = "";

    private FragmentActivity activity;
    private AdvanceFilteringResearchFragment fragment;
    private ResearchTypePresenter researchTypeService;
    private NewestProvidersRepository researchOwnerService;
    private Gson gson;

    /**
     * Cached pick lists, where null means not loaded yet; that is how the two load methods decide
     * whether to call the network. A failed load leaves the list null, so the next tap tries
     * again.
     */
    private List<ResearchType> researchTypes;
    private List<ProviderListing> researchOwners;

    /**
     * Stays null when no login response is stored, which openApprovalList treats as a user who is
     * not logged in.
     */
    private LoginUser loginData;
    private Date loginDate;
    private String loginResponse;

    /**
     * Casts the host activity to MainActivity, so the fragment must already be attached to a
     * MainActivity. restoreFilters writes into the fragment's edit texts, so the fragment's views
     * must be bound before this runs. Clearing the flag before restoring means one stored search
     * is restored once.
     */
    public AdvanceFilteringResearchPresenter(AdvanceFilteringResearchFragment fragment){
        this.fragment = fragment;
        this.activity = fragment.getActivity();

        researchTypeService = new ResearchTypePresenter();
        researchOwnerService = new NewestProvidersRepository();
        gson = new Gson();

        if(((MainActivity)activity).isAdvanceSearchRestorePending()) {
            ((MainActivity)activity).setAdvanceSearchRestorePending(false);
            restoreFilters();
        }

        // Login data is parsed only here, so a login that happens after this presenter is built is
        // not seen by it.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse != null) {
            loginData = gson.fromJson(loginResponse, LoginUser.class);
            loginDate = loginData.getTokenExpiresDate();
        }
    }

    /**
     * Builds one FilterItem per type from its name and id and shows the dialog. The chosen item is
     * matched back by comparing its body with each type's name, so when names repeat, the first
     * match wins.
     */
    private void showResearchTypePicker(List<ResearchType> categories){
        List<FilterItem> categoryList = new ArrayList<>();
        FilterItem filterItem;

        for (int i = 0; i < categories.size(); i++) {
            filterItem = new FilterItem(categories.get(i).getName(), categories.get(i).getId());
            categoryList.add(filterItem);
        }

        showSearchFilterDialog(activity, categoryList, item -> {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equals(item.getBody())) {
                    fragment.getAdvanceFilterResearchTypeEditText().setText(categories.get(i).getName());
                    researchTypeId = categories.get(i).getId();
                    break;
                }
            }

            // Runs after the loop whether or not a name matched.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Same flow as the type picker, keyed on each provider's in-touch point name; a match stores
     * the provider id as healthcareProviderId.
     */
    private void showResearchOwnerPicker(List<ProviderListing> providerListings){
        List<FilterItem> providerList = new ArrayList<>();
        FilterItem filterItem;

        for (int i = 0; i < providerListings.size(); i++) {
            filterItem = new FilterItem(providerListings.get(i).getInTouchPointName(), providerListings.get(i).getId());
            providerList.add(filterItem);
        }

        showSearchFilterDialog(activity, providerList, item -> {
            for (int i = 0; i < providerListings.size(); i++) {
                if (providerListings.get(i).getInTouchPointName().equals(item.getBody())) {
                    fragment.getAdvanceFilterResearchOwnerEditText().setText(providerListings.get(i).getInTouchPointName());
                    healthcareProviderId = providerListings.get(i).getId();
                    break;
                }
            }

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    /**
     * Replaces main_content with a ResearchFragment in NORMAL_ORDERING mode and adds the change to
     * the back stack under ADVANCE_FILTER_RESEARCH, so Back pops back to this filter screen.
     */
    public void openNormalOrdering(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_ADVANCE_FILTERING_RESEARCH", true);
        bundle.putString("SEARCH_TYPE", "NORMAL_ORDERING");
        Fragment researchFragment = new ResearchFragment();
        researchFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, researchFragment, "RESEARCH");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_RESEARCH");
        fragmentTransaction.commit();
    }

    /**
     * On the first call this shows the overlay and spinner, which block input, and fetches the
     * list. Both callbacks hide them again. Later calls reuse the cached list and open the picker
     * at once.
     */
    public void loadResearchTypes(){
        if (researchTypes == null) {
            fragment.getAdvanceFilterResearchDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterResearchProgressBar().smoothToShow();

            researchTypeService.loadResearchTypes(new VarargsCallback() {
                @Override
                public void onError(Object... results) {
                    // results[1] is taken as the connection-failed flag and results[0] as an error
                    // code. A code other than the data or server code shows no message, but the
                    // overlay is still hidden below.
                    boolean isConnectionFailed = (boolean) results[1];

                    if (activity != null) {
                        if (isConnectionFailed) {
                            showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) results[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getAdvanceFilterResearchProgressBar().smoothToHide();
                    fragment.getAdvanceFilterResearchDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... result) {
                    // Caching the result makes every later call skip the network for as long as
                    // this presenter lives.
                    researchTypes = (List<ResearchType>) result[0];
                    showResearchTypePicker(researchTypes);

                    fragment.getAdvanceFilterResearchProgressBar().smoothToHide();
                    fragment.getAdvanceFilterResearchDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showResearchTypePicker(researchTypes);
        }
    }

    public void loadResearchOwners(){
        if (researchOwners == null) {
            fragment.getAdvanceFilterResearchDisableView().setVisibility(View.VISIBLE);
            fragment.getAdvanceFilterResearchProgressBar().smoothToShow();

            // The owner list comes from the providers call with fixed arguments 0 and 1000. It is
            // cached and shown the same way as the research types.
            researchOwnerService.getNewestProviders(0, 1000, new VarargsCallback() {
                @Override
                public void onError(Object... results) {
                    boolean isConnectionFailed = (boolean) results[1];

                    if (activity != null) {
                        if (isConnectionFailed) {
                            showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int code = (int) results[0];
                            if (code == AppConstants.DATA_ERROR_CODE) {
                                showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.data_error), false);
                            } else if (code == AppConstants.SERVER_ERROR_CODE) {
                                showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }

                    fragment.getAdvanceFilterResearchProgressBar().smoothToHide();
                    fragment.getAdvanceFilterResearchDisableView().setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object... result) {
                    researchOwners = (List<ProviderListing>) result[0];
                    showResearchOwnerPicker(researchOwners);

                    fragment.getAdvanceFilterResearchProgressBar().smoothToHide();
                    fragment.getAdvanceFilterResearchDisableView().setVisibility(View.GONE);
                }
            });
        } else {
            showResearchOwnerPicker(researchOwners);
        }
    }

    /**
     * Puts the placeholder labels back and empties the type and owner ids. groupId is kept, so a
     * group passed through setGroupId still applies to the next search.
     */
    public void resetFilters(){
        fragment.getAdvanceFilterResearchTypeEditText().setText(R.string.research_category);
        fragment.getAdvanceFilterResearchOwnerEditText().setText(R.string.researcher);

        researchTypeId = "";
        healthcareProviderId = "";
    }

    /**
     * Builds two things. The first is a map of only the non-empty filters, serialized to JSON. The
     * second is a Bundle that holds every id and both labels, even empty ones. Example: type id
     * "7" chosen, no owner, empty group gives args {"ResearchTypeId":"7"}, while the Bundle still
     * carries an empty healthcareProviderId and groupId.
     */
    public void search(){
        // חיפוש לפי props
        Map<String, Object> args = new HashMap<>();
        if (!researchTypeId.equals("")) {
            args.put("ResearchTypeId", researchTypeId);
        }
        if (!healthcareProviderId.equals("")) {
            args.put("healthcareProviderId", healthcareProviderId);
        }

        Bundle bundle = new Bundle();
        bundle.putString("ResearchTypeId", researchTypeId);
        bundle.putString("groupId", groupId);
        // The displayed labels are saved so that restoreFilters can show the same texts without
        // loading the lists again.
        bundle.putString("RESEARCH_CATEGORY_TEXT", fragment.getAdvanceFilterResearchTypeEditText().getText().toString());
        bundle.putString("healthcareProviderId", healthcareProviderId);
        bundle.putString("RESEARCH_OWNER_TEXT", fragment.getAdvanceFilterResearchOwnerEditText().getText().toString());
        if(!groupId.isEmpty()){
            args.put("groupId", groupId);
        }
        bundle.putString("RESEARCH_ADVANCE_SEARCH_ARGS", gson.toJson(args));
        bundle.putString("ADVANCE_SEARCH_TYPE", "ADVANCE_SEARCH_TYPE");
        bundle.putBoolean("IS_ADVANCE_FILTERING_RESEARCH", true);
        bundle.putString("SEARCH_TYPE", "ADVANCE_SEARCH");

        Fragment researchFragment = new ResearchFragment();
        researchFragment.setArguments(bundle);

        ((MainActivity)activity).setAdvanceSearchRestorePending(true);
        ((MainActivity)activity).setAdvanceSearchBundle(bundle);

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.main_content, researchFragment, "RESEARCH");
        fragmentTransaction.addToBackStack("ADVANCE_FILTER_RESEARCH");
        fragmentTransaction.commit();
    }

    /**
     * Missing keys fall back to empty ids and the placeholder strings. With no stored Bundle,
     * nothing changes.
     */
    public void restoreFilters(){
        Bundle bundle = ((MainActivity)activity).getAdvanceSearchBundle();
        if (bundle != null) {
            researchTypeId = bundle.getString("ResearchTypeId", "");
            groupId = bundle.getString("groupId", "");
            healthcareProviderId = bundle.getString("healthcareProviderId", "");

            fragment.getAdvanceFilterResearchTypeEditText().setText(bundle.getString("RESEARCH_CATEGORY_TEXT", activity.getString(R.string.research_category)));
            fragment.getAdvanceFilterResearchOwnerEditText().setText(bundle.getString("RESEARCH_OWNER_TEXT", activity.getString(R.string.researcher)));
        }
    }

    /**
     * Checks happen in this order. With no stored login, the register or login dialog opens. User
     * type -1 gets a snackbar instead of the list. A token whose expiry is not later than now
     * opens the login dialog. Only a valid, unexpired login opens APPROVAL_LIST.
     */
    public void openApprovalList() {
        if(loginData != null) {
            if(loginData.getUserType() != -1) {
                // Compares epoch milliseconds, so the token counts as expired at the exact moment
                // of expiry.
                if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_ADVANCE_FILTERING_RESEARCH", true);
                    bundle.putString("SEARCH_TYPE", "APPROVAL_LIST");
                    Fragment researchFragment = new ResearchFragment();
                    researchFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                    fragmentTransaction.replace(R.id.main_content, researchFragment, "RESEARCH");
                    fragmentTransaction.addToBackStack("ADVANCE_FILTER_RESEARCH");
                    fragmentTransaction.commit();
                } else {
                    showLoginDialog(activity);
                }
            }else {
                showSnackbar(fragment.getAdvanceFilterResearchMainContent(), activity.getString(R.string.only_healthcare_provider_can_get_approval_list), false);
            }
        }else {
            showRegisterLoginDialog(activity, fragment.getAdvanceFilterResearchProgressBar());
        }
    }

    /**
     * Takes effect on the next search(), which adds groupId to the query map only when it is not
     * empty.
     */
    public void setGroupId(String id){
        this.groupId = id;
    }
}
