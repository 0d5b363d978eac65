/*
 * Checks a promo code for BookingActivity while a ProgressDialog is shown. With status "0" the
 * whole body goes to onCheckPromoCodeCallBack, and then the server's description is shown. Any
 * other status shows only the description. Non-2xx replies and network failures show fixed error
 * text.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.BookingActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.CheckPromoCodeRequest;
import com.dorrilor.dealercarrentals.Models.Responses.CheckPromoCodeResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckPromoCodeCallBack implements Callback<CheckPromoCodeResponse> {

    /**
     * Both fields are package-private, unlike most of the callbacks here. They are set once in the
     * constructor.
     */
    ProgressDialog progressDialog;
    AppCompatActivity context;

    public CheckPromoCodeCallBack(AppCompatActivity context, CheckPromoCodeRequest request) {
        this.context = context;
        this.progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).CheckPromoCode(request).enqueue(this);
    }


    @Override
    public void onResponse(Call<CheckPromoCodeResponse> call, Response<CheckPromoCodeResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Both branches show the description. Only the success branch passes the body on, and
            // it casts the activity to BookingActivity, which throws for any other activity class.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((BookingActivity) context).onCheckPromoCodeCallBack(response.body());
                // The dialog comes after the activity method, so any change that method makes on
                // screen is already done when the message appears.
                Constants.Dialog(context,
                        response.body().getStatusInfo().getDescription());
            } else {
                Constants.Dialog(context,
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context,
                    context.getString(R.string.invalid_response) + " (CheckPromoCode API)");
        }
    }

    @Override
    public void onFailure(Call<CheckPromoCodeResponse> call, Throwable t) {
        // The dialog must be dismissed on failure too, otherwise the loading indicator would stay
        // up with no reply coming.
        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();

    }
}
