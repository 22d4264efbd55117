/*
 * Drives a paged list of departments shown by DepartmentFragment. It fetches pages through
 * DepartmentListRequest, maps each DepartmentSummary into a Department and hands each batch to the
 * fragment. It opens the detail, edit and add screens by adding fragments over the main content.
 * The paging state (page, endReached, canFetch) is shared between loadDepartments and its
 * callbacks, so a call made while a fetch is pending starts no second fetch, and a reset happens
 * only when no fetch is pending. Removal and status changes use their own requests and change the
 * fragment's list only after a success reply, and attachments are routed by extension to a viewer
 * or to a permission check and download.
 */
package net.misaren.hit.models.main.profile.department;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.network.VarargsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.department.request.DepartmentInviteRequest;
import net.misaren.hit.models.main.profile.department.request.DepartmentListRequest;
import net.misaren.hit.models.main.profile.department.request.DepartmentRemoveRequest;
import net.misaren.hit.models.main.profile.department.departmentaction.DepartmentActionFragment;
import net.misaren.hit.models.main.profile.department.departmentdetails.DepartmentDetailsFragment;
import net.misaren.hit.models.main.profile.department.model.DepartmentSummary;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * The snackbar, confirm dialog, photo and video viewer and download helpers called here are
 * inherited from AppActionHelper.
 */
public class DepartmentPresenter extends AppActionHelper {

    DepartmentFragment fragment;
    FragmentActivity activity;
    Gson gson;
    String loginResponseJson;
    LoginUser loginResponse;
    DepartmentListRequest listRequest;
    DepartmentRemoveRequest deleteRequest;
    /**
     * Reused for every delete call; the same key is overwritten before each send.
     */
    Map<String, Object> deleteParams;
    /**
     * Set by each loadDepartments call and forwarded to the details screen, so it holds the
     * provider of the most recent load; it is empty until the first load.
     */
    String healthcareProviderId = "";
    /**
     * Zero-based index of the next page to request; it advances only after a non-empty page
     * arrives.
     */
    int page = 0;
    int pageSize = 15;
    /**
     * endReached stops further fetches once an empty page arrives; canFetch is false while a list
     * request is pending and is set back to true in both callbacks.
     */
    boolean endReached, canFetch = true;
    /**
     * Remembered by openAttachment so requestStoragePermission, and the download it starts, know
     * which file to fetch.
     */
    AskQuestionRequest selectedAttachment;
    /**
     * Reused for every status change; both keys are overwritten before each send.
     */
    Map<String, Object> statusParams;
    DepartmentInviteRequest statusRequest;

    public DepartmentPresenter(DepartmentFragment fragment) {
        this.fragment = fragment;
        // Captured once here; the request callbacks check it for null before building snackbar
        // text.
        activity = fragment.getActivity();
        listRequest = new DepartmentListRequest();
        deleteRequest = new DepartmentRemoveRequest();
        gson = new Gson();
        // When no login JSON is stored, this stays null and loginResponse is left null too.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
        deleteParams = new HashMap<>();
        statusParams = new HashMap<>();
        statusRequest = new DepartmentInviteRequest();
    }

    public void loadDepartments(final boolean clearList, String hctId, int requestState, final String search) {
        healthcareProviderId = hctId;
        // A reset is skipped while a fetch is pending, so a refresh during a load does not rewind
        // page under the reply that is still to come.
        if (clearList && canFetch) {
            page = 0;
            endReached = false;
        }
        // Once endReached is set, a call without clearList does nothing at all, not even stopping
        // the refresh spinner.
        if (!endReached) {
            if (canFetch) {
                canFetch = false;
                fragment.getProgressBar().smoothToShow();
                // Requests the current page at 15 items per page; requestState is forwarded as
                // given, while the search text is not sent here and only reaches updateList.
                listRequest.fetchDepartments(page, pageSize, true, "", hctId, false, requestState, new VarargsCallback() {
                    @Override
                    public void onError(Object... params) {
                        // params[1] carries the offline flag and params[0] an Integer error code;
                        // codes other than ERROR_DATA and ERROR_SERVER show no snackbar.
                        boolean offline = (Boolean) params[1];
                        canFetch = true;
                        if (activity != null) {
                            if (offline) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int error = (Integer) params[0];
                                if (error == AppConstants.ERROR_DATA) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                } else if (error == AppConstants.ERROR_SERVER) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                        // The no-internet layout appears only when nothing is listed yet, so a
                        // failed next page keeps the rows already shown.
                        if (fragment.departmentAdapter.getItemCount() == 0) {
                            fragment.getNoInternetLayout().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Object... params) {
                        List<DepartmentSummary> items = (List<DepartmentSummary>) params[0];
                        List<Department> departmentList = new ArrayList<>();
                        // Example: page 0 returns 15 summaries, they are mapped and page becomes
                        // 1; a later reply with 0 items sets endReached, and it shows the no-data
                        // layout only if page was still 0.
                        if (items.size() > 0) {
                            fragment.getNoDataLayout().setVisibility(View.GONE);
                            for (int j = 0; j < items.size(); j++) {
                                DepartmentSummary summary = items.get(j);
                                Department department = new Department();
                                department.setMemberCount(summary.getApprovedTeamMembersCount());
                                department.setOwner(summary.getOwner());
                                department.setStatus(summary.getRequestStatus());
                                department.setFiles(summary.getAttachments());
                                department.setDetails(summary.getDescription());
                                department.setId(summary.getId());
                                department.setName(summary.getName());
                                // The owner id and total member count go into the unused label and
                                // count slots, while memberCount takes only approved members.
                                department.setUnusedLabel(summary.getOwnerId());
                                department.setUnusedCount(summary.getTotalTeamMembersCount());
                                departmentList.add(department);
                            }
                            page++;
                        } else {
                            if (page == 0) {
                                fragment.getNoDataLayout().setVisibility(View.VISIBLE);
                            }
                            endReached = true;
                        }
                        // Called for empty batches too, so the fragment always receives clearList
                        // and search after a reply.
                        fragment.updateList(departmentList, clearList, search);
                        canFetch = true;
                        fragment.getRefreshLayout().setRefreshing(false);
                        fragment.getProgressBar().smoothToHide();
                    }
                });
            } else {
                // Another fetch is already pending; only the pull-to-refresh spinner is stopped,
                // and the pending reply finishes the work.
                fragment.getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * Adds the details fragment on top of main_content instead of replacing it, under back-stack
     * name DEPARTMENT so Back removes it. It passes the department id, the provider id from the
     * last load and the fragment's edit flag.
     */
    public void openDepartmentDetails(Department department, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DEPARTMENT_ID", department.getId());
        bundle.putString("healthcareProviderId", healthcareProviderId);
        bundle.putBoolean("IS_EDIT_DEPARTMENT", fragment.isEditDepartment());
        Fragment newFragment = new DepartmentDetailsFragment();
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Four animations cover enter, exit, pop enter and pop exit, so going back fades too.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(net.misaren.mhit.R.id.main_content, newFragment, "DEPARTMENT_DETAILS");
        transaction.addToBackStack("DEPARTMENT");
        transaction.commit();
    }

    public void openDepartmentEdit(Department department, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("DEPARTMENT_ID", department.getId());
        // Unlike the details screen, the edit flag here is always true and no provider id is
        // passed.
        bundle.putBoolean("IS_EDIT_DEPARTMENT", true);
        Fragment newFragment = new DepartmentActionFragment();
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(net.misaren.mhit.R.id.main_content, newFragment, "DEPARTMENT_ACTION");
        transaction.addToBackStack("DEPARTMENT");
        transaction.commit();
    }

    public void refresh() {
        final SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.loadDepartments();
            }
        };
        // Posting defers the work to the view's message queue, so the spinner is set on the
        // attached view rather than during the current call.
        fragment.getRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                // Show the spinner before triggering the reload
                fragment.getRefreshLayout().setRefreshing(true);
                // The listener is called directly because setRefreshing(true) does not itself fire
                // onRefresh.
                listener.onRefresh();
            }
        });
    }

    public void openAddDepartment() {
        DepartmentActionFragment actionFragment = new DepartmentActionFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are set, so popping this screen has no animation, and no
        // arguments are passed, unlike openDepartmentEdit.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.add(net.misaren.mhit.R.id.main_content, actionFragment, "DEPARTMENT_ACTION");
        transaction.addToBackStack("DEPARTMENT");
        transaction.commit();
    }

    /**
     * The remove request is sent only from the dialog's onSuccess branch. onError does nothing.
     */
    public void deleteDepartment(final Department department, final int position) {
        showDeleteConfirmDialog(activity, activity.getString(R.string.department___), new VarargsCallback() {
            @Override
            public void onError(Object... params) {
            }

            @Override
            public void onSuccess(Object... params) {
                // Written just before sending, so the shared map holds this department's id.
                deleteParams.put("itemId", department.getId());
                // The disable view and progress bar stay visible while the request runs and are
                // hidden in both callbacks.
                fragment.getDisableView().setVisibility(View.VISIBLE);
                fragment.getProgressBar().smoothToShow();
                deleteRequest.remove(deleteParams, new VarargsCallback() {
                    @Override
                    public void onError(Object... params) {
                        // Same error shape as the list fetch; on failure the row stays in the
                        // list.
                        boolean offline = (Boolean) params[1];
                        if (activity != null) {
                            if (offline) {
                                showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                            } else {
                                int error = (Integer) params[0];
                                if (error == AppConstants.ERROR_DATA) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                                } else if (error == AppConstants.ERROR_SERVER) {
                                    showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                                }
                            }
                        }
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object... params) {
                        // The item is dropped from the list only when the request reports through
                        // onSuccess. It is never dropped before the reply.
                        fragment.removeDepartmentItem(department, position);
                        fragment.getProgressBar().smoothToHide();
                        fragment.getDisableView().setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    public void requestStoragePermission() {
        // If either permission is missing, MainActivity.PERMISSIONS is requested with request code
        // 22 and this method starts no download; the download starts here only when both are
        // already granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(MainActivity.PERMISSIONS, 22);
        } else {
            startDownload(activity, selectedAttachment, fragment.getMainContent());
        }
    }

    /**
     * Matching uses the exact, case-sensitive extension string including the dot. Image extensions
     * open the photo viewer, .mp4 opens the video viewer and document types go to the permission
     * check and download, while any other value does nothing beyond storing the attachment.
     */
    public void openAttachment(AskQuestionRequest attachment, int position) {
        // Stored before the switch because requestStoragePermission reads this field instead of
        // taking a parameter.
        selectedAttachment = attachment;
        switch (attachment.getCategory()) {
            case ".png":
                openPhotoView(fragment, "https://media-server.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpg":
                openPhotoView(fragment, "https://media-server.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".jpeg":
                openPhotoView(fragment, "https://media-server.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".gif":
                openPhotoView(fragment, "https://media-server.example/" + attachment.getDetail(), attachment.getTitle());
                break;
            case ".pdf":
                requestStoragePermission();
                break;
            case ".docx":
                requestStoragePermission();
                break;
            case ".doc":
                requestStoragePermission();
                break;
            case ".pps":
                requestStoragePermission();
                break;
            case ".ppsx":
                requestStoragePermission();
                break;
            case ".otf":
                requestStoragePermission();
                break;
            case ".odf":
                requestStoragePermission();
                break;
            case ".tiff":
                requestStoragePermission();
                break;
            case ".xlsx":
                requestStoragePermission();
                break;
            case ".xls":
                requestStoragePermission();
                break;
            case ".mp4":
                openVideoView(fragment, "https://media-server.example/" + attachment.getDetail(), attachment.getTitle());
                break;
        }
    }

    public void updateDepartmentStatus(final Department department, final int position, final int status) {
        statusParams.put("requestStatus", status);
        statusParams.put("id", department.getId());
        // Shown before sending and hidden in both callbacks, as in deleteDepartment.
        fragment.getDisableView().setVisibility(View.VISIBLE);
        fragment.getProgressBar().smoothToShow();
        statusRequest.invite(statusParams, new VarargsCallback() {
            @Override
            public void onError(Object... params) {
                // On failure the department object and its row are left unchanged.
                boolean offline = (boolean) params[1];
                if (activity != null) {
                    if (offline) {
                        showSnackbar(fragment.getMainContent(), activity.getString(R.string.no_internet_connection), false);
                    } else {
                        int error = (int) params[0];
                        if (error == AppConstants.ERROR_DATA) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.data_error), false);
                        } else if (error == AppConstants.ERROR_SERVER) {
                            showSnackbar(fragment.getMainContent(), activity.getString(R.string.server_error), false);
                        }
                    }
                }
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object... params) {
                // Status 3 drops the item from the list, status 1 updates it in place
                if (status == 3) {
                    fragment.removeDepartmentItem(department, position);
                } else if (status == 1) {
                    department.setStatus(1);
                    fragment.updateDepartmentItem(department, position);
                }
                // Any status other than 1 or 3 changes nothing in the list; the progress and
                // disable views are cleared in every case.
                fragment.getProgressBar().smoothToHide();
                fragment.getDisableView().setVisibility(View.GONE);
            }
        });
    }
}
