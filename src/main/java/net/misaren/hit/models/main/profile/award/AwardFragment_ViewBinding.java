/*
 * Looks up each of AwardFragment's bound views by id in the inflated layout and stores it in the
 * matching field, using the same id-to-field pairs as the @BindView annotations. Each lookup fails
 * with an error naming the field if the view is missing, and the typed lookups also check the
 * view's class.
 */
package net.misaren.hit.models.main.profile.award;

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

public class AwardFragment_ViewBinding implements Unbinder {
  public AwardFragment_ViewBinding(AwardFragment target, View source) {
    target.awardMainContent = Utils.findRequiredViewAsType(source, R.id.award_main_content, "field 'awardMainContent'", CoordinatorLayout.class);
    target.awardRefreshLayout = Utils.findRequiredViewAsType(source, R.id.award_refresh_layout, "field 'awardRefreshLayout'", SwipeRefreshLayout.class);
    target.awardRecyclerView = Utils.findRequiredViewAsType(source, R.id.award_recycler_view, "field 'awardRecyclerView'", RecyclerView.class);
    target.customFabAddAward = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_award, "field 'customFabAddAward'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // Uses the untyped lookup because the field is a plain View, so any view with this id is
    // accepted.
    target.awardDisableView = Utils.findRequiredView(source, R.id.award_disable_view, "field 'awardDisableView'");
    target.awardProgressBar = Utils.findRequiredViewAsType(source, R.id.award_progress_bar, "field 'awardProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  /**
   * Releases nothing, so the fragment's view fields keep their references after unbind.
   */
  @Override
  public void unbind() {
  }
}
