/*
 * Screen that lists a profile's volunteering entries and lets the owner add, edit and delete them.
 * onCreateView binds the views, creates a VolunteeringDialogController with this fragment, reads
 * the arguments and the stored login, then builds the adapter over the fragment's own list and
 * starts the first load. A downward scroll near the end loads more through presenter.load, and
 * swipe-to-refresh reloads through the same call. Public methods add, replace, remove or append
 * entries through the adapter, and the getters expose the status views, progress bar and refresh
 * layout.
 */
package net.misaren.hit.models.main.profile.volunteering;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.VolunteeringBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class VolunteeringFragment extends Fragment implements VolunteeringAdapter.ItemActionListener {

    /**
     * ButterKnife fills these views in onCreateView and they are null before that, so refreshData,
     * the getters and the list methods need the view to exist.
     */
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.custom_fab_add_volunteering)
    FloatingActionButton customFavAddVolunteering;
    @BindView(R.id.volunteering_disable_view)
    View volunteeringDisableView;
    @BindView(R.id.volunteering_main_content)
    CoordinatorLayout volunteeringMainContent;
    @BindView(R.id.volunteering_progress_bar)
    AVLoadingIndicatorView volunteeringProgressBar;
    @BindView(R.id.volunteering_recycler_view)
    RecyclerView volunteeringRecyclerView;
    @BindView(R.id.volunteering_refresh_layout)
    SwipeRefreshLayout volunteeringRefreshLayout;

    VolunteeringAdapter adapter;
    /**
     * Created fresh in onCreateView and handed to the adapter, which keeps the same object, so
     * both always hold the same entries.
     */
    List<Volunteering> volunteerings;
    /**
     * Looked up from the host activity in onAttach so that onResume can lock it again.
     */
    DrawerLayout drawerLayout;
    /**
     * loginUser and expirationDate are set only by updateAddButtonVisibility, and only when a
     * login response is stored; onDeleteItem reads both.
     */
    LoginUser loginUser;
    VolunteeringBinding binding;
    VolunteeringDialogController presenter;
    Bundle arguments;
    /**
     * Read from the IS_EDIT_VOLUNTEERING argument; when true, the add button shows regardless of
     * who is logged in.
     */
    boolean isEditMode;

    String healthcareProviderId = "";
    String loginResponse;
    Date expirationDate;
    Gson gson;
    View rootView;

    /**
     * Needs gson and arguments, which onCreateView sets just before calling it. In edit mode the
     * add button shows. Otherwise it shows only when a stored login's user id equals
     * healthcareProviderId: u1 with u1 shows it, while u1 with u2, or no login, hides it.
     */
    @SuppressLint("RestrictedApi")
    public void updateAddButtonVisibility() {

        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            // remember when the access token expires
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            expirationDate = loginUser.getTokenExpiresDate();
        }

        if (arguments != null) {
            healthcareProviderId = arguments.getString("healthcareProviderId");
            isEditMode = arguments.getBoolean("IS_EDIT_VOLUNTEERING", false);
        }

        if (isEditMode) {
            customFavAddVolunteering.setVisibility(View.VISIBLE);
        } else {
            if (loginUser != null) {
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    customFavAddVolunteering.setVisibility(View.VISIBLE);
                } else {
                    customFavAddVolunteering.setVisibility(View.GONE);
                }
            } else {
                customFavAddVolunteering.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or by earlier fragments, so only
        // toolbar_menu's items appear.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);

        // The change_password item is handed to the activity's search view when one exists, then
        // hidden so it never shows on this screen. The cast requires the host to be MainActivity.
        MenuItem menuItem = menu.findItem(R.id.change_password);

        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(menuItem);
        }

        menuItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_volunteering, container, false);
        // ButterKnife binding must come before any helper below touches a view field.
        ButterKnife.bind(this, rootView);
        binding = VolunteeringBinding.bind(rootView);

        // The presenter receives this fragment and becomes the layout's view model, so
        // data-binding expressions in fragment_volunteering call into it.
        presenter = new VolunteeringDialogController(this);
        binding.setViewModel(presenter);

        gson = new Gson();
        // The arguments also feed the toolbar title: a profile name X gives X, a space, then the
        // volunteers string; without arguments, only that string.
        arguments = getArguments();

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle((arguments != null ? arguments.getString(AppConstants.PROFILE_NAME) + " " : "") + getString(R.string.volunteers));
        // The list must exist before setupRecyclerView wraps it. updateAddButtonVisibility must
        // run before that too, since it sets the healthcareProviderId used by the adapter and the
        // first load.
        volunteerings = new ArrayList<>();
        updateAddButtonVisibility();
        setupRecyclerView();
        setupRefreshLayout();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locking again on each resume keeps the drawer closed whenever this screen returns to the
        // front; ADJUST_RESIZE makes the window shrink for the soft keyboard.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be MainActivity, and the drawer is locked here already,
        // before the view exists.
        MainActivity mainActivity = (MainActivity) context;
        drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    public void refreshData() {
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        // Hides both status layouts before reloading. This passes true, while the first load and
        // the scroll loads pass false.
        presenter.load(true, healthcareProviderId);
    }

    public void setupRefreshLayout() {
        volunteeringRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner travels from 0 to 160 pixels down, without scaling.
        volunteeringRefreshLayout.setProgressViewOffset(false, 0, 160);
        volunteeringRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    public void setupRecyclerView() {
        noInternetLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        volunteeringRecyclerView.setLayoutManager(layoutManager);

        // The adapter copies healthcareProviderId at construction, so later changes to the field
        // do not reach it.
        adapter = new VolunteeringAdapter(volunteerings, healthcareProviderId);
        adapter.setListener(this);
        volunteeringRecyclerView.setAdapter(adapter);
        presenter.load(false, healthcareProviderId);

        volunteeringRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                noInternetLayout.setVisibility(View.GONE);

                // Only a downward scroll can trigger a page load, and a scroll in either direction
                // dismisses the presenter's snackbar if it has one.
                if (dy > 0) {
                    // Scroll down
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Example: 6 rows visible, the first at 10 and 20 in total gives 16 >= 15, so
                    // the next page is requested. The check runs on every downward scroll event
                    // near the end, so presenter.load can be called many times in a row.
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // load the next page when close to the end of the list
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 5) {
                        noInternetLayout.setVisibility(View.GONE);

                        presenter.load(false, healthcareProviderId);
                    }
                } else if (dy < 0 && presenter.getSnackbar() != null) {
                    // scroll up
                    presenter.getSnackbar().dismiss();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void updateItem(Volunteering volunteering, int position) {
        adapter.updateItem(volunteering, position);
    }

    public void addVolunteering(Volunteering object) {
        adapter.addItem(object);
        // Scrolls to the new last index: going from 4 to 5 entries scrolls to position 4.
        volunteeringRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void removeVolunteering(Volunteering object) {
        // Removal matches by identity, so the object must be the instance held in the list, such
        // as the one passed to onDeleteItem.
        adapter.removeItem(object);
    }

    /**
     * With clearExist false, the new list goes after the items already shown.
     */
    public void showVolunteerings(List<Volunteering> list, boolean clearExist) {
        if (clearExist) {
            adapter.clearItems();
        }
        adapter.addItems(list);
    }

    /**
     * These getters return the bound views so outside code can show or hide the status layouts,
     * the progress bar and the refresh spinner.
     */
    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public View getVolunteeringDisableView() {
        return volunteeringDisableView;
    }

    public CoordinatorLayout getVolunteeringMainContent() {
        return volunteeringMainContent;
    }

    public AVLoadingIndicatorView getVolunteeringProgressBar() {
        return volunteeringProgressBar;
    }

    public SwipeRefreshLayout getVolunteeringRefreshLayout() {
        return volunteeringRefreshLayout;
    }

    @Override
    public void onDeleteItem(Volunteering item, int itemPosition) {
        // With no stored login, the tap does nothing. Otherwise the expiry time in milliseconds is
        // compared with the current time: a still-valid token leads to the delete confirmation,
        // and an expired one to the verify-account dialog.
        if (loginUser != null) {
            // check if the access token is expired
            if (expirationDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(item, itemPosition);
            } else {
                presenter.showVerifyAccountDialog(getActivity());
            }
        }
    }

    @Override
    public void onEditItem(Volunteering item, int itemPosition) {
        // Unlike delete, editing goes to the presenter with no login or expiry check.
        presenter.editItem(item, itemPosition);
    }
}
