/*
 * Shows one group's research items in a paged list and turns each row action into navigation,
 * clipboard, sharing or a presenter call. onCreateView binds the views, reads the stored login
 * response for the user and token expiry, and creates the presenter. initResearchList then builds
 * the adapter and asks for the first page, and scrolling near the end asks for more. The presenter
 * answers through showResearchList, removeResearchAt and updateResearchItem, and reads the layouts
 * through the getters. Opening a row records its id and position, so refreshAfterReturn can drop
 * or reload that row after the detail screen closes.
 */
package net.misaren.hit.models.main.group.groupdetails.researchgroupdetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ResearchGroupDetailsBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.researchinforamtion.ResearchInformationFragment;
import net.misaren.hit.models.main.research.researchmenu.ResearchMenuChoicesBottomSheetFragment;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.ResearchAdapter;
import net.misaren.hit.models.main.research.rootfragment.ResearchItem;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

/**
 * Serves as the adapter's row listener, and hands itself to the bottom sheet so a menu choice
 * comes back through handleMenuAction.
 */
public class ResearchGroupDetailsFragment extends Fragment implements ResearchAdapter.ResearchListener {

    @BindView(R.id.research_group_details_main_content)
    CoordinatorLayout researchGroupDetailsMainContent;
    @BindView(R.id.research_group_details_recycler_view)
    RecyclerView researchGroupDetailsRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.research_group_details_disable_view)
    View researchGroupDetailsDisableView;
    @BindView(R.id.research_group_details_progress_bar)
    AVLoadingIndicatorView researchGroupDetailsProgressBar;
    View rootView;
    ResearchGroupDetailsBinding binding;
    ResearchGroupDetailsPresenter presenter;
    String loginResponse;
    Gson gson;
    /**
     * Stays null when no login response is stored, and the rest of the class treats that as logged
     * out.
     */
    LoginUser loginModel;
    /**
     * Token expiry in the stored login, compared with the current time before the row menu is
     * shown.
     */
    Date expiryDate;
    ResearchAdapter adapter;
    List<Research> researchList;
    Research selectedResearch;
    int selectedPosition;
    String selectedResearchId;
    /**
     * Set only when a row opens the detail screen and cleared by refreshAfterReturn, so a return
     * without an opened row changes nothing.
     */
    boolean awaitingResult = false;

    @Override
    public void onResearchClicked(Research research, int position) {
        // The selection is stored before the transaction, because refreshAfterReturn later uses it
        // to pick the row to drop or reload.
        awaitingResult = true;
        selectedPosition = position;
        selectedResearchId = research.getId();
        selectedResearch=research;
        ResearchInformationFragment informationFragment = new ResearchInformationFragment();
        Bundle researchBundle = new Bundle();
        researchBundle.putString("ResearchId", research.getId());
        // The detail screen gets the research id plus a flag saying it was opened from a group.
        researchBundle.putBoolean("IS_FROM_GROUPS", true);
        informationFragment.setArguments(researchBundle);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager();
            FragmentTransaction r = getActivity().getSupportFragmentManager().beginTransaction();
            r.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            // add keeps this fragment and its loaded list underneath the detail screen, and the
            // back stack entry lets Back return to it.
            r.add(R.id.main_content, informationFragment, "RESEARCH_INFO");
            r.addToBackStack("GROUPS");
            r.commit();
        }
    }

    @Override
    public void onUrlClicked(Research research, int position) {
        // The document URL is preferred, the fallback URL is used only when it is null, and
        // nothing opens when both are null.
        if (research.getUrl() != null)
            presenter.openBrowser(research.getUrl(), getActivity());
        else if (research.getFallbackUrl() != null)
            presenter.openBrowser(research.getFallbackUrl(), getActivity());
    }

    @Override
    public void onProfileClicked(Research research, int position) {
        // No preview is requested when the owner id equals the literal all-zero id.
        if (!research.getOwner().getId().equals("00000000-0000-0000-0000-000000000000"))
            presenter.showProfilePreviewDialog(research.getOwner().getId(), this, researchGroupDetailsProgressBar, researchGroupDetailsDisableView);
    }

    @Override
    public void onCopyClicked(Research research, int position) {
        if (getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the action bar title string, and its text is the share URL
            // constant followed by the research id.
            ClipData clip = ClipData.newPlainText(getActivity().getString(R.string.action_bar_title),
                    AppConstants.RESEARCH_SHARE_URL + research.getId());
            clipboard.setPrimaryClip(clip);
            presenter.showSnackbar(researchGroupDetailsMainContent, getString(R.string.copy_to_clipboard_research), false);
        }
    }

    @Override
    public void onShareClicked(Research research, int position) {
        if (getActivity() != null)
            AppUtils.shareText(AppConstants.RESEARCH_SHARE_URL + research.getId(), getActivity());

    }

    @Override
    public void onApprovalDetailClicked(ResearchItem researchItem, int position) {
        // Same guard as onProfileClicked, but applied to the owner string held by a ResearchItem.
        if (!researchItem.getOwner().equals("00000000-0000-0000-0000-000000000000"))
            presenter.showProfilePreviewDialog(researchItem.getOwner(), this, researchGroupDetailsProgressBar, researchGroupDetailsDisableView);
    }

    @Override
    public void onApprovalIgnored(ResearchItem researchItem, int position) {
    }

    @Override
    public void onApprovalAccepted(ResearchItem researchItem, int position) {
    }

    @Override
    public void onMoreClicked(Research research, int position, View view, boolean isNoInternet) {

        // The bottom sheet gets this fragment so its chosen action can reach handleMenuAction.
        ResearchMenuChoicesBottomSheetFragment bsd = new ResearchMenuChoicesBottomSheetFragment();
        bsd.setGroupDetailsFragment(this);
        // There are three cases: a user with an unexpired token gets the sheet with the last flag
        // false, a user with an expired token gets the login dialog and no sheet, and no stored
        // login gets the sheet with the last flag true.
        if (loginModel != null)
            if (expiryDate.getTime() > Calendar.getInstance().getTime().getTime())
                bsd.setResearchData(research, null, null, position, isNoInternet, false);
            else {
                presenter.showLoginDialog(getContext());
                return;
            }
        else
            bsd.setResearchData(research, null, null, position, isNoInternet, true);

        if (getActivity() != null)
            bsd.show(getActivity().getSupportFragmentManager(),
                    bsd.getTag());
    }

    /**
     * Maps menu codes: 0 edits, 1 removes the row and shows the progress bar, 2 reports with
     * "SUGGEST", and 3 reports with "REPORT". Any other code does nothing.
     */
    public void handleMenuAction(int action, Research research, int position) {
        switch (action) {
            case 0:
                presenter.editResearch(getActivity(), this, research);
                break;
            case 1:
                presenter.removeResearchItem(getActivity(), this, research, position, researchGroupDetailsProgressBar);
                break;
            case 2:
                presenter.reportResearch(getActivity(), this, research, "SUGGEST");
                break;
            case 3:
                presenter.reportResearch(getActivity(), this, research, "REPORT");
                break;
        }
    }

    /**
     * These getters let the presenter toggle the progress bar and the layouts from its callbacks.
     */
    public AVLoadingIndicatorView getResearchGroupDetailsProgressBar() {
        return researchGroupDetailsProgressBar;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public CoordinatorLayout getResearchGroupDetailsMainContent() {
        return researchGroupDetailsMainContent;
    }

    /**
     * With reset true the adapter is cleared first, so a reload replaces the rows. With false, the
     * page is appended.
     */
    public void showResearchList(List<Research> researches, boolean reset) {
        if (reset)
            adapter.clear();
        adapter.addResearches(researches, "NORMAL_SEARCH", 0);
    }

    public void removeResearchAt(Research research, int position) {
        // Only the position is used, so it must still match the row that was opened.
        adapter.removeResearch(position);
    }

    public void updateResearchItem(Research research, int position) {
        adapter.updateResearch(research, position);
    }

    /**
     * loginModel is parsed before this runs, since its user id, when logged in, goes to the adapter. The adapter
     * must also exist before loading starts, because the presenter's callbacks read
     * fragment.adapter.
     */
    public void initResearchList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        researchGroupDetailsRecyclerView.setLayoutManager(layoutManager);
        // The user id is passed only when logged in, and null otherwise.
        adapter = new ResearchAdapter(researchList, loginModel != null ? loginModel.getUserId() : null);
        adapter.setListener(this);
        researchGroupDetailsRecyclerView.setAdapter(adapter);
        // The first page is requested with reset before the scroll listener exists, so the initial
        // load does not depend on scrolling.
        presenter.loadResearchList(true);
        researchGroupDetailsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Example: with 40 items, the first visible at 20 and 6 on screen, 26 >= 25
                    // triggers a request. The presenter ignores it while a page is loading or
                    // after the end is reached.
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page when the end of the list is near
                    if ((pastVisiblesItems + visibleItemCount) >= totalItemCount - 15) {
                        // The no-internet layout is hidden before each retry, so a later failure
                        // can show it again.
                        noInternetLayout.setVisibility(View.GONE);
                        presenter.loadResearchList(false);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_research_group_details, container, false);
        // Views are bound before the presenter is created, because its loads read them through the
        // getters.
        ButterKnife.bind(this, rootView);
        binding = ResearchGroupDetailsBinding.bind(rootView);
        presenter = new ResearchGroupDetailsPresenter(this);
        // The data-binding layout uses the presenter as its view model.
        binding.setViewModel(presenter);
        gson = new Gson();
        // With no stored response, both loginModel and expiryDate stay null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginModel = gson.fromJson(loginResponse, LoginUser.class);
            expiryDate = loginModel.getTokenExpiresDate();
        }
        // The list is created empty just before initResearchList hands it to the adapter.
        researchList = new ArrayList<>();
        initResearchList();
        return rootView;
    }

    public void refreshAfterReturn() {
        // Acts only once per opened row, because the flag is cleared immediately.
        if(awaitingResult) {
            awaitingResult=false;
            // A true "RESEARCH_REMOVED" preference drops the row and resets the flag to false, so
            // the next return does not remove another row. Otherwise the row's details are fetched
            // again and the row is replaced.
            if (AppPreferences.getInstance().getBoolean("RESEARCH_REMOVED", false)) {
                removeResearchAt(selectedResearch,selectedPosition);
                AppPreferences prefs=AppPreferences.getInstance();
                prefs.putBoolean("RESEARCH_REMOVED",false);
                prefs.apply();
            } else {
                presenter.loadResearchInfo(selectedResearchId, selectedPosition);
            }
        }
    }
}
