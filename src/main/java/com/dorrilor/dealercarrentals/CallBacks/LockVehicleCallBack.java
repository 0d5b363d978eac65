/*
 * Sends a lock command for a vehicle on behalf of the drive fragment that issued it. The call is
 * enqueued in the constructor. Both onResponse and onFailure first call the fragment's
 * onLockVehicleCallBack, so the fragment hears back whether or not the lock worked. The user then
 * sees a toast for status "0" or a connection failure, and a dialog for any other status or an
 * unsuccessful HTTP reply.
 */
package com.dorrilor.dealercarrentals.CallBacks;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrilor.dealercarrentals.APIs;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Models.Requests.LockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Responses.LockVehicleResponse;
import com.dorrilor.dealercarrentals.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockVehicleCallBack implements Callback<LockVehicleResponse> {

    /**
     * Has to be a NavigationDriveFragment, because both handlers cast it to that type.
     */
    Fragment context;

    public LockVehicleCallBack(Fragment context, LockVehicleRequest request) {

        this.context = context;
        Constants.RetrofitService().create(APIs.class).LockVehicle(request).enqueue(this);
    }

    /**
     * The fragment is notified before the status is checked, so that call carries no outcome. The
     * toast or dialog below is the only feedback about the result.
     */
    @Override
    public void onResponse(Call<LockVehicleResponse> call, Response<LockVehicleResponse> response) {

        ((NavigationDriveFragment) context).onLockVehicleCallBack();
        if (response.isSuccessful()) {
            // Only status "0" produces the success toast. Any other code shows the server's
            // description.
            if (response.body().getStatusInfo().getStatusCode().equals("0"))
                Toast.makeText(context.getContext(), "Vehicle locked", Toast.LENGTH_LONG).show();
            else
                Constants.Dialog(context.getContext(), response.body().getStatusInfo().getDescription());
        } else
            Constants.Dialog(context.getContext(), context.getString(R.string.invalid_response) + " (LockVehicle API)");
    }

    @Override
    public void onFailure(Call<LockVehicleResponse> call, Throwable t) {

        ((NavigationDriveFragment) context).onLockVehicleCallBack();
        // The fragment has already been notified above, as in onResponse, so it is released from
        // waiting even when the server was not reached.
        Toast.makeText(context.getActivity(), context.getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
