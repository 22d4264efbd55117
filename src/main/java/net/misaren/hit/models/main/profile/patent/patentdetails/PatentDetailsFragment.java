/*
 * Shows one patent's details, with its approved and pending contributors in two separate lists.
 * onCreateView binds the views, builds the presenter with this fragment and hands it to data
 * binding, takes the patent id from the arguments, works out edit rights from the stored login and
 * the arguments, sets up both lists, and then asks the presenter to load the patent. The list
 * setters add loaded contributors. When isFromSwipeRefresh is true they first clear the list, and
 * a swipe refresh calls loadPatent with true where the first load passes false. Public getters
 * expose the bound views outside the fragment.
 */
package net.misaren.hit.models.main.profile.patent.patentdetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.PatentDetailsBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class PatentDetailsFragment extends Fragment implements ContributorsAdapter.OnContributorClickListener {

    PatentDetailsPresenter presenter;
    boolean isEditPatent;
    @BindView(R.id.patent_details_main_layout)
    CoordinatorLayout patentDetailsMainContent;
    @BindView(R.id.patent_details_refresh_layout)
    SwipeRefreshLayout patentDetailsRefreshLayout;
    @BindView(R.id.patent_details_nested_scroll)
    NestedScrollView patentDetailNestedScroll;
    @BindView(R.id.patent_details_content)
    ConstraintLayout patentDetailsContent;
    @BindView(R.id.patent_details_title)
    TextView patentDetailsTitle;
    @BindView(R.id.patent_details_contributors_count)
    TextView patentDetailsContributorsCount;
    @BindView(R.id.patent_details_owner)
    TextView patentDetailsOwner;
    @BindView(R.id.patent_details_office)
    TextView patentDetailsOffice;
    @BindView(R.id.patent_details_status)
    TextView patentDetailsStatus;
    @BindView(R.id.patent_details_url_title)
    TextView patentDetailsUrlTitle;
    @BindView(R.id.patent_details_url)
    TextView patentDetailsUrl;
    @BindView(R.id.patent_details_date)
    TextView patentDetailsDate;
    @BindView(R.id.patent_details_description_title)
    TextView patentDetailsDescriptionTitle;
    @BindView(R.id.patent_details_description)
    TextView patentDetailsDescription;
    @BindView(R.id.patent_details_attachment_layout)
    LinearLayout patentDetailsFilesLayout;
    @BindView(R.id.patent_details_files_flex_box_layout)
    FlexboxLayout patentDetailsFilesFlexBoxLayout;
    @BindView(R.id.patent_details_approved_contributors_layout)
    LinearLayout patentDetailsApprovedContributorsLayout;
    @BindView(R.id.patent_details_approved_contributors_title)
    TextView patentDetailsApprovedContributorsTitle;
    @BindView(R.id.patent_details_approved_contributors_recycler_view)
    RecyclerView patentDetailsApprovedContributorsRecyclerView;
    @BindView(R.id.patent_details_pending_contributors_layout)
    LinearLayout patentDetailsPendingContributorsLayout;
    @BindView(R.id.patent_details_pending_contributors_recycler_view)
    RecyclerView patentDetailsPendingContributorsRecyclerView;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.disable_view_patent_details)
    View patentDetailsDisableView;
    @BindView(R.id.patent_details_progress_bar)
    AVLoadingIndicatorView patentDetailsProgressBar;

    /**
     * One adapter per list. Each holds a reference to the matching list below, not a copy, so the
     * fields and the adapters see the same items.
     */
    ContributorsAdapter approvedAdapter;
    ContributorsAdapter pendingAdapter;

    List<Contributor> approvedContributors;
    List<Contributor> pendingContributors;

    Bundle arguments;
    String loginResponse;
    LoginUser loginUser;
    Gson gson;
    PatentDetailsBinding binding;
    View rootView;
    String notificationData;
    /**
     * Stays empty unless the arguments supply healthcareProviderId; loadLoginState compares it
     * with the logged-in user's id.
     */
    String healthcareProviderId = "";
    boolean canEdit = false;

    /**
     * Empty until onCreateView reads it from the arguments; loadPatent receives it as it is, even
     * when neither argument key is present.
     */
    String patentId = "";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_patent_details, container, false);
        // Must run before anything below touches a view field, because this call assigns them;
        // ButterKnife finds PatentDetailsFragment_ViewBinding for this class to do that.
        ButterKnife.bind(this, rootView);
        binding = PatentDetailsBinding.bind(rootView);

        // The presenter gets this fragment, and data binding gets the presenter, so layout
        // expressions can reach it.
        presenter = new PatentDetailsPresenter(this);
        binding.setPatentDetails(presenter);

        arguments = this.getArguments();
        gson = new Gson();

        if (arguments != null) {
            // PATENT_ID wins when present. Otherwise NOTIFICATION_DATA is parsed as a flat JSON
            // object of string values and its itemId entry is used; for example {"itemId":"17"}
            // gives patentId 17, and a missing itemId gives null.
            if (arguments.getString("PATENT_ID") != null) {
                patentId = arguments.getString("PATENT_ID");
            } else if (arguments.getString("NOTIFICATION_DATA") != null) {
                notificationData = arguments.getString("NOTIFICATION_DATA", null);
                Map<String, String> result = gson.fromJson(notificationData, new TypeToken<Map<String, String>>() {
                }.getType());
                patentId = result.get("itemId");
            }
        }

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.patent_details));

        // The lists must exist before the init methods hand them to adapters, and the adapters
        // must exist before loadPatent so the setters have somewhere to add items.
        approvedContributors = new ArrayList<>();
        pendingContributors = new ArrayList<>();

        // loadLoginState reads the arguments field set above, so it has to follow that assignment.
        loadLoginState();
        initRefreshLayout();
        initApprovedContributorsList();
        initPendingContributorsList();

        presenter.loadPatent(false, patentId);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items left by an earlier screen before toolbar_menu is inflated
        // again. The change-password item goes to the activity's search view when there is one and
        // is then hidden.
        menu.clear();
        inflater.inflate(R.menu.toolbar_menu, menu);
        MenuItem changePasswordItem = menu.findItem(R.id.change_password);
        if (((MainActivity) getActivity()).getSearchView() != null)
            ((MainActivity) getActivity()).getSearchView().setMenuItem(changePasswordItem);
        changePasswordItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public CoordinatorLayout getPatentDetailsMainContent() {
        return patentDetailsMainContent;
    }

    public SwipeRefreshLayout getPatentDetailsRefreshLayout() {
        return patentDetailsRefreshLayout;
    }

    public TextView getPatentDetailsTitle() {
        return patentDetailsTitle;
    }

    public TextView getPatentDetailsContributorsCount() {
        return patentDetailsContributorsCount;
    }

    public TextView getPatentDetailsOwner() {
        return patentDetailsOwner;
    }

    public TextView getPatentDetailsOffice() {
        return patentDetailsOffice;
    }

    public TextView getPatentDetailsStatus() {
        return patentDetailsStatus;
    }

    public TextView getPatentDetailsUrlTitle() {
        return patentDetailsUrlTitle;
    }

    public TextView getPatentDetailsUrl() {
        return patentDetailsUrl;
    }

    public TextView getPatentDetailsDate() {
        return patentDetailsDate;
    }

    public TextView getPatentDetailsDescriptionTitle() {
        return patentDetailsDescriptionTitle;
    }

    public TextView getPatentDetailsDescription() {
        return patentDetailsDescription;
    }

    public LinearLayout getPatentDetailsFilesLayout() {
        return patentDetailsFilesLayout;
    }

    public FlexboxLayout getPatentDetailsFilesFlexBoxLayout() {
        return patentDetailsFilesFlexBoxLayout;
    }

    public LinearLayout getPatentDetailsApprovedContributorsLayout() {
        return patentDetailsApprovedContributorsLayout;
    }

    public TextView getPatentDetailsApprovedContributorsTitle() {
        return patentDetailsApprovedContributorsTitle;
    }


    public LinearLayout getPatentDetailsPendingContributorsLayout() {
        return patentDetailsPendingContributorsLayout;
    }



    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public ConstraintLayout getPatentDetailsContent() {
        return patentDetailsContent;
    }

    public AVLoadingIndicatorView getPatentDetailsProgressBar() {
        return patentDetailsProgressBar;
    }

    @SuppressLint("RestrictedApi")
    public void loadLoginState() {
        // A stored login response is parsed into loginUser; without one, loginUser keeps its
        // earlier value, which is null on a fresh fragment.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            loginUser = gson.fromJson(loginResponse, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
        Bundle args = arguments;
        if (args != null) {
            healthcareProviderId = args.getString("healthcareProviderId", "");
            isEditPatent = args.getBoolean("IS_EDIT_PATENT", false);
        }
        // Edit rights: IS_EDIT_PATENT set to true grants them outright. Otherwise they need a
        // logged-in user whose id equals healthcareProviderId; for example, provider "42" with
        // user "42" gives true, and provider "42" with user "7" gives false. With no user they are
        // denied.
        if (isEditPatent)
            canEdit = true;
        else if (loginUser != null)
            canEdit = healthcareProviderId.equals(loginUser.getUserId()) ? true : false;
        else
            canEdit = false;
    }

    public boolean canEdit() {
        return canEdit;
    }

    /**
     * Hides the offline panel and reloads through the refresh path, passing true and reusing the
     * patentId found at creation.
     */
    public void refreshPatentDetails() {
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadPatent(true, patentId);
    }

    public void setToolbarTitle() {
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.patent_details));
    }

    public void initRefreshLayout() {
        patentDetailsRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Each swipe calls refreshPatentDetails; the spinner uses the primary colour.
        patentDetailsRefreshLayout.setOnRefreshListener(this::refreshPatentDetails);
    }

    public void initApprovedContributorsList() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        patentDetailsApprovedContributorsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives healthcareProviderId, which loadLoginState has already filled by
        // this point.
        approvedAdapter = new ContributorsAdapter(approvedContributors, healthcareProviderId);
        approvedAdapter.setOnContributorClickListener(this);
        patentDetailsApprovedContributorsRecyclerView.setAdapter(approvedAdapter);
    }

    /**
     * On a refresh the list is emptied first, so reloaded items replace the old ones; otherwise
     * new items go in ahead of those already shown.
     */
    public void setApprovedContributors(List<Contributor> contributors, boolean isFromSwipeRefresh) {
        if (isFromSwipeRefresh)
            approvedAdapter.clearContributors();
        approvedAdapter.addContributors(contributors);
    }

    public void initPendingContributorsList() {
        noInternetLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        patentDetailsPendingContributorsRecyclerView.setLayoutManager(linearLayoutManager);
        pendingAdapter = new ContributorsAdapter(pendingContributors, healthcareProviderId);

        pendingAdapter.setOnContributorClickListener(this);
        patentDetailsPendingContributorsRecyclerView.setAdapter(pendingAdapter);
    }

    /**
     * Same clear-then-add rule as the approved list, applied to pendingAdapter.
     */
    public void setPendingContributors(List<Contributor> contributors, boolean isFromSwipeRefresh) {
        if (isFromSwipeRefresh)
            pendingAdapter.clearContributors();
        pendingAdapter.addContributors(contributors);
    }



    /**
     * Receives taps from both adapters with the contributor and its position; the body takes no
     * action.
     */
    @Override
    public void onContributorClick(Contributor contributor, int position) {

    }
}
