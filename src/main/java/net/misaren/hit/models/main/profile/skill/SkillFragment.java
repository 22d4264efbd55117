/*
 * Fragment screen that lists one provider's skills and lets the matching user add, edit and delete
 * them. onCreateView binds views, creates a SkillPresenter, reads the arguments, sets the add
 * button's visibility, then builds the list (which starts the first load) and pull-to-refresh. The
 * presenter calls back into addSkills, addSkill, updateSkill and removeSkill to change the
 * adapter, while the adapter's button taps come back through onEditSkill and onDeleteSkill and are
 * forwarded to the presenter. Order matters: gson, arguments and the skills list must exist before
 * the steps that use them run.
 */
package net.misaren.hit.models.main.profile.skill;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.SkillFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class SkillFragment extends Fragment implements SkillAdapter.OnSkillActionListener {

  View rootView;
  SkillPresenter presenter;
  @BindView(R.id.custom_fab_add_skill) FloatingActionButton customFabAddSkill;
  Bundle arguments;
  /**
   * Filled from the IS_EDIT_SKILL argument; when true, the add button shows whoever is logged in.
   */
  boolean isEditLicense;
  Gson gson;
  String loginResponse;
  LoginUser currentUser;
  /**
   * Token expiry of the logged-in user; onDeleteSkill compares it with the current time.
   */
  Date expiryDate;
  SkillAdapter adapter;
  List<Skill> skills;
  SkillFragmentBinding binding;
  DrawerLayout drawerLayout;
  /**
   * Replaced from the arguments in updateAddButtonVisibility and passed to both the adapter and
   * every load request.
   */
  String healthcareProviderId = "";
  @BindView(R.id.no_internet_layout) LinearLayout noInternetLayout;
  @BindView(R.id.skill_disable_view) View skillDisableView;
  @BindView(R.id.skill_progress_bar) AVLoadingIndicatorView skillProgressBar;
  @BindView(R.id.skill_main_content) CoordinatorLayout skillMainContent;
  @BindView(R.id.skill_refresh_layout) SwipeRefreshLayout skillRefreshLayout;
  @BindView(R.id.skill_recycler_view) RecyclerView skillRecyclerView;
  @BindView(R.id.no_data_layout) LinearLayout noDataLayout;

  @Override
  public void onEditSkill(Skill skill, int position) {
    presenter.editSkill(skill, position);
  }

  @SuppressLint("RestrictedApi")
  public void updateAddButtonVisibility() {

    // The stored login JSON is re-read on each call, which also refreshes currentUser and
    // expiryDate for onDeleteSkill.
    loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
    if (loginResponse != null) {
      currentUser = gson.fromJson(loginResponse, LoginUser.class);
      expiryDate = currentUser.getTokenExpiresDate();
    }

    if (arguments != null) {
      healthcareProviderId = arguments.getString("healthcareProviderId");
      isEditLicense = arguments.getBoolean("IS_EDIT_SKILL", false);

    }
    //when editing a license always show the add button, otherwise only on the current user's own profile
    if(isEditLicense) {
      customFabAddSkill.setVisibility(View.VISIBLE);
    }
    else {
      // Without the edit flag, the add button appears only on the logged-in user's own profile;
      // with no stored login it stays hidden.
      if (currentUser != null) {
        if (healthcareProviderId.equals(currentUser.getUserId())) {
          customFabAddSkill.setVisibility(View.VISIBLE);
        }
        else {
          customFabAddSkill.setVisibility(View.GONE);
        }
      }
      else {
        customFabAddSkill.setVisibility(View.GONE);

      }
    }

  }

  public void updateSkill(Skill updatedSkill, int position) {
    // position comes from the adapter's list, so it must still be a valid index there when the
    // presenter calls back.
    adapter.replaceSkill(updatedSkill, position);
  }

  public LinearLayout getNoInternetLayout() {
    return noInternetLayout;
  }

  public View getSkillDisableView() {
    return skillDisableView;
  }

  public CoordinatorLayout getSkillMainContent() {
    return skillMainContent;
  }

  public AVLoadingIndicatorView getSkillProgressBar() {
    return skillProgressBar;
  }

  public SwipeRefreshLayout getSkillRefreshLayout() {
    return skillRefreshLayout;
  }

  /**
   * Passes true as the first flag; when that flag reaches addSkills, the adapter is cleared before
   * the new skills are added.
   */
  public void reloadSkills() {
    noInternetLayout.setVisibility(View.GONE);
    noDataLayout.setVisibility(View.GONE);
    presenter.loadSkills(true, healthcareProviderId);
  }

  public void setupRecyclerView() {
    noInternetLayout.setVisibility(View.GONE);

    // final so the scroll listener below can read its child and item counts.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    skillRecyclerView.setLayoutManager(layoutManager);
    adapter = new SkillAdapter(skills, healthcareProviderId);
    adapter.setOnSkillActionListener(this);
    skillRecyclerView.setAdapter(adapter);

    // The first page is requested here, once the adapter is attached and can receive results.
    presenter.loadSkills(false, healthcareProviderId);

    skillRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        noInternetLayout.setVisibility(View.GONE);

        // Only downward scrolls can request another page. Any vertical scroll dismisses the
        // presenter's snackbar, and dy of 0 does nothing.
        if (dy > 0) {
          if (presenter.getSnackbar() != null) {
            presenter.getSnackbar().dismiss();
          }

          // Example: 6 rows visible, first visible position 10, 20 items in total. Then 6 + 10 =
          // 16 >= 20 - 5 = 15, so another load is requested. This check runs on every downward
          // scroll event while it holds.
          int visibleItemCount = layoutManager.getChildCount();
          int totalItemCount = layoutManager.getItemCount();
          int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();

          // load the next page when close to the end of the list
          if ((visibleItemCount + pastVisibleItem) >= totalItemCount - 5) {
            noInternetLayout.setVisibility(View.GONE);
            presenter.loadSkills(false, healthcareProviderId);
          }
        }
        else if (dy < 0) {
          if (presenter.getSnackbar() != null) {
            presenter.getSnackbar().dismiss();
          }
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
  }

  public void setupRefreshLayout() {
    skillRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    // The refresh spinner travels from offset 0 to 160 pixels, without scaling.
    skillRefreshLayout.setProgressViewOffset(false, 0, 160);
    // A pull gesture runs the same path as reloadSkills.
    skillRefreshLayout.setOnRefreshListener(this::reloadSkills);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host must be MainActivity or this cast throws. The drawer is locked closed here, and
    // again in onResume.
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
    // The activity's menu is cleared before toolbar_menu is inflated. The change-password item is
    // handed to the search view and then hidden.
    menu.clear();
    inflater.inflate(R.menu.toolbar_menu, menu);

    MenuItem changePasswordItem = menu.findItem(R.id.change_password);
    if (((MainActivity) getActivity()).getSearchView() != null) {
      ((MainActivity) getActivity()).getSearchView().setMenuItem(changePasswordItem);
    }

    changePasswordItem.setVisible(false);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_skill, container, false);
    // Fills the @BindView fields from rootView. It must run before updateAddButtonVisibility and
    // setupRecyclerView, which use those views.
    ButterKnife.bind(this, rootView);
    binding = SkillFragmentBinding.bind(rootView);

    presenter = new SkillPresenter(this);
    binding.setSkill(presenter);
    gson = new Gson();

    // The title line below reads PROFILE_NAME from these arguments, so the fragment must be
    // created with arguments set.
    arguments = getArguments();

    ((MainActivity) getActivity()).showBackButton(true);
    ((MainActivity) getActivity()).getMainToolbar()
      .setTitle(arguments.getString(AppConstants.PROFILE_NAME) + " " + getString(R.string.skills));

    // Must be created before setupRecyclerView, which hands this same list to the adapter.
    skills = new ArrayList<>();

    updateAddButtonVisibility();

    setupRecyclerView();
    setupRefreshLayout();

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    // Makes the window resize when the soft keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /**
   * A refresh replaces the list, while a normal page load appends to it.
   */
  public void addSkills(List<Skill> newSkills, boolean isSwipeRefresh) {
    if (isSwipeRefresh) {
      adapter.clearSkills();
    }
    adapter.addSkills(newSkills);
  }

  public LinearLayout getNoDataLayout() {
    return noDataLayout;
  }

  public void addSkill(Skill skill) {
    adapter.addSkill(skill);
    // Scrolls to the new last row, whose index is the new item count minus one.
    skillRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
  }

  @Override
  public void onDeleteSkill(Skill skill, int position) {
    if(currentUser != null) {
      if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime())
        presenter.confirmDelete(skill, position);
      else
        presenter.submitSkill(getActivity());
    }
  }

  public void removeSkill(Skill skill) {
    adapter.removeSkill(skill);
  }

}
