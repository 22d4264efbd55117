/*
 * Shows a searchable, paged list of groups and keeps a search history for it. onCreateView binds
 * the views, creates GroupListPresenter and SearchLoader, reads the stored login and the
 * IS_ALL_GROUPS argument, then wires the search bar and the list; the user id from the stored
 * login is needed by both. Typed text asks SearchLoader for live suggestions, while a submitted
 * query or a picked suggestion is saved to the GROUP_HISTORY_LIST preference and handed to the
 * presenter. The presenter fetches pages and calls back into showGroups and the placeholder
 * getters. The drawer is kept locked closed while the fragment is resumed and unlocked on pause.
 */
package net.misaren.hit.models.main.group.advancefilteringgroup;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentAdvanceFilteringGroupBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.Group;
import net.misaren.hit.models.main.group.GroupAdapter;
import net.misaren.hit.models.main.group.suggestion.GroupSuggestion;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Receives row actions from GroupAdapter; only a click on a group does anything, and it opens that
 * group's details through the presenter.
 */
public class AdvanceFilteringGroupFragment extends Fragment implements GroupAdapter.GroupActionListener {

    @BindView(R.id.advance_filter_group_main_container)
    CoordinatorLayout advanceFilterGroupMainLayout;
    @BindView(R.id.advance_filter_group_refresh_layout)
    SwipeRefreshLayout advanceFilterGroupRefreshLayout;
    @BindView(R.id.advance_filter_group_recycler_view)
    RecyclerView advanceFilterGroupRecyclerView;
    @BindView(R.id.advance_filter_group_floating_search_view)
    FloatingSearchView advanceFilterGroupFloatingSearchView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    GroupAdapter adapter;
    /**
     * Last submitted query; reused by retryLoad, by scroll paging and as the search bar title once
     * focus is lost.
     */
    private String currentQuery = "";
    /**
     * Only written by the query listener: true after the text is cleared, false once new text
     * arrives.
     */
    private boolean showingHistory = true;
    private LoginUser loginResponse;
    GroupListPresenter presenter;
    List<Group> groups;
    DrawerLayout drawerLayout;
    SearchLoader searchService;
    Gson gson;
    String historyJson;
    String loginJson;
    FragmentAdvanceFilteringGroupBinding eventBinder;
    View rootView;
    Bundle arguments;
    /**
     * Chooses the presenter's filter. It is true when arguments exist without the IS_ALL_GROUPS
     * key, and it stays false when there are no arguments at all.
     */
    boolean isAllGroups;
    @BindView(R.id.advance_filter_group_disable_view)
    View disableView;
    @BindView(R.id.advance_filter_group_progress_bar)
    AVLoadingIndicatorView progressBar;

    private void setupSearchView() {
        if (getActivity() != null) {
            advanceFilterGroupFloatingSearchView.setOnHomeActionClickListener(() -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
            // Going from some text to empty clears the suggestions; every other change, including
            // empty to empty, asks SearchLoader for matching groups.
            advanceFilterGroupFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    advanceFilterGroupFloatingSearchView.clearSuggestions();
                    showingHistory = true;
                } else {
                    if (showingHistory) {
                        showingHistory = false;
                    }

                    advanceFilterGroupFloatingSearchView.showProgress();
                    // Results are swapped in only while the bar still has focus, so a late reply
                    // does not reopen suggestions after a search was submitted; the progress
                    // indicator is hidden whether or not results came back.
                    searchService.loadGroups(newQuery, isAllGroups, loginResponse.getUserId(), 5, results -> {
                        if (results != null) {
                            if (advanceFilterGroupFloatingSearchView.isSearchBarFocused()) {
                                advanceFilterGroupFloatingSearchView.swapSuggestions(results);
                            }
                        }
                        advanceFilterGroupFloatingSearchView.hideProgress();
                    });
                }
            });
            advanceFilterGroupFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                    // The stored history is a JSON list of GroupSuggestion entries; a body already
                    // present by name is not added again, so picking the same suggestion twice
                    // leaves one entry.
                    String historyJsonPre = AppPreferences.getInstance().getString("GROUP_HISTORY_LIST", null);
                    if (historyJsonPre != null) {
                        List<GroupSuggestion> searchHistory = gson.fromJson(historyJsonPre,
                                new TypeToken<List<GroupSuggestion>>() {
                                }.getType());
                        boolean isExist = false;
                        for (int i = 0; i < searchHistory.size(); i++) {
                            if (searchHistory.get(i).getName().equals(searchSuggestion.getBody())) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            // New entries go to the front, so the first four shown on focus are
                            // the most recently added ones.
                            searchHistory.add(0, new GroupSuggestion(searchSuggestion.getBody(), true));
                        }

                        historyJson = gson.toJson(searchHistory);


                    } else {
                        List<GroupSuggestion> searchHistory = new ArrayList<>();
                        // The first pick ever creates the list with a single entry.
                        searchHistory.add(new GroupSuggestion(searchSuggestion.getBody(), true));
                        historyJson = gson.toJson(searchHistory);
                    }
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("GROUP_HISTORY_LIST", historyJson);
                    preferences.apply();
                    advanceFilterGroupFloatingSearchView.clearSuggestions();
                    currentQuery = searchSuggestion.getBody();
                    advanceFilterGroupFloatingSearchView.clearSearchFocus();
                    // The list is emptied before the reload so old rows do not stay visible while
                    // page 0 loads.
                    adapter.clearGroups();
                    presenter.loadGroups(true, isAllGroups, currentQuery);
                    presenter.page = 0;
                    presenter.isLoading = true;
                }

                @Override
                public void onSearchAction(String key) {
                    // currentQuery takes the key even when it is empty, yet an empty key neither
                    // saves history nor reloads, so the list keeps its rows while later retries
                    // and scroll paging use the empty query.
                    currentQuery = key;

                    if (!key.equals("")) {
                        String historyJsonPre = AppPreferences.getInstance().getString("GROUP_HISTORY_LIST", null);
                        if (historyJsonPre != null) {
                            List<GroupSuggestion> searchHistory = gson.fromJson(historyJsonPre,
                                    new TypeToken<List<GroupSuggestion>>() {
                                    }.getType());
                            boolean isExist = false;
                            for (int i = 0; i < searchHistory.size(); i++) {
                                if (searchHistory.get(i).getName().equals(key)) {
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                searchHistory.add(0, new GroupSuggestion(key, true));
                            }

                            historyJson = gson.toJson(searchHistory);


                        } else {
                            List<GroupSuggestion> searchHistory = new ArrayList<>();
                            searchHistory.add(new GroupSuggestion(key, true));
                            historyJson = gson.toJson(searchHistory);
                        }
                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putString("GROUP_HISTORY_LIST", historyJson);
                        preferences.apply();
                    }
                    if (!key.equals("")) {
                        adapter.clearGroups();
                        presenter.loadGroups(true, isAllGroups, key);
                        presenter.page = 0;
                        presenter.isLoading = true;
                    }
                    // Both outcomes close the suggestion list and drop focus, which triggers
                    // onFocusCleared and resets the bar title.
                    advanceFilterGroupFloatingSearchView.clearSuggestions();
                    advanceFilterGroupFloatingSearchView.clearSearchFocus();


                }
            });
            advanceFilterGroupFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                public void onFocus() {
                    Gson gson = new Gson();
                    String historyJsonPre = AppPreferences.getInstance().getString("GROUP_HISTORY_LIST", null);
                    // When the preference was never written the stored string is null and Gson
                    // returns null, which the check below skips.
                    List<GroupSuggestion> searchHistory = gson.fromJson(historyJsonPre, new TypeToken<List<GroupSuggestion>>() {
                    }.getType());
                    if (searchHistory != null) {
                        // Shows at most four stored entries.
                        if (searchHistory.size() > 4) {
                            advanceFilterGroupFloatingSearchView.swapSuggestions(searchHistory.subList(0, 4));
                        } else {
                            advanceFilterGroupFloatingSearchView.swapSuggestions(searchHistory);
                        }


                    }


                }

                @Override
                public void onFocusCleared() {
                    // Keeps the last submitted query visible in the bar after focus leaves it.
                    advanceFilterGroupFloatingSearchView.setSearchBarTitle(currentQuery);
                }
            });

            advanceFilterGroupFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {
                GroupSuggestion suggestion = (GroupSuggestion) item;
                // Icons are set only above API level 19; history entries get the history icon and
                // live suggestions the search icon.
                if (Build.VERSION.SDK_INT > 19) {
                    if (suggestion.isSearchHistory()) {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history, null));
                    } else {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null));
                    }
                }


            });
            // Clearing the text also empties the suggestion list.
            advanceFilterGroupFloatingSearchView.setOnClearSearchActionListener(() -> advanceFilterGroupFloatingSearchView.clearSuggestions());
        }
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
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return progressBar;
    }

    /**
     * Hides both placeholders and reloads from the first page with the current query; the
     * presenter's refreshGroups reaches it through the pull-to-refresh listener.
     */
    public void retryLoad() {

        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadGroups(true, isAllGroups, currentQuery);

    }


    /**
     * Casts the host to MainActivity, so it only works when the fragment is hosted there.
     */
    public void setupToolbar() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
        ((MainActivity) getActivity()).showBackButton(true);
    }


    /**
     * Needs loginResponse already set, because the adapter takes the user id; the adapter starts
     * from the empty groups list made in onCreateView.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        advanceFilterGroupRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter(groups, loginResponse.getUserId());
        advanceFilterGroupRecyclerView.setAdapter(adapter);
        adapter.setOnGroupActionListener(this);
        advanceFilterGroupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    // firstVisibleItem holds the count of visible rows, so adding the first
                    // visible position gives one past the last visible row. With 30 items, first
                    // visible position 12 and 4 rows shown, 16 >= 15 and the next page is
                    // requested.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int currentFirstVisible = layoutManager.findFirstVisibleItemPosition() + firstVisibleItem;
                    // Loads the next page once the list is close to its end.
                    if ((currentFirstVisible) >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        // Repeated scroll events are absorbed by the presenter, which ignores the
                        // call while a page is in flight or after the end was reached.
                        presenter.loadGroups(false, isAllGroups, currentQuery);

                    }
                }
            }
        });
    }


    /**
     * Assumes the host is MainActivity and locks its drawer closed as soon as the fragment
     * attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_advance_filtering_group, container, false);

        // Views are bound first because the presenter and both setup methods touch them.
        ButterKnife.bind(this, rootView);
        eventBinder = FragmentAdvanceFilteringGroupBinding.inflate(rootView);
        presenter = new GroupListPresenter(this);
        eventBinder.setFilterModel(presenter);
        searchService = new SearchLoader();
        groups = new ArrayList<>();
        gson = new Gson();
        // The stored login must be read before setupSearchView and setupRecyclerView, which both
        // use its user id.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
        }
        arguments = getArguments();
        if (arguments != null) {
            isAllGroups = arguments.getBoolean("IS_ALL_GROUPS", true);
        }
        setupSearchView();
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocks the drawer when the fragment leaves the foreground; onResume locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resize mode keeps the list and search bar visible above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    public SwipeRefreshLayout getRefreshLayout() {
        return advanceFilterGroupRefreshLayout;
    }

    /**
     * Called by the presenter for each successful page: a refresh replaces the list, otherwise the
     * page is appended.
     */
    public void showGroups(List<Group> newGroups, boolean isRefresh) {

        if (isRefresh) {
            adapter.clearGroups();
        }

        adapter.addGroups(newGroups);
    }


}
