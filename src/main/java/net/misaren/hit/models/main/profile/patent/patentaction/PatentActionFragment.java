/*
 * Drives a screen for adding or editing a patent entry. It inflates the form, binds its views, and
 * creates a PatentActionHelper presenter that is also set as the data-binding view model; activity
 * and permission results are forwarded to that presenter. Arguments decide the mode: with
 * IS_EDIT_PATENT true the toolbar shows the edit title and pull-to-refresh reloads the patent by
 * PATENT_ID, otherwise refresh is disabled. A floating search view queries SearchLoader with the
 * typed text, turns a clicked result into a Contributor handed to the presenter, and keeps a list
 * of submitted names as JSON in AppPreferences under HISTORY_LIST. onCreateView must run before
 * the accessors or setup methods, because they rely on the bound views and on the objects it
 * creates.
 */
package net.misaren.hit.models.main.profile.patent.patentaction;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentPatentActionBinding;

import net.misaren.hit.models.main.group.groupdetails.member.GroupMember;
import net.misaren.hit.models.main.profile.patent.patentdetails.Contributor;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentActionFragment extends Fragment {

    /**
     * Each annotated view field is filled from the layout by resource id when onCreateView binds
     * the root view. It is null before that and after the bindings are cleared.
     */
    @BindView(R.id.patent_action_main_layout)
    CoordinatorLayout patentActionMainLayout;

    @BindView(R.id.patent_action_refresh_layout)
    SwipeRefreshLayout patentActionRefreshLayout;

    @BindView(R.id.patent_action_nested_scroll)
    NestedScrollView patentActionNestedScroll;

    @BindView(R.id.patent_action_content)
    ConstraintLayout patentActionContent;

    @BindView(R.id.patent_action_title_edit_text)
    TextInputEditText patentActionTitleEditText;

    @BindView(R.id.patent_action_office_edit_text)
    TextInputEditText patentActionOfficeEditText;

    @BindView(R.id.patent_action_number_edit_text)
    TextInputEditText patentActionNumberEditText;

    @BindView(R.id.patent_action_status_edit_text)
    AppCompatEditText patentActionStatusEditText;

    @BindView(R.id.patent_action_date_edit_text)
    AppCompatEditText patentActionDateEditText;

    @BindView(R.id.patent_action_url_edit_text)
    TextInputEditText patentActionUrlEditText;

    @BindView(R.id.patent_action_details_edit_text)
    TextInputEditText patentActionDetailsEditText;

    @BindView(R.id.patent_action_upload_files_button)
    Button patentActionUploadFilesButton;

    @BindView(R.id.patent_action_files_flex_box_layout)
    FlexboxLayout patentActionFilesFlexBoxLayout;

    @BindView(R.id.patent_action_contributors_flex_box_layout)
    FlexboxLayout patentActionContributorsFlexBoxLayout;

    @BindView(R.id.patent_action_contributors_floating_search_view)
    FloatingSearchView patentActionContributorsFlatingSearchView;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.disable_view_patent_action)
    View patentActionDisableView;

    // progress bar for loading data
    @BindView(R.id.patent_action_progress_bar)
    AVLoadingIndicatorView patentActionProgressBar;

    /**
     * Created in onCreateView with this fragment. It receives activity results, file picking after
     * a granted permission, refresh reloads and chosen contributors.
     */
    PatentActionHelper presenter;

    View rootView;
    /**
     * Data-binding object for the same root view. Its only use here is to set the presenter as the
     * layout's view model.
     */
    FragmentPatentActionBinding inputHelper;
    Bundle arguments;

    /**
     * Set from IS_EDIT_PATENT and read by setupRefreshAndTitle, so it must be assigned before that
     * method runs.
     */
    boolean isEditMode = false;
    /**
     * Id passed to loadPatent, both at creation and on every pull-to-refresh. It stays empty when
     * no arguments are given.
     */
    String patentId = "";

    // member variables to track the search query and search results
    private String searchQuery = "";
    /**
     * Latest non-null search results shown as suggestions, kept so that a clicked suggestion can
     * be looked up here by its body text.
     */
    List<GroupMember> contributorSuggestions;
    /**
     * History JSON built by the last onSearchAction. It is null until a non-empty query is
     * submitted, and a suggestion click writes it back to preferences.
     */
    String historyJson;

    // contributor search
    SearchLoader contributorSearchService;
    /**
     * Shared converter for reading and writing the history list in onSearchAction; onFocus creates
     * its own instance.
     */
    Gson gson;

    /**
     * The accessors expose the bound views to other classes. Each returns null until onCreateView
     * has bound the layout.
     */
    public ConstraintLayout getPatentActionContent() {
        return patentActionContent;
    }

    public FlexboxLayout getPatentActionContributorsFlexBoxLayout() {
        return patentActionContributorsFlexBoxLayout;
    }

    public AppCompatEditText getPatentActionDateEditText() {
        return patentActionDateEditText;
    }

    public TextInputEditText getPatentActionDetailsEditText() {
        return patentActionDetailsEditText;
    }

    public View getPatentActionDisableView() {
        return patentActionDisableView;
    }

    public FlexboxLayout getPatentActionFilesFlexBoxLayout() {
        return patentActionFilesFlexBoxLayout;
    }

    public CoordinatorLayout getPatentActionMainLayout() {
        return patentActionMainLayout;
    }

    public TextInputEditText getPatentActionNumberEditText() {
        return patentActionNumberEditText;
    }

    public TextInputEditText getPatentActionOfficeEditText() {
        return patentActionOfficeEditText;
    }

    public AVLoadingIndicatorView getPatentActionProgressBar() {
        return patentActionProgressBar;
    }

    public SwipeRefreshLayout getPatentActionRefreshLayout() {
        return patentActionRefreshLayout;
    }

    public AppCompatEditText getPatentActionStatusEditText() {
        return patentActionStatusEditText;
    }

    public TextInputEditText getPatentActionTitleEditText() {
        return patentActionTitleEditText;
    }

    public Button getPatentActionUploadFilesButton() {
        return patentActionUploadFilesButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is filtered here; the presenter decides what each result means.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 28 with its first permission granted leads to pickFiles. A denial, or
        // an empty result array as delivered when the request is interrupted, does nothing.
        if (requestCode == 28 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            presenter.pickFiles();
        }
    }

    public TextInputEditText getPatentActionUrlEditText() {
        return patentActionUrlEditText;
    }

    /**
     * Must run after isEditMode is set. The host activity must be a MainActivity, or the cast
     * throws ClassCastException.
     */
    public void setupRefreshAndTitle() {
        patentActionRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        if (isEditMode) {
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.edit_patent));
            // Each pull reloads the same patentId captured in the field.
            patentActionRefreshLayout.setOnRefreshListener(() -> presenter.loadPatent(patentId));
            patentActionRefreshLayout.setEnabled(true);
        } else {
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.add_patent));
            // In add mode the swipe gesture is switched off, so no refresh listener is registered.
            patentActionRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patent_action, container, false);
        // Binding must come before the presenter and the setup calls, because they use the
        // annotated fields.
        ButterKnife.bind(this, rootView);

        inputHelper = FragmentPatentActionBinding.bind(rootView);
        // The presenter is created before the arguments are read, so the loadPatent call below has
        // an object to call.
        presenter = new PatentActionHelper(this);
        inputHelper.setViewModel(presenter);

        arguments = getArguments();
        // Without arguments the fragment stays in add mode with an empty patentId and loads
        // nothing. With arguments, loadPatent runs even when IS_EDIT_PATENT is false.
        if (arguments != null) {
            isEditMode = arguments.getBoolean("IS_EDIT_PATENT", false);
            patentId = arguments.getString("PATENT_ID", "");
            presenter.loadPatent(patentId);
        }


        // Search bar setup
        contributorSearchService = new SearchLoader();
        gson = new Gson();
        // Create a new list to store the search results
        contributorSuggestions = new ArrayList<>();

        // Makes the activity window resize when the keyboard opens, so fields below the focused
        // one stay reachable. The setting applies to the whole window, not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setupRefreshAndTitle();

        setupSearchView();

        return rootView;

    }

    /**
     * Registers five listeners on the contributor search view. contributorSearchService, gson and
     * contributorSuggestions must already exist, which onCreateView ensures before calling this.
     */
    public void setupSearchView() {
        // Set up the on query change listener for the search bar
        patentActionContributorsFlatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // the search query was cleared
            if (!oldQuery.equals("") && newQuery.equals("")) {
                // Only a change from non-empty to empty clears the suggestions. Every other
                // change, including each typed character, starts a new search, so several requests
                // can be pending at once.
                patentActionContributorsFlatingSearchView.clearSuggestions();
            } else {
                patentActionContributorsFlatingSearchView.showProgress();

                // search for the new query
                contributorSearchService.searchGroupDetails("00000000-0000-0000-0000-000000000000", 2, newQuery, true, 5, newResults -> {

                    // A null result, or a search bar that has lost focus, drops the response, so a
                    // late answer cannot reopen the suggestions. The spinner is hidden in every
                    // case. Example: type "an" and tap away; the answer for "an" arrives after
                    // focus is cleared and is ignored.
                    if (newResults != null && patentActionContributorsFlatingSearchView.isSearchBarFocused()) {
                        // update the list with the new results
                        patentActionContributorsFlatingSearchView.swapSuggestions(newResults);
                        // Kept so that a later click can be matched back to the full GroupMember
                        // with its id and photo.
                        contributorSuggestions = newResults;
                    }
                    patentActionContributorsFlatingSearchView.hideProgress();
                });
            }
        });

        // Set up the on search listener for the search bar
        patentActionContributorsFlatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion suggestion) {
                // loop through the search results to find the one that matches the suggestion
                for (int i = 0; i < contributorSuggestions.size(); i++) {

                    // if the suggestion matches the search result
                    if (contributorSuggestions.get(i).getBody().equals(suggestion.getBody())) {
                        // create a new Contributor object and add it to the list
                        Contributor contributor = new Contributor();
                        // The member's ID is stored as the contributor's provider id. New
                        // contributors start neither approved nor pending.
                        contributor.setHealthcareProviderId(contributorSuggestions.get(i).getId());
                        contributor.setAvatarPath(contributorSuggestions.get(i).getPhoto());
                        contributor.setName(contributorSuggestions.get(i).getFullName());
                        contributor.setApproved(false);
                        contributor.setPending(false);
                        presenter.addContributor(contributor);
                        break;
                    }
                }

                // historyJson is non-null only after a query has been submitted, so a click
                // re-saves that history rather than adding the clicked name to it.
                AppPreferences prefs = AppPreferences.getInstance();
                if (historyJson != null) {
                    prefs.putString("HISTORY_LIST", historyJson);
                }
                prefs.apply();

                patentActionContributorsFlatingSearchView.clearSuggestions();

                // The chosen body becomes the title that onFocusCleared restores.
                searchQuery = suggestion.getBody();
                patentActionContributorsFlatingSearchView.clearSearchFocus();
            }

            @Override
            public void onSearchAction(String query) {
                // the query was submitted
                searchQuery = query;

                // only save a non-empty query
                if (!query.equals("")) {
                    AppPreferences prefs = AppPreferences.getInstance();
                    // This local shadows the field of the same name, which is why the field is
                    // reached through PatentActionFragment.this below.
                    String historyJson = prefs.getString("HISTORY_LIST", null);

                    // If the history JSON is not null, then deserialize it into a List<GroupMember>
                    // and add the current query to the list. Otherwise, create a new list with the current query.
                    if (historyJson != null) {
                        List<GroupMember> history = gson.fromJson(historyJson, new TypeToken<List<GroupMember>>() {
                        }.getType());

                        // Duplicates are found by full name equal to the query, and new names go
                        // to index 0, so onFocus lists the newest first. Example: history [Ann,
                        // Bob] with query "Cy" becomes [Cy, Ann, Bob]; the query "Bob" leaves the
                        // list unchanged.
                        boolean exists = false;
                        for (int i = 0; i < history.size(); i++) {
                            if (history.get(i).getFullName().equals(query)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            history.add(0, new GroupMember(query, true));
                        }
                        PatentActionFragment.this.historyJson = gson.toJson(history);
                    } else {
                        List<GroupMember> history = new ArrayList<>();
                        history.add(new GroupMember(query, true));
                        PatentActionFragment.this.historyJson = gson.toJson(history);
                    }
                    // The JSON is saved again even when the query already existed, with the same
                    // content.
                    prefs = AppPreferences.getInstance();
                    prefs.putString("HISTORY_LIST", PatentActionFragment.this.historyJson);
                    prefs.apply();
                }
                // Empty and non-empty submissions alike close the suggestions and drop focus.
                patentActionContributorsFlatingSearchView.clearSuggestions();
                patentActionContributorsFlatingSearchView.clearSearchFocus();
            }
        });

        patentActionContributorsFlatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                // show the saved search history
                AppPreferences appPreferences = AppPreferences.getInstance();
                String historyJSON = appPreferences.getString("HISTORY_LIST", null);
                Gson gson = new Gson();
                // Gson returns null for a null string, so a missing HISTORY_LIST yields null here
                // and no suggestions are shown.
                List<GroupMember> history = gson.fromJson(historyJSON, new TypeToken<List<GroupMember>>() {
                }.getType());

                if (history != null) {
                    // if the history list is longer than 4, only show the first 4 items.
                    if (history.size() > 4) {
                        patentActionContributorsFlatingSearchView.swapSuggestions(history.subList(0, 4));
                    } else {
                        patentActionContributorsFlatingSearchView.swapSuggestions(history);
                    }
                }
            }

            @Override
            public void onFocusCleared() {
                // show the last query as the search bar title
                patentActionContributorsFlatingSearchView.setSearchBarTitle(searchQuery);
            }
        });

        // Called for each suggestion row. Every item is cast to GroupMember, so search results and
        // history entries must both be of that type.
        patentActionContributorsFlatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {

            // get the search result at the current position
            GroupMember mainSearchResult = (GroupMember) item;

            // check if the Android version is greater than 19
            if (Build.VERSION.SDK_INT > 19) {

                // If the result is from history, set the icon to ic_history, otherwise set it to ic_search
                if (mainSearchResult.isSelected()) {
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history, null));
                } else {
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null));
                }
            }
        });

        // Tapping the clear action empties the suggestion list; searchQuery keeps its last value.
        patentActionContributorsFlatingSearchView.setOnClearSearchActionListener(() -> patentActionContributorsFlatingSearchView.clearSuggestions());
    }
}
