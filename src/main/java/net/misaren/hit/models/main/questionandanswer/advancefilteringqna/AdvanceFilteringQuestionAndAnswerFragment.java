/*
 * Hosts a question-and-answer search screen whose working behaviour is a floating search bar.
 * Typing fetches up to five question suggestions. Submitting text or picking a suggestion records
 * it in a JSON history list kept in AppPreferences, then swaps in a QuestionAndAnswerFragment that
 * carries the query. onCreateView binds views with ButterKnife and data binding, reads an optional
 * groupId argument and wipes the stored history, and only then calls initSearchView, whose
 * listeners need the bound views, searchRepository, gson and groupId to be set. The listeners
 * share searchQuery, queryCleared and historyJson as mutable state across callbacks.
 */
package net.misaren.hit.models.main.questionandanswer.advancefilteringqna;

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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AdvanceFilteringQnaBinding;
import app.core.common.feature.search.history.model.SearchHistoryItem;

import net.misaren.hit.models.main.questionandanswer.rootfragment.QuestionAndAnswerFragment;
import net.misaren.hit.models.main.searchresult.results.SearchLoader;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AdvanceFilteringQuestionAndAnswerFragment extends Fragment {
    /********************
     * Bind View Fields *
     ********************/

    @BindView(R.id.advance_filter_qna_main_container)
    CoordinatorLayout advanceFilterQnaMainContainer;

    @BindView(R.id.advance_filter_qna_nested_scroll_view)
    NestedScrollView advanceFilterQnaNestedScrollView;

    @BindView(R.id.advance_filter_qna_advance_search_layout)
    LinearLayout advanceFilterQnaAdvanceSearchLayout;

    @BindView(R.id.advance_filter_qna_category_edit_text)
    AppCompatEditText advanceFilterQnaCategoryEditText;

    @BindView(R.id.advance_filter_qna_sub_category_edit_text)
    AppCompatEditText advanceFilterQnaSubCategoryEditText;

    @BindView(R.id.advance_filter_qna_account_type_edit_text)
    AppCompatEditText advanceFilterQnaAccountTypeEditText;

    @BindView(R.id.advance_filter_qna_add_tags_button)
    AppCompatButton advanceFilterQnaAddTagsButton;

    @BindView(R.id.advance_filter_qna_tag_flex_box_layout)
    FlexboxLayout advanceFilterQnaTagFlexBoxLayout;

    @BindView(R.id.advance_filter_qna_tag_reset_button)
    AppCompatButton advanceFilterQnaTagResetButton;

    @BindView(R.id.advance_filter_qna_search_button)
    AppCompatButton advanceFilterQnaSearchButton;

    /**
     * Hidden in onCreateView when a non-empty groupId argument is passed.
     */
    @BindView(R.id.advance_filter_qna_question_sort_by_layout)
    LinearLayout advanceFilterQnaQuestionSortByLayout;

    @BindView(R.id.advance_filter_qna_normal_ordering_layout)
    LinearLayout advanceFilterQnaNormalOrderingLayout;

    @BindView(R.id.advance_filter_qna_most_useful_layout)
    LinearLayout advanceFilterQnaMostUsefulLayout;

    @BindView(R.id.advance_filter_qna_no_answers_layout)
    LinearLayout advanceFilterQnaNoAnswersLayout;

    @BindView(R.id.advance_filter_qna_my_answers_and_comments_layout)
    LinearLayout advanceFilterQnaMyAnswersAndCommentsOnly;

    @BindView(R.id.advance_filter_qna_trends_layout)
    LinearLayout advanceFilterQnaTrendsLayout;

    @BindView(R.id.advance_filter_qna_my_questions_layout)
    LinearLayout advanceFilterQnaMyQuestionsLayout;

    @BindView(R.id.advance_filter_qna_disable_view)
    View advanceFilterQnaDisableView;

    @BindView(R.id.advance_filter_qna_progress_bar)
    AVLoadingIndicatorView advanceFilterQnaProgressBar;

    /**
     * Every listener in initSearchView attaches to this view, so it must be bound before that
     * method runs.
     */
    @BindView(R.id.advance_filter_qna_floating_search_view)
    FloatingSearchView advanceFilterQnaFloatingSearchView;


    /********************
     * Getters for views *
     ********************/

    public AppCompatEditText getAdvanceFilterQnaAccountTypeEditText() {
        // These getters return the ButterKnife-bound views; they are null before onCreateView
        // binds them and again after the binding's unbind() clears them.
        return advanceFilterQnaAccountTypeEditText;
    }

    public AppCompatButton getAdvanceFilterQnaAddTagsButton() {
        return advanceFilterQnaAddTagsButton;
    }

    public AppCompatEditText getAdvanceFilterQnaCategoryEditText() {
        return advanceFilterQnaCategoryEditText;
    }

    public View getAdvanceFilterQnaDisableView() {
        return advanceFilterQnaDisableView;
    }

    public CoordinatorLayout getAdvanceFilterQnaMainContainer() {
        return advanceFilterQnaMainContainer;
    }

    public AVLoadingIndicatorView getAdvanceFilterQnaProgressBar() {
        return advanceFilterQnaProgressBar;
    }

    public AppCompatEditText getAdvanceFilterQnaSubCategoryEditText() {
        return advanceFilterQnaSubCategoryEditText;
    }

    public FlexboxLayout getAdvanceFilterQnaTagFlexBoxLayout() {
        return advanceFilterQnaTagFlexBoxLayout;
    }

    /**************************************
     * Member Variables and Setup methods *
     **************************************/

    // Root View
    View rootView;

    // View Binding
    AdvanceFilteringQnaBinding viewHelper;

    // Presenter
    AdvanceFilteringQnaPresenter presenter;

    // Search Repository
    SearchLoader searchRepository;

    // Gson object
    com.google.gson.Gson gson;

    // History String
    String historyJson;


    /**
     * Attaches all search-bar listeners. The whole body is skipped when the fragment has no
     * activity, which leaves the bar without any listeners.
     */
    private void initSearchView() {
        if (getActivity() != null) {
            // The home (left) action acts like the system back button; the activity is checked
            // again because the click can arrive after the fragment is detached.
            advanceFilterQnaFloatingSearchView.setOnHomeActionClickListener(() -> {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });

            advanceFilterQnaFloatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
                //search for suggestions
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    advanceFilterQnaFloatingSearchView.clearSuggestions();
                    queryCleared = true;
                } else {
                    if (queryCleared == true) {
                        queryCleared = false;
                    }

                    advanceFilterQnaFloatingSearchView.showProgress();
                    // Asks for at most 5 suggestions, filtered by groupId, which is an empty
                    // string when no group argument was given. A null result leaves the current
                    // suggestions in place, but hideProgress() is still called.
                    searchRepository.loadQuestions(newQuery, groupId, 5, results -> {
                        // Results are shown only while the bar still has focus, so a reply that
                        // arrives after the user left the bar does not reopen the list.
                        if(results != null) {
                            if (advanceFilterQnaFloatingSearchView.isSearchBarFocused())
                                advanceFilterQnaFloatingSearchView.swapSuggestions(results);
                        }
                        advanceFilterQnaFloatingSearchView.hideProgress();
                    });
                }
            });


            advanceFilterQnaFloatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSearchAction(String query) {

                    // Stored even when empty, so onFocusCleared shows the submitted text, or a
                    // blank title after an empty submit.
                    searchQuery = query;

                    // An empty submit skips both the history update and the navigation below, but
                    // it still clears the suggestions and the focus.
                    if (!query.equals("")) {
                        String _listHistory = AppPreferences.getInstance().getString("QNA_HISTORY_LIST", null);
                        List<SearchHistoryItem> searchHistoryItems = new ArrayList<>();
                        boolean exists = false;
                        if (_listHistory != null) {
                            // Duplicates are found by exact string match. A new query goes in at
                            // index 0 and an existing one keeps its place. Example: history
                            // ["b","a"] plus "c" becomes ["c","b","a"], while submitting "a"
                            // leaves it unchanged.
                            searchHistoryItems = gson.fromJson(_listHistory, new com.google.gson.reflect.TypeToken<List<SearchHistoryItem>>(){}.getType());
                            for (int i = 0; i < searchHistoryItems.size(); i++) {
                                if (searchHistoryItems.get(i).getQuery().equals(query)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists)
                                searchHistoryItems.add(0, new SearchHistoryItem(query, true));
                            historyJson = gson.toJson(searchHistoryItems);
                        } else {
                            // There is no stored history yet, so the list starts with this single
                            // entry.
                            searchHistoryItems.add(new SearchHistoryItem(query, true));
                            historyJson = gson.toJson(searchHistoryItems);
                        }

                        AppPreferences preferences = AppPreferences.getInstance();
                        preferences.putString("QNA_HISTORY_LIST", historyJson);
                        preferences.apply();
                    }



                    if (!query.equals("")){

                        // These are the arguments for QuestionAndAnswerFragment: the flag marks an
                        // advanced-filter text search and the query goes under SEARCH_SUGGESTION.
                        // groupId is added only when it is non-empty, so an ungrouped search
                        // carries no groupId key.
                        Bundle qnaSearchType = new Bundle();
                        qnaSearchType.putBoolean("IS_ADVANCE_FILTERING_QNA", true);
                        qnaSearchType.putString("SEARCH_SUGGESTION", query);
                        qnaSearchType.putString("SEARCH_TYPE", "TEXT_SEARCH");

                        if(!groupId.isEmpty()){
                            qnaSearchType.putString("groupId", groupId);
                        }

                        Fragment qnaAnswerFragment = new QuestionAndAnswerFragment();
                        qnaAnswerFragment.setArguments(qnaSearchType);

                        if (getActivity() != null) {
                            // Replaces whatever sits in main_content and records the step under
                            // ADVANCE_FILTER_QNA, so pressing back returns to this screen.
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out); //animator
                            fragmentTransaction.replace(R.id.main_content, qnaAnswerFragment, "QNA"); //fragment container, fragment
                            fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
                            fragmentTransaction.commit();
                        }
                    }
                    advanceFilterQnaFloatingSearchView.clearSuggestions();

                    advanceFilterQnaFloatingSearchView.clearSearchFocus();
                }

                @Override
                public void onSuggestionClicked(SearchSuggestion item) {
                    // Mirrors onSearchAction, but uses the suggestion body as the query and has no
                    // empty-text check, so any clicked item updates the history and navigates.
                    String _listHistory = AppPreferences.getInstance().getString("QNA_HISTORY_LIST", null);
                    List<SearchHistoryItem> searchHistoryItems;
                    boolean exists = false;
                    if (_listHistory != null) {
                        searchHistoryItems = gson.fromJson(_listHistory, new com.google.gson.reflect.TypeToken<List<SearchHistoryItem>>(){}.getType());
                        for (int i = 0; i < searchHistoryItems.size(); i++) {
                            if (searchHistoryItems.get(i).getQuery().equals(item.getBody())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists)
                            searchHistoryItems.add(0, new SearchHistoryItem(item.getBody(), true));
                        historyJson = gson.toJson(searchHistoryItems);
                    } else {
                        searchHistoryItems = new ArrayList<>();
                        searchHistoryItems.add(new SearchHistoryItem(item.getBody(), true));
                        historyJson = gson.toJson(searchHistoryItems);
                    }

                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.putString("QNA_HISTORY_LIST", historyJson);
                    preferences.apply();


                    advanceFilterQnaFloatingSearchView.clearSuggestions();

                    // Set before focus is cleared, so onFocusCleared has the chosen text to show
                    // as the bar title.
                    searchQuery = item.getBody();
                    advanceFilterQnaFloatingSearchView.clearSearchFocus();


                    Bundle qnaSearchType = new Bundle();
                    qnaSearchType.putBoolean("IS_ADVANCE_FILTERING_QNA", true);
                    qnaSearchType.putString("SEARCH_SUGGESTION", item.getBody());
                    qnaSearchType.putString("SEARCH_TYPE", "TEXT_SEARCH");
                    if(!groupId.isEmpty()){
                        qnaSearchType.putString("groupId", groupId);
                    }

                    Fragment qnaAnswerFragment = new QuestionAndAnswerFragment();
                    qnaAnswerFragment.setArguments(qnaSearchType);

                    if (getActivity() != null) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out); //animator
                        fragmentTransaction.replace(R.id.main_content, qnaAnswerFragment, "QNA"); //fragment container, fragment
                        fragmentTransaction.addToBackStack("ADVANCE_FILTER_QNA");
                        fragmentTransaction.commit();
                    }

                }
            });



            advanceFilterQnaFloatingSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                public void onFocus() {

                    // show up to four history suggestions
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Gson returns null for a null string, so with no stored history (as right
                    // after onCreateView removes it) nothing is shown. Entries are newest-first;
                    // for example, six entries show the first four through subList(0, 4).
                    List<SearchHistoryItem> listHistory = gson.fromJson(AppPreferences.getInstance().getString("QNA_HISTORY_LIST", null), new com.google.gson.reflect.TypeToken<List<SearchHistoryItem>>(){}.getType());
                    if(listHistory != null) {
                        if (listHistory.size() > 4) {
                            advanceFilterQnaFloatingSearchView.swapSuggestions(listHistory.subList(0, 4));
                        } else {
                            advanceFilterQnaFloatingSearchView.swapSuggestions(listHistory);
                        }
                    }

                }

                @Override
                public void onFocusCleared() {
                    // Restores the last submitted or clicked query as the title once the bar loses
                    // focus.
                    advanceFilterQnaFloatingSearchView.setSearchBarTitle(searchQuery);
                }
            });

            advanceFilterQnaFloatingSearchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) -> {
                SearchHistoryItem historyItem = (SearchHistoryItem) item;
                // Every item is cast to SearchHistoryItem. Icons are set only above KITKAT, so on
                // KITKAT and older the icon view is left as the layout provides it.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (historyItem.isHistory()) {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_history, null));
                    } else {
                        leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search, null));
                    }
                }
            });

            // The clear (X) action only empties the suggestion list; it does not reset
            // searchQuery.
            advanceFilterQnaFloatingSearchView.setOnClearSearchActionListener(() -> advanceFilterQnaFloatingSearchView.clearSuggestions());
        }
    }

    // Conditional logic
    private String searchQuery = "";
    /**
     * Set when a non-empty query is cleared and reset on the next change; within this class it is
     * only toggled inside the query listener.
     */
    private boolean queryCleared = true;
    /**
     * Empty means no group filter: suggestion fetches still receive the empty string, and search
     * arguments leave the key out.
     */
    String groupId = "";



    /**********************************
     * FRAGMENT LIFECYCLE CALLBACKS *
     **********************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        rootView = inflater.inflate(R.layout.fragment_advance_filtering_question_and_answer,
            container, false);

        // Set fields for views
        ButterKnife.bind(this, rootView);

        // Set up data binding
        viewHelper = AdvanceFilteringQnaBinding.bind(rootView);

        // Set up presenter
        presenter = new AdvanceFilteringQnaPresenter(this);

        // Bind presenter to view model
        viewHelper.setViewModel(presenter);


        // Created before initSearchView, whose query listener calls it on almost every text
        // change.
        searchRepository = new SearchLoader();

        gson = new com.google.gson.Gson();

        // Without arguments, groupId stays "" and the presenter is never given a group id.
        if(getArguments() != null){

            // getString with a default returns "" when the key is missing or mapped to null, so
            // the isEmpty() checks never see null.
            groupId = getArguments().getString("groupId", "");
            // A screen scoped to a group hides the sort-by options.
            if(!groupId.isEmpty()){
                advanceFilterQnaQuestionSortByLayout.setVisibility(View.GONE);
            }

            presenter.setGroupId(groupId);
        }


        AppPreferences preferences = AppPreferences.getInstance();
        // History is wiped every time the view is created, so the suggestions shown on focus only
        // cover searches made since this screen was last created.
        preferences.remove("QNA_HISTORY_LIST");
        preferences.apply();


        // Called last because its listeners use the bound views, searchRepository, gson and
        // groupId that are set above.
        initSearchView();


        return rootView;
    }
}
