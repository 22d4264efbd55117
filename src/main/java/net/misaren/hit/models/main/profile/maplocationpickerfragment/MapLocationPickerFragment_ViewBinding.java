/*
 * Assigns each view annotated with @BindView in MapLocationPickerFragment to its field.
 * ButterKnife.bind(this, rootView) finds this class by name and calls its constructor.
 */
package net.misaren.hit.models.main.profile.maplocationpickerfragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.mhit.R;

public class MapLocationPickerFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public MapLocationPickerFragment_ViewBinding(MapLocationPickerFragment target, View source) {

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and puts the quoted field name into the error message. disableViewMapLocationPicker
    // only needs a plain View, so it uses findRequiredView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.selectLocationButton = Utils.findRequiredViewAsType(source, R.id.select_location_button, "field 'selectLocationButton'", FloatingActionButton.class);
    target.mapLocationPickerMainContent = Utils.findRequiredViewAsType(source, R.id.map_location_picker_main_content, "field 'mapLocationPickerMainContent'", ConstraintLayout.class);
    target.mapLocationPickerProgressBar = Utils.findRequiredViewAsType(source, R.id.map_location_picker_progress_bar, "field 'mapLocationPickerProgressBar'", AVLoadingIndicatorView.class);
    target.disableViewMapLocationPicker = Utils.findRequiredView(source, R.id.disable_view_map_location_picker, "field 'disableViewMapLocationPicker'");
    target.myLocationButton = Utils.findRequiredViewAsType(source, R.id.my_location_button, "field 'myLocationButton'", FloatingActionButton.class);

  }

}
