/*
 * Finds each of the eight views in source by id, checks its type and assigns it straight to the
 * matching field of the fragment; unbind clears those fields and forgets the fragment. The
 * fragment's fields must stay non-private for these direct assignments to compile.
 */
package net.misaren.hit.models.main.profile.volunteering;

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

public class VolunteeringFragment_ViewBinding implements Unbinder {
  private VolunteeringFragment target;

  public VolunteeringFragment_ViewBinding(final VolunteeringFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, naming the field from the quoted description.
    target.volunteeringMainContent = Utils.findRequiredViewAsType(source, R.id.volunteering_main_content, "field 'volunteeringMainContent'", CoordinatorLayout.class);
    target.volunteeringRefreshLayout = Utils.findRequiredViewAsType(source, R.id.volunteering_refresh_layout, "field 'volunteeringRefreshLayout'", SwipeRefreshLayout.class);
    target.volunteeringRecyclerView = Utils.findRequiredViewAsType(source, R.id.volunteering_recycler_view, "field 'volunteeringRecyclerView'", RecyclerView.class);
    target.customFavAddVolunteering = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_volunteering, "field 'customFavAddVolunteering'", FloatingActionButton.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
    // This field is a plain View, so the untyped lookup is used; it still throws when the id is
    // missing.
    target.volunteeringDisableView = Utils.findRequiredView(source, R.id.volunteering_disable_view, "field 'volunteeringDisableView'");
    target.volunteeringProgressBar = Utils.findRequiredViewAsType(source, R.id.volunteering_progress_bar, "field 'volunteeringProgressBar'", AVLoadingIndicatorView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VolunteeringFragment target = this.target;
    // The target is cleared before the fields, so a second unbind returns here and does nothing.
    if (target == null) return;
    this.target = null;

    target.volunteeringMainContent = null;
    target.volunteeringRefreshLayout = null;
    target.volunteeringRecyclerView = null;
    target.customFavAddVolunteering = null;
    target.noInternetLayout = null;
    target.volunteeringDisableView = null;
    target.volunteeringProgressBar = null;
    target.noDataLayout = null;
  }
}
