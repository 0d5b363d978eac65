/*
 * Sends an unlock command for a vehicle on behalf of the drive fragment that issued it. The call
 * is enqueued in the constructor. Both onResponse and onFailure first call the fragment's
 * onUnLockVehicleCallBack, so the fragment hears back whether or not the unlock worked. The user
 * then sees a toast for status "0" or a connection failure, and a dialog for any other status or
 * an unsuccessful HTTP reply.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Models.Requests.UnLockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Responses.UnLockVehicleResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnLockVehicleCallBack implements Callback<UnLockVehicleResponse> {

    /**
     * Has to be a NavigationDriveFragment, because both handlers cast it to that type.
     */
    Fragment context;

    public UnLockVehicleCallBack(Fragment context, UnLockVehicleRequest request) {

        this.context = context;
        Constants.RetrofitService().create(APIs.class).UnLockVehicle(request).enqueue(this);
    }

    /**
     * The fragment is notified before the status is checked, so that call does not tell it whether
     * the vehicle was unlocked. Only the message below shows the outcome.
     */
    @Override
    public void onResponse(Call<UnLockVehicleResponse> call, Response<UnLockVehicleResponse> response) {

        ((NavigationDriveFragment) context).onUnLockVehicleCallBack();
        if (response.isSuccessful()) {
            // Only status "0" produces the success toast; any other code shows the server's
            // description.
            if (response.body().getStatusInfo().getStatusCode().equals("0"))
                Toast.makeText(context.getContext(), "Vehicle Unlocked", Toast.LENGTH_LONG).show();
            else
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (UnLockVehicle API)");
    }

    @Override
    public void onFailure(Call<UnLockVehicleResponse> call, Throwable t) {

        ((NavigationDriveFragment) context).onUnLockVehicleCallBack();
        // The fragment has already been notified above, as in onResponse, so it is released even
        // when the server was not reached.
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
