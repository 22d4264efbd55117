/*
 * Supplies the pages for the follow-list tabs. The constructor turns the screen's arguments into
 * one argument Bundle per page. With a healthcareProviderId there are two pages, each given the
 * provider id and the selected FOLLOW_TYPE. Without one there is a single following page, keyed by
 * USER_ID. Each page made by getItem is kept in a field, and the refresh methods reach the page
 * through that field.
 */
package net.misaren.hit.models.followlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.misaren.hit.models.followlist.followlistview.FollowListViewerFragment;

public class FollowListPagerAdapter extends FragmentPagerAdapter {


    /**
     * Set only when no healthcareProviderId is given; getCount then reports one page.
     */
    private boolean singleTab;

    FollowListViewerFragment followingFragment;
    FollowListViewerFragment followersFragment;

    private Bundle followingArguments = new Bundle();
    private Bundle followersArguments = new Bundle();


    public FollowListPagerAdapter(FragmentManager fm, Bundle arguments) {
        super(fm);

        // The provider branch copies the caller's FOLLOW_TYPE into both pages as
        // SELECTED_FOLLOW_TYPE, so each page knows which tab opened first.
        if (arguments.getString("healthcareProviderId") != null) {
            followersArguments.putInt("FOLLOW_TYPE", 1);
            followersArguments.putString("healthcareProviderId", arguments.getString("healthcareProviderId"));
            followersArguments.putInt("SELECTED_FOLLOW_TYPE", arguments.getInt("FOLLOW_TYPE"));


            followingArguments.putInt("FOLLOW_TYPE", 0);
            followingArguments.putString("healthcareProviderId", arguments.getString("healthcareProviderId"));
            followingArguments.putInt("SELECTED_FOLLOW_TYPE", arguments.getInt("FOLLOW_TYPE"));
        } else {
            followingArguments.putInt("FOLLOW_TYPE", 0);
            followingArguments.putString("USER_ID", arguments.getString("USER_ID"));
            followingArguments.putInt("SELECTED_FOLLOW_TYPE", 0);

            singleTab = true;
        }


    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new page and overwrites the stored field, so refresh acts on the
        // page made most recently for that position; before getItem has run for a position, that
        // field is still null.
        switch (position) {
            case 0:
                followingFragment = new FollowListViewerFragment();
                followingFragment.setArguments(followingArguments);
                return followingFragment;
            case 1:
                followersFragment = new FollowListViewerFragment();
                followersFragment.setArguments(followersArguments);
                return followersFragment;
        }
        // Only positions 0 and 1 have pages, and getCount keeps the pager within them.
        return null;
    }

    @Override
    public int getCount() {
        return singleTab ? 1 : 2;
    }

    /**
     * Used when a tab is chosen or left: runs the page's pull refresh and then reloads its list.
     * Positions other than 0 and 1 do nothing.
     */
    public void refresh(int position, long followerCount, long followingCount) {
        switch (position) {
            case 0:
                followingFragment.onPullRefresh();
                followingFragment.reloadList();
                break;
            case 1:
                followersFragment.onPullRefresh();
                followersFragment.reloadList();
                break;
            default:
                break;
        }
    }

    /**
     * Used on reselect: runs only the pull refresh, without reloadList.
     */
    public void refresh(int position) {
        switch (position) {
            case 0:
                followingFragment.onPullRefresh();
                break;
            case 1:
                followersFragment.onPullRefresh();
                break;
            default:
                break;
        }
    }
}
