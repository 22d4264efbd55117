/*
 * Shows the people who can be invited to one group, with paging on scroll, pull-to-refresh, search
 * suggestions and a permission dialog on tap. onCreateView binds the views, builds an
 * InviteMemberPermissionPresenter with this fragment, reads the group id from the arguments and
 * asks for the first load, then wires search, the list and refresh. The presenter is driven
 * through loadMembers and its pageIndex and readyToLoad fields. Rows reach the MemberListAdapter
 * through showMembers and updateMember. searchQuery carries the active filter into every later
 * page load.
 */
package net.misaren.hit.models.main.group.groupdetails.invitemember;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.InviteMemberFragmentBinding;

import net.misaren.hit.models.main.group.groupdetails.member.GroupMember;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class InviteMemberFragment extends Fragment implements MemberListAdapter.OnItemClickListener {

    View rootView;
    InviteMemberFragmentBinding binding;
    private MaterialSearchView searchView;
    Bundle bundle;
    InviteMemberPermissionPresenter inviteMemberPermissionPresenter;

    @BindView(R.id.invite_member_main_content)
    CoordinatorLayout inviteMemberMainContent;
    @BindView(R.id.invite_member_refresh_layout)
    SwipeRefreshLayout inviteMemberRefreshLayout;
    @BindView(R.id.invite_member_recycler_view)
    RecyclerView inviteMemberRecyclerView;
    @BindView(R.id.invite_member_progress_bar)
    AVLoadingIndicatorView inviteMemberProgressBar;
    @BindView(R.id.invite_member_disable_view)
    View inviteMemberDisableView;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    Drawable backIcon;

    MemberListAdapter adapter;
    /**
     * Used here only to fetch search suggestions.
     */
    SearchLoader searchRepository;
    /**
     * This same List object is handed to the adapter, so the adapter's adds and clears are what
     * onItemClick reads back.
     */
    List<InviteCandidate> members;
    /**
     * Stays empty when there are no arguments or no GROUP_ID key; getGroupId exposes it.
     */
    String groupId = "";

    /**
     * Empty means no filter. It is set on submit or on a suggestion pick, and cleared by closing
     * search or by swipe refresh.
     */
    private String searchQuery = "";

    private SuggestionAdapter suggestionAdapter;

    /**
     * Configures the activity-owned search view; it needs searchView, searchRepository and the
     * presenter, so onCreateView calls it after setting all three.
     */
    private void setupSearch() {
        /** search */
        String locale = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (getActivity() != null) {
            // English gets the left arrow and any other stored language gets the right arrow; the
            // language defaults to en when nothing is stored.
            if (locale.equals("en")) {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
            } else {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
            }
        }

        searchView.setBackIcon(backIcon);

        searchView.setHint(getActivity().getString(R.string.search));

        suggestionAdapter = new SuggestionAdapter(getActivity(), null, null,true);
        searchView.setAdapter(suggestionAdapter);


        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each change with text starts a group search whose results only feed the
                // suggestion list, and true marks the change handled. An empty query returns false
                // and leaves the list as it is.
                if (!query.equals("")) {
                    searchRepository.searchGroupDetails(groupId, 0, query,false,5, groupMembers -> {
                        if (groupMembers != null) {

                            /* show suggestions only if you are in search mode */
                            if (searchView.isSearchOpen()) {

                                String[] items = new String[groupMembers.size()];
                                for (int i = 0; i < groupMembers.size(); i++) {
                                    items[i] = groupMembers.get(i).getBody();
                                }
                                suggestionAdapter.filterSuggestions(query,items);

                                // Set again on every result, each time replacing the previous
                                // listener with the same behavior.
                                searchView.setOnItemClickListener((parent, view, position, id) -> {
                                    searchView.dismissSuggestions();
                                    searchQuery = parent.getItemAtPosition(position).toString();
                                    suggestionAdapter.filtering = true;

                                    // Passing false fills the box without firing
                                    // onQueryTextSubmit, so the load below runs once rather than
                                    // twice.
                                    searchView.setQuery(searchQuery, false);

                                    // Clearing first keeps unfiltered rows from mixing with the
                                    // search results.
                                    adapter.clearMembers();
                                    inviteMemberPermissionPresenter.loadMembers(true, searchQuery, true);

                                    inviteMemberPermissionPresenter.pageIndex = 0;
                                    inviteMemberPermissionPresenter.readyToLoad = true;
                                });
                            }
                        }
                    });

                    return true;
                } else {


                    return false;
                }

            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Storing the query makes later page loads on scroll keep the same filter.
                searchQuery = query;
                searchView.dismissSuggestions();
//                on search
                adapter.clearMembers();
                // Same sequence as a suggestion pick: clear the rows, load with the query, then
                // reset the presenter's paging fields.
                inviteMemberPermissionPresenter.loadMembers(true, query, true);

                inviteMemberPermissionPresenter.pageIndex = 0;
                inviteMemberPermissionPresenter.readyToLoad = true;
                return true;
            }

        });


        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Closing search drops the filter and reloads with the same arguments as the first
                // load.
                searchQuery = "";
                inviteMemberPermissionPresenter.loadMembers(true, "", false);
            }
        });

    }

    public AVLoadingIndicatorView getProgressBar() {
        return inviteMemberProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return inviteMemberRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * The adapter wraps the members list created in onCreateView, so this must run after that
     * assignment.
     */
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        inviteMemberRecyclerView.setLayoutManager(layoutManager);

        adapter = new MemberListAdapter(members);
        adapter.setOnItemClickListener(this);
        inviteMemberRecyclerView.setAdapter(adapter);

        inviteMemberRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        inviteMemberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count; dy is zero or negative when the list moves up.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);

                    // Example: with 40 rows, first visible 20 and 6 on screen, 20 + 6 = 26 reaches
                    // 40 − 15 = 25, so the next page is requested. With 15 rows or fewer the
                    // threshold is zero or below, so any downward scroll with a row on screen
                    // triggers it.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    // load the next page once the list is scrolled near its end
                    if ((layoutManager.findFirstVisibleItemPosition() + visibleItemCount) >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);


                        // Passes false as the first argument, unlike the first, refresh and search
                        // loads, which pass true. It keeps the current searchQuery as the filter.
                        inviteMemberPermissionPresenter.loadMembers(false, searchQuery, false);


                    }
                }
            }
        });
    }

    public void setupSwipeRefresh() {
        inviteMemberRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh drops the search filter and reloads like the first load; the text in the
        // search box is left as it is.
        inviteMemberRefreshLayout.setOnRefreshListener(() -> {
            searchQuery = "";
            inviteMemberPermissionPresenter.loadMembers(true, "", false);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, Android does not call onCreateOptionsMenu or onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Assumes the host is MainActivity; attaching the menu item to its search view lets a tap
        // on the item open that view.
        MaterialSearchView materialSearchView = ((MainActivity) getActivity()).getSearchView();
        if (materialSearchView != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        }

        item.setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_invite_member, container, false);

        // Must run before anything touches the @BindView fields; the data binding then attaches
        // the presenter to the same inflated layout.
        ButterKnife.bind(this, rootView);


        binding = InviteMemberFragmentBinding.bind(rootView);
        inviteMemberPermissionPresenter = new InviteMemberPermissionPresenter(this);
        binding.setInviteMember(inviteMemberPermissionPresenter);

        // Created before setupRecyclerView, which gives this same list to the adapter.
        members = new ArrayList<>();
        bundle = getArguments();

        searchRepository = new SearchLoader();

        if (bundle != null) {
            groupId = bundle.getString("GROUP_ID", "");
        }

        if (getActivity() != null) {


            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.GONE);
            ((MainActivity) getActivity()).showBackButton(true);

            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.invite_member));
            searchView = ((MainActivity) getActivity()).getSearchView();
        }



        inviteMemberPermissionPresenter.loadMembers(true, "", false);

        setupSearch();

        setupRecyclerView();

        setupSwipeRefresh();

        return rootView;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The search item is set visible on every prepare pass, not only when the menu is created.
        MenuItem notificationsItem = menu.findItem(R.id.action_search);
        if (notificationsItem != null) {
            notificationsItem.setVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The search view belongs to the activity and outlives this fragment's view. Its listeners
        // refer to this fragment's adapter and presenter, so they are removed here.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnSearchViewListener(null);
            searchView.setOnItemClickListener(null);
        }
        super.onDestroyView();
    }

    /**
     * With isRefresh the current rows are cleared first, so the new page replaces the list;
     * otherwise it is appended. Because the adapter shares members, this also changes the list
     * onItemClick reads.
     */
    public void showMembers(List<InviteCandidate> members, boolean isRefresh) {
        if (isRefresh) {
            adapter.clearMembers();
        }
        adapter.addMembers(members);
    }

    /**
     * Replaces the row at index, which must be a valid position in the current list.
     */
    public void updateMember(InviteCandidate inviteCandidate, int index) {
        adapter.updateMember(inviteCandidate, index);
    }

    public CoordinatorLayout getMainContent() {
        return inviteMemberMainContent;
    }

    @Override
    public void onItemClick(InviteCandidate member, int position) {
        // Reads the status from the shared list, not from the passed member. A row with any
        // non-null status, such as 0 pending or 1 approved, ignores the tap.
        if (members.get(position).getStatus() == null) {
            inviteMemberPermissionPresenter.showPermissionDialog(member, position);
        }
    }

    public String getGroupId() {
        return groupId;
    }
}
