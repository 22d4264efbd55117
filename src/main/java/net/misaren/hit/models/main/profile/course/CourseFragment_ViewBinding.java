/*
 * Wires the @BindView fields of CourseFragment for ButterKnife and clears them again. The
 * constructor looks up each view by id in the given root and assigns it directly into the
 * fragment's package-private fields, and unbind sets them all back to null. It must be built after
 * the layout is inflated, and unbind may run only once per instance.
 */
package net.misaren.hit.models.main.profile.course;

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

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time.
    target.courseMainContent = Utils.findRequiredViewAsType(source, R.id.course_main_content, "field 'courseMainContent'", CoordinatorLayout.class);
    target.courseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_refresh_layout, "field 'courseRefreshLayout'", SwipeRefreshLayout.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycler_view, "field 'courseRecyclerView'", RecyclerView.class);
    target.customFabAddCourse = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_course, "field 'customFabAddCourse'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // The field is a plain View, so no type check or cast is needed.
    target.courseDisableView = Utils.findRequiredView(source, R.id.course_disable_view, "field 'courseDisableView'");
    target.courseProgressBar = Utils.findRequiredViewAsType(source, R.id.course_progress_bar, "field 'courseProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseMainContent = null;
    target.courseRefreshLayout = null;
    target.courseRecyclerView = null;
    target.customFabAddCourse = null;
    target.noInternetLayout = null;
    target.courseDisableView = null;
    target.courseProgressBar = null;
    target.noDataLayout = null;
  }
}
