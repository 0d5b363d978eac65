/*
 * Shows a scrolling list of vehicle types read from the fragment's arguments under the key
 * "Types". The arguments must be set before the view is created, because getArguments() is used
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

import com.dorrilor.dealercarrentals.Adapters.RentNowVehiclesTypesAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.TypesInfo;
import com.dorrilor.dealercarrentals.R;

import java.util.List;

public class PopupRentNowVehiclesTypesFragment extends Fragment {

    /**
     * Filled from the arguments in onCreateView and then handed to the adapter; stays null until
     * then.
     */
    List<TypesInfo> typesInfo;

    RecyclerView rvTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup_rent_now_vehicles_types, container, false);

        typesInfo = getArguments().getParcelableArrayList("Types");

        rvTypes = view.findViewById(R.id.Popup_RentNow_VehiclesTypes_RV);
        rvTypes.setLayoutManager(new LinearLayoutManager(getActivity()));

        RentNowVehiclesTypesAdapter rentNowVehiclesTypesAdapter = new RentNowVehiclesTypesAdapter(typesInfo, this);
        rvTypes.setAdapter(rentNowVehiclesTypesAdapter);

        return view;
    }
}
