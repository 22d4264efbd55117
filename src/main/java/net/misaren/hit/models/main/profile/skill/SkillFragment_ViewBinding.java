/*
 * Connects the fragment's annotated view fields to views in its inflated layout. Each field is
 * looked up by id in the given root view, and all but one are cast to the field's type.
 * ButterKnife.bind in SkillFragment reaches this class by the target's name. The unbind method
 * does nothing, so the fields keep their views.
 */
package net.misaren.hit.models.main.profile.skill;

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

public class SkillFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup fails with an error that names the field when the id is absent from the layout or
   * has the wrong type.
   */
  public SkillFragment_ViewBinding(SkillFragment target, View view) {

    target.skillMainContent = Utils.findRequiredViewAsType(view, R.id.skill_main_content, "field 'skillMainContent'", CoordinatorLayout.class);
    target.skillRefreshLayout = Utils.findRequiredViewAsType(view, R.id.skill_refresh_layout, "field 'skillRefreshLayout'", SwipeRefreshLayout.class);
    target.skillRecyclerView = Utils.findRequiredViewAsType(view, R.id.skill_recycler_view, "field 'skillRecyclerView'", RecyclerView.class);
    target.customFabAddSkill = Utils.findRequiredViewAsType(view, R.id.custom_fab_add_skill, "field 'customFabAddSkill'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // Held as a plain View, so no type cast is needed.
    target.skillDisableView = Utils.findRequiredView(view, R.id.skill_disable_view, "field 'skillDisableView'");
    target.skillProgressBar = Utils.findRequiredViewAsType(view, R.id.skill_progress_bar, "field 'skillProgressBar'", AVLoadingIndicatorView.class);

    target.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {

  }
}
