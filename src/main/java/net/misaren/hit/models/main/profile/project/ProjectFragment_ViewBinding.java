/*
 * Butter Knife view binding for ProjectFragment. The constructor finds each of the eight views by
 * id in the source tree and assigns it to the matching field of the fragment. ButterKnife.bind in
 * onCreateView reaches it, and the lookup throws if a view is missing or has the wrong type. The
 * fields are therefore set before the fragment's setup methods touch them.
 */
package net.misaren.hit.models.main.profile.project;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * The quoted text with each id names the field in the exception thrown when that view cannot be
   * found.
   */
  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    target.projectMainContent = Utils.findRequiredViewAsType(source, R.id.project_main_content, "field 'projectMainContent'", CoordinatorLayout.class);
    target.projectRefreshLayout = Utils.findRequiredViewAsType(source, R.id.project_refresh_layout, "field 'projectRefreshLayout'", SwipeRefreshLayout.class);
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_recycler_view, "field 'projectRecyclerView'", RecyclerView.class);
    target.customFabAddProject = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_project, "field 'customFabAddProject'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // Declared as a plain View, so no type is checked for this field.
    target.projectDisableView = Utils.findRequiredView(source, R.id.project_disable_view, "field 'projectDisableView'");
    target.projectProgressBar = Utils.findRequiredViewAsType(source, R.id.project_progress_bar, "field 'projectProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  /**
   * Leaves every field set, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
