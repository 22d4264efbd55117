/*
 * Turns taps on the bottom-sheet rows into calls on the host fragment. Delete is guarded by a
 * confirmation dialog, and report and suggest are guarded by a login check. The item and its
 * position are copied from the sheet once, in the constructor. Report and suggest read the stored
 * login JSON afresh on each tap and may open a login or register dialog instead of telling the
 * host. The dialog helpers come from AppActionHelper.
 */
package net.misaren.hit.models.main.research.researchmenu;

import androidx.fragment.app.FragmentActivity;

import app.network.VarargsCallback;

import com.google.gson.Gson;

import java.util.Calendar;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Runs the menu actions and forwards each to the host fragment as a code: 0 edit, 1 delete, 2
 * suggest, 3 report. Only the first non-null host is told, checked in the order list, information,
 * group details. The information host gets no position.
 */
public class ResearchMenuPresenter extends AppActionHelper {

    ResearchMenuChoicesBottomSheetFragment fragment;
    /**
     * A copy taken at construction, so a later setResearchData on the fragment is not seen by this
     * presenter.
     */
    private Research researchItem;
    FragmentActivity activity;
    private int researchPosition;
    /**
     * A single Gson instance, reused for every login lookup made by report and suggest.
     */
    private Gson gson;
    private LoginUser loginUser;
    /**
     * Overwritten on each report or suggest tap, together with loginUser, and used only within
     * that call.
     */
    private String loginResponseJson;

    public ResearchMenuPresenter(ResearchMenuChoicesBottomSheetFragment fragment) {
        this.fragment = fragment;
        researchItem = fragment.getResearchItem();
        this.researchPosition = fragment.getResearchPosition();
        fragment.getSelectedId();
        gson = new Gson();

    }

    /**
     * The host is told to delete only from the callback's onSuccess path; onError does nothing.
     */
    public void confirmDelete() {
        // The host is told only after the confirmation dialog reports success through this
        // callback.
        VarargsCallback callback = new VarargsCallback() {
            @Override
            public void onError(Object... args) {

            }

            @Override
            public void onSuccess(Object... args) {
                if (fragment.getResearchFragment() != null) {
                    fragment.getResearchFragment().handleMenuAction(1, researchItem, researchPosition);

                } else if (fragment.getResearchInformationFragment() != null) {
                    fragment.getResearchInformationFragment().handleMenuAction(1, researchItem);


                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().handleMenuAction(1, researchItem, researchPosition);

                }
                // Dismisses only on the success path, so the sheet stays open unless the
                // confirmation calls onSuccess.
                fragment.dismiss();

            }
        };

        // Passes the string resource R.string.research to the confirmation dialog as the label of
        // what is being deleted.
        showDeleteConfirmDialog(fragment.getContext(), fragment.getString(R.string.research), callback);
    }

    /**
     * Every host treats code 0 as Edit.
     */
    public void onEdit() {
        // Unlike report and suggest, edit has no login check here; only the row visibility set by
        // the fragment restricts it.
        if (fragment.getResearchFragment() != null) {
            fragment.getResearchFragment().handleMenuAction(0, researchItem, researchPosition);

        } else if (fragment.getResearchInformationFragment() != null) {
            fragment.getResearchInformationFragment().handleMenuAction(0, researchItem);


        } else if (fragment.getGroupDetailsFragment() != null) {
            fragment.getGroupDetailsFragment().handleMenuAction(0, researchItem, researchPosition);

        }
        // Dismisses even when no host fragment is set, in which case nobody is told.
        fragment.dismiss();
    }

    /**
     * With no stored login this opens the register-or-login dialog. With an expired token it opens
     * the login dialog, the host is not told, and fragment.dismiss() is not called.
     */
    public void onReport() {
        // Read on every tap rather than at construction, so a login that happened after the sheet
        // opened is taken into account.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            // A null expiry counts as still valid. The token is expired only when its time is at
            // or before now.
            if (loginUser.getTokenExpiresDate() != null
                    && loginUser.getTokenExpiresDate().getTime() <= Calendar.getInstance().getTime().getTime()) {
                showLoginDialog(fragment.getActivity());
            } else {

                if (fragment.getResearchFragment() != null) {
                    fragment.getResearchFragment().handleMenuAction(3, researchItem, researchPosition);

                } else if (fragment.getResearchInformationFragment() != null) {
                    fragment.getResearchInformationFragment().handleMenuAction(3, researchItem);


                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().handleMenuAction(3, researchItem, researchPosition);

                }
                fragment.dismiss();
            }
        } else {
            // No host call and no dismiss happen here, so the sheet stays open under the
            // register-or-login dialog.
            showRegisterLoginDialog(fragment.getActivity(), null);

        }
    }

    /**
     * The share row's action: shares the research's title text.
     */
    public void onShare() {
        // String concatenation turns a null title into the text "null" after the prefix.
        // researchItem itself must be non-null.
        AppUtils.shareText(AppConstants.RESEARCH_SHARE_PREFIX + researchItem.getTitle(), fragment.getActivity());
        fragment.dismiss();
    }

    /**
     * Works like onReport but sends code 2. A missing login opens the register-or-login dialog,
     * and an expired token opens the login dialog.
     */
    public void onSuggest() {
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            if (loginUser.getTokenExpiresDate() != null
                    && loginUser.getTokenExpiresDate().getTime() <= Calendar.getInstance().getTime().getTime()) {
                // The sheet is not dismissed and no host is told, so the user returns to the menu
                // after logging in.
                showLoginDialog(fragment.getActivity());

            } else {
                if (fragment.getResearchFragment() != null) {
                    fragment.getResearchFragment().handleMenuAction(2, researchItem, researchPosition);

                } else if (fragment.getResearchInformationFragment() != null) {
                    fragment.getResearchInformationFragment().handleMenuAction(2, researchItem);


                } else if (fragment.getGroupDetailsFragment() != null) {
                    fragment.getGroupDetailsFragment().handleMenuAction(2, researchItem, researchPosition);

                }
                fragment.dismiss();

            }

        } else {
            showRegisterLoginDialog(fragment.getActivity(), null);
        }
    }
}
