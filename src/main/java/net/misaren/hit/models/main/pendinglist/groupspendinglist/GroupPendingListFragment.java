/*
 * Lists pending group invitations and lets the user accept, reject or open each one, handing all
 * network work to GroupPendingListPresenter. onCreateView binds the views and builds the
 * presenter. It then sets up the RecyclerView, which starts the first page load, and the
 * swipe-to-refresh handler. The presenter calls back into showPendingItems, markAccepted and
 * markRejected, and drives the progress bar, disable view and empty-state layouts through the
 * getters here. Row actions from the adapter arrive through the PendingListAdapter.Listener
 * methods and go to the presenter with a status code.
 */
package net.misaren.hit.models.main.pendinglist.groupspendinglist;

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

import app.databinding.GroupPendingListBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.pendinglist.PendingListAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Fragment showing the list of pending group invitations.
 */
public class GroupPendingListFragment extends Fragment implements PendingListAdapter.Listener {

    Gson gson;
    String loginJson;
    LoginUser loginResponse;
    GroupPendingListPresenter presenter;
    GroupPendingListBinding contentBinder;

    @BindView(R.id.group_pending_list_disable_view)
    View groupPendingListDisableView;

    @BindView(R.id.group_pending_list_main_content)
    CoordinatorLayout groupPendingListMainContent;

    @BindView(R.id.group_pending_list_progress_bar)
    AVLoadingIndicatorView groupPendingListProgressBar;

    @BindView(R.id.group_pending_list_recycler_view)
    RecyclerView groupPendingListRecyclerView;

    @BindView(R.id.group_pending_list_refresh_layout)
    SwipeRefreshLayout groupPendingListRefreshLayout;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    PendingListAdapter adapter;
    View rootView;

    /**
     * Backing list handed to the adapter when it is created, so it must exist before
     * setupRecyclerView runs; onCreateView keeps that order.
     */
    List<PendingItem> pendingItems;

    @Override
    public void onAccept(PendingItem pendingItem, int position) {
        // Status 1 is the accept path: on success the presenter sets the item's status to 1 and
        // calls markAccepted.
        presenter.updateRequestStatus(pendingItem, position, 1);
    }

    @Override
    public void onReject(PendingItem pendingItem, int position) {
        // Status 3 is the reject path: on success the presenter calls markRejected, which removes
        // the row.
        presenter.updateRequestStatus(pendingItem, position, 3);
    }

    @Override
    public void onOpenOriginal(PendingItem pendingItem, int position) {
        // The item's detail holds the group id, copied from Group.getId when the presenter builds
        // the items.
        presenter.openEditGroup(pendingItem.getDetail());
    }

    public void markAccepted(PendingItem pendingItem, int position) {
        // Called by the presenter after an accept succeeds, so the row is redrawn in place with
        // its new status.
        adapter.replaceItem(pendingItem, position);
    }

    public void markRejected(PendingItem pendingItem, int position) {
        adapter.removeItem(pendingItem, position);
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Hides both empty-state layouts first so an old message does not stay over the list while the
     * first page reloads; the swipe-to-refresh handler also calls this.
     */
    public void reloadFirstPage() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadPendingGroups(true);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        groupPendingListRecyclerView.setLayoutManager(layoutManager);

        // The adapter must be set before loadPendingGroups below, because the presenter's
        // callbacks fill it and read its item count.
        adapter = new PendingListAdapter(pendingItems);
        groupPendingListRecyclerView.setAdapter(adapter);

        adapter.setListener(this);
        presenter.loadPendingGroups(true);
        groupPendingListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list, so upward scrolls never
                // trigger paging.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the list is scrolled near its end
                    if (firstVisibleItem + visibleItemCount >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        // Example: with 30 rows loaded, the first visible at 10 and 6 on screen,
                        // 16 >= 15, so the next page is requested. Repeated calls while a fetch
                        // runs are dropped by the presenter's canLoad flag, and none go out once
                        // noMorePages is set.
                        presenter.loadPendingGroups(false);
                    }
                }
            }
        });
    }

    public void setupRefreshLayout() {
        groupPendingListRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        groupPendingListRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_pending_list, container, false);
        ButterKnife.bind(this, rootView);

        contentBinder = GroupPendingListBinding.inflate(rootView);

        // The presenter must exist before setupRecyclerView, which starts the first load through
        // it; its constructor reads the activity from this fragment.
        presenter = new GroupPendingListPresenter(this);
        contentBinder.setModel(presenter);

        pendingItems = new ArrayList<>();

        gson = new Gson();
        // Returns null when no login is stored, in which case loginResponse stays null.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);

            loginResponse.getUserId();
            loginResponse.getTokenExpiresDate();
        }

        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }

    /**
     * When isRefreshing is true, the adapter is emptied first so the first page replaces the list;
     * otherwise the page is appended.
     */
    public void showPendingItems(List<PendingItem> pendingItems, boolean isRefreshing) {
        if (isRefreshing) {
            adapter.clearItems();
        }

        adapter.addItems(pendingItems);
    }

    public View getDisableView() {
        return groupPendingListDisableView;
    }

    public CoordinatorLayout getMainContent() {
        return groupPendingListMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return groupPendingListProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return groupPendingListRefreshLayout;
    }
}
