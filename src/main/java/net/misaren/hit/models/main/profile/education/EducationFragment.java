/*
 * Shows a provider's education entries in a scrolling list with pull-to-refresh and paged loading.
 * Loading, editing, deletion, file handling and opening links are handed to an EducationEditor
 * presenter, which receives this fragment and calls back into its view getters and list methods.
 * onCreateView wires everything in a fixed order: it binds the views, creates the presenter, Gson
 * and arguments, decides whether the add button shows, then sets up the list and starts the first
 * load. The stored login response decides both the add button's visibility and whether deletion is
 * allowed. The navigation drawer stays locked closed while this screen is shown.
 */
package net.misaren.hit.models.main.profile.education;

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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.EducationBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class EducationFragment extends Fragment implements EducationAdapter.EducationListener {

    EducationBinding binding;
    EducationEditor presenter;
    @BindView(R.id.custom_fab_add_education)
    FloatingActionButton customFabAddEducation;
    @BindView(R.id.education_disable_view)
    View educationDisableView;
    @BindView(R.id.education_main_content)
    CoordinatorLayout educationMainContent;
    @BindView(R.id.education_progress_bar)
    AVLoadingIndicatorView educationProgressBar;

    /**
     * Read from the IS_EDIT_EDUCATION argument; when true the add button is shown whoever's
     * profile is being viewed.
     */
    boolean isEditEducation;


    @BindView(R.id.education_recycler_view)
    RecyclerView educationRecyclerView;
    @BindView(R.id.education_refresh_layout)
    SwipeRefreshLayout educationRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    Bundle arguments;
     Date tokenExpiry;
     LoginUser loginUser;
     String loginResponse;
     com.google.gson.Gson gson;
    View rootView;
    /**
     * Starts empty and is replaced from the arguments in updateFabVisibility, then passed to the
     * adapter and to every load request.
     */
    String healthcareProviderId="";
    EducationAdapter adapter;
    List<Education> educations;
    DrawerLayout drawerLayout;


    @Override
    public void onEditClick(Education education, int position) {
        presenter.editEducation(education, position);
    }


    /**
     * Needs gson and arguments to be set first, which onCreateView does before calling it; each
     * call re-reads the stored login response rather than reusing an earlier one.
     */
    @SuppressLint("RestrictedApi")
    public void updateFabVisibility() {
        String loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        this.loginResponse = loginResponse;

        // tokenExpiry is filled only when a login response is stored, so any reader must first
        // check that loginUser is non-null, as onDeleteClick does.
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            tokenExpiry = loginUser.getTokenExpiresDate();
        }

        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            isEditEducation = arguments.getBoolean("IS_EDIT_EDUCATION", false);
        }

        if (isEditEducation) {
            customFabAddEducation.setVisibility(View.VISIBLE);
        } else {
            if (loginUser != null) {
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    // Viewing the logged-in user's own profile, show add button
                    customFabAddEducation.setVisibility(View.VISIBLE);
                } else {
                    // Viewing someone else's profile, hide add button
                    customFabAddEducation.setVisibility(View.GONE);
                }
            } else {
                // No user is logged in, hide add button
                customFabAddEducation.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onLinkClick(Education education, int position) {
        // Opens the entry's link through the presenter, passing the host activity.
        presenter.openUrl(education.getLink(), getActivity());
    }

     /**
      * Replaces the adapter's item at the given position with the edited entry.
      */
     public void onEducationEdited(Education education, int position) {
        adapter.updateItem(education,position);
    }

    /**
     * These getters expose the bound views to outside callers; they are null until onCreateView
     * has bound them.
     */
    public AVLoadingIndicatorView getProgressBar() {
         return educationProgressBar;
    }
    public SwipeRefreshLayout getRefreshLayout(){
        return educationRefreshLayout;
    }
    public LinearLayout getNoDataLayout(){
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout(){
        return noInternetLayout;
    }


    /**
     * Pull-to-refresh handler: it hides both empty-state layouts and requests a load with the flag
     * true, while the first load and the scroll loads pass false.
     */
    public void onRefresh()
    {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadEducation(true, healthcareProviderId);
    }

    /**
     * Hands the adapter the educations list created in onCreateView, so that list must exist
     * before this runs, and starts the first load as soon as the adapter is attached.
     */
    public void setupRecyclerView(){
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        educationRecyclerView.setLayoutManager(layoutManager);
        adapter = new EducationAdapter(educations, healthcareProviderId);
        adapter.setListener(this);
        educationRecyclerView.setAdapter(adapter); // Set the adapter

        presenter.loadEducation(false, healthcareProviderId);

        educationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                noInternetLayout.setVisibility(View.GONE);

                // Only downward scrolls can trigger loading; a scroll in either direction
                // dismisses the presenter's snackbar if one is showing.
                if (dy > 0) {

                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }

                    // Holds the number of rows currently laid out, not a position; added to the
                    // first visible index it gives the index just past the last visible row.
                    int firstVisibleItemPosition = layoutManager.getChildCount();
                    // Example: first visible index 10 plus 6 laid-out rows gives 16, which reaches
                    // 20 items minus 5, so another load starts; this repeats on each downward
                    // scroll event while the condition holds.
                    int lastItemPosition = layoutManager.getItemCount();

                    // Load more when the end of the list is near
                    if ((layoutManager.findFirstVisibleItemPosition() + firstVisibleItemPosition) >= (lastItemPosition - 5)) {

                        noInternetLayout.setVisibility(View.GONE);

                        presenter.loadEducation(false, healthcareProviderId);
                    }

                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }
                }
            }
        });
    }

    public void  setupRefreshLayout(){
        educationRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner starts at offset 0 and comes to rest 160 pixels down.
        educationRefreshLayout.setProgressViewOffset(false, 0, 160);
        educationRefreshLayout.setOnRefreshListener(this::onRefresh);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result to the presenter, which decides from the request code what
        // to do with it.
        presenter.handleFileResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to MainActivity, so attaching to any other activity fails here, then
        // locks the drawer so it cannot be swiped open.
        drawerLayout = (DrawerLayout) ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes menu items left by other screens before the shared toolbar menu is inflated; the
        // change_password item is handed to the search view and then hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(menuItem);
        }
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind has to run before anything touches the bound fields; the data binding
        // is made on the same root view.
        rootView = inflater.inflate(R.layout.fragment_education, container, false);
        ButterKnife.bind(this, rootView);
        binding = EducationBinding.inflate(rootView);
        presenter = new EducationEditor(this);
        binding.setViewModel(presenter);
        gson = new com.google.gson.Gson(); // Initialize Gson
        // Arguments must be non-null, because the title line below reads the provider name from
        // them directly.
        arguments = getArguments(); // Fetch arguments
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar()
                .setTitle(arguments.getString(AppConstants.PROVIDER_NAME) + " " + getString(R.string.educations));

        // Created before setupRecyclerView, which gives it to the adapter.
        educations = new ArrayList<>();
        updateFabVisibility();
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 16 goes on to pick files and 22 to open the chosen file, each only when the
        // first requested permission was granted; any other code, or a denial, does nothing.
        if (requestCode == 16) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.pickFiles();
            }
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                presenter.openSelectedFile();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the drawer lock is applied again and the
        // window resizes for the soft keyboard.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * With reset true the adapter is emptied first, so the new entries replace the list; with
     * false they are appended after the existing ones.
     */
    public void showEducations(List<Education> newEducations, boolean reset) {
        if (reset) {
            adapter.clear();
        }
        adapter.addItems(newEducations);
    }

    public View getDisableView() {
        return educationDisableView;
    }
    public CoordinatorLayout getMainContent() {
        return educationMainContent;
    }

    public void addEducation(Education education) {
        adapter.addItem(education);
        // Scrolls to the adapter's last index once the item has been added.
        educationRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }


    @Override
    public void onFileClick(AskQuestionRequest file, int position) {
        presenter.openFileItem(file, position);
    }

    @Override
    public void onDeleteClick(Education education, int position) {
        // Deleting needs a logged-in user whose token has not expired

        if (loginUser != null) {


            // Compares the expiry with the current time in milliseconds: an expiry one second in
            // the past fails and opens the login dialog instead of the delete confirmation. With
            // no logged-in user the tap is ignored.
            if (tokenExpiry.getTime() > Calendar.getInstance().getTime().getTime()) {

                presenter.confirmDelete(education, position);

            } else {
                presenter.showLoginDialog(getActivity());
            }
        }

    }


    public void removeEducation(Education education) {
        adapter.removeItem(education);
    }
}
