/*
 * Shows a scrolling list of vehicle models read from the fragment's arguments under the key
 * "Models". The arguments must be set before the view is created, because getArguments() is used
 * without a null check. The list and this fragment are both handed to the adapter that fills the
 * rows.
 */
package com.dorrilor.dealercarrentals.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrilor.dealercarrentals.Adapters.RentNowVehiclesMakesAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.ModelsInfo;
import com.dorrilor.dealercarrentals.R;

import java.util.List;

public class PopupRentNowVehiclesMakesFragment extends Fragment {

    RecyclerView rvModels;

    /**
     * Filled from the arguments in onCreateView and then handed to the adapter; stays null until
     * then.
     */
    List<ModelsInfo> modelsInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup_rent_now_vehicles_makes, container, false);

        modelsInfo = getArguments().getParcelableArrayList("Models");

        rvModels = view.findViewById(R.id.Popup_RentNow_VehiclesMakes_RV);
        rvModels.setLayoutManager(new LinearLayoutManager(getActivity()));

        RentNowVehiclesMakesAdapter rentNowVehiclesMakesAdapter = new RentNowVehiclesMakesAdapter(modelsInfo, this);
        rvModels.setAdapter(rentNowVehiclesMakesAdapter);

        return view;
    }
}
