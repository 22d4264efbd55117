/*
 * Shows a paged list of questions in a RecyclerView and sends every first load, next-page request
 * and pull-to-refresh through QuestionAndAnswerRootPresenter, which hands results back through the
 * show* methods. The adapter's search-type string is set when results are added and records which
 * kind of query filled the list, so onScrolled and reloadQuestions repeat that same query for the
 * next page or a fresh first page. Fragment arguments choose the starting query and the screen
 * mode: one user's list, embedded in home, or advanced filtering. When the user comes back from a
 * detail screen opened from a row, refreshContent uses a set of one-shot flags to decide whether
 * the clicked row is reloaded, removed or left alone.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment;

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

import app.databinding.QuestionAndAnswerFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.home.HomeFragment;
import net.misaren.hit.models.main.questionandanswer.answer.AnswerFragment;
import net.misaren.hit.models.main.questionandanswer.questionmenu.QuestionMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.vote.VoteFragment;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class QuestionAndAnswerFragment extends Fragment implements QuestionAdapter.QuestionActionListener{
    /**
     * ButterKnife fills these view fields from rootView in onCreateView, so they are null until
     * ButterKnife.bind has run there; any method that touches them must run after onCreateView.
     */
    @BindView(R.id.qna_main_content)
    CoordinatorLayout qnaMainContent;
    @BindView(R.id.qna_refresh_layout)
    SwipeRefreshLayout qnaRefreshLayout;
    @BindView(R.id.qna_recycler_view)
    RecyclerView qnaRecyclerView;
    @BindView(R.id.qna_progress_bar)
    AVLoadingIndicatorView qnaProgressBar;
    @BindView(R.id.disable_view)
    View disableView;
    @BindView(R.id.fab_add)
    FloatingActionButton askQuestion;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.fab_advance_search)
    FloatingActionButton fabAdvanceSearch;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    /**
     * Data binding over the same inflated view; it is used only to hand the presenter to the
     * layout.
     */
    QuestionAndAnswerFragmentBinding binding;
    View rootView;
    QuestionAdapter adapter;
    List<Question> questions;
    /**
     * Each *Hidden flag records whether its view is currently translated off screen, so a repeated
     * hide or show request does nothing; bottomNavHidden is also set directly when the home
     * styling hides the bottom navigation.
     */
    boolean bottomNavHidden = false, initialized, askQuestionHidden = false, advanceSearchHidden = false;
    /**
     * Text of the current text search, kept so that later pages and refreshes of TEXT_SEARCH_TYPE
     * repeat the same query together with groupId.
     */
    private String searchSuggestion = "";
    Gson gson;
    Bundle arguments;
    QuestionAndAnswerRootPresenter presenter;
    /**
     * Filters of the current advanced search, reused for its later pages and refreshes;
     * applyAdvanceSearchArgs replaces it with the reduced key set it actually sends.
     */
    private Map<String, Object> advanceSearchParams;
    /**
     * Holds only personId for the MY_QUESTIONS query, which reuses it for each page and refresh.
     */
    private Map<String, Object> myQuestionsParams;
    private MaterialSearchView searchView;
    LoginUser loginUser;
    /**
     * Token expiry taken from the stored login response; onMoreClick compares it with the current
     * time to decide whether the login is still valid.
     */
    Date loginDate;
    /**
     * Together with selectedQuestionId, remembers the row last opened in AnswerFragment, so
     * refreshContent can reload or remove that row on return; before any row is opened these are 0
     * and "".
     */
    int clickedPosition;
    /**
     * True from onCreateView until the first refreshContent call, which then clears it; later
     * calls take the other branch of refreshContent.
     */
    boolean pendingRefresh;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Public skip flag for refreshContent; both of its branches clear it again.
     */
    public boolean returningFromSearch;
    /**
     * Set by applyAdvanceSearchArgs; the first refreshContent call resets the toolbar title and
     * clears it.
     */
    boolean advanceSearchPending, filterActive;
    /**
     * An empty userId means the general list; a non-empty one puts the screen into single-user
     * mode in onCreateView.
     */
    String userId = "", selectedQuestionId = "", personId = "", groupId = "";
    /**
     * isVoting is set when the vote screen opens; restoringState is set through setRestoringState
     * or setNavigatingAway. Either one makes the next refreshContent call skip the row reload.
     */
    boolean isVoting = false, restoringState = false;
    String loginResponseJson;

    public QuestionAndAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);

    }

    // create menu items from menu_settings.xml
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means that after the inflate below the menu holds exactly the items of
        // menu_settings, with nothing left from the activity or an earlier fragment.
        menu.clear();

        inflater.inflate(R.menu.menu_settings, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        // The activity's search view is tied to the search item, but the item is then hidden, so
        // the toolbar shows no search icon for this screen.
        if(((MainActivity)getActivity()).getSearchView() != null){
            ((MainActivity)getActivity()).getSearchView().setMenuItem(item);

        }

        item.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_question_and_answer, container, false);

        // Binding must happen before any line below that reads an @BindView field.
        ButterKnife.bind(this, rootView);

        binding = QuestionAndAnswerFragmentBinding.bind(rootView);

        // USER_ID defaults to "", so userId is never null and the equals check below cannot throw.
        arguments = getArguments();

        if(arguments != null)
               userId = arguments.getString("USER_ID", "");

        else
            userId = "";


        // The presenter gets this fragment as its view and the userId, which is empty for the
        // general list.
        presenter=new QuestionAndAnswerRootPresenter(this, userId);

        binding.setRootFragment(presenter);

        questions = new ArrayList<>();
        new SearchLoader();
        new ArrayList<>();
        myQuestionsParams = new HashMap<>();
        gson = new Gson();

        arguments = getArguments();

        advanceSearchParams = new HashMap<>();
        // LOGIN_RESPONSE holds the saved login as JSON; when it is absent, loginUser and loginDate
        // stay null and the screen acts as logged out (empty personId, menu shown as guest).
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if(loginResponseJson != null){
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            loginDate = loginUser.getTokenExpiresDate();
        }

        // searchView stays null when there is no activity; the click handlers that call
        // closeSearch then need it set.
        if(getActivity() != null)
            searchView = ((MainActivity) getActivity()).getSearchView();

        // hide the fabs and bottom navigation when showing a given user's questions
        if(!userId.equals("")) {
            // In single-user mode the two FABs and the bottom navigation are hidden, the recycler
            // padding is removed, the drawer is locked closed and the activity shows a back
            // button.
            fabAdvanceSearch.setVisibility(View.GONE);
            bottomNavigationView.setVisibility(View.GONE);
            askQuestion.setVisibility(View.GONE);
            qnaRecyclerView.setPadding(0, 0, 0, 0);

            findNavigationViews();

            if(drawerLayout != null)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            ((MainActivity)getActivity()).showBackButton(true);
        }

        // Home mode: the list is embedded in the home screen with a dark background and only the
        // ask button; refreshContent applies the same styling again on each refresh.
        if(arguments != null && arguments.getBoolean("IS_FROM_HOME", false)){
            qnaMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
            bottomNavigationView.setVisibility(View.GONE);
            askQuestion.setVisibility(View.VISIBLE);
            fabAdvanceSearch.setVisibility(View.GONE);
            bottomNavHidden = true;
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));

            presenter.onFragmentRefresh(new HomeFragment());
        }

        // Makes the first refreshContent call take its first branch.
        pendingRefresh = true;

        // find drawer layout & navigation view
        findNavigationViews();

        // Must follow the presenter and login setup, because it builds the adapter with personId
        // and may start the first load; it also comes before the switch below, which uses the
        // adapter.
        setupRecyclerView();

        setupRefreshLayout();

        // Advanced-filtering mode hides all navigation and starts the query named by SEARCH_TYPE.
        if(arguments != null && arguments.getBoolean("IS_ADVANCE_FILTERING_QNA", false)){
            ((MainActivity)getActivity()).getMainToolbar().setTitle(getString(R.string.question_and_answer));
            ((MainActivity)getActivity()).showBackButton(true);
            ((MainActivity)getActivity()).getTabLayout().setVisibility(View.GONE);

            // drawerLayout is used without a null check here, so this mode needs the activity to
            // have drawer_layout, looked up by findNavigationViews above.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            bottomNavigationView.setVisibility(View.GONE);
            askQuestion.setVisibility(View.GONE);
            fabAdvanceSearch.setVisibility(View.GONE);

            // The "" default matches no case, so no extra load starts here and the list keeps
            // whatever setupRecyclerView started.
            String searchType = arguments.getString("SEARCH_TYPE", "");

            switch (searchType){
                // The text and groupId are stored in fields, and the adapter type is set to
                // TEXT_SEARCH_TYPE, so scrolling and pull-to-refresh repeat this group text
                // search; the presenter's group page index and loading flag are set after the
                // first call.
                case "TEXT_SEARCH":
                    // This local shadows the field of the same name; the next lines copy it into
                    // the field so that paging sees it.
                    String searchSuggestion = arguments.getString("SEARCH_SUGGESTION");
                    groupId = arguments.getString("groupId");
                    this.searchSuggestion = searchSuggestion;
                    adapter.clearQuestions();
                    presenter.loadGroupQuestions(false, searchSuggestion, groupId, true);
                    adapter.setSearchType("TEXT_SEARCH_TYPE");
                    presenter.groupPageIndex = 0;
                    presenter.isLoadingGroupQuestions = true;
                    break;
                // Advanced searches start in setupRecyclerView from
                // QUE_AND_ANS_ADVANCE_SEARCH_ARGS, so nothing is done here.
                case "ADVANCE_SEARCH":
                    break;
                case "MY_QUESTIONS":
                    // Reads loginUser without a null check, so this case needs a saved login; the
                    // params map is reused for every later page and refresh.
                    myQuestionsParams.put("personId", loginUser.getUserId());
                    presenter.loadFilteredQuestions(myQuestionsParams, false, true);
                    break;
                case "SORT_BY":
                    // SORT_BY_TYPE defaults to 0; codes 0 to 4 map to the sort search types in
                    // showSortedQuestions.
                    int sortType = arguments.getInt("SORT_BY_TYPE");
                    presenter.loadSortedQuestions(false, sortType, true);
            }
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant of the first permission for request 22 opens the attachment chooser; a
        // denial, or an empty result from a cancelled request, does nothing.
        if(requestCode == 22){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                presenter.showAttachmentChooser(null, getActivity(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing when the bar is already in the requested state; otherwise it slides it down by
     * three times its height or back to 0 over 700 ms, e.g. a 56 px bar moves to 168 px.
     */
    private void animateBottomNav(boolean hide) {
        if ((bottomNavHidden && hide) || (!bottomNavHidden && !hide)) {
            return;
        }
        bottomNavHidden = hide;
        int moveY = hide ? (3 * bottomNavigationView.getHeight()) : 0;
        bottomNavigationView.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Same pattern with fifteen times the button height, e.g. a 56 px button moves to 840 px, far
     * enough to leave the screen.
     */
    private void animateAskQuestion(boolean hide) {
        if ((askQuestionHidden && hide) || (!askQuestionHidden && !hide)) {
            return;
        }
        askQuestionHidden = hide;
        int moveY = hide ? (15 * askQuestion.getHeight()) : 0;
        askQuestion.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Same pattern with twenty times the height, e.g. 56 px becomes 1120 px.
     */
    private void animateAdvanceSearch(boolean hide) {
        if ((advanceSearchHidden && hide) || (!advanceSearchHidden && !hide)) {
            return;
        }
        advanceSearchHidden = hide;
        int moveY = hide ? (20* fabAdvanceSearch.getHeight()) : 0;
        fabAdvanceSearch.animate().translationY(moveY).setDuration(700).start();
    }

    /**
     * Without an activity the previous drawer and navigation references are kept, which are null
     * on first use.
     */
    private void findNavigationViews(){
        if(getActivity() != null) {
            drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            navigationView = getActivity().findViewById(R.id.nav_view);
        }
    }

    /**
     * Builds the adapter over the shared questions list and chooses the first load from the
     * arguments, then installs the scroll listener that hides the bars and pages.
     */
    private void setupRecyclerView(){
        noInternetLayout.setVisibility(View.GONE);

        if(loginUser != null)
            personId = loginUser.getUserId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        qnaRecyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAdapter(questions, personId);
        adapter.setListener(this);
        qnaRecyclerView.setAdapter(adapter);

        // Cases traced: no arguments or IS_FROM_HOME gives loadQuestions; advanced args or the
        // order flag goes to applyAdvanceSearchArgs; otherwise a present USER_ID gives
        // loadQuestions; anything else starts no load here.
        if(arguments != null && !arguments.getBoolean("IS_FROM_HOME", false)){
            String questionAdvanceSearchArgs = arguments.getString("QUE_AND_ANS_ADVANCE_SEARCH_ARGS", null);

            // When only IS_COME_FROM_ORDER_BY_QUESTION is set, null is passed, but
            // applyAdvanceSearchArgs then takes its order branch, which never reads the string.
            if(questionAdvanceSearchArgs != null || arguments.getBoolean("IS_COME_FROM_ORDER_BY_QUESTION")){
                applyAdvanceSearchArgs(questionAdvanceSearchArgs);
            }

            else if(arguments.getString("USER_ID") != null)
                presenter.loadQuestions(false);
        }

        else
            presenter.loadQuestions(false);

        // Scrolling down hides the bars and pages near the end, and scrolling up shows the bars
        // again.
        qnaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);

                // Positive dy means the content moves up as the user scrolls down. While the
                // presenter's paging state view is shown, the bars are left as they are.
                if (dy > 0) {
                    if(presenter.getPagingState() != null){
                        if(! presenter.getPagingState().isShown()){
                            animateBottomNav(true);
                            animateAdvanceSearch(true);
                            animateAskQuestion(true);
                        }
                    }

                    else {
                        animateBottomNav(true);
                        animateAdvanceSearch(true);
                        animateAskQuestion(true);
                    }

                    // Last visible position is first visible plus child count. E.g. first 12, 8
                    // children, 25 items: 20 >= 25 - 5, so the next page is requested; this
                    // repeats on every downward scroll event inside that five-item window.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = firstVisibleItemPosition + visibleItemCount;

                    // near the end of the list: load the next page for the current search type
                    if (lastVisibleItem >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);

                        // Each adapter search type maps to the presenter call that produced it,
                        // with sort codes 0 to 4 matching showSortedQuestions; reloadQuestions
                        // makes the same calls with true as the first argument.
                        switch (adapter.getSearchType()){
                            case "NORMAL_ORDERING":
                                presenter.loadSortedQuestions(false, 0, false);
                                break;
                            case "MOST_USEFUL_QUESTION":
                                presenter.loadSortedQuestions(false, 1, false);
                                break;
                            case "MOST_RESPONSIVE_QUESTION":
                                presenter.loadSortedQuestions(false, 2, false);
                                break;
                            case "NO_ANSWERS":
                                presenter.loadSortedQuestions(false, 3, false);
                                break;

                            case "MY_ANSWERS_COMMENTS_ONLY":
                                presenter.loadSortedQuestions(false, 4, false);
                                break;
                            case "ADVANCE_SEARCH_TYPE":
                                presenter.loadSearchQuestions(advanceSearchParams, false, false);
                                break;
                            case "TEXT_SEARCH_TYPE":
                                presenter.loadGroupQuestions(false, searchSuggestion, groupId, false);
                                break;
                            case "NORMAL_SEARCH":
                                presenter.loadQuestions(false);
                                break;
                            case "MY_QUESTIONS":
                                presenter.loadFilteredQuestions(myQuestionsParams, false, false);
                        }
                    }
                }

                else if (dy < 0) {
                    if(presenter.getPagingState() != null){
                        if(! presenter.getPagingState().isShown()){
                            animateBottomNav(false);
                            animateAdvanceSearch(false);
                            animateAskQuestion(false);
                        }
                    }

                    else {
                        animateBottomNav(false);
                        animateAdvanceSearch(false);
                        animateAskQuestion(false);
                    }
                }
            }
        });
    }

    /**
     * The spinner is drawn between 0 and 160 px from the top, and a pull reruns the current query
     * through reloadQuestions.
     */
    private void setupRefreshLayout(){
        qnaRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        qnaRefreshLayout.setProgressViewOffset(false, 0, 160);
        qnaRefreshLayout.setOnRefreshListener(this::reloadQuestions);
    }

    /**
     * Set when the question editor opens from this list (AppActionHelper.openQuestionEditor): the next
     * refresh skips the row reload, as restoring state does.
     */
    public boolean fromEdit;

    /**
     * Another screen (a profile's list) opens over this one: the next refresh skips the row reload.
     */
    public void setNavigatingAway(boolean navigatingAway) {
        // Shares restoringState with setRestoringState, so either setter gives the same skip.
        restoringState = navigatingAway;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public void setRestoringState(boolean stat){
        restoringState = stat;
    }

    public void setFilterActive(boolean stat){
        filterActive = stat;
    }

    /**
     * Replaces the row at index in the adapter, so the index must still match the adapter's list.
     */
    public void updateQuestionItem(Question question, int index){
        adapter.updateQuestion(question, index);
    }

    public SwipeRefreshLayout getRefreshLayout(){
        return qnaRefreshLayout;
    }

    public boolean isBottomNavHidden() {
        return bottomNavHidden;
    }

    /**
     * Restarts the current kind of query from its first page, chosen by the adapter's search type;
     * a type not listed here starts no load.
     */
    public void reloadQuestions(){
        noInternetLayout.setVisibility(View.GONE);

        switch (adapter.getSearchType()){
            case "ADVANCE_SEARCH_TYPE":
                presenter.loadSearchQuestions(advanceSearchParams, true, false);
                break;
            case "NORMAL_SEARCH":
                presenter.loadQuestions(true);
                break;
            case "TEXT_SEARCH_TYPE":
                presenter.loadGroupQuestions(true, searchSuggestion, groupId, false);
                break;
            case "NORMAL_ORDERING":
                presenter.loadSortedQuestions(true, 0, false);
                break;
            case "MOST_USEFUL_QUESTION":
                presenter.loadSortedQuestions(true, 1, false);
                break;
            case "MOST_RESPONSIVE_QUESTION":
                presenter.loadSortedQuestions(true, 2, false);
                break;
            case "NO_ANSWERS":
                presenter.loadSortedQuestions(true, 3, false);
                break;
            case "MY_ANSWERS_COMMENTS_ONLY":
                presenter.loadSortedQuestions(true, 4, false);
                break;
            case "MY_QUESTIONS":
                presenter.loadFilteredQuestions(myQuestionsParams, true, false);
                break;
        }
    }

    /**
     * Called when this screen comes back into view. It either refreshes the last opened row or
     * consumes the skip flags, and then applies the home styling again.
     */
    public void refreshContent(){
        if(getActivity() != null) {
            // On the first call only returningFromSearch and advanceSearchPending are cleared
            // here; any other skip flag that is set survives until the next call.
            if (pendingRefresh) {
                if (!isVoting && !filterActive && !restoringState && !returningFromSearch && !fromEdit) {
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.question_and_answer));

                    // QUESTION_REMOVED is a stored one-shot flag: when it is set the clicked row
                    // is dropped and the flag is written back false, otherwise that row's question
                    // is loaded again by id and position.
                    if (AppPreferences.getInstance().getBoolean("QUESTION_REMOVED", false)) {
                        removeQuestion(clickedPosition);

                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("QUESTION_REMOVED", false);
                        preferences.apply();
                    }


                    else
                        presenter.loadAnswers(selectedQuestionId, clickedPosition);
                }

                // Coming back from a search or an advanced search restores the title, and both
                // flags are cleared so they do not apply to a later call.
                if(returningFromSearch || advanceSearchPending) {
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.question_and_answer));
                    returningFromSearch = false;
                    advanceSearchPending = false;
                }

                // From now on every call goes to the else branch below.
                pendingRefresh = false;
            }

            else {
                // After the first refresh, one skipped call clears all the skip flags, so the
                // following call refreshes the row again.
                if (!isVoting && !filterActive && !restoringState && !returningFromSearch && !fromEdit) {
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.question_and_answer));

                    // Same removal-or-reload step as in the first branch.
                    if (AppPreferences.getInstance().getBoolean("QUESTION_REMOVED", false)) {
                        removeQuestion(clickedPosition);

                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putBoolean("QUESTION_REMOVED", false);
                        preferences.apply();
                    }

                    else
                        presenter.loadAnswers(selectedQuestionId, clickedPosition);
                }

                else {
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.question_and_answer));

                    // All five skip flags are cleared together, so one skipped return is followed
                    // by a normal refresh.
                    isVoting = false;
                    filterActive = false;
                    restoringState = false;
                    returningFromSearch = false;
                    fromEdit = false;
                }
            }

            // The home styling is applied again on every refresh, because other screens may have
            // changed the toolbar title, the tab layout and the filter icon.
            if(arguments != null && arguments.getBoolean("IS_FROM_HOME", false)){
                // Re-applies the home styling from onCreateView, and also shows the tab layout and
                // marks the QNA tab as selected.
                qnaMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
                bottomNavigationView.setVisibility(View.GONE);
                askQuestion.setVisibility(View.VISIBLE);
                fabAdvanceSearch.setVisibility(View.GONE);
                bottomNavHidden = true;
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
                ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setSelectedTag("QNA");

                presenter.onFragmentRefresh(new HomeFragment());
            }
        }
    }

    @Override
    public void onResume() {
        if(getActivity() != null) {
            DrawerLayout drawer = ((MainActivity) getActivity()).findViewById(R.id.drawer_layout);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(getActivity() != null) {
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When this page becomes visible as a tab, the QNA tab is marked as selected and the tab
        // layout is shown.
        if(isVisibleToUser && getActivity() != null) {
            ((MainActivity) getActivity()).setSelectedTag("QNA");
            ((MainActivity) getActivity()).getTabLayout().setVisibility((View.VISIBLE));
        }
    }

    public AVLoadingIndicatorView getProgressBar()  {
        return qnaProgressBar;
    }

    @Override
    public void onAttachmentClick(Question item) {
        // The presenter receives the progress bar and disable view so it can show loading and
        // block the screen while attachments load.
        presenter.loadQuestionAttachments(getActivity(), this, item, qnaProgressBar, disableView);
    }

    @Override
    public void onUsefulLongClick(Question item, int index) {
        // Makes the next refreshContent call skip the row reload on return from the vote screen.
        isVoting = true;
        searchView.closeSearch();
        Bundle args = new Bundle();
        args.putString("itemId", item.getQuestionId());
        args.putInt("ITEM_TYPE", 0);
        args.putInt("VOTE_TYPE", 0);
        // The vote screen gets the question id and its useful count; both type codes are 0 here.
        args.putLong("USEFUL_COUNT", item.getUsefulCount());
        args.putLong("EMPHASIS_COUNT", -1);
        Fragment voteFragment = new VoteFragment();
        voteFragment.setArguments(args);

        if(getActivity() != null) {
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
            // add rather than replace keeps this fragment and its list alive under the vote
            // screen; the "QNA" back-stack entry lets back return here.
            transaction.add(R.id.main_content, voteFragment, "VOTE");
            transaction.addToBackStack("QNA");
            transaction.commit();
        }
    }

    @Override
    public void onUsefulClick(Question question, int index) {
        // The presenter checks login before toggling, and uses the index to update that row.
        presenter.checkLoginThenToggleQuestionUseful(getActivity(), this, question, index, qnaProgressBar, disableView);
    }

    @Override
    public void onMoreClick(Question question, View itemView, int index, boolean fromUser) {
        QuestionMenuChoicesBottomSheetFragment questionMenuChoicesBottomSheetFragment = new QuestionMenuChoicesBottomSheetFragment();
        questionMenuChoicesBottomSheetFragment.setQuestionFragment(this);

        // Logged in with a token that expires later than now opens the menu as a member; an
        // expired token shows the login dialog and no menu; no saved login opens the menu with the
        // last flag true. E.g. an expiry one hour ahead opens the menu.
        if(loginUser != null){
            if(loginDate.getTime() > Calendar.getInstance().getTime().getTime()){
                questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, null, null, index, fromUser, false);

            }else{
                presenter.showLoginDialog(getContext());
                return;
            }
        }

        else{
            questionMenuChoicesBottomSheetFragment.setQuestionArgs(question, null, null, index, fromUser, true);
        }
        if(getActivity() != null)
            questionMenuChoicesBottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                    questionMenuChoicesBottomSheetFragment.getTag());
    }

    /**
     * Starts a sorted list when coming from an order-by choice, otherwise parses the advanced
     * filter JSON and starts a fresh search.
     */
    public void applyAdvanceSearchArgs(String advanceSearchArgs){
        noInternetLayout.setVisibility(View.GONE);

        if(arguments.getBoolean("IS_COME_FROM_ORDER_BY_QUESTION")){
            searchView.closeSearch();
            presenter.loadSortedQuestions(false, arguments.getInt("ORDER_TYPE"), true);
        }

        else {
            advanceSearchPending = true;

            // Only the listed keys are sent. Later pages and pull-to-refresh use
            // advanceSearchParams (see onScrolled and reloadQuestions), which is set to these
            // converted params below.
            Map<String, Object> params = new HashMap<>();

            // Every double quote is removed, so the map is read through Gson's lenient parsing;
            // numbers in an Object map come back as Double, which is why accountTypeId is cast and
            // turned into an int, e.g. 2.0 becomes 2.
            advanceSearchArgs = advanceSearchArgs.replaceAll("\"", "");

            advanceSearchParams = gson.fromJson(advanceSearchArgs, new TypeToken<Map<String, Object>>() {
            }.getType());

            // When parsing yields null, no search starts and advanceSearchParams stays null.
            if (advanceSearchParams != null) {
                if (advanceSearchParams.containsKey("categoryId"))
                    params.put("categoryId", advanceSearchParams.get("categoryId"));

                if (advanceSearchParams.containsKey("subCategoryId"))
                    params.put("subCategoryId", advanceSearchParams.get("subCategoryId"));

                if (advanceSearchParams.containsKey("accountTypeId"))
                    params.put("accountTypeId", ((Double) advanceSearchParams.get("accountTypeId")).intValue());

                if (advanceSearchParams.containsKey("tagsId"))
                    params.put("tagsId", advanceSearchParams.get("tagsId"));

                if (advanceSearchParams.containsKey("groupId"))
                    params.put("groupId", advanceSearchParams.get("groupId"));

                // The list is cleared and tagged ADVANCE_SEARCH_TYPE before the load, so the
                // results and later pages use the reduced params map.
                adapter.clearQuestions();
                adapter.setSearchType("ADVANCE_SEARCH_TYPE");

                advanceSearchParams = params;
                presenter.loadSearchQuestions(params, false, true);

            }
        }
    }

    @Override
    public void onCardClick(Question question, int index) {
        // Position and id are stored before the answer screen opens, so refreshContent can later
        // target this row.
        searchView.closeSearch();
        clickedPosition = index;
        selectedQuestionId = question.getQuestionId();

        Fragment answerFragment = new AnswerFragment();
        Bundle args = new Bundle();
        args.putString("QuestionId", question.getQuestionId());
        answerFragment.setArguments(args);

        if(getActivity() != null) {
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            // Fade animators are used for entering, exiting and the back-stack pop; the answer
            // screen is added over this list, as with the vote screen.
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.add(R.id.main_content, answerFragment, "ANSWER");
            transaction.addToBackStack("QNA");
            transaction.commit();
        }
    }

    @Override
    public void onAnswerClick(Question question, int index) {
        // Does the same as onCardClick, so both the card and the answer control open the same
        // answer screen.
        searchView.closeSearch();
        clickedPosition = index;
        selectedQuestionId = question.getQuestionId();

        Fragment answerFragment = new AnswerFragment();
        Bundle args = new Bundle();
        args.putString("QuestionId", question.getQuestionId());
        answerFragment.setArguments(args);

        if(getActivity() != null) {
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.add(R.id.main_content, answerFragment, "ANSWER");
            transaction.addToBackStack("QNA");
            transaction.commit();
        }
    }

    @Override
    public void onUserClick(Question question, int index) {
        presenter.openQuestion(question);
    }

    public CoordinatorLayout getMainContent() {
        return qnaMainContent;
    }

    @Override
    public void onShareClick(Question question, int index) {
        // The shared text is QUESTION_URL followed by the question id.
        AppUtils.shareText(AppConstants.QUESTION_URL + question.getQuestionId(), getActivity());
    }

    /**
     * Presenter callback: each show* method tags the added questions with the search type that the
     * scroll listener and reloadQuestions read.
     */
    public void showNormalSearchResults(List<Question> questions, boolean isClear){
        if(isClear)
            adapter.clearQuestions();

        adapter.addQuestions(questions, "NORMAL_SEARCH");
    }

    /**
     * A first-page load that shows progress also clears the list, so a new search replaces the old
     * rows instead of appending.
     */
    public void showAdvanceSearchResults(List<Question> questions, boolean isClear, boolean isShowingProgress){
        if(isClear || isShowingProgress)
            adapter.clearQuestions();

        adapter.addQuestions(questions, "ADVANCE_SEARCH_TYPE");
    }

    public void showSortedQuestions(List<Question> questions, boolean isClear, boolean isShowingProgress, int sortType){
        if(isClear || isShowingProgress)
            adapter.clearQuestions();

        // Codes 0 to 4 match the sort cases in onScrolled and reloadQuestions; any other code adds
        // nothing, although the list may already have been cleared.
        switch (sortType){
            case 0:
                adapter.addQuestions(questions, "NORMAL_ORDERING");
                break;
            case 1:
                adapter.addQuestions(questions, "MOST_USEFUL_QUESTION");
                break;
            case 2:
                adapter.addQuestions(questions, "MOST_RESPONSIVE_QUESTION");
                break;
            case 3:
                adapter.addQuestions(questions, "NO_ANSWERS");
                break;
            case 4:
                adapter.addQuestions(questions, "MY_ANSWERS_COMMENTS_ONLY");
                break;
        }
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public QuestionAndAnswerRootPresenter getPresenter() {
        return presenter;
    }

    public void showTextSearchResults(List<Question> questions, boolean isClear){
        if(isClear)
            adapter.clearQuestions();
        adapter.addQuestions(questions, "TEXT_SEARCH_TYPE");
    }

    public void showMyQuestions(List<Question> questions, boolean isClear, boolean isShowingProgress){
        if(isClear || isShowingProgress)
            adapter.clearQuestions();

        adapter.addQuestions(questions, "MY_QUESTIONS");
    }

    /**
     * The index must match the adapter's current list; refreshContent passes clickedPosition.
     */
    public void removeQuestion(int index){
        adapter.removeQuestion(index);
    }

    /**
     * Codes: 0 opens the editor, 1 removes the question at index, 2 opens a suggestion dialog, 3
     * opens a report dialog; the first two close the search view first, and any other code does
     * nothing.
     */
    public void onMenuOptionSelected(int type, Question question, int index){
        switch (type){
            case 0:
                searchView.closeSearch();
                presenter.openQuestionEditor(getActivity(), this, question);
                break;

            case 1:
                searchView.closeSearch();
                presenter.removeQuestionItem(getActivity(), this, question, index, qnaProgressBar);
                break;
            case 2:
                presenter.showReportDialog(getActivity(), this, question, "SUGGEST");
                break;

            case 3:
                presenter.showReportDialog(getActivity(), this, question, "REPORT");
                break;
        }
    }

    public View getDisableView() {
        return disableView;
    }

    public MaterialSearchView getSearchView(){
        return searchView;
    }
}
