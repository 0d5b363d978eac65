/*
 * Sends the pay methods call as soon as it is constructed, with itself as the Retrofit callback,
 * and routes the reply to the fragment it was given. A StatusInfo code of "0" counts as success
 * and goes to onGetPayMethodsCallBack. Any other code shows the service's description in a dialog.
 * A non-2xx reply shows a generic invalid-response dialog naming the API, and a network failure
 * shows a long toast.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Models.Responses.GetPayMethodsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the pay methods request on construction. The fragment must be a
 * NavigationProfileFragment, which fills the add-card spinner from the reply.
 */
public class GetPayMethodsCallBack implements Callback<GetPayMethodsResponse> {

    private Fragment context;

    public GetPayMethodsCallBack(Fragment context) {
        this.context = context;
        Constants.RetrofitService().create(APIs.class).GetPayMethods().enqueue(this);
    }

    @Override
    public void onResponse(Call<GetPayMethodsResponse> call, Response<GetPayMethodsResponse> response) {
        if (response.isSuccessful()) {
            // The code is compared as a string, so "0" matches but "00" or " 0" do not.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationProfileFragment) context).onGetPayMethodsCallBack(response.body());
            } else {
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (GetPayMethods API)");
        }
    }

    @Override
    public void onFailure(Call<GetPayMethodsResponse> call, Throwable t) {
        Toast.makeText(this.context.getActivity(), this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
