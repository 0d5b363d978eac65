/*
 * Lists the locations of a GetLocationParkingsResponse by name in a popup. A tapped row reports
 * its location back through onLocationSelected on the owning fragment. The fragment given to the
 * constructor must be a NavigationRentNowFragment, because the click handler casts to that type.
 * Any other fragment would throw ClassCastException on the first tap.
 */
package com.dorrilor.dealercarrentals.Adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Fragments.NavigationRentNowFragment;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationParkingsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsInfo;
import com.dorrilor.dealercarrentals.R;

public class PopupRentNowLocationsAdapter extends RecyclerView.Adapter<PopupRentNowLocationsAdapter.RentNowLocationsViewHolder> {

    private GetLocationParkingsResponse response;
    /**
     * Despite its name this is a Fragment, and it is the target of selection callbacks.
     */
    private Fragment context;

    public PopupRentNowLocationsAdapter(GetLocationParkingsResponse response, Fragment context) {
        this.response = response;
        this.context = context;
    }

    @NonNull
    @Override
    public RentNowLocationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RentNowLocationsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_popup_rent_now_locations, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RentNowLocationsViewHolder holder, int position) {
        holder.tvLocationName.setText(response.getLocationsInfo().get(position).getName());
        // A new listener is attached on every bind, replacing the last one. The position captured
        // here is the one the row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NavigationRentNowFragment) context).onLocationSelected(response.getLocationsInfo().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the location list held in the response.
        return response.getLocationsInfo().size();
    }

    class RentNowLocationsViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLocationImage;
        TextView tvLocationName;

        RentNowLocationsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Get Components
            ivLocationImage = itemView.findViewById(R.id.Card_Popup_RentNow_Locations_IV_LocationIcon);
            tvLocationName = itemView.findViewById(R.id.Card_Popup_RentNow_Locations_TV_LocationName);
        }
    }
}
