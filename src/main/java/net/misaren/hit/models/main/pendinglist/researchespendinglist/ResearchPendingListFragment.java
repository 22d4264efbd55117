/*
 * Shows the user's pending research approval requests in a scrolling list with pull-to-refresh,
 * and passes row actions to ResearchPendingListPresenter. onCreateView binds the views and creates
 * the presenter. It then builds the recycler view, which starts the first load, and wires the
 * refresh gesture. The presenter calls back into this fragment through the getters and through
 * updateItems, removeItem and refreshItem. So the bound view fields and the adapter must exist
 * before any presenter callback arrives.
 */
package net.misaren.hit.models.main.pendinglist.researchespendinglist;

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

import app.databinding.ResearchPendingListBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.pendinglist.PendingItem;
import net.misaren.hit.models.main.pendinglist.PendingListAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ResearchPendingListFragment extends Fragment implements PendingListAdapter.Listener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind, so no getter
     * below returns a view outside that span.
     */
    @BindView(R.id.research_pending_list_main_content) CoordinatorLayout    researchPendingListMainContent;
    @BindView(R.id.research_pending_list_refresh_layout) SwipeRefreshLayout researchPendingListRefreshLayout;
    @BindView(R.id.research_pending_list_recycler_view) RecyclerView        researchPendingListRecyclerView;
    @BindView(R.id.no_internet_layout) LinearLayout                         noInternetLayout;
    @BindView(R.id.no_data_layout) LinearLayout                             noDataLayout;
    @BindView(R.id.research_pending_list_disable_view) View                 researchPendingListDisableView;
    @BindView(R.id.research_pending_list_progress_bar) AVLoadingIndicatorView researchPendingListProgressBar;

    View                          rootView;
    ResearchPendingListBinding    binding;
    ResearchPendingListPresenter  presenter;
    /**
     * Created in setupRecyclerView around pendingItems; the presenter reads its item count
     * directly to decide whether to show the no-internet layout.
     */
    PendingListAdapter            adapter;
    List<PendingItem>             pendingItems;
    Gson                          gson;
    String                        loginJson;
    LoginUser loginResponse;

    /**
     * Called by the presenter after each successful load. On a refresh the old rows are cleared
     * first, so an empty items list leaves the list empty; otherwise rows are appended.
     */
    public void updateItems(List<PendingItem> items, boolean isRefresh)
    {
        if(isRefresh) adapter.clearItems();
        adapter.addItems(items);
    }

    public LinearLayout getNoDataLayout()
    {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout()
    {
        return noInternetLayout;
    }

    public CoordinatorLayout getMainContent()
    {
        return researchPendingListMainContent;
    }

    public AVLoadingIndicatorView getProgressBar()
    {
        return researchPendingListProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout()
    {
        return researchPendingListRefreshLayout;
    }

    /**
     * Target of the pull-to-refresh gesture and of the presenter's refreshList. Both empty-state
     * layouts are hidden, and the presenter is asked to start again from the first page, which
     * makes it reset its paging state.
     */
    public void reloadData()
    {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadData(true);
    }

    /**
     * Must run after presenter and pendingItems are set, since the adapter wraps pendingItems and
     * the first load starts here.
     */
    public void setupRecyclerView()
    {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        researchPendingListRecyclerView.setLayoutManager(layoutManager);
        adapter = new PendingListAdapter(pendingItems);
        researchPendingListRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Loaded as a refresh so the presenter starts with pageNumber 0 and allLoaded cleared.
        presenter.loadData(true);
        researchPendingListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                if (dy > 0) //check for scroll down
                {
                    noInternetLayout.setVisibility(View.GONE);
                    // lastVisibleItem is one past the last visible position. Example: first 10
                    // with 8 children gives 18; with 30 items, 18 >= 15 triggers a load, and with
                    // 40 items, 18 < 25 does not. With fewer than 15 items, every downward scroll
                    // qualifies.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int total = layoutManager.getItemCount();
                    int lastVisibleItem = first + layoutManager.getChildCount();
                    // load the next page when close to the end of the list
                    if (lastVisibleItem >= total - 15)
                    {
                        noInternetLayout.setVisibility(View.GONE);
                        // The presenter ignores this while a load is running or after all rows
                        // have arrived, so repeated scroll events do not stack requests.
                        presenter.loadData(false);
                    }
                }
            }
        });

    }

    public void setupRefreshLayout()
    {
        researchPendingListRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        researchPendingListRefreshLayout.setOnRefreshListener(this::reloadData);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_research_pending_list, container, false);
        // Views are bound twice over the same root: ButterKnife fills the annotated fields, and
        // the data binding receives the presenter as its view model.
        ButterKnife.bind(this, rootView);
        binding = ResearchPendingListBinding.bind(rootView);
        // The presenter's constructor reads getActivity(), which is available here because
        // onCreateView runs after the fragment is attached.
        presenter = new ResearchPendingListPresenter(this);
        binding.setViewModel(presenter);
        pendingItems = new ArrayList<>();
        gson = new Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginJson != null)
        {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getUserId();
            loginResponse.getTokenExpiresDate();
        }
        // Both setup steps need the bound views and the presenter created above; setupRecyclerView
        // also starts the first load.
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onAccept(PendingItem item, int position)
    {
        // Status 1 accepts the invitation. On success the presenter keeps the row as approved.
        presenter.updateRequestStatus(item, position, 1);
    }

    @Override
    public void onReject(PendingItem item, int position)
    {
        // Status 3 declines (or leaves). On success the presenter removes the row.
        presenter.updateRequestStatus(item, position, 3);
    }

    @Override
    public void onOpenOriginal(PendingItem item, int position)
    {
        // The presenter stores the research id in the item's detail field.
        presenter.openResearch(item.getDetail());
    }

    /**
     * Called by the presenter after a successful decline, with the position of the row the user
     * acted on.
     */
    public void removeItem(PendingItem item, int position)
    {
        adapter.removeItem(item, position);
    }

    /**
     * Called by the presenter after a successful accept, with the same item object whose status it
     * has already set to 1.
     */
    public void refreshItem(PendingItem item, int position)
    {
        adapter.replaceItem(item, position);
    }

    /**
     * The presenter shows this view to block input while a status update is in flight, and hides
     * it in either callback.
     */
    public View getDisableView()
    {
        return researchPendingListDisableView;
    }
}
