/*
 * Sets FollowListFragment's tab layout and view pager from an inflated view, and clears them again
 * on unbind. ButterKnife.bind in the fragment's onCreateView creates this class.
 */
package net.misaren.hit.models.followlist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import net.misaren.mhit.R;

public class FollowListFragment_ViewBinding implements Unbinder {
    private FollowListFragment target;

    public FollowListFragment_ViewBinding(FollowListFragment assetsListTabFragment, View source) {
        this.target = assetsListTabFragment;
        // The view must exist under this id and have this type, otherwise the call throws; the
        // quoted field name is used in that error message.
        assetsListTabFragment.followListTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_follow_list_layout, "field 'followListTab'", TabLayout.class);
        assetsListTabFragment.followListViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.follow_list_view_pager, "field 'followListViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FollowListFragment target = this.target;
        // A second unbind returns here, because the first one cleared target.
        if (target == null) return;
        this.target = null;
        target.followListTab = null;
        target.followListViewPager = null;
    }
}
