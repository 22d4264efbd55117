/*
 * Shows a healthcare provider's certificates in a paged, pull-to-refresh list and hands every row
 * action to a CertificatePresenter. It also exposes list-changing methods and getters for the
 * status views. onCreateView sets up in a fixed order: it binds the views and creates the
 * presenter and Gson, then loadUserProfile reads the saved login and the arguments. Only after
 * that does setupRecyclerView build the adapter with the resulting providerId and request the
 * first page.
 */
package net.misaren.hit.models.main.profile.certificate;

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

import app.databinding.CertificateBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

/**
 * Registered as the adapter's listener in setupRecyclerView, so image, link, file, edit and delete
 * taps arrive in the on...Clicked methods with the certificate and its position.
 */
public class CertificateFragment extends Fragment implements CertificateListAdapter.CertificateActionListener {
    @BindView(R.id.certificate_main_content)
    CoordinatorLayout certificateMainContent;
    @BindView(R.id.certificate_refresh_layout)
    SwipeRefreshLayout certificateRefreshLayout;
    @BindView(R.id.certificate_recycler_view)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.custom_fab_add_certificate)
    FloatingActionButton customFabAddCertificate;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.certificate_disable_view)
    View certificateDisableView;
    @BindView(R.id.certificate_progress_bar)
    AVLoadingIndicatorView certificateProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Null when no login response is saved. Then deleting does nothing, and the add button stays
     * hidden unless editing is enabled by argument.
     */
    LoginUser loginUser;
    View rootView;
    CertificateBinding binding;
    CertificatePresenter presenter;
    String loginResponse;
    /**
     * Token expiry from the saved login, compared with the current time before a delete; it is set
     * only when loginUser is.
     */
    Date expiryDate;
    /**
     * Starts empty and is replaced from the arguments; it goes to the adapter and to every page
     * load.
     */
    String providerId = "";
    CertificateListAdapter adapter;
    List<Certificate> certificates;
    Gson gson;
    Bundle arguments;
    DrawerLayout drawerLayout;
    /**
     * Read from the IS_EDIT_CERTIFICATE argument; true shows the add button even when the viewer
     * is not the listed provider.
     */
    boolean editLicense;

    public void addCertificate(Certificate certificate) {
        adapter.addCertificate(certificate);
        // Scrolls to the new last row, so with 5 items the target is position 4.
        certificateRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onImageClicked(Certificate certificate, int itemPosition) {
        // Opens only the first attachment, so the certificate must have at least one, since get(0)
        // on an empty list throws.
        presenter.openUploadedFile(certificate.getAttachments().get(0).getUrl(), certificate.getAttachments().get(0).getName());
    }

    @Override
    public void onLinkClicked(Certificate certificate, int itemPosition) {
        presenter.openUrl(certificate.getLink(), getActivity());
    }

    @Override
    public void onDeleteClicked(Certificate certificate, int itemPosition) {
        if (loginUser != null) {
            // Deleting is allowed only while the token expiry lies after now. With expiry at
            // 10:00, a tap at 09:59 asks the presenter to confirm the delete, and a tap at 10:01
            // shows the login dialog instead.
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(certificate, itemPosition);
            } else {
                presenter.showLoginDialog(getActivity());
            }
        }

    }

    public void updateCertificate(Certificate certificate, int itemPosition) {
        adapter.updateCertificate(certificate, itemPosition);
    }

    public View getCertificateDisableView() {
        return certificateDisableView;
    }

    public CoordinatorLayout getCertificateMainContent() {
        return certificateMainContent;
    }

    public AVLoadingIndicatorView getCertificateProgressBar() {
        return certificateProgressBar;
    }

    public SwipeRefreshLayout getCertificateRefreshLayout() {
        return certificateRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Hides both empty-state layouts, then passes true, whereas the first and paging loads pass
     * false.
     */
    public void refreshCertificates() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadCertificates(true, providerId);
    }

    public void removeCertificate(Certificate certificate) {
        adapter.removeCertificate(certificate);
    }

    public void updateCertificates(List<Certificate> licences, boolean isRefresh) {
        // On a refresh the old rows are dropped first, so the new list replaces them rather than
        // being appended.
        if (isRefresh) adapter.clear();
        this.adapter.addCertificates(licences);
    }

    @SuppressLint("RestrictedApi")
    public void loadUserProfile() {
        // Needs gson, which onCreateView assigns before calling this method.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
        if (arguments != null) {
            providerId = arguments.getString("healthcareProviderId");
            editLicense = arguments.getBoolean("IS_EDIT_CERTIFICATE", false);
        }

        // The add button shows when editing is enabled by argument; otherwise it shows only when a
        // login exists and its provider id equals providerId.
        if (editLicense) {
            customFabAddCertificate.setVisibility(View.VISIBLE);
        } else {
            if (loginUser != null) {
                if (providerId.equals(loginUser.getHealthcareProviderId())) {
                    customFabAddCertificate.setVisibility(View.VISIBLE);
                } else {
                    customFabAddCertificate.setVisibility(View.GONE);
                }
            } else {
                customFabAddCertificate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker and camera results to the presenter, which handles them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to MainActivity, so this fragment can only be attached there, and locks
        // the drawer shut.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears existing items before inflating so menus don't stack. The change_password item is
        // handed to the search view when one exists, then hidden.
        menu.clear();
        menuInflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem item = menu.findItem(R.id.change_password);

        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        }
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_certificate, viewGroup, false);
        ButterKnife.bind(this, rootView);
        // ButterKnife and data binding both work on the same inflated root, and the binding gives
        // the layout the presenter.
        binding = CertificateBinding.bindView(rootView);
        presenter = new CertificatePresenter(this);
        binding.setCertificate(presenter);
        gson = new Gson();
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar()
                .setTitle((arguments.getString(AppConstants.FULL_NAME)) + " " + getString(R.string.certificates));
        certificates = new ArrayList<>();
        // Must come before setupRecyclerView, because the adapter and the first load use the
        // providerId this sets.
        loadUserProfile();
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }


    @Override
    public void onFileClicked(Certificate certificate, int itemPosition) {
        presenter.fillAttachment(certificate, itemPosition);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 18 opens the file picker and code 22 opens the camera, each only if the first
        // permission was granted. Both must equal the codes used when the permissions were
        // requested.
        if (requestCode == 18) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openFilePicker();
            }
        }
        if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openCamera();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the drawer lock from onAttach and sets resize mode each time the screen is
        // resumed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onEditClicked(Certificate certificate, int itemPosition) {
        presenter.editCertificate(certificate, itemPosition);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        certificateRecyclerView.setLayoutManager(layoutManager);
        adapter = new CertificateListAdapter(certificates, providerId);
        adapter.setListener(this);
        certificateRecyclerView.setAdapter(adapter);

        // load the first page
        presenter.loadCertificates(false, providerId);

        certificateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);
                // Only downward scrolls can trigger paging; both directions dismiss the
                // presenter's snackbar.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();


                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Loads more once the last visible row is within five of the end. For example,
                    // 6 visible rows from position 12 give 18, and with 20 items 18 >= 15 triggers
                    // a load. The check runs on every downward scroll event past that point.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);

                        // fetch more certificates when close to the end
                        presenter.loadCertificates(false, providerId);

                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();

                }
            }
        });
    }


    public void setupRefreshLayout() {
        certificateRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner starts at 0 and settles 160 pixels down.
        certificateRefreshLayout.setProgressViewOffset(false, 0, 160);
        certificateRefreshLayout.setOnRefreshListener(this::refreshCertificates);
    }
}
