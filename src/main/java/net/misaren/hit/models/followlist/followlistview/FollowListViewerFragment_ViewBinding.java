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

	public FollowListViewerFragment_ViewBinding(FollowListViewerFragment target, View view) {
		target.followListMainContent = Utils.b(view, R.id.follow_list_main_content, "field 'followListMainContent'", CoordinatorLayout.class);
		target.followListRecyclerView = Utils.b(view, R.id.follow_list_recycler_view, "field 'followListRecyclerView'", RecyclerView.class);
		target.followListRefreshLayout = Utils.b(view, R.id.follow_list_refresh_layout, "field 'followListRefreshLayout'", SwipeRefreshLayout.class);
		target.followListProgressBar = Utils.b(view, R.id.follow_list_progress_bar, "field 'followListProgressBar'", AVLoadingIndicatorView.class);
		// disableViewFollowList is taken as a plain View, so a view of any type may carry this ID.
		target.disableViewFollowList = Utils.findRequiredView(view, R.id.disable_view_follow_list, "field 'disableViewFollowList'");
		target.noInternetLayout = Utils.b(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
	}

}
