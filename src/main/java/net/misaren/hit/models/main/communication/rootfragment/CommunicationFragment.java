/*
 * Shows a scrolling list of blog posts. Every load goes through CommunicationRootPresenter, and
 * the pages come back through the show* methods, which clear the adapter on reload and pass each
 * batch with a mode string. The adapter's current search type is what both the scroll pager and
 * refreshBlogs map to one of six loader calls, so the active mode decides what the next page and a
 * pull-to-refresh fetch. Row taps open the detail, vote or menu screens on top of this one and
 * record the selected id, position and a return flag. refreshOnResume later reads those to reload
 * the row, remove it or leave it. Fragment arguments, read once in onCreateView, choose between
 * the plain feed, a profile's posts, a home-embedded list and a filtered search.
 */
package net.misaren.hit.models.main.communication.rootfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.CommunicationBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.blogmenu.BlogMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.communication.comment.BlogInformationFragment;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Receives the adapter's row callbacks. The presenter, adapter and bound views are all created in
 * onCreateView, so most other methods assume that has already run.
 */
public class CommunicationFragment extends Fragment implements BlogListAdapter.OnBlogActionListener {

    boolean unusedFlag;
    private MaterialSearchView searchView;
    /**
     * Created empty in onCreateView and handed to the BlogListAdapter constructor; this class
     * never adds to it directly and works through the adapter instead.
     */
    List<CommunicationDetails> blogs;
    private CommunicationBinding binding;
    private CommunicationRootPresenter presenter;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, which is why
     * setUserVisibleHint checks blogsRecyclerView for null.
     */
    @BindView(R.id.blogs_recycler_view) Container blogsRecyclerView;
    @BindView(R.id.blogs_fab_add_blog) FloatingActionButton blogsFabAddBlog;
    @BindView(R.id.blogs_fab_advance_search) FloatingActionButton blogsFabAdvanceSearch;
    @BindView(R.id.blogs_bottom_navigation_view) BottomNavigationView blogsBottomNavigationView;
    @BindView(R.id.blogs_refresh_layout) SwipeRefreshLayout blogsRefreshLayout;
    @BindView(R.id.blogs_progress_bar) AVLoadingIndicatorView blogsProgressBar;
    @BindView(R.id.blogs_disable_view) View blogsDisableView;
    @BindView(R.id.blogs_floating_search_view) FloatingSearchView blogsFloatingSearchView;
    @BindView(R.id.no_internet_layout) LinearLayout noInternetLayout;
    @BindView(R.id.blogs_main_content) CoordinatorLayout bolgsMainContent;

    /**
     * Copy of getArguments() taken in onCreateView. It is null when the fragment was created
     * without arguments, and each reader checks for that first.
     */
    Bundle args;
    /**
     * Set together with selectedBlogId when a row opens the detail screen, so refreshOnResume
     * knows which row to reload or remove on return.
     */
    int selectedPosition;
    Gson gson;
    /**
     * Login JSON read from preferences. loginResponse stays null when none is stored, and
     * loginTime holds the token expiry date that onMoreClicked compares with the current time.
     */
    String loginResponseJson;
    LoginUser loginResponse;
    /**
     * Empty unless a login is stored; passed to the adapter when it is built.
     */
    String currentUserId ="";
    /**
     * Taken from the USER_ID argument, with an empty string meaning the general feed. A non-empty
     * value hides the navigation controls and shows the add button only to the profile's owner.
     */
    String profileUserId ="";
    Date loginTime;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    private View rootView;
    private BlogListAdapter adapter;
    /**
     * Set true in onCreateView so the first refreshOnResume takes its first-pass branch; that
     * branch clears it.
     */
    boolean pendingRefresh;
    /**
     * Text-search query, kept with searchGroupId so that paging and refresh in TEXT_SEARCH_TYPE
     * repeat the same group query.
     */
    private String searchText = "";
    private Map<String, Object> searchArgs;
    /**
     * Query map for the MY_BLOGS loader. It gains myFeed=true only in the MY_FEED_ filter case and
     * is reused unchanged for paging and refresh.
     */
    private Map<String, Object> myBlogsParams;
    /**
     * Hidden-state flags read by the animate* methods so that repeated scroll events do not
     * restart an animation that is already running or finished.
     */
    boolean fabAddBlogHidden = false;
    boolean fabAdvanceSearchHidden = false;
    boolean bottomNavHidden = false;
    /**
     * Set by both vote long-click handlers and by setNavigatingAway. While it is set,
     * refreshOnResume skips reconciling the opened row; only its non-pending branch clears it.
     */
    boolean fromVote = false;
    String selectedBlogId = "";
    /**
     * Set when the edit form opens from this list (setFromEdit, AppActionHelper.editBlog): the next
     * return skips the row reload.
     */
    public boolean fromEdit = false;
    /**
     * Public so other screens can set it. Like fromVote, it suppresses the row reload, and
     * refreshOnResume clears it in both branches.
     */
    public boolean returnedFromBlog = false;
    private boolean fromReport = false;
    /**
     * Set by applyAdvanceSearch and cleared in the pending branch of refreshOnResume, after the
     * blogs title has been restored.
     */
    boolean advanceSearchPending = false;
    String searchGroupId = "";


    /**
     * The early return makes the call idempotent: hiding an already hidden bar or showing a
     * visible one does nothing. Hiding moves the bar down by three times its height, so a 56 px
     * bar ends at translationY 168; showing moves it back to 0.
     */
    private void animateBottomNav(boolean hide) {
        if (bottomNavHidden && hide || !bottomNavHidden && !hide) return;
        bottomNavHidden = hide;
        int moveY = hide ? (2 * blogsBottomNavigationView.getHeight() + blogsBottomNavigationView.getHeight()) : 0;
        blogsBottomNavigationView.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * The drawer and navigation views belong to the host activity. Both stay null while the
     * fragment is detached, so callers must check before use.
     */
    private void findDrawerViews() {
        if (getActivity() != null) {
            drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            navigationView = getActivity().findViewById(R.id.nav_view);
        }
    }

    /**
     * Builds the adapter, starts the first load according to the arguments, and installs the
     * scroll listener. That listener both slides the controls in and out and requests further
     * pages.
     */
    private void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        if (loginResponse != null) currentUserId = loginResponse.getUserId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        blogsRecyclerView.setLayoutManager(layoutManager);
        adapter = new BlogListAdapter(blogs,currentUserId,this);
        adapter.setListener(this);
        blogsRecyclerView.setAdapter(adapter);

        // With no arguments or IS_FROM_HOME, the plain feed loads. Otherwise a
        // BLOG_ADVANCE_SEARCH_ARGS JSON runs an advance search, a USER_ID loads the feed, and
        // anything else loads nothing here. For example, a SORT_BY filter without USER_ID leaves
        // the first load to the switch at the end of onCreateView.
        if (args != null && !args.getBoolean("IS_FROM_HOME", false)) {

                String query = args.getString("BLOG_ADVANCE_SEARCH_ARGS", null);
                if (query != null) {
                    applyAdvanceSearch(query);
                } else if (args.getString("USER_ID") != null){
                    presenter.loadPosts(false);
                }
        } else presenter.loadPosts(false);

        blogsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy hides the bottom bar and both buttons. They stay put only when the
                // presenter's blog adapter exists and reports isShown().
                if (dy > 0) {

                    //check if blogs are empty
                    if (presenter.getBlogAdapter() != null) {
                        if (!presenter.getBlogAdapter().isShown()) {
                            animateBottomNav(true);
                            animateFabAdvanceSearch(true);
                            animateFabAddBlog(true);
                        }
                    } else {
                        animateBottomNav(true);
                        animateFabAdvanceSearch(true);
                        animateFabAddBlog(true);
                    }

                    // Despite its name, firstVisibleItem holds the count of attached child views.
                    // Added to the first visible position, it points just past the last visible
                    // row. With 6 children, first position 15 and 25 items, 21 >= 20, so the next
                    // page is requested. This check fires on every downward scroll event while
                    // within five rows of the end.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if (firstVisibleItem + layoutManager.findFirstVisibleItemPosition() >= totalItemCount - 5) {
                        //hide no internet layout before loading the next page
                        noInternetLayout.setVisibility(View.GONE);
                        int searchType;

                        // Maps the adapter's current mode to a loader index. Any unknown string
                        // gives -1, which matches no case below, so nothing loads.
                        switch (adapter.getSearchType()) {
                            case "NORMAL_SEARCH":
                                searchType = 0;
                                break;
                            case "TEXT_SEARCH_TYPE":
                                searchType = 1;
                                break;
                            case "ADVANCE_SEARCH_TYPE":
                                searchType = 2;
                                break;
                            case "NORMAL_ORDERING":
                                searchType = 3;
                                break;
                            case "COMMENTS_AND_REPLIES":
                                searchType = 4;
                                break;
                            case "MY_BLOGS":
                                searchType = 5;
                                break;
                            default:
                                searchType = -1;
                        }

                        // Each call passes false as its first argument where refreshBlogs passes
                        // true for the same mode.
                        switch (searchType) {
                            case 0:
                                presenter.loadPosts(false);
                                break;
                            case 1:
                                // Repeats the group query saved when the text search started in
                                // onCreateView.
                                presenter.loadGroupPosts(false, searchText,searchGroupId,false);
                                break;
                            case 2:
                                presenter.loadSearchResults(searchArgs, false, false);
                                break;
                            case 3:
                                presenter.loadPostsByType(false, 0, false);
                                break;
                            case 4:
                                presenter.loadPostsByType(false, 1, false);
                                break;
                            case 5:
                                presenter.loadPostsByQuery(myBlogsParams, false, false);
                                break;
                        }


                    }
                } else if (dy < 0) {

                    //check if blogs are empty
                    if (presenter.getBlogAdapter() != null) {
                        if (!presenter.getBlogAdapter().isShown()) {
                            animateBottomNav(false);
                            animateFabAdvanceSearch(false);
                            animateFabAddBlog(false);
                        }
                    } else {
                        animateBottomNav(false);
                        animateFabAdvanceSearch(false);
                        animateFabAddBlog(false);
                    }
                }
            }
        });
    }

    /**
     * Pull-to-refresh re-issues the current mode through refreshBlogs; the spinner's end offset is
     * 160 px from the top.
     */
    private void setupRefreshLayout() {
        blogsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        blogsRefreshLayout.setProgressViewOffset(false, 0, 160);
        blogsRefreshLayout.setOnRefreshListener(() -> refreshBlogs());
    }

    @Override
    public void onCommentClicked(CommunicationDetails details, int position) {
        searchView.closeSearch();
        if (adapter.youTubePlayer != null) adapter.youTubePlayer.pause();
        blogsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
        selectedPosition = position;
        selectedBlogId = details.getBlogId();
        Fragment commentsFragment = new BlogInformationFragment();
        Bundle args = new Bundle();
        args.putString("BlogId", details.getBlogId());
        commentsFragment.setArguments(args);

        if (getActivity() != null) {
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            // The fragment is added, not replaced, so this list fragment stays in place
            // underneath. Back pops the COMMUNICATION entry and returns to it.
            fm.add(R.id.main_content, commentsFragment, "BLOG_INFO");
            fm.addToBackStack("COMMUNICATION");
            fm.commit();
        }
    }

    @Override
    public void onReloadClicked(CommunicationDetails details, int position) {
        // Reloads the images of one row, passing the container and position so the presenter can
        // update that row.
        presenter.loadBlogImages(getActivity(), blogsRecyclerView, details, position);
    }

    /**
     * Replaces the row at position in the adapter without reloading the list.
     */
    public void updateBlog(CommunicationDetails details, int position) {
        adapter.updateItem(details, position);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public String getProfileUserId() {
        return profileUserId;
    }

    public CommunicationRootPresenter getPresenter() {
        return presenter;
    }

    public boolean isBottomNavHidden() {
        return bottomNavHidden;
    }

    /**
     * Uses the same mode mapping as the scroll pager but passes true as the first argument. After
     * applyAdvanceSearch, for example, the mode is ADVANCE_SEARCH_TYPE, so this calls
     * loadSearchResults with the converted params held in searchArgs.
     */
    public void refreshBlogs() {
        noInternetLayout.setVisibility(View.GONE);
        int type;

        switch (adapter.getSearchType()) {
            case "NORMAL_SEARCH":
                type = 0;
                break;
            case "TEXT_SEARCH_TYPE":
                type = 1;
                break;
            case "ADVANCE_SEARCH_TYPE":
                type = 2;
                break;
            case "NORMAL_ORDERING":
                type = 3;
                break;
            case "COMMENTS_AND_REPLIES":
                type = 4;
                break;
            case "MY_BLOGS":
                type = 5;
                break;
            default:
                type = -1;
        }

        switch (type) {
            case 0:
                presenter.loadPosts(true);
                break;
            case 1:
                presenter.loadGroupPosts(true, searchText,searchGroupId,false);
                break;
            case 2:
                presenter.loadSearchResults(searchArgs, true, false);
                break;
            case 3:
                presenter.loadPostsByType(true, 0, false);
                break;
            case 4:
                presenter.loadPostsByType(true, 1, false);
                break;
            case 5:
                presenter.loadPostsByQuery(myBlogsParams, true, false);
                break;
        }
    }

    public void refreshOnResume() {

        if (args != null) {
            // The presenter's view is attached unless the list is embedded in home, in which case
            // no attach happens here.
            if (!args.getBoolean("IS_FROM_HOME", false)) presenter.attachView(this);
        } else presenter.attachView(this);


        // Turns autoplay back on, which row taps and menus switch off.
        blogsRecyclerView.setPlayerSelector(PlayerSelector.DEFAULT);

        //reload or remove the last opened blog
        if (pendingRefresh) {
            // The opened row is reconciled only when none of the four return flags is set. The
            // BLOG_REMOVED preference, written elsewhere, means the opened blog is gone and its
            // row is dropped; otherwise only that blog's details are reloaded.
            if (!fromVote && !fromEdit && !fromReport && !returnedFromBlog) {
                if (AppPreferences.getInstance().getBoolean("BLOG_REMOVED",false)) {
                    removeBlogAt(selectedPosition);
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putBoolean("BLOG_REMOVED",false);
                    // Resetting the preference stops the next return from removing another row.
                    preferences.apply();
                } else presenter.loadPostDetail(selectedBlogId, selectedPosition);
            }

            //if coming back from a blog or an advance search, restore the blogs title
            if (returnedFromBlog || advanceSearchPending) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.blogs));
                returnedFromBlog = false;
                advanceSearchPending = false;
            }


            // Cleared so every later call takes the else branch.
            pendingRefresh = false;
        } else {

            // Same reconciliation as above, but here the return flags are consumed. For example,
            // with fromVote set on the first pass, the reload is skipped and fromVote survives;
            // the next call lands here and resets it along with the title.
            if (!fromVote && !fromEdit && !fromReport && !returnedFromBlog) {
                if (AppPreferences.getInstance().getBoolean("BLOG_REMOVED",false)) {
                    removeBlogAt(selectedPosition);
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putBoolean("BLOG_REMOVED",false);
                    preferences.apply();
                } else presenter.loadPostDetail(selectedBlogId, selectedPosition);

            } else {
                //restore the blogs title if coming back from edit, vote, report or a blog
                if (getActivity() != null)
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.blogs));
                fromVote = false;
                fromEdit = false;
                fromReport = false;
                returnedFromBlog = false;
            }
        }

        //check if this is coming from HOME
        if (args != null) {
            // Repeats the home styling from onCreateView and also shows the tab layout and marks
            // BLOG as the current page.
            if (args.getBoolean("IS_FROM_HOME", false)) {
                bolgsMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
                blogsBottomNavigationView.setVisibility(View.GONE);
                blogsFabAddBlog.setVisibility(View.VISIBLE);
                blogsFabAdvanceSearch.setVisibility(View.GONE);
                // Marking the bar hidden makes a downward scroll's hide request return early.
                bottomNavHidden = true;
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
                ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setCurrentPage("BLOG");
                presenter.onFragmentRefresh(new HomeFragment());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces any items already in the menu with menu_settings. The search item is linked to
        // the activity's search view and then kept hidden.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_communication, container, false);
        ButterKnife.bind(this, rootView);
        binding = CommunicationBinding.inflate(rootView);

        args = getArguments();
        // A missing USER_ID and missing arguments both leave profileUserId empty, which selects
        // the general feed.
        if (args != null) profileUserId = args.getString("USER_ID", "");
        else profileUserId = "";

        presenter = new CommunicationRootPresenter(this, profileUserId);
        binding.setModel(presenter);

        //load search
        SearchLoader searchLoader = new SearchLoader();

        //necessary data models
        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        // loginTime is only set when a login exists; onMoreClicked reads it only when
        // loginResponse is non-null.
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginTime = loginResponse.getTokenExpiresDate();
        }

        blogs = new ArrayList<>();
        searchArgs = new HashMap<>();
        pendingRefresh = true;
        myBlogsParams = new HashMap<>();

        if (getActivity() != null) searchView = ((MainActivity) getActivity()).getSearchView();

        // Profile mode: the add button appears only when the stored user is the profile's owner.
        // The other controls are hidden, the drawer is locked closed and a back button is shown.
        if (!profileUserId.equals("")) {
            if (loginResponse != null) {
                if (loginResponse.getUserId().equals(profileUserId)) {
                    blogsFabAddBlog.setVisibility(View.VISIBLE);
                } else blogsFabAddBlog.setVisibility(View.GONE);
            } else blogsFabAddBlog.setVisibility(View.GONE);
            blogsFabAdvanceSearch.setVisibility(View.GONE);
            blogsFloatingSearchView.setVisibility(View.GONE);
            blogsBottomNavigationView.setVisibility(View.GONE);
            blogsRecyclerView.setPadding(0, 0, 0, 0);
            findDrawerViews();
            if (drawerLayout != null) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ((MainActivity) getActivity()).showBackButton(true);
        }

        // Home-embedded mode: dark background, no bottom bar or search button, and only the add
        // button remains.
        if (args != null){
            if (args.getBoolean("IS_FROM_HOME", false)) {
                bolgsMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
                blogsBottomNavigationView.setVisibility(View.GONE);
                blogsFabAddBlog.setVisibility(View.VISIBLE);
                blogsFabAdvanceSearch.setVisibility(View.GONE);
                bottomNavHidden = true;
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
                presenter.onFragmentRefresh(new HomeFragment());
            }
        }

        // These setup calls come after the flags, maps and presenter above, because
        // setupRecyclerView reads all of them.
        findDrawerViews();
        setupRecyclerView();
        setupRefreshLayout();

        if (args != null) {
            //check if we are coming from filters and show proper terms
            if (args.getBoolean("IS_ADVANCE_FILTERING_BLOG",false)) {
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.blogs));
                ((MainActivity) getActivity()).showBackButton(true);
                ((MainActivity) getActivity()).getTabLayout().setVisibility(View.GONE);
                // Locking the drawer here relies on findDrawerViews having found it just above.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                blogsBottomNavigationView.setVisibility(View.GONE);
                blogsFabAddBlog.setVisibility(View.GONE);
                blogsFabAdvanceSearch.setVisibility(View.GONE);
                // ADVANCE_SEARCH maps to 1, which has no case below; that search runs from
                // BLOG_ADVANCE_SEARCH_ARGS in setupRecyclerView instead.
                String searchType = args.getString("SEARCH_TYPE","");

                int type;

                switch (searchType) {
                    case "TEXT_SEARCH":
                        type = 0;
                        break;
                    case "ADVANCE_SEARCH":
                        type = 1;
                        break;
                    case "SORT_BY":
                        type = 2;
                        break;
                    case "MY_FEED_":
                        type = 3;
                        break;
                    default:
                        type = -1;
                }

                switch (type) {
                    case 0:
                        // Saves the query and group id for paging, clears the rows and loads the
                        // first group page. It sets TEXT_SEARCH_TYPE so later scrolls and
                        // refreshes use loader 1, and resets the presenter's group paging fields.
                        String query = args.getString("SEARCH_SUGGESTION");
                        searchGroupId = args.getString("groupId");
                        searchText = query;
                        adapter.clear();
                        presenter.loadGroupPosts(false,query,searchGroupId,true);
                        adapter.setSearchType("TEXT_SEARCH_TYPE");
                        presenter.groupPage = 0;
                        presenter.groupReady = true;
                        break;
                    case 2:
                        // SORT_BY_TYPE is forwarded as the order type that showOrderedBlogs later
                        // receives.
                        presenter.loadPostsByType(false, args.getInt("SORT_BY_TYPE"), true);
                        break;
                    case 3:
                        // The flag stays in myBlogsParams, so paging and refresh keep asking for
                        // the feed variant.
                        myBlogsParams.put("myFeed", true);
                        presenter.loadPostsByQuery(myBlogsParams, false, true);
                        break;
                }
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the search field's focus as the fragment goes away.
        blogsFloatingSearchView.clearSearchFocus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. If it was granted, the presenter retries the
        // attachment download; otherwise nothing happens.
        if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.downloadAttachment();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        if (getActivity() != null) {
            DrawerLayout drawer = ((MainActivity) getActivity()).findViewById(R.id.drawer_layout);
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //resume or stop the player
        if (isVisibleToUser) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setCurrentPage("BLOG");
                ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
            }
            // The selector is only switched when one is already set on the container.
            if (blogsRecyclerView != null && blogsRecyclerView.getPlayerSelector() != null) {
                blogsRecyclerView.setPlayerSelector(PlayerSelector.DEFAULT);
                blogsRecyclerView.requestFocus();
            }
        } else {
            if (blogsRecyclerView != null && blogsRecyclerView.getPlayerSelector() != null)
                blogsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
        }
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Same toggle guard as the bottom bar. Hiding moves the button down 15 times its height, so a
     * 56 px button ends at translationY 840.
     */
    private void animateFabAddBlog(boolean hide) {
        if (fabAddBlogHidden && hide || !fabAddBlogHidden && !hide) return;
        fabAddBlogHidden = hide;
        int moveY = hide ? (15 * blogsFabAddBlog.getHeight()) : 0;
        blogsFabAddBlog.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Hiding moves this button down 20 times its height, so a 56 px button ends at translationY
     * 1120.
     */
    private void animateFabAdvanceSearch(boolean hide) {
        if (fabAdvanceSearchHidden && hide || !fabAdvanceSearchHidden && !hide) return;
        fabAdvanceSearchHidden = hide;
        int moveY = hide ? (20 * blogsFabAdvanceSearch.getHeight()) : 0;
        blogsFabAdvanceSearch.animate().translationY(moveY).setDuration(700).start();
    }

    public BlogListAdapter getAdapter() {
        return adapter;
    }

    public MaterialSearchView getSearchView() {
        return searchView;
    }

    /**
     * With reload the rows are replaced, without it the batch is appended; the mode string goes
     * with every batch.
     */
    public void showNormalSearch(List<CommunicationDetails> data, boolean reload) {

        if (reload) adapter.clear();
        adapter.addItems(data, "NORMAL_SEARCH");
    }

    public void showTextSearch(List<CommunicationDetails> data, boolean reload) {
        if (reload) adapter.clear();
        adapter.addItems(data, "TEXT_SEARCH_TYPE");
    }


    /**
     * All double quotes are removed before parsing, so keys and string values reach Gson unquoted.
     * Gson returns untyped numbers as Double, which is why accountTypeId goes through intValue: 3
     * arrives as 3.0 and is sent as 3. Only the five listed keys are copied, and a null parse
     * result leaves the list untouched.
     */
    public void applyAdvanceSearch(String filterData) {
        advanceSearchPending = true;
        noInternetLayout.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        filterData = filterData.replaceAll("\"", "");


        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        searchArgs = gson.fromJson(filterData, type);
        if (searchArgs != null) {

            if (searchArgs.containsKey("categoryId"))
                params.put("categoryId", searchArgs.get("categoryId"));
            if (searchArgs.containsKey("subCategoryId"))
                params.put("subCategoryId", searchArgs.get("subCategoryId"));
            if (searchArgs.containsKey("accountTypeId"))
                params.put("accountTypeId", ((Double) searchArgs.get("accountTypeId")).intValue());
            if (searchArgs.containsKey("tagsId"))
                params.put("tagsId", searchArgs.get("tagsId"));
            if (searchArgs.containsKey("groupId"))
                params.put("groupId", searchArgs.get("groupId"));

            // The type is set before loading so that scrolling and refresh pick loader 2. Paging
            // and refresh later pass searchArgs, which from here on holds the converted params.
            adapter.clear();
            adapter.setSearchType("ADVANCE_SEARCH_TYPE");
            searchArgs = params;
            presenter.loadSearchResults(params, false, true);
        }

    }

    /**
     * Clears when either flag is set, so the first page of a new filter replaces the old rows
     * instead of being appended.
     */
    public void showAdvanceSearch(List<CommunicationDetails> data, boolean reload, boolean fromFilter) {
        if (reload || fromFilter) adapter.clear();
        adapter.addItems(data, "ADVANCE_SEARCH_TYPE");
    }

    public void showMyBlogs(List<CommunicationDetails> data, boolean reload, boolean fromFilter) {
        if (reload || fromFilter) adapter.clear();
        adapter.addItems(data, "MY_BLOGS");
    }

    @Override
    public void onUsefulClicked(CommunicationDetails blog, int position) {
        // Hands the progress bar and overlay view to the presenter together with the blog and row.
        presenter.likeBlogIfLoggedIn(getActivity(), this, blog, position, blogsProgressBar, blogsDisableView);
    }

    @Override
    public void onEmphasisLongClicked(CommunicationDetails blog, int position) {
        // Setting fromVote makes the return skip the row reload. VOTE_TYPE is 1 here and 0 in
        // onUsefulLongClicked; both screens receive both counts.
        fromVote = true;
        searchView.closeSearch();
        Bundle args = new Bundle();
        args.putString("itemId", blog.getBlogId());
        args.putInt("ITEM_TYPE", 2);
        args.putInt("VOTE_TYPE", 1);
        args.putLong("EMPHASIS_COUNT", blog.getEmphasisCount());
        args.putLong("USEFUL_COUNT", blog.getUsefulCount());
        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(args);

        if (getActivity() != null) {
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            // Added over main_content under the BLOG back-stack entry, so back returns to this
            // list.
            fm.add(R.id.main_content, voteFragment, "VOTE");
            fm.addToBackStack("BLOG");
            fm.commit();
        }
    }

    @Override
    public void onEmphasisClicked(CommunicationDetails blog, int position) {
        presenter.toggleBlogLikeIfLoggedIn(getActivity(), this,blog, position, blogsProgressBar, blogsDisableView);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return blogsRefreshLayout;
    }

    // orderType 0 shows the normal ordering, 1 comments and replies
    public void showOrderedBlogs(List<CommunicationDetails> data, boolean reload, boolean fromFilter, int orderType) {
        if (reload || fromFilter) adapter.clear();
        if (orderType == 0) adapter.addItems(data, "NORMAL_ORDERING");
        else if (orderType == 1) adapter.addItems(data, "COMMENTS_AND_REPLIES");
    }

    /**
     * Removes only the adapter row; nothing else is done for the deleted blog here.
     */
    public void removeBlogAt(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onFileClicked(AskQuestionRequest question, int position) {
        // Opens the attachment for the row's question through the presenter.
        presenter.openAttachment(question, position);
    }

    @Override
    public void onItemClicked(CommunicationDetails details, int position) {
        searchView.closeSearch();
        if (adapter.youTubePlayer != null) adapter.youTubePlayer.pause();
        blogsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
        selectedPosition = position;
        selectedBlogId = details.getBlogId();
        Fragment commentsFragment = new BlogInformationFragment();
        Bundle args = new Bundle();
        args.putString("BlogId", details.getBlogId());
        commentsFragment.setArguments(args);

        if (getActivity() != null) {
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out);
            fm.add(R.id.main_content, commentsFragment, "BLOG_INFO");
            fm.addToBackStack("COMMUNICATION");
            fm.commit();
        }
    }

    @Override
    public void onAttachmentsClicked(CommunicationDetails details) {
        presenter.loadBlogAttachments(getActivity(), this, details, blogsProgressBar, blogsDisableView);
    }

    public Container getBlogsRecyclerView() {
        return blogsRecyclerView;
    }

    /**
     * Action codes: 0 edit, 1 remove, 2 report as SUGGEST, 3 report as REPORT; any other value
     * does nothing. Only edit and remove close the search first.
     */
    public void onBlogMenuAction(int action, CommunicationDetails details, int position) {
        switch (action)
            {
                case 0:
                    searchView.closeSearch();
                    presenter.editBlog(getActivity(),this,  details);
                    break;
                case 1:
                    searchView.closeSearch();
                    presenter.removeBlogItem(getActivity(),this,details,position, blogsProgressBar);
                    break;
                case 2:
                    presenter.reportBlog(getActivity(),this,details, "SUGGEST");
                    break;
                case 3:
                    presenter.reportBlog(getActivity(),this,details, "REPORT");
                    break;
            }
        }

    @Override
    public void onMoreClicked(CommunicationDetails details, View view, int position, boolean isOwner) {
        BlogMenuChoicesBottomSheetFragment blogMenuChoicesBottomSheetFragment = new BlogMenuChoicesBottomSheetFragment();
        blogMenuChoicesBottomSheetFragment.setCommunicationFragment(this);
        if (loginResponse != null) {
            if (loginTime.getTime() > Calendar.getInstance().getTime().getTime())
                blogMenuChoicesBottomSheetFragment.configure(details,null,null,position,isOwner,false);
            else {
                presenter.showLoginDialog(getContext());
                return;
            }
        } else blogMenuChoicesBottomSheetFragment.configure(details,null,null,position,isOwner,true);

        if (getActivity() != null)
            blogMenuChoicesBottomSheetFragment.show(getActivity().getSupportFragmentManager(),blogMenuChoicesBottomSheetFragment.getTag());

        // Autoplay stays off while the sheet is open; refreshOnResume and setUserVisibleHint turn
        // it back on.
        blogsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
    }

    public CoordinatorLayout getMainContent() {
        return bolgsMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return blogsProgressBar;
    }


    @Override
    public void onUsefulLongClicked(CommunicationDetails blog, int position) {
        fromVote = true;
        searchView.closeSearch();
        Bundle args = new Bundle();
        args.putString("itemId", blog.getBlogId());
        args.putInt("ITEM_TYPE", 2);
        args.putInt("VOTE_TYPE", 0);
        args.putLong("USEFUL_COUNT", blog.getUsefulCount());
        args.putLong("EMPHASIS_COUNT", blog.getEmphasisCount());
        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(args);

        if (getActivity() != null) {
            FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            fm.add(R.id.main_content, voteFragment, "VOTE");
            fm.addToBackStack("BLOG");
            fm.commit();
        }
    }

    @Override
    public void onShareClicked(CommunicationDetails blog) {
        // The share text is the blog share URL with the blog id appended directly.
        AppUtils.shareText(AppConstants.BLOG_SHARE_URL + blog.getBlogId(), getActivity());
    }

    public View getDisableView() {
        return blogsDisableView;
    }

    @Override
    public void onUserClicked(CommunicationDetails blog, int position) {
        // Stops autoplay before the author's profile opens over this list.
        blogsRecyclerView.setPlayerSelector(PlayerSelector.NONE);
        presenter.openAuthorProfile(blog);
    }

    /**
     * Another screen (a profile's list) opens over this one: the next return skips the row reload.
     */
    public void setNavigatingAway(boolean navigatingAway) {
        // Reuses fromVote, so refreshOnResume treats this return exactly like a return from the
        // vote screen.
        fromVote = navigatingAway;
    }

    /**
     * The next refreshOnResume takes the first-pass branch again (reload and title).
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public void setFromEdit(boolean fromEdit) {
        this.fromEdit = fromEdit;
    }

    public FloatingSearchView getFloatingSearchView() {
        return blogsFloatingSearchView;
    }

    /**
     * While set, refreshOnResume skips the row reload; it is cleared in the non-pending branch of
     * refreshOnResume.
     */
    public void setFromReport(boolean fromReport) {
        this.fromReport = fromReport;
    }
}
