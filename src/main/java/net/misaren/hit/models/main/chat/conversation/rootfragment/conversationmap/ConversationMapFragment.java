/*
 * Shows a Mapbox map centered on a location passed in the fragment arguments, or on the app's
 * default coordinates when no arguments are given. onCreateView registers the access token,
 * inflates the layout, binds views with ButterKnife and the layout with data binding, then
 * asynchronously positions the camera and loads a street style. MapStyleCallback handles the
 * loaded style. Each lifecycle callback forwards to the MapView, which the map SDK needs for
 * rendering, releasing resources and restoring state.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.wang.avi.AVLoadingIndicatorView;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;
import app.databinding.ConversationMapBinding;

public class ConversationMapFragment extends Fragment {

  // region views
  @BindView(R.id.conversation_map_map_view)
  MapView conversationMapMapView;

  @BindView(R.id.conversation_map_main_content)
  ConstraintLayout conversationMapMainContent;

  @BindView(R.id.conversation_map_progress_bar)
  AVLoadingIndicatorView conversationMapProgressBar;

  @BindView(R.id.conversation_map_disable_view)
  View conversationMapDisableView;

  // endregion

  View rootView;
  /**
   * Data binding view model, created fresh for each view.
   */
  MapStateHolder mapState;
  /**
   * Centered marker image, created and attached by MapStyleCallback once the style has loaded.
   */
  ImageView markerView;
  Bundle arguments;

  ConversationMapBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before inflation, because the MapView in the layout needs the Mapbox instance and
    // access token to exist already.
    Mapbox.getInstance(getActivity(),
        getString(R.string.map_box_access_token));
    rootView = inflater.inflate(R.layout.fragment_conversation_map, container, false);
    ButterKnife.bind(this, rootView);
    binding = ConversationMapBinding.bind(rootView);
    mapState = new MapStateHolder();
    binding.setViewModel(mapState);

    arguments = this.getArguments();

    // Passes the saved state so the map can restore itself, and must be called before getMapAsync.
    conversationMapMapView.onCreate(savedInstanceState);
    conversationMapMapView.getMapAsync(map -> {
      LatLng latLng = new LatLng();
      // When a bundle is present, a missing key reads as 0.0, so a bundle holding only "latitude"
      // centers the map on longitude 0.
      if(arguments != null){
        latLng.setLatitude(arguments.getDouble("latitude"));
        latLng.setLongitude(arguments.getDouble("longitude"));
      }else {
        latLng.setLatitude(AppConstants.defaultLatitude);
        latLng.setLongitude(AppConstants.defaultLongitude);
      }


      // Zoom level 15 is fixed, and the target is the coordinate chosen above.
      CameraPosition.Builder position = new CameraPosition.Builder().target(latLng).zoom(15.0);

      map.setCameraPosition(position.build());

      // Style loading is also asynchronous, and MapStyleCallback receives this fragment so it can
      // reach the bound MapView and attach the marker.
      map.setStyle("mapbox://styles/mapbox/streets-v11", new MapStyleCallback(this, map));
    });
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    conversationMapMapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    conversationMapMapView.onLowMemory();
  }

  @Override
  public void onPause() {
    super.onPause();
    conversationMapMapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    conversationMapMapView.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    conversationMapMapView.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    conversationMapMapView.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    conversationMapMapView.onStop();
  }

}
