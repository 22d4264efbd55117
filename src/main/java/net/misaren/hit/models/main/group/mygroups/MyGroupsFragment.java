/*
 * Shows the signed-in user's groups in a RecyclerView with pull-to-refresh and endless scrolling.
 * Every fetch goes through MyGroupsPresenter, which hands each converted page back through
 * setGroups and drives the progress bar, refresh spinner and empty-state layouts that it reads
 * through the getters here. onCreateView binds the views, builds the presenter and reads the user
 * id from the stored login JSON. It then runs setupRecyclerView, which creates the adapter and
 * requests the first page, followed by setupRefreshLayout. Tapping a row records that group and
 * opens its details, and checkPendingActions later uses MainActivity flags to drop that row or
 * reload the list.
 */
package net.misaren.hit.models.main.group.mygroups;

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

import app.databinding.MyGroupsBinding;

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

public class MyGroupsFragment extends Fragment implements GroupAdapter.GroupActionListener {

    /**
     * Created in setupRecyclerView and null until then, which is why clearGroups checks it before
     * use.
     */
    GroupAdapter adapter;
    List<Group> groups;
    @BindView(R.id.my_groups_disable_view)
    View myGroupsDisableView;
    MyGroupsBinding binding;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    /**
     * The presenter calls this once per converted page. isClear true wipes the adapter first, so a
     * reloaded first page replaces the old rows instead of being appended after them.
     */
    public void setGroups(List<Group> groups, boolean isClear) {
        if (isClear) {
            adapter.clearGroups();
        }
        adapter.addGroups(groups);
    }

    @BindView(R.id.my_groups_recycler_view)
    RecyclerView myGroupsRecyclerView;
    @BindView(R.id.my_groups_progress_bar)
    AVLoadingIndicatorView myGroupsProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * The last tapped group and its row index, kept so checkPendingActions can remove that row
     * once MainActivity reports the group as removed.
     */
    Group selectedGroup;
    int selectedPosition;
    @BindView(R.id.my_groups_refresh_layout)
    SwipeRefreshLayout myGroupsRefreshLayout;
    @BindView(R.id.my_groups_main_content)
    CoordinatorLayout myGroupsMainContent;
    MyGroupsPresenter presenter;
    Gson gson;
    String loginJson;
    LoginUser loginResponse;
    /**
     * Stays empty when no login JSON is stored; the adapter receives this value when
     * setupRecyclerView builds it.
     */
    String userId = "";
    View rootView;

    @Override
    public void onEditClicked(Group group, int position) {

    }

    @Override
    public void onDeleteClicked(Group group, int position) {

    }

    /**
     * Opens the details screen, then records the group and position that checkPendingActions uses
     * for a later removal.
     */
    @Override
    public void onGroupClicked(Group group, int position) {
        presenter.openGroupDetails(group);
        selectedPosition = position;
        selectedGroup = group;
    }

    public AVLoadingIndicatorView getMyGroupsProgressBar() {
        return myGroupsProgressBar;
    }

    public SwipeRefreshLayout getMyGroupsRefreshLayout() {
        return myGroupsRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public MyGroupsPresenter getPresenter() {
        return presenter;
    }

    /**
     * This is the pull-to-refresh handler and is also what presenter.refresh runs. It hides both
     * empty-state layouts so only the fresh result decides which one appears, then asks for page 0
     * with clearing.
     */
    public void refreshGroups() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadGroups(true);
    }

    /**
     * Each MainActivity flag is consumed by resetting it, so a removal or reload happens once per
     * flag. The removal targets the group and position stored by the most recent onGroupClicked.
     */
    public void checkPendingActions() {
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).isGroupRemoved()) {
                ((MainActivity) getActivity()).setGroupRemoved(false);
                adapter.removeGroup(selectedGroup, selectedPosition);
            }
            if (((MainActivity) getActivity()).isGroupListChanged()) {
                presenter.loadGroups(true);
                ((MainActivity) getActivity()).setGroupListChanged(false);
            }
        }
    }

    /**
     * presenter and groups must already exist, because this builds the adapter over groups and
     * starts the first, clearing load at once.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myGroupsRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter(groups, userId);
        myGroupsRecyclerView.setAdapter(adapter);
        adapter.setOnGroupActionListener(this);
        presenter.loadGroups(true);

        myGroupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward scrolls and passes with dy of 0
                // are ignored.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    // For example, with 40 rows loaded, 8 children on screen and the first visible
                    // at position 18, 8 + 18 = 26 is at least 40 - 15 = 25, so the next page is
                    // requested. The presenter ignores the call while a request is running or
                    // after an empty page.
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
        myGroupsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        myGroupsRefreshLayout.setOnRefreshListener(this::refreshGroups);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_groups, container, false);
        ButterKnife.bind(this, rootView);
        binding = MyGroupsBinding.inflate(rootView);
        presenter = new MyGroupsPresenter(this);
        binding.setModel(presenter);
        groups = new ArrayList<>();
        gson = new Gson();
        // The stored login JSON is parsed into LoginUser only when a value is present.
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
     * Does nothing if the adapter has not been created yet.
     */
    public void clearGroups() {
        if (adapter != null) {
            adapter.clearGroups();
        }
    }

}
