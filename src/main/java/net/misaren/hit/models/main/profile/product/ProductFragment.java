/*
 * Shows a provider's products in a paged list with pull-to-refresh and an add button. Loading,
 * dialogs and file actions go to an AddProductDialog presenter, which calls back through the
 * public show, add, remove and update methods and the getters. onCreateView binds the views and
 * builds the presenter. It then runs updateFabVisibility before setupRecyclerView, because the
 * first sets healthcareProviderId and the login state that the adapter and the first load use.
 * Edit, delete and file callbacks, activity results and permission results all go to the
 * presenter.
 */
package net.misaren.hit.models.main.profile.product;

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

import app.databinding.ProductBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ProductFragment extends Fragment implements ProductAdapter.ProductActionListener {

    ProductBinding binding;
    @BindView(R.id.product_main_content)
    CoordinatorLayout productMainContent;
    @BindView(R.id.product_refresh_layout)
    SwipeRefreshLayout productRefreshLayout;
    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    @BindView(R.id.custom_fab_add_product)
    FloatingActionButton customFabAddProduct;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.product_disable_view)
    View productDisableView;
    @BindView(R.id.product_progress_bar)
    AVLoadingIndicatorView productProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    View rootView;


    /**
     * Backing list handed to the adapter when it is created.
     */
    List<Product> products;
    ProductAdapter adapter;
    AddProductDialog presenter;
    Bundle arguments;
    /**
     * Empty until updateFabVisibility copies it from the arguments. The adapter and every load
     * receive it.
     */
    String healthcareProviderId = "";
    /**
     * Token expiry from the stored login, set together with loginUser.
     */
    Date expiryDate;
    Gson gson;
    LoginUser loginUser;
    boolean isEditLicense;
    String loginResponse;
    DrawerLayout drawerLayout;
    /**
     * The toolbar title reads the arguments bundle directly, so the fragment must be created with
     * arguments. gson is created before updateFabVisibility because that method parses the stored
     * login with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product, container, false);
        ButterKnife.bind(this, rootView);

        binding = ProductBinding.inflate(rootView);
        presenter = new AddProductDialog(this);
        binding.setModel(presenter);
        gson = new Gson();
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROFILE_NAME) + " " + getString(R.string.products));
        products = new ArrayList<>();
        //show add button based upon conditions
        updateFabVisibility();
        setupRecyclerView();
        setupRefresh();
        return rootView;

    }
    /**
     * The context is cast to MainActivity. The drawer is locked closed while this screen shows,
     * and onResume locks it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Replaces the activity's menu with the toolbar menu. The change-password item is handed to
     * the search view and then hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem item = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(item);
        }
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
    /**
     * Request code 26 opens the file picker and 22 opens the document picker, each only when the
     * first result is granted. An empty result array, as when the request is cancelled, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 26) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openFilePicker();
            }
        }else if (requestCode == 22) {

            if(grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                presenter.openDocument();
            }
        }
    }
    /**
     * With isRefresh the adapter is emptied first, so a reload replaces the list. Otherwise the
     * page is appended.
     */
    public void showProducts(List<Product> products, boolean isRefresh){
        if(isRefresh){
            adapter.clearProducts();
        }
        adapter.addProducts(products);
    }
    /**
     * Scrolls to the new last row. For example, with 4 items after the add, the target index is 3.
     */
    public void addProduct(Product product) {
        adapter.addProduct(product);
        productRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }
    public void removeProduct(Product product) {
        adapter.removeProduct(product);
    }
    /**
     * Deleting needs a logged-in user with an unexpired token. A future expiry opens the
     * confirmation and a past one opens the login dialog. With no stored login, nothing happens.
     */
    @Override
    public void onProductDelete(Product product, int index) {


        if (loginUser != null) {

            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDeleteProduct(product, index);
            } else {
                presenter.showLoginDialog((Context) getActivity());
            }
        }

    }
    /**
     * Reads the stored login and the arguments, then shows the add button when the edit flag is
     * set or the logged-in user's id equals healthcareProviderId, and hides it otherwise. It also
     * sets loginUser, expiryDate and healthcareProviderId, which later methods use.
     */
    @SuppressLint("RestrictedApi")
    public void updateFabVisibility() {
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            isEditLicense = arguments.getBoolean("IS_EDIT_PRODUCT", false);
        }

        if (isEditLicense) {
            customFabAddProduct.setVisibility(View.VISIBLE);
        } else {
            if (loginUser != null) {
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    customFabAddProduct.setVisibility(View.VISIBLE);
                } else {
                    customFabAddProduct.setVisibility(View.GONE);
                }
            } else {
                customFabAddProduct.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates the adapter with the current healthcareProviderId, asks for the first page, and
     * loads more pages while the list scrolls down.
     */
    public void setupRecyclerView() {

        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        productRecyclerView.setLayoutManager(layoutManager);

        adapter = new ProductAdapter(products, healthcareProviderId);
        adapter.setListener(this);
        productRecyclerView.setAdapter(adapter);
        presenter.loadProducts(false, healthcareProviderId);
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);
                // Scrolling either way dismisses the presenter's snackbar, but only a downward
                // scroll can start paging.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();
                    // pastVisibleItem holds the number of laid-out child rows and visibleItemCount
                    // the adapter total. For example, with 6 rows laid out, first visible 15 and
                    // total 25, 21 >= 20, so the next page is requested. This check runs on every
                    // downward scroll event.
                    int pastVisibleItem = layoutManager.getChildCount();
                    int visibleItemCount = layoutManager.getItemCount();
                    // load the next page when the end of the list is close
                    if ((pastVisibleItem + layoutManager.findFirstVisibleItemPosition()) >= (visibleItemCount - 5)) {
                       noInternetLayout.setVisibility(View.GONE);
                        presenter.loadProducts(false, healthcareProviderId);
                    }
                } else if (dy < 0) {

                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();

                }
            }
        });
    }

    /**
     * Hides the empty and offline states and loads with refresh set, so showProducts replaces the
     * list.
     */
    public void reloadData() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        presenter.loadProducts(true, healthcareProviderId);
    }

    @Override
    public void onProductEdit(Product product, int position) {
       presenter.editProduct(product, position);
    }
    public void setupRefresh(){

        SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
            reloadData();
        };

        // The spinner travels from the top edge to an end offset of 160 pixels.
        productRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        productRefreshLayout.setProgressViewOffset(false, 0, 160);
        productRefreshLayout.setOnRefreshListener(refreshListener);
    }
    /*
    Getters
     */
    public View getDisableView() {

        return productDisableView;
    }
    public CoordinatorLayout getMainContent() {
        return productMainContent;
    }
    public LinearLayout getNoDataLayout() {

        return noDataLayout;
    }
    public LinearLayout getNoInternetLayout() {

        return noInternetLayout;
    }
    public AVLoadingIndicatorView getProgressBar() {

        return productProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {

        return productRefreshLayout;
    }

    /**
     * File taps in a product row go to the presenter together with the row's type value.
     */
    @Override
    public void onFileClick(AskQuestionRequest attachment, int type) {
        presenter.openAttachment(attachment,type);
    }
    public void updateProduct(Product product, int position) {
        adapter.updateProduct(product, position);
    }
}
