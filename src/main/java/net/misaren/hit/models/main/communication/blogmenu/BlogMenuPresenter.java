/*
 * Carries out the sheet's menu actions: each method sends an action code with the item and
 * position to a host screen and then dismisses the sheet. Report and suggest first read the stored
 * login, asking the user to register when none is stored and to log in when its expiry has passed.
 * Delete waits for a confirmation dialog, and edit and share run at once. The shared, deleted and
 * reported flags stay set for the sheet's onDismiss to read.
 */
package net.misaren.hit.models.main.communication.blogmenu;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.communication.rootfragment.CommunicationDetails;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Handles the menu rows for the sheet. Each action goes only to the first host that is set,
 * checked in the order communication, blog information, group details, profile. Codes passed: 0
 * edit, 1 delete, 2 suggest, 3 report, the same for every host.
 */
public class BlogMenuPresenter extends AppActionHelper {
    private FragmentActivity activity;
    private BlogMenuChoicesBottomSheetFragment fragment;
    private CommunicationDetails blogItem;
    private int position;
    private LoginUser loginResponse;
    private String loginResponseJson;
    private Gson gson;
    /**
     * The flags start false, are set just before an action runs and are never reset; each
     * onCreateDialog creates a new presenter, so they start fresh for every sheet.
     */
    boolean shared = false;
    boolean deleted = false;
    boolean reported = false;

    /**
     * Item, position and activity are read once here, so a later configure call is not seen; the
     * hosts are looked up through the fragment on each action.
     */
    public BlogMenuPresenter(BlogMenuChoicesBottomSheetFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.blogItem = fragment.getBlogItem();
        this.position = fragment.getPosition();
        fragment.getBlogId();
        gson = new Gson();
    }

    /**
     * No login check or prompt happens here; the sheet decides whether this row is visible.
     */
    public void edit() {
        if (fragment.getCommunicationFragment() != null) {
            fragment.getCommunicationFragment().onBlogMenuAction(0, blogItem, position);
        } else if (fragment.getBlogInformationFragment() != null) {
            fragment.getBlogInformationFragment().handleMenuAction(0, blogItem);
        } else if (fragment.getBlogsGroupDetailsFragment() != null) {
            fragment.getBlogsGroupDetailsFragment().handleMenuOption(0, blogItem, position);
        } else if(fragment.getProfileFragment() != null){
            fragment.getProfileFragment().handleBlogMenuChoice(0, blogItem, position);
        }
        fragment.dismiss();

    }

    public void report() {
        // The login is read again on each call, so a login or logout made after the sheet opened
        // is seen.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {

            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            // A stored login with no expiry date counts as valid. Example: with expiry at 1000 ms
            // and now at 1000 ms, the check fails and the login dialog opens.
            if (loginResponse.getTokenExpiresDate() == null
                    || loginResponse.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {
                reported = true;
                if (fragment.getCommunicationFragment() != null) {
                    fragment.getCommunicationFragment().onBlogMenuAction(3, blogItem, position);
                } else if (fragment.getBlogInformationFragment() != null) {
                    fragment.getBlogInformationFragment().handleMenuAction(3, blogItem);
                } else if (fragment.getBlogsGroupDetailsFragment() != null) {
                    fragment.getBlogsGroupDetailsFragment().handleMenuOption(3, blogItem, position);
                } else if(fragment.getProfileFragment() != null){
                    fragment.getProfileFragment().handleBlogMenuChoice(3, blogItem, position);
                }
                fragment.dismiss();
            } else {
                showLoginDialog(fragment.getActivity());
            }
        } else {
            // With no stored login the sheet stays open, because dismiss runs only on the path
            // where the login is valid.
            showRegisterLoginDialog(fragment.getActivity(), (AVLoadingIndicatorView) null);
        }
    }

    /**
     * The shared text is AppConstants.BLOG_SHARE_URL followed directly by the blog id, as the feed's
     * share does it.
     */
    public void share() {
        // Share needs no login and calls no host; the flag keeps playback paused when onDismiss
        // runs.
        shared = true;
        AppUtils.shareText(AppConstants.BLOG_SHARE_URL + blogItem.getBlogId(), activity);
        fragment.dismiss();
    }

    public void suggest() {
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            // Same login rule as report, but no flag is set, so playback resumes on dismiss.
            if (loginResponse.getTokenExpiresDate() == null
                    || loginResponse.getTokenExpiresDate().getTime() > Calendar.getInstance().getTime().getTime()) {

                if (fragment.getCommunicationFragment() != null) {
                    fragment.getCommunicationFragment().onBlogMenuAction(2, blogItem, position);
                } else if (fragment.getBlogInformationFragment() != null) {
                    fragment.getBlogInformationFragment().handleMenuAction(2, blogItem);
                } else if (fragment.getBlogsGroupDetailsFragment() != null) {
                    fragment.getBlogsGroupDetailsFragment().handleMenuOption(2, blogItem, position);
                } else if(fragment.getProfileFragment() != null){
                    fragment.getProfileFragment().handleBlogMenuChoice(2, blogItem, position);
                }
                fragment.dismiss();
            } else {
                showLoginDialog(fragment.getActivity());
            }

        } else {
            showRegisterLoginDialog(fragment.getActivity(), (AVLoadingIndicatorView) null);
        }
    }

    /**
     * Nothing is dispatched directly; the delete goes out from the confirm dialog's callback,
     * which also sets deleted.
     */
    public void delete() {
        // The dialog names the item type with the blog string resource.
        showDeleteConfirmDialog(fragment.getContext(), fragment.getString(R.string.blog), new VarargsCallback() {
            @Override
            public void onSuccess(Object... t) {
                deleted = true;
                if (fragment.getCommunicationFragment() != null) {
                    fragment.getCommunicationFragment().onBlogMenuAction(1, blogItem, position);
                } else if (fragment.getBlogInformationFragment() != null) {
                    fragment.getBlogInformationFragment().handleMenuAction(1, blogItem);
                } else if (fragment.getBlogsGroupDetailsFragment() != null) {
                    fragment.getBlogsGroupDetailsFragment().handleMenuOption(1, blogItem, position);
                } else if(fragment.getProfileFragment() != null){
                    fragment.getProfileFragment().handleBlogMenuChoice(1, blogItem, position);
                }
                fragment.dismiss();
            }

            // A failed or refused confirmation does nothing, so the sheet stays open and deleted
            // stays false.
            @Override
            public void onError(Object... t) {
            }

        });
    }
}
