/*
 * Requests the parkings for a location on behalf of NavigationRentNowFragment, under a
 * ProgressDialog. On status "0" the body goes to onGetLocationParkingsCallBack. Every failure
 * shows a dialog or toast, and the fragment method is not called, so on those paths the fragment
 * receives no data.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationRentNowFragment;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationParkingsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationParkingsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLocationParkingsCallBack implements Callback<GetLocationParkingsResponse> {

    private ProgressDialog progressDialog;
    private Fragment context;

    public GetLocationParkingsCallBack(Fragment context, GetLocationParkingsRequest request) {
        this.context = context;
        // For an attached support fragment, getContext() returns the host activity, so the dialog
        // shows over the current screen. A detached fragment gives null here.
        this.progressDialog = ProgressDialog.show(context.getContext(), "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).GetLocationParkings(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetLocationParkingsResponse> call, Response<GetLocationParkingsResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // The success branch casts the fragment to NavigationRentNowFragment, and any other
            // fragment class throws ClassCastException at this point.
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                ((NavigationRentNowFragment) context).onGetLocationParkingsCallBack(response.body());
            } else {
                Constants.Dialog(context.getContext(),
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getContext(),
                    context.getString(R.string.invalid_response) + " (GetLocationParkings API)");
        }

    }

    @Override
    public void onFailure(Call<GetLocationParkingsResponse> call, Throwable t) {
        progressDialog.dismiss();
        // A long toast reports the connection error after the dialog is dismissed, and the
        // fragment is left unchanged.
        Toast.makeText(context.getContext(), context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
