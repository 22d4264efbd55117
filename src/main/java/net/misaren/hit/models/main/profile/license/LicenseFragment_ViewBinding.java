/*
 * Connects LicenseFragment's view fields to views in an inflated layout. The constructor looks up
 * each id under source and assigns the view to the matching field. Each lookup is a required one
 * that fails when the id is missing or the view has another type. unbind does nothing, so the
 * fields keep their views.
 */
package net.misaren.hit.models.main.profile.license;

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

public class LicenseFragment_ViewBinding
        implements Unbinder {
   @Override
   public void unbind()
   {

   }
   /**
    * ButterKnife.bind in LicenseFragment.onCreateView reaches this constructor, so these fields
    * are filled before that method uses them.
    */
   public LicenseFragment_ViewBinding(LicenseFragment target, View source)
   {
      target.licenseMainContent = Utils.findRequiredViewAsType(source, R.id.license_main_content, "field 'licenseMainContent'", CoordinatorLayout.class);
      target.licenseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.license_refresh_layout, "field 'licenseRefreshLayout'", SwipeRefreshLayout.class);
      target.licenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.license_recycler_view, "field 'licenseRecyclerView'", RecyclerView.class);
      target.customFabAddLicense = Utils.findRequiredViewAsType(source, R.id.custom_fab_add_license, "field 'customFabAddLicense'", FloatingActionButton.class);
      target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'noInternetLayout'", LinearLayout.class);
      // licenseDisableView is declared as a plain View, so no type is checked.
      target.licenseDisableView = Utils.findRequiredView(source, R.id.license_disable_view, "field 'licenseDisableView'");
      target.licenseProgressBar = Utils.findRequiredViewAsType(source, R.id.license_progress_bar, "field 'licenseProgressBar'", AVLoadingIndicatorView.class);
      target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
   }
}
