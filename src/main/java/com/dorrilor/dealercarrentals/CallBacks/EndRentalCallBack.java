/*
 * Ends a rental on behalf of a fragment hosted in MainActivity. On status "0" it confirms with a
 * toast and switches MainActivity's navigation to the rent-now item. The ProgressDialog is
 * attached to the fragment's activity and is dismissed first in both callbacks. A nonzero status,
 * a non-2xx reply or a network failure shows a dialog or toast and leaves the current screen as it
 * is.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.EndRentalRequest;
import com.dorrilor.dealercarrentals.Models.Responses.EndRentalResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndRentalCallBack implements Callback<EndRentalResponse> {
    private ProgressDialog progressDialog;
    private Fragment context;

    public EndRentalCallBack(Fragment context, EndRentalRequest request) {
        this.context = context;
        // ProgressDialog.show needs a Context, and a Fragment is not one, so the host activity is
        // used. The fragment must therefore be attached when this object is constructed.
        this.progressDialog = ProgressDialog.show(context.getActivity(), "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).EndRental(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<EndRentalResponse> call, Response<EndRentalResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // On success the host activity is cast to MainActivity to change its selected
            // navigation item. That cast fails if the fragment lives in any other activity.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                Toast.makeText(context.getActivity(), "Rental Ended Successfully",
                        Toast.LENGTH_LONG).show();
                ((MainActivity) context.getActivity()).navigation.setSelectedItemId(R.id.navigation_rent_now);
            } else {
                // For any status other than "0", the server's description is shown and the
                // navigation is not changed.
                Constants.Dialog(context.getContext(),
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (EndRental API)");
        }
    }

    @Override
    public void onFailure(Call<EndRentalResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
