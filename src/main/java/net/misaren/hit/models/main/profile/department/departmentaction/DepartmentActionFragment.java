/*
 * Builds the screen for adding or editing a department. It inflates the layout, binds its views,
 * creates a DepartmentActionPresenter and passes it to the data binding, then reads the arguments
 * to choose between edit mode and add mode. In edit mode the department is loaded at once and
 * again on each swipe refresh; in add mode refresh is disabled. A floating search view looks up
 * members as the query changes, turns a clicked suggestion into a TeamMemberItem for the
 * presenter, and keeps a search history as JSON under HISTORY_LIST in AppPreferences. The
 * presenter reaches the views through the public getters, and activity and permission results are
 * forwarded to it from here.
 */
package net.misaren.hit.models.main.profile.department.departmentaction;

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

import androidx.annotation.NonNull;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.databinding.DepartmentActionBinding;

import net.misaren.hit.models.main.group.groupdetails.member.GroupMember;
import net.misaren.hit.models.main.profile.department.departmentdetails.TeamMemberItem;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Fragment for adding or editing a department.
 */
public class DepartmentActionFragment extends Fragment {

    /**
     * Data binding over the same root view that ButterKnife binds; it carries the presenter into
     * the layout.
     */
    DepartmentActionBinding viewBinder;

    @BindView(R.id.department_action_main_layout)
    CoordinatorLayout departmentActionMainLayout;

    @BindView(R.id.department_action_refresh_layout)
    SwipeRefreshLayout departmentActionRefreshLayout;

    @BindView(R.id.department_action_nested_scroll)
    NestedScrollView departmentActionNestedScroll;

    @BindView(R.id.department_action_content)
    ConstraintLayout departmentActionContent;

    @BindView(R.id.department_action_name_edit_text)
    TextInputEditText departmentActionNameEditText;

    @BindView(R.id.department_action_details_edit_text)
    TextInputEditText departmentActionDetailsEditText;

    @BindView(R.id.department_action_files_flex_box_layout)
    FlexboxLayout departmentActionFilesFlexBoxLayout;

    @BindView(R.id.department_action_upload_files_button)
    Button departmentActionUploadFilesButton;

    @BindView(R.id.department_action_team_members_floating_search_view)
    FloatingSearchView departmentActionTeamMembersFloatingSearchView;

    @BindView(R.id.department_action_team_members_flex_box_layout)
    FlexboxLayout departmentActionTeamMembersFlexBoxLayout;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.department_action_progress_bar)
    AVLoadingIndicatorView departmentActionProgressBar;

    @BindView(R.id.disable_view_department_action)
    View departmentActionDisableView;


    View rootView;
    /**
     * Set from getArguments in onCreateView; when it is null, isEditMode and departmentId keep
     * their defaults, which gives add mode.
     */
    Bundle arguments;
    boolean isEditMode = false;
    String departmentId = "";

    /**
     * Created in onCreateView, and the listeners wired in configureTitleAndRefresh and
     * setupSearchView call it, so it must exist before they run.
     */
    DepartmentActionPresenter presenter;

    // Search Members
    private String searchQuery = "";
    SearchLoader memberSearchRepository;
    Gson gson;
    /**
     * Holds the JSON last built by onSearchAction; onSuggestionClicked writes it back to
     * HISTORY_LIST only when it is non-null.
     */
    String historyJson;
    /**
     * Replaced by each non-null result that arrives while the search bar has focus;
     * onSuggestionClicked matches clicks against this list by body text.
     */
    List<GroupMember> searchResults;

    public DepartmentActionFragment() {
        // Required empty public constructor
    }


    public ConstraintLayout getDepartmentActionContent() {
        return departmentActionContent;
    }

    public TextInputEditText getDepartmentActionDetailsEditText() {
        return departmentActionDetailsEditText;
    }

    public View getDepartmentActionDisableView() {
        return departmentActionDisableView;
    }

    public FlexboxLayout getDepartmentActionFilesFlexBoxLayout() {
        return departmentActionFilesFlexBoxLayout;
    }

    public CoordinatorLayout getDepartmentActionMainLayout() {
        return departmentActionMainLayout;
    }

    public TextInputEditText getDepartmentActionNameEditText() {
        return departmentActionNameEditText;
    }

    public AVLoadingIndicatorView getDepartmentActionProgressBar() {
        return departmentActionProgressBar;
    }

    public SwipeRefreshLayout getDepartmentActionRefreshLayout() {
        return departmentActionRefreshLayout;
    }

    public FlexboxLayout getDepartmentActionTeamMembersFlexBoxLayout() {
        return departmentActionTeamMembersFlexBoxLayout;
    }

    public Button getDepartmentActionUploadFilesButton() {
        return departmentActionUploadFilesButton;
    }

    /**
     * Reads isEditMode, so it must run after the arguments are parsed in onCreateView; it casts
     * the host activity to MainActivity to set the toolbar title.
     */
    public void configureTitleAndRefresh(){
        // Swipe setup
        departmentActionRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        if(isEditMode){
            ((MainActivity)getActivity()).getMainToolbar().setTitle(getString(R.string.edit_department));
            // Each swipe reloads the department identified by departmentId.
            departmentActionRefreshLayout.setOnRefreshListener(() -> {
                presenter.loadDepartment(departmentId);
            });
            departmentActionRefreshLayout.setEnabled(true);
        }else{
            ((MainActivity)getActivity()).getMainToolbar().setTitle(getString(R.string.add_department));
            // Add mode has nothing to reload, so pulling down is turned off.
            departmentActionRefreshLayout.setEnabled(false);
        }
    }

    public void setupSearchView(){

        departmentActionTeamMembersFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // Clearing a non-empty query only clears the suggestions; every other change,
            // including typing into an empty bar, starts a member search.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                departmentActionTeamMembersFloatingSearchView.clearSuggestions();
            } else {
                departmentActionTeamMembersFloatingSearchView.showProgress();
                // Progress is shown before the call and hidden in the callback whether or not a
                // result arrived.
                memberSearchRepository.searchGroupDetails("00000000-0000-0000-0000-000000000000", 1, newQuery,true, 5, (result) -> {
                    if(result != null){
                        // Results that come back after the bar has lost focus are dropped, so a
                        // late response does not reopen the suggestion list.
                        if(departmentActionTeamMembersFloatingSearchView.isSearchBarFocused()){
                            departmentActionTeamMembersFloatingSearchView.swapSuggestions(result);
                            searchResults = result;
                        }
                    }
                    departmentActionTeamMembersFloatingSearchView.hideProgress();
                });
            }
        });

        departmentActionTeamMembersFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Add the member to team members chips
                for (int index = 0; index < searchResults.size(); index++) {
                    // A click is matched by body text; the first member with an equal body is
                    // added, only once, and a click with no match adds nothing.
                    if (searchResults.get(index).getBody().equals(searchSuggestion.getBody())) {
                        TeamMemberItem teamMemberItem = new TeamMemberItem();
                        teamMemberItem.setHealthcareProviderId(searchResults.get(index).getId());
                        teamMemberItem.setPhoto(searchResults.get(index).getPhoto());
                        teamMemberItem.setFullName(searchResults.get(index).getFullName());
                        // Members added here join as neither healthcare provider nor owner.
                        teamMemberItem.setHealthcareProvider(false);
                        teamMemberItem.setOwner(false);
                        presenter.addTeamMember(teamMemberItem);
                        break;
                    }
                }

                // Save the search history
                AppPreferences pref = AppPreferences.getInstance();
                // Stores whatever historyJson last held in this fragment, if it holds anything.
                if (historyJson != null) {
                    pref.putString("HISTORY_LIST", historyJson);
                }
                pref.apply();

                departmentActionTeamMembersFloatingSearchView.clearSuggestions();
                // Kept so onFocusCleared can show the chosen text as the bar title.
                searchQuery = searchSuggestion.getBody();
                departmentActionTeamMembersFloatingSearchView.clearSearchFocus();
            }

            @Override
            public void onSearchAction(String query) {

                searchQuery = query;
                // An empty query saves no history but still clears the suggestions and focus.
                if(!query.equals("")){
                    // Add this item to the history dropdown list
                    String historyJsonString = AppPreferences.getInstance().getString("HISTORY_LIST", null);
                    if(historyJsonString != null){
                        Type listType = new TypeToken<List<GroupMember>>(){}.getType();
                        List<GroupMember> items = gson.fromJson(historyJsonString,listType);

                        // Check if the search item already exists in history list or not
                        boolean itemAlreadyExistsInList = false;
                        for( int i =0 ; i<items.size();i++){
                            // Duplicates are found by comparing full names with the query exactly,
                            // so the same name in a different case is stored as a new entry.
                            if(items.get(i).getFullName().equals(query)){
                                itemAlreadyExistsInList = true;
                                break;
                            }
                        }
                        if(!itemAlreadyExistsInList){
                            GroupMember itemToAdd=  new GroupMember(query,true);
                            // New entries go to the front; with six stored, a seventh lands at
                            // index 0 and is among the four shown on the next focus.
                            items.add(0,itemToAdd);
                        }
                        historyJson = gson.toJson(items);
                    }else{
                        // With no stored history yet, the list starts with just this query.
                        List<GroupMember> items = new ArrayList<>();
                        GroupMember itemToAdd=  new GroupMember(query,true);
                        items.add(itemToAdd);
                        historyJson = gson.toJson(items);
                    }
                    AppPreferences pref = AppPreferences.getInstance();
                    pref.putString("HISTORY_LIST", historyJson);
                    pref.apply();
                }
                departmentActionTeamMembersFloatingSearchView.clearSuggestions();
                departmentActionTeamMembersFloatingSearchView.clearSearchFocus();
            }
        });
        departmentActionTeamMembersFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                // These locals shadow the fields, so reading history on focus leaves the field
                // historyJson untouched.
                Gson gson = new Gson();
                String historyJson = AppPreferences.getInstance().getString("HISTORY_LIST", null);
                Type listType = new TypeToken<List<GroupMember>>(){}.getType();
                List<GroupMember> items = gson.fromJson(historyJson,listType);
                // Gson returns null for a null string, so before any history is saved the
                // suggestions are left as they are.
                if(items != null){
                    // At most four entries are shown; with seven stored, only indices 0 to 3
                    // appear.
                    if(items.size() > 4){
                        departmentActionTeamMembersFloatingSearchView.swapSuggestions(items.subList(0, 4));
                    }else{
                        departmentActionTeamMembersFloatingSearchView.swapSuggestions(items);
                    }
                }
            }

            @Override
            public void onFocusCleared() {
                // Puts the last searched or clicked text back as the bar title once focus leaves.
                departmentActionTeamMembersFloatingSearchView.setSearchBarTitle(searchQuery);
            }
        });
        departmentActionTeamMembersFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {

            GroupMember GroupMember = (GroupMember) item;
            // On KitKat and older the icon is left as the view set it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // If the item is a history item
                if(GroupMember.isSelected()){
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history,null));
                }
                else{
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search,null));
                }
            }
        });
        departmentActionTeamMembersFloatingSearchView.setOnClearSearchActionListener(() -> {
            // Only the suggestion list is cleared; searchQuery keeps its last value.
            departmentActionTeamMembersFloatingSearchView.clearSuggestions();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Every activity result delivered to this fragment goes to the presenter.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_department_action, container, false);
        // Must run before anything reads the @BindView fields.
        ButterKnife.bind(this, rootView);
        viewBinder = DepartmentActionBinding.bindView(rootView);
        // Created after binding and before the arguments are read, because loadDepartment below
        // calls it.
        presenter = new DepartmentActionPresenter(this);
        viewBinder.setDepartmentAction(presenter);
        arguments = getArguments();
        if (arguments != null) {
            isEditMode = arguments.getBoolean("IS_EDIT_DEPARTMENT",false);
            departmentId = arguments.getString("DEPARTMENT_ID","");
            // The load runs whenever a bundle is present, whatever IS_EDIT_DEPARTMENT holds.
            presenter.loadDepartment(departmentId);
        }
        // Search setup
        memberSearchRepository = new SearchLoader();
        gson = new Gson();
        // Starts empty, so a suggestion clicked before any search finds no match instead of
        // failing.
        searchResults = new ArrayList<>();
        // Resize the layout when the keyboard appears
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both setup calls come last because they use presenter, isEditMode,
        // memberSearchRepository and gson, all set above.
        configureTitleAndRefresh();
        setupSearchView();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 27 is handled; the picker opens when the first permission is granted,
        // and a denial or an empty result does nothing.
        if (requestCode == 27){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openFilePicker();
            }
        }
    }

}
