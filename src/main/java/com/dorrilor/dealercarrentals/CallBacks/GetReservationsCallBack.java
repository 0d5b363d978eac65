/*
 * Fetches the user's reservations and hands every outcome back to the fragment that started the
 * call, without showing any UI of its own. The constructor enqueues the request at once. Each
 * result path ends in an overload of onGetReservationsCallBack: the response body when the status
 * is "0", or an error string otherwise. The stored fragment has to be a
 * NavigationHistoryMyBookingsFragment, because every path casts it to that type.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationHistoryMyBookingsFragment;
import com.dorrilor.dealercarrentals.Models.Requests.GetReservationsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetReservationsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReservationsCallBack implements Callback<GetReservationsResponse> {

    /**
     * Declared as a plain Fragment but cast to NavigationHistoryMyBookingsFragment in every
     * callback, so any other fragment type throws ClassCastException when the reply arrives.
     */
    private Fragment context;

    public GetReservationsCallBack(Fragment context, GetReservationsRequest request) {

        this.context = context;
        Constants.RetrofitService().create(APIs.class).GetReservations(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetReservationsResponse> call, Response<GetReservationsResponse> response) {

        if (response.isSuccessful()) {
            // Success passes the whole body. A non-zero status passes only the server's
            // description to the string overload, leaving the fragment to decide how to show it.
            if (response.body().getStatusInfo().getStatusCode().equals("0"))
                ((NavigationHistoryMyBookingsFragment) context).onGetReservationsCallBack(response.body());
            else
                ((NavigationHistoryMyBookingsFragment) context).onGetReservationsCallBack(response.body().getStatusInfo().getDescription());
        } else
            ((NavigationHistoryMyBookingsFragment) context).onGetReservationsCallBack(context.getString(R.string.invalid_response) + " (GetReservations API)");
    }

    /**
     * Transport failures use the same string overload, so the fragment receives them like any
     * other error text.
     */
    @Override
    public void onFailure(Call<GetReservationsResponse> call, Throwable t) {

        ((NavigationHistoryMyBookingsFragment) context).onGetReservationsCallBack(context.getString(R.string.server_connection_error));
    }
}
