/*
 * Hosts the groups screen: a tab layout over a non-swipeable pager of all, my and public group
 * pages, plus an add-group button wired to GroupPresenter through data binding. onCreateView reads
 * the stored login response first, because setupViewPager and the tab listener depend on it. A
 * logged-in user whose user type is not -1 gets three tabs; anyone else gets two, all and public.
 * Pages reload when selected, or when refreshCurrentPage finds a pending flag on MainActivity. Tab
 * changes also tell MainActivity whether group actions should show, and every such call assumes
 * the host activity is a MainActivity.
 */
package net.misaren.hit.models.main.group;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.FragmentGroupBinding;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.group.allgroups.AllGroupsFragment;
import net.misaren.hit.models.main.group.mygroups.MyGroupsFragment;
import net.misaren.hit.models.main.group.publicgroups.PublicGroupsFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.NonSwipeableViewPager;
import net.misaren.mhit.R;

public class GroupFragment extends Fragment {

    /**
     * ButterKnife.bind fills these fields in onCreateView. GroupFragment_ViewBinding looks each
     * one up by id and fails if it is missing.
     */
    @BindView(R.id.group_main_content) CoordinatorLayout groupMainContent;
    @BindView(R.id.group_tab_layout) TabLayout groupTabLayout;
    @BindView(R.id.group_view_pager) NonSwipeableViewPager groupViewPager;
    @BindView(R.id.custom_fab_add_group) FloatingActionButton customFabAddGroup;
    @BindView(R.id.group_disable_view)
    View groupDisableView;

    @BindView(R.id.group_progress_bar) AVLoadingIndicatorView groupProgressBar;

    /**
     * Bound to the same root view as ButterKnife, so both reach the same views. It carries the
     * presenter as its view model.
     */
    FragmentGroupBinding binding;

    View rootView;
    GroupPagerAdapter pagerAdapter;
    GroupPresenter presenter;

    String loginResponse;
    LoginUser loginInfo;
    Gson gson;

    /**
     * Builds a custom tab title where 0 is all groups, 1 is my groups and 2 is public groups. The
     * argument is a title index, not always the tab index: for a visitor, tab 1 is given 2.
     */
    public View createTabView(int position) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_group_tab_layout, null);
        TextView title = (TextView) view.findViewById(R.id.tab_group_text_view);


        switch (position) {
            case 0:
                title.setText(getActivity().getString(R.string.all_groups));
                break;
            case 1:
                title.setText(getActivity().getString(R.string.my_groups));
                break;
            case 2:
                title.setText(getActivity().getString(R.string.public_groups));
                break;
        }
        return view;
    }

    /**
     * Restores the bottom bar, screen name and title that MainActivity shows for this screen. It
     * then reloads only the page on screen, and only if MainActivity reports a pending change.
     */
    public void refreshCurrentPage() {

        if (getActivity() != null) {
            ((MainActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setCurrentScreen("GROUP");
            ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
        }

        // The flags are the ones a saved or deleted group sets (groupsRefreshNeeded for the all
        // page, groupListChanged for the my page, reloadPending for the public page); each page
        // clears its own.
        if (getActivity() != null && (((MainActivity)getActivity()).isGroupsRefreshNeeded() || ((MainActivity)getActivity()).isGroupListChanged()
                || ((MainActivity)getActivity()).isReloadPending())) {
            // getItem is used only to learn the page type. instantiateItem returns the fragment
            // that the pager's FragmentManager actually holds for that index, which is the one
            // whose views are live.
            int currentIndex = groupViewPager.getCurrentItem();
            Fragment groupPage = pagerAdapter.getItem(currentIndex);

            if (groupPage instanceof AllGroupsFragment) {
                AllGroupsFragment allGroupsFragment = (AllGroupsFragment) groupViewPager
                        .getAdapter()
                        .instantiateItem(groupViewPager, currentIndex);

                allGroupsFragment.onResumeRefresh();

            } else if (groupPage instanceof MyGroupsFragment) {
                MyGroupsFragment myGroupsFragment =
                        (MyGroupsFragment) groupViewPager
                                .getAdapter()
                                .instantiateItem(groupViewPager, currentIndex);

                myGroupsFragment.checkPendingActions();
            } else if (groupPage instanceof PublicGroupsFragment) {
                PublicGroupsFragment publicGroupsFragment =
                        (PublicGroupsFragment) groupViewPager
                                .getAdapter()
                                .instantiateItem(groupViewPager, currentIndex);

                publicGroupsFragment.checkPendingActions();
            }
        }
    }

    /**
     * Must run after the login data is read, since it picks the tab count by the same test
     * GroupPagerAdapter.getCount uses. Tabs exist only after setupWithViewPager, so getTabAt is
     * called after it.
     */
    public void setupViewPager() {
        pagerAdapter = new GroupPagerAdapter(getChildFragmentManager());
        groupViewPager.setSwipeLocked(true);
        groupViewPager.setAdapter(pagerAdapter);

        groupTabLayout.setupWithViewPager(groupViewPager);
        groupTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // For example, a logged-in user of type 1 gets three pages and tabs 0, 1 and 2. A visitor,
        // or a user of type -1, gets two, and tab 1 shows the public title.
        if(loginResponse != null && loginInfo.getUserType() != -1) {
            // A limit of 2 keeps every page alive with either three or two pages, so switching
            // tabs does not recreate them.
            groupViewPager.setOffscreenPageLimit(2);
            groupTabLayout.getTabAt(0).setCustomView(createTabView(0));
            groupTabLayout.getTabAt(1).setCustomView(createTabView(1));
            groupTabLayout.getTabAt(2).setCustomView(createTabView(2));
            groupTabLayout.getTabAt(0).select();
        } else {
            // Without a known user type the my-groups tab is left out
            groupViewPager.setOffscreenPageLimit(2);
            groupTabLayout.getTabAt(0).setCustomView(createTabView(0));
            groupTabLayout.getTabAt(1).setCustomView(createTabView(2));
            groupTabLayout.getTabAt(0).select();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group, container, false);
        // Binds the annotated fields before any of the code below touches the views.
        ButterKnife.bind(this, rootView);

        binding = FragmentGroupBinding.bind(rootView);
        presenter = new GroupPresenter(this);
        binding.setViewModel(presenter);

        gson = new Gson();
        // Read here because the visibility checks below and setupViewPager both depend on
        // loginResponse and loginInfo.
        loginResponse =  AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);

        if (loginResponse != null) {
            loginInfo = gson.fromJson(loginResponse, LoginUser.class);
            loginInfo.getUserId();
            loginInfo.getTokenExpiresDate();
        }

        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.groups__));

        // Only a logged-in user whose user type is not -1 sees the add button. The tab layout
        // shows in both cases.
        if(loginResponse != null && loginInfo.getUserType() != -1) {
            groupTabLayout.setVisibility(View.VISIBLE);
            customFabAddGroup.setVisibility(View.VISIBLE);
        } else {
            groupTabLayout.setVisibility(View.VISIBLE);
            customFabAddGroup.setVisibility(View.GONE);
        }

        // IS_FROM_HOME marks arrival from the home screen. In that case the toolbar title, bottom
        // bar, screen name and group actions are set at once instead of waiting for
        // refreshCurrentPage.
        if (getArguments() != null) {
            boolean isNavFromHome = getArguments().getBoolean("IS_FROM_HOME", false);

            if (isNavFromHome) {
                ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.action_bar_title));
                ((MainActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setCurrentScreen("GROUP");
                ((MainActivity) getActivity()).setGroupActionsVisible(true);
            }
        }


        setupViewPager();

        groupTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() != null) {
                    // The selected page reloads if its own flag is set, and clears only that one.
                    Fragment page = (Fragment) pagerAdapter.instantiateItem(groupViewPager, tab.getPosition());
                    if (page instanceof AllGroupsFragment) {
                        ((AllGroupsFragment) page).onResumeRefresh();
                    } else if (page instanceof MyGroupsFragment) {
                        ((MyGroupsFragment) page).checkPendingActions();
                    } else if (page instanceof PublicGroupsFragment) {
                        ((PublicGroupsFragment) page).checkPendingActions();
                    }

                }
                // Group actions are hidden on the public page and shown on the other pages. The
                // public page is tab 2 for logged-in users and tab 1 for visitors.
                if (loginResponse != null && loginInfo.getUserType() != -1) {

                    switch(tab.getPosition()) {
                        case 0:
                        case 1:
                            ((MainActivity) getActivity()).setGroupActionsVisible(true);
                            break;
                        case 2:
                            ((MainActivity) getActivity()).setGroupActionsVisible(false);
                            break;
                    }
                }  else {
                    switch(tab.getPosition()) {
                        case 0:
                            ((MainActivity) getActivity()).setGroupActionsVisible(true);
                            break;
                        case 1:
                            ((MainActivity) getActivity()).setGroupActionsVisible(false);
                            break;
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setCurrentScreen("GROUP");
                ((MainActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GroupPresenter uses this to pass the loading indicator to the register-or-login dialog.
     */
    public AVLoadingIndicatorView getGroupProgressBar() {
        return groupProgressBar;
    }
}
