/*
 * Shows a provider's licenses in a swipe-to-refresh list, and shows the add button only in edit
 * mode or to the provider who is logged in. onCreateView sets things up in order: it binds the
 * views, creates the presenter, reads the arguments for provider id and edit mode, then builds the
 * list and requests the first page. setLicenses, addLicense, removeLicense and replaceLicense
 * change the list through the adapter, and getters expose the progress, empty and offline views.
 * Row taps arrive through the adapter's listener interface and are passed on to the presenter.
 * Scrolling near the end fetches more, and a swipe fetches with the refresh flag.
 */
package net.misaren.hit.models.main.profile.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.LicenseBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LicenseFragment extends Fragment implements LicenseAdapter.LicenseActionListener {
    LicenseBinding binder;
    LicenseDialogPresenter presenter;
    @BindView(R.id.license_main_content)
    CoordinatorLayout licenseMainContent;
    @BindView(R.id.license_refresh_layout)
    SwipeRefreshLayout licenseRefreshLayout;
    @BindView(R.id.license_recycler_view)
    RecyclerView licenseRecyclerView;
    @BindView(R.id.custom_fab_add_license)
    FloatingActionButton customFabAddLicense;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.license_disable_view)
    View licenseDisableView;
    @BindView(R.id.license_progress_bar)
    AVLoadingIndicatorView licenseProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * The same list object the adapter holds, so the adapter's changes show here too.
     */
    List<License> licenses;
    /**
     * Expiry of the login token, read along with the login; onDeleteClick compares it with the
     * current time.
     */
    Date expiryDate;
    View rootView;
    LicenseAdapter adapter;
    String loginResponse;
    Gson gson;
    LoginUser user;
    DrawerLayout drawerLayout;
    /**
     * Read from the IS_EDIT_LICENSE argument. When true, the add button shows no matter who is
     * logged in.
     */
    boolean editMode;
    /**
     * Set from the healthcareProviderId argument in updateAddButtonVisibility, which runs before
     * the adapter and the first fetch read it.
     */
    String providerId = "";
    Bundle arguments;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity or this cast throws. The drawer is locked closed while
        // this screen is attached, and again in onResume.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces the activity's menu with the toolbar menu. The change-password item is handed
        // to the activity's search view when one exists and is then hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem changePasswordMenuItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(changePasswordMenuItem);
        }
        changePasswordMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_license, container, false);
        // Fills the @BindView fields; every step below that touches those views depends on this.
        ButterKnife.bind(this, rootView);
        binder = LicenseBinding.inflate(rootView);
        // Created before setupRecyclerView, which calls it to fetch the first page.
        presenter = new LicenseDialogPresenter(this);
        binder.setLicenseModel(presenter);
        gson = new Gson();
        // Arguments must be present, because the title set just below reads PROFILE_NAME from them
        // directly.
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROFILE_NAME) + " " + getString(R.string.licenses));
        // Created before setupRecyclerView, which hands this list to the adapter.
        licenses = new ArrayList<>();
        // Runs before setupRecyclerView because it sets providerId, which the adapter and the
        // first fetch use.
        updateAddButtonVisibility();
        setupRecyclerView();
        setupSwipeRefresh();
        return rootView;
    }

    /**
     * Reloads the saved login and the arguments, then decides the add button: shown in edit mode,
     * otherwise only when the logged-in user's id equals providerId, and hidden when there is no
     * login.
     */
    @SuppressLint("RestrictedApi")
    public void updateAddButtonVisibility() {
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            user = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = user.getTokenExpiresDate();
        }
        if (arguments != null) {
            providerId = arguments.getString("healthcareProviderId");
            editMode = arguments.getBoolean("IS_EDIT_LICENSE", false);
        }
        if (editMode) {
            customFabAddLicense.setVisibility(View.VISIBLE);
        } else if (user != null) {
            if (providerId.equals(user.getUserId())) {
                customFabAddLicense.setVisibility(View.VISIBLE);
            } else {
                customFabAddLicense.setVisibility(View.GONE);
            }
        } else {
            customFabAddLicense.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDeleteClick(final License license, final int pos) {
        // With no saved login the tap is ignored. Otherwise the expiry read in
        // updateAddButtonVisibility decides between confirming the delete and asking to log in
        // again.
        if (user != null) {
            // Deleting needs a login token that has not expired yet
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(license, pos);
            } else {
                presenter.showLoginDialog(getActivity());
            }
        }
    }


    @Override
    public void onEditClick(final License license, final int pos) {
        presenter.editLicense(license, pos);
    }

    @Override
    public void onFileClick(final License license, final int pos) {
        presenter.downloadLicenseFile(license, pos);
    }

    @Override
    public void onImageClick(final License license, final int pos) {
        // Only the file URL goes to the photo view, not the license or its position.
        presenter.openPhotoView(license.getFileUrl());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 14 leads to picking a file and 22 to uploading an attachment. Each goes
        // ahead only if the first permission was granted, and an empty result, as from a cancelled
        // request, does nothing.
        if (requestCode == 14) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.pickFile();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.uploadAttachment();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resize mode lets the window shrink for the keyboard while this screen is in front.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public CoordinatorLayout getLicenseMainContent() {
        return licenseMainContent;
    }

    /**
     * When clear is true the page replaces the current list, as after a refresh; when false it is
     * appended, as when paging.
     */
    public void setLicenses(List<License> licenses, boolean clear) {
        if (clear) {
            adapter.clear();
        }
        adapter.addAllLicenses(licenses);
    }

    public View getLicenseDisableView() {
        return licenseDisableView;
    }

    public AVLoadingIndicatorView getLicenseProgressBar() {
        return licenseProgressBar;
    }

    public void addLicense(License license) {
        adapter.addLicense(license);
        // Scrolls to the new last row; with 4 items the target is index 3.
        licenseRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void removeLicense(License license) {
        adapter.removeLicense(license);
    }

    public void replaceLicense(License license, int pos) {
        // pos must be a valid index in the list, because the adapter removes at it first.
        adapter.replaceLicense(license, pos);
    }

    public SwipeRefreshLayout getLicenseRefreshLayout() {
        return licenseRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public void setupRecyclerView() {
        // The offline message starts hidden.
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        licenseRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the licenses list and gets the providerId that was set just before.
        adapter = new LicenseAdapter(licenses, providerId);
        adapter.setListener(this);
        licenseRecyclerView.setAdapter(adapter);
        // The first page is requested with false, the same flag paging uses, and not with the true
        // that refresh passes.
        presenter.fetchLicenses(false, providerId);
        licenseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);
                // A positive dy means scrolling down. Scrolling in either direction dismisses any
                // snackbar the presenter shows.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }
                    // The values go by their calls, not their names: the child count is the number
                    // of laid-out rows, and visibleItemCount holds the first visible position.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page when the list is within five items of its end
                    if (firstVisibleItem + visibleItemCount >= (totalItemCount - 5)) {
                        noInternetLayout.setVisibility(View.GONE);
                        // Example: 8 laid-out rows starting at position 22 in a 35-item list gives
                        // 30 >= 30, so a fetch runs. The call repeats on each downward scroll
                        // event that meets this condition.
                        presenter.fetchLicenses(false, providerId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }
                }
            }
        });
    }

    public void setupSwipeRefresh() {
        licenseRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner starts at offset 0 and settles 160 pixels down.
        licenseRefreshLayout.setProgressViewOffset(false, 0, 160);
        licenseRefreshLayout.setOnRefreshListener(this::refreshLicenses);
    }

    /**
     * Hides the offline and empty views and fetches with true, the only fetch in this class that
     * passes true.
     */
    public void refreshLicenses() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.fetchLicenses(true, providerId);
    }
}
