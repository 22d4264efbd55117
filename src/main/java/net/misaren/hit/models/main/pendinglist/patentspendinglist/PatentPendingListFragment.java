/*
 * Displays the logged-in user's pending patent requests as a scrollable, pageable list with
 * pull-to-refresh. onCreateView binds the views, creates the presenter and the adapter, and starts
 * the first load. The presenter then calls back into showPatents, removeItem, refreshItem and the
 * view getters to update the screen. Accept, reject and open events from the adapter are forwarded
 * to the presenter, which makes the network calls. The presenter must exist before
 * setupRecyclerView runs, because that method triggers the first load, and the adapter must exist
 * before any load result arrives.
 */
package net.misaren.hit.models.main.pendinglist.patentspendinglist;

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

import app.databinding.PatentPendingListBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.pendinglist.PendingListAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentPendingListFragment extends Fragment implements PendingListAdapter.Listener {

    @BindView(R.id.patent_pending_list_recycler_view)
    RecyclerView patentPendingListRecyclerView;
    @BindView(R.id.patent_pending_list_refresh_layout)
    SwipeRefreshLayout patentPendingListRefreshLayout;
    @BindView(R.id.patent_pending_list_main_content)
    CoordinatorLayout patentPendingListMainContent;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.patent_pending_list_disable_view)
    View patentPendingListDisableView;
    @BindView(R.id.patent_pending_list_progress_bar)
    AVLoadingIndicatorView patentPendingListProgressBar;
    View rootView;
    PatentPendingListBinding binding;
    PatentPendingListPresenter presenter;
    List<PendingItem> items;
    PendingListAdapter adapter;
    Gson gson;
    String loginResponse;
    LoginUser loginUser;

    @Override
    public void onAccept(PendingItem item, int position) {
        // Status 1 is what the presenter's success handler keeps: it sets the item's status to 1
        // and redraws the row.
        presenter.setStatusOfPatent(item, position, 1);
    }

    @Override
    public void onReject(PendingItem item, int position) {
        // Status 3 makes the presenter remove the row from the adapter once the server call
        // succeeds.
        presenter.setStatusOfPatent(item, position, 3);
    }

    @Override
    public void onOpenOriginal(PendingItem item, int position) {
        // The item's detail holds the patent id, as set when the presenter builds each
        // PendingItem.
        presenter.openPatentDetails(item.getDetail());
    }

    public void removeItem(PendingItem item, int position) {
        adapter.removeItem(item, position);
    }

    public void refreshItem(PendingItem item, int position) {
        adapter.replaceItem(item, position);
    }

    public AVLoadingIndicatorView getProgressBar() {
        return patentPendingListProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return patentPendingListRefreshLayout;
    }

    /**
     * Both placeholders are hidden first so stale messages do not sit over the reloaded list.
     * loadPatents(true) restarts from page 0, and its first result replaces the list.
     */
    public void onRefresh() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadPatents(true);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        patentPendingListRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here, before loadPatents below, because the presenter's callbacks
        // read fragment.adapter.
        adapter = new PendingListAdapter(items);
        patentPendingListRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        presenter.loadPatents(true);
        patentPendingListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward scrolls and passes with a dy of
                // 0 do nothing.
                if(dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Load the next page when the end of the list comes close
                    if(visibleItemCount + pastVisibleItems >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadPatents(false);
                    }
                }
            }

        });
    }

    public void setupRefreshLayout() {
        patentPendingListRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        patentPendingListRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patent_pending_list, container, false);
        ButterKnife.bind(this, rootView);
        binding = PatentPendingListBinding.bind(rootView);
        presenter = new PatentPendingListPresenter(this);
        binding.setViewModel(presenter);
        items = new ArrayList<>();
        gson = new Gson();
        // loginUser is only set when a login response was stored; otherwise it stays null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getUserId();
            loginUser.getTokenExpiresDate();
        }
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    /**
     * isNewList is the presenter's reset flag: a refresh clears the rows before adding, while a
     * later page is appended.
     */
    public void showPatents(List<PendingItem> items, boolean isNewList) {
        if(isNewList) adapter.clearItems();
        adapter.addItems(items);
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public View getDisableView() {
        return patentPendingListDisableView;
    }

    public CoordinatorLayout getMainContent() {
        return patentPendingListMainContent;
    }
}
