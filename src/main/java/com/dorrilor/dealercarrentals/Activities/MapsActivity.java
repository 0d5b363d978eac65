/*
 * Shows one location on a Google map. onCreate sets the header from the "Header" extra and asks
 * the map fragment for its map. When the map arrives, onMapReady puts a marker at the "LatLng"
 * extra, titles it with "MarkerTitle" and zooms in on it. The back image finishes the activity.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorrilor.dealercarrentals.R;

public class MapsActivity extends FragmentActivity implements View.OnClickListener, OnMapReadyCallback {

    ImageView ivBack;
    TextView tvHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Get Components
        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        tvHeader = findViewById(R.id.Header);
        tvHeader.setText(getIntent().getStringExtra("Header"));

        // Get Google Maps Fragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later through onMapReady, so the marker cannot be placed here.
        mapFragment.getMapAsync(this);
    }

    // Add Marker to Coordinates
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The "LatLng" extra must be present, because position() needs a real point and
        // newLatLngZoom reuses the same value.
        LatLng location = getIntent().getParcelableExtra("LatLng");
        googleMap.addMarker(new MarkerOptions().position(location).title(getIntent().getStringExtra("MarkerTitle")));
        // animateCamera moves the view smoothly to the marker at street-level zoom 15 instead of
        // jumping there.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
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
