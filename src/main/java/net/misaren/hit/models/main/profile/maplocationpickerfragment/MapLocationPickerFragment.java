/*
 * Hosts a Mapbox map for choosing a location. It inflates the layout, wires the views through
 * ButterKnife and data binding to a MapLocationPickerPresenter, and points the camera at
 * coordinates passed in the arguments or at app defaults. Once the map object arrives,
 * StyleLoadedListener loads the street style, places a fixed centre pin and shows the buttons.
 * That step relies on mapView, mapboxMap and presenter having been set here first. Lifecycle
 * callbacks are forwarded to the MapView, and a location-settings result with request code 12
 * makes the presenter try showing the current position again.
 */
package net.misaren.hit.models.main.profile.maplocationpickerfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.wang.avi.AVLoadingIndicatorView;

import app.databinding.MapLocationPickerBinding;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

public class MapLocationPickerFragment extends Fragment {


    View rootView;
    Bundle arguments;
    MapLocationPickerPresenter presenter;
    MapLocationPickerBinding binder;
    /**
     * Assigned by StyleLoadedListener to the pin image laid over the map centre, not by this
     * class.
     */
    ImageView markerImage;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.select_location_button)
    FloatingActionButton selectLocationButton;
    @BindView(R.id.my_location_button)
    FloatingActionButton myLocationButton;

    public View getDisableViewMapLocationPicker() {
        return disableViewMapLocationPicker;
    }
    @BindView(R.id.map_location_picker_main_content)
    ConstraintLayout mapLocationPickerMainContent;

    public ConstraintLayout getMapLocationPickerMainContent() {
        return mapLocationPickerMainContent;
    }

    public AVLoadingIndicatorView getMapLocationPickerProgressBar() {
        return mapLocationPickerProgressBar;
    }

    @BindView(R.id.map_location_picker_progress_bar)
    AVLoadingIndicatorView mapLocationPickerProgressBar;
    @BindView(R.id.disable_view_map_location_picker)
    View disableViewMapLocationPicker;

    public MapView getMapView() {
        return mapView;
    }

    /**
     * Null until onMapReady runs, so callers of getMapboxMap, such as the presenter's
     * showCurrentLocation, must run after the map is ready.
     */
    private MapboxMap mapboxMap;

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // 12 is the request code the presenter passes to startResolutionForResult when location
        // settings need user action. RESULT_OK means the user accepted, so showing the current
        // location is tried again.
        if (requestCode == 12) {

            if (resultCode == Activity.RESULT_OK) {

                presenter.showCurrentLocation();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        arguments = getArguments();
        // Mapbox must be initialised before the layout containing the MapView is inflated.
        Mapbox.getInstance(getActivity(), Mapbox.getAccessToken());
        rootView = inflater.inflate(R.layout.fragment_map_location_picker, container, false);
        // ButterKnife fills the @BindView fields and the data binding exposes the presenter to the
        // layout as its view model. Both use the same root view, so binding must follow inflation.
        ButterKnife.bind(this, rootView);
        binder = MapLocationPickerBinding.bind(rootView);
        // The presenter reads getActivity in its constructor, which is available here because the
        // fragment is attached during onCreateView.
        presenter=new MapLocationPickerPresenter(this);
        //bind view model
        binder.setViewModel(presenter);
        // The MapView must receive onCreate before getMapAsync and before the forwarded lifecycle
        // calls below.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(new OnMapReadyCallback() {


            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                MapLocationPickerFragment.this.mapboxMap = mapboxMap;

                LatLng mapPoint = new LatLng();
                // Bundle.getDouble returns 0.0 for a missing key, so arguments without latitude or
                // longitude put the camera at 0,0 rather than at the defaults.
                if (arguments!= null) {
                    mapPoint.setLatitude(arguments.getDouble("latitude"));
                    mapPoint.setLongitude(arguments.getDouble("longitude"));

                }
                else{
                mapPoint.setLatitude(AppConstants.DEFAULT_LATITUDE);
                mapPoint.setLongitude(AppConstants.DEFAULT_LONGITUDE);
                }
                CameraPosition position = new CameraPosition.Builder()
                        .target(mapPoint) // Sets the new camera position
                        .zoom(15) // Sets the zoom
                        .build(); // Creates a CameraPosition from the builder

                // The camera is placed before the style loads, so the centre pin added later by
                // StyleLoadedListener sits over this point.
                mapboxMap.setCameraPosition(position);

                // StyleLoadedListener receives both the fragment and the map because it edits the
                // fragment's views and adds the marker layer once the style is ready.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new StyleLoadedListener(MapLocationPickerFragment.this, mapboxMap));
            }
        });

        return rootView;
    }

    /**
     * Each lifecycle callback from here down is forwarded to the MapView, which the Mapbox SDK
     * needs in order to start, pause and release its rendering.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its state in the bundle that onCreateView later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


}
