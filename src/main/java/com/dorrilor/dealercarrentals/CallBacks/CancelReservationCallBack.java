/*
 * Sends a cancel-reservation request when constructed and closes the calling activity once the
 * server answers with status code "0". A ProgressDialog covers the wait and is dismissed first in
 * both callbacks. A nonzero status shows the server's description and a non-2xx reply shows the
 * invalid-response text tagged "(CancelReservation API)". A network failure shows a long toast,
 * and in all of these cases the activity stays open.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.CancelReservationRequest;
import com.dorrilor.dealercarrentals.Models.Responses.CancelReservationResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelReservationCallBack implements Callback<CancelReservationResponse> {

    private ProgressDialog progressDialog;
    private AppCompatActivity context;

    public CancelReservationCallBack(AppCompatActivity context, CancelReservationRequest request) {
        this.context = context;
        // The progress dialog is shown before enqueueing, so it is already on screen when either
        // callback dismisses it.
        this.progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).CancelReservation(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<CancelReservationResponse> call, Response<CancelReservationResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                // No result is handed back to anyone. Closing the activity is the only sign of
                // success.
                context.finish();
            } else {
                Constants.Dialog(context,
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context,
                    context.getString(R.string.invalid_response) + " (CancelReservation API)");
        }
    }

    @Override
    public void onFailure(Call<CancelReservationResponse> call, Throwable t) {
        // Dismissing here as well as in onResponse means the dialog never outlives the call,
        // whichever way the call ends.
        progressDialog.dismiss();
        Toast.makeText(this.context, this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
