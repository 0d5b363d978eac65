/*
 * Plots each location of a search response as a map marker. Tapping a marker fills a list with
 * that location's vehicles. Each marker is tagged with its list index, and onMarkerClick parses
 * the tag back to pick the location from response. For that reason response is read in onCreate,
 * before the map callback can run. Tapping also re-weights the map and vehicle containers and
 * passes the intent's date extras to the vehicle adapter. Like the results list, the screen closes
 * in onResume once MainActivity.isReservationAdded is set.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorrilor.dealercarrentals.Adapters.SearchResultVehiclesAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationsByAvailableVehiclesResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsByAvailableVehicle;
import com.dorrilor.dealercarrentals.R;

public class SearchResultLocationsOnMapActivity extends FragmentActivity implements View.OnClickListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    ImageView ivBack;
    LinearLayout llMapContainer, llVehiclesContainer;

    TextView tvVehiclesHeader;
    RecyclerView rvVehicles;

    GetLocationsByAvailableVehiclesResponse response;
    /**
     * Holds the ready map; it stays null until onMapReady runs.
     */
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_locations_on_map);

        // Load Locations from Previous Activity
        response = getIntent().getParcelableExtra("GetLocationsByAvailableVehiclesResponse");

        // Get Components
        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        llMapContainer = findViewById(R.id.SearchResult_LL_MapContainer);
        llVehiclesContainer = findViewById(R.id.SearchResult_LL_VehiclesContainer);
        tvVehiclesHeader = findViewById(R.id.SearchResult_TV_VehiclesHeader);
        rvVehicles = findViewById(R.id.Card_SearchResult_RV_Vehicles);
        rvVehicles.setLayoutManager(new LinearLayoutManager(this));

        // Obtain Support Map Fragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back here after a reservation was added closes this screen too, so the user does
        // not land on stale search results.
        if (MainActivity.isReservationAdded) {
            // Finish Activity once a Reservation has been Added
            finish();
        }
    }

    // Add Markers for All Vehicle Locations
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // With an empty location list no marker is added, the camera never moves and the marker
        // listener is never set.
        for (int i = 0; i < response.getLocationsByAvailableVehicles().size(); i++) {
            // Get All Locations LatLng Objects
            LatLng location = new LatLng(
                    Double.parseDouble(response.getLocationsByAvailableVehicles().get(i).getLocationInfo().getLatitude()),
                    Double.parseDouble(response.getLocationsByAvailableVehicles().get(i).getLocationInfo().getLongitude())
            );

            // Create Markers on Locations, tagged with their list index
            map.addMarker(new MarkerOptions().position(location).title(response.getLocationsByAvailableVehicles().get(i).getLocationInfo().getName())).setTag(i);

            // Move Camera to the Location with Zoom Level 9
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 9));

            // Set Marker Click Listener on All Markers
            map.setOnMarkerClickListener(this);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        /// Set Weights
        LinearLayout.LayoutParams mapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        llMapContainer.setLayoutParams(mapParams);

        LinearLayout.LayoutParams vehiclesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        llVehiclesContainer.setLayoutParams(vehiclesParams);

        // Display Additional Details
        tvVehiclesHeader.setText("Vehicles ( " + marker.getTitle() + " )");

        // Load Vehicles Adapter
        rvVehicles.setAdapter(new SearchResultVehiclesAdapter(response.getLocationsByAvailableVehicles().get(Integer.parseInt(marker.getTag().toString())), this,
                getIntent().getStringExtra("StartDate"), getIntent().getStringExtra("EndDate")));

        // Returning false keeps the map's default marker handling, which centres on the marker and
        // shows its info window.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                finish();
                break;
        }
    }
}
