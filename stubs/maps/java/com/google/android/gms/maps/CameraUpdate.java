package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps library, which is a map renderer that needs Google Play services on
 * a device. Here a camera update only holds the target and zoom it was made with, which GoogleMap
 * keeps when it is animated to.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
