/*
 * Shows one department's details screen. It reads the department id from its arguments, either
 * directly or from notification JSON, and works out whether the signed-in user may see pending
 * members. It then sets up two member lists and pull-to-refresh, and asks
 * DepartmentDetailsPresenter to fetch the department. The presenter fills the screen through this
 * fragment's view getters and its showApprovedMembers and showPendingMembers methods. The order in
 * onCreateView matters: views are bound and gson is created before the arguments are parsed and
 * initUser runs, initUser sets healthcareProviderId before the adapters receive it, and both
 * adapters exist before the first load can deliver members.
 */
package net.misaren.hit.models.main.profile.department.departmentdetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.DepartmentDetailsBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class DepartmentDetailsFragment extends Fragment implements TeamMemberAdapter.OnItemClickListener {

    @BindView(R.id.department_details_main_layout)
    CoordinatorLayout departmentDetailsMainContent;
    @BindView(R.id.department_details_refresh_layout)
    SwipeRefreshLayout departmentDetailsRefreshLayout;
    @BindView(R.id.department_details_nested_scroll)
    NestedScrollView departmentDetailsNestedScroll;
    @BindView(R.id.department_details_content)
    ConstraintLayout departmentDetailsContent;
    @BindView(R.id.department_details_name)
    TextView departmentDetailsName;
    @BindView(R.id.department_details_team_member_count)
    TextView departmentDetailsTeamMemberCount;
    @BindView(R.id.department_details_owner)
    TextView departmentDetailsOwner;
    @BindView(R.id.department_details_description)
    TextView departmentDetailsDescription;
    @BindView(R.id.department_details_approved_team_member_layout)
    LinearLayout departmentDetailsApprovedTeamMemberLayout;
    @BindView(R.id.department_details_approved_team_member_title)
    TextView departmentDetailsApprovedTeamMemberTitle;
    @BindView(R.id.department_details_approved_team_member_recycler_view)
    RecyclerView departmentDetailsApprovedTeamMemberRecyclerView;
    @BindView(R.id.department_details_team_member_layout)
    LinearLayout departmentDetailsPendingTeamMemberLayout;
    @BindView(R.id.department_details_team_member_recycler_view)
    RecyclerView departmentDetailsTeamMemberRecyclerView;
    @BindView(R.id.department_details_attachment_layout)
    LinearLayout departmentDetailFilesLayout;
    @BindView(R.id.department_details_files_flex_box_layout)
    FlexboxLayout departmentDetailsFilesFlexBoxLayout;
    @BindView(R.id.department_details_progress_bar)
    AVLoadingIndicatorView departmentDetailsProgressBar;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.disable_view_department_details)
    View departmentDetailsDisableView;
    /**
     * Each adapter wraps the matching list created in onCreateView; presenter results reach the
     * adapters only through showApprovedMembers and showPendingMembers.
     */
    TeamMemberAdapter approvedMembersAdapter;
    TeamMemberAdapter teamMembersAdapter;
    List<TeamMemberItem> approvedMembers;
    List<TeamMemberItem> teamMembers;
    /**
     * Owner id read from the arguments in initUser; it is compared with the signed-in user's id
     * and passed to both adapters. It stays empty when the argument is absent.
     */
    String healthcareProviderId = "";
    Bundle arguments;
    String loginResponse;
    LoginUser user;
    /**
     * Set only by initUser and read by the presenter through isEditable to decide whether pending
     * members are shown.
     */
    boolean editable = false;
    DepartmentDetailsPresenter presenter;
    DepartmentDetailsBinding binding;
    View rootView;
    /**
     * Id passed to every presenter.loadDepartment call; it stays empty when the arguments carry
     * neither id key.
     */
    String departmentId = "";
    Gson gson;
    String notificationData;

    /**
     * Argument flag that makes editable true whatever the user match gives.
     */
    boolean editDepartment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already inflated by the host or an earlier screen, so toolbar_menu is not
        // added twice.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);

        // The change-password item is handed to the activity's search view when one exists, and is
        // then hidden on this screen.
        MenuItem changePassword = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(changePassword);
        changePassword.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_department_details, container, false);
        ButterKnife.bind(this, rootView);
        binding = DepartmentDetailsBinding.inflate(rootView);
        // The presenter captures getActivity() in its constructor, so it is created here, while
        // the fragment is attached.
        presenter = new DepartmentDetailsPresenter(this);
        binding.setModel(presenter);
        arguments = getArguments();
        gson = new Gson();

        // The department id comes either directly or inside the notification data
        if (arguments != null) {
            if (arguments.getString("DEPARTMENT_ID") != null) {
                departmentId = arguments.getString("DEPARTMENT_ID");
            } else if (arguments.getString("NOTIFICATION_DATA") != null) {
                // NOTIFICATION_DATA is parsed as a JSON object of string pairs, and only its
                // itemId entry is used. Example: {"itemId":"17"} gives departmentId "17". A
                // payload without itemId leaves departmentId null.
                notificationData = arguments.getString("NOTIFICATION_DATA", null);
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> myMap = gson.fromJson(notificationData, type);
                departmentId = myMap.get("itemId");
            }
        }

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.department_details));

        // The lists must exist before setupApprovedMembersList and setupTeamMembersList hand them
        // to the adapters.
        approvedMembers = new ArrayList<>();
        teamMembers = new ArrayList<>();

        // initUser must come before the list setups, because it fills healthcareProviderId, which
        // the adapters receive.
        initUser();
        setupRefreshLayout();
        setupApprovedMembersList();
        setupTeamMembersList();
        // The first load passes isRefreshing false, so the members are appended to the still-empty
        // adapters rather than replacing anything.
        presenter.loadDepartment(false, departmentId);
        return rootView;
    }

    /**
     * Loads the signed-in user from the saved LOGIN_RESPONSE JSON and then decides editable.
     * IS_EDIT_DEPARTMENT set gives true. Otherwise it is true only when the healthcareProviderId
     * argument equals the user's id: "42" against user id "42" gives true, and no saved login
     * gives false. It uses gson, so it must run after onCreateView creates it.
     */
    @SuppressLint("RestrictedApi")
    public void initUser() {
        // Get current user from shared preference
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            user = gson.fromJson(loginResponse, LoginUser.class);
            user.getTokenExpiresDate();
        }

        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId", "");
            editDepartment = arguments.getBoolean("IS_EDIT_DEPARTMENT", false);
        }

        if (editDepartment) {
            editable = true;
        } else if (user != null) {
            if (healthcareProviderId.equals(user.getUserId())) {
                editable = true;
            } else {
                editable = false;
            }
        } else {
            editable = false;
        }
    }

    /**
     * These getters give DepartmentDetailsPresenter the bound views whose text and visibility it
     * sets. They return null once the bindings are cleared.
     */
    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public LinearLayout getDepartmentDetailFilesLayout() {
        return departmentDetailFilesLayout;
    }

    public LinearLayout getDepartmentDetailsApprovedTeamMemberLayout() {
        return departmentDetailsApprovedTeamMemberLayout;
    }

    public TextView getDepartmentDetailsApprovedTeamMemberTitle() {
        return departmentDetailsApprovedTeamMemberTitle;
    }

    public ConstraintLayout getDepartmentDetailsContent() {
        return departmentDetailsContent;
    }

    public TextView getDepartmentDetailsDescription() {
        return departmentDetailsDescription;
    }

    public FlexboxLayout getDepartmentDetailsFilesFlexBoxLayout() {
        return departmentDetailsFilesFlexBoxLayout;
    }

    public CoordinatorLayout getDepartmentDetailsMainContent() {
        return departmentDetailsMainContent;
    }

    public TextView getDepartmentDetailsName() {
        return departmentDetailsName;
    }

    public TextView getDepartmentDetailsOwner() {
        return departmentDetailsOwner;
    }

    public LinearLayout getDepartmentDetailsPendingTeamMemberLayout() {
        return departmentDetailsPendingTeamMemberLayout;
    }

    public AVLoadingIndicatorView getDepartmentDetailsProgressBar() {
        return departmentDetailsProgressBar;
    }

    public SwipeRefreshLayout getDepartmentDetailsRefreshLayout() {
        return departmentDetailsRefreshLayout;
    }

    public TextView getDepartmentDetailsTeamMemberCount() {
        return departmentDetailsTeamMemberCount;
    }

    @Override
    public void onItemClick(TeamMemberItem item, int position) {

    }

    /**
     * Read by the presenter in bindDetails to choose between the full and the approved-only member
     * layout.
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Pull-to-refresh and presenter.refresh both end here. The no-internet layout is hidden before
     * the retry. Passing true makes the member adapters clear before new items are added. If a
     * load is already running, the presenter only stops the spinner.
     */
    public void reloadData() {
        this.noInternetLayout.setVisibility(View.GONE);
        presenter.loadDepartment(true, departmentId);
    }

    public void updateTitle() {
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.department_details));
    }

    public void setupApprovedMembersList() {
        this.noInternetLayout.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentDetailsApprovedTeamMemberRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the approvedMembers list and the owner id, which is why initUser
        // has to run first.
        approvedMembersAdapter = new TeamMemberAdapter(approvedMembers, healthcareProviderId);
        approvedMembersAdapter.setOnItemClickListener(this);
        departmentDetailsApprovedTeamMemberRecyclerView.setAdapter(approvedMembersAdapter);
    }

    public void setupTeamMembersList() {
        this.noInternetLayout.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentDetailsTeamMemberRecyclerView.setLayoutManager(layoutManager);
        teamMembersAdapter = new TeamMemberAdapter(teamMembers, healthcareProviderId);
        teamMembersAdapter.setOnItemClickListener(this);
        departmentDetailsTeamMemberRecyclerView.setAdapter(teamMembersAdapter);
    }

    public void setupRefreshLayout() {
        departmentDetailsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Each swipe gesture calls reloadData, and the presenter stops the spinner when the
        // request ends.
        departmentDetailsRefreshLayout.setOnRefreshListener(this::reloadData);
    }

    /**
     * With refresh true the adapter's items are replaced, and with false they are appended.
     * Example: an adapter holding 2 members that receives 3 new ones shows 3 rows after a refresh,
     * or 5 when appending.
     */
    public void showApprovedMembers(List<TeamMemberItem> newTeamMembers, boolean refresh) {
        if (refresh)
            approvedMembersAdapter.clear();
        approvedMembersAdapter.addAll(newTeamMembers);
    }

    public void showPendingMembers(List<TeamMemberItem> newTeamMembers, boolean refresh) {
        if (refresh)
            teamMembersAdapter.clear();
        teamMembersAdapter.addAll(newTeamMembers);
    }
}
