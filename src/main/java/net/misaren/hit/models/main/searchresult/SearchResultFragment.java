/*
 * Shows a paged list of search results in one of three modes: a main list, a keyword search driven
 * by the activity's MaterialSearchView, or a filter search built from the fragment arguments. All
 * loading goes through SearchResultPresenter, which calls back into the show*Results methods and
 * the view getters. onCreateView binds the views and reads the stored login. It then wires the
 * search view, the recycler view (whose setup calls loadSearchArguments for the first load) and
 * the swipe refresh. The adapter's search type string is the shared state that refresh and scroll
 * paging both read to pick a presenter loader. Row actions (open, favourite, call, copy, share)
 * arrive through SearchResultListener.
 */
package net.misaren.hit.models.main.searchresult;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.SearchResultBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.Contact;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class SearchResultFragment extends Fragment implements SearchResultAdapter.SearchResultListener{

    /**
     * Views below are injected by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.search_result_main_container)
    CoordinatorLayout searchResultMainContainer;
    @BindView(R.id.search_result_recycler_view)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.search_result_refresh_layout)
    SwipeRefreshLayout searchResultRefreshLayout;
    @BindView(R.id.search_result_progress_bar)
    AVLoadingIndicatorView searchResultProgressBar;
    @BindView(R.id.advance_search_result_fab)
    FloatingActionButton advanceSearchResultFab;
    @BindView(R.id.disable_view_search_result)
    View disableViewSearchResult;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    View rootView;
    SearchResultBinding binding;
    SearchResultAdapter adapter;
    SearchResultPresenter presenter;
    /**
     * The same list instance is handed to the adapter in setupRecyclerView.
     */
    List<SearchResult> searchResults;
    /**
     * Supplies at most five suggestion contacts per typed query in setupSearchView.
     */
    SearchLoader searchRepository;
    /**
     * Filter parameters taken from the arguments. They stay null for text search and when no
     * arguments are passed, and are reused by refresh and scroll paging in filter mode.
     */
    private Map<String, Object> advanceSearchArgs;

    Gson gson;
    /**
     * Filled in onCreateView from AppPreferences. loginResponse is null when nothing is stored
     * under LOGIN_RESPONSE, and onFavoriteClick then asks the user to register or log in.
     */
    String loginResponseJson;
    LoginUser loginResponse;

    DrawerLayout drawerLayout;
    Drawable backIcon;
    /**
     * True until the first onFragmentShown, so that method rebuilds the search view only on later
     * shows.
     */
    boolean firstShow;
    private MaterialSearchView searchView;
    private SuggestionAdapter suggestionAdapter;
    /**
     * The last submitted or picked keyword. It starts empty, so onFragmentShown reopens the search
     * view only after a keyword was used.
     */
    private String searchQuery = "";
    Menu menu;
    /**
     * Records whether the fab is currently translated away, so setFabShown animates only on a
     * change of state.
     */
    boolean fabHidden = false;
    /**
     * Read by onPrepareOptionsMenu to decide whether the search menu item is visible. It is set
     * true for text search and when no arguments were passed.
     */
    boolean showSearchItem = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Locking the menu
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items left by other screens before inflating, so menu items are not duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.action_search);
        // Hands the search item to the activity's search view so it can open from the toolbar. The
        // item starts hidden and onPrepareOptionsMenu decides its visibility later.
        if(((MainActivity)getActivity()).getSearchView() != null)
        ((MainActivity)getActivity()).getSearchView().setMenuItem(item);
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, rootView);
        // Data binding on the same root view exposes the presenter to the layout.
        binding = SearchResultBinding.bind(rootView);
        presenter = new SearchResultPresenter(this);
        binding.setSearchResult(presenter);
        searchResults = new ArrayList<>();
        searchRepository = new SearchLoader();
        // setupSearchView uses searchView without a null check, so the activity must supply one.
        if (getActivity() != null)
        searchView = ((MainActivity)getActivity()).getSearchView();

        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
        ((MainActivity)getActivity()).setSearchViewOpen(true);

        firstShow = true;
        // Order matters: setupRecyclerView creates the adapter and calls loadSearchArguments,
        // which needs gson, searchView and presenter to exist already.
        setupSearchView();
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Attaches this fragment to the presenter again each time the screen resumes.
        if (getActivity() != null)
        presenter.attachView(this);
        super.onPrepareOptionsMenu(menu);
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the list above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            if (showSearchItem){
                item.setVisible(true);
            }else{
                item.setVisible(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * To refresh search result.
     */
    public void refreshSearch() {
        noInternetLayout.setVisibility(View.GONE);
        // Picks the loader from the adapter's search type, always with isRefresh true. A keyword
        // refresh reuses searchQuery, and any type other than the two named strings falls through
        // to filter loading.
        if (adapter.getSearchType().equals("NORMAL_SEARCH")) {
            presenter.loadMainResults(true);
        } else if (adapter.getSearchType().equals("TEXT_SEARCH_TYPE")) {
            presenter.loadKeywordResults(true, searchQuery, false);
        } else {
            presenter.loadFilterResults(advanceSearchArgs,true, false);
        }
    }

    /**
     * Setting up searchview
     */
    private void setupSearchView() {
        String languageCode = AppPreferences.getInstance()
                .getString("APP_LANG", "en");

        if (getActivity() != null) {
            // Any language code other than "en" gets the right-pointing back arrow.
            if (languageCode.equals("en")) {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
            } else {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
            }
        }
        searchView.setBackIcon(backIcon);
        searchView.setHint(getActivity().getString(R.string.search));
        // This method runs again from onFragmentShown, which replaces the suggestion adapter and
        // both listeners each time.
        suggestionAdapter = new SuggestionAdapter(getActivity(), null, null, true);
        searchView.setAdapter(suggestionAdapter);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Empty text returns false and loads nothing. Non-empty text asks the loader for
                // up to 5 contacts, and the lambda runs when that list arrives.
                if (!query.equals("")) {
                    searchRepository.loadContacts(query, 5, list -> {
                        if (list != null) {
                            // Suggestions are applied only when searchView.isSearchOpen() returns true.
                            if (searchView.isSearchOpen()) {
                                // Copies each contact body into an array for filterSuggestions;
                                // for example, three contacts give a three-element array.
                                String[] spinnerArray = new String[list.size()];

                                for (int i = 0; i < list.size(); i++) {
                                    spinnerArray[i] = list.get(i).getBody();
                                }
                                suggestionAdapter.filterSuggestions(query, spinnerArray);
                                // The click listener is set again on every suggestion result.
                                // Picking a suggestion behaves like a submit: the text is stored,
                                // the list cleared and keyword results requested.
                                searchView.setOnItemClickListener((parent, view, position, id) -> {
                                    searchView.dismissSuggestions();
                                    searchQuery = parent.getItemAtPosition(position).toString();
                                    suggestionAdapter.filtering = true;
                                    searchView.setQuery(searchQuery, false);
                                    adapter.clearItems();
                                    presenter.loadKeywordResults(true, searchQuery, true);
                                    // After this type switch, refresh and scroll paging use
                                    // keyword loading.
                                    adapter.setSearchType("TEXT_SEARCH_TYPE");
                                    // The presenter's keyword page counter is reset and keyword
                                    // paging enabled again, so scroll loads continue from the new
                                    // keyword.
                                    presenter.keywordPage = 0;
                                    presenter.canLoadKeyword = true;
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
                // The query is stored so refresh, paging and onFragmentShown can reuse it.
                searchQuery = query;
                searchView.dismissSuggestions();
                adapter.clearItems();
                presenter.loadKeywordResults(true, query, true);
                adapter.setSearchType("TEXT_SEARCH_TYPE");
                presenter.keywordPage = 0;
                presenter.canLoadKeyword = true;
                return true;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    /**
     * Setting up recycler view.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        searchResultRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the searchResults list created in onCreateView.
        adapter = new SearchResultAdapter(searchResults);
        adapter.setListener(this);
        searchResultRecyclerView.setAdapter(adapter);
        // Starts the first load. It must follow adapter creation because loadSearchArguments
        // clears the adapter and sets its type.
        loadSearchArguments();
        searchResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll moves the fab away and may request the next page.
                if (dy > 0) {
                    // Scrolling down
                    setFabShown(true);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page when close to the end of the list
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        if (adapter.getSearchType().equals("NORMAL_SEARCH")) {
                            presenter.loadMainResults(false);
                        } else if (adapter.getSearchType().equals("TEXT_SEARCH_TYPE")) {
                            presenter.loadKeywordResults(false, searchQuery, false);
                        } else {
                            presenter.loadFilterResults(advanceSearchArgs, false, false);
                        }
                    }

                } else if (dy < 0 && !searchResultRefreshLayout.isRefreshing()) {
                    // Scrolling up
                    setFabShown(false);
                }
            }
        });
    }

    /**
     * Setting up refresh layout.
     */
    private void setupRefreshLayout() {
        searchResultRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh indicator travels from offset 0 to 160 pixels down.
        searchResultRefreshLayout.setProgressViewOffset(false, 0, 160);
        // A swipe calls refreshSearch, which reloads the current mode with isRefresh true.
        searchResultRefreshLayout.setOnRefreshListener(this::refreshSearch);
    }

    /**
     * Moves the fab off screen when {@code shown} is true and back into place when it is false.
     * @param shown whether to move the fab off screen
     */
    private void setFabShown(boolean shown) {
        // Returns early when the fab is already in the requested state, so repeated scroll events
        // do not restart the animation.
        if ((fabHidden && shown) || (!fabHidden && !shown)) return;

        fabHidden = shown;
        // Ten times the fab height moves it far past the screen edge; for example, a 56-pixel fab
        // moves 560 pixels. A false argument returns it to 0 over the same 700 ms.
        int px = shown ? advanceSearchResultFab.getHeight() * 10 : 0;
        advanceSearchResultFab.animate().translationY(px).setDuration(700)
                .start();
    }

    @Override
    public void onItemClick(SearchResult searchResult, int adapterPosition) {
        // Closes the search view before the presenter opens the profile.
        searchView.closeSearch();
        presenter.openMemberProfile(searchResult, adapterPosition);
    }

    @Override
    public void onFavoriteClick(SearchResult searchResult, int position) {
        // There are three outcomes. With no stored login, the register or login dialog appears.
        // When the token expiry is not after now, the login dialog appears. Otherwise the
        // favourite is toggled, with confirmation asked only when removing it.
        if (loginResponse != null) {
            Calendar cal = Calendar.getInstance();
            long tokenExpireTime = loginResponse.getTokenExpiresDate().getTime();
            long currentTime = cal.getTime().getTime();

            // Compares epoch milliseconds, and an expiry equal to the current time counts as
            // expired.
            if (tokenExpireTime > currentTime) {
                if (!searchResult.isFavorite()) {
                    presenter.toggleFavorite(searchResult, position);
                } else {
                    // Ask for confirmation before removing the favourite
                    if (getActivity() != null) {
                        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.custom_alert_favourite_dialog);

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        if (dialog.getWindow() != null) {
                            lp.copyFrom(dialog.getWindow().getAttributes());
                        }
                        // Forces wrap-content size on a copy of the window attributes, which is
                        // applied only after show().
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        Button okButton = dialog.findViewById(R.id.bt_ok);
                        Button cancelButton = dialog.findViewById(R.id.bt_cancel);
                        CircleImageView userImage = dialog.findViewById(R.id.user_image_favourite);
                        TextView errorMessage = dialog.findViewById(R.id.content_text);
                        TextView contractorName = dialog.findViewById(R.id.fav_username_text_view);

                        dialog.show();
                        dialog.getWindow().setAttributes(lp);

                        if(searchResult.getPhotoUrl() != null) {
                            RequestManager requestManager = Glide.with(getActivity());
                            requestManager.applyDefaultRequestOptions(
                                    new com.bumptech.glide.request.RequestOptions()
                                            .error(R.mipmap.user_photo_white)
                                            .placeholder(R.mipmap.user_photo_white).circleCrop());
                            // substring(1) drops the first character of the photo path before
                            // appending it to the base address. A null path leaves the image view
                            // as the layout defines it.
                            requestManager.load("http://photos.example/" + searchResult.getPhotoUrl()
                                    .substring(1)).into(userImage);
                        }
                        contractorName.setText(Html.fromHtml("<b>" +searchResult.getBusinessName() + "</b>" ));
                        // The message places the bolded business name between the two string
                        // resources, separated by spaces.
                        errorMessage.setText(TextUtils.concat(getString(R.string.are_you_sure_to_remove),
                                " ",
                                Html.fromHtml("<b>" +searchResult.getBusinessName() + "</b>" ),
                                " ",
                                getString(R.string.from_your_fav_list)));
                        // Only OK performs the toggle. Cancel, back, or a touch outside the dialog
                        // (it is cancelable) just dismisses it.
                        okButton.setOnClickListener(v -> {
                            presenter.toggleFavorite(searchResult, position);
                            dialog.dismiss();
                        });

                        cancelButton.setOnClickListener(v -> dialog.dismiss());
                    }
                }

            } else {
                presenter.showLoginDialog(getActivity());
            }
        } else {
            presenter.showRegisterLoginDialog(getActivity(), null);
        }
    }

    @Override
    public void onPhoneClick(SearchResult searchResult) {
        presenter.callUser(searchResult);
    }

    @Override
    public void onCopyClick(SearchResult searchResult) {
        if (getActivity() != null) {
            ClipboardManager  clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is PROFILE_SHARE_URL followed by the result id, for example id 42 gives
            // PROFILE_SHARE_URL + "42".
            ClipData clip = ClipData.newPlainText(getActivity().getString(R.string.action_bar_title), AppConstants.PROFILE_SHARE_URL + searchResult.getId());
            clipboard.setPrimaryClip(clip);
            // Confirms the copy with a snackbar in the main container.
            presenter.showSnackbar(searchResultMainContainer,
                    getString(R.string.copy_to_clipboard), false);
        }
    }

    @Override
    public void onShareClick(SearchResult searchResult) {
        if (getActivity() != null) {
            // Shares the same PROFILE_SHARE_URL + id link that onCopyClick copies.
            AppUtils.shareText(AppConstants.PROFILE_SHARE_URL + searchResult.getId(), getActivity());
        }

    }

    /**
     * To load arguments coming from the filter result or text search and pass it to api
     */
    public void loadSearchArguments() {
        // Arguments come in three shapes: a JSON filter map, a specifications id list, or a
        // text-search flag. With no arguments at all, the main list loads.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            showSearchItem = false;
            String advanceSearchArgsJson = arguments.getString("ADVANCE_SEARCH_ARGS", null);
            if (advanceSearchArgsJson != null) {
                // Gson reads JSON numbers in a Map<String, Object> as Double, so a value of 1
                // arrives as 1.0.
                advanceSearchArgs = gson.fromJson(advanceSearchArgsJson,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                // Keeps only the first character of the gender value and turns it into an Integer;
                // for example, 1.0 becomes "1.0", then "1", then 1. A first character that is not
                // a digit makes Integer.valueOf throw NumberFormatException.
                if(advanceSearchArgs.get(AppConstants.GENDER) != null){
                    advanceSearchArgs.put(AppConstants.GENDER,
                            Integer.valueOf(String.valueOf(advanceSearchArgs.get(AppConstants.GENDER))
                                    .substring(0, 1)));
                }
                // Applies the same first-character conversion to endorsementRating.
                if(advanceSearchArgs.get("endorsementRating") != null){
                    advanceSearchArgs.put("endorsementRating",
                            Integer.valueOf(String.valueOf(advanceSearchArgs.get("endorsementRating"))
                                    .substring(0, 1)));
                }
            } else {
                boolean isTextSearch = arguments.getBoolean("IS_TEXT_SEARCH", false);
                if (!isTextSearch) {
                    advanceSearchArgs = new HashMap<>();
                    // Without a JSON map and without text search, the filter holds only
                    // specificationsIds, which is null when that key is absent.
                    ArrayList<String> specificationsIds = arguments.getStringArrayList("specificationsIds");
                    advanceSearchArgs.put("specificationsIds", specificationsIds);
                }else {
                    // A text search loads nothing here. The search view opens to wait for a query,
                    // and advanceSearchArgs stays null, so the filter load below is skipped.
                    adapter.setSearchType("TEXT_SEARCH_TYPE");
                    showSearchItem = true;
                    searchView.showSearch();
                }
            }
            noInternetLayout.setVisibility(View.GONE);
            // Filter mode clears the list, sets the filter type and loads with isRefresh false and
            // the third flag true.
            if (advanceSearchArgs != null) {
                adapter.clearItems();
                adapter.setSearchType("ADVANCE_SEARCH_TYPE");
                presenter.loadFilterResults(advanceSearchArgs, false, true);
            }
        }else{
            // With no arguments, the main list loads and the search menu item is shown.
            showSearchItem = true;
            presenter.loadMainResults(false);
        }
    }

    /**
     * To load main list of contractors in search result.
     * @param result List of contractors
     * @param isRefresh true/false
     */
    public void showNormalSearchResults(List<SearchResult> result, boolean isRefresh) {
        // isRefresh true clears the list first; otherwise the new page is appended. The type
        // string passed to addItems is what refreshSearch and scroll paging compare against.
        if (isRefresh) {
            adapter.clearItems();
        }
        adapter.addItems(result, "NORMAL_SEARCH");
    }

    /**
     * To load list of contractors found by text search in search result.
     * @param result List of contractors searched using text search
     * @param isRefresh true/false
     */
    public void showTextSearchResults(List<SearchResult> result, boolean isRefresh) {
        if (isRefresh) {
            adapter.clearItems();
        }
        adapter.addItems(result, "TEXT_SEARCH_TYPE");
    }

    /**
     * To load advanced search list of contractors in search result.
     * @param result List of contractors
     * @param isRefresh true/false
     */
    public void showAdvanceSearchResults(List<SearchResult> result, boolean isRefresh) {
        if (isRefresh) {
            adapter.clearItems();
        }
        adapter.addItems(result, "ADVANCE_SEARCH_TYPE");
    }

    /**
     * To return search result adapter.
     * @return adapter of search result
     */
    public SearchResultAdapter getAdapter() {
        return adapter;
    }

    /**
     * This is called when the fragment is shown.
     */
    public void onFragmentShown() {
        // Attaches this fragment to the presenter again on every show.
        presenter.attachView(this);

        // The first show only sets the title, since onCreateView already set up the search view.
        // Later shows also rebuild the search view and restore the last keyword.
        if (firstShow) {
            firstShow = false;
            if (getActivity() != null)
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity()
                    .getString(R.string.search));
        } else {
            if (getActivity() != null)
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getActivity()
                    .getString(R.string.search));
            setupSearchView();
            if (!searchQuery.equals("")) {
                searchView.showSearch();
                // Passing false restores the text without submitting, so no new load starts.
                searchView.setQuery(searchQuery, false);
            }
        }
    }

    /**
     * Returns main container in which search result recycler view is shown.
     * @return mainContainer
     */
    public CoordinatorLayout getSearchResultMainContainer() {
        return searchResultMainContainer;
    }

    /**
     * To return search result swipe refresh layout
     * @return swipe refresh layout
     */
    public SwipeRefreshLayout getSearchResultRefreshLayout() {
        return searchResultRefreshLayout;
    }

    /**
     * To return progress bar of search result.
     * @return progressbar
     */
    public AVLoadingIndicatorView getSearchResultProgressBar() {
        return searchResultProgressBar;
    }

    /**
     * To return search result recycler view.
     * @return recycler view
     */
    public RecyclerView getSearchResultRecyclerView() {
        return searchResultRecyclerView;
    }

    /**
     * To return layout to disable the screen.
     * @return screen to disable
     */
    public View getDisableViewSearchResult() {
        return disableViewSearchResult;
    }

    /**
     * To return the layout containing no network layout when there is no internet.
     * @return no internet layout
     */
    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }
}
