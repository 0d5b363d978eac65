/*
 * Loads agreements for a NavigationHistoryMyTripsFragment and splits the outcomes between two
 * fragment methods. Status "0" sends the body to onGetAgreementsCallBack. A nonzero status, a
 * non-2xx reply and a network failure each send a text message to onGetAgreementsCallBackError. No
 * dialog, toast or progress indicator is shown here.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationHistoryMyTripsFragment;
import com.dorrilor.dealercarrentals.Models.Requests.GetAgreementsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetAgreementsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAgreementsCallBack implements Callback<GetAgreementsResponse> {

    private Fragment context;
    public GetAgreementsCallBack(Fragment context, GetAgreementsRequest request) {
        this.context = context;
        Constants.RetrofitService().create(APIs.class).GetAgreements(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<GetAgreementsResponse> call, Response<GetAgreementsResponse> response) {
        if (response.isSuccessful()) {
            // The success and error paths go to separate fragment methods, so the fragment never
            // has to tell a body from a message by type.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationHistoryMyTripsFragment) context).onGetAgreementsCallBack(response.body());
            } else {
                ((NavigationHistoryMyTripsFragment) context).onGetAgreementsCallBackError(response.body().getStatusInfo().getDescription());
            }
        } else {
            ((NavigationHistoryMyTripsFragment) context).onGetAgreementsCallBackError(this.context.getString(R.string.invalid_response) + " (GetAgreements API)");
        }
    }

    /**
     * Any throwable is reduced to the generic connection-error string, and its details are not
     * passed on.
     */
    @Override
    public void onFailure(Call<GetAgreementsResponse> call, Throwable t) {
        ((NavigationHistoryMyTripsFragment) context).onGetAgreementsCallBackError(this.context.getString(R.string.server_connection_error));
    }

}
