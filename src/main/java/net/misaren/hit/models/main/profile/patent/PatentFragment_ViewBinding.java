/*
 * Assigns each of PatentFragment's @BindView fields from the inflated layout when ButterKnife.bind
 * runs in onCreateView. Every lookup is required, so a view that is missing from the layout or has
 * another type fails the bind instead of leaving a field null.
 */
package net.misaren.hit.models.main.profile.patent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class PatentFragment_ViewBinding implements Unbinder {
  /**
   * Takes the fragment and its root view. patentDisableView is looked up without a type because
   * its field is a plain View, while the rest are cast to their field types.
   */
  public PatentFragment_ViewBinding(PatentFragment fragment, View view) {
    fragment.patentMainContent = Utils.findRequiredViewAsType(view, R.id.patent_main_content, "field 'patentMainContent'", CoordinatorLayout.class);
    fragment.patentRefreshLayout = Utils.findRequiredViewAsType(view, R.id.patent_refresh_layout, "field 'patentRefreshLayout'", SwipeRefreshLayout.class);
    fragment.patentRecyclerView = Utils.findRequiredViewAsType(view, R.id.patent_recycler_view, "field 'patentRecyclerView'", RecyclerView.class);
    fragment.customFabAddPatent = Utils.findRequiredViewAsType(view, R.id.custom_fab_add_patent, "field 'customFabAddPatent'", FloatingActionButton.class);
    fragment.noInternetLayout = Utils.findRequiredViewAsType(view, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    fragment.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    fragment.patentDisableView = Utils.findRequiredView(view, R.id.patent_disable_view, "field 'patentDisableView'");
    fragment.patentProgressBar = Utils.findRequiredViewAsType(view, R.id.patent_progress_bar, "field 'patentProgressBar'", AVLoadingIndicatorView.class);
    fragment.patentBottomNavigationView = Utils.findRequiredViewAsType(view, R.id.patent_bottom_navigation_view, "field 'patentBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    // The bound views are not cleared.
  }
}
