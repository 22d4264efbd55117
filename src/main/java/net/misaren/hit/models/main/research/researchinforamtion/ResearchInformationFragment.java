/*
 * Shows the details of one research entry. onCreateView binds the views, creates
 * ResearchInformationPresenter with this fragment as its view and hands it the arguments. The
 * presenter fills the screen through the getters here. The fragment also sets up a horizontal
 * contributor list, pull-to-refresh that reloads through the presenter, and share and copy buttons
 * that build a link from RESEARCH_SHARE_URL and the presenter's researchId. The navigation drawer
 * is locked closed in onAttach and onResume and unlocked in onPause. The host must be a
 * MainActivity, since it is cast to one.
 */
package net.misaren.hit.models.main.research.researchinforamtion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentResearchInformationBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.research.rootfragment.ContributorAdapter;
import net.misaren.hit.models.main.research.rootfragment.Research;
import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppConstants;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class ResearchInformationFragment extends Fragment {
    @BindView(R.id.hide_constraint_layout_research_info)
    ConstraintLayout hideResearchInfo;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.research_info_date)
    TextView researchInfoDate;
    @BindView(R.id.research_info_title_text_view)
    TextView researchInfoTitleTextView;
    @BindView(R.id.research_info_type_text_view)
    TextView researchInfoTypeTextView;
    @BindView(R.id.research_attachment_title)
    TextView researchInfoAttachmentTitle;
    @BindView(R.id.research_info_files_flex_box_layout)
    FlexboxLayout researchInfoFilesFlexBox;
    @BindView(R.id.research_info_description)
    TextView researchInfoDescription;
    @BindView(R.id.user_specification)
    TextView researchInfoUserSpecification;
    @BindView(R.id.research_info_user_avatar)
    CircleImageView researchInfoUserAvatar;
    @BindView(R.id.username)
    TextView researchInfoUsername;
    @BindView(R.id.disable_view_research_info)
    View researchInfoDisableView;
    @BindView(R.id.research_info_container)
    ConstraintLayout researchInfoMainContent;
    @BindView(R.id.research_info_progress_bar)
    AVLoadingIndicatorView researchInfoProgressBar;
    @BindView(R.id.research_info_contributor_recycler_view)
    RecyclerView researchInfoContributorRecyclerView;
    @BindView(R.id.healthcare_provider_type)
    TextView researchInfoHealthcareProviderType;
    @BindView(R.id.research_info_publish_date_icon)
    ImageView researchInfoPublishDateIcon;
    @BindView(R.id.research_info_publish_date_title)
    TextView researchInfoPublishDateTitle;
    @BindView(R.id.research_info_publish_date_text_view)
    TextView researchInfoPublishDateTextView;
    @BindView(R.id.research_info_url_icon)
    ImageView researchInfoUrlIcon;
    @BindView(R.id.research_info_url_title)
    TextView researchInfoUrlTitle;
    @BindView(R.id.research_info_url_text_view)
    TextView researchInfoUrlTextView;
    @BindView(R.id.research_info_references_icon)
    ImageView researchReferencesIcon;
    @BindView(R.id.research_info_references_title)
    TextView researchInfoReferencesTitle;
    @BindView(R.id.research_info_references_text_view)
    TextView researchInfoReferencesTextView;
    @BindView(R.id.research_info_files_icon)
    ImageView researchInfoFilesIcon;
    @BindView(R.id.user_sub_specification)
    TextView researchInfoUserSubSpecification;
    @BindView(R.id.research_info_refresh_layout)
    SwipeRefreshLayout researchInfoRefreshLayout;
    View rootView;
    DrawerLayout drawerLayout;
    public LinearLayoutManager layoutManager;
    ContributorAdapter contributorAdapter;
    /**
     * Created empty in onCreateView and handed to the adapter. updateContributors later refills
     * the adapter's contents.
     */
    List<Contributor> contributors;
    Gson gson;
    LoginUser loginUser;
    /**
     * The raw stored JSON; it stays null when nothing is saved under LOGIN_RESPONSE.
     */
    String loginResponseJson;
    FragmentResearchInformationBinding binding;
    ResearchInformationPresenter presenter;

    /**
     * Needs gson, so it is called only after gson is created in onCreateView. If no login response
     * is stored, loginUser stays null.
     */
    private void loadLoginUser() {
        loginResponseJson = AppPreferences
                .getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponseJson != null) {
            loginUser = gson.fromJson(loginResponseJson, LoginUser.class);
            loginUser.getTokenExpiresDate();
        }
    }

    /**
     * Must run after ButterKnife.bind and after contributors is created, since both the recycler
     * view and the list are used here. The list scrolls horizontally and is not reversed.
     */
    private void setupContributorList() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        researchInfoContributorRecyclerView.setLayoutManager(layoutManager);
        contributorAdapter = new ContributorAdapter(contributors);
        researchInfoContributorRecyclerView.setAdapter(contributorAdapter);
    }

    public TextView getResearchInfoUsername() {
        return researchInfoUsername;
    }

    public ImageView getResearchReferencesIcon() {
        return researchReferencesIcon;
    }

    /**
     * Hides the no-internet layout before asking the presenter to load again, passing true to
     * loadResearch.
     */
    public void reloadData() {
        noInternetLayout.setVisibility(View.GONE);
        presenter.loadResearch(true);
    }

    public void setupRefresh() {
        researchInfoRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe runs reloadData, which goes through the same presenter load.
        researchInfoRefreshLayout.setOnRefreshListener(this::reloadData);
    }

    /**
     * Clears first, so a reload shows only the new contributors rather than adding to the old
     * ones.
     */
    public void updateContributors(List<Contributor> contributors) {
        contributorAdapter.clearContributors();
        contributorAdapter.addContributors(contributors);
    }

    public ConstraintLayout getHideResearchInfo() {
        return hideResearchInfo;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public TextView getResearchInfoAttachmentTitle() {
        return researchInfoAttachmentTitle;
    }

    public RecyclerView getResearchInfoContributorRecyclerView() {
        return researchInfoContributorRecyclerView;
    }

    public TextView getResearchInfoDescription() {
        return researchInfoDescription;
    }

    public View getResearchInfoDisableView() {
        return researchInfoDisableView;
    }

    public FlexboxLayout getResearchInfoFilesFlexBox() {
        return researchInfoFilesFlexBox;
    }

    public ImageView getResearchInfoFilesIcon() {
        return researchInfoFilesIcon;
    }

    public TextView getResearchInfoHealthcareProviderType() {
        return researchInfoHealthcareProviderType;
    }

    public ConstraintLayout getResearchInfoMainContent() {
        return researchInfoMainContent;
    }

    public AVLoadingIndicatorView getResearchInfoProgressBar() {
        return researchInfoProgressBar;
    }

    public ImageView getResearchInfoPublishDateIcon() {
        return researchInfoPublishDateIcon;
    }

    public TextView getResearchInfoPublishDateTextView() {
        return researchInfoPublishDateTextView;
    }

    public TextView getResearchInfoPublishDateTitle() {
        return researchInfoPublishDateTitle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a MainActivity; any other host fails this cast. The drawer is locked
        // closed while this screen is shown.
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_research_information, container, false);
        ButterKnife.bind(this, rootView);
        // Data binding uses the same root as ButterKnife, so the presenter and the bound fields
        // point at the same views.
        binding = FragmentResearchInformationBinding.bind(rootView);
        presenter = new ResearchInformationPresenter(this);
        binding.setViewModel(presenter);
        // The presenter gets its arguments before the lists and refresh are set up. The share and
        // copy actions read researchId from it.
        presenter.readArguments(getArguments());

        // Must exist before setupContributorList passes it to the adapter.
        contributors = new ArrayList<>();

        // Must exist before loadLoginUser parses the stored JSON.
        gson = new Gson();

        loadLoginUser();
        setupContributorList();
        setupRefresh();
        // Share and Copy link act as the feed card's (ResearchFragment.onShareClicked / onCopyClicked).
        rootView.findViewById(R.id.share_button).setOnClickListener(v ->
                AppUtils.shareText(AppConstants.RESEARCH_SHARE_URL + presenter.researchId, getActivity()));
        // Copies the same link the share button sends and confirms with a snackbar on the main
        // content.
        rootView.findViewById(R.id.copy_button).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.action_bar_title), AppConstants.RESEARCH_SHARE_URL + presenter.researchId));
            presenter.showSnackbar(researchInfoMainContent, getString(R.string.copy_to_clipboard_research), false);
        });

        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.research_info));
        ((MainActivity) getActivity()).getAdvanceFilterIcon().setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlocked when leaving so other screens can open the drawer; onResume locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 22 is handled. An empty grantResults, as when the request is
        // cancelled, or a denial does nothing.
        switch (requestCode) {
            case 22: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calls downloadAttachment with null once the first permission is granted.
                    presenter.downloadAttachment(null);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locked again here because onPause unlocked it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Puts the window in resize mode each time the screen comes back.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public TextView getResearchInfoReferencesTextView() {
        return researchInfoReferencesTextView;
    }

    public TextView getResearchInfoReferencesTitle() {
        return researchInfoReferencesTitle;
    }

    public SwipeRefreshLayout getResearchInfoRefreshLayout() {
        return researchInfoRefreshLayout;
    }

    public TextView getResearchInfoTitleTextView() {
        return researchInfoTitleTextView;
    }

    public TextView getResearchInfoTypeTextView() {
        return researchInfoTypeTextView;
    }

    public ImageView getResearchInfoUrlIcon() {
        return researchInfoUrlIcon;
    }

    public TextView getResearchInfoUrlTextView() {
        return researchInfoUrlTextView;
    }

    public TextView getResearchInfoUrlTitle() {
        return researchInfoUrlTitle;
    }

    public CircleImageView getResearchInfoUserAvatar() {
        return researchInfoUserAvatar;
    }

    public TextView getResearchInfoUserSpecification() {
        return researchInfoUserSpecification;
    }

    public TextView getResearchInfoUserSubSpecification() {
        return researchInfoUserSubSpecification;
    }

    /**
     * Positions outside 0 to 3 match no case and do nothing. Suggest and report both go through
     * onMenuChoice, told apart only by the string tag.
     */
    public void handleMenuAction(int position, Research research) {
        switch (position) {
            case 0: {
                // Edit research
                presenter.editResearch(research);
                break;
            }
            case 1: {
                // Delete research
                presenter.deleteResearch(research);
                break;
            }
            case 2: {
                // Suggest research
                presenter.onMenuChoice(research, "SUGGEST");
                break;
            }
            case 3: {
                // Report research
                presenter.onMenuChoice(research, "REPORT");
                break;
            }
        }
    }
}
