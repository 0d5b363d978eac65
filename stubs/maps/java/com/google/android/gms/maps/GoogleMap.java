package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps library, which is a map renderer that needs Google Play services on
 * a device. Here the map draws nothing: it keeps its markers and the last camera target and zoom,
 * and shows one button per marker, titled with the marker's title, in the list SupportMapFragment
 * gives it. Tapping a button calls the OnMarkerClickListener with that marker.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    CameraUpdate camera;
    OnMarkerClickListener onMarkerClickListener;

    // Marker list of the fragment's current view, or null while it has no view
    private LinearLayout llMarkers;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        if (llMarkers != null) {
            addMarkerButton(marker);
        }
        return marker;
    }

    // There is nothing to animate: the camera simply takes the update's target and zoom
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // Called by SupportMapFragment when its view is created (with the list) or destroyed (null)
    void showMarkersIn(LinearLayout list) {
        llMarkers = list;
        if (llMarkers != null) {
            for (Marker marker : markers) {
                addMarkerButton(marker);
            }
        }
    }

    private void addMarkerButton(final Marker marker) {
        Button button = new Button(llMarkers.getContext());
        button.setText(marker.getTitle());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return value is not used: there is no info window or camera to move here
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        llMarkers.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
