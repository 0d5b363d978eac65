/*
 * Sends a password-change request for a fragment and reports the outcome to the user. Unlike most
 * replies in these callbacks, the status code and description are read straight off the body, not
 * from a nested status object. After any HTTP reply, 2xx or not, the fragment's
 * onChangeCustomerPasswordCallBack runs, so the fragment must be a NavigationProfileFragment. A
 * network failure shows only a toast.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Models.Requests.ChangeCustomerPasswordRequest;
import com.dorrilor.dealercarrentals.Models.Responses.ChangeCustomerPasswordResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeCustomerPasswordCallBack implements Callback<ChangeCustomerPasswordResponse> {

    private Fragment context;

    public ChangeCustomerPasswordCallBack(Fragment context, ChangeCustomerPasswordRequest request) {
        this.context = context;
        Constants.RetrofitService().create(APIs.class).ChangeCustomerPassword(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<ChangeCustomerPasswordResponse> call, Response<ChangeCustomerPasswordResponse> response) {
        if (response.isSuccessful()) {
            // "0" means the change went through, and a fixed toast confirms it. Any other code,
            // for example "1", shows the server's description in a dialog.
            if (response.body().getStatusCode().equals("0")) {
                Toast.makeText(context.getContext(), "Password Changed Successfully",
                        Toast.LENGTH_LONG).show();
            } else {
                Constants.Dialog(context.getContext(), response.body().getDescription());
            }
        } else {
            // A non-2xx reply has no body to read, so the invalid-response text is shown with the
            // API name appended.
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (ChangeCustomerPassword API)");
        }
        ((NavigationProfileFragment) context).onChangeCustomerPasswordCallBack();
    }

    @Override
    public void onFailure(Call<ChangeCustomerPasswordResponse> call, Throwable t) {
        // The toast uses getActivity() as its context, and no fragment method runs on this path.
        Toast.makeText(this.context.getActivity(), this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
