/*
 * Loads a group's research list page by page, and one research item's details, converting the
 * server models into the Research rows the fragment's adapter shows. The "GROUP_ID" argument is
 * stored in requestParams and sent with every page request, together with pageSize and pageIndex.
 * isIdle, reachedEnd and requestGeneration allow one page request at a time, stop after an empty
 * page, and drop replies from requests that were replaced. Results go back through the fragment's
 * showResearchList and updateResearchItem, and the progress, no-data and no-internet views are
 * toggled through its getters.
 */
package net.misaren.hit.models.main.group.groupdetails.researchgroupdetails;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.network.VarargsCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.researchinforamtion.api.ResearchInformationRepository;
import net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchListLoader;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;

public class ResearchGroupDetailsPresenter extends AppActionHelper {
    private ResearchListLoader researchListLoader;
    /**
     * Number of items asked for in each request.
     */
    private int pageSize = 15;
    /**
     * Counts the non-empty pages received since the last reset and is sent as the next page index.
     */
    private int pageIndex = 0;
    private ResearchGroupDetailsFragment fragment;
    private boolean isIdle = true;
    private boolean reachedEnd;
    /**
     * Increases with every request started. A callback whose captured value no longer matches
     * returns without doing anything.
     */
    private int requestGeneration = 0;
    private FragmentActivity activity;
    private String loginResponse;
    private Gson gson;
    private LoginUser loginModel;
    private Map requestParams;

    private ResearchInformationRepository researchInfoLoader;

    public ResearchGroupDetailsPresenter(ResearchGroupDetailsFragment researchFragment) {
        fragment = researchFragment;
        // The activity is read once, when the presenter is built inside onCreateView.
        activity = fragment.getActivity();
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginModel = gson.fromJson(loginResponse, LoginUser.class);
            loginModel.getTokenExpiresDate();
        }

        requestParams = new HashMap();
        researchListLoader = new ResearchListLoader();
        researchInfoLoader = new ResearchInformationRepository();
        if (fragment.getArguments() != null) {
            // A missing key sends an empty group id. With no arguments at all, the request has no
            // groupId entry.
            requestParams.put("groupId", fragment.getArguments().getString("GROUP_ID", ""));
        }
    }

    public void reload() {
        loadResearchList(true);
    }

    /**
     * Passing reset true restarts paging from page 0 and hides the no-data and no-internet
     * layouts.
     */
    public void loadResearchList(boolean reset) {
        if (reset) {
            pageIndex = 0;
            reachedEnd = false;
            fragment.getNoDataLayout().setVisibility(View.GONE);
            fragment.getNoInternetLayout().setVisibility(View.GONE);
        }
        // reset bypasses isIdle, so a reload can start while a page is still loading. Example:
        // page request 3 is in flight, the reload starts request 4, and when reply 3 arrives, 3 !=
        // 4, so it is discarded.
        if (!reachedEnd && (isIdle || reset)) {
            isIdle = false;
            final int generation = ++requestGeneration;
            // Only reset loads show the progress bar, so scroll-driven pages load without it.
            if (reset)
                fragment.getResearchGroupDetailsProgressBar().smoothToShow();
            researchListLoader.loadResearches(requestParams, pageSize, pageIndex, new VarargsCallback() {
                @Override
                public void onError(Object... response) {
                    if (generation != requestGeneration)
                        return;
                    // The casts require response[0] to be an int status and response[1] a boolean.
                    // When the flag is true, the status is not read.
                    boolean cacheFlag = (boolean) response[1];
                    isIdle = true;
                    if (activity != null && !cacheFlag) {
                        int status = (int) response[0];
                        if (status == AppConstants.SILENT_ERROR_STATUS) {
                        } else if (status == AppConstants.REPORTED_ERROR_STATUS) {
                        } else {
                        }
                    }
                    if (reset)
                        fragment.getResearchGroupDetailsProgressBar().smoothToHide();
                    // The no-internet layout appears only when no rows are loaded, so a failed
                    // later page leaves the shown rows in place.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... response) {
                    if (generation != requestGeneration)
                        return;
                    List<Research> researchList;

                    // The page of results arrives through onSuccess as response[0]. A null list
                    // shows the no-data layout.
                    List<net.misaren.hit.models.main.research.rootfragment.model.Research> researches = (List<net.misaren.hit.models.main.research.rootfragment.model.Research>) response[0];
                    // Rows are rebuilt as the Research type the adapter uses, copying one field at
                    // a time from each server item.
                    researchList = new ArrayList<>();
                    if (researches != null) {
                        if (researches.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            for (int i = 0; i < researches.size(); i++) {
                                net.misaren.hit.models.main.research.rootfragment.model.Research oldResearch = researches.get(i);
                                Research research = new Research();
                                research.setTitle(oldResearch.getTitle());
                                // Permissions go into tagIds.
                                research.setDescription(oldResearch.getDescription());
                                research.setUrl(oldResearch.getDocumentUrl());
                                research.setFallbackUrl(oldResearch.getResearchUrl());
                                research.setType(oldResearch.getResearchType());
                                research.ignoreLegacyValue(oldResearch.getResearchTypeId());
                                research.setPublishDate(oldResearch.getPublishDate());
                                research.ignoreLegacyLabel(oldResearch.getReferences());
                                research.setOwner(oldResearch.getResearchOwner());
                                research.setContributors(oldResearch.getContributors());
                                research.setAttachments(oldResearch.getFiles());
                                research.setId(oldResearch.getId());
                                research.setGroupId(oldResearch.getGroupId());
                                research.ignoreLegacyText(oldResearch.getGroupName());
                                research.setTagIds(oldResearch.getLoginUserGroupPermissions());
                                researchList.add(research);
                            }
                            // The index advances only after a non-empty page, so a failed or empty
                            // reply repeats the same index.
                            pageIndex++;
                        } else {
                            // An empty first page shows the no-data layout. An empty later page
                            // only marks the end, which stops scroll loads until the next reset.
                            if (pageIndex == 0)
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            reachedEnd = true;
                        }

                        // Even an empty list is passed on, so a reset that returns nothing still
                        // clears the adapter.
                        fragment.showResearchList(researchList, reset);
                        isIdle = true;
                        if (reset)
                            fragment.getResearchGroupDetailsProgressBar().smoothToHide();

                    } else {
                        // With a null list, reachedEnd is left unset, so later scrolls can try
                        // again. The progress bar is hidden whether or not this was a reset.
                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        isIdle = true;
                        fragment.getResearchGroupDetailsProgressBar().smoothToHide();
                    }
                }
            });
        }
    }

    public void loadResearchInfo(final String researchId, final int index) {
        // Errors are ignored, and a null result leaves the existing row unchanged.
        researchInfoLoader.loadResearchInformation(researchId, new VarargsCallback() {
            @Override
            public void onError(Object... params) {}
            @Override
            public void onSuccess(Object... params) {
                ResearchInformation researchInfo = (ResearchInformation) params[0];
                Research research = new Research();
                if(researchInfo!=null) {
                    research.setTitle(researchInfo.getTitle());
                    research.setDescription(researchInfo.getDescription());
                    research.setUrl(researchInfo.getDocumentUrl());
                    research.setType(researchInfo.getResearchType());
                    research.ignoreLegacyValue(researchInfo.getResearchTypeId());
                    research.setFallbackUrl(researchInfo.getResearchUrl());
                    research.setPublishDate(researchInfo.getPublishDate());
                    research.ignoreLegacyLabel(researchInfo.getReferences());
                    research.setOwner(researchInfo.getResearchOwner());
                    // Keep only contributors whose request status is 1
                    if (researchInfo.getContributors() != null && researchInfo.getContributors().size() > 0) {
                        // The filtered copy replaces the contributors only when the source list is
                        // non-empty. Otherwise, contributors are not set.
                        research.setContributors(new ArrayList<Contributor>());
                        for (int j = 0; j < researchInfo.getContributors().size(); j++) {
                            if (researchInfo.getContributors().get(j).getRequestStatus() == 1) {
                                research.getContributors().add(researchInfo.getContributors().get(j));
                            }
                        }

                    }
                    research.setAttachments(researchInfo.getFiles());
                    // The research id goes into id, matching the list path, so the row can be
                    // opened and reloaded again.
                    research.setId(researchInfo.getResearchId());
                    research.setGroupId(researchInfo.getGroupId());
                    research.setTagIds(researchInfo.getLoginUserGroupPermissions());

                    // Replaces the row at the position saved when the row was opened.
                    fragment.updateResearchItem(research, index);
                }
            }
        });
    }
}
