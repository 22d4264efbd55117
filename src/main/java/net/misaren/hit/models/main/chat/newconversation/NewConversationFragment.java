/*
 * Screen that lists users and starts a conversation with the one the user taps. onCreateView binds
 * the views, creates the presenter, asks it for the first unfiltered page, and then sets up
 * search, the list with scroll paging, and swipe-to-refresh, in that order. Every load goes
 * through presenter.loadConversations. Its first argument is false only when the scroll listener
 * asks for the next page, and its third is true only for searches. The searchQuery field is shared
 * by these paths, so paging continues whatever search is active. The drawer is locked closed while
 * the screen is attached or resumed, and unlocked on pause.
 */
package net.misaren.hit.models.main.chat.newconversation;

import android.content.Context;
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NewConversationFragmentBinding;

import net.misaren.hit.models.main.chat.conversation.rootfragment.ConversationFragment;
import net.misaren.hit.models.main.chat.newconversation.model.Participant;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.models.main.searchresult.results.SuggestionAdapter;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class NewConversationFragment extends Fragment implements NewConversationAdapter.OnItemClickListener {

    @BindView(R.id.new_conversation_main_content)
    CoordinatorLayout newConversationMainContent;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.new_conversation_refresh_layout)
    SwipeRefreshLayout newConversationRefreshLayout;

    @BindView(R.id.new_conversation_recycler_view)
    RecyclerView newConversationRecyclerView;

    @BindView(R.id.new_conversation_disable_view)
    View newConversationDisableView;

    @BindView(R.id.new_conversation_progress_bar)
    AVLoadingIndicatorView newConversationProgressBar;

    View rootView;
    NewConversationFragmentBinding binding;
    NewConversationPresenter presenter;
    NewConversationAdapter adapter;
    /**
     * The adapter wraps this exact list, so it must be created before setupRecyclerView runs, as
     * onCreateView does.
     */
    List<NewConversationUser> users;
    DrawerLayout drawerLayout;
    /**
     * When the arguments are non-null, onItemClick opens the conversation itself. When they are
     * null, it leaves that to the presenter.
     */
    Bundle args;
    SearchLoader userSearcher;
    Drawable backIcon;

    private MaterialSearchView searchView;
    private SuggestionAdapter suggestionAdapter;
    /**
     * An empty string means no filter. Refresh and closing the search set it back to empty, and a
     * submitted query or a chosen suggestion sets it to that text.
     */
    private String searchQuery = "";

    /**
     * The stored APP_LANG value picks the back arrow: "en" gives the left arrow, and any other
     * value gives the right arrow. This runs from onCreateView and from resetToolbar, and each run
     * puts new listeners on the activity's shared search view. It dereferences searchView and
     * getActivity, so it needs the activity to be attached.
     */
    private void setupSearch() {

        String language = AppPreferences.getInstance().getString("APP_LANG", "en");
        if (getActivity() != null) {
            if (language.equals("en")) {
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
            public boolean onQueryTextChange(String newText) {
                String searchTerm = newText;
                // An empty query returns false and asks for no suggestions.
                if (!searchTerm.equals("")) {
                    userSearcher.loadChatConversations(searchTerm, 5, suggestions -> {
                        // The result comes back later, so suggestions that arrive after the search
                        // has closed, or that are null, are dropped.
                        if (suggestions != null && searchView.isSearchOpen()) {
                            String[] stringSuggestions = new String[suggestions.size()];
                            for (int i = 0; i < suggestions.size(); i++) {
                                // Every suggestion is cast to Participant, so any other element
                                // type throws ClassCastException.
                                stringSuggestions[i] = suggestions.get(i).getBody();
                            }
                            suggestionAdapter.filterSuggestions(searchTerm, stringSuggestions);
                            // The click listener is set again on every result. Picking a
                            // suggestion puts its text in the box with submit set to false, so
                            // onQueryTextSubmit does not also fire.
                            searchView.setOnItemClickListener((parent, view, position, id) -> {
                                searchView.dismissSuggestions();
                                searchQuery = parent.getItemAtPosition(position).toString();
                                suggestionAdapter.filtering = true;
                                searchView.setQuery(searchQuery, false);
                                // Clear first so the search results replace the list instead of
                                // appending to it. page and idle are reset only after
                                // loadUsers has been called, so that call still sees the previous
                                // paging values.
                                adapter.clear();
                                presenter.loadConversations(true, searchQuery, true);
                                presenter.page = 0;
                                presenter.idle = true;
                            });
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting follows the same steps as picking a suggestion: the typed query
                // becomes the filter, and the list is cleared before the filtered load.
                searchQuery = query;
                searchView.dismissSuggestions();
                adapter.clear();
                presenter.loadConversations(true, searchQuery, true);
                presenter.page = 0;
                presenter.idle = true;
                return true;
            }
        });

        // react to open and close events
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Clearing searchQuery here keeps later scroll paging from sending the old filter.
                searchQuery = "";
                presenter.loadConversations(true, "", false);
            }
        });
    }


    public AVLoadingIndicatorView getProgressBar() {
        return newConversationProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return newConversationRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public Bundle getArgs() {
        return args;
    }

    /**
     * onItemClick removes the search view listener before opening a conversation. Calling
     * setupSearch again here puts the query and open/close listeners back.
     */
    public void resetToolbar() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.new_room));
        }

        setupSearch();
    }


    public void setupRecyclerView() {
        // Initialize Recycler View
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The scroll listener below reads this same layout manager, so it is declared final and
        // shared.
        newConversationRecyclerView.setLayoutManager(layoutManager);
        adapter = new NewConversationAdapter(users);
        adapter.setOnItemClickListener(this);
        newConversationRecyclerView.setAdapter(adapter);
        newConversationRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        // Endless RecyclerView: load more when the end of the list comes near
        newConversationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can start a load. The no-internet layout is
                // hidden on each of them, whether or not a page is requested.
                if (dy > 0) {
                    noInternetLayout.setVisibility(View.GONE);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Load the next page once the last visible row is within 15 of the end. For
                    // example, with 40 rows, first visible 20 and 6 visible: 26 >= 25, so it
                    // loads. Paging uses the current searchQuery.
                    if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - 15) {
                        noInternetLayout.setVisibility(View.GONE);
                        // The call can repeat on every scroll event while the threshold holds. The
                        // first argument is false, so this page is added to the list rather than
                        // replacing it.
                        presenter.loadConversations(false, searchQuery, false);
                    }
                }
            }
        });
    }

    public void setupRefreshLayout() {
        // set up the swipe to refresh layout
        newConversationRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        newConversationRefreshLayout.setOnRefreshListener(
                () -> {
                    // Pull-to-refresh drops any active search and reloads the unfiltered list from
                    // the start.
                    searchQuery = "";
                    presenter.loadConversations(true, "", false);
                }
        );

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view belongs to the activity. Handing it the menu item lets the toolbar's
        // search icon open it.
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(searchItem);
        searchItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_conversation, container, false);
        // ButterKnife must bind before anything touches the annotated view fields, and the
        // data-binding ViewModel is set on the same root view.
        ButterKnife.bind(this, rootView);
        binding = NewConversationFragmentBinding.bind(rootView);
        presenter = new NewConversationPresenter(this);
        binding.setViewModel(presenter);
        users = new ArrayList<>();
        presenter.loadConversations(true, "", false);
        userSearcher = new SearchLoader();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);
            ((MainActivity) getActivity()).showBackButton(true);
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.new_room));
            searchView = ((MainActivity) getActivity()).getSearchView();
        }
        // Arguments are read after the views are set up, but before any row can be tapped.
        args = getArguments();

        // setupSearch runs before setupRecyclerView. adapter is therefore still null when the
        // search listeners are installed, and is only read later, inside those callbacks.
        setupSearch();
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocking on pause and locking again in onResume limits the lock to the time this screen
        // is in front.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            searchItem.setVisible(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public View getDisableView() {
        return newConversationDisableView;
    }

    public CoordinatorLayout getMainContent() {
        return newConversationMainContent;
    }

    @Override
    public void onItemClick(NewConversationUser user, int position) {

        // A bundle is built for the conversation screen. The chat type id and title come from this
        // screen's own arguments, and the room members come from the tapped user.
        if (args != null) {
            Bundle bundle = new Bundle();
            bundle.putString("CHAT_PIC", user.getPicture());
            bundle.putString("CHAT_NAME", user.getFirstName() + " " + user.getLastName());
            bundle.putInt("CHAT_ROOM_TYPE ", 0);
            bundle.putString("CHAT_TYPE_ID", args.getString("CHAT_TYPE_ID"));
            bundle.putInt("CHAT_FORM", 0);
            bundle.putString("CHAT_ROOM_MEMBERS", user.getMembers());
            bundle.putString("MESSAGE_CASE","INITIAL_MESSAGE");
            bundle.putString("CHAT_TYPE_TITLE", args.getString("CHAT_TYPE_TITLE"));
            Fragment f = new ConversationFragment();
            f.setArguments(bundle);

            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            // add, not replace, keeps this fragment under the conversation, and the back stack
            // entry brings it back on Back.
            t.add(R.id.main_content, f, "CONVERSATION");
            t.addToBackStack("NEW_CONVERSATION");
            t.commit();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getSearchView().setOnSearchViewListener(null);
                ((MainActivity) getActivity()).getSearchView().closeSearch();
            }
        } else {
            presenter.openConversation(user);
        }
    }

    public void showUsers(List<NewConversationUser> users, boolean isRefresh) {
        // A refresh clears the list first, so a result of 20 users shows exactly 20 rows. A page
        // that is not a refresh adds to what is there: 20 rows plus a page of 20 gives 40.
        if (isRefresh) {
            adapter.clear();
        }
        adapter.addUsers(users);
    }
}
