/*
 * Lists vehicle types as cards with an image and a name, and turns a tap into a result for the
 * activity hosting the given fragment. Each bind reads the TypesInfo at its position, loads its
 * image with Picasso or clears the view, sets the name, and installs a click listener. The
 * listener returns the tapped TypesInfo under "Type" with result code 1 and finishes that
 * activity. The list is read by position on every bind and click, so it must not change without
 * the adapter being notified.
 */
package com.dorrilor.dealercarrentals.Adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Responses.TypesInfo;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RentNowVehiclesTypesAdapter extends RecyclerView.Adapter<RentNowVehiclesTypesAdapter.PopupRentNowVehiclesTypesViewHolder> {

    private List<TypesInfo> typesInfo;
    /**
     * Held as a Fragment, not a Context, because its activity receives the result; the fragment
     * must still be attached when a card is tapped, or getActivity returns null.
     */
    private Fragment context;

    /**
     * Reuses the card_vehicle layout, whose make/model/year text view holds the type name here.
     */
    class PopupRentNowVehiclesTypesViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTypeImage;
        TextView tvTypeName;

        PopupRentNowVehiclesTypesViewHolder(@NonNull View itemView) {
            super(itemView);

            ivTypeImage = itemView.findViewById(R.id.Card_Vehicle_IV_VehicleImage);
            tvTypeName = itemView.findViewById(R.id.Card_Vehicle_TV_MakeModelYear);
        }
    }

    public RentNowVehiclesTypesAdapter(List<TypesInfo> typesInfo, Fragment context) {
        this.typesInfo = typesInfo;
        this.context = context;
    }

    @NonNull
    @Override
    public PopupRentNowVehiclesTypesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupRentNowVehiclesTypesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PopupRentNowVehiclesTypesViewHolder holder, final int position) {

        // When the image value is null or empty, no load starts and the ImageView is cleared.
        if (Constants.isNotNullOrEmpty(typesInfo.get(position).getTypeImage())) {
            Picasso.get().load(typesInfo.get(position).getTypeImage()).into(holder.ivTypeImage);
        } else {
            // Cancelling matters for recycled rows: a load still running for the row's previous
            // type would otherwise put the wrong image here after it was cleared.
            Picasso.get().cancelRequest(holder.ivTypeImage);
            holder.ivTypeImage.setImageDrawable(null);
        }

        holder.tvTypeName.setText(typesInfo.get(position).getTypeName());

        // A new listener replaces the old one on every bind, so a recycled card never returns the
        // type it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The caller receives the chosen type under "Type" with result code 1. The
                // position is the one captured at bind time.
                Intent typeData = new Intent();
                typeData.putExtra("Type", typesInfo.get(position));
                context.getActivity().setResult(1, typeData);
                context.getActivity().finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return typesInfo.size();
    }
}
