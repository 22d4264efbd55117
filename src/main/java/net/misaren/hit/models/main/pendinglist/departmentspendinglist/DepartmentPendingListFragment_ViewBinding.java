/*
 * Connects DepartmentPendingListFragment's annotated view fields to the views in its inflated
 * layout and releases them on unbind. The constructor looks up each id in the source view and
 * casts the result to the field's type. If an id is missing or has the wrong type, ButterKnife's
 * lookup throws, and the quoted field description names the field in that error. unbind sets the
 * same seven fields back to null.
 */
package net.misaren.hit.models.main.pendinglist.departmentspendinglist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class DepartmentPendingListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null value is also what marks the binding as released.
   */
  private DepartmentPendingListFragment target;

  public DepartmentPendingListFragment_ViewBinding(DepartmentPendingListFragment target,
      View source) {
    this.target = target;

    target.departmentPendingListMainContent = Utils.findRequiredViewAsType(source, R.id.department_pending_list_main_content, "field 'departmentPendingListMainContent'", CoordinatorLayout.class);
    target.departmentPendingListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.department_pending_list_refresh_layout, "field 'departmentPendingListRefreshLayout'", SwipeRefreshLayout.class);
    target.departmentPendingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_pending_list_recycler_view, "field 'departmentPendingListRecyclerView'", RecyclerView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // No cast is needed here because the field's type is plain View.
    target.departmentPendingListDisableView = Utils.findRequiredView(source, R.id.department_pending_list_disable_view, "field 'departmentPendingListDisableView'");
    target.departmentPendingListProgressBar = Utils.findRequiredViewAsType(source, R.id.department_pending_list_progress_bar, "field 'departmentPendingListProgressBar'", AVLoadingIndicatorView.class);
  }

  /**
   * Clears the bound view fields so the views are not kept after unbind.
   */
  @Override
  public void unbind() {
    DepartmentPendingListFragment target = this.target;
    // A second unbind returns without doing anything, because target was already cleared.
    if (target == null) return;
    this.target = null;

    // After this point, the fragment's view fields are null, so presenter callbacks that use them
    // must not run.
    target.departmentPendingListMainContent = null;
    target.departmentPendingListRefreshLayout = null;
    target.departmentPendingListRecyclerView = null;
    target.noInternetLayout = null;
    target.noDataLayout = null;
    target.departmentPendingListDisableView = null;
    target.departmentPendingListProgressBar = null;
  }
}
