/*
 * Fetches active reservations for a NavigationDriveFragment and reports every outcome through its
 * onGetActiveReservationsCallBack, with no dialog or toast of its own. Two overloads are used.
 * Status "0" passes the whole body, and every error path (a nonzero status, a non-2xx reply or a
 * network failure) passes a message string instead.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Models.Requests.GetActiveReservationsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetActiveReservationsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetActiveReservationsCallBack implements Callback<GetActiveReservationsResponse> {

    private Fragment context;

    public GetActiveReservationsCallBack(Fragment context, GetActiveReservationsRequest request) {
        this.context = context;
        Constants.RetrofitService().create(APIs.class).GetActiveReservations(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<GetActiveReservationsResponse> call, Response<GetActiveReservationsResponse> response) {
        if (response.isSuccessful()) {
            // The body only reaches the fragment on "0". For another code the fragment receives
            // just the server's description text.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationDriveFragment) context).onGetActiveReservationsCallBack(response.body());
            } else {
                ((NavigationDriveFragment) context).
                        onGetActiveReservationsCallBack(response.body().getStatusInfo().getDescription());
            }
        } else {
            ((NavigationDriveFragment) context).
                    onGetActiveReservationsCallBack(this.context.getString(R.string.invalid_response) +
                            " (GetActiveReservations API)");
        }
    }

    /**
     * The connection-error text goes through the same string overload as server errors, so the
     * fragment sees a network failure only as different text.
     */
    @Override
    public void onFailure(Call<GetActiveReservationsResponse> call, Throwable t) {
        ((NavigationDriveFragment) this.context).
                onGetActiveReservationsCallBack(this.context.
                        getString(R.string.server_connection_error));
    }
}
