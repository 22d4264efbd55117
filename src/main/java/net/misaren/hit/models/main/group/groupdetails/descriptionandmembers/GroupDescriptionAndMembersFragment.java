/*
 * Builds the group description screen, which has four RecyclerViews for admins, general members,
 * pending members and child groups. Each RecyclerView has its own list and adapter, and an
 * expandable description view and several layouts are exposed through getters. onCreateView binds
 * the views, creates the presenter as the data-binding view model, sets up the four lists, and
 * then hands the fragment arguments to the presenter. Content arrives through the show methods,
 * which clear rows or add them to the front of the matching adapter. Member taps open a profile
 * through the presenter, and child group taps push a new GroupDetailsFragment onto the back stack.
 */
package net.misaren.hit.models.main.group.groupdetails.descriptionandmembers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GroupDescriptionAndMembersBinding;

import net.misaren.hit.models.main.group.groupdetails.GroupDetailsFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

/**
 * Group description fragment shows detailed description of the group with admins, members,
 * pending members and children group
 */

public class GroupDescriptionAndMembersFragment extends Fragment implements MemberListAdapter.OnMemberClickListener, ChildGroupListAdapter.OnChildGroupClickListener {

    View rootView;
    GroupDescriptionAndMembersPresenter presenter;
    /**
     * Keeps the arguments read in onCreateView. It is null when the fragment was created without
     * arguments.
     */
    Bundle savedArguments;
    /**
     * Data-binding object for the same root view that ButterKnife binds. Its view model is the
     * presenter.
     */
    GroupDescriptionAndMembersBinding binding;

    @BindView(R.id.group_description_and_members_children_group_recycler_view)
    RecyclerView groupDescriptionAndMembersChildrenGroupRecyclerView;
    @BindView(R.id.group_description_and_members_main_layout)
    CoordinatorLayout groupDescriptionAndMembersMainLayout;
    @BindView(R.id.group_description_and_members_refresh_layout)
    SwipeRefreshLayout groupDescriptionAndMembersRefreshLayout;
    @BindView(R.id.group_description_and_members_progress_bar)
    AVLoadingIndicatorView groupDescriptionAndMembersProgressBar;
    @BindView(R.id.group_description_and_members_nested_scroll)
    NestedScrollView groupDescriptionAndMembersNestedScroll;
    @BindView(R.id.group_description_and_members_content)
    ConstraintLayout groupDescriptionAndMembersContent;
    @BindView(R.id.group_description_and_members_description_expand_text_view)
    ExpandableTextView groupDescriptionAndMembersDescriptionExpandTextView;
    @BindView(R.id.group_description_and_members_admin_recycler_view)
    RecyclerView groupDescriptionAndMembersAdminRecyclerView;
    @BindView(R.id.group_description_and_members_general_members_recycler_view)
    RecyclerView groupDescriptionAndMembersGeneralMembersRecyclerView;
    @BindView(R.id.group_description_and_members_pending_members_recycler_view)
    RecyclerView groupDescriptionAndMembersPendingMembersRecyclerView;
    @BindView(R.id.group_description_and_members_disable_view)
    View groupDescriptionAndMembersDisableView;
    @BindView(R.id.group_description_and_members_children_group_layout)
    LinearLayout groupDescriptionAndMembersChildrenGroupLayout;
    @BindView(R.id.group_description_and_members_general_members_layout)
    LinearLayout groupDescriptionAndMembersGeneralMembersLayout;
    @BindView(R.id.group_description_and_members_pending_members_layout)
    LinearLayout groupDescriptionAndMembersPendingMembersLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    /**
     * Each list is handed to its adapter by reference, so the adapter's clear and add calls change
     * these lists directly.
     */
    List<GroupMember> adminMembers, generalMembers, pendingMembers;
    List<ChildGroup> childGroups;
    ChildGroupListAdapter childGroupsAdapter;
    MemberListAdapter adminAdapter, generalMembersAdapter, pendingMembersAdapter;

    @Override
    public void onMemberClick(GroupMember member, int position) {

        // Members whose id equals this fixed string open no profile. For all other members, the
        // presenter gets the person id, not the member id.
        if (!member.getId().equals("00000000-0000-0000-0000-000000000000"))
            presenter.openProfile(member.getPersonId(), this);
    }

    /**
     * Shows the children group in the recycler view
     *
     * @param childGroups          : The list of children group
     * @param clearPreviousMessage : true to clear the previous children groups
     */
    public void showChildGroups(List<ChildGroup> childGroups, boolean clearPreviousMessage) {

        // When clearPreviousMessage is false, the new groups are placed before the ones already
        // shown, because the adapter inserts at the head of its list.
        if (clearPreviousMessage) childGroupsAdapter.clearChildGroups();

        childGroupsAdapter.addChildGroups(childGroups);
    }

    /**
     * Shows the general members in the recycler view
     *
     * @param members              : The list of members
     * @param clearPreviousMessage : true to clear the previous members
     */
    public void showGeneralMembers(List<GroupMember> members, boolean clearPreviousMessage) {

        // The adapter must already exist here, and setupGeneralMembersList creates it during
        // onCreateView.
        if (clearPreviousMessage) generalMembersAdapter.clearMembers();

        generalMembersAdapter.addMembers(members);
    }

    /**
     * Shows the pending members in the recycler view
     *
     * @param pendingMembers       : The list of pending members
     * @param clearPreviousMessage : true to clear the previous members
     */
    public void showPendingMembers(List<GroupMember> pendingMembers, boolean clearPreviousMessage) {

        if (clearPreviousMessage) pendingMembersAdapter.clearMembers();

        pendingMembersAdapter.addMembers(pendingMembers);
    }

    public LinearLayout getPendingMembersLayout() {
        return groupDescriptionAndMembersPendingMembersLayout;
    }

    public void updateTitle() {

        // The cast assumes the hosting activity is a MainActivity. If the fragment has no
        // activity, the title is left unchanged.
        if (getActivity() != null)
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.group_details));
    }

    /**
     * Sets up the recycler view for admin members
     */
    public void setupAdminList() {

        // Every setup method hides the no-internet layout, so after onCreateView that layout is
        // gone until something shows it again.
        noInternetLayout.setVisibility(View.GONE);

        // A LayoutManager can serve only one RecyclerView, so each list gets its own instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        groupDescriptionAndMembersAdminRecyclerView.setLayoutManager(linearLayoutManager);
        adminAdapter = new MemberListAdapter(adminMembers);
        adminAdapter.setOnMemberClickListener(this);
        groupDescriptionAndMembersAdminRecyclerView.setAdapter(adminAdapter);
    }


    /**
     * Sets up the recycler view for children groups
     */
    public void setupChildGroupsList() {

        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        groupDescriptionAndMembersChildrenGroupRecyclerView.setLayoutManager(linearLayoutManager);
        childGroupsAdapter = new ChildGroupListAdapter(childGroups);
        childGroupsAdapter.setOnChildGroupClickListener(this);
        groupDescriptionAndMembersChildrenGroupRecyclerView.setAdapter(childGroupsAdapter);

    }

    /**
     * Sets up the recycler view for general members
     */
    public void setupGeneralMembersList() {

        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        groupDescriptionAndMembersGeneralMembersRecyclerView.setLayoutManager(linearLayoutManager);
        generalMembersAdapter = new MemberListAdapter(generalMembers);
        generalMembersAdapter.setOnMemberClickListener(this);
        groupDescriptionAndMembersGeneralMembersRecyclerView.setAdapter(generalMembersAdapter);


    }

    /**
     * Sets up the recycler view for pending members
     */
    public void setupPendingMembersList() {

        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        groupDescriptionAndMembersPendingMembersRecyclerView.setLayoutManager(linearLayoutManager);
        pendingMembersAdapter = new MemberListAdapter(pendingMembers);
        pendingMembersAdapter.setOnMemberClickListener(this);
        groupDescriptionAndMembersPendingMembersRecyclerView.setAdapter(pendingMembersAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstance) {

        //Inflate the view
        rootView = inflater.inflate(R.layout.fragment_group_description_and_members, container, false);
        // ButterKnife fills the annotated view fields here, so nothing before this line may use
        // them.
        ButterKnife.bind(this, rootView);
        binding = GroupDescriptionAndMembersBinding.bind(rootView);

        //Initialize presenter and bind to view
        presenter = new GroupDescriptionAndMembersPresenter(this);
        binding.setViewModel(presenter);
        // Turns off the swipe-to-refresh gesture on this screen.
        groupDescriptionAndMembersRefreshLayout.setEnabled(false);

        //Initialize all lists
        adminMembers = new ArrayList<>();
        generalMembers = new ArrayList<>();
        pendingMembers = new ArrayList<>();
        childGroups = new ArrayList<>();

        // All four adapters are created before populate runs, so any show call the presenter makes
        // from populate finds its adapter in place.
        setupAdminList();
        setupGeneralMembersList();
        setupPendingMembersList();
        setupChildGroupsList();

        Bundle bundle = getArguments();
        savedArguments = bundle;
        // With no arguments, populate is never called and all four lists stay empty.
        if (bundle != null)
            presenter.populate(bundle);

        // Hides the activity's bottom bar while this screen is shown, but only when an activity is
        // attached.
        if (getActivity() != null)
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onChildGroupClick(ChildGroup childGroup, int position) {

        Bundle childGroups = new Bundle();
        // The tapped group's id becomes the GROUP_ID argument of the new details fragment. For
        // example, tapping a row whose id is "g7" opens details for "g7".
        childGroups.putString("GROUP_ID", childGroup.getId());
        Fragment fragment = new GroupDetailsFragment();
        fragment.setArguments(childGroups);

        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction();
            // Sets fade animations for enter and exit, and the same pair again for when the back
            // stack pops.
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            // Using add rather than replace keeps this fragment in place under the new one.
            // addToBackStack lets Back remove the new fragment and return here.
            fragmentTransaction.add(R.id.main_content, fragment, "GROUPS");
            fragmentTransaction.addToBackStack("GROUP_DESCRIPTION_AND_MEMBERS");
            fragmentTransaction.commit();
        }
    }

    public LinearLayout getChildGroupsLayout() {
        return groupDescriptionAndMembersChildrenGroupLayout;
    }

    public ExpandableTextView getDescriptionTextView() {
        return groupDescriptionAndMembersDescriptionExpandTextView;
    }

    public LinearLayout getGeneralMembersLayout() {
        return groupDescriptionAndMembersGeneralMembersLayout;
    }

    /**
     * Follows the same clear-then-prepend steps as the other show methods, for the admin list.
     */
    public void showAdminMembers(List<GroupMember> adminMembers, boolean clearPreviousMessage) {

        if (clearPreviousMessage) adminAdapter.clearMembers();

        adminAdapter.addMembers(adminMembers);
    }
}
