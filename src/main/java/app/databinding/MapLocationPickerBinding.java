/*
 * Abstract data-binding holder for the map location picker layout. It exposes the layout's
 * overlay, root, loading indicator, map and two floating buttons as final fields, and keeps a
 * presenter that a concrete subclass stores through setViewModel. The static bind methods attach
 * it to an already inflated view using the fragment_map_location_picker layout id.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.models.main.profile.maplocationpickerfragment.MapLocationPickerPresenter;
import net.misaren.mhit.R;

public abstract class MapLocationPickerBinding extends ViewDataBinding {
  public final View overlay;

  public final ConstraintLayout rootLayout;

  public final AVLoadingIndicatorView loadingIndicator;

  public final MapView mapView;

  public final FloatingActionButton confirmButton;

  public final FloatingActionButton locationButton;

  protected MapLocationPickerPresenter mViewModel;

  protected MapLocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, ConstraintLayout rootLayout, AVLoadingIndicatorView loadingIndicator,
      MapView mapView, FloatingActionButton confirmButton, FloatingActionButton locationButton) {
    // The base class receives the component, the root and the count of observed local fields; the
    // view references are then fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.rootLayout = rootLayout;
    this.loadingIndicator = loadingIndicator;
    this.mapView = mapView;
    this.confirmButton = confirmButton;
    this.locationButton = locationButton;
  }

  public abstract void setViewModel(MapLocationPickerPresenter viewModel);

  public static MapLocationPickerBinding bind(View view) {
    // Falls back to the application-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapLocationPickerBinding bind(View view, Object component) {
    // The cast holds only when the view was laid out from fragment_map_location_picker.
    return (MapLocationPickerBinding)bind(component, view, R.layout.fragment_map_location_picker);
  }
}
