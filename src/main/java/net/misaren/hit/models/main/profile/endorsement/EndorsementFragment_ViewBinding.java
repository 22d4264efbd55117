/*
 * Assigns the EndorsementFragment view fields by looking up each id in the inflated root.
 * ButterKnife.bind in the fragment reaches this constructor through the _ViewBinding class name.
 * Every lookup is required, so a layout that lacks any of these ids makes binding throw an
 * exception that quotes the given field text.
 */
package net.misaren.hit.models.main.profile.endorsement;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class EndorsementFragment_ViewBinding implements Unbinder {
  public EndorsementFragment_ViewBinding(EndorsementFragment target, View source) {
    target.endorsementRefreshLayout = Utils.findRequiredViewAsType(source, R.id.endorsement_refresh_layout, "field 'endorsementRefreshLayout'", SwipeRefreshLayout.class);
    target.endorsementRecyclerView = Utils.findRequiredViewAsType(source, R.id.endorsement_recycler_view, "field 'endorsementRecyclerView'", RecyclerView.class);
    // Looked up without a type check because the field is a plain View.
    target.endorsementDisableView = Utils.findRequiredView(source, R.id.endorsement_disable_view, "field 'endorsementDisableView'");
    target.endorsementProgressBar = Utils.findRequiredViewAsType(source, R.id.endorsement_progress_bar, "field 'endorsementProgressBar'", AVLoadingIndicatorView.class);
    target.endorsementMainContent = Utils.findRequiredViewAsType(source, R.id.endorsement_main_content, "field 'endorsementMainContent'", CoordinatorLayout.class);
    target.endorsementDoneButton = Utils.findRequiredViewAsType(source, R.id.endorsement_done_button, "field 'endorsementDoneButton'", Button.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
  }

  /**
   * unbind changes nothing, so the fragment's fields keep their view references afterwards.
   */
  @Override
  public void unbind() {
  }
}
