/*
 * Drives a research search screen built around a FloatingSearchView. Typing fetches up to five
 * live results as suggestions. Submitting text or picking a suggestion saves it in a JSON history
 * list under the RESEARCH_HISTORY_LIST preference and swaps main_content for a ResearchFragment
 * that receives the query, plus groupId when one is set. onCreateView binds the layout with both
 * Butter Knife and data binding, creates the presenter as the layout's view model, reads an
 * optional groupId, wipes saved history and only then wires the listeners, which share groupId,
 * lastQuery, firstQuery, searchLoader and gson. Focusing the bar shows at most four history
 * entries, newest first.
 */
package net.misaren.hit.models.main.research.advancefilteringresearch;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentAdvanceFilteringResearchBinding;

import app.core.common.feature.search.history.model.SearchHistoryItem;

import net.misaren.hit.models.main.research.rootfragment.ResearchFragment;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AdvanceFilteringResearchFragment extends Fragment {

    /**
     * Empty means no group filter. Set from the groupId argument, it is passed to every live
     * search and added to the ResearchFragment bundle only when non-empty.
     */
    String groupId = "";

    /**
     * Holds the same root view as the local variable in onCreateView, assigned after binding.
     */
    View rootView;
    AdvanceFilteringResearchPresenter presenter;

    SearchLoader searchLoader;
    /**
     * Scratch slot for the history list serialized just before it is written to preferences; each
     * save overwrites it.
     */
    String historyJson;
    /**
     * Text put back as the bar title when focus clears. It is updated on every submit, even an
     * empty one, and on every suggestion pick.
     */
    private String lastQuery = "";
    /**
     * Reset to true when the query is emptied and set to false by the next other change.
     */
    private boolean firstQuery = true;
    /**
     * Created in onCreateView and read by both save paths, so those listeners rely on onCreateView
     * having run first.
     */
    Gson gson;
    FragmentAdvanceFilteringResearchBinding viewBinder;
    @BindView(R.id.advance_filter_research_floating_search_view)
    FloatingSearchView advanceFilterResearchFloatingSearchView;
    @BindView(R.id.advance_filter_research_search_button)
    AppCompatButton advanceFilterResearchSearchButton;
    @BindView(R.id.advance_filter_research_main_container)
    CoordinatorLayout advanceFilterResearchMainContent;
    @BindView(R.id.advance_filter_research_type_edit_text)
    AppCompatEditText advanceFilterResearchTypeEditText;
    @BindView(R.id.advance_filter_research_tag_reset_button)
    AppCompatButton advanceFilterResearchTagResetButton;
    @BindView(R.id.advance_filter_research_owner_edit_text)
    AppCompatEditText advanceFilterResearchOwnerEditText;
    @BindView(R.id.advance_filter_research_advance_search_layout)
    LinearLayout advanceFilterResearchAdvanceSearchLayout;
    @BindView(R.id.advance_filter_research_disable_view)
    View advanceFilterResearchDisableView;
    @BindView(R.id.advance_filter_research_progress_bar)
    AVLoadingIndicatorView advanceFilterResearchProgressBar;
    @BindView(R.id.advance_filter_research_nested_scroll_view)
    NestedScrollView advanceFilterResearchNestedScrollView;
    @BindView(R.id.advance_filter_research_sort_by_layout)
    LinearLayout advanceFilterResearchSortByLayout;
    @BindView(R.id.advance_filter_research_my_approval_layout)
    LinearLayout advanceFilterResearchMyApprovalLayout;
    @BindView(R.id.advance_filter_research_normal_ordering_layout)
    LinearLayout advanceFilterResearchNormalOrderingLayout;

    /**
     * Does nothing while the fragment has no activity. All listeners are registered on the bound
     * search view, so ButterKnife.bind must have run.
     */
    private void setupSearchView() {

        if (getActivity() != null) {

            // The bar's home action behaves as the back button, and the check guards against a
            // click arriving after detachment.
            advanceFilterResearchFloatingSearchView.setOnHomeActionClickListener(() -> {

                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            });

            advanceFilterResearchFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {

                // Clearing the text (non-empty to empty) empties the list, while any other change,
                // including a first keystroke from empty, starts a live search. Example: "fl" to
                // "" clears, and "fl" to "flu" searches for "flu".
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    advanceFilterResearchFloatingSearchView.clearSuggestions();
                    firstQuery = true;
                } else {

                    if (firstQuery) {
                        firstQuery = false;
                    }

                    advanceFilterResearchFloatingSearchView.showProgress();

                    // Asks for at most five results. Results replace the suggestions only while
                    // the bar still has focus, so a reply landing after focus is lost does not
                    // reopen the list. The spinner is hidden in every case, null results included.
                    searchLoader.loadResearchResults(newQuery, groupId, 5, results -> {

                        if (results != null) {
                            if (advanceFilterResearchFloatingSearchView.isSearchBarFocused()) {
                                advanceFilterResearchFloatingSearchView.swapSuggestions(results);
                            }
                        }

                        advanceFilterResearchFloatingSearchView.hideProgress();

                    });
                }
            });

            advanceFilterResearchFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSuggestionClicked(SearchSuggestion suggestion) {
                    // Null means no saved history, which holds from the moment onCreateView
                    // removed the key until the first save.
                    String historyPreJson = AppPreferences.getInstance().getString("RESEARCH_HISTORY_LIST", null);

                    if (historyPreJson != null) {
                        List<SearchHistoryItem> historyItemList = gson.fromJson(historyPreJson, new TypeToken<List<SearchHistoryItem>>() {
                        }.getType());
                        boolean found = false;
                        // Exact, case-sensitive match on the query text. A match leaves the list
                        // and its order untouched; otherwise the pick goes to index 0. Example:
                        // ["flu","covid"] plus "covid" stays the same, while plus "asthma" it
                        // becomes ["asthma","flu","covid"].
                        for (int i = 0; i < historyItemList.size(); i++) {
                            if (historyItemList.get(i).getQuery().equals(suggestion.getBody())) {
                                found = true;
                                break;
                            }
                        }
                        if (found == false) {
                            historyItemList.add(0, new SearchHistoryItem(suggestion.getBody(), true));
                        }
                        historyJson = gson.toJson(historyItemList);
                    } else {
                        List<SearchHistoryItem> suggestionList = new ArrayList<>();
                        suggestionList.add(new SearchHistoryItem(suggestion.getBody(), true));
                        historyJson = gson.toJson(suggestionList);
                    }

                    AppPreferences mAppPreferences = AppPreferences.getInstance();
                    mAppPreferences.putString("RESEARCH_HISTORY_LIST", historyJson);
                    mAppPreferences.apply();

                    advanceFilterResearchFloatingSearchView.clearSuggestions();
                    // Stored so onFocusCleared shows the picked text as the bar title.
                    lastQuery = suggestion.getBody();
                    advanceFilterResearchFloatingSearchView.clearSearchFocus();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_ADVANCE_FILTERING_RESEARCH", true);
                    bundle.putString("SEARCH_SUGGESTION", suggestion.getBody());
                    bundle.putString("SEARCH_TYPE", "TEXT_SEARCH");

                    // groupId is only put in the bundle for a group search, so an ungrouped
                    // ResearchFragment gets no groupId key at all.
                    if (!groupId.isEmpty()) {
                        bundle.putString("groupId",groupId);
                    }

                    ResearchFragment fragment = new ResearchFragment();
                    fragment.setArguments(bundle);

                    // Replaces main_content under tag RESEARCH and records the step as
                    // ADVANCE_FILTER_RESEARCH on the back stack, so back returns here. All of this
                    // is skipped if the fragment was detached meanwhile.
                    if (getActivity() != null) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                        ft.replace(R.id.main_content, fragment, "RESEARCH");
                        ft.addToBackStack("ADVANCE_FILTER_RESEARCH");
                        ft.commit();
                    }

                }

                @Override
                public void onSearchAction(String s) {

                    // Empty text still updates lastQuery but saves no history and opens nothing,
                    // since both branches below are guarded by the same non-empty test.
                    lastQuery = s;
                    String text;
                    if (!s.equals("")) {
                        text = s;

                        // History is updated by the same dedup-and-prepend rule as
                        // onSuggestionClicked.
                        String historyPreJson = AppPreferences.getInstance().getString("RESEARCH_HISTORY_LIST", null);
                        boolean found = false;
                        if (historyPreJson != null) {
                            List<SearchHistoryItem> historyItemList = gson.fromJson(historyPreJson, new TypeToken<List<SearchHistoryItem>>() {
                            }.getType());
                            for (int i = 0; i < historyItemList.size(); i++) {
                                if (historyItemList.get(i).getQuery().equals(text)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                historyItemList.add(0, new SearchHistoryItem(text, true));
                            }
                            historyJson = gson.toJson(historyItemList);
                        } else {
                            List<SearchHistoryItem> suggestionList = new ArrayList<>();
                            suggestionList.add(new SearchHistoryItem(text, true));
                            historyJson = gson.toJson(suggestionList);
                        }

                        AppPreferences mAppPreferences = AppPreferences.getInstance();
                        mAppPreferences.putString("RESEARCH_HISTORY_LIST", historyJson);
                        mAppPreferences.apply();

                    }

                    if (!s.equals("")) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_ADVANCE_FILTERING_RESEARCH", true);
                        bundle.putString("SEARCH_SUGGESTION", s);
                        bundle.putString("SEARCH_TYPE", "TEXT_SEARCH");

                        if (!groupId.isEmpty()) {
                            bundle.putString("groupId",groupId);
                        }

                        ResearchFragment fragment = new ResearchFragment();
                        fragment.setArguments(bundle);

                        if (getActivity() != null) {
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                            ft.replace(R.id.main_content, fragment, "RESEARCH");
                            ft.addToBackStack("ADVANCE_FILTER_RESEARCH");
                            ft.commit();
                        }
                    }
                    // Runs for empty and non-empty submits alike, closing the suggestion list and
                    // dropping focus.
                    advanceFilterResearchFloatingSearchView.clearSuggestions();
                    advanceFilterResearchFloatingSearchView.clearSearchFocus();
                }
            });

            advanceFilterResearchFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                public void onFocus() {

                    // Gson.fromJson returns null for a null string. With no saved history, the
                    // check below therefore skips the swap and the current suggestions stay.
                    Gson gsonSuggestions = new Gson();
                    String historyPreJson = AppPreferences.getInstance().getString("RESEARCH_HISTORY_LIST", null);

                    List<SearchHistoryItem> historyItemList = gsonSuggestions.fromJson(historyPreJson, new TypeToken<List<SearchHistoryItem>>() {
                    }.getType());
                    if (historyItemList != null) {
                        // Shows the first four entries, which are the newest because saves insert
                        // at index 0. Example: six saved queries show the latest four, and three
                        // show all three.
                        if (historyItemList.size() > 4) {
                            advanceFilterResearchFloatingSearchView.swapSuggestions(historyItemList.subList(0, 4));
                        } else {
                            advanceFilterResearchFloatingSearchView.swapSuggestions(historyItemList);
                        }
                    }
                }

                @Override
                public void onFocusCleared() {
                    advanceFilterResearchFloatingSearchView.setSearchBarTitle(lastQuery);
                }
            });

            advanceFilterResearchFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {

                // Every suggestion is cast to SearchHistoryItem, so live results passed to
                // swapSuggestions must be SearchHistoryItem instances too, or this cast throws.
                SearchHistoryItem colorSuggestion = (SearchHistoryItem) item;

                // Icons are only set above KitKat; on KitKat and older the left icon keeps
                // whatever it had.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (colorSuggestion.isHistory()) {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history, null));
                    } else {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null));
                    }
                }

            });

            advanceFilterResearchFloatingSearchView.setOnClearSearchActionListener(() -> {
                advanceFilterResearchFloatingSearchView.clearSuggestions();
            });

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The local rootView shadows the field until it is copied over below.
        View rootView = inflater.inflate(R.layout.fragment_advance_filtering_research, container, false);

        // Butter Knife and data binding both bind the same inflated root. Butter Knife fills the
        // @BindView fields, and the binding object carries the presenter as its view model.
        ButterKnife.bind(this, rootView);
        viewBinder = FragmentAdvanceFilteringResearchBinding.bind(rootView);
        // This local presenter shadows the field, and both end up referring to the same object.
        AdvanceFilteringResearchPresenter presenter  = new AdvanceFilteringResearchPresenter(this);
        viewBinder.setViewModel(presenter);

        this.rootView = rootView;
        this.presenter = presenter;

        searchLoader = new SearchLoader();
        gson = new Gson();

        if (getArguments() != null) {

            // A missing key reads as empty. A non-empty groupId hides the sort-by layout and is
            // handed to the presenter.
            final String groupId = getArguments().getString("groupId", "");

            if (!groupId.isEmpty()) {
                advanceFilterResearchSortByLayout.setVisibility(View.GONE);
            }

            this.groupId = groupId;
            presenter.setGroupId(groupId);
        }

        // Search history is cleared each time this screen opens
        AppPreferences mAppPreferences = AppPreferences.getInstance();
        mAppPreferences.remove("RESEARCH_HISTORY_LIST");
        mAppPreferences.apply();

        // Runs last so the listeners see searchLoader, gson and groupId already set.
        setupSearchView();

        return rootView;
    }

    /**
     * These accessors return the bound views, which are null before onCreateView binds them.
     */
    public CoordinatorLayout getAdvanceFilterResearchMainContent() {
        return advanceFilterResearchMainContent;
    }

    public AppCompatEditText getAdvanceFilterResearchTypeEditText() {
        return advanceFilterResearchTypeEditText;
    }

    public AppCompatEditText getAdvanceFilterResearchOwnerEditText() {
        return advanceFilterResearchOwnerEditText;
    }

    public View getAdvanceFilterResearchDisableView() {
        return advanceFilterResearchDisableView;
    }

    public AVLoadingIndicatorView getAdvanceFilterResearchProgressBar() {
        return advanceFilterResearchProgressBar;
    }

}
