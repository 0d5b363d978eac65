/*
 * Loads the customer record for a NavigationProfileFragment and sends every outcome to its
 * onGetCustomerCallBack, with no UI of its own. Status "0" passes the whole body. A nonzero status
 * passes the server's description, a non-2xx reply passes the invalid-response text tagged
 * "(GetCustomer API)", and a network failure passes the connection-error text.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Models.Requests.GetCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetCustomerResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCustomerCallBack implements Callback<GetCustomerResponse> {

    private Fragment context;

    public GetCustomerCallBack(Fragment context, GetCustomerRequest request) {
        this.context = context;
        Constants.RetrofitService().create(APIs.class).GetCustomer(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCustomerResponse> call, Response<GetCustomerResponse> response) {
        if (response.isSuccessful()) {
            // Only status "0" hands over the body. Every other branch calls the string overload of
            // the same method.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationProfileFragment) context).onGetCustomerCallBack(response.body());
            } else {
                ((NavigationProfileFragment) context).onGetCustomerCallBack(response.body().getStatusInfo().getDescription());
            }
        } else {
            ((NavigationProfileFragment) context).onGetCustomerCallBack(this.context.getString(R.string.invalid_response) + " (GetCustomer API)");
        }
    }

    /**
     * A network or parse failure reaches the fragment as plain connection-error text, through the
     * same method that carries server messages.
     */
    @Override
    public void onFailure(Call<GetCustomerResponse> call, Throwable t) {
        ((NavigationProfileFragment) this.context).onGetCustomerCallBack(this.context.getString(R.string.server_connection_error));
    }
}
