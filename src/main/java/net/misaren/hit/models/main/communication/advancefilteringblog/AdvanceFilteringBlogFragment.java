/*
 * Searches blog communications through a floating search bar, optionally limited to one group
 * whose id arrives in the fragment arguments. onCreateView binds the views, makes a presenter the
 * data-binding view model, wipes the stored history and only then wires the search bar, so the
 * loader and Gson exist before any listener uses them. Typing sends each new query to the
 * SearchLoader and shows its results as suggestions. Picking a suggestion or submitting a query
 * records it in a JSON history list kept in AppPreferences and replaces the main content with a
 * CommunicationFragment carrying the query. Focusing the bar shows the newest history entries, and
 * searchText carries the chosen text over to the bar title when focus is cleared.
 */
package net.misaren.hit.models.main.communication.advancefilteringblog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentAdvanceFilteringBlogBinding;
import app.ui.communication.item.CommunicationItem;

import net.misaren.hit.models.main.communication.rootfragment.CommunicationFragment;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Binds the same inflated view twice, once into the annotated fields and once through
 * FragmentAdvanceFilteringBlogBinding for the presenter, and keeps the group filter and search
 * state shared by the listeners set up in setupFloatingSearchView.
 */
public class AdvanceFilteringBlogFragment extends Fragment {

    /**
     * Root of the inflated layout, used as the source for both bindings and returned from
     * onCreateView.
     */
    View rootView;

    @BindView(R.id.advance_filter_blog_main_container)
    CoordinatorLayout advanceFilterBlogMainContainer;

    @BindView(R.id.advance_filter_blog_nested_scroll_view)
    NestedScrollView advanceFilterBlogNestedScrollView;

    @BindView(R.id.advance_filter_blog_advance_search_layout)
    LinearLayout advanceFilterBlogAdvanceSearchLayout;

    @BindView(R.id.advance_filter_blog_category_edit_text)
    AppCompatEditText advanceFilterBlogCategoryEditText;

    @BindView(R.id.advance_filter_blog_sub_category_edit_text)
    AppCompatEditText advanceFilterBlogSubCategoryEditText;

    @BindView(R.id.advance_filter_blog_account_type_edit_text)
    AppCompatEditText advanceFilterBlogAccountTypeEditText;

    @BindView(R.id.advance_filter_blog_add_tags_button)
    AppCompatButton advanceFilterBlogAddTagsButton;

    @BindView(R.id.advance_filter_blog_tag_flex_box_layout)
    FlexboxLayout advanceFilterBlogTagFlexBoxLayout;

    @BindView(R.id.advance_filter_blog_tag_reset_button)
    AppCompatButton advanceFilterBlogTagResetButton;

    @BindView(R.id.advance_filter_blog_search_button)
    AppCompatButton advanceFilterBlogSearchButton;

    @BindView(R.id.advance_filter_blog_sort_by_layout)
    LinearLayout advanceFilterBlogSortByLayout;

    @BindView(R.id.advance_filter_blog_normal_ordering_layout)
    LinearLayout advanceFilterBlogNormalOrderingLayout;

    @BindView(R.id.advance_filter_blog_my_feed_layout)
    LinearLayout advanceFilterBlogMyFeedLayout;

    @BindView(R.id.advance_filter_blog_my_comments_layout)
    LinearLayout advanceFilterBlogMyCommentsLayout;

    @BindView(R.id.advance_filter_blog_disable_view)
    View advanceFilterBlogDisableView;

    @BindView(R.id.advance_filter_blog_progress_bar)
    AVLoadingIndicatorView advanceFilterBlogProgressBar;

    @BindView(R.id.advance_filter_blog_floating_search_view)
    FloatingSearchView advanceFilterBlogFloatingSearchView;

    /**
     * Data-binding object for the same layout; its view model is the presenter.
     */
    FragmentAdvanceFilteringBlogBinding viewBinder;
    /**
     * Created with this fragment; it is given the group id only when arguments are present.
     */
    AdvanceFilteringBlogPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_advance_filtering_blog, container, false);
        // Fills every @BindView field from rootView; the listeners below assume these are set, so
        // this must run before setupFloatingSearchView.
        ButterKnife.bind(this, rootView);

        viewBinder = FragmentAdvanceFilteringBlogBinding.bind(rootView);
        presenter = new AdvanceFilteringBlogPresenter(this);
        viewBinder.setViewModel(presenter);

        // Created before the listeners are wired because the query and search callbacks use
        // blogSearcher and gson.
        blogSearcher = new SearchLoader();
        gson = new Gson();

        // Without arguments groupId keeps its empty default and setGroupId is never called on the
        // presenter.
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId", "");
            // A non-empty group id hides the sort-by section; the same check later decides whether
            // the id is forwarded to the result screen.
            if (!groupId.isEmpty()) {
                advanceFilterBlogSortByLayout.setVisibility(View.GONE);
            }
            presenter.setGroupId(groupId);
        }

        // Each new advanced filter screen starts with an empty search history
        AppPreferences appPreferences = AppPreferences.getInstance();
        // onCreateView runs again when the user comes back here through the back stack, so the
        // history is also wiped on every return from the result screen.
        appPreferences.remove("BLOGS_HISTORY_LIST");
        appPreferences.apply();

        setupFloatingSearchView();
        return rootView;
    }

    private void setupFloatingSearchView() {
        // Listeners are attached only while the fragment has an activity; otherwise the bar is
        // left without any of them.
        if (getActivity() != null) {
            advanceFilterBlogFloatingSearchView.setOnHomeActionClickListener(() -> {
                // Checked again because the click can arrive after the fragment has been detached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });

            advanceFilterBlogFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
                // Only a change from some text to no text clears the list; every other change,
                // including one where both values are empty, starts a new lookup.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    advanceFilterBlogFloatingSearchView.clearSuggestions();
                    queryWasEmpty = true;
                } else {
                    if (queryWasEmpty) {
                        queryWasEmpty = false;
                    }
                    // Progress is shown before the asynchronous load and hidden in its callback
                    // whether or not a list arrived.
                    advanceFilterBlogFloatingSearchView.showProgress();

                    // groupId is passed as it stands, which is empty when no group came in the
                    // arguments.
                    blogSearcher.loadCommunications(newQuery, groupId, 5, list -> {
                        if (list != null) {
                            // Results that arrive after the bar lost focus are dropped, so a late
                            // response cannot reopen the list.
                            if (advanceFilterBlogFloatingSearchView.isSearchBarFocused()) {
                                advanceFilterBlogFloatingSearchView.swapSuggestions(list);
                            }
                        }
                        advanceFilterBlogFloatingSearchView.hideProgress();
                    });
                }
            });

            advanceFilterBlogFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                    // Null means nothing has been stored since onCreateView removed the key.
                    String json = AppPreferences.getInstance().getString("BLOGS_HISTORY_LIST", null);
                    if (json != null) {
                        List<CommunicationItem> addHistoryList = gson.fromJson(json, new TypeToken<List<CommunicationItem>>() {
                        }.getType());
                        // Newest entry goes first, duplicates are skipped
                        boolean exist = false;
                        // Titles are compared exactly, and an entry already present keeps its old
                        // position rather than moving to the front. Example: with [A, B] stored,
                        // picking B leaves [A, B], while picking C gives [C, A, B].
                        for (int i = 0; i < addHistoryList.size(); i++) {
                            if (addHistoryList.get(i).getTitle().equals(searchSuggestion.getBody())) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            addHistoryList.add(0, new CommunicationItem(searchSuggestion.getBody(), true));
                        }
                        // historyJson is a shared field reused as scratch by both search paths.
                        historyJson = gson.toJson(addHistoryList);
                    } else {
                        List<CommunicationItem> list = new ArrayList<>();
                        list.add(new CommunicationItem(searchSuggestion.getBody(), true));
                        historyJson = gson.toJson(list);
                    }

                    AppPreferences appPreferences = AppPreferences.getInstance();
                    appPreferences.putString("BLOGS_HISTORY_LIST", historyJson);
                    // The saved list is what onFocus reads back the next time the bar gains focus.
                    appPreferences.apply();

                    advanceFilterBlogFloatingSearchView.clearSuggestions();
                    // The focus listener's onFocusCleared() puts this text back as the bar title.
                    searchText = searchSuggestion.getBody();
                    // searchText has to be assigned before this call, since clearing focus is what
                    // fires onFocusCleared.
                    advanceFilterBlogFloatingSearchView.clearSearchFocus();

                    // The result screen gets the query text, a TEXT_SEARCH type and a flag marking
                    // that it was opened from this screen; groupId is added only when non-empty.
                    android.os.Bundle args = new android.os.Bundle();
                    args.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
                    args.putString("SEARCH_SUGGESTION", searchSuggestion.getBody());
                    args.putString("SEARCH_TYPE", "TEXT_SEARCH");

                    if (!groupId.isEmpty()) {
                        args.putString("groupId", groupId);
                    }

                    Fragment fragment = new CommunicationFragment();
                    fragment.setArguments(args);

                    if (getActivity() != null) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                        // Replacing main_content under a named back-stack entry lets Back pop the
                        // results and bring this screen back.
                        fragmentTransaction.replace(R.id.main_content, fragment, "COMMUNICATION");
                        fragmentTransaction.addToBackStack("ADVANCE_FILTER_BLOG");
                        fragmentTransaction.commit();
                    }
                }

                @Override
                public void onSearchAction(String currentQuery) {
                    // Stored even when empty, so submitting an empty query leaves an empty bar
                    // title once focus clears.
                    searchText = currentQuery;
                    // Empty submissions record no history and open no result screen; the history
                    // steps mirror onSuggestionClicked.
                    if (!currentQuery.equals("")) {
                        String json = AppPreferences.getInstance().getString("BLOGS_HISTORY_LIST", null);
                        if (json != null) {
                            List<CommunicationItem> addHistoryList = gson.fromJson(json, new TypeToken<List<CommunicationItem>>() {
                            }.getType());
                            boolean exist = false;
                            for (int i = 0; i < addHistoryList.size(); i++) {
                                if (addHistoryList.get(i).getTitle().equals(currentQuery)) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                addHistoryList.add(0, new CommunicationItem(currentQuery, true));
                            }
                            historyJson = gson.toJson(addHistoryList);
                        } else {
                            List<CommunicationItem> list = new ArrayList<>();
                            list.add(new CommunicationItem(currentQuery, true));
                            historyJson = gson.toJson(list);
                        }

                        AppPreferences appPreferences = AppPreferences.getInstance();
                        appPreferences.putString("BLOGS_HISTORY_LIST", historyJson);
                        appPreferences.apply();
                    }


                    if (!currentQuery.equals("")) {
                        android.os.Bundle args = new android.os.Bundle();
                        args.putBoolean("IS_ADVANCE_FILTERING_BLOG", true);
                        args.putString("SEARCH_SUGGESTION", currentQuery);
                        args.putString("SEARCH_TYPE", "TEXT_SEARCH");

                        if (!groupId.isEmpty()) {
                            args.putString("groupId", groupId);
                        }

                        Fragment fragment = new CommunicationFragment();
                        fragment.setArguments(args);

                        if (getActivity() != null) {
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                            fragmentTransaction.replace(R.id.main_content, fragment, "COMMUNICATION");
                            fragmentTransaction.addToBackStack("ADVANCE_FILTER_BLOG");
                            fragmentTransaction.commit();
                        }
                    }
                    // Runs for every submission, empty or not, closing the suggestion list and
                    // dropping focus.
                    advanceFilterBlogFloatingSearchView.clearSuggestions();
                    advanceFilterBlogFloatingSearchView.clearSearchFocus();
                }
            });

            advanceFilterBlogFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                public void onFocus() {

                    // Gson returns null for a null string, which the null check below relies on
                    // when no history is stored.
                    Gson historyGson = new Gson();
                    String json = AppPreferences.getInstance().getString("BLOGS_HISTORY_LIST", null);
                    List<CommunicationItem> historyList = historyGson.fromJson(json, new TypeToken<List<CommunicationItem>>() {
                    }.getType());

                    // Show at most the four latest history entries
                    if (historyList != null) {
                        // New titles are inserted at index 0, so the first four are the most
                        // recently added; with six stored, indexes 0 to 3 are shown.
                        if (historyList.size() > 4) {
                            advanceFilterBlogFloatingSearchView.swapSuggestions(historyList.subList(0, 4));
                        } else {
                            advanceFilterBlogFloatingSearchView.swapSuggestions(historyList);
                        }
                    }
                }

                @Override
                public void onFocusCleared() {
                    // Restores the text of the last search or picked suggestion as the title;
                    // before any search it is the empty default.
                    advanceFilterBlogFloatingSearchView.setSearchBarTitle(searchText);
                }
            });

            advanceFilterBlogFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {
                // Every suggestion given to the bar, whether from history or from the loader, has
                // to be a CommunicationItem or this cast throws.
                CommunicationItem communicationListItem = (CommunicationItem) item;

                // Icons are changed only above KITKAT; on older versions the row's icon is left
                // untouched.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (communicationListItem.isHighlighted()) {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history,
                                null));
                    } else {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search,
                                null));
                    }
                }
            });

            // The clear button also empties the suggestion list.
            advanceFilterBlogFloatingSearchView.setOnClearSearchActionListener(() -> advanceFilterBlogFloatingSearchView.clearSuggestions());
        }
    }


    /**
     * Starts true and is set again whenever the query is erased to empty.
     */
    private boolean queryWasEmpty = true;

    /**
     * Empty means no group; every use calls isEmpty, and getString with a default never returns
     * null, even for an explicit null value.
     */
    String groupId = "";
    SearchLoader blogSearcher;
    Gson gson;
    /**
     * Written by both search paths and read by onFocusCleared to set the bar title.
     */
    private String searchText = "";
    String historyJson;

    /**
     * These accessors return the views bound in onCreateView, so calling them before that returns
     * null.
     */
    public AppCompatEditText getAdvanceFilterBlogAccountTypeEditText() {
        return advanceFilterBlogAccountTypeEditText;
    }

    public AppCompatButton getAdvanceFilterBlogAddTagsButton() {
        return advanceFilterBlogAddTagsButton;
    }

    public AppCompatEditText getAdvanceFilterBlogCategoryEditText() {
        return advanceFilterBlogCategoryEditText;
    }

    public View getAdvanceFilterBlogDisableView() {
        return advanceFilterBlogDisableView;
    }

    public CoordinatorLayout getAdvanceFilterBlogMainContainer() {
        return advanceFilterBlogMainContainer;
    }

    public AVLoadingIndicatorView getAdvanceFilterBlogProgressBar() {
        return advanceFilterBlogProgressBar;
    }

    public AppCompatEditText getAdvanceFilterBlogSubCategoryEditText() {
        return advanceFilterBlogSubCategoryEditText;
    }

    public FlexboxLayout getAdvanceFilterBlogTagFlexBoxLayout() {
        return advanceFilterBlogTagFlexBoxLayout;
    }
}
