/*
 * Shows a list of vehicle models, each with its image and "Make Model" name. Tapping a row ends
 * the hosting activity and hands the chosen model back to whoever started it. Rows are built from
 * card_vehicle. The Fragment field is used only to reach its activity for setResult and finish.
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
import com.dorrilor.dealercarrentals.Models.Responses.ModelsInfo;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RentNowVehiclesMakesAdapter extends RecyclerView.Adapter<RentNowVehiclesMakesAdapter.PopupRentNowVehiclesMakesViewHolder> {

    private List<ModelsInfo> modelsInfo;
    /**
     * The fragment must be attached when a row is tapped, since getActivity() returns null once it
     * is detached.
     */
    private Fragment context;

    public RentNowVehiclesMakesAdapter(List<ModelsInfo> modelsInfo, Fragment context) {
        this.modelsInfo = modelsInfo;
        this.context = context;
    }

    @NonNull
    @Override
    public PopupRentNowVehiclesMakesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupRentNowVehiclesMakesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupRentNowVehiclesMakesViewHolder holder, int position) {
        // Model image values are loaded as given, with no scheme added, unlike the history cards.
        // When empty, the request is cancelled and the view cleared so recycled rows drop old
        // images.
        if (Constants.isNotNullOrEmpty(modelsInfo.get(position).getModelImage()))
            Picasso.get().load(modelsInfo.get(position).getModelImage()).into(holder.ivModelImage);
        else {
            Picasso.get().cancelRequest(holder.ivModelImage);
            holder.ivModelImage.setImageDrawable(null);
        }
        // With make "Honda" and model "Civic", the row reads "Honda Civic"; the year is not shown
        // here.
        holder.tvModelName.setText(modelsInfo.get(position).getMakeName() + " " + modelsInfo.get(position).getModelName());

        // React to Click Event
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries code 2 and the model under "Model", and the caller has to
                // match both.
                Intent intent = new Intent();
                // Uses the position from this bind. The listener is replaced on each bind, so a
                // recycled row returns its current model.
                intent.putExtra("Model", modelsInfo.get(position));
                context.getActivity().setResult(2, intent);
                // Finishing right after setResult delivers the result to the starting activity and
                // closes the picker in one tap.
                context.getActivity().finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the models list, which must be non-null.
        return modelsInfo.size();
    }

    class PopupRentNowVehiclesMakesViewHolder extends RecyclerView.ViewHolder {

        ImageView ivModelImage;
        TextView tvModelName;

        PopupRentNowVehiclesMakesViewHolder(@NonNull View itemView) {
            super(itemView);

            // Get Components
            ivModelImage = itemView.findViewById(R.id.Card_Vehicle_IV_VehicleImage);
            tvModelName = itemView.findViewById(R.id.Card_Vehicle_TV_MakeModelYear);
        }
    }
}
