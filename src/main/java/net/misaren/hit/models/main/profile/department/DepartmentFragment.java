/*
 * Shows a healthcare provider's departments in a paged RecyclerView and switches between an owner
 * list and a member list through a bottom navigation bar. onCreateView binds the views, creates a
 * DepartmentPresenter around this fragment, and reads the stored login and the arguments. It then
 * sets up the list, pull-to-refresh and the navigation, in that order. Loading, deleting, editing,
 * opening attachments and status changes all go to the presenter. The role held by the adapter
 * decides whether a load sends 1 with DEPARTMENT_OWNER or 2 with DEPARTMENT_MEMBER.
 */
package net.misaren.hit.models.main.profile.department;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.DepartmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class DepartmentFragment extends Fragment implements DepartmentAdapter.DepartmentListener {
    View rootView;
    DepartmentBinding binder;
    DepartmentPresenter presenter;
    @BindView(R.id.custom_fab_add_department)
    FloatingActionButton customFabAddDepartment;

    Bundle arguments;
    @BindView(R.id.department_bottom_navigation_view)
    BottomNavigationView departmentBottomNavigationView;
    @BindView(R.id.department_disable_view)
    View departmentDisableView;
    @BindView(R.id.department_main_content)
    CoordinatorLayout departmentMainContent;
    @BindView(R.id.department_progress_bar)
    AVLoadingIndicatorView departmentProgressBar;
    @BindView(R.id.department_recycler_view)
    RecyclerView departmentRecyclerView;
    @BindView(R.id.department_refresh_layout)
    SwipeRefreshLayout departmentRefreshLayout;
    /**
     * Read from the IS_EDIT_DEPARTMENT argument and false by default. When true, the add button is
     * shown whoever is logged in.
     */
    boolean isEditDepartment;
    Gson gson;
    String loginResponseJson;
    LoginUser loginResponse;
    /**
     * Token expiry taken from the stored login; onDelete compares it with the current time.
     */
    Date expiryDate;
    DepartmentAdapter departmentAdapter;
    List<Department> departments;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    DrawerLayout drawerLayout;
    /**
     * Empty until loadArguments copies the argument value, and it is sent with every department
     * load.
     */
    String healthcareProviderId = "";
    /**
     * Each flag holds the last state accepted by setFabVisible or setBottomNavVisible. Both start
     * false, so a first call with false does nothing.
     */
    boolean fabVisible = false;
    boolean bottomNavVisible = false;

    @Override
    public void onDelete(Department department, int position) {
        // With no stored login the tap is ignored. Otherwise the department is deleted only while
        // the token expiry is still in the future. For example, an expiry 1000 ms ahead deletes,
        // and a passed expiry opens the verify-account dialog instead.
        if (loginResponse != null) {
            Date currentDate = Calendar.getInstance().getTime();
            Long time = currentDate.getTime();
            Long time2 = expiryDate.getTime();

            // The two boxed Long values are unboxed for the comparison, so this compares
            // millisecond values, not references.
            if (time2 > time) {
                presenter.deleteDepartment(department, position);
            } else {
                presenter.showVerifyAccountDialog(getActivity());
            }
        }
    }

    @Override
    public void onCardClick(Department department, int position) {
        presenter.openDepartmentDetails(department, position);
    }

    @Override
    public void onEdit(Department department, int position) {
        presenter.openDepartmentEdit(department, position);
    }

    public void updateDepartmentItem(Department department, int position) {
        departmentAdapter.updateDepartment(department, position);
    }

    public void removeDepartmentItem(Department department, int position) {
        departmentAdapter.removeDepartment(department, position);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    @Override
    public void onFileClick(AskQuestionRequest attachment, int position) {
        presenter.openAttachment(attachment, position);
    }


    /**
     * Hides both empty-state layouts before requesting, so an old message does not stay over the
     * reloaded list. Passes true as the first argument, where scroll paging passes false. A role
     * other than the two known ones sends no request.
     */
    public void loadDepartments() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        if (departmentAdapter.getRole().equals("DEPARTMENT_OWNER")) {
            presenter.loadDepartments(true, healthcareProviderId, 1, "DEPARTMENT_OWNER");
        } else if (departmentAdapter.getRole().equals("DEPARTMENT_MEMBER")) {
            presenter.loadDepartments(true, healthcareProviderId, 2, "DEPARTMENT_MEMBER");
        }
    }

    public void updateTitle() {
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.KEY_NAME) + " " + getString(R.string.departments));
    }

    public void setupBottomNavigation() {
        // The listener returns false, so the bar does not mark the tapped item itself. Each branch
        // marks menu item 0 or 1 checked by hand after starting the load for that role.
        departmentBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_department_owner) {
                noDataLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                presenter.loadDepartments(true, healthcareProviderId, 1, "DEPARTMENT_OWNER");
                departmentBottomNavigationView.getMenu().getItem(0).setChecked(true);
            } else if (item.getItemId() == R.id.navigation_department_member) {
                noDataLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                presenter.loadDepartments(true, healthcareProviderId, 2, "DEPARTMENT_MEMBER");
                departmentBottomNavigationView.getMenu().getItem(1).setChecked(true);
            }
            return false;
        });
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        departmentRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts on the DEPARTMENT_OWNER role and wraps the same list created in
        // onCreateView. The first page is requested right after it is attached.
        departmentAdapter = new DepartmentAdapter(this.departments, healthcareProviderId, "DEPARTMENT_OWNER");
        departmentAdapter.setListener(this);
        departmentRecyclerView.setAdapter(departmentAdapter);
        presenter.loadDepartments(false, healthcareProviderId, 1, "DEPARTMENT_OWNER");

        departmentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);

                // Scrolling down (dy > 0) calls the setters with true, but only while the
                // presenter has not reached the end. Those setters slide the bar and button down
                // by multiples of their height.
                if (dy > 0) {
                    if (presenter != null) {
                        if (!presenter.endReached) {
                            setBottomNavVisible(true);
                            setFabVisible(true);
                        }
                    } else {
                        setBottomNavVisible(true);
                        setFabVisible(true);
                    }

                    // The check adds the child count to the first visible position and compares
                    // the sum with the total item count minus 5. For example, 10 children with the
                    // first at position 8 out of 20 gives 18 ≥ 15, so the next page for the
                    // current role is requested. Every scroll event that passes this check sends
                    // another request.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int lastVisibleItem = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // load the next page when the end of the list comes near
                    if (firstVisibleItem + visibleItemCount >= lastVisibleItem - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        if (departmentAdapter.getRole().equals("DEPARTMENT_OWNER")) {
                            presenter.loadDepartments(false, healthcareProviderId, 1, "DEPARTMENT_OWNER");
                        } else if (departmentAdapter.getRole().equals("DEPARTMENT_MEMBER")) {
                            presenter.loadDepartments(false, healthcareProviderId, 2, "DEPARTMENT_MEMBER");
                        }
                    }
                } else if (dy < 0) {
                    // Scrolling up sets both translations back to 0 under the same end-reached
                    // condition.
                    if (presenter != null) {
                        if (!presenter.endReached) {
                            setBottomNavVisible(false);
                            setFabVisible(false);
                        }
                    } else {
                        setBottomNavVisible(false);
                        setFabVisible(false);
                    }
                }
            }
        });
    }

    public void setupRefreshLayout() {
        // The spinner travels from offset 0 to 160 pixels. A swipe reloads with whatever role the
        // adapter currently holds.
        departmentRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        departmentRefreshLayout.setProgressViewOffset(false, 0, 160);
        departmentRefreshLayout.setOnRefreshListener(this::loadDepartments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires the host to be MainActivity; any other context throws ClassCastException. The
        // drawer stays locked closed while this screen is attached.
        drawerLayout = ((MainActivity)context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first keeps the toolbar menu from being inflated on top of items already
        // present. The change-password item is handed to the search view when one exists, and then
        // hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem changePassword = menu.findItem(R.id.change_password);

        if (((MainActivity)getActivity()).getSearchView() != null) {
            ((MainActivity)getActivity()).getSearchView().setMenuItem(changePassword);
        }

        changePassword.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_department, container, false);
        // The order matters here. ButterKnife must fill the @BindView fields before the presenter
        // or the setup methods touch them, and gson must exist before loadArguments parses the
        // login.
        ButterKnife.bind(this, rootView);
        binder = DepartmentBinding.bind(rootView);
        presenter = new DepartmentPresenter(this);
        binder.setViewModel(presenter);
        gson = new Gson();

        arguments = getArguments();
        ((MainActivity)getActivity()).showBackButton(true);
        ((MainActivity)getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.KEY_NAME) + " " + getString(R.string.departments));

        // Must be created before setupRecyclerView hands it to the adapter. loadArguments must
        // also run before setupRecyclerView so that the first request carries the provider id.
        departments = new ArrayList<>();

        loadArguments();
        setupRecyclerView();
        setupRefreshLayout();
        setupBottomNavigation();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 22 is handled. A grantResults[0] of 0 is
        // PackageManager.PERMISSION_GRANTED, so the presenter is called again only when the first
        // permission was granted. An empty result array, as from a cancelled request, is ignored.
        if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                presenter.requestStoragePermission();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the drawer again on every resume, not only on attach. It also sets ADJUST_RESIZE
        // so the window resizes around the soft keyboard.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void setFabVisible(boolean fabVisible) {
        // Returns when the requested state equals the current one, so repeated scroll events do
        // not restart the 700 ms animation. With a height of 56 px, true moves the button by 840
        // px and false returns it to 0.
        if ((this.fabVisible && fabVisible) || (!this.fabVisible && !fabVisible)) {
            return;
        }
        this.fabVisible = fabVisible;
        int height = customFabAddDepartment.getHeight();
        int translationY = fabVisible ? (15 * height) : 0;
        customFabAddDepartment.animate()
                .translationY(translationY)
                .setDuration(700)
                .start();
    }

    @SuppressLint("RestrictedApi")
    public void loadArguments() {
        // Parses the LOGIN_RESPONSE preference with Gson when it is present, then reads the
        // provider id and the edit flag from the arguments. The add button is VISIBLE when editing
        // or when the provider id equals the logged-in user's id. In every other case, including
        // no stored login, it is GONE.
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            expiryDate = loginResponse.getTokenExpiresDate();
        }
        if (this.arguments != null) {
            healthcareProviderId = this.arguments.getString("healthcareProviderId");
            isEditDepartment = this.arguments.getBoolean("IS_EDIT_DEPARTMENT", false);
        }

        if (isEditDepartment) {
            customFabAddDepartment.setVisibility(View.VISIBLE);
        } else {
            if (loginResponse != null) {
                if (healthcareProviderId.equals(loginResponse.getUserId())) {
                    customFabAddDepartment.setVisibility(View.VISIBLE);
                } else {
                    customFabAddDepartment.setVisibility(View.GONE);
                }
            } else {
                customFabAddDepartment.setVisibility(View.GONE);
            }
        }
    }

    public CoordinatorLayout getMainContent() {
        return departmentMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return departmentProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return departmentRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public boolean isEditDepartment() {
        return isEditDepartment;
    }

    public View getDisableView() {
        return departmentDisableView;
    }

    private void setBottomNavVisible(boolean bottomNavVisible) {
        // Uses the same guard as setFabVisible, but moves by 3 × height. For example, a 56 px bar
        // slides 168 px down when true and back to 0 when false.
        if ((this.bottomNavVisible && bottomNavVisible) || (!this.bottomNavVisible && !bottomNavVisible)) {
            return;
        }
        this.bottomNavVisible = bottomNavVisible;
        int height = departmentBottomNavigationView.getHeight();
        int translationY = bottomNavVisible ? (3 * height) : 0;
        departmentBottomNavigationView.animate()
                .translationY(translationY)
                .setDuration(700)
                .start();
    }

    @Override
    public void onReject(Department department, int position) {
        // Sends status value 3, while onAccept sends 1, both to the same presenter call.
        presenter.updateDepartmentStatus(department, position, 3);
    }

    /**
     * With isNewQuestion true, the adapter is cleared first so a reload replaces rows instead of
     * adding to them. The new rows are then added after the shown ones with the given role.
     */
    public void updateList(List<Department> departmentList, boolean isNewQuestion, String role) {
        if (isNewQuestion) {
            departmentAdapter.clear();
        }
        departmentAdapter.appendItems(departmentList, role);
    }

    @Override
    public void onAccept(Department department, int position) {
        presenter.updateDepartmentStatus(department, position, 1);
    }
}
