/*
 * Binds each agreement in a GetAgreementsResponse to the shared history card layout. Each card
 * shows a "Trip #" number, the make, model and year, the vehicle image via Picasso, and the
 * checkout and checkin dates. No status label is shown. Each holder stores the agreement it last
 * displayed, and its click listener, set once in the constructor, opens HistoryDetailsActivity
 * with that agreement under "AgreementDetailsInfo".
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
import com.dorrilor.dealercarrentals.Models.Responses.AgreementDetailsInfo;
import com.dorrilor.dealercarrentals.Models.Responses.GetAgreementsResponse;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

public class HistoryMyTripsAdapter extends RecyclerView.Adapter<HistoryMyTripsAdapter.HistoryMyTripsViewHolder> {

    private GetAgreementsResponse response;
    private Context context;

    public HistoryMyTripsAdapter(GetAgreementsResponse response, Context context) {
        this.response = response;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryMyTripsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses card_history, the same layout as reservations. The status text view in it is not
        // looked up and keeps whatever the layout defines.
        return new HistoryMyTripsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryMyTripsViewHolder holder, int position) {
        holder.tvNumber.setText("Trip #" + response.getAgreementDetailsInfo().get(position).getAgreementNumber());
        // Make, model and year are joined with single spaces, for example "Toyota Corolla 2020".
        String makeModelYear = response.getAgreementDetailsInfo().get(position).getMakeName() + " "
                + response.getAgreementDetailsInfo().get(position).getModelName() + " "
                + response.getAgreementDetailsInfo().get(position).getYearMade();
        holder.tvMakeModelYear.setText(makeModelYear);
        if (Constants.isNotNullOrEmpty(response.getAgreementDetailsInfo().get(position).getImage()))
            Picasso.get().load("http://" + response.getAgreementDetailsInfo().get(position).getImage()).into(holder.ivVehicleImage);
        else {
            Picasso.get().cancelRequest(holder.ivVehicleImage);
            holder.ivVehicleImage.setImageDrawable(null);
        }
        holder.tvStartDateTime.setText(response.getAgreementDetailsInfo().get(position).getCheckoutDate());
        holder.tvEndDateTime.setText(response.getAgreementDetailsInfo().get(position).getCheckinDate());
        // Refreshed on each bind so a click opens the agreement now shown in this recycled holder.
        holder.agreementDetailsInfo = response.getAgreementDetailsInfo().get(position);
    }

    @Override
    public int getItemCount() {
        // The row count is the agreement list size, so the list must be non-null.
        return response.getAgreementDetailsInfo().size();
    }

    class HistoryMyTripsViewHolder extends RecyclerView.ViewHolder {

        AgreementDetailsInfo agreementDetailsInfo;

        ImageView ivVehicleImage;
        TextView tvNumber, tvMakeModelYear, tvStartDateTime, tvEndDateTime;

        HistoryMyTripsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Get Components
            ivVehicleImage = itemView.findViewById(R.id.Card_History_IV_VehicleImage);
            tvNumber = itemView.findViewById(R.id.Card_History_TV_Number);
            tvMakeModelYear = itemView.findViewById(R.id.Card_History_TV_MakeModelYear);
            tvStartDateTime = itemView.findViewById(R.id.Card_History_TV_StartDate);
            tvEndDateTime = itemView.findViewById(R.id.Card_History_TV_EndDate);

            // The listener is registered once per holder and reads agreementDetailsInfo at click
            // time rather than at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open History Details Page
                    Intent intent = new Intent(context, HistoryDetailsActivity.class);
                    // The details screen receives the agreement under "AgreementDetailsInfo"
                    // instead of "ReservationDetailsInfo", which tells it which kind of history
                    // item it shows.
                    intent.putExtra("AgreementDetailsInfo", agreementDetailsInfo);
                    context.startActivity(intent);
                }
            });
        }
    }
}
