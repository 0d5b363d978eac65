/*
 * Starts a rental from the drive fragment behind a blocking progress dialog, and tells the
 * fragment only when the server confirms. Creating the object shows the dialog and enqueues the
 * request, and each handler dismisses the dialog first. Unlike the lock and unlock callbacks, the
 * fragment's onStartRentalCallBack runs only on status "0", after the success toast. Error replies
 * and connection failures therefore reach the user as a dialog or toast but never reach the
 * fragment.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Models.Requests.StartRentalRequest;
import com.dorrilor.dealercarrentals.Models.Responses.StartRentalResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartRentalCallBack implements Callback<StartRentalResponse> {

    /**
     * Cast to NavigationDriveFragment only on the success path, so a different fragment type fails
     * only when a rental actually starts.
     */
    private Fragment context;
    private ProgressDialog progressDialog;

    public StartRentalCallBack(Fragment context, StartRentalRequest request) {

        this.context = context;
        // Uses the hosting activity as the dialog's context, so the fragment has to be attached
        // when this object is built.
        progressDialog = ProgressDialog.show(context.getActivity(), "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).StartRental(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<StartRentalResponse> call, Response<StartRentalResponse> response) {

        // Dismissed before branching, so no outcome leaves the dialog on screen.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Status "0" is the only code that notifies the fragment; other codes show the
            // server's description instead.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                Toast.makeText(context.getActivity(), "Rental Started Successfully", Toast.LENGTH_LONG).show();
                ((NavigationDriveFragment) context).onStartRentalCallBack();
            } else
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (StartRental API)");
    }

    @Override
    public void onFailure(Call<StartRentalResponse> call, Throwable t) {

        progressDialog.dismiss();
        // No fragment notification here, so the fragment keeps whatever state it had before the
        // request.
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
