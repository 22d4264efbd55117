/*
 * Looks up the views that GroupFragment annotates with @BindView, assigns them to its fields and
 * clears them again on unbind. It is the Unbinder that ButterKnife.bind returns for GroupFragment.
 */
package net.misaren.hit.models.main.group;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.utility.NonSwipeableViewPager;
import net.misaren.mhit.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain every one of these views.
    target.groupMainContent = Utils.findRequiredViewAsType(source, R.id.group_main_content, "field 'groupMainContent'", CoordinatorLayout.class);
    target.groupTabLayout = Utils.findRequiredViewAsType(source, R.id.group_tab_layout, "field 'groupTabLayout'", TabLayout.class);
    target.groupViewPager = Utils.findRequiredViewAsType(source, R.id.group_view_pager, "field 'groupViewPager'", NonSwipeableViewPager.class);
    target.customFabAddGroup = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_group, "field 'customFabAddGroup'", FloatingActionButton.class);
    // This one is typed as a plain View, so no type is checked.
    target.groupDisableView = Utils.findRequiredView(source, R.id.group_disable_view, "field 'groupDisableView'");
    target.groupProgressBar = Utils.findRequiredViewAsType(source, R.id.group_progress_bar, "field 'groupProgressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // Nulling target first makes any later unbind return here without doing anything.
    if (target == null) return;
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.groupMainContent = null;
    target.groupTabLayout = null;
    target.groupViewPager = null;
    target.customFabAddGroup = null;
    target.groupDisableView = null;
    target.groupProgressBar = null;
  }
}
