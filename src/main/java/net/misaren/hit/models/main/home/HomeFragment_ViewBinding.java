/*
 * Binds HomeFragment's four annotated view fields to views found by id in a source view, and sets
 * them back to null on unbind.
 */
package net.misaren.hit.models.main.home;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.homeMainContainer = Utils.findRequiredViewAsType(source, R.id.home_main_container, "field 'homeMainContainer'", CoordinatorLayout.class);

    target.mainActivityProgressBar = Utils.findRequiredViewAsType(source, R.id.main_activity_progress_bar, "field 'mainActivityProgressBar'", AVLoadingIndicatorView.class);

    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", TabLayout.class);

    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
  }

  /**
   * Clears the bound fields so they no longer hold view references.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind returns here, because target was cleared to null by the first.
    if (target == null) return;
    this.target = null;

    target.homeMainContainer = null;
    target.mainActivityProgressBar = null;
    target.homeTabLayout = null;
    target.homeViewPager = null;
  }
}
