/*
 * Drives the patent list screen for PatentFragment. It pages patents from the server through
 * PatentListFetcher, copies each model entry into the screen's own Patent type, and hands each
 * batch to the fragment. Actions on an item open an edit, details or add screen stacked over
 * main_content, delete the item after a confirmation dialog, change its request status, or open an
 * attachment as a photo, a video or a download. Each network call shows the fragment's progress
 * bar, and the delete and status calls also show a blocking view; both are hidden again in either
 * callback. Paging state is kept in page, isLoading and reachedEnd by loadPatents.
 */
package net.misaren.hit.models.main.profile.patent;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.VarargsCallback;
import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.patent.api.PatentInviter;
import net.misaren.hit.models.main.profile.patent.api.PatentListFetcher;
import net.misaren.hit.models.main.profile.patent.api.PatentRemover;
import net.misaren.hit.models.main.profile.patent.patentaction.PatentActionFragment;
import net.misaren.hit.models.main.profile.patent.patentdetails.PatentDetailsFragment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentPresenter extends AppActionHelper {

    /**
     * Holds the provider id from the last loadPatents call, which showPatentDetails forwards; it
     * stays empty until the first load.
     */
    String healthcareProviderId = "";

    /**
     * page is the next zero-based page to request and grows by one after each non-empty batch;
     * each request asks for pageSize items.
     */
    int page = 0, pageSize = 15;
    /**
     * isLoading is true when no list request is in flight, so a new one may start: it is cleared
     * before a fetch and set again in both callbacks. reachedEnd turns true after an empty batch
     * and blocks further fetches until a reset clears it.
     */
    boolean isLoading = true, reachedEnd;

    PatentFragment fragment;
    FragmentActivity activity;

    com.google.gson.Gson gson;
    /**
     * The login response is stored as JSON in preferences and parsed once in the constructor;
     * loginResponse stays null when nothing is stored.
     */
    String loginJson;
    LoginUser loginResponse;

    PatentListFetcher patentListRequest;
    /**
     * Both parameter maps are reused across calls and overwritten key by key rather than rebuilt.
     */
    Map<String, Object> deleteParams;
    PatentRemover deleteRequest;
    PatentInviter statusRequest;
    Map<String, Object> statusParams;

    /**
     * Holds the attachment last passed to openAttachment; checkStoragePermission downloads this
     * one, so it must be set first.
     */
    AskQuestionRequest selectedAttachment;

    /**
     * activity is read once here, so the fragment must already be attached when the presenter is
     * built; the navigation and permission methods use this value directly.
     */
    public PatentPresenter(PatentFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        patentListRequest = new PatentListFetcher();
        deleteParams = new HashMap<>();
        deleteRequest = new PatentRemover();
        statusRequest = new PatentInviter();
        statusParams = new HashMap<>();
        gson = new com.google.gson.Gson();
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
    }

    /**
     * Fetches the next page and passes the converted batch to fragment.updatePatents together with
     * reset and hi. A call made while a request is in flight only stops the refresh spinner. For
     * example, after pages 0 and 1 have loaded, page is 2; an idle call with reset true rewinds
     * it, so page 0 is requested again.
     */
    public void loadPatents(final boolean reset, String healthcareProviderId, int mode, final String hi) {
        this.healthcareProviderId = healthcareProviderId;

        // The rewind happens only when idle, so the page that an in-flight fetch will advance is
        // left alone.
        if (reset && isLoading) {
            page = 0; reachedEnd = false;
        }
        if (reachedEnd) return;

        if (isLoading) {
            // Marks a request as running; both callbacks set it back to true, so a failed fetch
            // can be retried.
            isLoading = false;

            fragment.getPatentProgressBar().smoothToShow();

            patentListRequest.fetchAll(page, pageSize, true, "", healthcareProviderId, false, mode, new VarargsCallback() {
                @Override
                public void onError(Object... results) {
                    // When results[1] is true, the failure is shown as no connection; otherwise
                    // results[0] holds an error code, and any code other than DATA_ERROR or
                    // SERVER_ERROR shows no message.
                    boolean hasError = (boolean) results[1];
                    isLoading = true;
                    if (activity != null) {
                        if (hasError) {
                            showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.no_internet_connection), false);
                        } else {
                            int errorCode = (int) results[0];
                            if (errorCode == AppConstants.DATA_ERROR) {
                                showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.data_error), false);
                            } else if (errorCode == AppConstants.SERVER_ERROR) {
                                showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.server_error), false);
                            }
                        }
                    }
                    fragment.getPatentRefreshLayout().setRefreshing(false);
                    fragment.getPatentProgressBar().smoothToHide();
                    // The no-connection layout appears only when nothing is listed yet, so a
                    // failed later page keeps the loaded items visible.
                    if (fragment.patentAdapter.getItemCount() == 0)
                        fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object... results) {
                    // results[0] is the model list; the loop copies each entry in order into the
                    // screen's Patent type.
                    List<net.misaren.hit.models.main.profile.patent.model.Patent> patents = (List<net.misaren.hit.models.main.profile.patent.model.Patent>) results[0];
                    List<Patent> patentList = new ArrayList<>();

                    if (patents.size() > 0) {

                        fragment.getNoDataLayout().setVisibility(View.GONE);

                        for (int i = 0; i < patents.size(); i++) {
                            net.misaren.hit.models.main.profile.patent.model.Patent source = patents.get(i);

                            // Field names differ between the two types: ownerId becomes
                            // note, patentStatus index, requestStatus status, and url comment.
                            Patent destinate = new Patent();
                            destinate.setFiles(source.getAttachments());
                            destinate.setDate(source.getDate());
                            destinate.setDetails(source.getDescription());
                            destinate.setId(source.getId());
                            destinate.setNumber(source.getNumber());
                            destinate.setOffice(source.getOffice());
                            destinate.setNote(source.getOwnerId());
                            destinate.setContributors(source.getContributors());
                            destinate.setIndex(source.getPatentStatus());
                            destinate.setStatus(source.getRequestStatus());
                            destinate.setTitle(source.getTitle());
                            destinate.setComment(source.getUrl());
                            destinate.setOwner(source.getOwner());

                            patentList.add(destinate);
                        }
                        // The page advances only on a non-empty batch, so the next call asks for
                        // the following page.
                        page += 1;
                    } else {
                        // The empty-data layout shows only for an empty first page; an empty later
                        // page just marks the end of the list.
                        if (page == 0)
                            fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                        reachedEnd = true;
                    }
                    // updatePatents runs even with an empty list, so the reset flag still reaches
                    // the fragment.
                    fragment.updatePatents(patentList, reset, hi);
                    isLoading = true;

                    fragment.getPatentRefreshLayout().setRefreshing(false);
                    fragment.getPatentProgressBar().smoothToHide();
                }
            });
        } else {
            // A request is already running and its callback will update the list, so only the
            // pull-to-refresh spinner is stopped.
            fragment.getPatentRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Opens PatentActionFragment in edit mode for the item's id. It is added over main_content, so
     * the list stays underneath, and it is put on the back stack so Back returns to the list. pos
     * is not used.
     */
    public void editPatent(Patent item, int pos) {
        Bundle args = new Bundle();
        args.putString("PATENT_ID", item.getId());
        args.putBoolean("IS_EDIT_PATENT", true);
        Fragment targetFragment = new PatentActionFragment();
        targetFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations cover enter and exit, plus the matching pop animations when Back is
        // pressed.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, targetFragment, "PATENT_ACTION");
        transaction.addToBackStack("PATENT");
        transaction.commit();
    }

    /**
     * Opens PatentDetailsFragment for the item, passing the provider id from the last load and the
     * fragment's edit flag.
     */
    public void showPatentDetails(Patent item, int pos) {
        Bundle args = new Bundle();
        args.putString("PATENT_ID", item.getId());
        args.putString("healthcareProviderId", healthcareProviderId);
        args.putBoolean("IS_EDIT_PATENT", fragment.isEditPatent());
        Fragment targetFragment = new PatentDetailsFragment();
        targetFragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, targetFragment, "PATENT_DETAILS");
        transaction.addToBackStack("PATENT");
        transaction.commit();
    }

    public void setupRefresh() {
        // Posting to the layout defers the work to its message queue. Then the spinner is shown
        // and fragment.refreshPatents runs just as a pull-to-refresh would.
        final SwipeRefreshLayout.OnRefreshListener listener = () -> fragment.refreshPatents();
        fragment.getPatentRefreshLayout().post(() -> {
            fragment.getPatentRefreshLayout().setRefreshing(true);
            listener.onRefresh();
        });
    }

    /**
     * Opens PatentActionFragment without arguments, so it gets no patent id and no edit flag.
     */
    public void addPatent() {
        PatentActionFragment targetFragment = new PatentActionFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are given, so popping it with Back plays none.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(R.id.main_content, targetFragment, "PATENT_ACTION");
        transaction.addToBackStack("PATENT");
        transaction.commit();
    }

    public void confirmDelete(Patent item, int pos) {
        // The delete is sent only from the dialog's onSuccess; its onError does nothing.
        showDeleteConfirmDialog(activity, activity.getString(R.string.patent___), new VarargsCallback() {
            @Override
            public void onError(Object... results) {

            }

            @Override
            public void onSuccess(Object... results) {

                // Only itemId is written, so the shared map carries that one key on every delete.
                deleteParams.put("itemId", item.getId());

                // The blocking view and the progress bar stay up while the request runs, and both
                // callbacks hide them.
                fragment.getPatentDisableView().setVisibility(View.VISIBLE);
                fragment.getPatentProgressBar().smoothToShow();
                deleteRequest.remove(deleteParams, new VarargsCallback() {
                    @Override
                    public void onError(Object... results) {
                        boolean hasError = (boolean) results[1];
                        if (activity != null) {
                            if (hasError) {
                                showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int errorCode = (int) results[0];
                                if (errorCode == AppConstants.DATA_ERROR) {
                                    showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.data_error), false);
                                } else if (errorCode == AppConstants.SERVER_ERROR) {
                                    showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getPatentProgressBar().smoothToHide();
                        fragment.getPatentDisableView().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... results) {
                        // The item at pos is removed from the fragment's list only after the
                        // server confirms the delete.
                        fragment.removePatentItem(item, pos);
                        fragment.getPatentProgressBar().smoothToHide();
                        fragment.getPatentDisableView().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    public void checkStoragePermission() {
        // The download starts only when both storage permissions are already granted. Otherwise
        // only MainActivity.PERMISSIONS is requested with request code 22, and no download starts
        // here.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            startDownload(activity, selectedAttachment, fragment.getPatentMainContent());
        else
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
    }

    /**
     * Picks a viewer by the attachment's category, which is an extension with its dot. .png, .jpg,
     * .jpeg and .gif open the photo view and .mp4 opens the video view; the URL joins a fixed base
     * with getDetail(). The listed document types go through the permission check to a download.
     * Matching is exact and case-sensitive, so ".PNG" or any unlisted value does nothing. pos is
     * not used.
     */
    public void openAttachment(AskQuestionRequest attachment, final int pos) {
        // Stored before dispatch because checkStoragePermission reads this field and takes no
        // parameter.
        selectedAttachment = attachment;

        switch (attachment.getCategory()) {
            case ".png":
                openPhotoView(fragment, "http://files.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpg":
                openPhotoView(fragment, "http://files.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpeg":
                openPhotoView(fragment, "http://files.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".gif":
                openPhotoView(fragment, "http://files.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".pdf":
                checkStoragePermission();
                break;
            case ".docx":
                checkStoragePermission();
                break;
            case ".doc":
                checkStoragePermission();
                break;
            case ".pps":
                checkStoragePermission();
                break;
            case ".ppsx":
                checkStoragePermission();
                break;
            case ".otf":
                checkStoragePermission();
                break;
            case ".odf":
                checkStoragePermission();
                break;
            case ".tiff":
                checkStoragePermission();
                break;
            case ".xlsx":
                checkStoragePermission();
                break;
            case ".xls":
                checkStoragePermission();
                break;
            case ".mp4":
                openVideoView(fragment, "http://files.example/" + attachment.getDetail(), attachment.getTitle());
                break;
        }
    }

    /**
     * Sends the new requestStatus for the item, then updates the list according to that status.
     * statusParams always holds both keys, overwritten on each call.
     */
    public void updateRequestStatus(Patent item, int pos, int status) {
        statusParams.put("requestStatus", status);
        statusParams.put("id", item.getId());

        fragment.getPatentDisableView().setVisibility(View.VISIBLE);
        fragment.getPatentProgressBar().smoothToShow();
        statusRequest.invite(statusParams, new VarargsCallback() {
            @Override
            public void onError(Object... results) {
                boolean hasError = (boolean) results[1];
                if (activity != null) {
                    if (hasError) {
                        showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        // Uses the same error mapping as the other calls: only DATA_ERROR and
                        // SERVER_ERROR show a message.
                        int result = (int) results[0];
                        if (result == AppConstants.DATA_ERROR)
                            showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.data_error), false);
                        else if (result == AppConstants.SERVER_ERROR)
                            showSnackbar(fragment.getPatentMainContent(), activity.getString(R.string.server_error), false);
                    }
                }
                fragment.getPatentProgressBar().smoothToHide();
                fragment.getPatentDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... results) {
                // Status 3 drops the item from the list, status 1 updates it in place.
                if (status == 3) {
                    fragment.removePatentItem(item, pos);
                } else if (status == 1) {
                    // The local item is updated before the fragment redraws row pos; any status
                    // other than 1 or 3 leaves the list unchanged.
                    item.setStatus(1);
                    fragment.updatePatentItem(item, pos);
                }
                fragment.getPatentProgressBar().smoothToHide();
                fragment.getPatentDisableView().setVisibility(View.GONE);
            }
        });
    }
}
