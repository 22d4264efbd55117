/*
 * Drives the screen for creating or editing a group. onCreateView binds the layout views, creates
 * a GroupActionPresenter around this fragment and sets it as the data-binding view model. When
 * arguments are present, it reads the edit flag and group id and asks the presenter to load the
 * group. Member search is handled in place: each query change runs a SearchLoader lookup, and a
 * clicked result is turned into a GroupMember for presenter.addMember. Submitted queries are kept
 * as a JSON history list under "HISTORY_LIST" in AppPreferences, and up to four entries are
 * offered when the search bar gains focus. The host drawer is locked closed while this screen is
 * resumed and unlocked on pause.
 */
package net.misaren.hit.models.main.group.groupaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GroupActionBinding;

import net.misaren.hit.models.main.group.groupdetails.descriptionandmembers.GroupMember;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class GroupActionFragment extends Fragment {

    /**
     * These view fields are package-private and non-final so GroupActionFragment_ViewBinding, in
     * the same package, can assign them. They stay null until ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.group_action_refresh_layout)
    SwipeRefreshLayout groupActionRefreshLayout;
    @BindView(R.id.group_action_group_icon_frame_layout)
    FrameLayout groupActionGroupIconFrameLayout;
    @BindView(R.id.group_action_group_name_edit_text)
    TextInputEditText groupActionGroupNameEditText;
    @BindView(R.id.group_action_group_details_edit_text)
    TextInputEditText groupActionGroupDetailsEditText;
    @BindView(R.id.group_action_group_privacy_radio_group)
    RadioGroup groupActionGroupPrivacyRadioGroup;
    @BindView(R.id.group_action_group_public_privacy_radio_button)
    RadioButton groupActionGroupPublicPrivacyRadioButton;
    @BindView(R.id.group_action_group_closed_privacy_radio_button)
    RadioButton groupActionGroupClosedPrivacyRadioButton;
    @BindView(R.id.group_action_group_private_privacy_radio_button)
    RadioButton groupActionGroupPrivatePrivacyRadioButton;
    @BindView(R.id.group_action_members_flex_box_layout)
    FlexboxLayout groupActionMembersFlexBoxLayout;
    @BindView(R.id.group_action_content)
    ConstraintLayout groupActionContent;
    @BindView(R.id.group_action_nested_scroll)
    NestedScrollView groupActionNestedScroll;
    @BindView(R.id.group_action_icon)
    CircleImageView groupActionIcon;

    @BindView(R.id.group_action_disable_view)
    View groupActionDisableView;
    @BindView(R.id.group_action_progress_bar)
    AVLoadingIndicatorView groupActionProgressBar;
    @BindView(R.id.group_action_members_floating_search_view)
    FloatingSearchView groupActionMembersFloatingSearchView;
    @BindView(R.id.group_action_main_layout)
    CoordinatorLayout groupActionMainLayout;
    @BindView(R.id.group_action_parent_group_text_view)
    TextView groupActionParentGroupTextView;
    @BindView(R.id.group_action_parent_group_edit_text)
    AppCompatEditText groupActionParentGroupEditText;

    @BindView(R.id.group_action_group_encoded_privacy_radio_button)
    RadioButton groupActionGroupEncodedPrivacyRadioButton;


    /**
     * Bound to the same root view as the ButterKnife fields, so layout expressions and the
     * injected fields act on the same view instances.
     */
    GroupActionBinding binding;
    Gson gson;
    GroupActionPresenter presenter;
    Bundle arguments;
    /**
     * Stays "" unless the arguments supply GROUP_ID. The edit-mode refresh listener reloads with
     * whatever value is held here.
     */
    String groupId = "";
    /**
     * Must be read from the arguments before setupHeader runs, because setupHeader picks the title
     * and refresh behaviour from it.
     */
    boolean isEditGroup = false;

    /**
     * Last submitted query or clicked suggestion body. onFocusCleared puts it back as the search
     * bar title.
     */
    private String searchQuery = "";
    /**
     * Only onSearchAction sets this, and only for a non-empty query. It stays null until then, so
     * a suggestion click before any submit writes no history.
     */
    String historyJson;
    SearchLoader searchResultHelper;
    /**
     * The list most recently shown as suggestions. A click is matched by full name against this
     * list to recover the member's id and photo.
     */
    List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember> searchResults;
    View rootView;
    /**
     * Taken from the host activity in onAttach and locked or unlocked by the lifecycle methods
     * below.
     */
    DrawerLayout drawerLayout;

    /**
     * Every result goes to the presenter, which owns the request codes. presenter is only assigned
     * in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The cast requires the host to be a MainActivity, or it throws ClassCastException. Locking
     * closed stops the drawer from being opened on this screen; onResume repeats the lock after
     * onPause releases it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_group_action, container, false);

        // Must run before any @BindView field is used, including groupActionContent a few lines
        // below and the views touched in setupHeader and setupSearchView.
        ButterKnife.bind(this, rootView);
        binding = GroupActionBinding.bind(rootView);
        // The presenter is created before the arguments are handled, since loadGroup is called on
        // it right away.
        presenter = new GroupActionPresenter(this);
        binding.setViewModel(presenter);
        arguments = getArguments();
        // Any arguments bundle triggers a load, even with IS_EDIT_GROUP false and GROUP_ID absent
        // (id ""). Content is hidden before the load starts; bindGroupDetails shows it again.
        if (arguments != null) {
            isEditGroup = arguments.getBoolean("IS_EDIT_GROUP", false);
            groupId = arguments.getString("GROUP_ID", "");
            groupActionContent.setVisibility(View.GONE);
            presenter.loadGroup(groupId);

        }
        // Created before setupSearchView registers the listeners that use them.
        searchResultHelper = new SearchLoader();
        gson = new Gson();
        searchResults = new ArrayList<>();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so fields low in the form can
        // scroll into view.
        getActivity().getWindow().setSoftInputMode(
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        ((MainActivity) getActivity()).showBackButton(true);
        if (getActivity() != null)
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);
        setupHeader();
        setupSearchView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 29 is handled; any other code is ignored.
        switch (requestCode) {
            case 29: {

                // an interrupted permission request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first grant result is checked, and the presenter picks an image
                    // only when it was granted.
                    presenter.pickImage();
                }
            }
        }
    }

    /**
     * Restores the drawer lock that onPause released, and reapplies the soft input mode in case
     * another screen changed it while this one was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
    }

    /**
     * These getters expose the bound views outside the fragment. Each returns null before
     * onCreateView has bound them.
     */
    public ConstraintLayout getGroupActionContent() {
        return groupActionContent;
    }

    public View getGroupActionDisableView() {
        return groupActionDisableView;
    }

    public RadioButton getGroupActionGroupClosedPrivacyRadioButton() {
        return groupActionGroupClosedPrivacyRadioButton;
    }

    public TextInputEditText getGroupActionGroupDetailsEditText() {
        return groupActionGroupDetailsEditText;
    }

    public RadioButton getGroupActionGroupEncodedPrivacyRadioButton() {
        return groupActionGroupEncodedPrivacyRadioButton;
    }

    public FrameLayout getGroupActionGroupIconFrameLayout() {
        return groupActionGroupIconFrameLayout;
    }

    public TextInputEditText getGroupActionGroupNameEditText() {
        return groupActionGroupNameEditText;
    }

    public RadioGroup getGroupActionGroupPrivacyRadioGroup() {
        return groupActionGroupPrivacyRadioGroup;
    }

    public RadioButton getGroupActionGroupPrivatePrivacyRadioButton() {
        return groupActionGroupPrivatePrivacyRadioButton;
    }

    public RadioButton getGroupActionGroupPublicPrivacyRadioButton() {
        return groupActionGroupPublicPrivacyRadioButton;
    }

    public CircleImageView getGroupActionIcon() {
        return groupActionIcon;
    }

    public CoordinatorLayout getGroupActionMainLayout() {
        return groupActionMainLayout;
    }

    public FlexboxLayout getGroupActionMembersFlexBoxLayout() {
        return groupActionMembersFlexBoxLayout;
    }

    public AppCompatEditText getGroupActionParentGroupEditText() {
        return groupActionParentGroupEditText;
    }

    public TextView getGroupActionParentGroupTextView() {
        return groupActionParentGroupTextView;
    }

    public AVLoadingIndicatorView getGroupActionProgressBar() {
        return groupActionProgressBar;
    }

    public SwipeRefreshLayout getGroupActionRefreshLayout() {
        return groupActionRefreshLayout;
    }

    /**
     * Depends on isEditGroup being set first. In edit mode, pull-to-refresh reloads the current
     * groupId and the title reads "edit". In add mode, refresh is disabled and the title reads
     * "add".
     */
    public void setupHeader() {
        groupActionRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        if (isEditGroup) {
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.edit_group));
            groupActionRefreshLayout.setOnRefreshListener(() -> presenter.loadGroup(groupId));
            groupActionRefreshLayout.setEnabled(true);
        } else {
            groupActionRefreshLayout.setEnabled(false);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.add_group));
        }

    }

    /**
     * Wires the member search bar: query changes run a remote lookup, submit records history,
     * focus shows history, and a click adds a member.
     */
    public void setupSearchView() {
        groupActionMembersFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            // Only a change from non-empty to empty clears the suggestions without searching. For
            // example "ab" to "" clears, while "a" to "ab", or "" to "a", shows progress and
            // searches with the new text.
            if (!oldQuery.equals("") && newQuery.equals("")) {
                groupActionMembersFloatingSearchView.clearSuggestions();
            } else {
                groupActionMembersFloatingSearchView.showProgress();
                searchResultHelper.searchGroupDetails("00000000-0000-0000-0000-000000000000", 0, newQuery, false, 5, groups -> {
                    // Results are applied, and searchResults replaced, only when they are non-null
                    // and the search bar is focused. Otherwise the previous list is still used to match clicks.
                    if (groups != null) {
                        if (groupActionMembersFloatingSearchView.isSearchBarFocused()) {
                            groupActionMembersFloatingSearchView.swapSuggestions(groups);
                            searchResults = groups;
                        }
                    }
                    // Hides progress whether or not the results were applied, so the spinner never
                    // stays up after a null or unfocused response.
                    groupActionMembersFloatingSearchView.hideProgress();
                });
            }

        });
        groupActionMembersFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion searchSuggestion) {
                // The first result whose full name equals the clicked body wins. With two members
                // sharing a name, only the earlier one is added. With no match, nothing is added,
                // but the history write and focus clearing below still run.
                GroupMember groupMember = null;
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).getFullName().equals(searchSuggestion.getBody())) {
                        groupMember = new GroupMember();
                        groupMember.setPersonId(searchResults.get(i).getId());
                        groupMember.setAvatarPath(searchResults.get(i).getPhoto());
                        groupMember.setFullName(searchResults.get(i).getFullName());
                        groupMember.setPending(false);
                        presenter.addMember(groupMember);
                        break;
                    }

                }

                // Writes back the history JSON that the last submitted query built in this
                // fragment, if one was built.
                if (historyJson != null) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("HISTORY_LIST", historyJson);
                    preferences.apply();
                }

                // Storing the body in searchQuery before clearing focus makes onFocusCleared show
                // the chosen name as the bar title.
                groupActionMembersFloatingSearchView.clearSuggestions();
                searchQuery = searchSuggestion.getBody();
                groupActionMembersFloatingSearchView.clearSearchFocus();

            }

            @Override
            public void onSearchAction(String currentQuery) {
                searchQuery = currentQuery;

                if (!currentQuery.equals("")) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    String json = preferences.getString("HISTORY_LIST", null);
                    if (json != null) {
                        // Existing history is decoded back into member objects, so each entry
                        // needs a full name for the duplicate check below.
                        List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember> historyObjects = gson.fromJson(json, new TypeToken<List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember>>() {
                        }.getType());
                        boolean isAvailable = false;
                        for (int i = 0; i < historyObjects.size(); i++) {
                            if (historyObjects.get(i).getFullName().equals(currentQuery)) {
                                isAvailable = true;
                                break;
                            }
                        }
                        // New queries go to the front. History ["Ana","Bo"] plus "Cy" becomes
                        // ["Cy","Ana","Bo"], while submitting "Bo" leaves the list unchanged,
                        // although it is still re-encoded and saved. Nothing caps the stored list;
                        // onFocus only limits how many entries are shown.
                        if (!isAvailable)
                            historyObjects.add(0, new net.misaren.hit.models.main.group.groupdetails.member.GroupMember(currentQuery, true));
                        historyJson = gson.toJson(historyObjects);


                    } else {
                        // With no stored history, the list starts with this single entry.
                        net.misaren.hit.models.main.group.groupdetails.member.GroupMember groupSuggestion = new net.misaren.hit.models.main.group.groupdetails.member.GroupMember(currentQuery, true);
                        List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember> historyObjects = new ArrayList<>();
                        historyObjects.add(groupSuggestion);
                        historyJson = gson.toJson(historyObjects);

                    }

                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.putString("HISTORY_LIST", historyJson);
                    appPreferences.apply();

                }
                groupActionMembersFloatingSearchView.clearSuggestions();
                groupActionMembersFloatingSearchView.clearSearchFocus();
            }
        });
        groupActionMembersFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {

            @Override
            public void onFocus() {
                // Gson returns null for a null JSON string, so a missing "HISTORY_LIST" yields
                // null and the check below shows nothing.
                Gson gson = new Gson();
                AppPreferences preferences = AppPreferences.getInstance();
                String json = preferences.getString("HISTORY_LIST", null);
                List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember> historyObjects = gson.fromJson(json, new TypeToken<List<net.misaren.hit.models.main.group.groupdetails.member.GroupMember>>() {
                }.getType());

                if (historyObjects != null) {

                    // Shows at most the first four entries: a six-entry history shows entries 0 to
                    // 3. subList returns a view of the decoded list, not a copy.
                    if (historyObjects.size() > 4) {
                        groupActionMembersFloatingSearchView.swapSuggestions(historyObjects.subList(0, 4));
                    } else {
                        groupActionMembersFloatingSearchView.swapSuggestions(historyObjects);
                    }

                }
            }

            @Override
            public void onFocusCleared() {
                // Restores the last submitted or clicked text, so the bar keeps showing it after
                // focus leaves.
                groupActionMembersFloatingSearchView.setSearchBarTitle(searchQuery);

            }
        });
        groupActionMembersFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {
            // Every suggestion bound here must be a net.misaren.hit.models.main.group.groupdetails.member.GroupMember, or the cast throws.
            net.misaren.hit.models.main.group.groupdetails.member.GroupMember suggestion = (net.misaren.hit.models.main.group.groupdetails.member.GroupMember) item;
            // On KitKat (API 19) and below, the left icon is left as it was. Above that,
            // isSelected picks the history icon and anything else gets the search icon.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                if (suggestion.isSelected()) {
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history, null));
                } else {
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null));
                }
            }
        });
        // Pressing clear empties the suggestion list without searching.
        groupActionMembersFloatingSearchView.setOnClearSearchActionListener(() -> {
            groupActionMembersFloatingSearchView.clearSuggestions();
        });
    }


}
