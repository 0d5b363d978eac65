/*
 * Signs a user in from an activity and, on success, chains a second request for the details of the
 * user's location before entering the main screen. A single progress dialog, created in the
 * constructor, covers both requests. The login handler dismisses it only on its own error paths
 * and leaves it open on success, so the location-details handler can dismiss it. Login data is
 * written to LoginPreference before the second request starts. The location's city, country, phone
 * and email are stored in GetLocationDetailsPreference once that reply has status "0". Only that
 * final success starts MainActivity and finishes the login activity.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationDetailsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.LoginRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationDetailsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LoginResponse;
import com.dorrilor.dealercarrentals.Preferences.GetLocationDetailsPreference;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallBack implements Callback<LoginResponse> {

    private AppCompatActivity context;
    /**
     * Shared by the login handler and the nested location-details callback; whichever handler ends
     * the flow dismisses it.
     */
    private ProgressDialog progressDialog;

    public LoginCallBack(AppCompatActivity context, LoginRequest request) {

        this.context = context;
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading));
        // Enqueued after the dialog is shown, so the dialog is visible before any reply can
        // arrive.
        Constants.RetrofitService().create(APIs.class).Login(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

        if (response.isSuccessful()) {
            // Status "0" is the only value treated as a successful sign-in.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {

                LoginPreference loginPreference = new LoginPreference(context);
                // Written before the location details are fetched. If that second request fails,
                // these preferences already mark the user as signed in while the app remains on
                // this activity.
                loginPreference.setIsSignedIn(true);
                loginPreference.setCardNumber(response.body().getCardNumber());
                loginPreference.setCustomerID(response.body().getCustomerID());
                loginPreference.setFirstName(response.body().getFirstName());
                loginPreference.setLastName(response.body().getLastName());
                loginPreference.setLocationID(response.body().getLocationID());

                // The dialog stays open here. The location-details callback dismisses it when the
                // second request ends. The location ID just stored also keys this request.
                GetLocationDetailsCallBack(new GetLocationDetailsRequest(response.body().getLocationID()));
            } else {
                // These error paths dismiss the dialog themselves because no second request will
                // run.
                progressDialog.dismiss();
                Constants.Dialog(context, response.body().getStatusInfo().getDescription());
            }
        } else {
            progressDialog.dismiss();
            Constants.Dialog(context, context.getString(R.string.invalid_response) + " (Login API)");
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {

        progressDialog.dismiss();
        Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Enqueues the location-details request with an anonymous callback that reads this object's
     * context and progressDialog fields.
     */
    private void GetLocationDetailsCallBack(GetLocationDetailsRequest request) {

        Constants.RetrofitService().create(APIs.class).GetLocationDetails(request).enqueue(new Callback<GetLocationDetailsResponse>() {
            @Override
            public void onResponse(Call<GetLocationDetailsResponse> call, Response<GetLocationDetailsResponse> response) {

                // On the login success path the dialog is closed here, and this happens for every
                // outcome of the second request.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // As with login, only status "0" stores the location data and moves on.
                    if (response.body().getStatusInfo().getStatusCode().equals("0")) {

                        GetLocationDetailsPreference getLocationDetailsPreference = new GetLocationDetailsPreference(context);
                        getLocationDetailsPreference.setCity(response.body().getLocationInfo().getCity());
                        getLocationDetailsPreference.setCountry(response.body().getLocationInfo().getCountry());
                        getLocationDetailsPreference.setLocationPhoneNumber(response.body().getLocationInfo().getPhone());
                        getLocationDetailsPreference.setEmail(response.body().getLocationInfo().getEmail());

                        // Finishing after starting MainActivity takes the login screen off the
                        // back stack, so Back from the main screen does not return here.
                        context.startActivity(new Intent(context, MainActivity.class));
                        context.finish();
                    } else
                        Constants.Dialog(context, response.body().getStatusInfo().getDescription());
                } else
                    Constants.Dialog(context, context.getString(R.string.invalid_response) + " (GetLocationDetails API)");
            }

            @Override
            public void onFailure(Call<GetLocationDetailsResponse> call, Throwable t) {

                progressDialog.dismiss();
                // A failed connection leaves the user on the login activity, even though the login
                // preferences were already saved.
                Toast.makeText(context, context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
            }
        });
    }
}
