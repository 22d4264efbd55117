/*
 * Lists one healthcare provider's courses and lets the logged-in owner add, edit and delete them.
 * The fragment owns the views and a CourseAdapter over its own list. A CourseFormController
 * created in onCreateView loads data and carries out actions, and the fragment forwards adapter
 * callbacks, activity results and permission results to it. Provider id, name and an edit flag
 * come from the fragment arguments, and the stored login response decides who may add or delete.
 * Loads start on first setup, on pull to refresh and when a downward scroll nears the end of the
 * list.
 */
package net.misaren.hit.models.main.profile.course;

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

import app.databinding.FragmentCourseBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class CourseFragment extends Fragment implements CourseAdapter.CourseActionListener {

    /**
     * ButterKnife.bind fills this and the other bound views in onCreateView; they are null before
     * that and again after unbind.
     */
    @BindView(R.id.course_main_content)
    CoordinatorLayout courseMainContent;
    @BindView(R.id.course_refresh_layout)
    SwipeRefreshLayout courseRefreshLayout;
    @BindView(R.id.course_recycler_view)
    RecyclerView courseRecyclerView;
    @BindView(R.id.custom_fab_add_course)
    FloatingActionButton customFabAddCourse;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.course_disable_view)
    View courseDisableView;
    @BindView(R.id.course_progress_bar)
    AVLoadingIndicatorView courseProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Data binding over the same root view, used only to give the controller to the layout as its
     * view model.
     */
    FragmentCourseBinding binding;
    CourseFormController presenter;
    Bundle arguments;
    /**
     * Token expiry of the stored login, set in updateFabVisibility; stays null when no login is
     * stored.
     */
    Date expiryDate;

    String loginResponse;
    LoginUser loginUser;
    Gson gson;

    View rootView;
    DrawerLayout drawerLayout;

    /**
     * Provider whose courses are shown; updateFabVisibility fills it from the arguments before the
     * adapter and the first load use it.
     */
    String healthcareProviderId = "";
    CourseAdapter adapter;
    List<CourseForm> courses;
    /**
     * True when the arguments ask for the add button whoever is logged in.
     */
    boolean editLicense;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host must be a MainActivity; its drawer is locked closed while this screen is attached.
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

    /**
     * Replaces the activity's menu items with the shared toolbar menu and gives the
     * change-password item to the search view when one exists. It then hides that item on this
     * screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);

        MenuItem setPasswordMenuItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(setPasswordMenuItem);

        setPasswordMenuItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, rootView);

        binding = FragmentCourseBinding.bind(rootView);
        presenter = new CourseFormController(this);
        binding.setViewModel(presenter);

        gson = new Gson();

        // Arguments are required here, since the toolbar title reads them without a null check.
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROVIDER_NAME) + " " + getString(R.string.courses));
        courses = new ArrayList<>();

        // Order matters: updateFabVisibility sets healthcareProviderId, which setupRecyclerView
        // gives to the adapter and to the first load, and courses must already exist when the
        // adapter takes it.
        updateFabVisibility();
        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }

    @SuppressLint("RestrictedApi")
    public void updateFabVisibility() {
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }

        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            editLicense = arguments.getBoolean("IS_EDIT_COURSE", false);
        }

        if (editLicense)
            customFabAddCourse.setVisibility(View.VISIBLE);
        else {
            if (loginUser != null) {
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    customFabAddCourse.setVisibility(View.VISIBLE);
                } else {
                    customFabAddCourse.setVisibility(View.GONE);
                }
            } else {
                customFabAddCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes only with a live token: an expiry later than now goes to the confirm step, an
     * expired one opens the login dialog, and with no login the tap does nothing.
     */
    @Override
    public void onDeleteCourse(CourseForm course, int position) {
        if (loginUser != null) {
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(course, position);
            } else {
                presenter.showLoginDialog(getActivity());
            }
        }
    }

    @Override
    public void onEditCourse(CourseForm course, int position) {
        presenter.editCourse(course, position);
    }

    @Override
    public void onFileClick(AskQuestionRequest request, int position) {
        presenter.openAttachment(request, position);
    }

    /**
     * An empty result array, as from a cancelled request, or a denial does nothing; after a grant,
     * 21 goes on to picking files and 22 to downloading the attachment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 21) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.pickFiles();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.downloadAttachment();
            }
        }
    }

    /**
     * Locks the drawer again on every resume and makes the window resize when the soft keyboard
     * opens.
     */
    @Override
    public void onResume() {
        super.onResume();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Passes true to loadCourses, where the first load and the scroll loads pass false.
     */
    public void refreshCourses() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadCourses(true, healthcareProviderId);
    }

    public void setupRefreshLayout() {
        courseRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The pull spinner starts at offset 0 and ends 160 pixels down.
        courseRefreshLayout.setProgressViewOffset(false, 0, 160);
        courseRefreshLayout.setOnRefreshListener(this::refreshCourses);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        courseRecyclerView.setLayoutManager(layoutManager);
        adapter = new CourseAdapter(courses, healthcareProviderId);
        adapter.setListener(this);
        courseRecyclerView.setAdapter(adapter);

        // Starts the first load as soon as the adapter is attached.
        presenter.loadCourses(false, healthcareProviderId);

        courseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);

                // Only a downward scroll can start a load; a scroll in either direction dismisses
                // the controller's snackbar.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();

                    // With 20 items, the first visible at 12 and 4 on screen, 12 + 4 = 16 reaches
                    // 20 - 5 = 15, so the next load starts.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page when close to the end of the list
                    if (mFirstVisibleItem + visibleItemCount >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadCourses(false, healthcareProviderId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();
                }
            }
        });
    }

    /**
     * With shouldClearAdapter the list is emptied first. Otherwise the new items go after the
     * existing ones.
     */
    public void displayCourses(List<CourseForm> courses, boolean shouldClearAdapter) {
        if (shouldClearAdapter)
            adapter.clearCourses();

        // Each course goes through addCourse, so each one raises its own insert notification.
        for (CourseForm course : courses)
            adapter.addCourse(course);
    }

    public CoordinatorLayout getCourseMainContent() {
        return courseMainContent;
    }

    /**
     * Appends the course and smoothly scrolls to the new last row.
     */
    public void addCourse(CourseForm course) {
        adapter.addCourse(course);
        courseRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void removeCourse(CourseForm course) {
        adapter.removeCourse(course);
    }

    public void updateCourse(CourseForm course, int position) {
        adapter.updateCourse(course, position);
    }

    /**
     * These getters return the bound views, which are null outside the bound lifetime.
     */
    public SwipeRefreshLayout getCourseRefreshLayout() {
        return courseRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public View getCourseDisableView() {
        return courseDisableView;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public AVLoadingIndicatorView getCourseProgressBar() {
        return courseProgressBar;
    }

}
