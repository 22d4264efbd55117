/*
 * Fills the fragment's six view fields from the inflated layout and clears them again. The
 * constructor looks each view up by id, and findRequiredView and findRequiredViewAsType fail if
 * the id is missing or the view has another type, so the layout must contain all six. unbind sets
 * the same fields to null so the fragment no longer holds the views.
 */
package net.misaren.hit.models.main.group.groupdetails.blogsgroupdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import im.ene.toro.widget.Container;

import net.misaren.mhit.R;

public class BlogsGroupDetailsFragment_ViewBinding implements Unbinder {
    private BlogsGroupDetailsFragment target;

    /**
     * source is the root view that the fragment passes to ButterKnife.bind in onCreateView.
     */
    public BlogsGroupDetailsFragment_ViewBinding(BlogsGroupDetailsFragment target, View source) {
        this.target = target;
        target.blogsGroupDetailsMainContent = Utils.findRequiredViewAsType(source, R.id.blogs_group_details_main_content, "field 'blogsGroupDetailsMainContent'", CoordinatorLayout.class);
        target.blogsGroupDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.blogs_group_details_recycler_view, "field 'blogsGroupDetailsRecyclerView'", Container.class);
        target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.blogsGroupDetailsDisableView = Utils.findRequiredView(source, R.id.blogs_group_details_disable_view, "field 'blogsGroupDetailsDisableView'");
        target.blogsGroupDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.blogs_group_details_progress_bar, "field 'blogsGroupDetailsProgressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        BlogsGroupDetailsFragment target = this.target;
        // A second unbind returns at once, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.blogsGroupDetailsMainContent = null;
        target.blogsGroupDetailsRecyclerView = null;
        target.noInternetLayout = null;
        target.noDataLayout = null;
        target.blogsGroupDetailsDisableView = null;
        target.blogsGroupDetailsProgressBar = null;
    }
}
