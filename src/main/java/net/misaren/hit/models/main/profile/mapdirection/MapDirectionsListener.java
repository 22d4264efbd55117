/*
 * View model set on the directions binding; it stores no state.
 */
package net.misaren.hit.models.main.profile.mapdirection;

public class MapDirectionsListener {
  public MapDirectionsListener(MapDirectionsFragment fragment) {
  }
}
