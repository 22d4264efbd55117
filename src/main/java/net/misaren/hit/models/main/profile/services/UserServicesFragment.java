/*
 * Screen that lists the user's services. It binds its views with ButterKnife and data binding and
 * makes a UserServicesPresenter, which serves as view model, loads the services and calls back
 * addServices and removeService. Edit and delete taps from the adapter open presenter dialogs. An
 * image goes through two activity results: picking, with request code 8, then cropping, with code
 * 9, after which the cropped Uri goes to the presenter. The services list is shared with the
 * adapter, which changes it in place.
 */
package net.misaren.hit.models.main.profile.services;

import android.app.Activity;
import com.theartofdev.edmodo.cropper.CropImage;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.network.VarargsCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.databinding.UserServicesBinding;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class UserServicesFragment extends Fragment implements ServicesAdapter.OnServiceActionListener {

    @BindView(R.id.services_refresh_layout)
    SwipeRefreshLayout serviceRefreshLayout;
    @BindView(R.id.user_services_recycler_view)
    RecyclerView userServicesRecyclerView;
    @BindView(R.id.add_service_fab)
    FloatingActionButton addServiceFab;
    @BindView(R.id.services_disable_view)
    View servicesDisableView;
    @BindView(R.id.services_progress_bar)
    AVLoadingIndicatorView servicesProgressBar;
    @BindView(R.id.services_main_content)
    CoordinatorLayout servicesMainContent;
    @BindView(R.id.custom_fab_add_service)
    CardView customFabAddService;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    private View rootView;
    ServicesAdapter adapter;
    private UserServicesPresenter presenter;
    private UserServicesBinding binding;

    /**
     * The same instance is handed to the adapter, so the two always see the same contents.
     */
    private List<Service> services;

    /**
     * Must run after the adapter is created and the views are bound; it also registers this
     * fragment for the edit and delete taps.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        userServicesRecyclerView.setLayoutManager(layoutManager);
        userServicesRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void setupRefresh() {
        // Pull-to-refresh starts disabled, but the listener is still set, so enabling it later
        // leads to reloadServices.
        serviceRefreshLayout.setEnabled(false);
        serviceRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        serviceRefreshLayout.setOnRefreshListener(this::reloadServices);
    }

    @Override
    public void onEditService(Service service, int position) {
        presenter.showServiceDialog(service, position);
    }

    public View getServicesDisableView() {
        return servicesDisableView;
    }

    public CoordinatorLayout getServicesMainContent() {
        return servicesMainContent;
    }

    public AVLoadingIndicatorView getServicesProgressBar() {
        return servicesProgressBar;
    }

    /**
     * Hides the offline layout first, then reloads with the flag set to true, where the first load
     * in onCreateView passes false.
     */
    public void reloadServices() {
        noInternetLayout.setVisibility(View.GONE);
        presenter.restoreServices(true, getArguments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Declared outside both branches; the crop branch reassigns it from the crop result.
        Uri imageUri = null;
        String extension = "";

        // 8: picked image, only jpg and png go on to cropping
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                imageUri =  data.getData();
                if (imageUri != null) {
                    extension = "";
                    if (data.getData().getScheme() != null) {
                        // For content URIs the extension comes from the resolver's MIME type, so
                        // "image/jpeg" maps to "jpg"; for other schemes it is read from the file
                        // path.
                        if (data.getData().getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                            // An unknown MIME type gives null here, and a null extension matches
                            // neither check below, so nothing happens.
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getActivity().getContentResolver().getType(data.getData()));
                        } else {
                            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(data.getData().getPath())).toString());
                        }
                    }
                    // Only "jpg" and "png" go on to cropping, ignoring case; a path ending in
                    // ".jpeg" yields "jpeg" and is dropped.
                    if ("jpg".equalsIgnoreCase(extension)) {
                        // Both image types start the crop with code 9, whose result comes back to
                        // the branch below in this same method.
                        startActivityForResult(CropImage.activity(imageUri).getIntent(getContext()), 9);
                    } else if ("png".equalsIgnoreCase(extension)) {
                        startActivityForResult(CropImage.activity(imageUri).getIntent(getContext()), 9);
                    }
                }
            }
        }

        // 9: cropping finished
        if (requestCode == 9) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUri();
                // The cropped Uri is wrapped in a new Intent, so the presenter gets the same shape
                // as a direct picker result.
                Intent intent = new Intent();
                intent.setData(imageUri);
                try {
                    presenter.handlePickedImage(intent);
                } catch (IOException e) {
                    // The error is only printed; the user sees nothing.
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_user_services, container, false);
        // Must come before setupRefresh and setupRecyclerView, which use the bound views.
        ButterKnife.bind(this, rootView);
        binding = UserServicesBinding.bind(rootView);
        presenter = new UserServicesPresenter(this);
        binding.setViewModel(presenter);
        services = new ArrayList<>();
        // The adapter is built before restoreServices runs, so addServices has an adapter even if
        // the presenter calls it right away.
        adapter = new ServicesAdapter(services);
        presenter.restoreServices(false, getArguments());

        setupRefresh();
        setupRecyclerView();

        ((MainActivity)getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.services));
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 also identifies the permission request; only a grant opens the picker, and a
        // denial or empty result does nothing.
        if (requestCode == 8) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.pickImage();
            }
        }
    }

    /**
     * Forwards to the adapter, which appends to the shared list and redraws it.
     */
    public void addServices(List<Service> services) {
        adapter.addServices(services);
    }

    public CardView getCustomFabAddService() {
        return customFabAddService;
    }

    @Override
    public void onDeleteService(Service service, int position) {
        // Deletion runs only from the dialog's onSuccess branch. onError is left empty, so any
        // other outcome leaves the service in place.
        presenter.showDeleteConfirmDialog(getContext(), getString(R.string.service), new VarargsCallback() {
            @Override
            public void onSuccess(Object... param) {
                // The presenter does the deletion, while the service and its row index are taken
                // from the tap that started it.
                presenter.deleteService(service, position);
            }

            @Override
            public void onError(Object... param) {

            }
        });
    }

    /**
     * Removal goes by object identity through the adapter.
     */
    public void removeService(Service service) {
        adapter.removeService(service);
    }
}
