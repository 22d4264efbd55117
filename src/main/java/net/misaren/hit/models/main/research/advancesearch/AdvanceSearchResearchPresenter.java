/*
 * Runs the advanced-search sheet. It keeps the chosen research type id and provider id, loads the
 * category and owner lists once, and shows them in a filter picker. A choice from the picker
 * writes the matching name into the form and records its id. applyAdvancedSearch packs the choices
 * into a Bundle, replaces the main content with a new ResearchFragment and dismisses the sheet.
 * The lists are cached in fields after the first successful load, so later taps open the picker
 * without a network call.
 */
package net.misaren.hit.models.main.research.advancesearch;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import app.network.VarargsCallback;
import app.ui.search.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.research.addresearch.presenter.ResearchTypePresenter;
import net.misaren.hit.models.main.research.addresearch.model.ResearchType;
import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.searchresult.entries.ProviderListing;
import net.misaren.hit.models.main.searchresult.service.NewestProvidersRepository;
import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class AdvanceSearchResearchPresenter extends AppActionHelper {
    /**
     * An empty string means no filter; applyAdvancedSearch leaves empty ids out of the JSON map.
     */
    String researchTypeId = "";
    String healthcareProviderId = "";
    /**
     * Null until the first successful load; a null value is what makes loadCategories fetch.
     */
    List<ResearchType> categories;
    List<ProviderListing> owners;
    Gson gson;
    AdvanceSearchResearchBottomSheetFragment fragment;
    ResearchTypePresenter categoryRepository;
    NewestProvidersRepository ownerRepository;
    FragmentActivity activity;

    public AdvanceSearchResearchPresenter(AdvanceSearchResearchBottomSheetFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        categoryRepository = new ResearchTypePresenter();
        ownerRepository = new NewestProvidersRepository();
        gson = new Gson();
    }

    /**
     * Keys match the ones applyAdvancedSearch writes, so reopening the sheet with those arguments
     * restores the earlier choice. Missing texts fall back to the placeholder strings. With no
     * arguments at all, the ids stay empty.
     */
    public void restoreArguments() {
        Bundle args = fragment.getArguments();
        if (args != null) {
            researchTypeId = args.getString("ResearchTypeId", "");
            healthcareProviderId = args.getString("healthcareProviderId", "");
            fragment.getResearchCategoryEditText().setText(args.getString("RESEARCH_CATEGORY_TEXT", activity.getString(R.string.research_category)));
            fragment.getResearchOwnerEditText().setText(args.getString("RESEARCH_OWNER_TEXT", activity.getString(R.string.researcher)));
        }
    }

    public void loadCategories() {
        if (categories == null) {
            // The overlay and spinner stay up until one of the two callbacks hides them.
            fragment.getDisableViewAdvSearchResearch().setVisibility(View.VISIBLE);
            fragment.getAdvSearchResearchProgressBar().smoothToShow();
            categoryRepository.loadResearchTypes(new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    // objects[1] flags a network failure and objects[0] holds an int error code.
                    // Codes other than DATA_ERROR and SERVER_ERROR show no message. categories
                    // stays null, so the next tap tries again.
                    boolean isInternetError = (boolean) objects[1];
                    if (activity != null) {
                        if (isInternetError) {
                            showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) objects[0];
                            if (errorCode == AppConstants.DATA_ERROR) {
                                showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    // Runs even when activity is null, so the overlay never stays up after an
                    // error.
                    fragment.getAdvSearchResearchProgressBar().smoothToHide();
                    fragment.getDisableViewAdvSearchResearch().setVisibility(View.GONE);
                }

                // Receives the loaded research types
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object... objects) {
                    // Caching the list here makes the else branch below reuse it on later taps.
                    categories = (List<ResearchType>) objects[0];
                    showCategoryPicker(categories);
                    fragment.getAdvSearchResearchProgressBar().smoothToHide();
                    fragment.getDisableViewAdvSearchResearch().setVisibility(View.GONE);
                }
            });
        } else {
            showCategoryPicker(categories);
        }
    }

    private void showCategoryPicker(List<ResearchType> categories) {
        // The picker gets each category's name as its text and its id as its value.
        List filters = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            filters.add(new FilterItem(categories.get(i).getName(), categories.get(i).getId()));
        }
        showSearchFilterDialog(activity, filters, item -> {
            for (int i = 0; i < categories.size(); i++) {
                // The choice is matched back by display name, not id. If two categories share a
                // name, the first one in the list wins.
                if (categories.get(i).getName().equals(item.getBody())) {
                    fragment.getResearchCategoryEditText().setText(categories.get(i).getName());
                    researchTypeId = categories.get(i).getId();
                    break;
                }
            }

            // Puts the activity window back into resize mode once a choice is made.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    public void loadOwners() {
        // Same load, cache and pick flow as loadCategories, but for providers.
        if (owners == null) {
            fragment.getDisableViewAdvSearchResearch().setVisibility(View.VISIBLE);
            fragment.getAdvSearchResearchProgressBar().smoothToShow();
            ownerRepository.getNewestProviders(0, 1000, new VarargsCallback() {
                @Override
                public void onError(Object... objects) {
                    boolean isInternetError = (boolean) objects[1];
                    if (activity != null) {
                        if (isInternetError) {
                            showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) objects[0];
                            if (errorCode == AppConstants.DATA_ERROR) {
                                showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(fragment.getResearchAdvSearchContainer(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    fragment.getAdvSearchResearchProgressBar().smoothToHide();
                    fragment.getDisableViewAdvSearchResearch().setVisibility(View.GONE);
                }

                // Receives the loaded providers
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object... objects) {
                    // Cached so later taps skip the network call.
                    owners = (List<ProviderListing>) objects[0];
                    showOwnerPicker(owners);
                    fragment.getAdvSearchResearchProgressBar().smoothToHide();
                    fragment.getDisableViewAdvSearchResearch().setVisibility(View.GONE);
                }
            });
        } else {
            showOwnerPicker(owners);
        }
    }

    private void showOwnerPicker(List<ProviderListing> owners) {
        List filters = new ArrayList<>();
        for (int i = 0; i < owners.size(); i++) {
            filters.add(new FilterItem(owners.get(i).getInTouchPointName(), owners.get(i).getId()));
        }
        showSearchFilterDialog(activity, filters, item -> {
            for (int i = 0; i < owners.size(); i++) {
                // Matched by getInTouchPointName. With duplicate names, the first provider's id is
                // the one kept.
                if (owners.get(i).getInTouchPointName().equals(item.getBody())) {
                    fragment.getResearchOwnerEditText().setText(owners.get(i).getInTouchPointName());
                    healthcareProviderId = owners.get(i).getId();
                    break;
                }
            }

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        });
    }

    public void resetFilters() {
        // Reset all data to initial state
        fragment.getResearchCategoryEditText().setText(R.string.research_category);
        fragment.getResearchOwnerEditText().setText(R.string.researcher);
        // Emptying the ids makes applyAdvancedSearch leave both out of the map.
        researchTypeId = "";
        healthcareProviderId = "";
    }

    public void applyAdvancedSearch() {
        // Holds only the ids that were set. For example, with only a category chosen the JSON is a
        // single ResearchTypeId entry.
        Map<String, String> searchArguments = new HashMap<>();
        if (!researchTypeId.equals("")) {
            searchArguments.put("ResearchTypeId", researchTypeId);
        }
        if (!healthcareProviderId.equals("")) {
            searchArguments.put("healthcareProviderId", healthcareProviderId);
        }

        // Ids and texts are stored even when empty, so restoreArguments can refill the form from
        // these arguments.
        Bundle advancedSearchArguments = new Bundle();
        advancedSearchArguments.putString("ResearchTypeId", researchTypeId);
        advancedSearchArguments.putString("RESEARCH_CATEGORY_TEXT", fragment.getResearchCategoryEditText().getText().toString());
        advancedSearchArguments.putString("healthcareProviderId", healthcareProviderId);
        advancedSearchArguments.putString("RESEARCH_OWNER_TEXT", fragment.getResearchOwnerEditText().getText().toString());
        advancedSearchArguments.putString("RESEARCH_ADVANCE_SEARCH_ARGS", gson.toJson(searchArguments));
        // Marks the new ResearchFragment as started from advanced search.
        advancedSearchArguments.putString("ADVANCE_SEARCH_TYPE", "ADVANCE_SEARCH_TYPE");

        Fragment researchFragment = new ResearchFragment();
        researchFragment.setArguments(advancedSearchArguments);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in,
                android.R.animator.fade_out);
        // Replaces whatever is in main_content, tagged "RESEARCH", with the filtered list.
        ft.replace(R.id.main_content, researchFragment, "RESEARCH");
        ft.commit();
        // The sheet is closed only after the transaction is committed.
        fragment.getDialog().dismiss();
    }
}
