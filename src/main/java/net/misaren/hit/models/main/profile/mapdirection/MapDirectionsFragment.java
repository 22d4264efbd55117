/*
 * Shows a driving route between two points on a Mapbox map. The origin comes from the MY_LATITUDE
 * and MY_LONGITUDE arguments and the destination from latitude and longitude. Once the style
 * loads, the code adds the sources, then the layers that draw from them, then requests the route.
 * fetchRoute fills the initially empty route source with the first route returned, while the pin
 * source holds both endpoints from the start. Lifecycle callbacks are forwarded to the MapView,
 * and the pending route call is kept so onDestroyView can cancel it.
 */
package net.misaren.hit.models.main.profile.mapdirection;

import timber.log.Timber;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentMapDirectionsBinding;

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
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import net.misaren.mhit.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapDirectionsFragment extends Fragment
{
    private MapDirectionsListener handler;
    private FragmentMapDirectionsBinding binding;
    private View rootView;


    @BindView(R.id.map_view_direction)
    MapView mapView;

    /**
     * Set inside the style callback, before addSources reads them. Point takes longitude first,
     * the reverse of the LatLng setters used for the camera.
     */
    private Point origin;
    private Point destination;
    private DirectionsRoute route;
    private MapboxDirections routeCall;


    public MapDirectionsFragment()
    {
        // Required empty public constructor
    }


    /**
     * Each layer names its source by id, so the ids here must match those in addSources. The pin
     * image must also be registered under "red-pin-icon-id" before the symbol layer refers to it.
     */
    private void addLayers(@NonNull Style loadedMapStyle)
    {
        // Add the LineLayer to the map. LineLayers are used with LineStrings in order to create route
        // lines on a map, here with data from the "route-source-id" GeoJsonSource.
        Layer routeLayer = new LineLayer("route-layer-id",
                "route-source-id");
        routeLayer.setProperties(
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(5f),
                PropertyFactory.lineColor(Color.parseColor("#009688"))
        );
        loadedMapStyle.addLayer(routeLayer);

        // Add an image to use as an icon on the map
        loadedMapStyle.addImage("red-pin-icon-id",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.red_marker)));

        // Add the SymbolLayer icon to map
        SymbolLayer iconLayer = new SymbolLayer("icon-layer-id",
                "icon-source-id");
        // Ignoring placement and allowing overlap keep both pins drawn even when they collide with
        // each other or with other symbols; the negative y offset raises each pin by 4 units.
        iconLayer.withProperties(PropertyFactory.iconImage("red-pin-icon-id"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconOffset(new Float[]{0f, -4f}));
        loadedMapStyle.addLayer(iconLayer);
    }

    private void addSources(@NonNull Style loadedMapStyle)
    {
        // The route source starts as an empty collection so the line layer has data to bind to;
        // fetchRoute later replaces that data.
        loadedMapStyle.addSource(new GeoJsonSource("route-source-id", FeatureCollection.fromFeatures(new Feature[0])));
        // Origin and destination must already be set, or these calls throw a NullPointerException.
        // The pin source holds two point features and is not updated afterwards.
        loadedMapStyle.addSource(new GeoJsonSource("icon-source-id",
                FeatureCollection.fromFeatures(new Feature[]{
                        Feature.fromGeometry(Point.fromLngLat(origin.longitude(),
                                origin.latitude())), Feature.fromGeometry(Point.fromLngLat(destination.longitude(),
                        destination.latitude()))})));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Initialises Mapbox with the token it already holds; this must happen before the layout
        // that contains the MapView is inflated.
        Mapbox.getInstance(getActivity(), Mapbox.getAccessToken());


        rootView = inflater.inflate(R.layout.fragment_map_directions, container, false);
        ButterKnife.bind(this, rootView);
        binding = FragmentMapDirectionsBinding.bind(rootView);
        handler = new MapDirectionsListener(this);
        binding.setViewModel(handler);


        getArguments();


        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync((OnMapReadyCallback) mapboxMap ->
                {


                    LatLng currentCameraPosition = new LatLng();
                    // getDouble returns 0.0 for a missing key, so without arguments the camera
                    // centres on latitude 0, longitude 0 at zoom 15.
                    currentCameraPosition.setLatitude(getArguments().getDouble("MY_LATITUDE"));
                    currentCameraPosition.setLongitude(getArguments().getDouble("MY_LONGITUDE"));
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    CameraPosition cameraPosition = builder.zoom(15.0).target(currentCameraPosition).build();
                    mapboxMap.setCameraPosition(cameraPosition);


                    // Sources and layers are added to the style passed to this callback, which
                    // Mapbox calls once the style has loaded.
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style ->
                    {
                        // The values are read from the arguments again; for example, MY_LATITUDE
                        // 52.5 and MY_LONGITUDE 13.4 give Point.fromLngLat(13.4, 52.5).
                        origin = Point.fromLngLat(getArguments().getDouble("MY_LONGITUDE"), getArguments().getDouble("MY_LATITUDE"));
                        destination = Point.fromLngLat(getArguments().getDouble("longitude"), getArguments().getDouble("latitude"));
                        // Add sources to the map
                        addSources(style);

                        // Add the Icon and LineLayer to map
                        addLayers(style);

                        fetchRoute(style, origin, destination);
                    });
                }
        );


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel the pending directions call
        if (routeCall != null) {
            // Cancels a directions request still in flight, so its response is not applied after
            // the view is gone.
            routeCall.cancelCall();
        }

        mapView.onDestroy();
    }


    /**
     * Each of these overrides calls super and then the matching MapView method, which keeps the
     * map in step with the fragment.
     */
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Builds a driving directions request from origin to destination with full overview geometry
     * and enqueues it. The callback runs asynchronously, so the result is drawn only if the style
     * is still fully loaded when the callback runs.
     */
    private void fetchRoute(Style style, Point origin, Point destination)
    {
        // Descriptive variable which is used to access methods within the anonymous inner class.
        final Style currentMapStyle = style;

        // Initialize the directionsApiClient object for eventually drawing a route on the map
        MapboxDirections.Builder directionsApiClient = MapboxDirections.builder()
                .origin(origin).destination(destination)
                .overview("full")
                .profile("driving")
                .accessToken(Mapbox.getAccessToken())
                // The route host is Mapbox unless hit.api.url points the app at another API server.
                .baseUrl(System.getProperty("hit.api.url", "https://api.mapbox.com"));


        // Each call overwrites routeCall, so only the latest request can be cancelled.
        routeCall = directionsApiClient.build();
        routeCall.enqueueCall(new Callback<DirectionsResponse>()
        {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response)
            {
                System.out.println(call.request().url().toString());
                Timber.d("Response code: " + response.code());
                // A null body covers any non-2xx status as well as an empty 2xx response; in
                // either case nothing is drawn.
                if (response.body() == null)
                {
                    Timber.e("No routes found, make sure you set the right user and access token.");
                    return;
                }
                else if (response.body().routes().size() < 1)
                {
                    Timber.e("No routes found");
                    return;
                }

                // Get the directions route
                route = response.body().routes().get(0);


                // If the style is no longer fully loaded, the fetched route stays in the route
                // field but is not drawn, and nothing retries.
                if (currentMapStyle.isFullyLoaded())
                {
                    // Retrieve and update the source designated for showing the directions route
                    GeoJsonSource source = (GeoJsonSource) currentMapStyle.getSource("route-source-id");

                    // Create a LineString with the directions route's geometry and
                    // reset the GeoJSON source for the route LineLayer source
                    if (source != null)
                    {
                        Timber.d("onResponse: source != null");
                        // The polyline is decoded with precision 6, which must match the encoding
                        // of route.geometry(). The result replaces the whole route source with a
                        // single LineString feature.
                        source.setGeoJson(FeatureCollection.fromFeature(
                                Feature.fromGeometry(LineString.fromPolyline(route.geometry(), 6))));
                    }
                }
            }

            // Failures are logged, and the route line never appears.
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable)
            {
                Timber.e(throwable, "Directions request failed");
            }
        });
    }


}
