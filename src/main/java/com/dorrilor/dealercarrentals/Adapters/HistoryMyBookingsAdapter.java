/*
 * Binds each reservation in a GetReservationsResponse to a history card. For each card it derives
 * a status label from the checked-out and cancelled flags, joins make, model and year, loads the
 * vehicle image with Picasso, and shows the checkout and checkin dates. Each holder keeps the
 * reservation it last showed. The click listener, registered once in the holder's constructor,
 * reads that field and opens HistoryDetailsActivity with it under "ReservationDetailsInfo". The
 * Context passed in is used to start that activity.
 */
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

import com.dorrilor.dealercarrentals.Activities.HistoryDetailsActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Responses.GetReservationsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.ReservationDetailsInfo;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

public class HistoryMyBookingsAdapter extends RecyclerView.Adapter<HistoryMyBookingsAdapter.HistoryMyBookingsViewHolder> {

    private GetReservationsResponse response;
    /**
     * Used only to build and start the details intent from a card click.
     */
    private Context context;

    public HistoryMyBookingsAdapter(GetReservationsResponse response, Context context) {
        this.response = response;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryMyBookingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryMyBookingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryMyBookingsViewHolder holder, int position) {
        holder.tvNumber.setText("Reservation #" + response.getReservationDetailsInfo().get(position).getReservationNumber());
        // Both flags are compared to the literal "Yes" and must be non-null, since equals is
        // called on them. If neither is "Yes" the label is Confirmed. If checked out but not
        // cancelled, it is Honored. If cancelled, it is Cancelled whatever the checkout flag says;
        // for example "Yes"/"Yes" gives Cancelled. The three branches cover every combination, so
        // a recycled card never keeps an old label.
        if (!response.getReservationDetailsInfo().get(position).getIsCheckedOut().equals("Yes")
                && !response.getReservationDetailsInfo().get(position).getIsCancelled().equals("Yes"))
            holder.tvStatus.setText("(Confirmed)");
        else if (response.getReservationDetailsInfo().get(position).getIsCheckedOut().equals("Yes")
                && !response.getReservationDetailsInfo().get(position).getIsCancelled().equals("Yes"))
            holder.tvStatus.setText("(Honored)");
        else if (response.getReservationDetailsInfo().get(position).getIsCancelled().equals("Yes"))
            holder.tvStatus.setText("(Cancelled)");

        // With make "Ford", model "Focus" and year 2019, the card reads "Ford Focus 2019".
        String makeModelYear = response.getReservationDetailsInfo().get(position).getMakeName() + " "
                + response.getReservationDetailsInfo().get(position).getModelName() + " "
                + response.getReservationDetailsInfo().get(position).getYearMade();
        holder.tvMakeModelYear.setText(makeModelYear);
        if (Constants.isNotNullOrEmpty(response.getReservationDetailsInfo().get(position).getImage()))
            Picasso.get().load("http://" + response.getReservationDetailsInfo().get(position).getImage()).into(holder.ivVehicleImage);
        else {
            Picasso.get().cancelRequest(holder.ivVehicleImage);
            holder.ivVehicleImage.setImageDrawable(null);
        }
        holder.tvStartDateTime.setText(response.getReservationDetailsInfo().get(position).getCheckoutDate());
        holder.tvEndDateTime.setText(response.getReservationDetailsInfo().get(position).getCheckinDate());
        // Set on every bind so a recycled holder's click opens the reservation it currently
        // displays.
        holder.reservationDetailsInfo = response.getReservationDetailsInfo().get(position);
    }

    @Override
    public int getItemCount() {
        // The row count equals the reservation list size, so the list must be non-null.
        return response.getReservationDetailsInfo().size();
    }

    class HistoryMyBookingsViewHolder extends RecyclerView.ViewHolder {

        ReservationDetailsInfo reservationDetailsInfo;

        ImageView ivVehicleImage;
        TextView tvNumber, tvStatus, tvMakeModelYear, tvStartDateTime, tvEndDateTime;

        HistoryMyBookingsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Get Components
            ivVehicleImage = itemView.findViewById(R.id.Card_History_IV_VehicleImage);
            tvNumber = itemView.findViewById(R.id.Card_History_TV_Number);
            tvStatus = itemView.findViewById(R.id.Card_History_TV_Status);
            tvMakeModelYear = itemView.findViewById(R.id.Card_History_TV_MakeModelYear);
            tvStartDateTime = itemView.findViewById(R.id.Card_History_TV_StartDate);
            tvEndDateTime = itemView.findViewById(R.id.Card_History_TV_EndDate);

            // The listener is attached once per holder and reads reservationDetailsInfo only when
            // clicked, which is why onBindViewHolder refreshes that field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open History Details Page
                    Intent intent = new Intent(context, HistoryDetailsActivity.class);
                    intent.putExtra("ReservationDetailsInfo", reservationDetailsInfo);
                    context.startActivity(intent);
                }
            });
        }
    }
}
