/*
 * Loads a group's questions one page at a time, hands each page to
 * QuestionAndAnswerGroupDetailsFragment and drives that fragment's empty-state, error and progress
 * views. The group id from the fragment's arguments goes into requestParams for every
 * QuestionListLoader call, and each response item is copied field by field into the list's
 * Question type. pageIndex, endReached and notLoading are shared between loadQuestions and its
 * callbacks, and they stop a second page request from starting while one is pending.
 * loadQuestionDetails refetches one question through QuestionInfoRequest and replaces it in the
 * list; the other actions the fragment calls are inherited from AppActionHelper.
 */
package net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.advancedsearch.SearchTag;
import net.misaren.hit.models.main.questionandanswer.answer.model.QuestionDetail;
import net.misaren.hit.models.main.questionandanswer.answer.request.QuestionInfoRequest;
import net.misaren.hit.models.main.questionandanswer.askquestion.model.QuestionTag;
import net.misaren.hit.models.main.questionandanswer.rootfragment.Question;
import net.misaren.hit.models.main.questionandanswer.rootfragment.actions.QuestionListLoader;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;

public class QuestionAndAnswerGroupDetailsPresenter extends AppActionHelper {
    private FragmentActivity activity;
    private LoginUser loginUser;
    private Gson gson;
    private String loginResponseJson;
    private QuestionAndAnswerGroupDetailsFragment fragment;
    /**
     * Holds only groupId, and only when the fragment had arguments; otherwise requests go out with
     * an empty map.
     */
    private Map requestParams;
    private QuestionListLoader questionRepository;
    private QuestionInfoRequest answerRepository;
    /**
     * pageIndex is the next page to request and grows by one after each non-empty page. endReached
     * is set by an empty page and blocks loads until a root load clears it. notLoading is false
     * while a request is pending.
     */
    private int pageSize = 15;
    private int pageIndex = 0;
    private boolean endReached;
    private boolean notLoading = true;

    public QuestionAndAnswerGroupDetailsPresenter(QuestionAndAnswerGroupDetailsFragment fragment) {
        this.fragment = fragment;
        // Captured once from the fragment's activity when the presenter is built.
        this.activity = fragment.getActivity();

        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }

        requestParams = new HashMap<>();
        questionRepository = new QuestionListLoader();
        answerRepository = new QuestionInfoRequest();

        // Without arguments groupId is never put; with arguments but no GROUP_ID, the empty string
        // is sent.
        if (fragment.getArguments() != null) {
            requestParams.put("groupId", fragment.getArguments().getString("GROUP_ID", ""));
        }
    }

    /**
     * Same as a root load: restart from page 0.
     */
    public void reload() {
        loadQuestions(true);
    }

    /**
     * A root load restarts at page 0 and clears endReached, unless a request is already in flight.
     */
    public void loadQuestions(boolean isRoot) {
        // A root load while a request is pending leaves paging untouched, and the next check drops
        // it too.
        if (isRoot && notLoading) {
            pageIndex = 0;
            endReached = false;
            fragment.getNoDataLayout().setVisibility(View.GONE);
            fragment.getNoInternetLayout().setVisibility(View.GONE);
        }

        // With pageSize 15, the first call asks for page 0. A non-empty page moves pageIndex to 1,
        // so the next scroll asks for page 1. If that page is empty, endReached blocks all
        // non-root loads, and the no-data view stays hidden because pageIndex is 1.
        if (!endReached && notLoading) {
            notLoading = false;
            // The progress bar appears only for root loads; paging loads show no indicator.
            if (isRoot)
                fragment.getProgressBar().smoothToShow();

            questionRepository.loadQuestions(requestParams, pageIndex, pageSize, 0, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    // params[0] is read as an Integer error code and params[1] as a Boolean
                    // timeout flag; other shapes fail the cast.
                    boolean isSocketTimeOut = (Boolean) params[1];
                    // Clearing the guard lets the next scroll or reload try again. pageIndex and
                    // endReached are untouched, so the same page is retried.
                    notLoading = true;
                    if (activity != null && !isSocketTimeOut
                            && (Integer) params[0] != AppConstants.ERROR_CODE) {
                        int serverError = AppConstants.SERVER_ERROR;
                    }
                    if (isRoot)
                        fragment.getProgressBar().smoothToHide();
                    // The no-internet view appears only when nothing is listed, so a failed later
                    // page keeps the loaded items on screen.
                    if (fragment.adapter.getItemCount() == 0)
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object... params) {
                    // The full name separates the response model from the list's Question type,
                    // which has the same simple name.
                    List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question> questionListResponses = (List<net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question>) params[0];
                    List<Question> questionNewList = new ArrayList<>();

                    if (questionListResponses != null) {
                        if (questionListResponses.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);

                            // Each response item becomes a new list Question; htmlBody goes to
                            // both formattedDetails and details.
                            for (int i = 0; i < questionListResponses.size(); i++) {
                                net.misaren.hit.models.main.questionandanswer.rootfragment.model.Question questionListResponse = questionListResponses.get(i);
                                Question question = new Question();
                                question.setQuestionId(questionListResponse.getQuestionId());
                                question.setTitle(questionListResponse.getQuestionTitle());
                                question.setDescription(questionListResponse.getQuestionBody());
                                question.setFormattedDetails(questionListResponse.getHtmlBody());
                                question.setCreationDate(questionListResponse.getCreationDate());
                                question.setAnonymous(questionListResponse.getAskAnonymously());
                                question.setSeenHealthCareOnly(questionListResponse.getViewToHealthcareProvidersOnly());
                                question.setViewCount(questionListResponse.getViewsCount());
                                question.setUsefulCount(questionListResponse.getUsefulCount());
                                question.setAnswerCount(questionListResponse.getAnswersCount());
                                question.setAttachmentCount(questionListResponse.getAttachmentsCount());
                                question.setCategoryId(questionListResponse.getCategoryId());
                                question.setCategory(questionListResponse.getCategory());
                                question.setSubCategoryId(questionListResponse.getSubCategoryId());
                                question.setSubCategory(questionListResponse.getSubCategory());
                                question.setSpecification(questionListResponse.getSpecification());
                                question.setSubSpecification(questionListResponse.getSubSpecification());

                                List<QuestionTag> questionTags = questionListResponse.getTags();
                                // Each tag becomes a SearchTag marked as selected.
                                List<SearchTag> searchTags = new ArrayList<>();
                                for (int j = 0; j < questionTags.size(); j++) {
                                    QuestionTag questionTag = questionTags.get(j);
                                    SearchTag searchTag = new SearchTag();
                                    searchTag.setTagName(questionTag.getName());
                                    searchTag.setTagId(questionTag.getId());
                                    searchTag.setSelected(true);

                                    searchTags.add(searchTag);
                                }

                                question.setTags(searchTags);
                                question.setPersonId(questionListResponse.getPersonId());
                                question.setFirstName(questionListResponse.getFirstName());
                                question.setLastName(questionListResponse.getLastName());
                                question.setPhotoUrl(questionListResponse.getPhotoUrl());
                                question.setMetadata(questionListResponse.getCoverUrl());
                                question.setMarkedAsUseful(questionListResponse.isMarkedAsUseful());
                                question.setAskerHealthCareProvider(questionListResponse.isHealthcareProvider());
                                question.setGroupId(questionListResponse.getGroupId());
                                question.setGroupName(questionListResponse.getGroupName());
                                question.setDetails(questionListResponse.getHtmlBody());
                                question.setPermissions(questionListResponse.getLoginUserGroupPermissions());

                                questionNewList.add(question);
                            }
                            // Advances only after a non-empty page, so an empty page leaves
                            // pageIndex at the page that came back empty.
                            pageIndex++;
                        } else {
                            // An empty first page shows the no-data view; an empty later page only
                            // ends paging.
                            if (pageIndex == 0)
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            endReached = true;
                        }

                        // Called for empty pages too, so an empty root load still clears the old
                        // items.
                        fragment.onQuestionsLoaded(questionNewList, isRoot);
                        notLoading = true;
                        if (isRoot)
                            fragment.getProgressBar().smoothToHide();
                    } else {
                        // A null list shows no-data and hides the progress bar for any load. It
                        // does not set endReached, so a later scroll may request the same page
                        // again.
                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        notLoading = true;
                        fragment.getProgressBar().smoothToHide();
                    }
                }
            });


        }
    }

    /**
     * Errors are ignored, so the item keeps its old data if the refetch fails. On success the new
     * question replaces the item at finalPosition, the position saved when the question was
     * opened.
     */
    public void loadQuestionDetails(String questionId, int finalPosition) {
        answerRepository.fetchQuestion(questionId, new VarargsCallback() {
            @Override
            public void onError(Object... params) {

            }

            @Override
            public void onSuccess(Object... params) {
                QuestionDetail questionListResponse = (QuestionDetail) params[0];

                Question question = new Question();
                question.setQuestionId(questionListResponse.getQuestionId());
                question.setTitle(questionListResponse.getQuestionTitle());
                // description gets the body with HTML tags stripped, while formattedDetails keeps the
                // raw body.
                String htmlText = AppUtils.stripHtmlTags(questionListResponse.getQuestionBody());
                question.setDescription(htmlText);
                question.setFormattedDetails(questionListResponse.getQuestionBody());
                question.setCreationDate(questionListResponse.getCreationDate());
                question.setAnonymous(questionListResponse.isAskAnonymously());
                question.setSeenHealthCareOnly(questionListResponse.isViewToHealthcareProvidersOnly());
                question.setViewCount(questionListResponse.getViewsCount());
                question.setUsefulCount(questionListResponse.getUsefulCount());
                question.setAnswerCount(questionListResponse.getAnswersCount());
                // The attachment count here is the size of the files list.
                question.setAttachmentCount(questionListResponse.getFiles().size());
                question.setUsername(questionListResponse.getHtmlBody());
                question.setCategory(questionListResponse.getCategory());
                question.setSubCategoryId(questionListResponse.getSubCategoryId());
                question.setSubCategory(questionListResponse.getSubCategory());
                question.setSpecification(questionListResponse.getSpecification());
                question.setSubSpecification(questionListResponse.getSubSpecification());

                List<QuestionTag> questionTags = questionListResponse.getTags();
                List<SearchTag> searchTags = new ArrayList<>();
                // Tags are converted as in loadQuestions, each marked as selected.
                for (int j = 0; j < questionTags.size(); j++) {
                    QuestionTag questionTag = questionTags.get(j);
                    SearchTag searchTag = new SearchTag();
                    searchTag.setTagName(questionTag.getName());
                    searchTag.setTagId(questionTag.getId());
                    searchTag.setSelected(true);

                    searchTags.add(searchTag);
                }

                question.setTags(searchTags);
                question.setPersonId(questionListResponse.getPersonId());
                question.setFirstName(questionListResponse.getFirstName());
                question.setLastName(questionListResponse.getLastName());
                question.setPhotoUrl(questionListResponse.getPhotoUrl());
                question.setMarkedAsUseful(questionListResponse.isMarkedAsUseful());
                question.setAskerHealthCareProvider(questionListResponse.isHealthcareProvider());
                question.setGroupId(questionListResponse.getGroupId());
                question.setGroupName(questionListResponse.getGroupName());
                question.setDetails(questionListResponse.getHtmlBody());
                question.setPermissions(questionListResponse.getLoginUserGroupPermissions());
                fragment.updateQuestion(question, finalPosition);
            }
        });
    }
}
