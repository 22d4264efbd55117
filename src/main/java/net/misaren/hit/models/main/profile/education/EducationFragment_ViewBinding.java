/*
 * Fills the fragment's eight bound view fields, looking each one up by id in the given root view
 * and casting it to the field's type; ButterKnife runs this when ButterKnife.bind is called with
 * the fragment. The string given with each lookup names the field in the error raised when the
 * view is missing or of the wrong type. So a layout that lacks any of these ids fails at bind
 * time, not later when the field is used.
 */
package net.misaren.hit.models.main.profile.education;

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

public class EducationFragment_ViewBinding implements Unbinder {
  public EducationFragment_ViewBinding(EducationFragment target, View source) {
    target.educationMainContent = Utils.findRequiredViewAsType(source, R.id.education_main_content, "field 'educationMainContent'", CoordinatorLayout.class);
    target.educationRefreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refresh_layout, "field 'educationRefreshLayout'", SwipeRefreshLayout.class);
    target.educationRecyclerView = Utils.findRequiredViewAsType(source, R.id.education_recycler_view, "field 'educationRecyclerView'", RecyclerView.class);
    target.customFabAddEducation = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_education, "field 'customFabAddEducation'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // Uses the untyped lookup because this field is a plain View, so no cast is needed.
    target.educationDisableView = Utils.findRequiredView(source, R.id.education_disable_view, "field 'educationDisableView'");
    target.educationProgressBar = Utils.findRequiredViewAsType(source, R.id.education_progress_bar, "field 'educationProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }

}
