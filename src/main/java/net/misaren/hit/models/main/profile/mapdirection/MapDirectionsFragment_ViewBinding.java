/*
 * Fills MapDirectionsFragment's mapView field by finding R.id.map_view_direction in the given
 * view; the required lookup throws if that view is missing or is not a MapView. unbind does
 * nothing, so the field keeps its reference.
 */
package net.misaren.hit.models.main.profile.mapdirection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import net.misaren.mhit.R;

public class MapDirectionsFragment_ViewBinding implements Unbinder {
  public MapDirectionsFragment_ViewBinding(MapDirectionsFragment target, View source) {
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_direction, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {}
}
