/*
 * Submits a reservation change from an activity behind a blocking progress dialog, and closes the
 * activity when the server accepts it. The constructor shows the dialog and enqueues the request,
 * and each handler dismisses the dialog first. Status "0" finishes the activity with no message. A
 * non-zero status or an unsuccessful HTTP reply shows a dialog, and a connection failure shows a
 * toast; in both cases the activity stays open.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateReservationRequest;
import com.dorrilor.dealercarrentals.Models.Responses.UpdateReservationResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateReservationCallBack implements Callback<UpdateReservationResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public UpdateReservationCallBack(AppCompatActivity context, UpdateReservationRequest request) {

        this.context = context;
        // Shown before enqueueing, so the dialog is up before any reply can be handled.
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).UpdateReservation(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<UpdateReservationResponse> call, Response<UpdateReservationResponse> response) {

        // Dismissed before any branch, including the one that finishes the activity.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Success is silent: finishing the activity is the only feedback, and no result is set
            // for the screen beneath.
            if (response.body().getStatusInfo().getStatusCode().equals("0"))
                context.finish();
            else
                Constants.Dialog(context, response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context, context.getString(R.string.invalid_response) + " (UpdateReservation API)");
    }

    @Override
    public void onFailure(Call<UpdateReservationResponse> call, Throwable t) {

        progressDialog.dismiss();
        // The activity stays open after a connection failure, so the user remains on the edit
        // screen.
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
