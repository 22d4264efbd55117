/*
 * Fills each view field of UserServicesFragment by looking up its id in the given root view and
 * checking its type, and clears them all again in unbind. A second unbind throws, because the
 * target reference is dropped the first time.
 */
package net.misaren.hit.models.main.profile.services;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class UserServicesFragment_ViewBinding implements Unbinder {
  private UserServicesFragment target;

  public UserServicesFragment_ViewBinding(UserServicesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.serviceRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.services_refresh_layout, "field 'serviceRefreshLayout'", SwipeRefreshLayout.class);
    target.userServicesRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.user_services_recycler_view, "field 'userServicesRecyclerView'", RecyclerView.class);
    target.addServiceFab = Utils.findRequiredViewAsType(source, R.id.add_service_fab, "field 'addServiceFab'", FloatingActionButton.class);
    // Typed as a plain View, so no cast check is needed.
    target.servicesDisableView = Utils.findRequiredView(source, R.id.services_disable_view, "field 'servicesDisableView'");
    target.servicesProgressBar = Utils.findRequiredViewAsType(source,
        R.id.services_progress_bar, "field 'servicesProgressBar'", AVLoadingIndicatorView.class);
    target.servicesMainContent = Utils.findRequiredViewAsType(source,
        R.id.services_main_content, "field 'servicesMainContent'", CoordinatorLayout.class);
    target.customFabAddService = Utils.findRequiredViewAsType(source,
        R.id.custom_fab_add_service, "field 'customFabAddService'", CardView.class);
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
  }

    @Override
    public void unbind() {
      // The target is copied to a local and nulled before the fields are cleared, so a repeated
      // call takes the exception path.
      UserServicesFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clearing the fields drops the fragment's references to views of a layout that is gone.
      target.serviceRefreshLayout = null;
      target.userServicesRecyclerView = null;
      target.addServiceFab = null;
      target.servicesDisableView = null;
      target.servicesProgressBar = null;
      target.servicesMainContent = null;
      target.customFabAddService = null;
      target.noInternetLayout = null;
    }
}
