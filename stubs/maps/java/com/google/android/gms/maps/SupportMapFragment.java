package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps library, which is a map renderer that needs Google Play services on
 * a device. Here the fragment (which can be declared in a layout) shows its GoogleMap's markers as
 * a scrolling list of buttons, one per marker, and hands the GoogleMap to getMapAsync callers once
 * its view exists.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code: there is no layout resource for the stand-in map
        LinearLayout llMarkers = new LinearLayout(inflater.getContext());
        llMarkers.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(llMarkers, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));

        map.showMarkersIn(llMarkers);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Call Back Everyone Who Asked Before the View Existed
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    @Override
    public void onDestroyView() {
        map.showMarkersIn(null);
        super.onDestroyView();
    }
}
