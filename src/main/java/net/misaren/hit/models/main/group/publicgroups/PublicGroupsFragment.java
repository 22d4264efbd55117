/*
 * Shows the public group list with pull-to-refresh and endless scrolling. Every fetch goes through
 * PublicGroupsPresenter, which returns each page through setGroups and drives the progress bar,
 * refresh layout and empty-state views reached through the getters here. onCreateView binds the
 * views, creates the presenter and reads the user id from the stored login JSON. setupRecyclerView
 * then builds the adapter and starts the first load before pull-to-refresh is wired. A tapped row
 * is recorded and opened in a details screen, and checkPendingActions later uses MainActivity
 * flags to drop that row or reload everything.
 */
package net.misaren.hit.models.main.group.publicgroups;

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

import app.databinding.PublicGroupsFragmentBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.Group;
import net.misaren.hit.models.main.group.GroupAdapter;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PublicGroupsFragment extends Fragment implements GroupAdapter.GroupActionListener {


    /**
     * Exists only after setupRecyclerView has run, which is why clearGroups checks it for null.
     */
    GroupAdapter adapter;
    List<Group> groups;
    PublicGroupsPresenter presenter;
    @BindView(R.id.public_groups_disable_view)
    View publicGroupsDisableView;
    PublicGroupsFragmentBinding binding;
    Gson gson;
    LoginUser loginResponse;
    String loginJson;
    /**
     * Remains empty when no login JSON is stored; the adapter is built with whatever value this
     * holds at that time.
     */
    String userId = "";

    @BindView(R.id.public_groups_recycler_view)
    RecyclerView publicGroupsRecyclerView;
    @BindView(R.id.public_groups_progress_bar)
    AVLoadingIndicatorView publicGroupsProgressBar;
    @BindView(R.id.public_groups_refresh_layout)
    SwipeRefreshLayout publicGroupsRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Row index of the last tapped group, paired with selectedGroup for removal in
     * checkPendingActions.
     */
    int selectedPosition;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    Group selectedGroup;
    View rootView;
    @BindView(R.id.public_groups_main_content)
    CoordinatorLayout publicGroupsMainContent;

    /**
     * Receives every page from the presenter. A clearing load empties the adapter first, so page 0
     * replaces the list; later pages are appended.
     */
    public void setGroups(List<Group> groups, boolean isClear) {
        if (isClear) {
            adapter.clearGroups();
        }
        adapter.addGroups(groups);
    }

    @Override
    public void onDeleteClicked(Group group, int position) {

    }

    /**
     * The details screen is opened before the selection is stored, and checkPendingActions relies
     * on that selection.
     */
    @Override
    public void onGroupClicked(Group group, int position) {
        presenter.openGroupDetails(group);
        selectedPosition = position;
        selectedGroup = group;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public PublicGroupsPresenter getPresenter() {
        return presenter;
    }

    public AVLoadingIndicatorView getPublicGroupsProgressBar() {
        return publicGroupsProgressBar;
    }

    public SwipeRefreshLayout getPublicGroupsRefreshLayout() {
        return publicGroupsRefreshLayout;
    }

    @Override
    public void onEditClicked(Group group, int position) {
    }

    /**
     * Runs on a pull-to-refresh swipe and from presenter.refresh. Both empty-state layouts are
     * hidden so only the new result decides which one shows, and then a clearing load of page 0
     * starts.
     */
    public void refreshGroups() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadGroups(true);
    }

    /**
     * Each MainActivity flag is reset when consumed, so every signal triggers one removal or one
     * reload. The removed row is the one recorded by the latest onGroupClicked.
     */
    public void checkPendingActions() {
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).isGroupRemoved()) {
                ((MainActivity) getActivity()).setGroupRemoved(false);
                adapter.removeGroup(selectedGroup, selectedPosition);
            }
            if (((MainActivity) getActivity()).isReloadPending()) {
                presenter.loadGroups(true);
                ((MainActivity) getActivity()).setReloadPending(false);
            }
        }
    }


    /**
     * presenter and groups must be set beforehand, because the adapter is built over groups and
     * the first clearing load is started immediately.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        publicGroupsRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter(groups, userId);
        publicGroupsRecyclerView.setAdapter(adapter);
        adapter.setOnGroupActionListener(this);
        presenter.loadGroups(true);

        publicGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging reacts only to downward movement; upward scrolls and layout passes with
                // dy of 0 change nothing.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    // For example, 20 rows loaded, 7 on screen and the first visible at index 1
                    // give 7 + 1 = 8, which is at least 20 - 15 = 5, so a load is requested. The
                    // presenter drops it if a request is running or the last page was empty.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    // Load the next page once the list is scrolled close to its end
                    if (visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadGroups(false);
                    }
                }
            }
        });
    }

    public void setupRefreshLayout() {
        publicGroupsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        publicGroupsRefreshLayout.setOnRefreshListener(this::refreshGroups);
    }

    /**
     * ButterKnife.bind must fill the view fields before setup code reads them. The presenter must
     * exist before setupRecyclerView loads through it, and userId must be read before the adapter
     * is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_public_groups, container, false);
        ButterKnife.bind(this, rootView);
        binding = PublicGroupsFragmentBinding.bind(rootView);
        presenter = new PublicGroupsPresenter(this);
        binding.setViewModel(presenter);
        groups = new ArrayList<>();
        gson = new Gson();
        // LoginUser is parsed only when a stored login JSON exists.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            userId = loginResponse.getUserId();
            loginResponse.getTokenExpiresDate();
        }
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    /**
     * Returns without effect if the adapter has not been created yet.
     */
    public void clearGroups() {
        if (adapter != null) {
            adapter.clearGroups();
        }
    }
}
