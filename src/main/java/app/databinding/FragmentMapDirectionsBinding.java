/*
 * Declares the abstract binding for the map directions layout, which holds final references to its
 * four views and offers static bind helpers that look up the layout by
 * R.layout.fragment_map_directions; a concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.mapdirection.MapDirectionsListener;
import net.misaren.mhit.R;

public abstract class FragmentMapDirectionsBinding extends ViewDataBinding {
  public final View disableView;

  public final CoordinatorLayout rootLayout;

  public final AVLoadingIndicatorView progressBar;

  public final MapView mapView;

  protected FragmentMapDirectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableView, CoordinatorLayout rootLayout, AVLoadingIndicatorView progressBar,
      MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableView = disableView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.mapView = mapView;
  }

  public abstract void setViewModel(MapDirectionsListener viewModel);

  /**
   * Uses the default DataBindingComponent and delegates to bindTo.
   */
  public static FragmentMapDirectionsBinding bind(View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library builds the binding for this layout, and the cast assumes
   * the returned object is a FragmentMapDirectionsBinding.
   */
  @Deprecated
  public static FragmentMapDirectionsBinding bindTo(View view, Object component) {
    return (FragmentMapDirectionsBinding)bind(component, view, R.layout.fragment_map_directions);
  }
}
