/*
 * Shows a profile's patents in a paged, pull-to-refresh list, with a bottom bar that switches
 * between the owner and participant lists. onCreateView binds the views and creates the
 * PatentPresenter. It then reads the stored login and the arguments, builds the adapter and starts
 * the first load. Taps on list items arrive through the PatentActionListener callbacks and are
 * forwarded to the presenter. updatePatents, removePatentItem and updatePatentItem let outside
 * callers change the adapter, and the adapter's current role string decides which list a refresh
 * or a further page loads.
 */
package net.misaren.hit.models.main.profile.patent;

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

import app.databinding.PatentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentFragment extends Fragment implements PatentAdapter.PatentActionListener{
    /**
     * Profile whose patents are listed. It is passed to every load and compared with the logged-in
     * user's id to decide whether the add button shows.
     */
    String healthcareProviderId = "";

    PatentAdapter patentAdapter;
    /**
     * Each flag records whether its view has been slid off screen, so repeated requests for the
     * same state skip the animation.
     */
    boolean fabHidden = false;
    boolean navigationHidden = false;
    /**
     * Token expiry read from the stored login. onDeletePatent compares it with the current time.
     */
    Date expirationDate;
    Gson gson;
    String loginResponse;
    LoginUser loginUser;
    View rootView;
    Bundle arguments;
    DrawerLayout drawerLayout;
    /**
     * Set from the IS_EDIT_PATENT argument. When it is true, the add button shows whoever is
     * logged in.
     */
    boolean editPatent;
    List<Patent> patents;
    PatentBinding binding;
    PatentPresenter presenter;
    @BindView(R.id.patent_main_content)CoordinatorLayout patentMainContent;
    @BindView(R.id.patent_refresh_layout)SwipeRefreshLayout patentRefreshLayout;
    @BindView(R.id.patent_recycler_view)RecyclerView patentRecyclerView;
    @BindView(R.id.custom_fab_add_patent)FloatingActionButton customFabAddPatent;
    @BindView(R.id.no_internet_layout)LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)LinearLayout noDataLayout;
    @BindView(R.id.patent_disable_view)View patentDisableView;
    @BindView(R.id.patent_progress_bar)AVLoadingIndicatorView patentProgressBar;
    @BindView(R.id.patent_bottom_navigation_view)BottomNavigationView patentBottomNavigationView;


    /**
     * Passing true slides the button down by fifteen times its height, and passing false returns
     * it to 0, each over 700 ms. For example, with fabHidden false, a call with true animates and
     * sets the flag, and a second call with true does nothing until false is passed.
     */
    private void setFabVisible(boolean isVisible) {
        if ((fabHidden && isVisible) || (!fabHidden && !isVisible)) return;
        fabHidden = isVisible;
        int translationY = isVisible ? (customFabAddPatent.getHeight() * 15) : 0;
        customFabAddPatent.animate().translationY(translationY).setDuration(700).start();
    }

    /**
     * Accessors for bound views. They return null until onCreateView has bound them.
     */
    public AVLoadingIndicatorView getPatentProgressBar() {
        return patentProgressBar;
    }

    /**
     * Sends status 1 for the patent at this adapter position. onRejectPatent sends 3 through the
     * same presenter call.
     */
    @Override
    public void onAcceptPatent(Patent patent, int patentNumber){
        presenter.updateRequestStatus(patent,patentNumber,1);
    }

    public void removePatentItem(Patent patent, int patentNumber){
        patentAdapter.removePatent(patent,patentNumber);
    }

    public void updatePatentItem(Patent patent, int patentNumber){
        patentAdapter.updatePatent(patent,patentNumber);
    }

    public SwipeRefreshLayout getPatentRefreshLayout() {
        return patentRefreshLayout;
    }

    /**
     * Does nothing without a stored login. With one, a token that expires later than now leads to
     * the delete confirmation; otherwise the presenter shows the login dialog instead.
     */
    @Override
    public void onDeletePatent(Patent patent, int patentNumber){
        if (loginUser!=null) {
            if (expirationDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(patent,patentNumber);
            } else {
                presenter.showLoginDialog(getActivity());
            }
        }
    }

    public boolean isEditPatent() {
        return editPatent;
    }

    /**
     * Requires the host to be MainActivity. The drawer is locked closed while this screen is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout= ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * With refresh set, the adapter is emptied first so the new items replace the list; without it
     * they are appended as a further page.
     */
    public void updatePatents(List<Patent>patents, boolean refresh, String role){
        if (refresh) {
            patentAdapter.clear();
        }
        patentAdapter.addPatents(patents,role);
    }

    @Override
    public void onEditPatent(Patent patent, int patentNumber){
        presenter.editPatent(patent, patentNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Clears items left by earlier screens before inflating the shared toolbar menu. The
        // change-password item is handed to the activity's search view when one exists and is then
        // hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem itemChangePassword = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView()!=null){
            ((MainActivity) getActivity()).getSearchView().setMenuItem(itemChangePassword);
        }
        itemChangePassword.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patent, container, false);
        // Views must be bound before initLoginState and the setup methods below touch them.
        ButterKnife.bind(this, rootView);
        binding = PatentBinding.bind(rootView);
        // The presenter must exist before setupRecyclerView starts the first load.
        presenter = new PatentPresenter(this);
        binding.setViewModel(presenter);
        // Created before initLoginState, which uses it to parse the stored login.
        gson = new Gson();
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROFILE_NAME)+" " +getString(R.string.patents));
        // setupRecyclerView builds the adapter on this list.
        patents= new ArrayList<>();
        initLoginState();
        setupRecyclerView();
        setupRefreshLayout();
        setupBottomNavigation();
        return rootView;
    }

    @Override
    public void onFileClicked(AskQuestionRequest attachment, int patentNumber) {
        presenter.openAttachment(attachment,patentNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 22 with a first result equal to PERMISSION_GRANTED (0) goes back into
        // the presenter's storage check. A denial or an empty result does nothing.
        if (requestCode == 22 && grantResults.length > 0 && grantResults[0] == 0) {
            presenter.checkStoragePermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the lock from onAttach each time the screen resumes, and makes the window resize
        // for the soft keyboard.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressLint("RestrictedApi")
    public void initLoginState() {
        // Without saved login JSON, loginUser and expirationDate stay null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE",null);
        if (loginResponse!=null) {
            loginUser= gson.fromJson(loginResponse, LoginUser.class);
            expirationDate= loginUser.getTokenExpiresDate();
        }
        if (arguments!=null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            editPatent = arguments.getBoolean("IS_EDIT_PATENT",false);
        }
        // The add button shows in edit mode, or when the logged-in user's id equals
        // healthcareProviderId. With no login it is hidden.
        if (editPatent){
            customFabAddPatent.setVisibility(View.VISIBLE);
        }else {
            if (loginUser!=null){
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    customFabAddPatent.setVisibility(View.VISIBLE);
                }else {
                    customFabAddPatent.setVisibility(View.GONE);
                }
            }else {
                customFabAddPatent.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    @Override
    public void onRejectPatent(Patent patent, int patentNumber){
        presenter.updateRequestStatus(patent,patentNumber,3);
    }

    public CoordinatorLayout getPatentMainContent() {
        return patentMainContent;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public View getPatentDisableView() {
        return patentDisableView;
    }

    /**
     * Same scheme as setFabVisible, but the bar moves by three times its height.
     */
    private void setBottomNavVisible(boolean isVisible) {
        if ((navigationHidden && isVisible) || (!navigationHidden && !isVisible)) return;
        navigationHidden = isVisible;
        int translationY = isVisible ? (patentBottomNavigationView.getHeight() * 3) : 0;
        patentBottomNavigationView.animate().translationY(translationY).setDuration(700).start();
    }

    /**
     * Reloads the list for the adapter's current role with the refresh flag set, pairing
     * PATENT_OWNER with 1 and PATENT_PARTICIPANT with 2. Any other role loads nothing.
     */
    public void refreshPatents() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        if (patentAdapter.getRole().equals("PATENT_OWNER")){
            presenter.loadPatents(true,healthcareProviderId,1,"PATENT_OWNER");
        }else if (patentAdapter.getRole().equals("PATENT_PARTICIPANT")){
            presenter.loadPatents(true,healthcareProviderId,2,"PATENT_PARTICIPANT");
        }
    }

    public void updateTitle() {
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROFILE_NAME)+" " +getString(R.string.patents));
    }

    public void setupBottomNavigation() {
        // Each tab hides the empty and offline layouts and reloads its list with the refresh flag
        // set.
        patentBottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    if (item.getItemId() == R.id.navigation_patent_owner) {
                        noDataLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadPatents(true,healthcareProviderId,1,"PATENT_OWNER");
                        patentBottomNavigationView.getMenu().getItem(0).setChecked(true);
                    } else if (item.getItemId() == R.id.navigation_patent_participant) {
                        noDataLayout.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadPatents(true,healthcareProviderId,2,"PATENT_PARTICIPANT");
                        patentBottomNavigationView.getMenu().getItem(1).setChecked(true);
                    }
                    // Returning false tells the bar not to select the item itself, which is why
                    // each branch checks its menu item by position.
                    return false;

                });
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        patentRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts in the owner role, matching the first load below, which passes
        // refresh as false.
        patentAdapter = new PatentAdapter(patents,healthcareProviderId,"PATENT_OWNER");
        patentAdapter.setListener(this);
        patentRecyclerView.setAdapter(patentAdapter);
        presenter.loadPatents(false,healthcareProviderId,1,"PATENT_OWNER");

        // Hides the navigation and FAB while scrolling down and loads the next page near the end of the list.
        patentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount;
                int totalItemCount;
                int pastVisiblesItems;
                // Number of rows from the end of the list at which the next page is requested.
                int visibleThreshold = 15;
                noInternetLayout.setVisibility(View.GONE);

                // While scrolling down, the bar and FAB slide away only when the presenter is
                // loading or absent. Scrolling up restores them under the same condition.
                if (dy > 0) {
                    if (presenter != null) {
                        if (presenter.isLoading) {
                            setBottomNavVisible(true);
                            setFabVisible(true);
                        }
                    } else {
                        setBottomNavVisible(true);
                        setFabVisible(true);
                    }
                    visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.getChildCount();
                    // visibleItemCount holds the first visible position and pastVisiblesItems the
                    // number of attached rows. With first position 10, 6 rows and 30 items, 16 >=
                    // 15 and the next page loads. The check runs on every downward scroll event
                    // inside the threshold.
                    if (pastVisiblesItems + visibleItemCount >= totalItemCount - visibleThreshold) {
                        noInternetLayout.setVisibility(View.GONE);
                        if (patentAdapter.getRole().equals("PATENT_OWNER")){
                            presenter.loadPatents(false, healthcareProviderId, 1,"PATENT_OWNER");
                        }else if (patentAdapter.getRole().equals("PATENT_PARTICIPANT")){
                            presenter.loadPatents(false, healthcareProviderId, 2,"PATENT_PARTICIPANT");
                        }
                    }
                } else if (dy < 0) {
                    if (presenter != null) {
                        if (presenter.isLoading) {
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

    public void setupRefreshLayout(){
        patentRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner travels from offset 0 to 160 pixels, and a pull calls refreshPatents.
        patentRefreshLayout.setProgressViewOffset(false, 0, 160);
        patentRefreshLayout.setOnRefreshListener(this::refreshPatents);
    }

    @Override
    public void onPatentClicked(Patent patent,int patentNumber) {
        presenter.showPatentDetails(patent, patentNumber);
    }

}
