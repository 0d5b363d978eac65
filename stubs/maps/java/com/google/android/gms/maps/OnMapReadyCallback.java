package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps library, which is a map renderer that needs Google Play services on
 * a device. Here it is the callback SupportMapFragment.getMapAsync hands its GoogleMap to.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
