/*
 * Sends a request through the APIs interface from Constants.RetrofitService as soon as the object
 * is built, and is itself the Retrofit callback for the reply. Whatever happens, the fragment
 * passed in is told through onAddCCNumberCallBack, so it must be a NavigationProfileFragment.
 * Status code "0" in the body shows nothing, and any other code shows the server's description.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Models.Requests.AddCCNumberRequest;
import com.dorrilor.dealercarrentals.Models.Responses.AddCCNumberResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCCNumberCallBack implements Callback<AddCCNumberResponse> {

    /**
     * The fragment is used for string lookups, for dialog and toast contexts, and for the final
     * cast, which throws ClassCastException for any other fragment class.
     */
    private Fragment context;

    public AddCCNumberCallBack(Fragment context, AddCCNumberRequest request) {
        this.context = context;
        // Because the call is enqueued in the constructor, creating the object is the whole
        // request. Retrofit later calls onResponse or onFailure, off the caller's stack.
        Constants.RetrofitService().create(APIs.class).AddCCNumber(request).
                enqueue(this);
    }

    /**
     * Every HTTP reply, whether 2xx or not, ends in the same fragment callback, after a dialog for a
     * refused card or an invalid reply.
     */
    @Override
    public void onResponse(Call<AddCCNumberResponse> call, Response<AddCCNumberResponse> response) {
        if (response.isSuccessful()) {
            if (!response.body().getStatusInfo().getStatusCode().equals("0")) {
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (AddCCNumber API)");
        }
        ((NavigationProfileFragment) context).onAddCCNumberCallBack();
    }

    /**
     * After a network or conversion failure the fragment is notified first, and then a long toast
     * reports the connection error.
     */
    @Override
    public void onFailure(Call<AddCCNumberResponse> call, Throwable t) {
        ((NavigationProfileFragment) context).onAddCCNumberCallBack();
        Toast.makeText(this.context.getActivity(),
                this.context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
