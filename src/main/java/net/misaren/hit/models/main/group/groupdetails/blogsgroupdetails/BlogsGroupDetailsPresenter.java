/*
 * Loads a group's blogs for BlogsGroupDetailsFragment one page at a time, maps each item to a
 * CommunicationDetails row, and drives the fragment's progress bar, no-data layout and offline
 * layout. loadBlogs and its callbacks share the paging state pageIndex, reachedEnd, isIdle and
 * requestSeq. Together these keep at most one page request active and let a refresh discard a
 * response still in flight. loadBlogComments refreshes a single row for the fragment's
 * restoreState. openAttachment and downloadWithPermission start a file download once both storage
 * permissions are granted, going through the fragment's permission callback when they are not.
 */
package net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.network.VarargsCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.comment.network.BlogInfoClient;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;
import net.misaren.hit.models.main.communication.rootfragment.requests.BlogsLoader;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;

/**
 * Methods the fragment calls that are not declared here, such as showLoginDialog, editBlog and
 * startDownload, come from AppActionHelper or its supertypes.
 */
public class BlogsGroupDetailsPresenter extends AppActionHelper {

    private BlogsGroupDetailsFragment fragment;
    /**
     * Taken once in the constructor, so it is null if the fragment was not attached at that time.
     */
    private FragmentActivity activity;

    /**
     * File chosen by openAttachment; it is kept so downloadWithPermission can run again from the
     * permission result.
     */
    private AskQuestionRequest pendingFile;

    private Gson gson;
    /**
     * Separate copy of the stored login, used only to filter blogs limited to healthcare
     * providers.
     */
    private LoginUser loginInfo;
    private String loginJson;

    /**
     * Query parameters for every page request; it holds groupId when the fragment was given
     * arguments.
     */
    private Map requestParams;
    private BlogsLoader blogLoader;
    private BlogInfoClient commentLoader;
    /**
     * Each request asks for pageSize items at page pageIndex, so pageIndex counts pages received,
     * not items.
     */
    private int pageSize = 15;
    private int pageIndex = 0;

    /**
     * Turns true after an empty page and stops further requests until a refresh.
     */
    private boolean reachedEnd;
    /**
     * False while a page request is out; loadBlogs sends nothing unless it is true.
     */
    private boolean isIdle = true;
    /**
     * Raised by each refresh; a callback whose captured value differs belongs to an older request
     * and is ignored.
     */
    private int requestSeq;

    public BlogsGroupDetailsPresenter(final BlogsGroupDetailsFragment fragment) {
        
        this.fragment = fragment;
        activity = fragment.getActivity();
        gson = new Gson();

        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginInfo = gson.fromJson(loginJson, LoginUser.class);
            loginInfo.getTokenExpiresDate();
        }

        requestParams = new HashMap<>();
        blogLoader = new BlogsLoader();
        commentLoader = new BlogInfoClient();

        // Without fragment arguments, requestParams stays empty.
        if (fragment.getArguments() != null) {
            requestParams.put("groupId", fragment.getArguments().getString("GROUP_ID", ""));
        }
    }

    /**
     * Both write and read storage permissions are needed. Otherwise the fragment asks with code
     * 22, and its onRequestPermissionsResult calls this method again when the first result is
     * granted.
     */
    public void downloadWithPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            startDownload(activity, pendingFile, fragment.getMainContent());
        } else {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        }
    }

    public void refresh() {
        loadBlogs(true);
    }

    /**
     * A refresh resets paging and hides the empty and offline layouts even if a request is already
     * out. In that case a new request is sent and the earlier response is ignored.
     */
    public void loadBlogs(final boolean refresh) {

        // Example: a refresh while page 2 is still loading raises requestSeq from 1 to 2 and sets
        // isIdle true, so a new page 0 request goes out at once. The page 2 response then sees 1
        // != 2 and is dropped.
        if (refresh) {
            requestSeq++;
            isIdle = true;
            pageIndex = 0;
            reachedEnd = false;
            fragment.getNoDataLayout().setVisibility(View.GONE);
            fragment.getNoInternetLayout().setVisibility(View.GONE);
        }

        // Scroll calls arrive many times, so this guard lets only one request out at a time and
        // none after the end.
        if (!reachedEnd && isIdle) {

            isIdle = false;

            if (refresh) {
                fragment.getProgressBar().smoothToShow();
            }

            final int seq = requestSeq;
            blogLoader.loadBlogs(requestParams, pageIndex, pageSize, 0, new VarargsCallback() {
                @Override
                public void onError(Object... args) {

                    if (seq != requestSeq) {
                        return;
                    }

                    // The error callback must supply an int in args[0] and a boolean in args[1],
                    // or these casts throw.
                    boolean fetchingConfigurations = (boolean) args[1];

                    isIdle = true;

                    if (activity != null && !fetchingConfigurations
                            && (int) args[0] != AppConstants.ERROR_CODE) {
                        int retryCode = AppConstants.RETRY_CODE;
                    }

                    if (refresh) {
                        fragment.getProgressBar().smoothToHide();
                    }

                    // When rows are already shown, a failed request changes nothing visible except
                    // hiding the progress bar on a refresh.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object... args) {

                    if (seq != requestSeq) {
                        return;
                    }

                    // The page arrives in args[0] of onSuccess. A null list shows the no-data
                    // layout and leaves pageIndex unchanged, so the next scroll asks for the same
                    // page again.
                    List<Blog> receivedBlogs = (List<Blog>) args[0];
                    List<CommunicationDetails> blogs = new ArrayList<>();

                    if (receivedBlogs != null) {
                        if (receivedBlogs.size() > 0) {

                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            // Some setter names do not match the source fields; for example, the
                            // creation date goes into setUpdatedAt. Keep these pairings, because
                            // readers of CommunicationDetails take the values from those setters.
                            for (int i = 0; i < receivedBlogs.size(); i++) {

                                Blog temp = receivedBlogs.get(i);
                                CommunicationDetails blog = new CommunicationDetails();
                                blog.setNote(temp.getHtmlBody());
                                blog.setItems(temp.getFiles());
                                blog.setCommentCount(temp.getCommentsCount());
                                blog.setAttachmentCount(temp.getAttachmentsCount());

                                blog.setTitle(temp.getTitle());
                                blog.setBadge(temp.getContentUrl());
                                blog.setSubtitle(temp.getBody());
                                blog.setUpdatedAt(temp.getCreationDate());
                                blog.setEnabled(temp.isViewToHealthcareProvidersOnly());
                                blog.setDescription(temp.getBody());
                                blog.setUsefulCount(temp.getUsefulCount());
                                blog.setViewsCount(temp.getViewsCount());
                                
                                blog.setEmphasisCount(temp.getEmphasisCount());
                                blog.setCaption(temp.getCategoryId());
                                blog.setBloggerFirstName(temp.getFirstName());
                                blog.setIconUrl(temp.getSubCategoryId());
                                blog.setSubCategory(temp.getSubCategory());
                                blog.setComments(temp.getTags());
                                blog.setOwnerId(temp.getHealthcareProviderId());
                                blog.setCategory(temp.getCategory());
                                blog.setAuthor(temp.getLastName());
                                blog.setBloggerSpecification(temp.getSpecification());
                                blog.setBloggerSubSpecification(temp.getSubSpecification());
                                blog.setBloggerPhotoUrl(temp.getPhotoUrl());
                                blog.setUseful(temp.isMarkedAsUseful());
                                blog.setEmphasized(temp.isMarkedAsEmphasis());
                                blog.setSlug(temp.getId());
                                blog.setMediaType(temp.getBlogTypeList());
                                blog.setGroupId(temp.getGroupId());
                                blog.setHeading(temp.getGroupName());
                                blog.setGroupPermissions(temp.getLoginUserGroupPermissions());

                                // Blogs limited to healthcare providers are kept only for a stored
                                // login whose user type isn't -1; all other blogs are kept for
                                // everyone.
                                if (temp.isViewToHealthcareProvidersOnly()) {

                                    if (loginInfo != null && loginInfo.getUserType() != -1) {
                                        blogs.add(blog);
                                    }

                                } else {
                                    blogs.add(blog);
                                }
                            }
                            // The page counts as received even when filtering dropped every item,
                            // so the next request asks for the following page.
                            pageIndex++;

                        } else {

                            // An empty first page shows the no-data layout, and any empty page
                            // ends paging.
                            if (pageIndex == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            reachedEnd = true;
                        }

                        // On a refresh, showBlogs clears the list first, even when the page was
                        // empty.
                        fragment.showBlogs(blogs, refresh);
                        isIdle = true;

                        if (refresh) {
                            fragment.getProgressBar().smoothToHide();
                        }
                    } else {
                        // Unlike the other paths, this one hides the progress bar for any request,
                        // not only a refresh.
                        fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        isIdle = true;
                        fragment.getProgressBar().smoothToHide();
                    }
                }
            });
        }
    }

    /**
     * The category holds a file extension. Only the listed document types start a download; other
     * values are ignored, though pendingFile is still replaced.
     */
    public void openAttachment(AskQuestionRequest model, int position) {

        pendingFile = model;
        switch (model.getCategory()) {

            case ".pdf":
            case ".docx":
            case ".pps":
            case ".doc":
            case ".ppsx":
            case ".otf":
            case ".odf":
            case ".xlsx":
            case ".xls":
                downloadWithPermission();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches one blog again and replaces the row at position. The data arrives in onSuccess
     * args[0]. A null result leaves the row unchanged. Unlike the list mapping, the subtitle is
     * the body with HTML stripped, and the counts come from the sizes of the files and comments
     * lists.
     */
    public void loadBlogComments(String blogId, final int position) {
        // onError is empty, so a failed fetch leaves the row as it was.
        commentLoader.fetchBlogInfo(blogId, new VarargsCallback() {
            @Override
            public void onError(Object... args) {
                
            }

            @Override
            public void onSuccess(Object... args) {

                net.misaren.hit.models.main.communication.comment.model.Blog temp = (net.misaren.hit.models.main.communication.comment.model.Blog) args[0];
                CommunicationDetails blog = new CommunicationDetails();

                if (temp != null) {
                    blog.setItems(temp.getFiles());
                    // temp.getFiles() and temp.getComments() must be non-null whenever temp is,
                    // since their sizes are read directly.
                    blog.setAttachmentCount((long) temp.getFiles().size());
                    blog.setCommentCount(temp.getComments().size());
                    blog.setTitle(temp.getTitle());
                    blog.setBadge(temp.getContentUrl());
                    blog.setSubtitle(AppUtils.stripHtmlTags(temp.getBody()));
                    blog.setNote(temp.getBody());
                    blog.setUpdatedAt(temp.getCreationDate());
                    blog.setEnabled(temp.isViewToHealthcareProvidersOnly());
                    blog.setViewsCount(temp.getViewsCount());
                    blog.setUsefulCount(temp.getUsefulCount());

                    blog.setEmphasisCount(temp.getEmphasisCount());
                    blog.setCaption(temp.getCategoryId());
                    blog.setBloggerFirstName(temp.getFirstName());
                    blog.setIconUrl(temp.getSubCategoryId());
                    blog.setSubCategory(temp.getSubCategory());
                    blog.setComments(temp.getTags());
                    blog.setOwnerId(temp.getHealthcareProviderId());
                    blog.setCategory(temp.getCategory());
                    blog.setAuthor(temp.getLastName());
                    blog.setBloggerSpecification(temp.getSpecification());
                    blog.setBloggerSubSpecification(temp.getSubSpecification());
                    blog.setBloggerPhotoUrl(temp.getPhotoUrl());
                    blog.setEmphasized(temp.isMarkedAsEmphasis());
                    blog.setUseful(temp.isMarkedAsUseful());
                    blog.setSlug(temp.getId());
                    // This model gives the media type through getBlogType, where the page mapping
                    // uses getBlogTypeList.
                    blog.setMediaType(temp.getBlogType());
                    blog.setGroupId(temp.getGroupId());
                    blog.setHeading(temp.getGroupName());
                    blog.setGroupPermissions(temp.getLoginUserGroupPermissions());

                    // Replaces the row at position through the adapter, so position must still
                    // point at the same blog.
                    fragment.updateBlog(blog, position);
                }
            }
        });
    }

}
