/*
 * Drives the blog feed screen by paging blog lists for five views of the feed: the person's own
 * list, a query, a group, an advanced search and an ordered filter. All five use one shared
 * BlogsLoader, turn each returned Blog into a CommunicationDetails item and hand the page to a
 * matching show method on the fragment. Each view keeps its own page number, end-of-list flag and
 * ready flag, so the views page independently with at most one request per view in flight. The
 * stored login decides which posts are visible and whether adding a blog is allowed.
 * openAttachment must run before downloadAttachment, because it stores the attachment that the
 * download reads.
 */
package net.misaren.hit.models.main.communication.rootfragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.resource.TutorialView;

import app.network.VarargsCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.addblog.AddBlogFragment;
import net.misaren.hit.models.main.communication.addblog.network.RemoveBlogApi;
import net.misaren.hit.models.main.communication.advancedsearch.AdvanceSearchBlogBottomSheetFragment;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogEmphasisSetter;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogFilesLoader;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogUsefulSetter;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Extends AppActionHelper, which supplies the dialog, snackbar, profile-preview and download
 * helpers called below without a qualifier.
 */
public class CommunicationRootPresenter extends AppActionHelper {
    /**
     * Attachment picked by openAttachment and read by downloadAttachment. It is null until
     * openAttachment has run once.
     */
    private AskQuestionRequest selectedAttachment;


    /**
     * Fragment whose views every callback touches, replaced by attachView. The anonymous callbacks
     * read this field when they finish, not when the request started. So a rebind in between sends
     * the results to the new fragment.
     */
    private CommunicationFragment communicationFragment;
    /**
     * Taken from the fragment in the constructor and in attachView, and null when the fragment had
     * no activity at that moment. The callbacks set an end flag only while it is non-null.
     */
    private FragmentActivity activity;

    // Group pagination
    public int groupPage = 0;
    /**
     * Group view pagination, visible outside the class. groupPage is the next server page to
     * request; groupReady is false while a group request is in flight.
     */
    public boolean groupReady = true;
    /**
     * Set when a group page comes back empty. Further loadGroupPosts calls then return at once
     * until a refresh or reset clears it.
     */
    private boolean groupEndReached;

    // List pagination
    private TutorialView blogAdapter;
    /**
     * Person id from the constructor; it must be non-null because the constructor calls isEmpty()
     * on it. It is also sent as personId in requestParams and passed to AddBlogFragment.
     */
    private String userId;
    /**
     * One BlogsLoader instance serves all five paginated views; each view passes its own params
     * and its own page counter.
     */
    private BlogsLoader blogRequest;
    /**
     * Raw map built once in the constructor with only personId. loadPosts and loadPostsByType send
     * it unchanged on every page.
     */
    private Map requestParams;
    private Gson gson;

    /**
     * Page length passed to every loadBlogs call.
     */
    private int pageSize = 10;
    /**
     * No method here changes it, so every loader except loadPostsByType passes 0 as the fourth
     * loadBlogs argument.
     */
    private int offset = 0;
    /**
     * Next page of the person's own list. Example: after two non-empty pages listPage is 2, and a
     * refresh sets it back to 0.
     */
    private int listPage = 0;
    /**
     * Gate for loadPosts: false from the request until its success or error callback. A second
     * trigger during that time only stops the refresh spinner.
     */
    private boolean listReady = true;
    private boolean listEndReached;
    /**
     * Parsed from the stored LOGIN_RESPONSE, and null when nothing was stored; in that case posts
     * flagged for healthcare providers only are hidden.
     */
    private LoginUser loginInfo;
    /**
     * Raw stored login JSON; addBlog treats null as not logged in.
     */
    private String loginJson;
    /**
     * Token expiry from the stored login. addBlog compares it with the current time before opening
     * the editor.
     */
    private Date tokenExpiry;

    // Search pagination
    private TutorialView searchAdapter;

    /**
     * Search view pagination, following the same page, gate and end-of-list rules as the list
     * view.
     */
    private int searchPage = 0;
    private boolean searchReady = true;
    private boolean searchEndReached;

    /**
     * Fetches a single blog in full for loadPostDetail.
     */
    private BlogInfoClient commentRequest;
    // Filter pagination
    private int filterType = 0;
    /**
     * filterType holds the type last passed to loadPostsByType. It goes to loadBlogs in place of
     * the offset and comes back to showOrderedBlogs.
     */
    private int filterPage = 0;
    private boolean filterReady = true;
    private boolean filterEndReached;

    private TutorialView groupAdapter;

    // Blog search
    private int blogPage = 0;
    /**
     * Gate for loadPostsByQuery; unlike the list gate, it is public.
     */
    public boolean blogReady = true;
    private boolean blogEndReached;
    private boolean errorShown = false;

    /**
     * Reads the stored login once: if LOGIN_RESPONSE is present, loginInfo and tokenExpiry are
     * filled, otherwise both stay null. getActivity() is null for a fragment that is not yet
     * attached; attachView can set the activity later.
     */
    public CommunicationRootPresenter(CommunicationFragment communicationFragment, String userId) {
        this.communicationFragment = communicationFragment;
        activity = communicationFragment.getActivity();
        this.userId = userId;

        // Parameters for the list view: personId only.
        blogRequest = new BlogsLoader();
        requestParams = new HashMap();
        requestParams.put("personId", userId);

        gson = new Gson();
        // With a null default, an absent login leaves loginJson null, which is the value addBlog
        // and the visibility filters test.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            // Gson maps the stored JSON onto LoginUser, and the expiry is read from it right away.
            loginInfo = gson.fromJson(loginJson, LoginUser.class);
            tokenExpiry = loginInfo.getTokenExpiresDate();
        }

        new HashMap();
        new HashMap();
        new BlogEmphasisSetter();
        new BlogUsefulSetter();
        blogRequest = new BlogsLoader();
        commentRequest = new BlogInfoClient();
        new HashMap();
        new RemoveBlogApi();
        new BlogFilesLoader();
        androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent);

        // Throws NullPointerException for a null userId, so the constructor needs a non-null id.
        userId.isEmpty();
    }

    /**
     * Shows the pull-to-refresh spinner and calls refreshBlogs on the fragment, as if the user had
     * swiped. The listener built here is only called directly; it is not registered on the layout.
     */
    public void startRefresh() {
        final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
            communicationFragment.refreshBlogs();
        };

        // Start refreshing on the next pass of the layout's queue.
        communicationFragment.getRefreshLayout().post(() -> {
            // Tell SwipeRefreshLayout to show the refreshing icon.
            communicationFragment.getRefreshLayout().setRefreshing(true);

            // Call the Listener responsible for refreshing the content.
            refreshListener.onRefresh();
        });
    }

    /**
     * Binds this presenter to the fragment again, for example after the fragment's view was
     * recreated while the presenter was kept.
     */
    public void attachView(CommunicationFragment communicationFragment) {
        // Every later callback reads these two fields. Without a rebind, they would keep updating
        // the old fragment's views.
        this.communicationFragment = communicationFragment;
        activity = communicationFragment.getActivity();
    }

    /**
     * The screen is left while a page may still be loading: the spinners stop.
     */
    public void cancelRequests() {
        // The ready flags are left as they are; only the loaders' callbacks reset them.
        communicationFragment.getRefreshLayout().setRefreshing(false);
        communicationFragment.getProgressBar().hide();
    }

    public TutorialView getBlogAdapter() {
        return blogAdapter;
    }

    /**
     * Loads the next page of the person's own list into showNormalSearch. refresh=true restarts at
     * page 0 and clears the end flag; after that, a reached end returns at once and a busy gate
     * only stops the refresh spinner. Trace: listPage is 0 and a page of 10 blogs arrives, so
     * listPage becomes 1 and the items are shown. A later empty page sets listEndReached, so
     * further calls return until a refresh.
     */
    public void loadPosts(final boolean refresh) {
        if (refresh) {
            listPage = 0;
            listEndReached = false;
        }
        if (listEndReached) {
            return;
        }
        if (listReady) {
            listReady = false;
            // smoothToShow starts the progress bar, and both callbacks hide it again.
            communicationFragment.getProgressBar().smoothToShow();
            blogRequest.loadBlogs(requestParams, listPage, pageSize, offset, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    // The error callback carries an error code at index 0 and a Boolean connection
                    // flag at index 1. A null flag would throw NullPointerException when unboxed
                    // into the boolean.
                    boolean isInternetConnected = (Boolean) params[1];
                    if (activity != null && !errorShown && !isInternetConnected && (int) params[0] != AppConstants.SILENT_ERROR_CODE) {
                        int errorCode = AppConstants.INVALID_CREDENTIALS_CODE;
                    }
                    // Reopening the gate on error lets the next call retry the same listPage,
                    // since the counter was not advanced.
                    listReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                    // The no-internet layout appears only when the adapter is still empty, so a
                    // failed later page leaves the loaded posts on screen.
                    if (communicationFragment.getAdapter().getItemCount() == 0) {
                        communicationFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    // params[0] is cast to List<Blog> without a check, so the loader must pass
                    // that type.
                    List<Blog> blogs = (List<Blog>) params[0];

                    if (blogs.size() > 0) {
                        // Field mapping shared by all list loaders. Subtitle and description both
                        // take the plain body and note takes the HTML body. Caption and icon URL
                        // take the category and sub-category ids, comments take the tags, slug
                        // takes the blog id and heading takes the group name.
                        List<CommunicationDetails> itemList = new ArrayList<>();
                        for (int i = 0; i < blogs.size(); i++) {
                            Blog blog = blogs.get(i);
                            CommunicationDetails entity = new CommunicationDetails();
                            entity.setNote(blog.getHtmlBody());
                            entity.setItems(blog.getFiles());
                            entity.setCommentCount(blog.getCommentsCount());
                            entity.setAttachmentCount(blog.getAttachmentsCount());
                            entity.setTitle(blog.getTitle());
                            entity.setBadge(blog.getContentUrl());
                            entity.setSubtitle(blog.getBody());
                            entity.setUpdatedAt(blog.getCreationDate());
                            entity.setEnabled(blog.isViewToHealthcareProvidersOnly());
                            entity.setDescription(blog.getBody());
                            entity.setUsefulCount(blog.getUsefulCount());
                            entity.setViewsCount(blog.getViewsCount());
                            entity.setEmphasisCount(blog.getEmphasisCount());
                            entity.setCaption(blog.getCategoryId());
                            entity.setBloggerFirstName(blog.getFirstName());
                            entity.setIconUrl(blog.getSubCategoryId());
                            entity.setSubCategory(blog.getSubCategory());
                            entity.setComments(blog.getTags());
                            entity.setOwnerId(blog.getHealthcareProviderId());
                            entity.setCategory(blog.getCategory());
                            entity.setAuthor(blog.getLastName());
                            entity.setBloggerSpecification(blog.getSpecification());
                            entity.setBloggerSubSpecification(blog.getSubSpecification());
                            entity.setBloggerPhotoUrl(blog.getPhotoUrl());
                            entity.setUseful(blog.isMarkedAsUseful());
                            entity.setEmphasized(blog.isMarkedAsEmphasis());
                            entity.setSlug(blog.getId());
                            entity.setMediaType(blog.getBlogTypeList());
                            entity.setGroupId(blog.getGroupId());
                            entity.setHeading(blog.getGroupName());
                            entity.setGroupPermissions(blog.getLoginUserGroupPermissions());
                            // Posts flagged for healthcare providers only are kept only when a
                            // login exists and its user type is not -1. For example, with no
                            // stored login such a post is dropped, while unflagged posts are
                            // always kept.
                            if (blog.isViewToHealthcareProvidersOnly()) {
                                if (loginInfo != null && loginInfo.getUserType() != -1) {
                                    itemList.add(entity);
                                }
                            } else {
                                itemList.add(entity);
                            }
                        }
                        // The counter counts server pages, not kept items, so it advances even
                        // when the filter dropped every post of the page.
                        listPage++;
                        // refresh tells the fragment whether this page starts the list anew. This
                        // loader calls the fragment only for non-empty pages.
                        communicationFragment.showNormalSearch(itemList, refresh);
                        // Posted so that it runs after the recycler view has handled the new
                        // items, when a holder for position 0 can exist.
                        communicationFragment.getBlogsRecyclerView().post(() -> {
                            if (communicationFragment.getBlogsRecyclerView().findViewHolderForAdapterPosition(0) != null
                                    && userId.isEmpty() && communicationFragment.isAdded()
                                    && communicationFragment.isVisible())
                                communicationFragment.getUserVisibleHint();
                        });
                    } else {
                        // An empty page marks the end only while an activity is bound. With a null
                        // activity the flag stays false and the next call requests the same page
                        // again.
                        if (activity != null) {
                            listEndReached = true;
                        }
                    }
                    // Success reopens the gate and stops both spinners, whatever the page held.
                    listReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                }
            });
        } else {
            // Busy: the request already running completes the load, so only the pull-to-refresh
            // spinner is stopped here.
            communicationFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Pages posts for a caller-supplied query map into showMyBlogs, and either refresh or reset
     * restarts at page 0. Unlike loadPosts, the fragment is called even for an empty page, with
     * the same flags. No visibility filter is applied, so posts flagged for providers only are
     * passed through.
     */
    public void loadPostsByQuery(Map<String, Object> params, final boolean refresh, boolean reset) {
        if (refresh || reset) {
            blogPage = 0;
            blogEndReached = false;
        }
        if (blogEndReached) {
            return;
        }
        if (blogReady) {
            blogReady = false;
            communicationFragment.getProgressBar().smoothToShow();
            // The given map is sent as-is on every page, together with blogPage.
            blogRequest.loadBlogs(params, blogPage, pageSize, offset, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    boolean isInternetConnected = (Boolean) params[1];
                    if (activity != null && !isInternetConnected && (int) params[0] != AppConstants.SILENT_ERROR_CODE) {
                        int errorCode = AppConstants.INVALID_CREDENTIALS_CODE;
                    }
                    // Same recovery as in loadPosts: reopen the gate, stop the spinners, and show
                    // the no-internet layout only over an empty list.
                    blogReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                    if (communicationFragment.getAdapter().getItemCount() == 0) {
                        communicationFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    List<Blog> blogs = (List<Blog>) params[0];
                    // The list is created before the size test, so an empty page still delivers an
                    // empty list to showMyBlogs.
                    List<CommunicationDetails> itemList = new ArrayList<>();
                    if (blogs.size() > 0) {
                        for (int i = 0; i < blogs.size(); i++) {
                            Blog blog = blogs.get(i);
                            CommunicationDetails entity = new CommunicationDetails();
                            entity.setNote(blog.getHtmlBody());
                            entity.setItems(blog.getFiles());
                            entity.setCommentCount(blog.getCommentsCount());
                            entity.setAttachmentCount(blog.getAttachmentsCount());
                            entity.setTitle(blog.getTitle());
                            entity.setBadge(blog.getContentUrl());
                            entity.setSubtitle(blog.getBody());
                            entity.setUpdatedAt(blog.getCreationDate());
                            entity.setEnabled(blog.isViewToHealthcareProvidersOnly());
                            entity.setDescription(blog.getBody());
                            entity.setUsefulCount(blog.getUsefulCount());
                            entity.setViewsCount(blog.getViewsCount());
                            entity.setEmphasisCount(blog.getEmphasisCount());
                            entity.setCaption(blog.getCategoryId());
                            entity.setBloggerFirstName(blog.getFirstName());
                            entity.setIconUrl(blog.getSubCategoryId());
                            entity.setSubCategory(blog.getSubCategory());
                            entity.setComments(blog.getTags());
                            entity.setOwnerId(blog.getHealthcareProviderId());
                            entity.setCategory(blog.getCategory());
                            entity.setAuthor(blog.getLastName());
                            entity.setBloggerSpecification(blog.getSpecification());
                            entity.setBloggerSubSpecification(blog.getSubSpecification());
                            entity.setBloggerPhotoUrl(blog.getPhotoUrl());
                            entity.setUseful(blog.isMarkedAsUseful());
                            entity.setEmphasized(blog.isMarkedAsEmphasis());
                            entity.setSlug(blog.getId());
                            entity.setMediaType(blog.getBlogTypeList());
                            entity.setGroupId(blog.getGroupId());
                            entity.setHeading(blog.getGroupName());
                            entity.setGroupPermissions(blog.getLoginUserGroupPermissions());
                            itemList.add(entity);

                        }
                        // blogPage advances once per non-empty server page.
                        blogPage++;
                    } else {
                        if (activity != null) {
                            blogEndReached = true;
                        }
                    }
                    // Called for empty pages too, so an empty first page after a reset still
                    // reaches the fragment with reset=true.
                    communicationFragment.showMyBlogs(itemList, refresh, reset);
                    blogReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                }
            });
        } else {
            communicationFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Opens the blog editor only for a logged-in user whose type is not -1, whose profile is
     * complete and whose token is unexpired. Each failed check shows its own response: the
     * register/login dialog, a snackbar, the profile-incomplete dialog or the login dialog.
     */
    public void addBlog() {
        if (loginJson != null) {
            // This type test still uses the login parsed earlier; the stored copy is re-read just
            // below.
            if (loginInfo.getUserType() != -1) {
                // Re-reads the stored login, so profile completeness and token expiry reflect any
                // change since the presenter was built.
                loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
                loginInfo = gson.fromJson(loginJson, LoginUser.class);
                tokenExpiry = loginInfo.getTokenExpiresDate();
                if (loginInfo.isProfileComplete()) {
                    // Compares epoch milliseconds. An expiry one second after now passes; an
                    // expiry equal to now fails and leads to the login dialog.
                    if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                        // Before the editor opens, the fragment is marked as coming from editing,
                        // its search is closed, and Toro's PlayerSelector.NONE stops any video in
                        // the list from being selected for playback.
                        communicationFragment.setFromEdit(true);
                        communicationFragment.returnedFromBlog = true;
                        communicationFragment.getSearchView().closeSearch();
                        communicationFragment.getBlogsRecyclerView().setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
                        Fragment addViewFragment = new AddBlogFragment();
                        // Profile arguments are attached only when the fragment shows a profile,
                        // meaning its profile user id is non-null and non-empty. The editor then
                        // receives this presenter's userId.
                        if (communicationFragment.getProfileUserId() != null && !communicationFragment.getProfileUserId().isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IIS_FROM_PROFILE", true);
                            bundle.putString("USER_ID", userId);
                            addViewFragment.setArguments(bundle);
                        }
                        // add, not replace, keeps the communication fragment underneath, and the
                        // back-stack entry COMMUNICATION lets Back remove the editor. Fade
                        // animations are set both for entering and for popping.
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                                android.R.animator
                                        .fade_out);
                        transaction.add(R.id.main_content, addViewFragment, "ADD_BLOG");
                        transaction.addToBackStack("COMMUNICATION");
                        transaction.commit();
                        ((MainActivity) activity).getSupportActionBar().setTitle(activity.getString(R.string.add_blog));

                    } else {
                        // Token expired: the user is asked to log in again.
                        showLoginDialog((Context) activity);
                    }
                } else {
                    // Logged in with a valid type but an incomplete profile.
                    showProfileIncompleteDialog(communicationFragment);
                }
            } else {
                // A stored login whose user type is -1 may not add blogs.
                showSnackbar(communicationFragment.getMainContent(), activity.getString(R.string
                        .only_healthcare_provider_can_add_blog), false);
            }
        } else {
            // No stored login at all.
            showRegisterLoginDialog(activity, communicationFragment.getProgressBar());
        }

    }

    /**
     * Shows the advanced search bottom sheet. It gets the fragment's arguments and a reference
     * back to the fragment, and playback selection is switched off first.
     */
    public void openAdvancedSearch() {
        AdvanceSearchBlogBottomSheetFragment bottomSheetFragment = new AdvanceSearchBlogBottomSheetFragment();
        bottomSheetFragment.setArguments(communicationFragment.getArguments());
        bottomSheetFragment.setCommunicationFragment(communicationFragment);
        communicationFragment.getBlogsRecyclerView().setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
        // A fragment that has not been added has no tag, so getTag() here yields null and the
        // sheet is shown untagged.
        bottomSheetFragment.show(activity.getSupportFragmentManager(),
                bottomSheetFragment.getTag());
    }

    public void onStop() {
    }

    /**
     * Starts the download of selectedAttachment only when both read and write external storage are
     * granted. Otherwise it requests permissions through the fragment with request code 22, so the
     * result is delivered to the fragment, not to this presenter.
     */
    public void downloadAttachment() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(activity, selectedAttachment, communicationFragment.getMainContent());
        } else {
            communicationFragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    public TutorialView getGroupAdapter() {
        return groupAdapter;
    }

    public TutorialView getSearchAdapter() {
        return searchAdapter;
    }

    /**
     * Pages a group's posts into showTextSearch. The userId parameter, not the field, is sent
     * under AppConstants.SEARCH_KEY together with groupId. refresh or reset restarts at page 0. As
     * in loadPosts, the fragment is called only for non-empty pages, and provider-only posts need
     * a login whose type is not -1.
     */
    public void loadGroupPosts(final boolean refresh, String userId, String groupId, boolean reset) {
        if (refresh || reset) {
            groupPage = 0;
            groupEndReached = false;
        }
        if (groupEndReached) {
            return;
        }
        // A new map is built on every call, before the gate test, so a call made while a request
        // is busy builds it and drops it.
        Map params = new HashMap();
        params.put(AppConstants.SEARCH_KEY, userId);
        params.put("groupId", groupId);
        if (groupReady) {
            groupReady = false;
            communicationFragment.getProgressBar().smoothToShow();
            blogRequest.loadBlogs(params, groupPage, pageSize, offset, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    boolean isInternetConnected = (Boolean) params[1];
                    if (activity != null && !isInternetConnected && (int) params[0] != AppConstants.SILENT_ERROR_CODE) {
                        int errorCode = AppConstants.INVALID_CREDENTIALS_CODE;
                    }
                    // Error recovery matches the other loaders; groupPage is unchanged, so a retry
                    // requests the same page.
                    groupReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                    if (communicationFragment.getAdapter().getItemCount() == 0) {
                        communicationFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    List<Blog> blogs = (List<Blog>) params[0];
                    if (blogs.size() > 0) {
                        List<CommunicationDetails> itemList = new ArrayList<>();
                        for (int i = 0; i < blogs.size(); i++) {
                            Blog blog = blogs.get(i);
                            CommunicationDetails entity = new CommunicationDetails();
                            entity.setNote(blog.getHtmlBody());
                            entity.setItems(blog.getFiles());
                            entity.setCommentCount(blog.getCommentsCount());
                            entity.setAttachmentCount(blog.getAttachmentsCount());
                            entity.setTitle(blog.getTitle());
                            entity.setBadge(blog.getContentUrl());
                            entity.setSubtitle(blog.getBody());
                            entity.setUpdatedAt(blog.getCreationDate());
                            entity.setEnabled(blog.isViewToHealthcareProvidersOnly());
                            entity.setDescription(blog.getBody());
                            entity.setUsefulCount(blog.getUsefulCount());
                            entity.setViewsCount(blog.getViewsCount());
                            entity.setEmphasisCount(blog.getEmphasisCount());
                            entity.setCaption(blog.getCategoryId());
                            entity.setBloggerFirstName(blog.getFirstName());
                            entity.setIconUrl(blog.getSubCategoryId());
                            entity.setSubCategory(blog.getSubCategory());
                            entity.setComments(blog.getTags());
                            entity.setOwnerId(blog.getHealthcareProviderId());
                            entity.setCategory(blog.getCategory());
                            entity.setAuthor(blog.getLastName());
                            entity.setBloggerSpecification(blog.getSpecification());
                            entity.setBloggerSubSpecification(blog.getSubSpecification());
                            entity.setBloggerPhotoUrl(blog.getPhotoUrl());
                            entity.setUseful(blog.isMarkedAsUseful());
                            entity.setEmphasized(blog.isMarkedAsEmphasis());
                            entity.setSlug(blog.getId());
                            entity.setMediaType(blog.getBlogTypeList());
                            entity.setGroupId(blog.getGroupId());
                            entity.setHeading(blog.getGroupName());
                            entity.setGroupPermissions(blog.getLoginUserGroupPermissions());
                            // Same provider-only rule as in loadPosts.
                            if (blog.isViewToHealthcareProvidersOnly()) {
                                if (loginInfo != null && loginInfo.getUserType() != -1) {
                                    itemList.add(entity);
                                }
                            } else {
                                itemList.add(entity);
                            }
                        }
                        // groupPage advances per server page, even when the filter kept none of
                        // its posts.
                        groupPage++;
                        communicationFragment.showTextSearch(itemList, refresh);
                    } else {
                        if (activity != null) {
                            groupEndReached = true;
                        }
                    }
                    groupReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                }
            });
        } else {
            communicationFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Pages advanced search results into showAdvanceSearch. The floating search box is cleared
     * first on every call, even when the end was reached or a request is busy. As with the query
     * loader, empty pages still reach the fragment. As with the list loader, provider-only posts
     * need a login whose type is not -1.
     */
    public void loadSearchResults(Map<String, Object> params, final boolean refresh, boolean reset) {
        communicationFragment.getFloatingSearchView().clearQuery();
        if (refresh || reset) {
            searchPage = 0;
            searchEndReached = false;
        }
        if (searchEndReached) {
            return;
        }
        if (searchReady) {
            searchReady = false;
            communicationFragment.getProgressBar().smoothToShow();
            // The caller's map is sent with searchPage; the search state is kept separately from
            // the list and group views.
            blogRequest.loadBlogs(params, searchPage, pageSize, offset, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    boolean isInternetConnected = (Boolean) params[1];
                    if (activity != null && !isInternetConnected && (int) params[0] != AppConstants.SILENT_ERROR_CODE) {
                        int errorCode = AppConstants.INVALID_CREDENTIALS_CODE;
                    }
                    searchReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                    if (communicationFragment.getAdapter().getItemCount() == 0) {
                        communicationFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    List<Blog> blogs = (List<Blog>) params[0];
                    // Created before the size test, so an empty page still reaches
                    // showAdvanceSearch as an empty list.
                    List<CommunicationDetails> itemList = new ArrayList<>();

                    if (blogs.size() > 0) {
                        for (int i = 0; i < blogs.size(); i++) {
                            Blog blog = blogs.get(i);
                            CommunicationDetails entity = new CommunicationDetails();
                            entity.setNote(blog.getHtmlBody());
                            entity.setItems(blog.getFiles());
                            entity.setCommentCount(blog.getCommentsCount());
                            entity.setAttachmentCount(blog.getAttachmentsCount());
                            entity.setTitle(blog.getTitle());
                            entity.setBadge(blog.getContentUrl());
                            entity.setSubtitle(blog.getBody());
                            entity.setUpdatedAt(blog.getCreationDate());
                            entity.setEnabled(blog.isViewToHealthcareProvidersOnly());
                            entity.setDescription(blog.getBody());
                            entity.setUsefulCount(blog.getUsefulCount());
                            entity.setViewsCount(blog.getViewsCount());
                            entity.setEmphasisCount(blog.getEmphasisCount());
                            entity.setCaption(blog.getCategoryId());
                            entity.setBloggerFirstName(blog.getFirstName());
                            entity.setIconUrl(blog.getSubCategoryId());
                            entity.setSubCategory(blog.getSubCategory());
                            entity.setComments(blog.getTags());
                            entity.setOwnerId(blog.getHealthcareProviderId());
                            entity.setCategory(blog.getCategory());
                            entity.setAuthor(blog.getLastName());
                            entity.setBloggerSpecification(blog.getSpecification());
                            entity.setBloggerSubSpecification(blog.getSubSpecification());
                            entity.setBloggerPhotoUrl(blog.getPhotoUrl());
                            entity.setUseful(blog.isMarkedAsUseful());
                            entity.setEmphasized(blog.isMarkedAsEmphasis());
                            entity.setSlug(blog.getId());
                            entity.setMediaType(blog.getBlogTypeList());
                            entity.setGroupId(blog.getGroupId());
                            entity.setHeading(blog.getGroupName());
                            entity.setGroupPermissions(blog.getLoginUserGroupPermissions());
                            // Same provider-only rule as in loadPosts.
                            if (blog.isViewToHealthcareProvidersOnly()) {
                                if (loginInfo != null && loginInfo.getUserType() != -1) {
                                    itemList.add(entity);
                                }
                            } else {
                                itemList.add(entity);
                            }

                        }
                        // searchPage advances per non-empty server page.
                        searchPage++;
                    } else {
                        if (activity != null) {
                            searchEndReached = true;
                        }
                    }
                    // Called for empty pages too, with the refresh and reset flags passed through.
                    communicationFragment.showAdvanceSearch(itemList, refresh, reset);
                    searchReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                }
            });
        } else {
            communicationFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Pages the person's posts in the order chosen by type into showOrderedBlogs. It sends
     * requestParams and passes type as the fourth loadBlogs argument, where the other loaders pass
     * offset. The type is stored before the end and gate tests, and the callback reads the field
     * when it finishes, so showOrderedBlogs gets the type last passed in.
     */
    public void loadPostsByType(final boolean refresh, int type, boolean reset) {
        filterType = type;
        if (refresh || reset) {
            // Changing the type alone does not restart paging. Only refresh or reset starts again
            // at page 0.
            filterPage = 0;
            filterEndReached = false;
        }
        if (filterEndReached) {
            return;
        }
        if (filterReady) {
            filterReady = false;
            communicationFragment.getProgressBar().smoothToShow();
            // filterPage is read now, while filterType is passed as a value at call time.
            blogRequest.loadBlogs(requestParams, filterPage, pageSize, filterType, new VarargsCallback() {
                @Override
                public void onError(Object... params) {
                    boolean isInternetConnected = (Boolean) params[1];
                    if (activity != null && !isInternetConnected && (int) params[0] != AppConstants.SILENT_ERROR_CODE) {
                        int errorCode = AppConstants.INVALID_CREDENTIALS_CODE;
                    }
                    filterReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                    if (communicationFragment.getAdapter().getItemCount() == 0) {
                        communicationFragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... params) {
                    List<Blog> blogs = (List<Blog>) params[0];
                    List<CommunicationDetails> itemList = new ArrayList<>();

                    if (blogs.size() > 0) {
                        for (int i = 0; i < blogs.size(); i++) {
                            Blog blog = blogs.get(i);
                            CommunicationDetails entity = new CommunicationDetails();
                            entity.setNote(blog.getHtmlBody());
                            entity.setItems(blog.getFiles());
                            entity.setCommentCount(blog.getCommentsCount());
                            entity.setAttachmentCount(blog.getAttachmentsCount());
                            entity.setTitle(blog.getTitle());
                            entity.setBadge(blog.getContentUrl());
                            entity.setSubtitle(blog.getBody());
                            entity.setUpdatedAt(blog.getCreationDate());
                            entity.setEnabled(blog.isViewToHealthcareProvidersOnly());
                            entity.setDescription(blog.getBody());
                            entity.setUsefulCount(blog.getUsefulCount());
                            entity.setViewsCount(blog.getViewsCount());
                            entity.setEmphasisCount(blog.getEmphasisCount());
                            entity.setCaption(blog.getCategoryId());
                            entity.setBloggerFirstName(blog.getFirstName());
                            entity.setIconUrl(blog.getSubCategoryId());
                            entity.setSubCategory(blog.getSubCategory());
                            entity.setComments(blog.getTags());
                            entity.setOwnerId(blog.getHealthcareProviderId());
                            entity.setCategory(blog.getCategory());
                            entity.setAuthor(blog.getLastName());
                            entity.setBloggerSpecification(blog.getSpecification());
                            entity.setBloggerSubSpecification(blog.getSubSpecification());
                            entity.setBloggerPhotoUrl(blog.getPhotoUrl());
                            entity.setUseful(blog.isMarkedAsUseful());
                            entity.setEmphasized(blog.isMarkedAsEmphasis());
                            entity.setSlug(blog.getId());
                            entity.setMediaType(blog.getBlogTypeList());
                            entity.setGroupId(blog.getGroupId());
                            entity.setHeading(blog.getGroupName());
                            entity.setGroupPermissions(blog.getLoginUserGroupPermissions());
                            // Same provider-only rule as in loadPosts.
                            if (blog.isViewToHealthcareProvidersOnly()) {
                                if (loginInfo != null && loginInfo.getUserType() != -1) {
                                    itemList.add(entity);
                                }
                            } else {
                                itemList.add(entity);
                            }
                        }
                        // filterPage advances per non-empty server page.
                        filterPage++;
                    } else {
                        if (activity != null) {
                            filterEndReached = true;
                        }
                    }
                    // Called for empty pages too, with the current filterType.
                    communicationFragment.showOrderedBlogs(itemList, refresh, reset, filterType);
                    filterReady = true;
                    communicationFragment.getRefreshLayout().setRefreshing(false);
                    communicationFragment.getProgressBar().hide();
                }
            });
        } else {
            communicationFragment.getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Shows the author's profile preview: getUserId carries the person's id, which every loader
     * fills from getHealthcareProviderId().
     */
    public void openAuthorProfile(CommunicationDetails blogItem) {
        String authorId = blogItem.getUserId();
        showProfilePreviewDialog(authorId, communicationFragment,
                communicationFragment.getProgressBar(), communicationFragment.getDisableView());
    }

    /**
     * Refetches a single blog by id and replaces the item at position through updateBlog. Errors
     * are ignored, and a null blog leaves the list unchanged.
     */
    public void loadPostDetail(String blogId, int position) {
        commentRequest.fetchBlogInfo(blogId, new VarargsCallback() {
            @Override
            public void onError(Object... params) {
            }

            @Override
            public void onSuccess(Object... params) {
                // This Blog is the comment screen's model, not the list entity, so the mapping
                // differs. The counts come from the sizes of the files and comments lists, and
                // subtitle and description hold the body with HTML tags stripped, while note keeps
                // it raw.
                net.misaren.hit.models.main.communication.comment.model.Blog blog = (net.misaren.hit.models.main.communication.comment.model.Blog) params[0];
                CommunicationDetails blogItem = new CommunicationDetails();
                if (blog != null) {
                    blogItem.setItems(blog.getFiles());
                    // getFiles() and getComments() must be non-null here, because size() is called
                    // on both.
                    blogItem.setAttachmentCount(blog.getFiles().size());
                    blogItem.setCommentCount(blog.getComments().size());
                    blogItem.setTitle(blog.getTitle());
                    blogItem.setBadge(blog.getContentUrl());
                    blogItem.setSubtitle(AppUtils.stripHtmlTags(blog.getBody()));
                    blogItem.setNote(blog.getBody());
                    blogItem.setUpdatedAt(blog.getCreationDate());
                    blogItem.setEnabled(blog.isViewToHealthcareProvidersOnly());
                    blogItem.setDescription(AppUtils.stripHtmlTags(blog.getBody()));
                    blogItem.setUsefulCount(blog.getUsefulCount());
                    blogItem.setViewsCount(blog.getViewsCount());
                    blogItem.setEmphasisCount(blog.getEmphasisCount());
                    blogItem.setCaption(blog.getCategoryId());
                    blogItem.setBloggerFirstName(blog.getFirstName());
                    blogItem.setIconUrl(blog.getSubCategoryId());
                    blogItem.setSubCategory(blog.getSubCategory());
                    blogItem.setComments(blog.getTags());
                    blogItem.setOwnerId(blog.getHealthcareProviderId());
                    blogItem.setCategory(blog.getCategory());
                    blogItem.setAuthor(blog.getLastName());
                    blogItem.setBloggerSpecification(blog.getSpecification());
                    blogItem.setBloggerSubSpecification(blog.getSubSpecification());
                    blogItem.setBloggerPhotoUrl(blog.getPhotoUrl());
                    blogItem.setEmphasized(blog.isMarkedAsEmphasis());
                    blogItem.setUseful(blog.isMarkedAsUseful());
                    blogItem.setSlug(blog.getId());
                    // The media type comes from getBlogType here, where the list loaders use
                    // getBlogTypeList.
                    blogItem.setMediaType(blog.getBlogType());
                    blogItem.setGroupId(blog.getGroupId());
                    blogItem.setHeading(blog.getGroupName());
                    blogItem.setGroupPermissions(blog.getLoginUserGroupPermissions());
                    // No provider-only filter applies here: the refetched item replaces its slot
                    // whatever its flag.
                    communicationFragment.updateBlog(blogItem, position);
                }
            }
        });
    }

    /**
     * Stores the attachment, then downloads it only when its category is one of the listed
     * extensions. Matching is exact and case-sensitive, so ".PDF" does nothing. A null category
     * throws NullPointerException in the string switch.
     */
    public void openAttachment(AskQuestionRequest attachmentModel, int position) {
        selectedAttachment = attachmentModel;
        switch (attachmentModel.getCategory()) {
            // Document formats are downloaded
            case ".pdf":
            case ".docx":
            case ".pps":
            case ".doc":
            case ".ppsx":
            case ".otf":
            case ".odf":
            case ".xlsx":
            case ".xls":
                // Downloads or requests permission, using the attachment stored just above.
                downloadAttachment();
                break;

            // Any other category is only remembered in selectedAttachment.
            default:
                break;
        }
    }

}
