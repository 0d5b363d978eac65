/*
 * Fetches the details for a set of criteria from a fragment, then opens VehiclesActivity with the
 * result. A ProgressDialog covers the call. On status "0" the body is placed in the intent under
 * "GetCriteriaDetailsResponse", and the activity is started from the fragment with request code 0,
 * so its result returns to the fragment's onActivityResult. Errors show a dialog or toast instead.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Activities.VehiclesActivity;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.GetCriteriaDetailsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetCriteriaDetailsResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCriteriaDetailsCallBack implements Callback<GetCriteriaDetailsResponse> {

    private ProgressDialog progressDialog;
    private Fragment context;

    public GetCriteriaDetailsCallBack(Fragment context, GetCriteriaDetailsRequest request) {
        this.context = context;
        // The fragment's activity is the dialog's context, so the fragment must be attached when
        // this callback is created.
        this.progressDialog = ProgressDialog.show(context.getActivity(), "", context.getString(R.string.loading));
        Constants.RetrofitService().create(APIs.class).
                GetCriteriaDetails(request).enqueue(this);
    }

    @Override
    public void onResponse(Call<GetCriteriaDetailsResponse> call, Response<GetCriteriaDetailsResponse> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            if (response.body().getStatusInfo().getStatusCode().equals("0")) {
                Intent intent = new Intent(context.getContext(), VehiclesActivity.class);
                // putExtra accepts the body here only as a Serializable or Parcelable, and
                // VehiclesActivity has to read it back under this same key.
                intent.putExtra("GetCriteriaDetailsResponse", response.body());
                // Starting from the fragment, not from its activity, routes the result with
                // request code 0 back to this fragment.
                context.startActivityForResult(intent, 0);
            } else {
                // A nonzero status shows the server's description and does not open any screen.
                Constants.Dialog(context.getActivity(),
                        response.body().getStatusInfo().getDescription());
            }
        } else {
            Constants.Dialog(context.getActivity(),
                    context.getString(R.string.invalid_response) + " (GetCriteriaDetails API)");
        }
    }

    @Override
    public void onFailure(Call<GetCriteriaDetailsResponse> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this.context.getActivity(), this.context.getString(R.string.server_connection_error),
                Toast.LENGTH_LONG).show();
    }
}
