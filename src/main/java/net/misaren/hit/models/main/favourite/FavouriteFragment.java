/*
 * Shows the user's favourites in a paged, pull-to-refresh list with a search box in the activity
 * toolbar, and turns row taps into copy, share, dial, remove and open-profile actions.
 * FavouritePresenter does the loading and calls back into updateFavourites and the view getters,
 * while the fragment owns the list, the adapter and the search state. Two modes share one list:
 * NORMAL_SEARCH pages through all favourites and TEXT_SEARCH_TYPE pages through matches for
 * lastQuery. The adapter's searchType records which mode scrolling and refreshing should continue.
 * onCreateView creates the presenter and adapter that the search, scroll and refresh handlers use.
 */
package net.misaren.hit.models.main.favourite;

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

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentFavouriteBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.Contact;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class FavouriteFragment extends Fragment implements FavouriteAdapter.FavouriteActionListener {
    /**
     * Query of the current text search. Empty means no search is active, and onShow checks this to
     * decide whether to reopen the search box.
     */
    String lastQuery = "";
    /**
     * Set just before closeSearch when a result is opened, so the next onSearchViewClosed skips
     * the reload; that callback then resets it.
     */
    boolean ignoreSearchClose = false;
    View rootView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.disable_view_favourite)
    View disableViewFavourite;
    SuggestionAdapter suggestionAdapter;
    FavouritePresenter presenter;
    @BindView(R.id.fav_main_content)
    ConstraintLayout favMainContent;
    /**
     * True only until the first onShow after the view is created; that first call skips the search
     * setup that onCreateView has already done.
     */
    boolean firstLoad;
    /**
     * Search box owned by MainActivity and shared with it; setupSearchView replaces its back icon,
     * adapter and listeners.
     */
    MaterialSearchView searchView;
    Drawable backIcon;
    @BindView(R.id.favourite_recycler_view)
    RecyclerView favouriteRecyclerView;
    @BindView(R.id.favourite_progress_bar)
    AVLoadingIndicatorView favouriteProgressBar;
    @BindView(R.id.favourite_refresh_layout)
    SwipeRefreshLayout favouriteRefreshLayout;
    /**
     * The list handed to the adapter, which changes it in place.
     */
    List<FavouriteUser> favourites;
    FavouriteAdapter adapter;
    SearchLoader searchRepository;
    DrawerLayout drawerLayout;
    FragmentFavouriteBinding binding;

    /**
     * Configures the activity's search box for this page. Any language other than "en" gets the
     * right-pointing back arrow.
     */
    private void setupSearchView() {
        String appLanguage = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (getActivity() != null) {
            if (appLanguage.equals("en")) {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_arrow);
            } else {
                backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_arrow);
            }
        }
        searchView.setBackIcon(backIcon);
        searchView.setHint(getActivity().getString(R.string.search));
        suggestionAdapter = new SuggestionAdapter(getActivity(), null, null, true);
        searchView.setAdapter(suggestionAdapter);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                lastQuery = query;
                searchView.dismissSuggestions();
                adapter.clearItems();
                presenter.searchFavourites(true, query, true);
                adapter.setSearchType("TEXT_SEARCH_TYPE");
                presenter.pageIndex = 0;
                presenter.canLoad = true;
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Empty text queries no suggestions and returns false, leaving the default
                // handling to the search view.
                if (!query.equals("")) {
                    // Fetch up to five suggestions for the typed text
                    searchRepository.loadFavourites(query, 5, (SearchLoader.ContactCallback) data -> {
                        if (data != null && searchView.isSearchOpen()) {
                            String[] suggestions = new String[data.size()];
                            for (int i = 0; i < data.size(); i++) {
                                suggestions[i] = data.get(i).getBody();
                            }
                            suggestionAdapter.filterSuggestions(query, suggestions);
                            searchView.setOnItemClickListener(new SearchResultClickListener(FavouriteFragment.this));
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // A normal close drops the text search and reloads the full list. A close started
                // by onItemClick skips the reload once.
                if (!ignoreSearchClose) {
                    presenter.loadFavourites(true);
                    lastQuery = "";
                } else {
                    ignoreSearchClose = false;
                }
            }

            @Override
            public void onSearchViewShown() {
            }
        });
    }

    /**
     * Scrolling down requests more rows once the last visible item is within five of the end.
     * Example: with 20 items, 6 visible and the first visible at 9, 6 + 9 = 15 >= 20 - 5, so a
     * page is requested. This check runs on every downward scroll event while the list is in that
     * range.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        favouriteRecyclerView.setLayoutManager(layoutManager);
        adapter = new FavouriteAdapter(favourites);
        adapter.setListener(this);
        favouriteRecyclerView.setAdapter(adapter);
        favouriteRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page when the end of the list is near
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - 5) {
                        // Hides the offline panel before asking for more data.
                        noInternetLayout.setVisibility(View.GONE);
                        // Continues whichever mode is active, using lastQuery for a text search.
                        if (adapter.getSearchType().equals("NORMAL_SEARCH")) {
                            presenter.loadFavourites(false);
                        } else if (adapter.getSearchType().equals("TEXT_SEARCH_TYPE")) {
                            presenter.searchFavourites(false, lastQuery, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the spinner color and moves the refresh spinner's end position 160 pixels down from the
     * top. A swipe runs onRefresh.
     */
    private void setupRefreshLayout() {
        favouriteRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        favouriteRefreshLayout.setProgressViewOffset(false, 0, 160);
        favouriteRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onPhoneClick(FavouriteUser user) {
        presenter.dialFavourite(user);
    }

    public void removeFavourite(FavouriteUser user) {
        adapter.removeItem(user);
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return favouriteRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Reloads the active mode with true as the first argument: all favourites, or the last query.
     * Swipes and the page becoming visible both land here.
     */
    public void onRefresh() {
        noInternetLayout.setVisibility(View.GONE);
        if (adapter.getSearchType().equals("NORMAL_SEARCH")) {
            presenter.loadFavourites(true);
        } else if (adapter.getSearchType().equals("TEXT_SEARCH_TYPE")) {
            presenter.searchFavourites(true, lastQuery, false);
        }
    }

    /**
     * Unlocks the drawer. The first call after view creation only clears firstLoad. Later calls
     * take back the shared search box, and if a text search was active they reopen it with the
     * last query without submitting it again.
     */
    public void onShow() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (firstLoad) {
            firstLoad = false;
        } else {
            setupSearchView();
            if (!lastQuery.equals("")) {
                searchView.showSearch();
                searchView.setQuery(lastQuery, false);
            }
        }
    }

    /**
     * The host must be MainActivity, or the cast throws. The drawer is looked up here so that
     * onPause and onResume can keep it unlocked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Replaces any existing items with the settings menu and hands its search item to the
     * activity's search view. That item is hidden when the page was opened with IS_FROM_HOME set.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_settings, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        }
        if (getArguments() != null) {
            if (getArguments().getBoolean("IS_FROM_HOME", false)) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            item.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * ButterKnife binds the annotated fields first, because the setup calls below use them. The
     * favourites list must exist before setupRecyclerView hands it to the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        ButterKnife.bind(this, rootView);
        binding = FragmentFavouriteBinding.inflate(rootView);
        presenter = new FavouritePresenter(this);
        binding.setFavourite(presenter);
        favourites = new ArrayList<>();
        searchRepository = new SearchLoader();
        new Gson();
        presenter.loadFavourites(false);
        if (getActivity() != null) {
            searchView = ((MainActivity) getActivity()).getSearchView();
        }
        if (getArguments() != null) {
            if (getArguments().getBoolean("IS_FROM_HOME", false)) {
                // When opened from home, the page uses a dark grey background and sets the toolbar
                // title.
                favMainContent.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_dark));
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
            }
        }
        // Marks the view as new, so the next onShow does not redo setupSearchView.
        firstLoad = true;
        setupSearchView();
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Lets the window resize for the soft keyboard while this page is resumed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the activity's extra action view each time this page becomes visible, and reloads
        // the list (once the view exists), since favourites may have been added on other pages.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            }
            if (adapter != null) {
                onRefresh();
            }
        }
    }

    /**
     * Copies the profile link, made from the base URL constant and the user's slug, as plain text
     * labeled with the app title, then confirms with a snackbar.
     */
    @Override
    public void onCopyClick(FavouriteUser user) {
        if (getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getActivity().getString(R.string.action_bar_title), AppConstants.PROFILE_BASE_URL + user.getSlug());
            clipboard.setPrimaryClip(clip);
            presenter.showSnackbar(favMainContent, getString(R.string.copy_to_clipboard), false);
        }
    }

    /**
     * Shares the same profile link as text, built the same way as for copy.
     */
    @Override
    public void onShareClick(FavouriteUser user) {
        if (getContext() != null) {
            AppUtils.shareText(AppConstants.PROFILE_BASE_URL + user.getSlug(), getContext());
        }
    }

    public AVLoadingIndicatorView getProgressBar() {
        return favouriteProgressBar;
    }

    public RecyclerView getRecyclerView() {
        return favouriteRecyclerView;
    }

    /**
     * Presenter callback. A restart replaces the list with this page; otherwise the page is
     * appended. Example: after two pages of 10, a restart with 10 users leaves 10 rows, while an
     * append leaves 30.
     */
    public void updateFavourites(List<FavouriteUser> users, boolean pageRestart) {
        if (pageRestart) {
            adapter.clearItems();
        }
        adapter.addItems(users);
    }

    public ConstraintLayout getMainContent() {
        return favMainContent;
    }

    @Override
    public void onItemClick(FavouriteUser user, int pos) {
        // Set before closing the search view so onSearchViewClosed does not reload the full list
        // while the profile opens.
        if (searchView.isSearchOpen()) {
            ignoreSearchClose = true;
        }
        searchView.closeSearch();
        presenter.openFavouriteProfile(user, pos);
    }

    public View getDisableView() {
        return disableViewFavourite;
    }

    /**
     * Asks for confirmation in a custom dialog showing the user's avatar and name. Only OK calls
     * the presenter's remove, and either button dismisses the dialog. The window attributes are
     * copied, set to wrap content, and applied after show.
     */
    @Override
    public void onRemoveClick(FavouriteUser user) {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_alert_favourite_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (dialog.getWindow() != null) {
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
            }
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Button ok = (Button) dialog.findViewById(R.id.bt_ok);
            Button cancel = (Button) dialog.findViewById(R.id.bt_cancel);
            CircleImageView avatar = (CircleImageView) dialog.findViewById(R.id.user_image_favourite);
            TextView contentText = (TextView) dialog.findViewById(R.id.content_text);
            TextView userNameText = (TextView) dialog.findViewById(R.id.fav_username_text_view);
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            // Without an avatar path the layout's own image stays. With one, the first character
            // is dropped as in the adapter, and the image is loaded circle-cropped.
            if (user.getAvatarUrl() != null) {
                RequestManager glide = Glide.with(getActivity());
                glide.applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.user_photo_white)
                        .placeholder(R.mipmap.user_photo_white)
                        .circleCrop());
                glide.load("http://provider-directory.example/" + user.getAvatarUrl().substring(1))
                        .into(avatar);
            }
            userNameText.setText(Html.fromHtml("<b>" + user.getFullName() + "</b>"));
            // TextUtils.concat keeps the bold span of the name between the two plain strings.
            contentText.setText(TextUtils.concat(getString(R.string.are_you_sure_to_remove), " ", Html.fromHtml("<b>" + user.getFullName() + "</b>"), " ", getString(R.string.from_your_fav_list)));
            ok.setOnClickListener(view -> {
                presenter.removeFavourite(user);
                dialog.dismiss();
            });
            cancel.setOnClickListener(view -> dialog.dismiss());
        }
    }
}
