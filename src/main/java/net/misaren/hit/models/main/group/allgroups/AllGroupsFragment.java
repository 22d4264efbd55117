/*
 * Shows a paged, swipe-refreshable list of groups and leaves all loading to the AllGroupsPresenter
 * it creates in onCreateView. After binding views and reading the stored login for the user id,
 * setupRecyclerView builds the GroupAdapter and requests the first page, and setupRefreshLayout
 * wires the swipe gesture to onRefresh. The presenter calls back into showGroups and the view
 * getters to fill the adapter and toggle the spinner, progress bar and empty-state layouts.
 * Scrolling near the end asks for the next page, and onResumeRefresh applies the removal or reload
 * flags kept on MainActivity.
 */
package net.misaren.hit.models.main.group.allgroups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AllGroupsFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.GroupAdapter;
import net.misaren.hit.models.main.group.Group;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AllGroupsFragment extends Fragment implements GroupAdapter.GroupActionListener {

    View rootView;
    AllGroupsFragmentBinding binding;
    //    Views
    @BindView(R.id.all_groups_refresh_layout)
    SwipeRefreshLayout allGroupsRefreshLayout;
    @BindView(R.id.all_groups_main_content)
    CoordinatorLayout allGroupsMainContent;
    @BindView(R.id.all_groups_recycler_view)
    RecyclerView allGroupsRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.all_groups_disable_view)
    View allGroupsDisableView;
    @BindView(R.id.all_groups_progress_bar)
    AVLoadingIndicatorView allGroupsProgressBar;
    //Presenter
    AllGroupsPresenter presenter;
    List<Group> groups;
    GroupAdapter adapter;
    Gson gson;
    String loginResponse;
    LoginUser login;
    /**
     * Stays empty when no login response is stored; setupRecyclerView passes it to the
     * GroupAdapter.
     */
    String userId = "";
    /**
     * Set together with selectedGroup by onGroupClicked so onResumeRefresh can remove that same
     * row when MainActivity reports the group as removed.
     */
    int selectedPosition;
    Group selectedGroup;

    /**
     * Called by the presenter after each successful page. With isClean the adapter is emptied
     * first, so a first-page response replaces the list rather than appending, and the old rows
     * stay visible until that response arrives.
     */
    public void showGroups(List<Group> groups, boolean isClean) {
        if (isClean)
            adapter.clearGroups();
        adapter.addGroups(groups);
    }

    @Override
    public void onEditClicked(Group group, int position) {
    }

    @Override
    public void onDeleteClicked(Group group, int position) {
    }

    @Override
    public void onGroupClicked(Group group, int position) {
        presenter.openGroupDetails(group);
        selectedPosition = position;
        selectedGroup = group;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return allGroupsProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return allGroupsRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public AllGroupsPresenter getPresenter() {
        return presenter;
    }

    /**
     * Both warning layouts are hidden before reloading so they reappear only if the new response
     * calls for them; fetchGroups(true) restarts paging at page 0.
     */
    public void onRefresh() {
//        Setup Screen When Refreshed
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
//        Start Fetching Groups And Tell The Adapter To Reset Its List
        presenter.fetchGroups(true);
    }

    /**
     * Acts on two one-shot flags on the hosting MainActivity and clears each one, so a removal or
     * reload is applied once. Removal drops only the row stored by onGroupClicked. Nothing happens
     * while the fragment has no activity.
     */
    public void onResumeRefresh() {
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).isGroupRemoved()) {
                ((MainActivity) getActivity()).setGroupRemoved(false);
                adapter.removeGroup(selectedGroup, selectedPosition);
            }
            if (((MainActivity) getActivity()).isGroupsRefreshNeeded()) {
                presenter.fetchGroups(true);
                ((MainActivity) getActivity()).setGroupsRefreshNeeded(false);
            }
        }
    }

    /**
     * Needs presenter and userId already set: the adapter captures userId, and it must exist
     * before fetchGroups because the presenter's callbacks read allGroupsFragment.adapter.
     */
    public void setupRecyclerView() {
//        Setup Warnings Layouts Not Visible
        noInternetLayout.setVisibility(View.GONE);
//        Create A LinearLayoutManager For Our Groups
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
//        Set That This Layout Is For Our Recycler View
        allGroupsRecyclerView.setLayoutManager(layoutManager);
//        We Set The Adapter For Our Recycler View
        adapter = new GroupAdapter(groups, userId);
        allGroupsRecyclerView.setAdapter(adapter);
        adapter.setOnGroupActionListener(this);
//        Fetch The First Page
        presenter.fetchGroups(true);
//        Apply Scrolling To Our Recycler View
        allGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
//                If We Are Scrolling Downwards
                if (dy > 0) {
//                    Hide No Internet Layout
                    noInternetLayout.setVisibility(View.GONE);
//                    Initialize Variable Which Track Scrolling
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Loading starts within 15 items of the end: with 30 items, first visible 10
                    // and 6 on screen, 10 + 6 = 16 >= 30 - 15, so fetchGroups(false) runs. It
                    // fires on every downward step inside that zone; the presenter's canLoad and
                    // reachedEnd flags turn the extra calls into no-ops.
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
//                    Check If We Are Near The End Of Our List
                    if ((pastVisiblesItems + visibleItemCount) >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
//                        Fetch Groups
                        presenter.fetchGroups(false);
                    }
                }
            }


        });
    }

    public void setupRefreshLayout() {
//        Set Color Of This Progress Wheel
        allGroupsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The swipe calls onRefresh directly; the presenter's callbacks turn the spinner off
        // again.
        allGroupsRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_groups, container, false);
        ButterKnife.bind(this, rootView);
        binding = AllGroupsFragmentBinding.bind(rootView);
        // Created only after ButterKnife has filled the view fields, because the presenter's
        // callbacks reach them through this fragment's getters; it also serves as the layout's
        // data-binding view model.
        presenter = new AllGroupsPresenter(this);
        binding.setViewModel(presenter);
        groups = new ArrayList<>();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            login = gson.fromJson(loginResponse, LoginUser.class);
            userId = login.getUserId();
            login.getTokenExpiresDate();
        }
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    /**
     * adapter is null until setupRecyclerView has run, hence the check.
     */
    public void clearAdapter() {
        if (adapter != null) {
            adapter.clearGroups();
        }
    }
}
