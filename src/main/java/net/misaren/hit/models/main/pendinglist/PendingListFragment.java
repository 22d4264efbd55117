/*
 * Shows the pending list as four tabbed pages in a ViewPager inside MainActivity, with the drawer
 * locked closed while this screen is in front. onAttach and onResume lock the drawer, and onPause
 * unlocks it so other screens get it back. onCreateView binds the views and builds the presenter
 * for data binding, then sets up the pager and its tab labels.
 */
package net.misaren.hit.models.main.pendinglist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.databinding.FragmentPendingListBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class PendingListFragment extends Fragment {

    @BindView(R.id.pending_list_main_content)
    CoordinatorLayout pendingListMainContent;
    @BindView(R.id.pending_list_disable_view)
    View pendingListDisableView;
    @BindView(R.id.pending_list_tab_layout)
    TabLayout pendingListTabLayout;
    @BindView(R.id.pending_list_view_pager_layout)
    LinearLayout pendingListViewPagerLayout;
    @BindView(R.id.pending_list_view_pager)
    ViewPager pendingListViewPager;
    @BindView(R.id.no_internet_layout)
    LinearLayout noInternetLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.pending_list_progress_bar)
    AVLoadingIndicatorView pendingListProgressBar;

    FragmentPendingListBinding binding;

    PendingListPagerAdapter pagerAdapter;
    PendingListPresenter presenter;

    View rootView;
    /**
     * Looked up from the host in onAttach; that cast means this fragment can only be attached to a
     * MainActivity.
     */
    DrawerLayout drawerLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerLayout = ((MainActivity) context).findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pending_list, container, false);
        // Views must be bound before setupViewPager, which uses the pager and tab layout fields.
        ButterKnife.bind(this, rootView);

        binding = FragmentPendingListBinding.bind(rootView);

        // Built after attach, so the getActivity call in its constructor returns the host.
        presenter = new PendingListPresenter(this);
        binding.setViewModel(presenter);

        ((MainActivity) getActivity()).showBackButton(true);

        setupViewPager();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Set on each resume, so the window resizes for the keyboard while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sets the back button and title again and hands the presenter the fragment's current
     * activity.
     */
    public void loadPendingList() {
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.pending_list));

        presenter.attachFragment(this);
    }

    public void setupViewPager() {
        pagerAdapter = new PendingListPagerAdapter(getChildFragmentManager());
        pendingListViewPager.setAdapter(pagerAdapter);
        pendingListTabLayout.setupWithViewPager(pendingListViewPager);
        // With four pages and a limit of four, every page stays loaded whichever tab is selected.
        pendingListViewPager.setOffscreenPageLimit(4);

        // The tabs exist only after setupWithViewPager has read the adapter's four pages, so
        // indexes 0 to 3 depend on that call and on getCount.
        pendingListTabLayout.getTabAt(0).setCustomView(createTabView(0));
        pendingListTabLayout.getTabAt(1).setCustomView(createTabView(1));
        pendingListTabLayout.getTabAt(2).setCustomView(createTabView(2));
        pendingListTabLayout.getTabAt(3).setCustomView(createTabView(3));

        pendingListTabLayout.getTabAt(0).select();
    }

    /**
     * Inflated without a parent, so the root's layout params are not applied; positions outside 0
     * to 3 keep the text from the layout.
     */
    public View createTabView(int tabPosition){
        LinearLayout tabViewContainer = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.custom_pending_list_tab_layout, null);
        TextView tabViewText = tabViewContainer.findViewById(R.id.tab_pending_list_text_view);

        switch (tabPosition) {
            case 0:
                tabViewText.setText(getString(R.string.groups___));
                break;
            case 1:
                tabViewText.setText(getString(R.string.patents___));
                break;
            case 2:
                tabViewText.setText(getString(R.string.departments___));
                break;
            case 3:
                tabViewText.setText(getString(R.string.researches___));
                break;
        }

        return tabViewContainer;
    }

}
