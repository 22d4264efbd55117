/*
 * Draws a driving route between the user's position and a destination, both read from the fragment
 * arguments. onCreateView initializes Mapbox, binds views and centers the camera on the user. Once
 * the street style loads, it adds the sources, then the layers that read them, then starts an
 * asynchronous Directions request. The response replaces the empty route source with the decoded
 * route line, while the origin and destination pins come from a second source. The pending request
 * is held in directionsCall so onDestroyView can cancel it before destroying the map.
 */
package net.misaren.hit.models.main.chat.conversation.rootfragment.conversationmapdirection;

import timber.log.Timber;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.misaren.mhit.R;
import app.databinding.FragmentConversationMapDirectionBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationMapDirectionFragment extends Fragment {

  // region views
  @BindView(R.id.conversation_map_direction_map_view)
  MapView conversationMapDirectionMapView;

  // endregion

  private View rootView;
  /**
   * Data binding model, constructed with this fragment but keeping nothing from it.
   */
  private DirectionStateHolder mapState;
  /**
   * Set inside the style callback, so it is null until the style has loaded.
   */
  private Point origin;
  private Point destination;
  /**
   * Kept so onDestroyView can cancel a request that is still in flight.
   */
  private MapboxDirections directionsCall;
  private DirectionsRoute route;

  private FragmentConversationMapDirectionBinding binding;

  /**
   * Expects addRouteSources to have run on the same style, because the line layer reads
   * "route-source-id" and the symbol layer reads "icon-source-id".
   */
  private void addRouteLayer(Style loadedMapStyle) {
    // Add the LineLayer to the map. This layer will display the directions route.
    LineLayer routeLayer = new LineLayer("route-layer-id", "route-source-id");
    // Round caps and joins smooth the ends and bends of the 5-pixel route line.
    routeLayer.setProperties(
        PropertyFactory.lineCap("round"),
        PropertyFactory.lineJoin("round"),
        PropertyFactory.lineWidth(5f),
        PropertyFactory.lineColor(Color.parseColor("#009688"))
    );
    loadedMapStyle.addLayer(routeLayer);

    // Add the red marker icon image to the map
    loadedMapStyle.addImage("red-pin-icon-id",
        BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.red_marker)));

    // Add the red marker icon SymbolLayer to the map
    SymbolLayer iconLayer = new SymbolLayer("icon-layer-id", "icon-source-id");
    // Ignoring placement and allowing overlap keep both pins drawn even when they sit close
    // together. The 0, -4 offset raises each pin 4 units above its point.
    iconLayer.withProperties(
        PropertyFactory.iconImage("red-pin-icon-id"),
        PropertyFactory.iconIgnorePlacement(true),
        PropertyFactory.iconAllowOverlap(true),
        PropertyFactory.iconOffset(new Float[] {0f, -4f})
    );
    loadedMapStyle.addLayer(iconLayer);
  }

  private void addRouteSources(Style loadedMapStyle) {
    // Starts as an empty collection, so the route layer draws nothing until fetchRoute supplies
    // the geometry.
    GeoJsonSource routeSource = new GeoJsonSource("route-source-id",
        FeatureCollection.fromFeatures(new Feature[] {}));
    loadedMapStyle.addSource(routeSource);

    // Create a list of features from the origin and destination points and add them to the map
    List<Feature> markerCoordinates = new ArrayList<>();
    // Origin goes first and destination second, and both are drawn with the same red pin.
    markerCoordinates.add(Feature.fromGeometry(
        Point.fromLngLat(origin.longitude(), origin.latitude())
    ));

    markerCoordinates.add(Feature.fromGeometry(
        Point.fromLngLat(destination.longitude(), destination.latitude())
    ));
    GeoJsonSource pointSource = new GeoJsonSource("icon-source-id",
        FeatureCollection.fromFeatures(markerCoordinates));
    loadedMapStyle.addSource(pointSource);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Mapbox.getInstance(getActivity(), getString(R.string.map_box_access_token));
    rootView = inflater.inflate(R.layout.fragment_conversation_map_direction, container, false);
    ButterKnife.bind(this, rootView);

    binding = FragmentConversationMapDirectionBinding.inflate(rootView);
    mapState = new DirectionStateHolder(ConversationMapDirectionFragment.this);
    binding.setConversationMapModel(mapState);

    // Arguments must be set and must carry MY_LATITUDE, MY_LONGITUDE, latitude and longitude.
    // Without a bundle the map callback throws, and a missing key reads as 0.0.
    Bundle arguments = this.getArguments();

    conversationMapDirectionMapView.onCreate(savedInstanceState);
    conversationMapDirectionMapView.getMapAsync(map -> {
      LatLng latLng = new LatLng();

      latLng.setLatitude(arguments.getDouble("MY_LATITUDE"));
      latLng.setLongitude(arguments.getDouble("MY_LONGITUDE"));

      // The camera starts on the user's own position at zoom 15.
      CameraPosition.Builder position = new CameraPosition.Builder().zoom(15.0).target(latLng);

      map.setCameraPosition(position.build());

      map.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
        // Point.fromLngLat takes longitude first. With MY_LONGITUDE 10.0 and MY_LATITUDE 20.0, the
        // origin is (10.0, 20.0) in longitude, latitude order.
        origin = Point.fromLngLat(getArguments().getDouble("MY_LONGITUDE"), getArguments().getDouble("MY_LATITUDE"));
        destination = Point.fromLngLat(getArguments().getDouble("longitude"), getArguments().getDouble("latitude"));
        // Sources are added before the layers that reference them, and all of them before the
        // request, so the route source exists when the response arrives.
        addRouteSources(style);
        addRouteLayer(style);
        fetchRoute(style, origin, destination);
      });

    });
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Null when the style never loaded, because only the style callback sends the request.
    if (directionsCall != null) {
      directionsCall.cancelCall();
    }
    conversationMapDirectionMapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    conversationMapDirectionMapView.onLowMemory();
  }

  @Override
  public void onPause() {
    super.onPause();
    conversationMapDirectionMapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    conversationMapDirectionMapView.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    conversationMapDirectionMapView.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    conversationMapDirectionMapView.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    conversationMapDirectionMapView.onStop();
  }

  private void fetchRoute(Style style, Point origin, Point destination) {

    // overview "full" asks for the complete route geometry rather than a simplified one, and the
    // "driving" profile routes along roads.
    MapboxDirections.Builder directionsClient = MapboxDirections.builder().origin(origin).destination(destination).overview("full").profile("driving").accessToken(Mapbox.getAccessToken())
        // The route host is Mapbox unless hit.api.url points the app at another API server.
        .baseUrl(System.getProperty("hit.api.url", "https://api.mapbox.com"));

    (directionsCall = directionsClient.build()).enqueueCall(new Callback<DirectionsResponse>() {
      @Override
      public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        // Retrofit leaves the body null for non-success codes, so an HTTP error also ends in the
        // first branch below.
        Timber.d("Response code: " + response.code());
        if (response.body() == null) {
          Timber.e("No routes found, make sure you set the right user and access token.");
          return;
        } else if (response.body().routes().size() < 1) {
          Timber.e("No routes found");
          return;
        }

        // Retrieve and update the source designated for showing the directions route
        route = response.body().routes().get(0);
        // If the style is no longer fully loaded, the response is dropped without touching the
        // map.
        if (style.isFullyLoaded()) {
          GeoJsonSource source = (GeoJsonSource) style.getSource("route-source-id");

          // Create a LineString with the directions route's geometry and reset the GeoJSON source for the route LineLayer
          if (source != null) {
            Timber.d("onResponse: source != null");
            // The geometry is an encoded polyline decoded at precision 6, and replacing the
            // source's data redraws the line layer.
            source.setGeoJson(
                FeatureCollection.fromFeature(
                    Feature.fromGeometry(LineString.fromPolyline(route.geometry(), 6))));
          }
        }

      }

      @Override
      public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
        // On failure the map keeps its two pins with no route line.
        Timber.e(throwable, "Directions request failed");
      }
    });

  }

}
