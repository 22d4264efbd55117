/*
 * Connects ExperienceFragment's eight @BindView fields to views in its inflated layout. It is
 * named by ButterKnife's convention, so ButterKnife.bind in onCreateView finds it. The constructor
 * looks each view up by id and assigns it straight to the fragment's package-visible fields, and
 * unbind sets them back to null.
 */
package net.misaren.hit.models.main.profile.experience;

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

public class ExperienceFragment_ViewBinding implements Unbinder {
  private ExperienceFragment target;

  public ExperienceFragment_ViewBinding(ExperienceFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when an id is missing or belongs to a view of another type,
    // and names the quoted field in the message. A layout change that drops one of these ids
    // therefore fails at bind time.
    target.experienceMainContent = Utils.findRequiredViewAsType(source, R.id.experience_main_content, "field 'experienceMainContent'", CoordinatorLayout.class);
    target.experienceRefreshLayout = Utils.findRequiredViewAsType(source, R.id.experience_refresh_layout, "field 'experienceRefreshLayout'", SwipeRefreshLayout.class);
    target.experienceRecyclerView = Utils.findRequiredViewAsType(source, R.id.experience_recycler_view, "field 'experienceRecyclerView'", RecyclerView.class);
    target.customFabAddExperience = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_experience, "field 'customFabAddExperience'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // This view is bound as a plain View, so any view type in the layout is accepted.
    target.experienceDisableView = Utils.findRequiredView(source, R.id.experience_disable_view, "field 'experienceDisableView'");
    target.experienceProgressBar = Utils.findRequiredViewAsType(source, R.id.experience_progress_bar, "field 'experienceProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

    @Override
    public void unbind() {
      ExperienceFragment target = this.target;
      // A second call finds the target already null and returns. Clearing the fields releases
      // references to views of a layout that has been torn down.
      if (target == null) return;
      this.target = null;

      target.experienceMainContent = null;
      target.experienceRefreshLayout = null;
      target.experienceRecyclerView = null;
      target.customFabAddExperience = null;
      target.noInternetLayout = null;
      target.experienceDisableView = null;
      target.experienceProgressBar = null;
      target.noDataLayout = null;
    }
}
