/*
 * Hosts one follow-list page. It binds its views, builds the presenter from its arguments and
 * connects an adapter to a data object whose lists start empty. It also sets up the refresh
 * layout. Row taps come back here through the adapter's listener and are passed on to the
 * presenter. The presenter also calls back through the getters to change spinners and views, and
 * through showFollowList to replace the rows.
 */
package net.misaren.hit.models.followlist.followlistview;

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

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.databinding.FragmentFollowListViewerBinding;

import net.misaren.hit.models.followlist.model.FollowerProfile;
import net.misaren.hit.models.followlist.model.FollowingProfile;
import net.misaren.mhit.R;

public class FollowListViewerFragment extends Fragment implements FollowListAdapter.OnFollowClickListener {

    View rootView;
    FragmentFollowListViewerBinding binding;
    FollowListPresenter presenter;

    /**
     * Read in onCreateView; holds FOLLOW_TYPE, SELECTED_FOLLOW_TYPE and the owner id, under
     * healthcareProviderId or USER_ID.
     */
    Bundle arguments;

    @BindView(R.id.disable_view_follow_list)
    View disableViewFollowList;
    @BindView(R.id.follow_list_main_content)
    CoordinatorLayout followListMainContent;
    @BindView(R.id.follow_list_progress_bar)
    AVLoadingIndicatorView followListProgressBar;
    @BindView(R.id.follow_list_recycler_view)
    RecyclerView followListRecyclerView;
    @BindView(R.id.follow_list_refresh_layout)
    SwipeRefreshLayout followListRefreshLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    /**
     * The adapter and followListData share the same list objects, so clearing through either one
     * empties both.
     */
    FollowListAdapter adapter;
    FollowListData followListData;
    String userId = "";


    /**
     * Needs presenter and followListData set first. It fetches right away only when this page's
     * FOLLOW_TYPE equals SELECTED_FOLLOW_TYPE; otherwise nothing is loaded here.
     */
    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        followListRecyclerView.setLayoutManager(layoutManager);
        adapter = new FollowListAdapter(followListData, userId);
        adapter.setListener(this);
        followListRecyclerView.setAdapter(adapter);
        if (arguments.getInt("FOLLOW_TYPE") == arguments.getInt("SELECTED_FOLLOW_TYPE")) {
            presenter.loadFollowList();
        }
    }

    private void setupRefreshLayout(){
        // The swipe gesture is turned off; the spinner is still driven from code through
        // setRefreshing, and onPullRefresh stays reachable through the presenter.
        followListRefreshLayout.setEnabled(false);
        followListRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        followListRefreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    @Override
    public void onUserFollowClicked(FollowerProfile user, int position) {

        presenter.toggleUserFollow(user, position);
    }

    /**
     * Empties the shown rows without fetching new ones.
     */
    public void reloadList(){
        adapter.clear();
    }

    public View getDisableViewFollowList() {
        return disableViewFollowList;
    }

    public CoordinatorLayout getFollowListMainContent() {
        return followListMainContent;
    }

    public AVLoadingIndicatorView getFollowListProgressBar() {
        return followListProgressBar;
    }

    public RecyclerView getFollowListRecyclerView() {
        return followListRecyclerView;
    }

    public SwipeRefreshLayout getFollowListRefreshLayout() {
        return followListRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public FollowListPresenter getPresenter() {
        return presenter;
    }

    public void onPullRefresh() {
        // The empty-state layout is hidden before a retry; if the fetch fails again with no rows,
        // the presenter shows it again.
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadFollowList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_follow_list_viewer, container, false);
        // Fills the @BindView fields before the presenter or the setup methods use the getters.
        ButterKnife.bind(this, rootView);
        binding = FragmentFollowListViewerBinding.bind(rootView);
        arguments = getArguments();
        if (arguments.getString("healthcareProviderId") != null) {
            userId = arguments.getString("healthcareProviderId");
        } else {
            userId = arguments.getString("USER_ID");
        }
        presenter = new FollowListPresenter(this, arguments);
        binding.setViewModel(presenter);
        // Empty lists are set before the adapter exists, so clear, appendData and getItemCount
        // never meet a null list.
        followListData = new FollowListData();
        followListData.setUsers(new ArrayList<>());
        followListData.setProviders(new ArrayList<>());
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onProviderFollowClicked(FollowingProfile provider, int position) {

        presenter.toggleProviderFollow(provider, position);
    }

    /**
     * Clearing before appending makes each load replace the list instead of adding to it.
     */
    public void showFollowList(FollowListData followListData) {
        adapter.clear();
        adapter.appendData(followListData);
    }
}
