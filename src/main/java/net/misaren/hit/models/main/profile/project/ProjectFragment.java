/*
 * Shows a paged, pull-to-refresh list of a provider's projects and routes add, edit, link, file
 * and delete actions to a ProjectDialogController built with this fragment. onCreateView binds the
 * views, creates the controller, reads the arguments, then calls updateEditButtonVisibility,
 * setupRecyclerView and setupRefreshLayout in that order, because the later steps need the
 * presenter and healthcareProviderId set before them. setProjects, addProject, replaceProject,
 * removeProject and the view getters are the public hooks for changing the list and the
 * placeholders. Permission and activity results are passed on to the controller.
 */
package net.misaren.hit.models.main.profile.project;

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

import app.databinding.ProjectBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ProjectFragment extends Fragment implements ProjectAdapter.ProjectActionListener {

    @BindView(R.id.custom_fab_add_project)
    FloatingActionButton customFabAddProject;
    @BindView(R.id.project_disable_view)
    View projectDisableView;
    @BindView(R.id.project_progress_bar)
    AVLoadingIndicatorView projectProgressBar;
    @BindView(R.id.project_refresh_layout)
    SwipeRefreshLayout projectRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.project_recycler_view)
    RecyclerView projectRecyclerView;
    @BindView(R.id.project_main_content)
    CoordinatorLayout projectMainContent;

    ProjectBinding binding;
    Gson gson;
    LoginUser currentUser;
    String loginResponse;
    /**
     * Token expiry of the logged-in user, which onDeleteClick compares with the current time.
     */
    Date licenseExpiry;
    View rootView;
    DrawerLayout drawerLayout;
    ProjectDialogController presenter;
    List<Project> projects;
    ProjectAdapter adapter;
    /**
     * Default when there are no arguments; the value is given to the adapter and to every
     * loadProjects call.
     */
    String healthcareProviderId = "";
    /**
     * When true, read from IS_EDIT_PROJECT, the add button shows whoever is logged in.
     */
    boolean editLicense;
    Bundle arguments;

    /**
     * The scroll target is read after adding, so with 4 rows the new one sits at index 4 and the
     * list scrolls there.
     */
    public void addProject(Project project) {
        adapter.addProject(project);
        projectRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    @Override
    public void onEditClick(Project project, int position) {
        presenter.editProject(project, position);
    }

    @Override
    public void onLinkClick(Project link, int position) {
        presenter.openUrl(link.getLink(), getActivity());
    }

    @Override
    public void onFileClick(AskQuestionRequest attachment, int position) {
        presenter.openFileByExtension(attachment, position);
    }

    /**
     * Shows the add button when IS_EDIT_PROJECT is true or when the provider id equals the
     * logged-in user's id, and hides it otherwise, including when no one is logged in.
     */
    @SuppressLint("RestrictedApi")
    public void updateEditButtonVisibility() {
        // The saved login JSON is the only source of currentUser and licenseExpiry; when it is
        // absent both keep their earlier values, null on first use.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            // It represents currently logged in user
            currentUser = gson.fromJson(loginResponse, LoginUser.class);
            licenseExpiry = currentUser.getTokenExpiresDate();
        }
        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            editLicense = arguments.getBoolean("IS_EDIT_PROJECT", false);
        }
        // For example, with IS_EDIT_PROJECT false and provider id "a1", a user id of "a1" shows
        // the button and "b2" hides it.
        if (editLicense) {
            customFabAddProject.setVisibility(View.VISIBLE);
        } else if (currentUser != null) {
            if (healthcareProviderId.equals(currentUser.getUserId())) {
                customFabAddProject.setVisibility(View.VISIBLE);
            } else {
                customFabAddProject.setVisibility(View.GONE);
            }
        } else {
            customFabAddProject.setVisibility(View.GONE);
        }
    }

    /**
     * A delete needs a logged-in user whose token has not expired. The expiry is compared with now
     * in milliseconds, and a past expiry opens the login dialog instead of the confirmation; with
     * no user nothing happens.
     */
    @Override
    public void onDeleteClick(Project project, int position) {
        if (currentUser != null)
            if (licenseExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDeleteProject(project, position);
            } else {
                presenter.showLoginDialog((Context) getActivity());
            }
    }

    public void replaceProject(Project project, int position) {
        adapter.replaceProject(project, position);
    }

    public View getProjectDisableView() {
        return projectDisableView;
    }

    public CoordinatorLayout getProjectMainContent() {
        return projectMainContent;
    }

    public AVLoadingIndicatorView getProjectProgressBar() {
        return projectProgressBar;
    }

    public SwipeRefreshLayout getProjectRefreshLayout() {
        return projectRefreshLayout;
    }

    /**
     * Clears both placeholders so stale messages do not show over new results, and loads with
     * true, unlike the first and scroll loads, which pass false.
     */
    public void refreshProjects() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadProjects(true, healthcareProviderId);

    }

    /**
     * Makes this fragment the adapter's ProjectActionListener, starts the first load, and adds a
     * scroll listener that loads more near the end of the list.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        projectRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProjectAdapter(projects, healthcareProviderId);
        adapter.setListener(this);
        projectRecyclerView.setAdapter(adapter);
        presenter.loadProjects(false, healthcareProviderId);
        projectRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);
                if (dy > 0) {

                    // Scrolling either way dismisses the controller's snackbar if one is set.
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }

                    // Holds the first visible position, whatever its name says.
                    int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // Load the next page when within five items of the end
                    if ((visibleItemCount + layoutManager.getChildCount()) >= (totalItemCount - 5)) {
                        // Example: first visible 12 and 4 rows on screen gives 16, which is at
                        // least 20 minus 5, so a load starts; this fires on each downward scroll
                        // event inside that zone, not once per page.
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadProjects(false, healthcareProviderId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }

                }
            }
        });
    }

    /**
     * The spinner runs between offsets 0 and 160 pixels, and a pull calls refreshProjects.
     */
    public void setupRefreshLayout() {
        projectRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        projectRefreshLayout.setProgressViewOffset(false, 0, 160);
        projectRefreshLayout.setOnRefreshListener(this::refreshProjects);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host must be MainActivity or the cast throws; the drawer is locked closed here and again
     * in onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = (DrawerLayout) ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Drops items already in the menu, inflates the toolbar menu, hands change_password to the
     * activity's search view if there is one, then hides that item.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_project, container, false);

        ButterKnife.bind(this, rootView);
        binding = ProjectBinding.inflate(rootView);
        // The presenter must exist before setViewModel and before the setup calls below, which all
        // use it.
        presenter = new ProjectDialogController(this);
        binding.setViewModel(presenter);
        gson = new Gson();
        // The fragment must be created with arguments, since the title line below reads
        // PROFILE_NAME from them without a null check.
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROFILE_NAME) + " " + getString(R.string.projects));
        // Must exist before setupRecyclerView hands it to the adapter.
        projects = new ArrayList<>();
        updateEditButtonVisibility();
        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Code 20 opens the file picker once granted and 22 goes on to the storage permission
        // check for a file; a denied or empty result does nothing.
        if (requestCode == 20) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.openFilePicker();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.checkStoragePermissionForFile();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Set on each resume so the window resizes for the soft keyboard instead of being covered
        // by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * With resetList true the adapter is cleared first, so a refresh replaces the rows; false
     * appends a page.
     */
    public void setProjects(List<Project> projects, boolean resetList) {
        if (resetList) {
            adapter.clear();
        }
        adapter.addProjects(projects);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public void removeProject(Project project) {
        adapter.removeProject(project);
    }
}
