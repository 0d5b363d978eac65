package com.dorrilor.dealercarrentals.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.BookingActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsByAvailableVehicle;
import com.dorrilor.dealercarrentals.Models.Responses.VehicleDetailsInfo;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

public class SearchResultVehiclesAdapter extends RecyclerView.Adapter<SearchResultVehiclesAdapter.SearchResultVehiclesViewHolder> {

    /**
     * The whole location, not one vehicle, goes to BookingActivity; the tapped vehicle is
     * identified only by its index into getVehicleDetailsInfo.
     */
    private LocationsByAvailableVehicle locationsByAvailableVehicle;
    private Context context;
    private String startDateTime, endDateTime;

    class SearchResultVehiclesViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVehicleImage;
        TextView tvMakeModelYear;

        SearchResultVehiclesViewHolder(@NonNull View itemView) {
            super(itemView);

            ivVehicleImage = itemView.findViewById(R.id.Card_Vehicle_IV_VehicleImage);
            tvMakeModelYear = itemView.findViewById(R.id.Card_Vehicle_TV_MakeModelYear);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, BookingActivity.class);
                    intent.putExtra("LocationsByAvailableVehicle", locationsByAvailableVehicle);
                    // This is the vehicle's index in the location's list, not a vehicle
                    // identifier. It is read at tap time so it follows the holder's current
                    // binding, and it can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    intent.putExtra("VehicleID", getAdapterPosition());
                    intent.putExtra("StartDate", startDateTime);
                    intent.putExtra("EndDate", endDateTime);
                    context.startActivity(intent);
                }
            });
        }
    }

    public SearchResultVehiclesAdapter(LocationsByAvailableVehicle locationsByAvailableVehicle, Context context, String startDateTime, String endDateTime) {
        this.locationsByAvailableVehicle = locationsByAvailableVehicle;
        this.context = context;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    @NonNull
    @Override
    public SearchResultVehiclesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResultVehiclesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchResultVehiclesViewHolder holder, int position) {

        VehicleDetailsInfo vehicleDetailsInfo = locationsByAvailableVehicle.getVehicleDetailsInfo().get(position);

        if (Constants.isNotNullOrEmpty(vehicleDetailsInfo.getImage())) {
            Picasso.get().load("http://" + vehicleDetailsInfo.getImage()).into(holder.ivVehicleImage);
        } else {
            // Cancelling stops a load started for this holder's previous vehicle from landing
            // after the image has been cleared.
            Picasso.get().cancelRequest(holder.ivVehicleImage);
            holder.ivVehicleImage.setImageDrawable(null);
        }

        // The parts are joined as they are, so a null make, model or year shows as the text
        // "null".
        holder.tvMakeModelYear.setText(vehicleDetailsInfo.getMakeName() + " " + vehicleDetailsInfo.getModelName() + " " + vehicleDetailsInfo.getYearMade());
    }

    @Override
    public int getItemCount() {
        // Null vehicle details would throw here; SearchResultLocationsAdapter only attaches this
        // adapter to locations whose details are not null.
        return locationsByAvailableVehicle.getVehicleDetailsInfo().size();
    }
}
