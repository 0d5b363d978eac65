/*
 * Enqueues one UpdateCustomer call per construction and keeps the fragment and tag until Retrofit
 * answers. On HTTP success with a StatusInfo code of "0", it reports only the tag back to the
 * fragment; the response body is not passed on. Other codes show the service description, non-2xx
 * replies show a generic dialog naming the API, and transport failures show a toast.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateCustomerRequest;
import com.dorrilor.dealercarrentals.Models.Responses.UpdateCustomerResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one profile field change on construction. The tag names the field, and is handed back to
 * the NavigationProfileFragment on success.
 */
public class UpdateCustomerCallBack implements Callback<UpdateCustomerResponse> {

    private Fragment context;
    private String tag;

    /**
     * Both fields are set before enqueue, so onResponse and onFailure see them once the call
     * returns.
     */
    public UpdateCustomerCallBack(Fragment context, UpdateCustomerRequest request, String tag) {
        this.context = context;
        this.tag = tag;
        Constants.RetrofitService().create(APIs.class).UpdateCustomer(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<UpdateCustomerResponse> call, Response<UpdateCustomerResponse> response) {
        if (response.isSuccessful()) {
            // This is a string comparison: only exactly "0" counts as success.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationProfileFragment) context).onUpdateCustomerCallBack(tag);
            } else {
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (UpdateCustomer API)");
        }
    }

    @Override
    public void onFailure(Call<UpdateCustomerResponse> call, Throwable t) {
        Toast.makeText(this.context.getActivity(), this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
