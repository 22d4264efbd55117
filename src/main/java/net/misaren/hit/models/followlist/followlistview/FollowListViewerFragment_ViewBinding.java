/*
 * Binds the fragment's six @BindView fields from its root view through ButterKnife's Unbinder
 * contract, and unbind nulls them all again.
 */
package net.misaren.hit.models.followlist.followlistview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class FollowListViewerFragment_ViewBinding implements Unbinder {
	private FollowListViewerFragment target;

	/**
	 * Each lookup fails at once with a message naming the field when the id is missing from the
	 * layout or the view has another type.
	 */
	public FollowListViewerFragment_ViewBinding(FollowListViewerFragment target, View view) {
		this.target = target;
		target.followListMainContent = Utils.findRequiredViewAsType(view, R.id.follow_list_main_content, "field 'followListMainContent'", CoordinatorLayout.class);
		target.followListRecyclerView = Utils.findRequiredViewAsType(view, R.id.follow_list_recycler_view, "field 'followListRecyclerView'", RecyclerView.class);
		target.followListRefreshLayout = Utils.findRequiredViewAsType(view, R.id.follow_list_refresh_layout, "field 'followListRefreshLayout'", SwipeRefreshLayout.class);
		target.followListProgressBar = Utils.findRequiredViewAsType(view, R.id.follow_list_progress_bar, "field 'followListProgressBar'", AVLoadingIndicatorView.class);
		target.disableViewFollowList = Utils.findRequiredView(view, R.id.disable_view_follow_list, "field 'disableViewFollowList'");
		target.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		FollowListViewerFragment target = this.target;
		// A second unbind throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.followListMainContent = null;
		target.followListRecyclerView = null;
		target.followListRefreshLayout = null;
		target.followListProgressBar = null;
		target.disableViewFollowList = null;
		target.noInternetLayout = null;
	}
}
