/*
 * Shows a provider's language skills in a paged, pull-to-refresh list and passes loading, deleting
 * and editing to a LanguageSkillPresenter built with this fragment. It exposes its status views
 * and list-changing methods for that presenter. onCreateView fixes the order: bind the views,
 * build the presenter, read the arguments, load the login state, set up the recycler (which starts
 * the first load), then set up the refresh layout. The add button and the delete action depend on
 * the stored login response and its token expiry date. The drawer is locked closed on attach and
 * again on each resume.
 */
package net.misaren.hit.models.main.profile.languageskill;

import android.annotation.SuppressLint;
import com.google.gson.Gson;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.LanguageSkillBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LanguageSkillFragment extends Fragment implements LanguageSkillAdapter.OnSkillActionListener {

    View rootView;
    @BindView(R.id.lang_skill_main_content)
    CoordinatorLayout langSkillMainContent;
    @BindView(R.id.lang_skill_refresh_layout)
    SwipeRefreshLayout langSkillRefreshLayout;
    @BindView(R.id.lang_skill_recycler_view)
    RecyclerView langSkillRecyclerView;
    @BindView(R.id.custom_fab_add_lang_skill)
    FloatingActionButton customFabAddLangSkill;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.lang_skill_disable_view)
    View langSkillDisableView;
    @BindView(R.id.lang_skill_progress_bar)
    AVLoadingIndicatorView langSkillProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    LanguageSkillBinding binding;
    LanguageSkillPresenter presenter;
    Bundle arguments;
    /**
     * Created empty in onCreateView and handed to the adapter, which then edits the same list.
     */
    List<LanguageSkill> languageSkills;
    /**
     * healthcareProviderId starts as an empty string so the equals calls have a receiver. The
     * argument read in loadLoginState may replace it.
     */
    String healthcareProviderId = "", loginResponse;
    Gson gson;
    DrawerLayout drawerLayout;
    LoginUser loginUser;
    /**
     * Set only when a login response is stored. onDeleteSkill reads it whenever loginUser is
     * non-null.
     */
    Date expiryDate;
    LanguageSkillAdapter adapter;
    /**
     * When true, the add button shows no matter who is logged in.
     */
    boolean editLicense;

    @Override
    public void onDeleteSkill(LanguageSkill skill, int position) {
        // Without a stored login, the delete tap does nothing.
        if (loginUser != null) {
            // Deleting is only allowed while the login token is still valid
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime()) {
                presenter.confirmDelete(skill, position);
            } else {
                // An expired token leads to the login dialog instead of the delete confirmation.
                presenter.showLoginDialog(getActivity());
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void loadLoginState() {
        // Must run after gson, arguments and the bound views exist, which onCreateView ensures by
        // calling it after those are set.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginUser.getTokenExpiresDate();
        }
        if (this.arguments != null) {
            healthcareProviderId = this.arguments.getString("healthcareProviderId");
            editLicense = this.arguments.getBoolean("IS_EDIT_LANG_SKILL", false);
        }
        // Example: a visitor opened with IS_EDIT_LANG_SKILL true sees the add button. With it
        // false, a visitor sees the button only if their user id equals healthcareProviderId.
        if (editLicense) {
            customFabAddLangSkill.setVisibility(View.VISIBLE);
        } else {
            if (loginUser != null) {
                if (healthcareProviderId.equals(loginUser.getUserId())) {
                    customFabAddLangSkill.setVisibility(View.VISIBLE);
                } else {
                    customFabAddLangSkill.setVisibility(View.GONE);
                }
            } else {
                customFabAddLangSkill.setVisibility(View.GONE);
            }
        }
    }

    public void replaceSkill(LanguageSkill skill, int position) {
        adapter.replaceSkill(skill, position);
    }

    public CoordinatorLayout getLangSkillMainContent() {
        return langSkillMainContent;
    }

    public AVLoadingIndicatorView getLangSkillProgressBar() {
        return langSkillProgressBar;
    }

    public SwipeRefreshLayout getLangSkillRefreshLayout() {
        return langSkillRefreshLayout;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public void refreshSkills() {
        // Both status layouts are hidden before the reload, so old messages do not stay on screen.
        noInternetLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        presenter.loadSkills(true, healthcareProviderId);
    }

    /**
     * Builds the adapter on the shared list, registers this fragment as its listener and starts
     * the first load, all before the scroll listener is attached.
     */
    public void setupRecycler() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        langSkillRecyclerView.setLayoutManager(layoutManager);
        adapter = new LanguageSkillAdapter(languageSkills, healthcareProviderId);
        adapter.setListener(this);
        langSkillRecyclerView.setAdapter(adapter);
        presenter.loadSkills(false, healthcareProviderId);
        langSkillRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll hides the no-internet layout, in either direction.
                noInternetLayout.setVisibility(View.GONE);
                // A positive dy means the content moved up, that is, the user scrolled toward the
                // end.
                if (dy > 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }
                    // Example: with 10 children visible, the first visible at 40 and 60 items in
                    // all, 50 >= 55 is false and nothing loads. With the first visible at 45, 55
                    // >= 55 holds and loadSkills is called.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page when the list is scrolled close to its end
                    if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - 5)) {
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadSkills(false, healthcareProviderId);
                    }
                } else if (dy < 0) {
                    if (presenter.getSnackbar() != null) {
                        presenter.getSnackbar().dismiss();
                    }
                }
            }
        });

    }

    public void setupRefreshLayout() {
        langSkillRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The progress spinner moves between offset 0 and offset 160 from the top, without
        // scaling.
        langSkillRefreshLayout.setProgressViewOffset(false, 0, 160);
        // A pull gesture runs refreshSkills.
        langSkillRefreshLayout.setOnRefreshListener(this::refreshSkills);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to MainActivity, so this fragment must be attached to that activity.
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
        // Clears items left by other screens before inflating the shared toolbar menu.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem changePasswordItem = menu.findItem(R.id.change_password);
        // The search view may be null, so the change-password item is handed to it only when
        // present. The item is then hidden either way.
        if (((MainActivity) getActivity()).getSearchView() != null) {
            ((MainActivity) getActivity()).getSearchView().setMenuItem(changePasswordItem);
        }
        changePasswordItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_language_skill, container, false);
        // ButterKnife fills the @BindView fields first. Data binding then wraps the same root view
        // and receives the presenter as its view model.
        ButterKnife.bind(this, rootView);
        binding = LanguageSkillBinding.bind(rootView);
        presenter = new LanguageSkillPresenter(this);
        binding.setViewModel(presenter);
        gson = new Gson();
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(arguments.getString(AppConstants.PROVIDER_NAME) + " " + getString(R.string.language_skills));
        // The list must exist before setupRecycler passes it to the adapter. loadLoginState runs
        // first so healthcareProviderId is set when the adapter is built.
        languageSkills = new ArrayList<>();
        loadLoginState();
        setupRecycler();
        setupRefreshLayout();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the drawer lock and the resize input mode each time this screen comes back to
        // the foreground.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public View getLangSkillDisableView() {
        return langSkillDisableView;
    }

    /**
     * With clear true, the rows are replaced. With false, the batch is appended. Example: 3 rows
     * plus a batch of 2 leaves 2 rows when clearing and 5 when not.
     */
    public void replaceSkills(List<LanguageSkill> languageSkills, boolean clear) {
        if (clear)
            adapter.clearSkills();
        adapter.addSkills(languageSkills);
    }

    public void addSkill(LanguageSkill languageSkill) {
        adapter.addSkill(languageSkill);
        // adapter.getItemCount() returns the row count, so this targets the row just appended: with 5 rows,
        // index 4.
        langSkillRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onEditSkill(LanguageSkill languageSkill, int position) {
        presenter.edit(languageSkill, position);
    }

    /**
     * The adapter removes by object identity, so the skill must be the same instance that is in
     * the list.
     */
    public void removeSkill(LanguageSkill skill) {
        adapter.removeSkill(skill);
    }
}
