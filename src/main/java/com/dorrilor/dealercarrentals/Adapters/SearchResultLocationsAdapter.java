/*
 * Shows search results as one card per location, each with name, address, distance in miles and a
 * nested vertical list of that location's vehicles. The response is read by position on every
 * bind. For each location that has vehicle details, a new SearchResultVehiclesAdapter is built
 * from the same context and start and end times, which that adapter forwards when a vehicle is
 * tapped. Locations without vehicle details still take a row, because getItemCount counts every
 * location; their card is blanked rather than removed.
 */
package com.dorrilor.dealercarrentals.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationsByAvailableVehiclesResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsByAvailableVehicle;
import com.dorrilor.dealercarrentals.R;

public class SearchResultLocationsAdapter extends RecyclerView.Adapter<SearchResultLocationsAdapter.SearchResultLocationsViewHolder> {

    private GetLocationsByAvailableVehiclesResponse response;
    /**
     * Used for the nested layout managers and handed to every vehicles adapter, which starts
     * activities with it.
     */
    private Context context;
    /**
     * The start and end times are not read here; they pass unchanged to each vehicles adapter.
     */
    private String startDateTime;
    private String endDateTime;

    class SearchResultLocationsViewHolder extends RecyclerView.ViewHolder {

        TextView tvLocationName;
        TextView tvLocationAddress;
        TextView tvLocationDistance;
        RecyclerView rvVehicles;

        SearchResultLocationsViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLocationName = itemView.findViewById(R.id.Card_SearchResult_TV_LocationName);
            tvLocationAddress = itemView.findViewById(R.id.Card_SearchResult_TV_LocationAddress);
            tvLocationDistance = itemView.findViewById(R.id.Card_SearchResult_TV_LocationDistance);
            rvVehicles = itemView.findViewById(R.id.Card_SearchResult_RV_Vehicles);
            // The layout manager is set once per holder because only the inner adapter changes
            // between binds; nested scrolling is off so the inner list does not scroll separately
            // inside its card.
            rvVehicles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvVehicles.setNestedScrollingEnabled(false);
        }
    }

    public SearchResultLocationsAdapter(GetLocationsByAvailableVehiclesResponse response, Context context, String startDateTime, String endDateTime) {
        this.response = response;
        this.context = context;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    @NonNull
    @Override
    public SearchResultLocationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResultLocationsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_result_locations, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultLocationsViewHolder holder, int position) {

        //only bind locations that have vehicle details

        if (response.getLocationsByAvailableVehicles().get(position).getVehicleDetailsInfo() != null) {

            holder.tvLocationName.setText(response.getLocationsByAvailableVehicles().get(position).getLocationInfo().getName());
            holder.tvLocationAddress.setText(response.getLocationsByAvailableVehicles().get(position).getLocationInfo().getAddress());

            // Distance goes through ConvertKilometersToMiles and intValue drops the fraction, so a
            // result of 3.8 shows as "3 Miles". When the distance is null or empty, the view is
            // cleared.
            if (Constants.isNotNullOrEmpty(response.getLocationsByAvailableVehicles().get(position).getLocationInfo().getDistance())) {
                holder.tvLocationDistance.setText(Constants.ConvertKilometersToMiles(response.getLocationsByAvailableVehicles().get(position).getLocationInfo().getDistance()).intValue() + " Miles");
            } else {
                holder.tvLocationDistance.setText("");
            }

            // A fresh inner adapter on every bind makes a recycled card show the vehicles of its
            // current location, not the one it held before.
            holder.rvVehicles.setAdapter(new SearchResultVehiclesAdapter(response.getLocationsByAvailableVehicles().get(position), context, startDateTime, endDateTime));

        } else {
            // A recycled card keeps nothing of the location it showed before.
            holder.tvLocationName.setText("");
            holder.tvLocationAddress.setText("");
            holder.tvLocationDistance.setText("");
            holder.rvVehicles.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // This must agree with the list indexed in onBindViewHolder; both read
        // getLocationsByAvailableVehicles from the same response.
        return response.getLocationsByAvailableVehicles().size();
    }
}
