/*
 * Lists a healthcare provider's endorsements in a two-column grid and lets a logged-in user rate
 * them. onCreateView binds the views and the data binding, asks EndorsementPresenter to load, and
 * reads the stored login to learn the user and the token expiry. It then builds the adapter and
 * swipe refresh. The presenter updates the screen through the getters and showEndorsements, and
 * rating changes come back through onRate.
 */
package net.misaren.hit.models.main.profile.endorsement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.databinding.EndorsementFragmentBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class EndorsementFragment extends Fragment implements EndorsementAdapter.RatingListener {

    View rootView;

    @BindView(R.id.endorsement_refresh_layout)
    SwipeRefreshLayout endorsementRefreshLayout;

    @BindView(R.id.endorsement_recycler_view)
    RecyclerView endorsementRecyclerView;

    @BindView(R.id.endorsement_disable_view)
    View endorsementDisableView;

    @BindView(R.id.endorsement_progress_bar)
    AVLoadingIndicatorView endorsementProgressBar;

    @BindView(R.id.endorsement_main_content)
    CoordinatorLayout endorsementMainContent;

    @BindView(R.id.endorsement_done_button)
    Button endorsementDoneButton;

    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;

    EndorsementPresenter presenter;
    EndorsementFragmentBinding binding;
    EndorsementAdapter adapter;
    List<Endorsement> endorsements;
    String healthcareProviderId = "", userId = "", loginResponseJson;

    Date lastRateDate;
    LoginUser loginResponse;
    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_endorsement, container, false);
        // Views must be bound before the presenter is created and loadEndorsements runs, because
        // loading shows the progress bar through getProgressBar right away.
        ButterKnife.bind(this, rootView);
        binding = EndorsementFragmentBinding.bind(rootView);

        presenter = new EndorsementPresenter(this);
        binding.setViewModel(presenter);

        endorsements = new ArrayList<>();
        // The arguments must carry healthcareProviderId and AppConstants.NAME; the second only
        // feeds the toolbar title.
        healthcareProviderId = getArguments().getString("healthcareProviderId");
        presenter.loadEndorsements(false, healthcareProviderId,false);

        gson = new Gson();
        loginResponseJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        // With no stored login, loginResponse stays null and userId stays empty. That hides every
        // rating bar and makes onRate ask the user to register or log in.
        if (loginResponseJson != null) {
            loginResponse = gson.fromJson(loginResponseJson, LoginUser.class);
            lastRateDate = loginResponse.getTokenExpiresDate();
            userId = loginResponse.getUserId();
        }

        // setupRecycler must follow the login read, since the adapter copies userId when it is
        // constructed.
        setupRecycler();
        setupRefresh();

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getArguments().getString(AppConstants.NAME) + " " + getString(R.string.endorsement));

        return rootView;
    }

    public void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        endorsementRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new EndorsementAdapter(endorsements, userId, healthcareProviderId);
        endorsementRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    public void setupRefresh() {
        endorsementRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh calls reload, which replaces the list rather than appending to it.
        endorsementRefreshLayout.setOnRefreshListener(this::reload);
    }

    @Override
    public void onRate(Endorsement endorsement, int position, RatingBar ratingBar, float rating, boolean fromUser) {
        if (loginResponse != null) {
            // Rating is sent only while the stored token expiry lies after now; otherwise a login
            // dialog is shown. The float rating is truncated to an int, so 3.5 sends rate 3 with
            // remove false, and 0 sends rate 0 with remove true.
            if (lastRateDate.getTime() > Calendar.getInstance().getTime().getTime())
                presenter.rateEndorsement(endorsement.getId(), (int) rating,rating <= 0);
            else
                presenter.showLoginDialog((Context) getActivity());
        } else {
            presenter.showRegisterLoginDialog(getActivity(), getProgressBar());
        }
    }


    public View getDisableView() {
        return endorsementDisableView;
    }

    public Button getDoneButton() {
        return endorsementDoneButton;
    }

    public CoordinatorLayout getMainContent() {
        return endorsementMainContent;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return endorsementProgressBar;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return endorsementRefreshLayout;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }


    public void reload() {

        // Hides the no-internet layout that an earlier failed load left visible, then tries again.
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadEndorsements(true, healthcareProviderId,false);
    }

    public void showEndorsements(List<Endorsement> endorsementData, boolean refresh) {

        // refresh true clears the old rows first; false appends, so a second load without refresh
        // would add the same items again.
        if (refresh)
            adapter.clearItems();
        adapter.addItems(endorsementData);
    }

}
