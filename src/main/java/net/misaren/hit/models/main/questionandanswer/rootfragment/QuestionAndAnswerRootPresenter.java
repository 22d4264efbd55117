/*
 * Drives the question-and-answer list screen: it pulls pages of questions from a
 * QuestionListLoader, converts each server question into the screen's Question item, and hands
 * each page to the owning QuestionAndAnswerFragment. That fragment also supplies the spinners,
 * overlay and empty-state views this presenter updates. Five paged feeds (the personal or general
 * list, a filtered list, a group list, an advanced search and a sorted list) each keep their own
 * page index, in-flight gate and end-of-list flag, so paging one feed leaves the others' positions
 * alone. A refresh, or a change of sort or filter, resets a feed to page 0 before its request goes
 * out, and both callbacks of every feed reopen its gate. The constructor reads the stored login
 * JSON once, and the ask-question action uses that state to choose between a register, verify or
 * login prompt and opening the ask screen through dialog helpers inherited from AppActionHelper.
 */
package net.misaren.hit.models.main.questionandanswer.rootfragment;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.TutorialView;

import com.google.gson.Gson;

import app.network.VarargsCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.AdvanceSearchQuesAndAnsBottomSheetFragment;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionFragment;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.AddUsefulToQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.QuestionListLoader;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.RemoveQuestion;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.SuggestQuestionModification;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class QuestionAndAnswerRootPresenter extends AppActionHelper {

    /**
     * The screen this presenter feeds; the refresh layout, progress bar, disable overlay,
     * no-internet layout, adapter and the result-display methods are all reached through it.
     */
    private QuestionAndAnswerFragment fragment;
    /**
     * Taken from the fragment at construction, so it is null if the fragment was not attached
     * then; the error and empty-page branches check it for null before acting.
     */
    public FragmentActivity activity;

    /**
     * Next page to request for the personal or general list; it starts at 0 and goes up by one
     * only after a non-empty page, so the third successful request asks for index 2.
     */
    int pageIndex = 0;
    public int searchPageIndex = 0;
    /**
     * isLoadingQuestions means "ready to load": it is true while no request is out, a load clears
     * it before sending, and both callbacks set it back, so it allows one request at a time.
     * noMorePages turns true after an empty page and stops further loads until a refresh.
     */
    boolean isLoadingQuestions = true, noMorePages;
    /**
     * Page size sent with the requests of all five feeds.
     */
    int pageSize = 15;
    /**
     * Raw parameter map seeded with personId in the constructor; loadQuestions and
     * loadSortedQuestions send it, while the filtered and search loaders take a map argument that
     * hides this field and the group loader builds a local one.
     */
    public Map requestParams = new HashMap();
    /**
     * Same ready-to-load gates as isLoadingQuestions, for the group and search feeds; they are
     * public, so code outside this class can change them too.
     */
    public boolean isLoadingGroupQuestions = true, isLoadingSearchQuestions = true;
    boolean noMoreGroupPages, noMoreSearchPages;
    public boolean isLoadingSortedQuestions = true;
    boolean noMoreSortedPages;
    public boolean isLoadingFilteredQuestions = true;
    boolean noMoreFilteredPages;

    public int groupPageIndex = 0;
    public int sortedPageIndex = 0;
    public int filteredPageIndex = 0;
    /**
     * Passed as the type argument of the plain, filtered, group and search loads; nothing in this
     * class changes it from 0.
     */
    private int filterType = 0;
    /**
     * Last sort type given to loadSortedQuestions; the sorted load sends it instead of filterType
     * and hands it back to the fragment with the results.
     */
    private int sortType = 0;


    private boolean hasFilter = false;

    /**
     * One loader instance serves all five feeds; each call gets its own callback, so the feeds
     * differ only in the map, page index and type they pass.
     */
    QuestionListLoader dataSource;
    String loginResponse;


    String personId;

    /**
     * Parsed from the stored login JSON; it is null when no login was stored at construction, and
     * the anonymous-question rule in loadQuestions then keeps no anonymous question from a
     * person's list.
     */
    LoginUser loginUser;


    Gson gson;
    net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest answerRepository;
    private TutorialView pagingState;
    private TutorialView pagingStateSecondary;
    /**
     * Expiry of the login token, taken once in the constructor; onAskQuestionClicked compares it
     * to the clock but does not re-read it when it re-reads the login.
     */
    Date tokenExpiresDate;

    /**
     * Keeps the fragment, its activity and the person id, seeds requestParams with that id, and
     * restores the logged-in user from preferences. personId is used with isEmpty and equals, so
     * it must not be null; an empty string turns off the owner check for anonymous questions in
     * loadQuestions.
     */
    public QuestionAndAnswerRootPresenter(QuestionAndAnswerFragment fragment, String personId) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        this.dataSource = new QuestionListLoader();
        this.personId = personId;

        requestParams.put("personId", personId);
        // One Gson instance serves both the parse here and each re-parse in onAskQuestionClicked.
        gson = new Gson();
        new RemoveQuestion();

        new HashMap();
        new SuggestQuestionModification();
        new net.misaren.hit.models.main.questionandanswer.askquestion.presenter.QuestionFilesPresenter();
        answerRepository = new net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest();

        // A null result means no login was stored; loginUser and tokenExpiresDate then stay null,
        // and onAskQuestionClicked goes straight to the register or login prompt.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if(loginResponse!=null){
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            tokenExpiresDate = loginUser.getTokenExpiresDate();
        }

        AppPreferences.getInstance().getString("APP_LANG", "en");

        new AddUsefulToQuestion();

        ContextCompat.getColor(activity, R.color.colorAccent);
        new HashMap();

        personId.isEmpty();
    }


    /**
     * Decides what the ask-question button does from the login state. With no stored login at
     * construction it shows the register or login dialog. An incomplete profile shows the
     * verify-account dialog, and an expired token shows the login dialog. Only a complete profile
     * with an unexpired token opens the ask screen.
     */
    public void onAskQuestionClicked() {
        if (loginResponse != null) {
            // Re-reads the stored login so that a profile completed after construction is seen;
            // the token date is not refreshed here.
            loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            // An incomplete profile blocks asking before the token is checked.
            if(loginUser.isProfileComplete()) {
                // Both sides are milliseconds since the epoch; for example, an expiry of 1000
                // against a clock of 999 passes, while equal values count as expired.
                if(tokenExpiresDate.getTime() > Calendar.getInstance().getTime().getTime()){
                    fragment.initialized = true;
                    fragment.returningFromSearch = true;
                    fragment.getSearchView().closeSearch();
                    AskQuestionFragment askQuestionFragment = new AskQuestionFragment();
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    // The four animators cover enter, exit, pop-enter and pop-exit, so going back
                    // fades the same way.
                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                            android.R.animator.fade_in, android.R.animator.fade_out);
                    // Using add rather than replace leaves the list fragment in place under the
                    // ask screen; the tag ASK lets the fragment manager look the new fragment up
                    // by tag.
                    transaction.add(R.id.main_content, askQuestionFragment, "ASK");
                    // The QNA back-stack entry means Back pops the ask screen and returns to this
                    // list.
                    transaction.addToBackStack("QNA");
                    transaction.commit();
                    ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.ask_question));
                }else {
                    showLoginDialog((Context) activity);
                }
            }
            else {
                showVerifyAccountDialog(fragment.getActivity());
            }
        } else {
            // Reached whenever no login was found at construction, even if one has been stored
            // since, because the check reads the field and not preferences.
            showRegisterLoginDialog(activity, fragment.getProgressBar());
        }
    }

    /**
     * The screen is left while a page may still be loading: the spinners stop.
     */
    public void cancelRequests() {
        fragment.getRefreshLayout().setRefreshing(false);
        fragment.getProgressBar().hide();
    }

    public TutorialView getPagingState() {
        return pagingState;

    }

    public TutorialView getPagingStateSecondary() {
        return pagingStateSecondary;

    }

    /**
     * Starts a refresh once the screen is ready. The runnable posted to the refresh layout turns
     * its spinner on and then calls the listener once, which asks the fragment to reload. Posting
     * defers both steps to the view's message queue, so they run after the current UI work rather
     * than inside this call.
     */
    public void setupSwipeRefresh(){
        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
            fragment.reloadQuestions();
        };

        fragment.getRefreshLayout().post(() -> {
            fragment.getRefreshLayout().setRefreshing(true);
            refreshListener.onRefresh();
        });
    }

    /**
     * Loads the next page of the filtered feed with the caller's params; isRefresh or isSorting
     * restarts at page 0. Unlike the plain feed, it always calls showMyQuestions, even with an
     * empty list, and passes both flags on to it.
     */
    public void loadFilteredQuestions(Map<String, Object> requestParams, boolean isRefresh, boolean isSorting) {

        // The reset happens before the gate check, so a refresh during an in-flight load still
        // rewinds the index. For example, index 3 with a page in flight becomes 0, the refused
        // call sends nothing, and the arriving page then raises the index to 1.
        if(isRefresh || isSorting) {
            filteredPageIndex = 0;
            noMoreFilteredPages = false;
        }
        // Once an empty page has set the end flag, the method returns without touching any view,
        // not even the refresh spinner.
        if (!noMoreFilteredPages) {
            // A second call while a page is out falls to the else branch, which only stops the
            // pull-to-refresh spinner.
            if (isLoadingFilteredQuestions) {
                isLoadingFilteredQuestions = false;
                fragment.getProgressBar().smoothToShow();
                // In this callback, onSuccess carries the page of questions in res[0]. onError
                // carries an int status code in res[0] and a Boolean not-connected flag in res[1].
                // Both callbacks clear the in-flight flag.
                dataSource.loadQuestions(requestParams, filteredPageIndex, pageSize, filterType, new VarargsCallback() {
                    @Override
                    public void onError(Object... res) {
                        // res[1] is cast straight to boolean, so the error callback must supply
                        // both elements.
                        boolean not_connected = (boolean) res[1];
                        isLoadingFilteredQuestions = true;
                        if (activity != null && !not_connected) {
                            if ((int) res[0] != AppConstants.IGNORED_STATUS_CODE) {
                                int message = AppConstants.DEFAULT_ERROR_MESSAGE;
                            }
                        }
                        // The cleanup runs on every error, connected or not, so a failed request
                        // still takes down both spinners and the overlay.
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                        // Any onError with an empty adapter shows the no-internet layout, whether
                        // or not the not-connected flag was set.
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... res) {
                        // The loader's page is a list of server-side Question models; the
                        // unqualified Question built below is this package's screen item, a
                        // separate class with the same simple name.
                        List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> list = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) res[0];
                        // Created before the size check so that an empty page still reaches
                        // showMyQuestions as an empty list.
                        List<Question> questions = new ArrayList<>();
                        if (list.size() > 0) {

                            for(int i = 0; i < list.size(); i++) {
                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question item = list.get(i);

                                // Fields are copied one by one: the plain body feeds description,
                                // the HTML body feeds both formattedDetails and details, and
                                // metadata takes the cover URL.
                                Question questionItem = new Question();
                                questionItem.setQuestionId(item.getQuestionId());
                                questionItem.setTitle(item.getQuestionTitle());
                                questionItem.setDescription(item.getQuestionBody());
                                questionItem.setFormattedDetails(item.getHtmlBody());
                                questionItem.setCreationDate(item.getCreationDate());
                                questionItem.setAnonymous(item.getAskAnonymously());
                                questionItem.setSeenHealthCareOnly(item.getViewToHealthcareProvidersOnly());
                                questionItem.setViewCount(item.getViewsCount());
                                questionItem.setUsefulCount(item.getUsefulCount());
                                questionItem.setAnswerCount(item.getAnswersCount());
                                questionItem.setAttachmentCount(item.getAttachmentsCount());
                                questionItem.setCategoryId(item.getCategoryId());
                                questionItem.setCategory(item.getCategory());
                                questionItem.setSubCategoryId(item.getSubCategoryId());
                                questionItem.setSubCategory(item.getSubCategory());

                                questionItem.setSpecification(item.getSpecification());
                                questionItem.setSubSpecification(item.getSubSpecification());

                                // Each server tag becomes a SearchTag marked as selected; getTags
                                // must return a list, since its size is read without a null check.
                                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = list.get(i).getTags();
                                List<SearchTag> itemList = new ArrayList<>();
                                for (int k = 0; k < tagsList.size(); k++) {
                                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                                    SearchTag demoTag = new SearchTag();
                                    demoTag.setTagName(tag.getName());
                                    demoTag.setTagId(tag.getId());
                                    demoTag.setSelected(true);
                                    itemList.add(demoTag);
                                }
                                questionItem.setTags(itemList);
                                questionItem.setPersonId(item.getPersonId());
                                questionItem.setFirstName(item.getFirstName());
                                questionItem.setLastName(item.getLastName());
                                questionItem.setPhotoUrl(item.getPhotoUrl());

                                questionItem.setMetadata(item.getCoverUrl());
                                questionItem.setMarkedAsUseful(item.isMarkedAsUseful());
                                questionItem.setAskerHealthCareProvider(item.isHealthcareProvider());
                                questionItem.setGroupId(item.getGroupId());
                                questionItem.setGroupName(item.getGroupName());
                                questionItem.setDetails(item.getHtmlBody());
                                questionItem.setPermissions(item.getLoginUserGroupPermissions());

                                questions.add(questionItem);
                            }
                            // The index moves only on a non-empty page, so after a failure the
                            // next call asks for the same index again.
                            filteredPageIndex++;
                        }
                        else {
                            // The end flag is set only while the activity is present; with a null
                            // activity it stays false, and the next call asks for the same page
                            // again.
                            if(activity!=null) {
                                noMoreFilteredPages = true;
                            }
                        }

                        // Runs for empty and non-empty pages alike, before the gate reopens.
                        fragment.showMyQuestions(questions, isRefresh, isSorting);
                        isLoadingFilteredQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }



    /**
     * Opens the advanced-search bottom sheet with this fragment's own arguments, so the sheet
     * receives the same launch data as the list.
     */
    public void openAdvancedSearch(){
        AdvanceSearchQuesAndAnsBottomSheetFragment advancedSearchFragment = new AdvanceSearchQuesAndAnsBottomSheetFragment();
        advancedSearchFragment.setArguments(fragment.getArguments());
        advancedSearchFragment.show(activity.getSupportFragmentManager(), advancedSearchFragment.getTag());
    }

    /**
     * Pages the personal or general list using the shared requestParams, which carry personId.
     * Only a refresh rewinds it. Like the group feed, it hands nothing to the fragment on an empty
     * page, unlike the filtered, search and sorted feeds.
     */
    public void loadQuestions(boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 0;
            noMorePages = false;
        }

        if (!noMorePages) {
            if (isLoadingQuestions) {
                // Closing the gate before the request keeps a second call, such as one from
                // repeated scrolling, from fetching the same page twice.
                isLoadingQuestions = false;
                fragment.getProgressBar().smoothToShow();

                // Shares the callback contract of the filtered loader: the question page arrives
                // through onSuccess, and the status code and not-connected flag arrive through
                // onError.
                dataSource.loadQuestions(requestParams, pageIndex, pageSize, filterType, new VarargsCallback() {
                    @Override
                    public void onError(Object... res) {
                        boolean not_connected = (boolean) res[1];
                        isLoadingQuestions = true;
                        // This feed also skips the status-code branch when hasFilter is set; the
                        // cleanup below runs either way.
                        if (activity != null && !hasFilter && !not_connected) {
                            if ((int) res[0] != AppConstants.IGNORED_STATUS_CODE) {
                                int message = AppConstants.DEFAULT_ERROR_MESSAGE;
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... res) {
                        List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> list = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) res[0];
                        // Only a non-empty page builds a list and calls the fragment; an empty one
                        // just marks the end.
                        if (list.size() > 0) {
                            List<Question> questions = new ArrayList<>();

                            for(int i = 0; i < list.size(); i++) {

                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question item = list.get(i);

                                Question questionItem = new Question();
                                questionItem.setQuestionId(item.getQuestionId());
                                questionItem.setTitle(item.getQuestionTitle());
                                questionItem.setDescription(item.getQuestionBody());
                                questionItem.setFormattedDetails(item.getHtmlBody());
                                questionItem.setCreationDate(item.getCreationDate());
                                questionItem.setAnonymous(item.getAskAnonymously());
                                questionItem.setSeenHealthCareOnly(item.getViewToHealthcareProvidersOnly());
                                questionItem.setViewCount(item.getViewsCount());
                                questionItem.setUsefulCount(item.getUsefulCount());
                                questionItem.setAnswerCount(item.getAnswersCount());
                                questionItem.setAttachmentCount(item.getAttachmentsCount());
                                questionItem.setCategoryId(item.getCategoryId());
                                questionItem.setCategory(item.getCategory());
                                questionItem.setSubCategoryId(item.getSubCategoryId());
                                questionItem.setSubCategory(item.getSubCategory());
                                questionItem.setSpecification(item.getSpecification());
                                questionItem.setSubSpecification(item.getSubSpecification());
                                questionItem.setGroupId(item.getGroupId());
                                questionItem.setGroupName(item.getGroupName());
                                questionItem.setDetails(item.getHtmlBody());
                                questionItem.setPermissions(item.getLoginUserGroupPermissions());

                                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = list.get(i).getTags();
                                List<SearchTag> itemList = new ArrayList<>();
                                for (int k = 0; k < tagsList.size(); k++) {
                                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                                    SearchTag demoTag = new SearchTag();
                                    demoTag.setTagName(tag.getName());
                                    demoTag.setTagId(tag.getId());
                                    demoTag.setSelected(true);
                                    itemList.add(demoTag);
                                }
                                questionItem.setTags(itemList);
                                questionItem.setPersonId(item.getPersonId());
                                questionItem.setFirstName(item.getFirstName());
                                questionItem.setLastName(item.getLastName());
                                questionItem.setPhotoUrl(item.getPhotoUrl());
                                questionItem.setMetadata(item.getCoverUrl());
                                questionItem.setMarkedAsUseful(item.isMarkedAsUseful());
                                questionItem.setAskerHealthCareProvider(item.isHealthcareProvider());

                                // in a person's list, anonymous questions are shown only when that person is the logged-in user
                                if (questionItem.getAnonymous()) {
                                    // For example, with personId 42 an anonymous question is kept
                                    // when the logged-in user id is 42, and dropped when it is 7
                                    // or when no one is logged in; with an empty personId, every
                                    // anonymous question is kept.
                                    if (!personId.equals("")) {
                                        if (loginUser != null && personId.equals(loginUser.getUserId())) {
                                            questions.add(questionItem);
                                        }
                                    } else {
                                        questions.add(questionItem);
                                    }
                                } else {
                                    questions.add(questionItem);
                                }


                            }
                            // The index advances by one page even when anonymous questions were
                            // dropped, so a 15-item page with 3 dropped shows 12 items and the
                            // next request still moves on to the following page.
                            pageIndex++;
                            // Receives only the questions that passed the anonymity rule;
                            // isRefresh is passed on unchanged.
                            fragment.showNormalSearchResults(questions, isRefresh);
                        }
                        else {
                            if(activity!=null) {
                                noMorePages = true;
                            }
                        }

                        // Reopened after the fragment has the page, on the empty-page path as
                        // well.
                        isLoadingQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Pages the group feed with a fresh two-entry map built from the groupId and personId
     * arguments; refresh or sorting rewinds it to page 0. Results go to showTextSearchResults only
     * when the page is non-empty, and neither callback hides the disable overlay, unlike the plain
     * and filtered feeds.
     */
    public void loadGroupQuestions(boolean isRefresh, String groupId, String personId, boolean isSorting) {

        if(isRefresh || isSorting) {
            groupPageIndex = 0;
            noMoreGroupPages = false;
        }
        if (!noMoreGroupPages) {
            // Built on every call that passes the end check, even when the gate then refuses to
            // send it; the personId parameter hides the field of the same name.
            Map requestParams = new HashMap<>();
            requestParams.put(AppConstants.FILTER_KEY, groupId);
            requestParams.put("groupId", personId);
            // The gate is checked after the map is built; a refused call only stops the refresh
            // spinner.
            if (isLoadingGroupQuestions) {
                isLoadingGroupQuestions = false;
                fragment.getProgressBar().smoothToShow();
                dataSource.loadQuestions(requestParams, groupPageIndex, pageSize, filterType, new VarargsCallback() {
                    @Override
                    public void onError(Object... res) {
                        boolean not_connected = (boolean) res[1];

                        if (activity != null && !not_connected) {
                            if ((int) res[0] != AppConstants.IGNORED_STATUS_CODE) {
                                int message = AppConstants.DEFAULT_ERROR_MESSAGE;
                            }
                        }
                        isLoadingGroupQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... res) {
                        List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> list = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) res[0];
                        if (list.size() > 0) {
                            List<Question> questions = new ArrayList<>();
                            for(int i = 0; i < list.size(); i++) {
                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question item = list.get(i);

                                Question questionItem = new Question();
                                questionItem.setQuestionId(item.getQuestionId());
                                questionItem.setTitle(item.getQuestionTitle());
                                questionItem.setDescription(item.getQuestionBody());
                                questionItem.setFormattedDetails(item.getHtmlBody());
                                questionItem.setCreationDate(item.getCreationDate());
                                questionItem.setAnonymous(item.getAskAnonymously());
                                questionItem.setSeenHealthCareOnly(item.getViewToHealthcareProvidersOnly());
                                questionItem.setViewCount(item.getViewsCount());
                                questionItem.setUsefulCount(item.getUsefulCount());
                                questionItem.setAnswerCount(item.getAnswersCount());
                                questionItem.setAttachmentCount(item.getAttachmentsCount());
                                questionItem.setCategoryId(item.getCategoryId());
                                questionItem.setCategory(item.getCategory());
                                questionItem.setSubCategoryId(item.getSubCategoryId());
                                questionItem.setSubCategory(item.getSubCategory());
                                questionItem.setSpecification(item.getSpecification());
                                questionItem.setSubSpecification(item.getSubSpecification());
                                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = list.get(i).getTags();
                                List<SearchTag> itemList = new ArrayList<>();
                                for (int k = 0; k < tagsList.size(); k++) {
                                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                                    SearchTag demoTag = new SearchTag();
                                    demoTag.setTagName(tag.getName());
                                    demoTag.setTagId(tag.getId());
                                    demoTag.setSelected(true);
                                    itemList.add(demoTag);
                                }
                                questionItem.setTags(itemList);
                                questionItem.setPersonId(item.getPersonId());
                                questionItem.setFirstName(item.getFirstName());
                                questionItem.setLastName(item.getLastName());
                                questionItem.setPhotoUrl(item.getPhotoUrl());

                                questionItem.setMetadata(item.getCoverUrl());
                                questionItem.setMarkedAsUseful(item.isMarkedAsUseful());
                                questionItem.setAskerHealthCareProvider(item.isHealthcareProvider());
                                questionItem.setGroupId(item.getGroupId());
                                questionItem.setGroupName(item.getGroupName());
                                questionItem.setDetails(item.getHtmlBody());
                                questionItem.setPermissions(item.getLoginUserGroupPermissions());

                                questions.add(questionItem);
                            }
                            groupPageIndex++;

                            // An empty page skips this call, so the list already on screen stays
                            // as it was.
                            fragment.showTextSearchResults(questions, isRefresh);
                        }
                        else {
                            if(activity!=null) {
                                noMoreGroupPages = true;
                            }
                        }
                        isLoadingGroupQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }


    /**
     * Pages the advanced-search feed with the caller's params, rewinding on refresh or sorting.
     * Like the filtered feed, it always hands a list, possibly empty, to showAdvanceSearchResults
     * and passes isRefresh and isSorting through.
     */
    public void loadSearchQuestions(Map<String, Object> requestParams, boolean isRefresh, boolean isSorting) {

        if(isRefresh || isSorting) {
            searchPageIndex = 0;
            noMoreSearchPages = false;
        }
        if (!noMoreSearchPages) {
            if (isLoadingSearchQuestions) {
                isLoadingSearchQuestions = false;
                fragment.getProgressBar().smoothToShow();
                // Uses filterType as the type argument, as the plain, filtered and group loads do;
                // only the sorted feed sends a sort type.
                dataSource.loadQuestions(requestParams, searchPageIndex, pageSize, filterType, new VarargsCallback() {
                    @Override
                    public void onError(Object... res) {
                        boolean not_connected = (boolean) res[1];

                        if (activity != null && !not_connected) {
                            if ((int) res[0] != AppConstants.IGNORED_STATUS_CODE) {
                                int message = AppConstants.DEFAULT_ERROR_MESSAGE;
                            }
                        }
                        isLoadingSearchQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... res) {
                        List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> list = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) res[0];
                        List<Question> questions = new ArrayList<>();
                        if (list.size() > 0) {

                            for(int i = 0; i < list.size(); i++) {
                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question item = list.get(i);

                                Question questionItem = new Question();
                                questionItem.setQuestionId(item.getQuestionId());
                                questionItem.setTitle(item.getQuestionTitle());
                                questionItem.setDescription(item.getQuestionBody());
                                questionItem.setFormattedDetails(item.getHtmlBody());
                                questionItem.setCreationDate(item.getCreationDate());
                                questionItem.setAnonymous(item.getAskAnonymously());
                                questionItem.setSeenHealthCareOnly(item.getViewToHealthcareProvidersOnly());
                                questionItem.setViewCount(item.getViewsCount());
                                questionItem.setUsefulCount(item.getUsefulCount());
                                questionItem.setAnswerCount(item.getAnswersCount());
                                questionItem.setAttachmentCount(item.getAttachmentsCount());
                                questionItem.setCategoryId(item.getCategoryId());
                                questionItem.setCategory(item.getCategory());
                                questionItem.setSubCategoryId(item.getSubCategoryId());
                                questionItem.setSubCategory(item.getSubCategory());
                                questionItem.setSpecification(item.getSpecification());
                                questionItem.setSubSpecification(item.getSubSpecification());
                                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = list.get(i).getTags();
                                List<SearchTag> itemList = new ArrayList<>();
                                for (int k = 0; k < tagsList.size(); k++) {
                                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                                    SearchTag demoTag = new SearchTag();
                                    demoTag.setTagName(tag.getName());
                                    demoTag.setTagId(tag.getId());
                                    demoTag.setSelected(true);
                                    itemList.add(demoTag);
                                }
                                questionItem.setTags(itemList);
                                questionItem.setPersonId(item.getPersonId());
                                questionItem.setFirstName(item.getFirstName());
                                questionItem.setLastName(item.getLastName());
                                questionItem.setPhotoUrl(item.getPhotoUrl());
                                questionItem.setMetadata(item.getCoverUrl());
                                questionItem.setMarkedAsUseful(item.isMarkedAsUseful());
                                questionItem.setAskerHealthCareProvider(item.isHealthcareProvider());
                                questionItem.setGroupId(item.getGroupId());
                                questionItem.setGroupName(item.getGroupName());
                                questionItem.setDetails(item.getHtmlBody());
                                questionItem.setPermissions(item.getLoginUserGroupPermissions());

                                questions.add(questionItem);
                            }
                            // As in the other feeds, the index moves only on a non-empty page; an
                            // empty one sets the end flag when the activity is present.
                            searchPageIndex++;
                        }
                        else {
                            if(activity!=null){
                                noMoreSearchPages = true;
                            }
                        }

                        // Here the gate reopens after the fragment call and the spinner cleanup,
                        // as the last step of the success path.
                        fragment.showAdvanceSearchResults(questions, isRefresh, isSorting);
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        isLoadingSearchQuestions = true;
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }


    /**
     * Pages the sorted feed using the shared requestParams and the given sortType in place of
     * filterType. isRefresh or isFilter rewinds it to page 0, and each success, empty or not,
     * calls showSortedQuestions with the sort type.
     */
    public void loadSortedQuestions(boolean isRefresh, int sortType, boolean isFilter) {
        // Stored before the end and gate checks. The callback reads this field rather than the
        // argument, so it reports whatever value is stored when the response arrives.
        this.sortType = sortType;
        // Only isRefresh or isFilter rewinds the feed; a call with a new sortType and both flags
        // false keeps paging from the current index under the new sort.
        if(isRefresh || isFilter) {
            sortedPageIndex = 0;
            noMoreSortedPages = false;
        }
        if (!noMoreSortedPages) {
            if (isLoadingSortedQuestions) {
                isLoadingSortedQuestions = false;
                fragment.getProgressBar().smoothToShow();
                dataSource.loadQuestions(requestParams, sortedPageIndex, pageSize, this.sortType, new VarargsCallback() {
                    @Override
                    public void onError(Object... res) {
                        boolean not_connected = (boolean) res[1];
                        isLoadingSortedQuestions = true;
                        if (activity != null && !not_connected) {
                            if ((int) res[0] != AppConstants.IGNORED_STATUS_CODE) {
                                int message = AppConstants.DEFAULT_ERROR_MESSAGE;
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        if (fragment.adapter.getItemCount() == 0)
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Object... res) {
                        List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> list = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) res[0];
                        List<Question> questions = new ArrayList<>();
                        if (list.size() > 0) {

                            for( int i = 0; i < list.size(); i++ ){
                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question item = list.get(i);

                                Question questionItem = new Question();
                                questionItem.setQuestionId(item.getQuestionId());
                                questionItem.setTitle(item.getQuestionTitle());
                                questionItem.setDescription(item.getQuestionBody());
                                questionItem.setFormattedDetails(item.getHtmlBody());
                                questionItem.setCreationDate(item.getCreationDate());
                                questionItem.setAnonymous(item.getAskAnonymously());
                                questionItem.setSeenHealthCareOnly(item.getViewToHealthcareProvidersOnly());
                                questionItem.setViewCount(item.getViewsCount());
                                questionItem.setUsefulCount(item.getUsefulCount());
                                questionItem.setAnswerCount(item.getAnswersCount());
                                questionItem.setAttachmentCount(item.getAttachmentsCount());
                                questionItem.setCategoryId(item.getCategoryId());
                                questionItem.setCategory(item.getCategory());
                                questionItem.setSubCategoryId(item.getSubCategoryId());
                                questionItem.setSubCategory(item.getSubCategory());
                                questionItem.setSpecification(item.getSpecification());
                                questionItem.setSubSpecification(item.getSubSpecification());
                                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = list.get(i).getTags();
                                List<SearchTag> itemList = new ArrayList<>();
                                for (int k = 0; k < tagsList.size(); k++) {
                                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                                    SearchTag demoTag = new SearchTag();
                                    demoTag.setTagName(tag.getName());
                                    demoTag.setTagId(tag.getId());
                                    demoTag.setSelected(true);
                                    itemList.add(demoTag);
                                }
                                questionItem.setTags(itemList);
                                questionItem.setPersonId(item.getPersonId());
                                questionItem.setFirstName(item.getFirstName());
                                questionItem.setLastName(item.getLastName());
                                questionItem.setPhotoUrl(item.getPhotoUrl());
                                questionItem.setMetadata(item.getCoverUrl());
                                questionItem.setMarkedAsUseful(item.isMarkedAsUseful());
                                questionItem.setAskerHealthCareProvider(item.isHealthcareProvider());
                                questionItem.setGroupId(item.getGroupId());
                                questionItem.setGroupName(item.getGroupName());
                                questionItem.setDetails(item.getHtmlBody());
                                questionItem.setPermissions(item.getLoginUserGroupPermissions());

                                questions.add(questionItem);
                            }
                            sortedPageIndex++;

                        }
                        else {
                            if(activity!=null){
                                noMoreSortedPages = true;
                            }
                        }


                        // The qualified this names the presenter's field; a bare sortType here
                        // would resolve to the method parameter instead.
                        fragment.showSortedQuestions(questions, isRefresh, isFilter, QuestionAndAnswerRootPresenter.this.sortType);
                        isLoadingSortedQuestions = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Fetches one question's full detail, rebuilds its list item and asks the fragment to update
     * the item at offset. offset is only passed through, and an error leaves the list untouched.
     */
    public void loadAnswers(String questionId, int offset) {
        answerRepository.fetchQuestion(questionId, new VarargsCallback() {
            @Override
            public void onError(Object... objects) {

            }

            @Override
            public void onSuccess(Object... res) {
                // The detail model differs from the list model: its boolean getters use the is
                // prefix, and the attachment count comes from the size of its file list rather
                // than a count field.
                net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail data = (net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail) res[0];
                Question questionItem = new Question();
                questionItem.setQuestionId(data.getQuestionId());
                questionItem.setTitle(data.getQuestionTitle());
                // The description gets the body with HTML tags stripped, while formattedDetails keeps
                // the raw HTML body.
                questionItem.setDescription(AppUtils.stripHtmlTags(data.getQuestionBody()));
                questionItem.setFormattedDetails(data.getQuestionBody());
                questionItem.setCreationDate(data.getCreationDate());
                questionItem.setAnonymous(data.isAskAnonymously());
                questionItem.setSeenHealthCareOnly(data.isViewToHealthcareProvidersOnly());
                questionItem.setViewCount(data.getViewsCount());
                questionItem.setUsefulCount(data.getUsefulCount());
                questionItem.setAnswerCount(data.getAnswersCount());
                questionItem.setAttachmentCount(data.getFiles().size());
                questionItem.setCategoryId(data.getCategoryId());
                questionItem.setCategory(data.getCategory());
                questionItem.setSubCategoryId(data.getSubCategoryId());
                questionItem.setGroupName(data.getGroupName());
                questionItem.setSubCategory(data.getSubCategory());
                questionItem.setSpecification(data.getSpecification());
                questionItem.setSubSpecification(data.getSubSpecification());
                List<net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag> tagsList = data.getTags();
                List<SearchTag> itemList = new ArrayList<>();
                // Tags are converted the same way as in the page loaders, each one marked as
                // selected.
                for (int k = 0; k < tagsList.size(); k++) {
                    net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag tag = tagsList.get(k);
                    SearchTag demoTag = new SearchTag();
                    demoTag.setTagName(tag.getName());
                    demoTag.setTagId(tag.getId());
                    demoTag.setSelected(true);
                    itemList.add(demoTag);
                }
                questionItem.setTags(itemList);
                questionItem.setPersonId(data.getPersonId());
                questionItem.setFirstName(data.getFirstName());
                questionItem.setLastName(data.getLastName());
                questionItem.setPhotoUrl(data.getPhotoUrl());
                questionItem.setMarkedAsUseful(data.isMarkedAsUseful());
                questionItem.setAskerHealthCareProvider(data.isHealthcareProvider());
                questionItem.setGroupId(data.getGroupId());
                questionItem.setDetails(data.getHtmlBody());
                questionItem.setPermissions(data.getLoginUserGroupPermissions());

                // Runs only on the onSuccess path, which in this callback carries the fetched
                // detail.
                fragment.updateQuestionItem(questionItem, offset);
            }
        });

    }

    /**
     * Opens the asker's profile preview through the inherited dialog, but only for questions that
     * are not anonymous; for an anonymous question, this method does nothing.
     */
    public void openQuestion(Question question) {
        if(!question.getAnonymous()) {
            showProfilePreviewDialog(question.getPersonId(), fragment,
                    fragment.getProgressBar(), fragment.getDisableView());
        }
    }


}
