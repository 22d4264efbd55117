/*
 * Shows one person's follow lists as tabs over a ViewPager: a following tab and, when a followers
 * count is given, a followers tab. onCreateView binds the views, sets the toolbar's back button
 * and title, then initTabs reads the arguments, gives them to a FollowListPagerAdapter, builds the
 * tab views and selects the starting tab. The drawer is locked closed while this screen is
 * attached and in front, and unlocked on pause. Tab events are passed on to the adapter as refresh
 * calls for that tab's page.
 */
package net.misaren.hit.models.followlist;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class FollowListFragment extends Fragment {

    /**
     * Tab counts, read as ints in initTabs and widened to long; shown in the tab views and passed
     * along to the adapter's refresh.
     */
    long followerCount;
    long followingCount;
    /**
     * Taken from the hosting MainActivity in onAttach and kept so onPause and onResume can change
     * its lock mode.
     */
    DrawerLayout drawerLayout;
    Bundle arguments;
    int followType;

    @BindView(R.id.tab_follow_list_layout)
    TabLayout followListTab;

    @BindView(R.id.follow_list_view_pager)
    ViewPager followListViewPager;

    FollowListPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment must be attached to a MainActivity; any other host throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) context;
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater menuInflater) {

        // Clearing first removes items already placed by the activity or an earlier screen, so the
        // menu holds only toolbar_menu's items.
        menu.clear();

        menuInflater.inflate(R.menu.toolbar_menu, menu);

        MenuItem changePasswordMenu = menu.findItem(R.id.change_password);

        // The search view may not exist yet, so the change_password item is handed to it only when
        // it does; the item is hidden either way.
        if (((MainActivity) getActivity()).getSearchView() != null) {

            ((MainActivity) getActivity()).getSearchView().setMenuItem(changePasswordMenu);
        }

        changePasswordMenu.setVisible(false);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_list, container, false);
        ButterKnife.bind(this, view);
        arguments = getArguments();
        ((MainActivity) getActivity()).showBackButton(true);
        ((MainActivity) getActivity()).getMainToolbar().setTitle(getString(R.string.follow_list));
        // initTabs must run after ButterKnife.bind, because it uses the bound tab layout and
        // pager, and after arguments is set, because it reads from it.
        initTabs();

        // The listener is added after initTabs, so the select() call there is not passed to
        // refresh. After that, choosing or leaving a tab refreshes and reloads that tab's page,
        // and tapping the current tab again only triggers a pull refresh.
        followListTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagerAdapter.refresh(tab.getPosition(), followerCount, followingCount);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.refresh(tab.getPosition(), followerCount, followingCount);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                pagerAdapter.refresh(tab.getPosition());
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer is unlocked whenever this screen leaves the foreground and locked closed
        // again on return, so other screens get a usable drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initTabs() {
        followType = arguments.getInt("FOLLOW_TYPE");
        followerCount = arguments.getInt("FOLLOWER_COUNT");
        followingCount = arguments.getInt("FOLLOWING_COUNT");

        // The pages belong to this screen: a second opening gets new pages (and the adapter's
        // fields) instead of the first opening's, which the activity's manager would keep.
        pagerAdapter = new FollowListPagerAdapter(getChildFragmentManager(), arguments);
        followListViewPager.setAdapter(pagerAdapter);

        followListTab.setupWithViewPager(followListViewPager);

        // Tab 0 always gets a custom view; tab 1 gets one only when FOLLOWER_COUNT is not -1.
        followListTab.getTabAt(0).setCustomView(createTabView(0));

        if (arguments.getInt("FOLLOWER_COUNT") != -1) {
            followListTab.getTabAt(1).setCustomView(createTabView(1));
        }

        // FOLLOW_TYPE 0 opens on the following tab; any other value, for example 1, opens on the
        // followers tab.
        if (followType == 0) {
            followListTab.getTabAt(0).select();
        } else {
            followListTab.getTabAt(1).select();
        }
    }

    public View createTabView(int index) {
        // Inflated with a null parent, so the view takes no layout params from a container until
        // the tab attaches it.
        View layout = LayoutInflater.from(getActivity()).
                inflate(R.layout.custom_tab_view, null);
        ImageView tabIcon = (ImageView) layout.findViewById(R.id.tab_image_view);
        TextView tabText = (TextView) layout.findViewById(R.id.tab_text_view);
        // Index 0 is the following tab: a followingCount of 12 becomes the HTML <b>12</b>, shown
        // as a bold 12, and the icon gets a 5-pixel top margin. Any other index shows
        // followerCount, without the margin.
        if (index == 0) {
            tabIcon.setImageResource(R.mipmap.following_icon);
            tabText.setText(Html.fromHtml("<b>" + followingCount + "</b>"));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 5, 0, 0);
            tabIcon.setLayoutParams(params);

        } else {
            tabIcon.setImageResource(R.mipmap.followers_icon);
            tabText.setText(Html.fromHtml("<b>" + followerCount + "</b>"));
        }
        return layout;
    }

}
