/*
 * Places a reservation for an activity, with a loading ProgressDialog shown from construction
 * until a reply or failure arrives. On status code "0" it sets MainActivity.isReservationAdded and
 * finishes the activity. Every other outcome leaves the activity open and shows a dialog or toast.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.AddReservationRequest;
import com.dorrilor.dealercarrentals.Models.Responses.AddReservationResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReservationCallBack implements Callback<AddReservationResponse> {

    private ProgressDialog progressDialog;
    private AppCompatActivity context;

    public AddReservationCallBack(AppCompatActivity context, AddReservationRequest request) {
        this.context = context;
        // The dialog is shown before the call is enqueued, so it is already up when any callback
        // runs. Both callbacks dismiss it before doing anything else.
        this.progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).AddReservation(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<AddReservationResponse> call, Response<AddReservationResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                // A static flag on MainActivity, set before this activity finishes. Nothing in
                // this class clears it again.
                MainActivity.isReservationAdded = true;
                context.finish();
            } else {
                // A nonzero status, for example "1", shows the server's own description and keeps
                // the activity open.
                Constants.Dialog(context,
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            // Retrofit leaves body() null for non-2xx replies, so a fixed message tagged with the
            // API name is shown instead.
            Constants.Dialog(context,
                    context.getString(R.string.invalid_response) + " (AddReservation API)");
        }
    }

    @Override
    public void onFailure(Call<AddReservationResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this.context, this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
