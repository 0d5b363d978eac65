package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps library, which is a map renderer that needs Google Play services on
 * a device. Here a marker holds the position and title of the options it was added with, and a tag.
 */
public final class Marker {

    final LatLng position;
    final String title;
    private Object tag;

    // Made by GoogleMap.addMarker, which lives in another package
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
