/*
 * Uploads a damage report from an activity behind a blocking progress dialog, and closes that
 * activity once the server accepts it. Constructing the object triggers the request, because the
 * constructor shows the dialog and enqueues the call. Both handlers dismiss the dialog before
 * anything else. On status "0" the user gets a toast and the activity finishes. Any other status
 * or an unsuccessful HTTP reply shows a dialog and leaves the activity open.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.SaveReportedDamagesRequest;
import com.dorrilor.dealercarrentals.Models.Responses.SaveReportedDamagesResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveReportedDamagesCallBack implements Callback<SaveReportedDamagesResponse> {

    private AppCompatActivity context;
    private ProgressDialog progressDialog;

    public SaveReportedDamagesCallBack(AppCompatActivity context, SaveReportedDamagesRequest request) {

        this.context = context;
        // Shown before enqueueing, so it is already up when a reply comes back.
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).SaveReportedDamages(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<SaveReportedDamagesResponse> call, Response<SaveReportedDamagesResponse> response) {

        // Dismissed first, so it is gone on all three paths below.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Only status "0" counts as an accepted upload; any other code shows the server's
            // description.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                Toast.makeText(context, "Damage image has been uploaded successfully", Toast.LENGTH_LONG).show();
                // Finishing is reached only on success; on every error path the activity stays
                // open.
                context.finish();
            } else
                Constants.Dialog(context, response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context, context.getString(R.string.invalid_response) + " (SaveReportedDamages API)");
    }

    @Override
    public void onFailure(Call<SaveReportedDamagesResponse> call, Throwable t) {

        progressDialog.dismiss();
        // A connection failure also leaves the activity open, shown as a toast rather than a
        // dialog.
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
