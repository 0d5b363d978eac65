/*
 * Requests a password-reset e-mail for a customer. A ProgressDialog stays up until the call ends,
 * and the activity closes when the server returns status "0". As in
 * ChangeCustomerPasswordCallBack, the status code and description are read directly from the body.
 * Failures leave the activity open and show a dialog or toast.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.CustomerForgetPasswordRequest;
import com.dorrilor.dealercarrentals.Models.Responses.CustomerForgetPasswordResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerForgetPasswordCallBack implements Callback<CustomerForgetPasswordResponse> {
    private ProgressDialog progressDialog;
    private AppCompatActivity context;

    public CustomerForgetPasswordCallBack(AppCompatActivity context, CustomerForgetPasswordRequest request) {
        this.context = context;
        this.progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).CustomerForgetPassword(request).
                enqueue(this);
    }

    @Override
    public void onResponse(Call<CustomerForgetPasswordResponse> call, Response<CustomerForgetPasswordResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            if (response.body().getStatusCode().equals("0")) {
                // A toast is not bound to the activity's window, so it stays visible after
                // finish() on the next line closes the screen.
                Toast.makeText(context, "E-Mail Sent Successfully", Toast.LENGTH_LONG).show();
                context.finish();
            } else {
                // For a nonzero code such as "1", the server's description is shown, and the user
                // stays on the screen to correct the input.
                Constants.Dialog(context, response.body().getDescription());
            }
        } else {
            // Non-2xx replies leave body() null in Retrofit, so a fixed message tagged
            // "(CustomerForgetPassword API)" is used instead.
            Constants.Dialog(context,
                    context.getString(R.string.invalid_response) + " (CustomerForgetPassword API)");
        }
    }

    @Override
    public void onFailure(Call<CustomerForgetPasswordResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this.context, this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
