/*
 * Sets up the group details screen and exposes its views to the presenter. onCreateView binds the
 * views, creates the presenter and the binding, reads GROUP_ID, builds the three-tab pager and
 * starts the first load; pulling to refresh repeats the load with the refresh flag set. The
 * presenter fills and toggles the header, buttons and progress views through the getters, while
 * setupViewPager tracks the selected tab in selectedTab. refreshCurrentTab, called from the host,
 * forwards a refresh to whichever tab page is visible.
 */
package net.misaren.hit.models.main.group.groupdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding.GroupDetailsBinding;

import net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails.BlogsGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.questionandanswergroupdetails.QuestionAndAnswerGroupDetailsFragment;
import net.misaren.hit.models.main.group.groupdetails.researchgroupdetails.ResearchGroupDetailsFragment;
import net.misaren.hit.utility.CustomViewPager;
import net.misaren.hit.utility.StickyScrollView;
import net.misaren.mhit.R;

/**
 * Shows one group (argument GROUP_ID): its header, the owner and permission controls, and the
 * blogs, questions and research of the group on three tabs. Views are bound by
 * GroupDetailsFragment_ViewBinding, the taps by GroupDetailsBinding; both reach
 * GroupDetailsPresenter.
 */
public class GroupDetailsFragment extends Fragment {

    CoordinatorLayout groupDetailsMainLayout;
    SwipeRefreshLayout groupDetailRefreshLayout;
    StickyScrollView groupDetailNestedScroll;
    ConstraintLayout groupDetailContent;
    ImageView groupDetailsEditButton;
    ImageView groupDetailsDeleteButton;
    TextView groupDetailsGroupName;
    ImageView groupDetailsPrivacyIcon;
    TextView groupDetailPrivacy;
    CircleImageView groupDetailFirstMemberIcon;
    CircleImageView groupDetailsSecondMemberIcon;
    CircleImageView groupDetailsThirdMemberIcon;
    TextView groupDetailsMembersCount;
    ImageView groupDetailsGroupIcon;
    TabLayout groupDetailsTabLayout;
    CustomViewPager groupDetailsViewPager;
    AVLoadingIndicatorView groupDetailsProgressBarForRecyclerView;
    LinearLayout groupDetailsNoDataLayoutForRecyclerView;
    LinearLayout groupDetailsNoInternetLayoutForRecyclerView;
    FloatingActionButton groupDetailsFabAdd;
    LinearLayout noInternetLayout;
    View groupDetailDisableView;
    AVLoadingIndicatorView groupDetailsProgressBar;
    LinearLayout groupDetailsParentGroupLayout;
    TextView groupDetailsParentGroupTitle;
    TextView groupDetailsParentGroupName;
    Button groupDetailsInviteMemberButton;
    Button groupDetailsChatButton;
    LinearLayout groupDetailsButtonsLayout;
    ImageView groupDetailsMembersIcon;

    /**
     * Bound to the same root view that ButterKnife uses; setViewModel in onCreateView gives the
     * layout its presenter.
     */
    GroupDetailsBinding binding;
    GroupDetailsPresenter presenter;
    /**
     * Null until setupViewPager runs; refreshCurrentTab checks it for that reason.
     */
    GroupDetailsPagerAdapter pagerAdapter;
    View rootView;
    /**
     * Read from the arguments in onCreateView; stays null when no arguments were given.
     */
    String groupId;
    /**
     * Position of the selected tab: 0 blogs, 1 questions, 2 research. openAddContent reads it.
     */
    int selectedTab = 0;

    /**
     * The framework recreates fragments through this public no-argument constructor, so the group
     * id comes through the arguments bundle, not a constructor parameter.
     */
    public GroupDetailsFragment() {
    }

    /**
     * Inflates one tab's custom view and sets its title by position; a position other than 0, 1 or
     * 2 keeps the layout's own text. The null parent means no parent layout params are applied to
     * the inflated root.
     */
    public View createTabView(int position) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_group_tab_layout, null);
        TextView title = (TextView) view.findViewById(R.id.tab_group_text_view);
        switch (position) {
            case 0:
                title.setText(getString(R.string.group_details_blogs_tab));
                break;
            case 1:
                title.setText(getString(R.string.group_details_questions_tab));
                break;
            case 2:
                title.setText(getString(R.string.group_details_research_tab));
                break;
        }
        return view;
    }

    public void setupViewPager() {
        // The adapter is built with groupId, so this runs only after groupId has been read from
        // the arguments.
        pagerAdapter = new GroupDetailsPagerAdapter(getChildFragmentManager(), groupId);
        // A limit of two keeps both neighbours of any page alive, so all three tabs stay created
        // while the user switches between them.
        groupDetailsViewPager.setOffscreenPageLimit(2);
        groupDetailsViewPager.setAdapter(pagerAdapter);
        groupDetailsTabLayout.setupWithViewPager(groupDetailsViewPager);
        // setupWithViewPager builds the tabs from the adapter, so the custom views can be set only
        // after it; the loop covers getCount tabs.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            groupDetailsTabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
        groupDetailsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions equal pager indexes, and setupWithViewPager keeps the tab
                // selection in step with the pager, so selectedTab follows swipes as well as taps.
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_group_details, container, false);
        // The view fields are null until this bind; setupViewPager and the refresh listener below
        // depend on it.
        ButterKnife.bind(this, rootView);

        binding = GroupDetailsBinding.bind(rootView);
        // The presenter reads getActivity() in its constructor, so it is created while attached.
        presenter = new GroupDetailsPresenter(this);
        binding.setViewModel(presenter);

        // Without arguments groupId stays null and goes as null to the pager adapter and to both
        // loadGroup calls.
        if (getArguments() != null) {
            groupId = getArguments().getString("GROUP_ID");
        }

        setupViewPager();

        groupDetailRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with the refresh flag true; the first load below passes false.
                presenter.loadGroup(groupId, true);
            }
        });

        presenter.loadGroup(groupId, false);

        return rootView;
    }

    /**
     * Called by MainActivity when this screen is back on top: the visible tab updates the item
     * that was opened from it.
     */
    public void refreshCurrentTab() {
        // Before onCreateView has run there is no adapter and nothing to refresh.
        if (pagerAdapter == null) {
            return;
        }
        // The adapter keeps one instance per tab. A tab that has no view yet (the screen was just
        // opened and the pager has not laid out) loads on its own when it is created.
        Fragment page = pagerAdapter.getItem(groupDetailsViewPager.getCurrentItem());
        if (page.getView() == null) {
            return;
        }
        // Each tab type has its own reload method; a page of any other type is left as it is.
        if (page instanceof BlogsGroupDetailsFragment) {
            ((BlogsGroupDetailsFragment) page).restoreState();
        } else if (page instanceof QuestionAndAnswerGroupDetailsFragment) {
            ((QuestionAndAnswerGroupDetailsFragment) page).refreshAfterAnswer();
        } else if (page instanceof ResearchGroupDetailsFragment) {
            ((ResearchGroupDetailsFragment) page).refreshAfterReturn();
        }
    }

    /**
     * These getters hand the bound views to the presenter; each returns null before onCreateView
     * has bound the views.
     */
    public CoordinatorLayout getMainLayout() {
        return groupDetailsMainLayout;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return groupDetailRefreshLayout;
    }

    public AVLoadingIndicatorView getProgressBar() {
        return groupDetailsProgressBar;
    }

    public View getDisableView() {
        return groupDetailDisableView;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public ConstraintLayout getContentLayout() {
        return groupDetailContent;
    }

    public ImageView getEditButton() {
        return groupDetailsEditButton;
    }

    public ImageView getDeleteButton() {
        return groupDetailsDeleteButton;
    }

    public FloatingActionButton getFabAdd() {
        return groupDetailsFabAdd;
    }

    public Button getInviteMemberButton() {
        return groupDetailsInviteMemberButton;
    }

    public LinearLayout getButtonsLayout() {
        return groupDetailsButtonsLayout;
    }

    public ImageView getGroupIcon() {
        return groupDetailsGroupIcon;
    }

    public TextView getGroupNameView() {
        return groupDetailsGroupName;
    }

    public ImageView getPrivacyIcon() {
        return groupDetailsPrivacyIcon;
    }

    public TextView getPrivacyView() {
        return groupDetailPrivacy;
    }

    public LinearLayout getParentGroupLayout() {
        return groupDetailsParentGroupLayout;
    }

    public TextView getParentGroupNameView() {
        return groupDetailsParentGroupName;
    }

    public TextView getMembersCountView() {
        return groupDetailsMembersCount;
    }

    public ImageView getMembersIcon() {
        return groupDetailsMembersIcon;
    }

    public CircleImageView getFirstMemberIcon() {
        return groupDetailFirstMemberIcon;
    }

    public CircleImageView getSecondMemberIcon() {
        return groupDetailsSecondMemberIcon;
    }

    public CircleImageView getThirdMemberIcon() {
        return groupDetailsThirdMemberIcon;
    }
}
