/*
 * Sends a search for locations with available vehicles from a fragment, shows a blocking loading
 * dialog while it runs, and opens the search results screen when matches come back. Creating the
 * object starts the request, because the constructor records the requested check-out and check-in
 * dates and then enqueues the call on itself. Retrofit then calls onResponse or onFailure, and
 * each dismisses the dialog first. A status code of "0" with a non-empty list launches
 * SearchResultActivity; any other outcome shows a message and stays on the current screen.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.SearchResultActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationsByAvailableVehiclesResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLocationsByAvailableVehiclesCallBack implements Callback<GetLocationsByAvailableVehiclesResponse> {

    private Fragment context;
    private ProgressDialog progressDialog;
    /**
     * Kept from the request because the response is forwarded unchanged, and these two strings
     * become the StartDate and EndDate extras of the results screen.
     */
    private String startDateTime;
    private String endDateTime;

    public GetLocationsByAvailableVehiclesCallBack(Fragment context, GetLocationsByAvailableVehiclesRequest request) {

        this.context = context;
        progressDialog = ProgressDialog.show(context.getActivity(), "", context.getString(R.string.loading));
        // Check-out maps to the start and check-in to the end of the rental window, so swapping
        // them in the request swaps the extras.
        startDateTime = request.getCheckOutDate();
        endDateTime = request.getCheckInDate();
        // Must come after the fields are set, since the reply handler reads them.
        Constants.RetrofitService().create(APIs.class).GetLocationsByAvailableVehicles(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetLocationsByAvailableVehiclesResponse> call, Response<GetLocationsByAvailableVehiclesResponse> response) {

        // Dismissed before any branch, so the dialog goes away whichever message or screen
        // follows.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Only a status code of "0" in the body counts as success; any other code shows the
            // server's own description.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                // A successful reply with an empty list still ends in a dialog instead of opening
                // an empty results screen.
                if (response.body().getLocationsByAvailableVehicles().size() > 0) {
                    Intent intent = new Intent(context.getContext(), SearchResultActivity.class);
                    // The body object itself travels in the Intent under this key, so its type has
                    // to be storable as an extra.
                    intent.putExtra("GetLocationsByAvailableVehiclesResponse", response.body());
                    intent.putExtra("StartDate", startDateTime);
                    intent.putExtra("EndDate", endDateTime);
                    context.startActivity(intent);
                } else
                    Constants.Dialog(context.getActivity(), "We're unable to find vehicles matches your search criteria");
            } else
                Constants.Dialog(context.getActivity(), response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context.getActivity(), context.getString(R.string.invalid_response) + " (GetLocationsByAvailableVehicles API)");
    }

    @Override
    public void onFailure(Call<GetLocationsByAvailableVehiclesResponse> call, Throwable t) {

        progressDialog.dismiss();
        // Network or conversion failures get a long toast instead of the dialog used for server
        // errors.
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
