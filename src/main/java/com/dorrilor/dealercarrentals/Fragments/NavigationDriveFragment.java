/*
 * Shows the signed-in customer's first active reservation and lets them start or end the trip,
 * lock or unlock the vehicle, open its location on a map, or report damage. Each resume, swipe and
 * retry tap goes through onRefresh, which builds a request from the stored customer ID and hands
 * it, together with this fragment, to a callback class. The public on...CallBack methods then fill
 * the views from a response, show an error string, or restore a control. The last reply is kept in
 * a field, and every click handler reads its first reservation. Whether the trip button starts or
 * ends a rental is decided from the agreement ID and carried only in the button's text.
 */
package com.dorrilor.dealercarrentals.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dorrilor.dealercarrentals.Activities.DamagesActivity;
import com.dorrilor.dealercarrentals.Activities.MapsActivity;
import com.dorrilor.dealercarrentals.CallBacks.EndRentalCallBack;
import com.dorrilor.dealercarrentals.CallBacks.GetActiveReservationsCallBack;
import com.dorrilor.dealercarrentals.CallBacks.LockVehicleCallBack;
import com.dorrilor.dealercarrentals.CallBacks.StartRentalCallBack;
import com.dorrilor.dealercarrentals.CallBacks.UnLockVehicleCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.EndRentalRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetActiveReservationsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.LockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Requests.StartRentalRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UnLockVehicleRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetActiveReservationsResponse;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NavigationDriveFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * pbMain is the full-screen loader handed to ReplaceContainers; pbLock and pbUnlock take the
     * place of the lock and unlock links while those requests run.
     */
    ProgressBar pbMain, pbLock, pbUnlock;
    RelativeLayout rlTimeoutContainer, rlNoActiveReservationFoundContainer, rlMainContainer;
    LinearLayout llLockUnlockContainer;
    TextView tvError, tvRetry, tvReservationNumber, tvStarts, tvEnds, tvMakeModelYear, tvLicensePlate,
            tvAccident, tvLock, tvUnlock, tvAbleMessage;
    ImageView ivVehicleImage, ivLocation;
    Button btnStartEndTrip;
    LoginPreference loginPreference;
    /**
     * False only before the first onRefresh of this fragment instance, so that first load relies
     * on pbMain alone. From then on every refresh, including retry taps and later resumes, also
     * turns the swipe spinner on.
     */
    boolean setRefreshing = false;
    /**
     * Last active-reservations reply, read by every click handler below and passed whole to the
     * damages screen; null until the first reply is stored.
     */
    GetActiveReservationsResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_navigation_drive, container, false);
        swipeRefreshLayout = v.findViewById(R.id.SwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        pbMain = v.findViewById(R.id.Drive_PB);
        rlTimeoutContainer = v.findViewById(R.id.TimeoutContainer);
        rlNoActiveReservationFoundContainer = v.findViewById(R.id.DriveNoActiveReservationFoundContainer);
        rlMainContainer = v.findViewById(R.id.DriveContainer);
        tvError = v.findViewById(R.id.TimeoutError);
        tvRetry = v.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);

        tvReservationNumber = v.findViewById(R.id.Drive_TV_ReservationNumber);
        tvStarts = v.findViewById(R.id.Drive_TV_StartsDateTime);
        tvEnds = v.findViewById(R.id.Drive_TV_EndsDateTime);
        ivVehicleImage = v.findViewById(R.id.Drive_IV_VehicleImage);
        ivLocation = v.findViewById(R.id.Drive_IV_Location);
        ivLocation.setOnClickListener(this);
        tvMakeModelYear = v.findViewById(R.id.Drive_TV_MakeModelYear);
        tvLicensePlate = v.findViewById(R.id.Drive_TV_LicensePlate);

        tvAccident = v.findViewById(R.id.Drive_TV_Accident);
        tvAccident.setOnClickListener(this);
        llLockUnlockContainer = v.findViewById(R.id.DriveLockUnlockContainer);
        tvLock = v.findViewById(R.id.Drive_TV_Lock);
        tvLock.setOnClickListener(this);
        pbLock = v.findViewById(R.id.Drive_PB_Lock);
        tvUnlock = v.findViewById(R.id.Drive_TV_UnLock);
        tvUnlock.setOnClickListener(this);
        pbUnlock = v.findViewById(R.id.Drive_PB_UnLock);
        tvAbleMessage = v.findViewById(R.id.Drive_TV_AbleMessage);
        btnStartEndTrip = v.findViewById(R.id.Drive_BTN_StartEndTrip);
        btnStartEndTrip.setOnClickListener(this);
        // Supplies the customer ID that each onRefresh sends.
        loginPreference = new LoginPreference(getContext());

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume, so a rental started, ended or changed elsewhere is shown when
        // the user comes back.
        onRefresh();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Drive_BTN_StartEndTrip:
            {
                // The mode is read back from the button text, which
                // onGetActiveReservationsCallBack and onStartRentalCallBack set; text matching
                // neither string makes the tap do nothing.
                if (btnStartEndTrip.getText().toString().equals(getString(R.string.start_trip)))
                {
                    // Start mode is chosen when the agreement ID is null or "0", so this request
                    // sends only the client, reservation and vehicle IDs of the first active
                    // reservation.
                    StartRentalRequest startRentalRequest = new StartRentalRequest
                            (Constants.ClientID, response.getActiveReservations().get(0).getResInfo().getReservationID(),
                                    response.getActiveReservations().get(0).getVehicleDetailsInfo().getVehicleID());
                    new StartRentalCallBack(this, startRentalRequest);
                }
                else if (btnStartEndTrip.getText().toString().equals(getString(R.string.end_trip)))
                {
                    // Ending sends the agreement ID whose presence made the reply switch the
                    // button into end mode.
                    EndRentalRequest endRentalRequest = new EndRentalRequest
                            (response.getAgreementID(), Constants.ClientID, response.getActiveReservations().get(0).getResInfo().getReservationID());
                    new EndRentalCallBack(this, endRentalRequest);
                }
                break;
            }
            case R.id.Drive_IV_Location:
            {
                Intent intent = new Intent(getContext(), MapsActivity.class);
                intent.putExtra("Header", response.getActiveReservations().get(0).getVehicleDetailsInfo().getCurrentLocationName());
                // The coordinates arrive as strings and are parsed here; a value
                // Double.parseDouble cannot read throws from this click.
                intent.putExtra("LatLng", new LatLng(Double.parseDouble(response.getActiveReservations().get(0).getVehicleDetailsInfo()
                        .getCurrentLocationLatitude()), Double.parseDouble(response.getActiveReservations()
                        .get(0).getVehicleDetailsInfo().getCurrentLocationLongitude())));
                // Marker title reads make, model and year followed by the vehicle type in
                // brackets, as in "Make Model Year (Type)".
                intent.putExtra("MarkerTitle", response.getActiveReservations().get(0).getVehicleDetailsInfo().getMakeName() + " " +
                        response.getActiveReservations().get(0).getVehicleDetailsInfo().getModelName() + " " +
                        response.getActiveReservations().get(0).getVehicleDetailsInfo().getYearMade() + " (" +
                        response.getActiveReservations().get(0).getVehicleDetailsInfo().getVehicleType() + ")");
                startActivity(intent);
                break;
            }
            case R.id.Drive_TV_Accident:
            {
                // The whole stored reply goes along as an extra, so the damages screen works on
                // the same reservation shown here.
                startActivity(new Intent(getContext(), DamagesActivity.class).putExtra("GetActiveReservationsResponse", response));
                break;
            }
            case R.id.Drive_TV_Lock:
            {
                // Swapping the link for its spinner stops a second tap until onLockVehicleCallBack
                // swaps them back.
                tvLock.setVisibility(View.INVISIBLE);
                pbLock.setVisibility(View.VISIBLE);
                LockVehicleRequest lockVehicleRequest = new LockVehicleRequest
                        (response.getAgreementID(), Constants.ClientID, response.getActiveReservations().get(0).getResInfo().getReservationID(),
                                response.getActiveReservations().get(0).getVehicleDetailsInfo().getVehicleID());
                new LockVehicleCallBack(this, lockVehicleRequest);
                break;
            }
            case R.id.Drive_TV_UnLock:
            {
                // Same swap for unlock, undone by onUnLockVehicleCallBack.
                tvUnlock.setVisibility(View.INVISIBLE);
                pbUnlock.setVisibility(View.VISIBLE);
                UnLockVehicleRequest unLockVehicleRequest = new UnLockVehicleRequest
                        (response.getAgreementID(), Constants.ClientID, response.getActiveReservations().get(0).getResInfo().getReservationID(),
                                response.getActiveReservations().get(0).getVehicleDetailsInfo().getVehicleID());
                new UnLockVehicleCallBack(this, unLockVehicleRequest);
                break;
            }
            case R.id.TimeoutRetry:
            {
                // Retry on the error container repeats the same load as a swipe.
                onRefresh();
                break;
            }
        }
    }

    @Override
    public void onRefresh()
    {
        if (setRefreshing)
        {
            swipeRefreshLayout.setRefreshing(true);
        }
        // The request carries only the stored customer ID, and this fragment is handed to the
        // callback class along with it.
        GetActiveReservationsRequest getActiveReservationsRequest = new GetActiveReservationsRequest(loginPreference.getCustomerID());
        new GetActiveReservationsCallBack(this, getActiveReservationsRequest);
        setRefreshing = true;
    }

    public void onGetActiveReservationsCallBack(GetActiveReservationsResponse response)
    {
        try
        {
            // Stored before any view work. If filling the views throws part way, the error
            // container with its retry link takes their place.
            this.response = response;
            // The three setEnabled calls below undo what onStartRentalCallBack disabled while its
            // reload was pending.
            swipeRefreshLayout.setRefreshing(false);
            btnStartEndTrip.setEnabled(true);
            tvLock.setEnabled(true);
            tvUnlock.setEnabled(true);
            // A null list means no active reservation and shows container 2. A non-null but empty
            // list makes get(0) throw, and the catch turns that into the invalid-response error.
            if (response.getActiveReservations() != null)
            {
                // In this fragment index 3 is used when there is data to show, 2 when nothing was
                // found and 1 with the error text.
                Constants.ReplaceContainers(3, rlTimeoutContainer, rlNoActiveReservationFoundContainer, rlMainContainer, pbMain);
                tvReservationNumber.setText("Reservation#" + response.getActiveReservations().get(0).getResInfo().getReservationNumber());
                tvStarts.setText(response.getActiveReservations().get(0).getResInfo().getCheckoutDate());
                tvEnds.setText(response.getActiveReservations().get(0).getResInfo().getCheckinDate());
                if (Constants.isNotNullOrEmpty(response.getActiveReservations().get(0).getVehicleDetailsInfo().getImage()))
                {
                    Picasso.get().load("http://" + response.getActiveReservations().get(0).getVehicleDetailsInfo().getImage()).into(ivVehicleImage);
                }
                tvMakeModelYear.setText(response.getActiveReservations().get(0).getVehicleDetailsInfo().getMakeName() + " " +
                        response.getActiveReservations().get(0).getVehicleDetailsInfo().getModelName() + " " +
                        response.getActiveReservations().get(0).getVehicleDetailsInfo().getYearMade());
                tvLicensePlate.setText(response.getActiveReservations().get(0).getVehicleDetailsInfo().getLicensePlate());
                // An agreement ID that is null or "0" means the rental has not started: lock and
                // unlock are hidden and the button offers start trip. Any other value, for example
                // "125", shows them and offers end trip.
                if (response.getAgreementID() != null && !response.getAgreementID().equals("0"))
                {
                    llLockUnlockContainer.setVisibility(View.VISIBLE);
                    btnStartEndTrip.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                    btnStartEndTrip.setText(getString(R.string.end_trip));
                }
                else
                {
                    llLockUnlockContainer.setVisibility(View.GONE);
                    btnStartEndTrip.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    btnStartEndTrip.setText(getString(R.string.start_trip));
                }
                // Must run after the branch above, because it can hide the lock controls and the
                // button that the branch has just shown.
                compareDates(response.getActiveReservations().get(0).getResInfo().getClientDateTime(),
                        response.getActiveReservations().get(0).getResInfo().getCheckoutDate());
            }
            else
            {
                Constants.ReplaceContainers(2, rlTimeoutContainer, rlNoActiveReservationFoundContainer, rlMainContainer, pbMain);
            }
        }
        catch (Exception e)
        {
            // Any failure while filling the views ends here, including a missing nested object or
            // an empty reservation list.
            e.printStackTrace();
            // The view's context still serves when the tab was left before the reply came.
            onGetActiveReservationsCallBack(tvError.getContext().getString(R.string.invalid_response) + " (GetActiveReservations API)");
        }
    }

    public void onGetActiveReservationsCallBack(String error)
    {
        // Also reached from the catch above when a reply cannot be shown, not only for failed
        // requests.
        swipeRefreshLayout.setRefreshing(false);
        tvError.setText(error);
        // Error text is set first, then index 1 brings up the container whose retry link calls
        // onRefresh.
        Constants.ReplaceContainers(1, rlTimeoutContainer, rlNoActiveReservationFoundContainer, rlMainContainer, pbMain);
    }

    public void onLockVehicleCallBack()
    {
        // This method takes no result, so the link comes back the same way after success or
        // failure.
        tvLock.setVisibility(View.VISIBLE);
        pbLock.setVisibility(View.GONE);
    }

    public void onUnLockVehicleCallBack()
    {
        // Same restore for the unlock link.
        tvUnlock.setVisibility(View.VISIBLE);
        pbUnlock.setVisibility(View.GONE);
    }

    /**
     * Switches to the end state at once, then reloads. The reload gives response the agreement ID
     * that end, lock and unlock need, so they stay disabled until it returns.
     */
    public void onStartRentalCallBack()
    {
        llLockUnlockContainer.setVisibility(View.VISIBLE);
        btnStartEndTrip.setBackgroundColor(getResources().getColor(R.color.colorOrange));
        btnStartEndTrip.setText(getString(R.string.end_trip));
        btnStartEndTrip.setEnabled(false);
        tvLock.setEnabled(false);
        tvUnlock.setEnabled(false);
        // setRefreshing is already true by this point, so this reload shows the swipe spinner.
        onRefresh();
    }

    // Hides the trip button until the client time reaches the checkout time.
    private void compareDates(String clientDateTime, String checkoutDateTime)
    {
        try
        {
            // Both strings must follow this 12-hour US pattern with an AM/PM marker; anything else
            // fails to parse.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
            Date checkoutDate = sdf.parse(checkoutDateTime);
            Date clientDate = sdf.parse(clientDateTime);
            // The test is strictly before, so at the exact checkout time the button shows. For
            // example, a client time of 9:00 AM against a checkout of 10:30 AM on the same day
            // hides the button and lock controls and shows the waiting message with the checkout
            // string.
            if (clientDate.before(checkoutDate))
            {
                llLockUnlockContainer.setVisibility(View.GONE);
                btnStartEndTrip.setVisibility(View.GONE);
                tvAbleMessage.setVisibility(View.VISIBLE);
                tvAbleMessage.setText("You will be able to start your rental on\n" + checkoutDateTime);
            }
            else
            {
                // The lock container is left as the agreement branch set it.
                tvAbleMessage.setVisibility(View.GONE);
                btnStartEndTrip.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // On a parse failure the exception message replaces the waiting text, and the button
            // keeps whatever visibility it had before.
            tvAbleMessage.setVisibility(View.VISIBLE);
            tvAbleMessage.setText(e.getMessage());
        }
    }
}
