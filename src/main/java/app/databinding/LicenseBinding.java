/*
 * Binds the license list screen: an add button, a refreshable RecyclerView, a loading indicator,
 * and empty, no-data and no-internet views under a coordinator layout. A concrete subclass builds
 * it with those views and implements setLicenseModel. The static bind casts ViewDataBinding's bind
 * result for fragment_license, and inflate forwards to it with DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.license.LicenseDialogPresenter;
import net.misaren.mhit.R;

public abstract class LicenseBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  /**
   * This field is separate from noDataView further down. Both are plain View references, so
   * swapping their constructor arguments would still compile.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View noInternetView;

  @NonNull
  public final View noDataView;

  /**
   * Holds whatever the subclass stores, because no code here sets it.
   */
  protected LicenseDialogPresenter licenseModel;

  /**
   * The argument order differs from the field order: noInternetView comes before noDataView, and
   * the assignments below follow this order.
   */
  protected LicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, View emptyView, CoordinatorLayout coordinatorLayout,
      AVLoadingIndicatorView loadingIndicator, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, View noInternetView, View noDataView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noInternetView = noInternetView;
    this.noDataView = noDataView;
  }

  public abstract void setLicenseModel(@Nullable LicenseDialogPresenter licenseModel);

  @Deprecated
  public static LicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LicenseBinding)bind(component, view, R.layout.fragment_license);
  }

  @NonNull
  public static LicenseBinding inflate(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
