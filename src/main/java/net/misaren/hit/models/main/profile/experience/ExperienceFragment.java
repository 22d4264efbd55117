/*
 * Shows one healthcare provider's experience list, with the fragment owning the views and handing
 * work to an ExperiencePresenter. It also implements the adapter's listener, turning row clicks
 * into presenter calls. onCreateView sets things up in a fixed order (view binding, presenter,
 * Gson, arguments, list, FAB visibility, then the recycler and pull-to-refresh) because each step
 * reads fields set by earlier ones. Rows change through showExperiences, addExperience,
 * replaceExperience and removeExperience, which forward to the adapter, and the getters expose
 * progress, empty and offline views for the presenter to toggle.
 */
package net.misaren.hit.models.main.profile.experience;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import app.databinding.ExperienceFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ExperienceFragment extends Fragment implements ExperienceAdapter.ExperienceItemListener {
    ExperiencePresenter presenter;
    ExperienceAdapter adapter;
    /**
     * The adapter receives this same list object, so the adapter's changes show up here.
     */
    List<ExperienceForm> experiences;


    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.experience_disable_view)
    View experienceDisableView;
    @BindView(R.id.experience_main_content)
    CoordinatorLayout experienceMainContent;
    @BindView(R.id.experience_progress_bar)
    AVLoadingIndicatorView experienceProgressBar;

    @BindView(R.id.experience_recycler_view)
    RecyclerView experienceRecyclerView;

    @BindView(R.id.experience_refresh_layout)
    SwipeRefreshLayout experienceRefreshLayout;
    @BindView(R.id.custom_fab_add_experience)
    FloatingActionButton customFabAddExperience;


    String loginResponseJson;
    com.google.gson.Gson gson;
    LoginUser loginUser;
    /**
     * Set from the stored login in updateFabVisibility; onDeleteClick compares it with the current
     * time.
     */
    Date expiryDate;

    DrawerLayout drawerLayout;
    View rootView;
    ExperienceFragmentBinding binding;


    String healthcareProviderId = "";
    /**
     * Taken from the arguments. When true, the add button shows regardless of who is logged in.
     */
    boolean isEditMode;

    Bundle arguments;


    /**
     * When clear is true, old rows are dropped before the new ones go in. New items always go to
     * the end: [A,B] plus [C,D] gives [A,B,C,D].
     */
    public void showExperiences(List<ExperienceForm> experiences, boolean clear) {
        if (clear) adapter.clearExperiences();
        // Each form is appended with its own notifyItemInserted call, so a batch of n forms sends
        // n insert notifications.
        for (ExperienceForm form : experiences) adapter.addExperience(form);
    }


    //init fab custom view
    @SuppressLint("RestrictedApi")
    public void updateFabVisibility() {
        //apply login
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        // Re-reads the login from preferences on every call. It needs gson, which onCreateView
        // creates before calling this.
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }

        // Arguments replace healthcareProviderId. If the bundle exists but lacks that key,
        // getString returns null.
        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            isEditMode = arguments.getBoolean("IS_EDIT_EXPERIENCE", false);
        }


        // In edit mode the FAB always shows. Otherwise it needs a login whose user id equals the
        // provider id, and with no login it is hidden.
        if (isEditMode) customFabAddExperience.setVisibility(View.VISIBLE);
        else if (loginUser != null) {
            if (healthcareProviderId.equals(loginUser.getUserId())) {
                customFabAddExperience.setVisibility(View.VISIBLE);
            } else customFabAddExperience.setVisibility(View.GONE);
        } else customFabAddExperience.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteClick(ExperienceForm model, int position) {
        // Deleting needs a login whose token expiry is still in the future. An expired token opens
        // the login dialog instead, and with no login the click does nothing.
        if (loginUser != null) {
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime())
                presenter.deleteExperience(model, position);
            else presenter.showLoginDialog(getActivity());
        }
    }

    public void replaceExperience(ExperienceForm form, int index) {
        adapter.updateExperience(form, index);
    }

    public AVLoadingIndicatorView getExperienceProgressBar() {
        return experienceProgressBar;
    }

    public SwipeRefreshLayout getExperienceRefreshLayout() {
        return experienceRefreshLayout;
    }

    @Override
    public void onFileClick(AskQuestionRequest request, int position) {
        presenter.openAttachment(request, position);
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    /**
     * Hides the empty and offline views and then asks the presenter for a load with true, unlike
     * the false used at setup and when scrolling.
     */
    public void refreshExperiences() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadExperiences(true, healthcareProviderId);
    }

    /**
     * Must run after experiences and healthcareProviderId are set, because the adapter takes both.
     * It then starts the first load.
     */
    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        experienceRecyclerView.setLayoutManager(layoutManager);
        adapter = new ExperienceAdapter(experiences, healthcareProviderId);
        adapter.setListener(this);
        experienceRecyclerView.setAdapter(adapter);
        presenter.loadExperiences(false, healthcareProviderId);
        experienceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                noInternetLayout.setVisibility(View.GONE);
                // Scrolling down dismisses any snackbar and checks whether more rows are needed;
                // scrolling up only dismisses the snackbar.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();
                    // Asks for more once the last visible row is within five of the end. For
                    // example, with 20 rows, the first visible at 12 and 4 visible, 12 + 4 = 16
                    // reaches 20 - 5 = 15, so a load is requested. The request repeats on every
                    // later downward scroll event past that point.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    /**Load more when the list is scrolled near its end**/
                    if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadExperiences(false, healthcareProviderId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();
                }
            }
        });
    }


    public void setupRefreshLayout() {
        experienceRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner starts at offset 0 and comes to rest 160 pixels down.
        experienceRefreshLayout.setProgressViewOffset(false, 0, 160);
        experienceRefreshLayout.setOnRefreshListener(this::refreshExperiences);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The host must be a MainActivity that holds a drawer_layout; the drawer stays locked closed
     * on this screen.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so that items from other screens do not pile up. The
        // change_password item is handed to the activity's search view when one exists, and then
        // hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(menuItem);
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_experience, container, false);
        ButterKnife.bind(this, rootView);

        //init binding
        binding = ExperienceFragmentBinding.bind(rootView);
        presenter = new ExperiencePresenter(this);
        binding.setExperience(presenter);

        gson = new com.google.gson.Gson();
        // The arguments must be present and carry the provider name. The toolbar title is that
        // name followed by the localized experiences string.
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.HEALTHCARE_PROVIDER_NAME) + " " + getString(R.string.experiences));

        experiences = new ArrayList<>();
        updateFabVisibility();
        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 17 continues to pickFiles and code 22 to downloadAttachment. Each happens only when
        // a first result exists and equals 0, the platform's granted value.
        if (requestCode == 17) {
            if (grantResults.length > 0 && grantResults[0] == 0)
                presenter.pickFiles();
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == 0)
                presenter.downloadAttachment();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-locks the drawer and sets resize input mode on every resume, not only at attach.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public CoordinatorLayout getExperienceMainContent() {
        return experienceMainContent;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    /**
     * Appends through the adapter and then scrolls until the new last row is visible.
     */
    public void addExperience(ExperienceForm experienceForm) {
        adapter.addExperience(experienceForm);
        experienceRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onEditClick(ExperienceForm model, int position) {
        presenter.editExperience(model, position);
    }

    public View getExperienceDisableView() {
        return experienceDisableView;
    }

    public void removeExperience(ExperienceForm model) {
        adapter.removeExperience(model);
    }

    @Override
    public void onLinkClick(ExperienceForm model, int position) {
        // Passes only the row's link string to the presenter, together with the host activity.
        presenter.openUrl(model.getLink(), getActivity());
    }
}
