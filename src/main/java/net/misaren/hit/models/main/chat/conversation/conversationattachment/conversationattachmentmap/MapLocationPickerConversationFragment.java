package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import app.databinding.MapLocationPickerConversationBinding;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

/**
 * Map screen for picking a location to attach to a conversation.
 */

public class MapLocationPickerConversationFragment extends Fragment {

    @BindView(R.id.map_location_picker_view_conversation)
    MapView mapView;
    @BindView(R.id.select_location_button_conversation)
    FloatingActionButton selectLocationButtonConversation;
    @BindView(R.id.map_location_picker_conversation_main_content)
    ConstraintLayout mapLocationPickerConversationMainContent;
    @BindView(R.id.map_location_picker_conversation_progress_bar)
    AVLoadingIndicatorView mapLocationPickerConversationProgressBar;
    @BindView(R.id.disable_view_map_location_picker_conversation)
    View disableViewMapLocationPickerConversation;
    @BindView(R.id.my_location_button_conversation)
    FloatingActionButton myLocationButtonConversation;
    View rootView;
    MapLocationPickerPresenter presenter;
    private MapboxMap mapboxMap;
    Bundle arguments;
    ImageView markerView;
    MapLocationPickerConversationBinding binding;



    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public MapLocationPickerConversationFragment() {//Empty constructor
    }

    //Return main content
    public ConstraintLayout getMainContent() {
        return mapLocationPickerConversationMainContent;
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * This stays null until the map-ready callback in onCreateView has run.
     */
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 must match the request code passed in
        // MapLocationPickerPresenter.checkLocationSettings. The location is reloaded only when the
        // user accepted.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            presenter.loadCurrentLocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mapbox access token is configured here. This needs to be called either in your application
        // object or in the same activity which contains the mapview.
        Mapbox.getInstance(getActivity(), getString(R.string.map_box_access_token));

        // This contains the MapView in XML and needs to be called after the access token is configured.
        rootView = inflater.inflate(R.layout.fragment_map_location_picker_conversation, container, false);
        ButterKnife.bind(this, rootView);

        // The data binding is made over the same rootView that ButterKnife bound, so both refer to
        // the same view instances.
        binding = MapLocationPickerConversationBinding.bind(rootView);

        presenter = new MapLocationPickerPresenter(this);
        //Adding our associated presenter instance to the fragment binding instance.
        binding.setViewModel(presenter);


        //Get arguments that may hold the location to show.
        arguments = getArguments();


        // The saved state is handed to mapView before the map callback is registered. Each
        // lifecycle method below forwards to mapView after its superclass call.
        mapView.onCreate(savedInstanceState);

        //Return mapboxMap when map is ready to work
        mapView.getMapAsync((OnMapReadyCallback) mapboxMap -> {
            // Stored here so getMapboxMap and the style listener work on the map that is ready.
            this.mapboxMap = mapboxMap;
            LatLng start = new LatLng();
            // Any arguments bundle takes this path. If the latitude or longitude key is missing,
            // getDouble returns 0.0 and the camera starts at 0.0 for that coordinate.
            if (arguments != null) {
                //we have arguments so we have to zoom the map to the the lat and lng that are provided in the arguments
                start.setLatitude(arguments.getDouble("latitude"));
                start.setLongitude(arguments.getDouble("longitude"));
            } else {
                //we don't have arguments
                start.setLatitude(AppConstants.DEFAULT_LATITUDE);
                start.setLongitude(AppConstants.DEFAULT_LONGITUDE);
            }
            //At first camera will point to the Latitude, Longitude we have to modify camera
            //position to be set at the location normally we use LatLng object to move the
            //camera to our coordinates.
            CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder();
            //set marker camera target
            cameraPositionBuilder.target(start);
            //we have to also determine camera orientation and zoom level for
            //how camera will look like while its focused to our marker.
            cameraPositionBuilder.zoom(15D);
            //then set built camera position to our mapboxMap.
            mapboxMap.setCameraPosition(cameraPositionBuilder.build());
            // The listener makes the location buttons visible, so they only appear after this
            // style has loaded.
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new MapStyleLoadedListener(this, mapboxMap));
        });
        return rootView;
    }


    //Lifecycle.
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
