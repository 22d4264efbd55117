/*
 * Drives the research list screen: it loads pages of research from remote loaders, converts each
 * returned model into the view's Research or ResearchItem rows and hands them to the owning
 * ResearchFragment, toggling its refresh spinner, loading indicator, progress overlay and
 * no-internet layout. Four listings keep separate paging state: the main list, a query-and-group
 * list, an approval list and a filtered list. Each has a page counter, an end-of-list flag and a
 * ready flag that blocks a second request while one is in flight. Replies arrive through
 * VarargsCallback, with results or error details packed into the params array. It also gates
 * adding research on a stored login snapshot and submits approval status changes.
 */
package net.misaren.hit.models.main.research.rootfragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.addresearch.AddResearchFragment;
import net.misaren.hit.models.main.research.advancesearch.AdvanceSearchResearchBottomSheetFragment;
import net.misaren.hit.models.main.research.researchinforamtion.api.ResearchInformationRepository;
import net.misaren.hit.models.main.research.rootfragment.model.ApprovalRequest;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.requests.ApprovalListLoader;
import net.misaren.hit.models.main.research.rootfragment.requests.ApprovalStatusUpdater;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchListLoader;
import net.misaren.hit.models.main.research.rootfragment.requests.ResearchRemover;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Extends AppActionHelper to reuse its dialog and snackbar helpers, such as showSnackbar,
 * showLoginDialog and showProfilePreviewDialog, which the actions below call.
 */
public class ResearchPresenter extends AppActionHelper {

    //region Properties

    ResearchFragment view;

    /**
     * Taken from the fragment once in the constructor and not reassigned here; callbacks test it
     * for null before marking a list as finished or showing messages.
     */
    FragmentActivity activity;

    ResearchListLoader listRepository;

    /**
     * Search query params.
     */
    public Map listParams;

    /**
     * One page size for every listing that goes through listRepository; the approval list call
     * does not take it.
     */
    int pageSize = 10;

    /**
     * True means no main-list request is in flight. loadResearch clears it before calling the
     * loader and both callbacks set it back, so calls that arrive before a reply are dropped.
     */
    boolean loading = true;

    /**
     * Next page to request; it only advances when a non-empty page arrives.
     */
    int pageNumber;

    /**
     * Set when a page comes back empty; loadResearch then does nothing until it is called with
     * reset.
     */
    boolean noMorePages;

    ResearchInformationRepository detailRepository;

    com.google.gson.Gson gson;
    /**
     * Login snapshot read from preferences under LOGIN_RESPONSE: loginDate is the token expiry,
     * and a null loginResponseJson means no login is stored, in which case all four stay null.
     */
    Date loginDate;
    LoginUser loginResponse;
    String loginResponseJson;

    /**
     * Paging state for loadFilteredResearch, kept apart from the main list so a filtered search
     * does not move the main list's position.
     */
    int filteredPageNumber;

    boolean filteredLoading = true;

    boolean noMoreFilteredPages;

    /**
     * Paging state used by loadResearchByGroup.
     */
    int searchPageNumber;

    boolean searchLoading = true;

    boolean noMoreSearchPages;

    ApprovalListLoader myResearchRepository;

    /**
     * Paging state used by loadMyResearch.
     */
    int groupPageNumber;

    boolean groupLoading = true;

    boolean noMoreGroupPages;

    ApprovalStatusUpdater requestRepository;

    /**
     * Reused across updateRequestStatus calls; each call overwrites both keys it sets.
     */
    Map<String, Object> requestParams;

    //endregion

    //region Constructors

    public ResearchPresenter(ResearchFragment view) {
        this.view = view;
        // Fragment.getActivity returns null while the fragment is detached, and activity is only
        // read here, so a presenter built before attachment keeps a null activity.
        this.activity = view.getActivity();

        listRepository = new ResearchListLoader();
        listParams = new HashMap();

        detailRepository = new ResearchInformationRepository();

        gson = new com.google.gson.Gson();
        // A missing key gives null, which leaves the login fields unset and makes addResearch
        // treat the user as a guest.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginDate = loginResponse.getTokenExpiresDate();
        }

        new ResearchRemover();
        new HashMap<>();

        myResearchRepository = new ApprovalListLoader();

        requestRepository = new ApprovalStatusUpdater();

        requestParams = new HashMap<>();
    }

    //endregion

    //region Actions Handler Methods
    public void addResearch() {
        // The guest check uses the JSON captured at construction, not a fresh preference read.
        boolean isLoginUser = loginResponseJson != null;

        if (!isLoginUser) {
            showRegisterLoginDialog(activity, view.getLoadingIndicator());
        }
        else if (loginResponse.getUserType() == -1L) {
            // A user type of -1 is refused with a snackbar before any preference read or profile
            // check.
            showSnackbar(view.getMainContent(), activity.getString(R.string.only_healthcare_provider_can_add_research), false);
        }
        else {

            // Re-read so the profile flag and token expiry reflect any login or profile change
            // made after the presenter was created.
            loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
            loginResponse = gson.fromJson(loginResponseJson,LoginUser.class);
            loginDate = loginResponse.getTokenExpiresDate();

            if (loginResponse.isProfileComplete()) {
                // Compares millisecond timestamps: a token expiring at 1,000,500 ms against a
                // clock of 1,000,000 ms passes; once the clock reaches the expiry the login dialog
                // is shown instead.
                if (loginDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                    // Sets the fragment's skipFetch and pendingRefresh flags and empties its
                    // adapter before the add screen opens.
                    view.skipFetch = true;
                    view.pendingRefresh = false;
                    view.adapter.clear();
                    AddResearchFragment addResearch = new AddResearchFragment();
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                            android.R.animator.fade_in,
                            android.R.animator.fade_out);
                    // add, not replace, keeps this fragment alive under the new one, and the
                    // back-stack entry named RESEARCH lets Back pop the add screen and return
                    // here.
                    fragmentTransaction.add(R.id.main_content, addResearch, "ADD_RESEARCH");
                    fragmentTransaction.addToBackStack("RESEARCH");
                    fragmentTransaction.commit();
                }
                else {
                    showLoginDialog(activity);
                }
            }
            else {
                showProfileIncompleteDialog(view);
            }
        }
    }

    public void openAdvanceSearch() {
        AdvanceSearchResearchBottomSheetFragment advanceSearchDialog = new AdvanceSearchResearchBottomSheetFragment();
        // The bottom sheet receives the same argument bundle as this fragment, so it sees whatever
        // the fragment was opened with.
        advanceSearchDialog.setArguments(view.getArguments());
        advanceSearchDialog.show(activity.getSupportFragmentManager(), advanceSearchDialog.getTag());
    }

    public void refreshResearch() {
        final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                view.onRefresh();
            }
        };

        // Posting runs the work later on the UI thread's queue, after the layout is ready;
        // setRefreshing(true) alone does not fire the refresh listener, so the listener is called
        // by hand right after to start the reload through view.onRefresh.
        view.getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                view.getSwipeRefreshLayout().setRefreshing(true);

                onRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Loads the next page of the main list with listParams, restarting from page 0 and clearing
     * the end flag when reset is set. For example, page 0 returns 10 rows so pageNumber becomes 1,
     * then page 1 returns 0 rows so noMorePages is set and later calls return at once until a
     * reset. reset is passed on to showResearches with the rows.
     */
    public void loadResearch(boolean reset) {

        if (reset) {
            pageNumber = 0;
            noMorePages = false;
        }

        if (!noMorePages) {
            if (loading) {

                // Cleared before the request so a second call while this one runs falls to the
                // else branch.
                loading = false;

                view.getLoadingIndicator().smoothToShow();

                // The loaded page arrives in onSuccess, with the list in params[0]. onError
                // carries the error: params[0] is the error code and params[1] is the
                // connection-error flag.
                listRepository.loadResearches(listParams, pageSize, pageNumber, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        // Unchecked cast: the loader must deliver a List of model Research in
                        // params[0].
                        List<net.misaren.hit.models.main.research.rootfragment.model.Research> researchList = (List<net.misaren.hit.models.main.research.rootfragment.model.Research>) params[0];

                        if (researchList.size() > 0) {
                            List<Research> researches = new ArrayList<Research>();
                            Research research;
                            // Copies each model into the view's Research row; the three
                            // ignoreLegacy calls receive the type id, references and group name,
                            // and owner, contributors and files are passed on as the model returns
                            // them.
                            for (int i = 0; i < researchList.size(); i++) {
                                net.misaren.hit.models.main.research.rootfragment.model.Research researchObj = researchList.get(i);
                                research = new Research();
                                research.setTitle(researchObj.getTitle());
                                research.setDescription(researchObj.getDescription());
                                research.setUrl(researchObj.getDocumentUrl());
                                research.setFallbackUrl(researchObj.getResearchUrl());
                                research.setType(researchObj.getResearchType());
                                research.ignoreLegacyValue(researchObj.getResearchTypeId());
                                research.setPublishDate(researchObj.getPublishDate());
                                research.ignoreLegacyLabel(researchObj.getReferences());
                                research.setOwner(researchObj.getResearchOwner());
                                research.setContributors(researchObj.getContributors());
                                research.setAttachments(researchObj.getFiles());
                                research.setId(researchObj.getId());
                                research.setGroupId(researchObj.getGroupId());
                                research.ignoreLegacyText(researchObj.getGroupName());
                                research.setTagIds(researchObj.getLoginUserGroupPermissions());
                                researches.add(research);
                            }
                            // Advanced only for a non-empty page, and before the rows are shown.
                            pageNumber += 1;
                            view.showResearches(researches, reset);
                        }
                        else {
                            // An empty page ends paging; nothing is handed to the view, so the
                            // list keeps the rows it has.
                            if (activity != null)
                                noMorePages = true;
                        }
                        // Restored in every successful outcome, together with the spinner,
                        // indicator and overlay, so the next scroll can request again.
                        loading = true;
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();
                        view.getProgressOverlay().setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Object... params) {
                        boolean isConnectionError = (boolean) params[1];
                        // The ready flag is restored on failure too; pageNumber is unchanged, so
                        // the next call asks for the same page again.
                        loading = true;
                        if (activity != null) {
                            if (!isConnectionError) {
                                int errorCode = (int) params[0];
                                // No message is shown for these errors.
                                if (errorCode == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER) {
                                }
                                else if (errorCode == AppConstants.ERROR_SERVER) {
                                }
                            }
                        }
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();
                        view.getProgressOverlay().setVisibility(View.GONE);

                        // The no-internet layout is shown on error only when nothing is listed, so
                        // rows that are already loaded stay visible.
                        if (view.adapter.getItemCount() == 0) {
                            view.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else if (reset) {
                // A reset that arrives while a request is in flight only stops the pull-to-refresh
                // spinner; the running request still completes with the reset value it was started
                // with.
                view.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Pages through research for one query and group, building a fresh parameter map on each call
     * instead of using listParams. It shares pageSize and listRepository with loadResearch but
     * keeps its own counter, end flag and ready flag, and either reset or clearQuery restarts from
     * page 0.
     */
    public void loadResearchByGroup(boolean reset, String query, String groupId, boolean clearQuery) {
        if (reset || clearQuery) {
            searchPageNumber = 0;
            noMoreSearchPages = false;
        }

        if (!noMoreSearchPages) {
            Map researchListParam = new HashMap<>();
            // Both the search key and groupId are put even when null, so the map always carries
            // both entries.
            researchListParam.put(AppConstants.SEARCH_KEY, query);
            researchListParam.put("groupId", groupId);
            if (searchLoading) {
                searchLoading = false;

                view.getLoadingIndicator().smoothToShow();

                listRepository.loadResearches(researchListParam, pageSize, searchPageNumber, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        List<net.misaren.hit.models.main.research.rootfragment.model.Research> researchList = (List<net.misaren.hit.models.main.research.rootfragment.model.Research>) params[0];

                        if (researchList.size() > 0) {
                            List<Research> researches = new ArrayList<Research>();
                            Research research;
                            for (int i = 0; i < researchList.size(); i++) {
                                net.misaren.hit.models.main.research.rootfragment.model.Research researchObj = researchList.get(i);
                                research = new Research();
                                research.setTitle(researchObj.getTitle());
                                research.setDescription(researchObj.getDescription());
                                research.setUrl(researchObj.getDocumentUrl());
                                research.setFallbackUrl(researchObj.getResearchUrl());
                                research.setType(researchObj.getResearchType());
                                research.ignoreLegacyValue(researchObj.getResearchTypeId());
                                research.setPublishDate(researchObj.getPublishDate());
                                research.ignoreLegacyLabel(researchObj.getReferences());
                                research.setOwner(researchObj.getResearchOwner());
                                research.setContributors(researchObj.getContributors());
                                research.setAttachments(researchObj.getFiles());
                                research.setId(researchObj.getId());
                                research.setGroupId(researchObj.getGroupId());
                                research.ignoreLegacyText(researchObj.getGroupName());
                                research.setTagIds(researchObj.getLoginUserGroupPermissions());
                                researches.add(research);
                            }

                            searchPageNumber += 1;

                            // These rows go to showGroupResearches with reset, not to
                            // showResearches.
                            view.showGroupResearches(researches, reset);
                        }
                        else {
                            if (activity != null)
                                noMoreSearchPages = true;
                        }
                        // Unlike the main list, success here does not touch the progress overlay,
                        // and the indicator is hidden without animation.
                        searchLoading = true;
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().hide();
                    }

                    @Override
                    public void onError(Object... params) {
                        boolean isConnectionError = (boolean) params[1];
                        searchLoading = true;
                        if (activity != null) {
                            if (!isConnectionError) {
                                int errorCode = (int) params[0];
                                // No message is shown for these errors.
                                if (errorCode == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER) {
                                }
                                else if (errorCode == AppConstants.ERROR_SERVER) {
                                }
                            }
                        }
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();
                        view.getProgressOverlay().setVisibility(View.GONE);

                        if (view.adapter.getItemCount() == 0) {
                            view.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else {
                // Unlike loadResearch, a busy request stops the spinner whether or not reset is
                // set.
                view.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Loads the approval list into ResearchItem rows. The loader gets only a flag and the
     * callback; groupPageNumber advances per non-empty reply, and noMoreGroupPages stops further
     * calls until reset or clearQuery is set.
     */
    public void loadMyResearch(boolean reset, boolean clearQuery) {
        if (reset || clearQuery) {
            groupPageNumber = 0;
            noMoreGroupPages = false;
        }

        if (!noMoreGroupPages) {
            if (groupLoading) {
                groupLoading = false;

                view.getLoadingIndicator().smoothToShow();

                myResearchRepository.loadApprovalList(true, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        List<net.misaren.hit.models.main.research.rootfragment.model.ApprovalRequest> requestList = (List<ApprovalRequest>) params[0];

                        // Created before the size check, so an empty reply is still passed to
                        // showMyResearches as an empty list, together with reset and clearQuery.
                        List<ResearchItem> myResearches = new ArrayList<>();
                        if (requestList.size() > 0) {
                            for (int i = 0; i < requestList.size(); i++) {
                                ApprovalRequest request = requestList.get(i);
                                ResearchItem myResearch = new ResearchItem();
                                // Copies each approval request field by field into a ResearchItem,
                                // including publish and request status, the provider's name parts,
                                // photo and group data.
                                myResearch.setTitle(request.getTitle());
                                myResearch.setDescription(request.getDescription());
                                myResearch.setPublished(request.isPublished());
                                myResearch.setRequestStatus(request.getRequestStatus());
                                myResearch.setPublishDate(request.getPublishDate());
                                myResearch.setHealthcareProviderId(request.getHealthcareProviderId());
                                myResearch.setFirstName(request.getFirstName());
                                myResearch.setLastName(request.getLastName());
                                myResearch.setFullName(request.getFullName());
                                myResearch.setInTouchPointName(request.getInTouchPointName());
                                myResearch.setPhoto(request.getPhoto());
                                myResearch.setId(request.getId());
                                myResearch.setGroupId(request.getGroupId());
                                myResearch.setGroupName(request.getGroupName());
                                myResearch.setLoginUserGroupPermissions(request.getLoginUserGroupPermissions());
                                myResearches.add(myResearch);
                            }

                            groupPageNumber += 1;
                        }
                        else {
                            if (activity != null)
                                noMoreGroupPages = true;
                        }

                        view.showMyResearches(myResearches, reset, clearQuery);
                        groupLoading = true;
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();
                    }

                    @Override
                    public void onError(Object... params) {
                        boolean isConnectionError = (boolean) params[1];
                        if (activity != null) {
                            if (isConnectionError) {
                                // Unlike the main and group lists, a connection error here shows a
                                // no-internet snackbar, placed according to whether the bottom
                                // navigation is hidden.
                                showSnackbar(view.getMainContent(), activity.getString(R.string.no_internet_connection), view.isBottomNavHidden());
                            }
                            else {
                                int errorCode = (int) params[0];
                                // No message is shown for these errors.
                                if (errorCode == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER) {
                                }
                                else if (errorCode == AppConstants.ERROR_SERVER) {
                                }
                            }
                        }
                        // Restored on every failure; groupPageNumber is unchanged.
                        groupLoading = true;
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();

                        if (view.adapter.getItemCount() == 0) {
                            view.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else {
                view.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Pages through results for the filter map the caller supplies; filters goes to the loader
     * unchanged, and reset or clearQuery restarts from page 0.
     */
    public void loadFilteredResearch(Map<String, Object> filters, boolean reset, boolean clearQuery) {
        if (reset || clearQuery) {
            filteredPageNumber = 0;
            noMoreFilteredPages = false;
        }

        if (!noMoreFilteredPages) {
            if (filteredLoading) {
                filteredLoading = false;

                view.getLoadingIndicator().smoothToShow();

                listRepository.loadResearches(filters, pageSize, filteredPageNumber, new VarargsCallback() {
                    @Override
                    public void onSuccess(Object... params) {
                        List<net.misaren.hit.models.main.research.rootfragment.model.Research> researchList = (List<net.misaren.hit.models.main.research.rootfragment.model.Research>) params[0];

                        // Built before the size check, so an empty page still calls
                        // showFilteredResearches, with an empty list and the caller's reset and
                        // clearQuery.
                        List<Research> researches = new ArrayList<Research>();

                        if (researchList.size() > 0) {
                            Research research;
                            for (int i = 0; i < researchList.size(); i++) {
                                net.misaren.hit.models.main.research.rootfragment.model.Research researchObj = researchList.get(i);
                                research = new Research();
                                research.setTitle(researchObj.getTitle());
                                research.setDescription(researchObj.getDescription());
                                research.setUrl(researchObj.getDocumentUrl());
                                research.setFallbackUrl(researchObj.getResearchUrl());
                                research.setType(researchObj.getResearchType());
                                research.ignoreLegacyValue(researchObj.getResearchTypeId());
                                research.setPublishDate(researchObj.getPublishDate());
                                research.ignoreLegacyLabel(researchObj.getReferences());
                                research.setOwner(researchObj.getResearchOwner());
                                research.setContributors(researchObj.getContributors());
                                research.setAttachments(researchObj.getFiles());
                                research.setId(researchObj.getId());
                                research.setGroupId(researchObj.getGroupId());
                                research.ignoreLegacyText(researchObj.getGroupName());
                                research.setTagIds(researchObj.getLoginUserGroupPermissions());
                                researches.add(research);
                            }

                            filteredPageNumber += 1;
                        }
                        else {
                            if (activity != null)
                                noMoreFilteredPages = true;
                        }

                        view.showFilteredResearches(researches, reset, clearQuery);

                        filteredLoading = true;

                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();
                    }

                    @Override
                    public void onError(Object... params) {
                        boolean isConnectionError = (boolean) params[1];
                        if (activity != null) {
                            if (isConnectionError) {
                                showSnackbar(view.getMainContent(), activity.getString(R.string.no_internet_connection), view.isBottomNavHidden());
                            }
                            else {
                                int errorCode = (int) params[0];
                                // No message is shown for these errors.
                                if (errorCode == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER) {
                                }
                                else if (errorCode == AppConstants.ERROR_SERVER) {
                                }
                            }
                        }
                        // Ready flag restored; filteredPageNumber stays, so the next call asks for
                        // the same page.
                        filteredLoading = true;
                        view.getSwipeRefreshLayout().setRefreshing(false);
                        view.getLoadingIndicator().smoothToHide();

                        if (view.adapter.getItemCount() == 0) {
                            view.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else {
                view.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Fetches one research by id and replaces the row at index through view.updateResearch.
     * Failures are ignored, and a null result leaves the list as it is.
     */
    public void loadResearchDetail(String researchId, final int index) {

        detailRepository.loadResearchInformation(researchId, new VarargsCallback() {
            @Override
            public void onError(Object... params) {

            }

            @Override
            public void onSuccess(Object... params) {
                // params[0] must be a ResearchInformation or null.
                net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation researchObj = (net.misaren.hit.models.main.research.researchinforamtion.model.ResearchInformation) params[0];

                Research research = new Research();

                if (researchObj != null) {
                    research.setTitle(researchObj.getTitle());
                    research.setDescription(researchObj.getDescription());
                    research.setUrl(researchObj.getDocumentUrl());
                    research.setType(researchObj.getResearchType());
                    research.ignoreLegacyValue(researchObj.getResearchTypeId());
                    research.setFallbackUrl(researchObj.getResearchUrl());
                    research.setPublishDate(researchObj.getPublishDate());
                    research.ignoreLegacyLabel(researchObj.getReferences());
                    research.setOwner(researchObj.getResearchOwner());
                    // Only contributors whose request status is 1 are kept; for example statuses
                    // [1, 0, 1] keep the first and third. A null or empty contributor list leaves
                    // contributors unset on the new row rather than empty.
                    if (researchObj.getContributors() != null && researchObj.getContributors().size() > 0) {
                        research.setContributors(new ArrayList<Contributor>());
                        for (int i = 0; i < researchObj.getContributors().size(); i++) {
                            if (researchObj.getContributors().get(i).getRequestStatus() == 1) {
                                research.getContributors().add(researchObj.getContributors().get(i));
                            }
                        }
                    }
                    research.setAttachments(researchObj.getFiles());
                    // The id comes from getResearchId here, while the list loaders use getId.
                    research.setId(researchObj.getResearchId());
                    research.setGroupId(researchObj.getGroupId());
                    research.ignoreLegacyText(researchObj.getGroupName());
                    research.setTagIds(researchObj.getLoginUserGroupPermissions());
                    view.updateResearch(research, index);
                }
            }
        });
    }

    /**
     * Requires an owner on the research; the owner's id selects the profile to preview.
     */
    public void openOwnerProfile(Research research) {
        showProfilePreviewDialog(research.getOwner().getId(), view, view.getLoadingIndicator(), view.getProgressOverlay());
    }

    /**
     * Uses the item's profile id with the same preview dialog, indicator and overlay as
     * openOwnerProfile.
     */
    public void openProviderProfile(ResearchItem research) {
        showProfilePreviewDialog(research.getProfileId(), view, view.getLoadingIndicator(), view.getProgressOverlay());
    }

    /**
     * Sends the new status for the item's research and updates the list on success: status 3
     * removes the row at index, status 1 is written onto item and the row is redrawn, and any
     * other status leaves the list untouched. The overlay and indicator stay up until either
     * callback hides them.
     */
    public void updateRequestStatus(final ResearchItem item, final int index, final int requestStatus) {
        requestParams.put("researchId", item.getResearchId());
        requestParams.put("requestStatus", requestStatus);
        view.getProgressOverlay().setVisibility(View.VISIBLE);
        view.getLoadingIndicator().smoothToShow();
        requestRepository.submitApprovalStatus(requestParams, new VarargsCallback() {
            @Override
            public void onError(Object... params) {
                boolean isConnectionError = (boolean) params[1];
                if (activity != null) {
                    if (isConnectionError) {
                        showSnackbar(view.getMainContent(), activity.getString(R.string.no_internet_connection), view.isBottomNavHidden());
                    }
                    else {
                        int errorCode = (int) params[0];
                        // Unlike the list loaders, these two known error codes produce a snackbar
                        // here; any other code shows nothing.
                        if (errorCode == AppConstants.ERROR_NOT_HEALTHCARE_PROVIDER) {
                            showSnackbar(view.getMainContent(), activity.getString(R.string.not_health_care_provider), view.isBottomNavHidden());
                        }
                        else if (errorCode == AppConstants.ERROR_SERVER) {
                            showSnackbar(view.getMainContent(), activity.getString(R.string.server_error), view.isBottomNavHidden());
                        }
                    }
                }
                view.getLoadingIndicator().smoothToHide();
                view.getProgressOverlay().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... params) {
                if (requestStatus == 3) {
                    view.removeMyResearch(index);
                }
                else if (requestStatus == 1) {
                    item.setRequestStatus(1);
                    view.updateMyResearch(item, index);
                }
                view.getLoadingIndicator().smoothToHide();
                view.getProgressOverlay().setVisibility(View.GONE);
            }
        });
    }

    //endregion

    /**
     * The screen is left while a page may still be loading: the spinners stop.
     */
    public void cancelRequests() {
        // Paging flags are left as they are; a reply that arrives later still restores them
        // through its callback.
        view.getSwipeRefreshLayout().setRefreshing(false);
        view.getLoadingIndicator().smoothToHide();
    }
}
