/*
 * Shows a paged, pull-to-refresh list of pending department entries and passes each row's accept,
 * reject and open actions to a DepartmentPendingListPresenter. onCreateView inflates the layout,
 * binds the annotated views, creates the presenter and sets it as the data-binding model, then
 * sets up the list and the swipe gesture. Setting up the list also starts the first load. The
 * presenter calls back into the fragment through showItems, removeItem, updateItem and the view
 * getters, so the views must be bound before any presenter call. Scrolling down near the end of
 * the loaded rows asks the presenter for the next page.
 */
package net.misaren.hit.models.main.pendinglist.departmentspendinglist;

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

import app.databinding.DepartmentPendingListBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.pendinglist.PendingListAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Acts as the adapter's row listener; it is registered in setupRecyclerView after the adapter is
 * built.
 */
public class DepartmentPendingListFragment extends Fragment implements PendingListAdapter.Listener {

    View view;
    @BindView(R.id.department_pending_list_main_content)
    CoordinatorLayout departmentPendingListMainContent;
    @BindView(R.id.department_pending_list_refresh_layout)
    SwipeRefreshLayout departmentPendingListRefreshLayout;
    @BindView(R.id.department_pending_list_recycler_view)
    RecyclerView departmentPendingListRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.department_pending_list_disable_view)
    View departmentPendingListDisableView;
    @BindView(R.id.department_pending_list_progress_bar)
    AVLoadingIndicatorView departmentPendingListProgressBar;
    DepartmentPendingListBinding binding;
    DepartmentPendingListPresenter presenter;
    /**
     * Backing list handed to the adapter when it is created; rows are then changed only through
     * adapter methods.
     */
    List<PendingItem> pendingItems;
    PendingListAdapter adapter;
    Gson gson;
    String loginResponse;
    /**
     * Stays null when no login response is stored.
     */
    LoginUser loginInfo;


    @Override
    public void onAccept(PendingItem item, int position) {
        // Status 1 means accept; when the call succeeds, the presenter sets the item's status to 1
        // and redraws that row in place.
        presenter.updateRequestStatus(item, position, 1);
    }

    @Override
    public void onReject(PendingItem item, int position) {
        // Status 3 means reject; when the call succeeds, the presenter removes the row.
        presenter.updateRequestStatus(item, position, 3);
    }

    @Override
    public void onOpenOriginal(PendingItem item, int position) {
        // The detail value holds the department id, which the presenter copied from
        // DepartmentSummary.getId when building the row.
        presenter.openDepartmentDetails(item.getDetail());
    }


    /**
     * Called by the presenter after a successful reject; position is the one reported when the
     * row's action fired.
     */
    public void removeItem(PendingItem item, int position) {
        adapter.removeItem(item, position);
    }

    public void updateItem(PendingItem item, int position) {
        adapter.replaceItem(item, position);
    }


    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * When user click on refresh button
     */
    public void refreshList() {
        // Both empty-state layouts are hidden first so an old message does not stay on screen. The
        // presenter shows no-data again if the first page is empty, and no-internet if the load
        // fails while the adapter is empty.
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        // true resets paging to page 0, and the returned page replaces the current rows instead of
        // being appended.
        presenter.loadDepartments(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_department_pending_list, container, false);
        // Must follow the inflate, because the bound fields are looked up inside this view; the
        // data binding wraps the same view.
        ButterKnife.bind(this, view);
        binding = DepartmentPendingListBinding.bind(view);
        // The presenter reads getActivity() in its constructor, so it is created here, while the
        // fragment is attached.
        presenter = new DepartmentPendingListPresenter(this);
        binding.setModel(presenter);

        pendingItems = new ArrayList<>();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginInfo = gson.fromJson(loginResponse, LoginUser.class);
            loginInfo.getHealthcareProviderId();
            loginInfo.getUserId();

        }

        // Must come after the presenter exists, because setupRecyclerView triggers the first page
        // load.
        setupRecyclerView();
        setupRefreshLayout();
        return view;
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentPendingListRecyclerView.setLayoutManager(layoutManager);
        adapter = new PendingListAdapter(pendingItems);
        departmentPendingListRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        presenter.loadDepartments(true);
        departmentPendingListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling can request more pages; upward scrolls and layout passes
                // with dy of 0 do nothing.
                if (dy > 0) // check for scroll down
                {
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Loads early, once the last visible row is within 15 of the end. With 30
                    // rows, 5 visible and the first at 12, 5 + 12 = 17 >= 15 triggers a load. With
                    // a single page of 15, any downward scroll triggers one. Repeat calls while a
                    // request is running are absorbed by the presenter's notLoading flag.
                    if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 15)) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadDepartments(false);
                    }
                }
            }

        });
    }

    public void setupRefreshLayout() {
        departmentPendingListRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe runs the same reset path as the refresh button.
        departmentPendingListRefreshLayout.setOnRefreshListener(this::refreshList);
    }


    /**
     * The presenter passes its own refresh flag: true clears the rows so a refresh replaces them,
     * false appends the next page.
     */
    public void showItems(List<PendingItem> items, boolean reset) {
        if (reset)
            adapter.clearItems();
        adapter.addItems(items);
    }

    public View getDisableView() {
        return departmentPendingListDisableView;
    }

    public CoordinatorLayout getMainContent() {
        return departmentPendingListMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return departmentPendingListProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return departmentPendingListRefreshLayout;
    }

}
