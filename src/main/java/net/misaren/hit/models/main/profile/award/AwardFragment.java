/*
 * Shows a provider's awards in a paged, pull-to-refresh RecyclerView and passes item actions to an
 * AwardEditor. The editor is built with this fragment, and the public list methods and view
 * getters give it the list and the progress, empty and offline views. onCreateView sets things up
 * in a fixed order: bindings, editor, Gson, arguments, then the add-button check, which needs Gson
 * and the arguments. After that come the recycler, which issues the first load, and the refresh
 * layout. The stored login response decides whether the add button shows and whether a delete goes
 * ahead or asks for login. The navigation drawer stays locked closed while this screen is shown.
 */
package net.misaren.hit.models.main.profile.award;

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

import app.databinding.FragmentAwardBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class AwardFragment extends Fragment implements AwardAdapter.AwardListener {

    @BindView(R.id.award_main_content)
    CoordinatorLayout awardMainContent;

    @BindView(R.id.award_refresh_layout)
    SwipeRefreshLayout awardRefreshLayout;

    @BindView(R.id.award_recycler_view)
    RecyclerView awardRecyclerView;

    @BindView(R.id.custom_fab_add_award)
    FloatingActionButton customFabAddAward;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    @BindView(R.id.award_disable_view)
    View awardDisableView;

    @BindView(R.id.award_progress_bar)
    AVLoadingIndicatorView awardProgressBar;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    AwardAdapter adapter;
    /**
     * Starts empty and is replaced from the arguments in updateAddButtonVisibility. The adapter
     * and every load request get this value.
     */
    String healthcareProviderId = "";
    Bundle arguments;
    DrawerLayout drawerLayout;
    FragmentAwardBinding binding;
    AwardEditor presenter;
    /**
     * Created empty in onCreateView and handed to the adapter in setupRecyclerView.
     */
    List<Award> awards;
    boolean isEditMode;
    Gson gson;
    LoginUser loginUser;
    String loginResponse;
    /**
     * Set only when a login response is stored. onAwardDelete compares it with the current time.
     */
    Date tokenExpiryDate;
    View view;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the editor; none is filtered here.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the stored login and the arguments again on every call, so a login made since the
     * screen opened is taken into account. Example: with no edit flag and provider id "42", a
     * logged-in user id "42" shows the button and "7" hides it.
     */
    @SuppressLint("RestrictedApi")
    public void updateAddButtonVisibility() {

        // LOGIN_RESPONSE holds the login as JSON. If nothing is stored, loginUser keeps its
        // previous value, which is null on the first call.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            // gson must already exist; onCreateView creates it before it calls this method.
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            tokenExpiryDate = loginUser.getTokenExpiresDate();
        }

        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            // An absent IS_EDIT_AWARD counts as false, so visibility then rests on the login check
            // alone.
            isEditMode = arguments.getBoolean("IS_EDIT_AWARD", false);
        }

        // Only the profile owner, or an explicit edit mode, may add awards
        if (isEditMode) {
            customFabAddAward.setVisibility(View.VISIBLE);
        } else if (loginUser != null) {
            if (healthcareProviderId.equals(loginUser.getUserId())) {
                customFabAddAward.setVisibility(View.VISIBLE);
            } else {
                customFabAddAward.setVisibility(View.GONE);
            }
        } else
            customFabAddAward.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity. LOCK_MODE_LOCKED_CLOSED stops the drawer
        // from being opened by swiping.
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
        // Removes the items already in the menu before the toolbar menu is inflated, so the
        // toolbar shows only this menu's items.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);

        // The item with id change_password is given to the activity's search view, when there is
        // one, and then hidden.
        MenuItem searchItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(searchItem);
        searchItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_award, container, false);
        ButterKnife.bind(this, view);
        binding = FragmentAwardBinding.bind(view);
        presenter = new AwardEditor(this);
        // The layout reaches the editor through its viewModel variable.
        binding.setViewModel(presenter);
        gson = new Gson();
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROVIDER_NAME)
                + " " + getString(R.string.awards));
        // The list has to exist before setupRecyclerView passes it to the adapter.
        // updateAddButtonVisibility has to run first too, so the adapter and the first load get
        // the provider id from the arguments.
        awards = new ArrayList<>();
        updateAddButtonVisibility();
        setupRecyclerView();
        setupRefreshLayout();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 25 resumes file picking and 22 resumes saving, each only when the first
        // permission was granted. An empty result array, as from a cancelled request, does
        // nothing.
        if (requestCode == 25) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                presenter.pickFiles();
        } else if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                presenter.saveFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock is set again on every resume, so the drawer is locked closed whenever this
        // screen comes back, whatever lock mode was set meanwhile.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resize mode shrinks the window when the keyboard opens instead of letting the keyboard
        // cover content.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public CoordinatorLayout getMainContent() {
        return awardMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return awardProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return awardRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public View getDisableView() {
        return awardDisableView;
    }

    /**
     * Hides the offline and empty views before loading, so stale states don't stay on screen
     * during a refresh. It passes true, while the first load and scroll paging pass false.
     */
    public void refreshAwards() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadAwards(true, healthcareProviderId);
    }

    /**
     * With clear set, the current rows are dropped first, so a refresh replaces the list.
     * Otherwise the awards are appended in list order. An empty list with clear set leaves the
     * view empty.
     */
    public void showAwards(List<Award> list, boolean clear) {
        if (clear) {
            adapter.clearAwards();
        }
        for (Award award : list) {
            adapter.addAward(award);
        }
    }

    public void addAward(Award award) {
        adapter.addAward(award);
        // Scrolls to the last index. For example, after the add the adapter reports 5 items, so
        // the list scrolls to position 4.
        awardRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void removeAward(Award award) {
        adapter.removeAward(award);
    }

    /**
     * Replaces the item at position with the given award.
     */
    public void updateAward(Award award, int position) {
        adapter.updateAward(award, position);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        awardRecyclerView.setLayoutManager(layoutManager);

        // The adapter receives the provider id, so the arguments must already have been read.
        adapter = new AwardAdapter(awards, healthcareProviderId);
        adapter.setListener(this);
        awardRecyclerView.setAdapter(adapter);
        // Requests the first page as soon as the adapter is attached.
        presenter.loadAwards(false, healthcareProviderId);
        awardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);
                // Only downward scrolls can trigger paging. A scroll in either direction dismisses
                // the editor's snackbar.
                if (dy > 0) {

                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();

                    // Despite its name, this holds the number of attached child rows, not a
                    // position.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int totalItems = layoutManager.getItemCount();
                    // Load the next page once the list is within five items of its end
                    if (layoutManager.findFirstVisibleItemPosition() + firstVisibleItem >= totalItems - 5) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadAwards(false, healthcareProviderId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null)
                        presenter.getSnackbar().dismiss();
                }
            }
        });
    }

    public void setupRefreshLayout() {
        awardRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Draws the refresh spinner between 0 and 160 pixels from the top of the layout, without
        // scaling.
        awardRefreshLayout.setProgressViewOffset(false, 0, 160);
        awardRefreshLayout.setOnRefreshListener(this::refreshAwards);
    }

    @Override
    public void onAwardDelete(Award award, int position) {

        // With no logged-in user the tap does nothing. While the token's expiry time is still
        // later than now, deletion is confirmed; once it has passed, the login dialog appears
        // instead.
        if (loginUser != null) {
            if (tokenExpiryDate.getTime() > Calendar.getInstance().getTime().getTime())
                presenter.confirmDelete(award, position);
            else
                presenter.showLoginDialog(getActivity());
        }
    }

    @Override
    public void onFileClick(AskQuestionRequest askQuestionRequest, int position) {
        presenter.openAttachment(askQuestionRequest, position);
    }

    @Override
    public void onAwardEdit(Award award, int position) {
        presenter.editAward(award, position);
    }
}
