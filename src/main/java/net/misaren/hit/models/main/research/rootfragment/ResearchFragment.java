/*
 * Shows a paged list of research entries or approval requests, and keeps a search type in the
 * adapter that pull-to-refresh and scroll paging read to pick which presenter load to repeat.
 * onCreateView binds the views, reads the stored login response, then sets up the recycler,
 * refresh and bottom navigation in that order, and applies home or advance-filter styling from the
 * fragment arguments. The presenter fills the adapter through the show, update and remove methods.
 * Row taps open a detail screen or a bottom sheet, and the sheet answers through handleMenuAction.
 * Skip flags, set through public setters before a screen opens over the list, decide in
 * refreshResearches whether coming back reloads the opened row, removes it or reloads the whole
 * list.
 */
package net.misaren.hit.models.main.research.rootfragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.ResearchBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.researchmenu.ResearchMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppUtils;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ResearchFragment extends Fragment implements ResearchAdapter.ResearchListener {

    /**
     * When set, it blocks the row reload on the next refreshResearches, and outside the
     * pendingRefresh branch it also triggers a full onRefresh. It is public, so it can be assigned
     * directly.
     */
    public boolean skipFetch = false;
    Bundle arguments;
    /**
     * Set by loadAdvanceSearch. It never blocks the row reload itself and is only cleared,
     * together with skipFetch, while pendingRefresh is set.
     */
    boolean advanceSearchPending = false;
    ResearchBinding binding;
    ResearchPresenter presenter;
    Gson gson;
    /**
     * Raw login response from preferences under LOGIN_RESPONSE. When it is null, loginUser and
     * lastLoginDate stay null and the screen treats the user as a guest.
     */
    String loginResponseJson;
    LoginUser loginUser;
    /**
     * Starts empty and is handed to the adapter when the recycler is built.
     */
    List<Research> researches;
    @BindView(R.id.research_recycler_view)
    RecyclerView researchRecyclerView;
    /**
     * Stays empty for guests and is passed to the adapter when it is built.
     */
    String userId = "";
    ResearchAdapter adapter;
    /**
     * Adapter position of the row last opened. refreshResearches reloads or removes this row on
     * return.
     */
    int researchPosition;
    @BindView(R.id.research_refresh_layout)
    SwipeRefreshLayout researchRefreshLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.research_progress_bar)
    AVLoadingIndicatorView researchProgressBar;
    @BindView(R.id.research_fab_add)
    FloatingActionButton researchFabAdd;
    @BindView(R.id.research_fab_advance_search)
    FloatingActionButton researchFabAdvSearch;
    @BindView(R.id.research_disable_view)
    View researchDisableView;
    @BindView(R.id.research_bottom_navigation_view)
    BottomNavigationView researchBottomNavigationView;
    View rootView;
    private MaterialSearchView searchView;
    /**
     * These three flags track the current slide state, so repeated scroll events in the same
     * direction do not restart an animation.
     */
    boolean fabAddHidden = false;
    boolean fabAdvSearchHidden = false;
    boolean bottomNavHidden = false;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    @BindView(R.id.research_main_content)
    CoordinatorLayout researchMainContent;
    String selectedResearchId = "";
    boolean skipRefresh = false;
    /**
     * Set true by each onCreateView and cleared by the first refreshResearches that follows it.
     */
    boolean pendingRefresh;
    boolean skipListRefresh = false;
    boolean restoringState = false;
    /**
     * Full filter map parsed in loadAdvanceSearch. The first filtered load sends only its id keys,
     * while refresh and paging send the whole map.
     */
    private Map<String, Object> advanceSearchArgs;
    boolean hasPendingSearch;
    /**
     * Text and group of the current text search, reused by refresh and paging.
     */
    private String searchSuggestion = "";
    String groupId = "";
    /**
     * Holds the stored token expiry date. The approval tab and the more menu require it to be
     * later than the current time.
     */
    Date lastLoginDate;


    // Slides the view off screen while scrolling down and back while scrolling up.
    private void animateFabAdd(boolean hide) {
        // Returns when the requested state is already the current one, so only a real change
        // starts the 700 ms animation.
        if ((fabAddHidden && hide) || (!fabAddHidden && !hide)) {
            return;
        }
        fabAddHidden = hide;
        int moveY = 0;
        if (hide) {
            // Hiding moves the button down by ten times its own height, e.g. 56 px tall gives 560
            // px. Showing resets the translation to 0.
            int pixelHeight = researchFabAdd.getHeight() * 10;
            moveY = pixelHeight;
        }
        researchFabAdd.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Same toggle as animateFabAdd, but it hides by twenty times the button height, e.g. 56 px
     * gives 1120 px.
     */
    private void animateFabAdvSearch(boolean hide) {
        if ((fabAdvSearchHidden && hide) || (!fabAdvSearchHidden && !hide)) {
            return;
        }
        fabAdvSearchHidden = hide;
        int moveY = 0;
        if (hide) {
            int pixelHeight = researchFabAdvSearch.getHeight() * 20;
            moveY = pixelHeight;
        }
        researchFabAdvSearch.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Same toggle for the bottom bar, hiding by three times its height, e.g. 56 px gives 168 px.
     */
    private void animateBottomNavigation(boolean hide) {
        if ((bottomNavHidden && hide) || (!bottomNavHidden && !hide)) {
            return;
        }
        bottomNavHidden = hide;
        int moveY = 0;
        if (hide) {
            int pixelHeight = researchBottomNavigationView.getHeight() * 3;
            moveY = pixelHeight;
        }
        researchBottomNavigationView.animate().translationY(moveY).setDuration(700).start();
    }

    private void setupRefresh() {
        researchRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner travels from offset 0 to 160 px, unscaled, and a pull is routed to
        // onRefresh.
        researchRefreshLayout.setProgressViewOffset(false, 0, 160);
        researchRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return researchRefreshLayout;
    }

    /**
     * Also true from the start on the home screen, where the bar is set to gone instead of slid
     * away.
     */
    public boolean isBottomNavHidden() {
        return bottomNavHidden;
    }

    /**
     * Repeats the load that matches the adapter's search type with true as the first argument,
     * whereas scroll paging passes false. A type not listed loads nothing.
     */
    public void onRefresh() {
        noInternetLayout.setVisibility(View.GONE);
        switch (adapter.getSearchType()) {
            case "NORMAL_SEARCH":
                presenter.loadResearch(true);
                break;
            case "APPROVAL_LIST":
                presenter.loadMyResearch(true, false);
                break;
            case "ADVANCE_SEARCH_TYPE":
                presenter.loadFilteredResearch(advanceSearchArgs, true, false);
                break;
            case "TEXT_SEARCH_TYPE":
                presenter.loadResearchByGroup(true, searchSuggestion, groupId, false);
                break;
        }
    }

    /**
     * Runs once per return to this screen. While pendingRefresh is set, the skip flags block the
     * reload but only skipFetch and advanceSearchPending are cleared. Otherwise any set skip flag
     * blocks the reload and all four are cleared, and a set skipFetch (back from the add form,
     * which emptied the list and cleared pendingRefresh) loads the list again. A list view built
     * anew meanwhile (after a send) sets pendingRefresh and loads the list itself.
     */
    public void refreshResearches() {
        if (pendingRefresh) {
            if (!skipListRefresh && !skipRefresh && !restoringState && !skipFetch) {
                // A removal made on another screen is signalled by the RESEARCH_REMOVED
                // preference. The row is dropped locally and the flag is reset, so later returns
                // reload the row instead.
                if (AppPreferences.getInstance().getBoolean("RESEARCH_REMOVED", false)) {
                    removeResearch(researchPosition);
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.putBoolean("RESEARCH_REMOVED", false);
                    appPreferences.apply();
                } else {
                    // Otherwise only the opened row is fetched again, by its id and adapter
                    // position.
                    presenter.loadResearchDetail(selectedResearchId, researchPosition);
                }
            }
            if (skipFetch || advanceSearchPending) {
                skipFetch = false;
                advanceSearchPending = false;
            }
            pendingRefresh = false;
        } else {
            if (!skipListRefresh && !skipRefresh && !restoringState && !skipFetch) {
                if (AppPreferences.getInstance().getBoolean("RESEARCH_REMOVED", false)) {
                    removeResearch(researchPosition);
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.putBoolean("RESEARCH_REMOVED", false);
                    appPreferences.apply();
                } else {
                    presenter.loadResearchDetail(selectedResearchId, researchPosition);
                }
            } else {
                // Only skipFetch turns the skip into a full reload. The other flags just suppress
                // this single return and are then reset.
                if (skipFetch) {
                    onRefresh();
                }
                skipListRefresh = false;
                skipRefresh = false;
                restoringState = false;
                skipFetch = false;
            }
        }
        // Re-applies the home styling from onCreateView, and also shows the tab layout and the
        // filter icon again.
        if (arguments != null && arguments.getBoolean("IS_FROM_HOME", false)) {
            researchMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
            researchBottomNavigationView.setVisibility(View.GONE);
            researchFabAdd.setVisibility(View.VISIBLE);
            researchFabAdvSearch.setVisibility(View.GONE);
            bottomNavHidden = true;
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
            ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setCurrentPage("RESEARCH");
            // Runs on every refresh from home, not only on the first one.
            presenter.onFragmentRefresh(new HomeFragment());
        }
    }


    public void setupBottomNavigation() {
        if (getActivity() != null) {
            // Item 1 is checked after a normal ordering load and item 0 after an approval load.
            researchBottomNavigationView.getMenu().getItem(1).setChecked(true);
            researchBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                if (item.getItemId() == R.id.navigation_research_normal_ordering) {
                    searchView.closeSearch();
                    presenter.loadResearch(true);
                    researchBottomNavigationView.getMenu().getItem(1).setChecked(true);
                } else if (item.getItemId() == R.id.navigation_my_approval_list) {
                    // The approval list needs a stored login, a user type other than -1 and an
                    // unexpired token. Each failed check shows its own dialog or snackbar and
                    // loads nothing.
                    if (loginUser != null) {
                        if (loginUser.getUserType() != -1) {
                            if (lastLoginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                                searchView.closeSearch();
                                presenter.loadMyResearch(false, true);
                                researchBottomNavigationView.getMenu().getItem(0).setChecked(true);
                            } else {
                                presenter.showLoginDialog(getContext());
                            }
                        } else {
                            presenter.showSnackbar(researchMainContent, getString(R.string.only_healthcare_provider_can_get_approval_list), false);
                        }
                    } else {
                        presenter.showRegisterLoginDialog(getContext(), researchProgressBar);
                    }
                }
                // Returning false leaves the visible selection to the explicit setChecked calls
                // above, so a failed check leaves the selection unchanged.
                return false;
            });
        }
    }

    public void findDrawerViews() {
        if (getActivity() != null) {
            // Looked up in the activity's layout, not in this fragment's view. Without an activity
            // both fields stay null.
            drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            navigationView = getActivity().findViewById(R.id.nav_view);
        }
    }

    /**
     * Must run after researches, arguments and presenter are set, because it builds the adapter
     * and may start a load.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        if (loginUser != null) {
            userId = loginUser.getUserId();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        researchRecyclerView.setLayoutManager(layoutManager);
        adapter = new ResearchAdapter(researches, userId);
        adapter.setListener(this);
        researchRecyclerView.setAdapter(adapter);
        // Outside home, stored advance search arguments start the filtered search, and without
        // that string nothing loads here. With no arguments at all, or on home, the first normal
        // page loads.
        if (arguments != null && !arguments.getBoolean("IS_FROM_HOME", false)) {
            String args = arguments.getString("RESEARCH_ADVANCE_SEARCH_ARGS", null);
            if (args != null) {
                loadAdvanceSearch(args);
            }
        } else {
            presenter.loadResearch(false);
        }
        researchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down hides both buttons and the bar, except while the presenter's
                // snackbar is shown.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null) {
                        if (!presenter.getSnackbar().isShown()) {
                            animateFabAdd(true);
                            animateFabAdvSearch(true);
                            animateBottomNavigation(true);
                        }
                    } else {
                        animateFabAdd(true);
                        animateFabAdvSearch(true);
                        animateBottomNavigation(true);
                    }
                    // For example, with first visible 12, 8 children and 25 total, 20 >= 20 and
                    // the next page is requested. This repeats on every further downward scroll
                    // event past that point.
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Load the next page once the list is near its end.
                    if (firstItem + visibleItemCount >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        // APPROVAL_LIST has no case here, so the approval list does not page on
                        // scroll.
                        switch (adapter.getSearchType()) {
                            case "NORMAL_SEARCH":
                                presenter.loadResearch(false);
                                break;
                            case "ADVANCE_SEARCH_TYPE":
                                presenter.loadFilteredResearch(advanceSearchArgs, false, false);
                                break;
                            case "TEXT_SEARCH_TYPE":
                                presenter.loadResearchByGroup(false, searchSuggestion, groupId, false);
                                break;
                        }
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null) {
                        if (!presenter.getSnackbar().isShown()) {
                            animateFabAdd(false);
                            animateFabAdvSearch(false);
                            animateBottomNavigation(false);
                        }
                    } else {
                        animateFabAdd(false);
                        animateFabAdvSearch(false);
                        animateBottomNavigation(false);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items added by others, attaches the activity's search view to the search item,
        // then hides that item.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if(((MainActivity) getActivity()).getSearchView()!=null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        }
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_research, container, false);
        // Binding comes first because every later step touches the bound views.
        ButterKnife.bind(this, rootView);
        binding = ResearchBinding.bind(rootView);
        presenter = new ResearchPresenter(this);
        binding.setResearchModel(presenter);
        new SearchLoader();
        gson = new Gson();
        // Marks the next refreshResearches as the first return for this new view.
        pendingRefresh = true;
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            lastLoginDate = loginUser.getTokenExpiresDate();
        }
        researches = new ArrayList<>();
        if (getActivity() != null)
        {
            searchView = ((MainActivity) getActivity()).getSearchView();
        }
        arguments = getArguments();
        advanceSearchArgs = new HashMap<>();

        if (arguments != null && arguments.getBoolean("IS_FROM_HOME", false)) {
            researchMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
            researchBottomNavigationView.setVisibility(View.GONE);
            researchFabAdd.setVisibility(View.VISIBLE);
            researchFabAdvSearch.setVisibility(View.GONE);
            bottomNavHidden = true;
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
            presenter.onFragmentRefresh(new HomeFragment());
        }
        // Order matters: the recycler setup reads arguments and the presenter, and the
        // advance-filter branch below needs drawerLayout and the adapter.
        findDrawerViews();
        setupRecyclerView();
        setupRefresh();
        setupBottomNavigation();
        ((MainActivity) getActivity()).showBackButton(false);
        // Advance-filter mode shows the list alone, with a back button, a locked drawer and no
        // tabs, bar or buttons. It then loads according to SEARCH_TYPE, and an unknown value loads
        // nothing.
        if (arguments != null && arguments.getBoolean("IS_ADVANCE_FILTERING_RESEARCH", false)) {
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.researches));
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            researchBottomNavigationView.setVisibility(View.GONE);
            researchFabAdd.setVisibility(View.GONE);
            researchFabAdvSearch.setVisibility(View.GONE);
            switch (arguments.getString("SEARCH_TYPE", "")) {
                case "NORMAL_ORDERING":
                    presenter.loadResearch(true);
                    break;
                case "TEXT_SEARCH":
                    String textSearch = arguments.getString("SEARCH_SUGGESTION");
                    groupId = arguments.getString("groupId");
                    searchSuggestion = textSearch;
                    // The list is cleared and the type set to TEXT_SEARCH_TYPE so that refresh and
                    // paging repeat this search. The presenter's search paging restarts at page 0
                    // marked as loading.
                    adapter.clear();
                    presenter.loadResearchByGroup(false, textSearch, groupId, true);
                    adapter.setSearchType("TEXT_SEARCH_TYPE");
                    presenter.searchPageNumber = 0;
                    presenter.searchLoading = true;
                    break;
                case "APPROVAL_LIST":
                    presenter.loadMyResearch(false, true);
                    break;
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is reported visible to the user, it becomes the current page and the
        // tabs are shown.
        if (isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentPage("RESEARCH");
            ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
        }
    }

    public void loadAdvanceSearch(String args) {
        advanceSearchPending = true;
        searchView.closeSearch();
        noInternetLayout.setVisibility(View.GONE);
        Map<String, Object> ids = new HashMap<>();
        // All double quotes are stripped before Gson parses the string leniently. For example,
        // {"groupId":"7"} becomes {groupId:7}, and the value comes back as the number 7.0.
        advanceSearchArgs = gson.fromJson(args.replaceAll("\"", ""), new TypeToken<Map<String, Object>>() {}.getType());
        // A null result, as from empty input, returns before the list is cleared.
        if (advanceSearchArgs == null) {
            return;
        }
        // Only these three id keys go into the first request, and absent keys are left out.
        if (advanceSearchArgs.containsKey("ResearchTypeId")) {
            ids.put("ResearchTypeId", advanceSearchArgs.get("ResearchTypeId"));
        }
        if (advanceSearchArgs.containsKey("healthcareProviderId")) {
            ids.put("healthcareProviderId", advanceSearchArgs.get("healthcareProviderId"));
        }
        if (advanceSearchArgs.containsKey("groupId")) {
            ids.put("groupId", advanceSearchArgs.get("groupId"));
        }
        // Clearing the list and setting the type before the load keeps refresh and paging on the
        // filtered search.
        adapter.clear();
        adapter.setSearchType("ADVANCE_SEARCH_TYPE");
        presenter.loadFilteredResearch(ids, false, true);
    }

    public void onSearchVisibilityChanged(boolean visible) {

    }

    @Override
    public void onUrlClicked(Research research, int position) {
        // Prefers the research URL, then the fallback URL, and does nothing when both are null.
        if (research.getUrl() != null) {
            presenter.openBrowser(research.getUrl(), getActivity());
        } else if (research.getFallbackUrl() != null) {
            presenter.openBrowser(research.getFallbackUrl(), getActivity());
        }
    }

    @Override
    public void onCopyClicked(Research research, int position) {
        if (getActivity() != null) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the share base plus the research id, labelled with the app bar
            // title.
            ClipData clipData = ClipData.newPlainText(getActivity().getString(R.string.action_bar_title), AppConstants.RESEARCH_SHARE_URL + research.getId());
            clipboard.setPrimaryClip(clipData);
            presenter.showSnackbar(researchMainContent, getString(R.string.copy_to_clipboard_research), false);
        }
    }

    @Override
    public void onShareClicked(Research research, int position) {
        if (getActivity() != null) {
            AppUtils.shareText(AppConstants.RESEARCH_SHARE_URL + research.getId(), getActivity());
        }
    }

    public void updateResearch(Research research, int position) {
        adapter.updateResearch(research, position);
    }

    public AVLoadingIndicatorView getLoadingIndicator() {
        return researchProgressBar;
    }

    @Override
    public void onApprovalAccepted(ResearchItem researchItem, int position) {
        // Sends status 1 for accept, and onApprovalIgnored sends 3.
        presenter.updateRequestStatus(researchItem, position, 1);
    }

    public CoordinatorLayout getMainContent() {
        return researchMainContent;
    }

    public void showGroupResearches(List<Research> researches, boolean shouldClear) {
        if (shouldClear) {
            adapter.clear();
        }
        // The type strings passed by the show methods match the names that onRefresh and paging
        // switch on.
        adapter.addResearches(researches, "TEXT_SEARCH_TYPE", 0);
    }

    public void showMyResearches(List<ResearchItem> research, boolean shouldClear, boolean isAdvanceSearchEnabled) {
        // Either flag clears the list before the approvals are added.
        if (shouldClear || isAdvanceSearchEnabled) {
            adapter.clear();
        }
        adapter.addApprovals(research, "APPROVAL_LIST", 1);
    }

    public void updateMyResearch(ResearchItem researchItem, int position) {
        adapter.updateApproval(researchItem, position);
    }

    public View getProgressOverlay() {
        return researchDisableView;
    }

    public void removeMyResearch(int position) {
        adapter.removeApproval(position);
    }

    public MaterialSearchView getSearchView() {
        return searchView;
    }

    @Override
    public void onResearchClicked(Research research, int position) {
        searchView.closeSearch();
        // The position and id are remembered so refreshResearches can reload or remove this row on
        // return.
        researchPosition = position;
        selectedResearchId = research.getId();
        ResearchInformationFragment researchFragment = new ResearchInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ResearchId", research.getId());
        researchFragment.setArguments(bundle);
        if(getActivity() != null){
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                    android.R.animator.fade_in, android.R.animator.fade_out);
            // The detail screen is added over the main content, not swapped in, and goes on the
            // back stack so back returns to this list.
            fragmentTransaction.add(R.id.main_content, researchFragment, "RESEARCH_INFO");
            fragmentTransaction.addToBackStack("RESEARCH");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onProfileClicked(Research research, int position) {
        presenter.openOwnerProfile(research);
    }

    @Override
    public void onApprovalDetailClicked(ResearchItem research, int position) {
        presenter.openProviderProfile(research);
    }

    public void removeResearch(int position) {
        adapter.removeResearch(position);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public void setSkipRefresh(boolean skipRefresh) {
        this.skipRefresh = skipRefresh;
    }

    @Override
    public void onMoreClicked(Research research, int position, View view, boolean isAdmin) {
        ResearchMenuChoicesBottomSheetFragment bottomSheetFragment = new ResearchMenuChoicesBottomSheetFragment();
        bottomSheetFragment.setResearchFragment(this);
        // A logged-in user with an expired token gets the login dialog and no sheet. Valid users
        // get the sheet with false as the last argument, and guests with true.
        if (loginUser != null) {
            if (lastLoginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                bottomSheetFragment.setResearchData(research, null, null, position, isAdmin, false);
            } else {
                presenter.showLoginDialog(getContext());
                return;
            }
        } else {
            bottomSheetFragment.setResearchData(research, null, null, position, isAdmin, true);
        }
        if (getActivity() != null) {
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    @Override
    public void onApprovalIgnored(ResearchItem researchItem, int position) {
        presenter.updateRequestStatus(researchItem, position, 3);
    }

    public void showResearches(List<Research> researches, boolean shouldClear) {
        if (shouldClear) {
            adapter.clear();
        }
        adapter.addResearches(researches, "NORMAL_SEARCH", 0);
    }

    public void showFilteredResearches(List<Research> researches, boolean shouldClear, boolean isAdvanceSearchEnabled) {
        if (shouldClear || isAdvanceSearchEnabled) {
            adapter.clear();
        }
        adapter.addResearches(researches, "ADVANCE_SEARCH_TYPE", 0);
    }

    public void handleMenuAction(int actionPosition, Research research, int position) {
        // Positions 0 to 3 are edit, remove, suggest and report, and any other position does
        // nothing. The search view is closed only before edit and remove.
        switch (actionPosition) {
            case 0:
                searchView.closeSearch();
                presenter.editResearch(getActivity(), this, research);
                break;
            case 1:
                searchView.closeSearch();
                presenter.removeResearchItem(getActivity(), this, research, position, researchProgressBar);
                break;
            case 2:
                presenter.reportResearch(getActivity(), this, research, "SUGGEST");
                break;
            case 3:
                presenter.reportResearch(getActivity(), this, research, "REPORT");
                break;
        }
    }

    /**
     * Set by AppActionHelper.editResearch when the edit form opens from this list's menu.
     */
    public boolean fromEdit;

    public void removeResearchAt(int position) {
        removeResearch(position);
    }

    /**
     * Another screen (a profile) opens over the list: the next return skips the row reload.
     */
    public void setNavigatingAway(boolean navigatingAway) {
        this.skipListRefresh = navigatingAway;
    }

    /**
     * Set before a screen is opened over the list, so the list is not reloaded on return.
     */
    public void setRestoringState(boolean restoring) {
        this.restoringState = restoring;
    }

    public ResearchPresenter getPresenter() {
        return presenter;
    }
}
