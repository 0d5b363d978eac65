/*
 * Shows one vehicle from a location's list of available vehicles, lets the customer apply a promo
 * code, and books the vehicle. onCreate reads the parcelled location, the vehicle index and two
 * date strings from the intent and fills the views. onClick then handles the back, promo, location
 * and book taps. Promos take two steps: submitting sends a CheckPromoCodeRequest, and
 * onCheckPromoCodeCallBack stores the returned ID and locks the promo controls, so a later Book
 * tap sends the promo form of AddReservationRequest.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dorrilor.dealercarrentals.CallBacks.AddReservationCallBack;
import com.dorrilor.dealercarrentals.CallBacks.CheckPromoCodeCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.AddReservationRequest;
import com.dorrilor.dealercarrentals.Models.Requests.CheckPromoCodeRequest;
import com.dorrilor.dealercarrentals.Models.Responses.CheckPromoCodeResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsByAvailableVehicle;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

public class BookingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivBack, ivVehicleImage;
    TextView tvTotalAmount, tvMakeModelYear, tvVehicleDescription, tvPickupDateTime, tvDropoffDateTime, tvLocation;
    EditText etPromoCode;
    Button btnBook, btnPromoCodeSubmit;
    LocationsByAvailableVehicle response;
    /**
     * Index into response.getVehicleDetailsInfo(), from the "VehicleID" extra. The vehicle's own ID
     * comes from getVehicleID() of the entry. Defaults to 0, the first entry, when the extra is
     * absent.
     */
    int vehicleIndex;
    /**
     * promoCodeID stays empty until onCheckPromoCodeCallBack fills it. While it is empty, Book
     * sends the request without promo fields.
     */
    String endDate, startDate, promoCodeID = "";
    LoginPreference loginPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        ivVehicleImage = findViewById(R.id.Booking_IV_VehicleImage);
        tvMakeModelYear = findViewById(R.id.Booking_TV_MakeModelYear);
        tvVehicleDescription = findViewById(R.id.Booking_TV_VehicleDescription);
        tvPickupDateTime = findViewById(R.id.Booking_TV_PickupDateTime);
        tvDropoffDateTime = findViewById(R.id.Booking_TV_DropoffDateTime);
        tvTotalAmount = findViewById(R.id.Booking_TV_TotalAmount);
        tvLocation = findViewById(R.id.Booking_TV_Location);
        tvLocation.setOnClickListener(this);
        etPromoCode = findViewById(R.id.Booking_ET_PromoCode);
        btnPromoCodeSubmit = findViewById(R.id.Booking_BTN_PromoCodeSubmit);
        btnPromoCodeSubmit.setOnClickListener(this);
        btnBook = findViewById(R.id.Booking_TV_Book);
        btnBook.setOnClickListener(this);

        // Precondition: the starting intent carries this parcel and the StartDate and EndDate
        // strings. The code below reads the vehicle list and location from response at once.
        response = getIntent().getParcelableExtra("LocationsByAvailableVehicle");
        vehicleIndex = getIntent().getIntExtra("VehicleID", 0);
        startDate = getIntent().getStringExtra("StartDate");
        endDate = getIntent().getStringExtra("EndDate");

        loginPreference = new LoginPreference(this);

        if (Constants.isNotNullOrEmpty(response.getVehicleDetailsInfo().get(vehicleIndex).getImage())) {
            Picasso.get().load("http://" + response.getVehicleDetailsInfo().get(vehicleIndex).getImage()).into(ivVehicleImage);
        }
        // Example: make X, model Y, year 2018 and type Z show as "X Y 2018 (Z)". onClick builds
        // the same string as the map marker title.
        tvMakeModelYear.setText(response.getVehicleDetailsInfo().get(vehicleIndex).getMakeName() + " "
                + response.getVehicleDetailsInfo().get(vehicleIndex).getModelName() + " "
                + response.getVehicleDetailsInfo().get(vehicleIndex).getYearMade() + " ("
                + response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleType() + ")");
        if (Constants.isNotNullOrEmpty(response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleDescription())) {
            tvVehicleDescription.setText(response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleDescription());
        } else tvVehicleDescription.setText("N/A");

        tvPickupDateTime.setText("Pickup: " + startDate);
        tvDropoffDateTime.setText("Dropoff: " + endDate);
        // The total is shown as the server's string, with no formatting added here.
        tvTotalAmount.setText(response.getVehicleDetailsInfo().get(vehicleIndex).getTotalAmount());
        tvLocation.setText(response.getLocationInfo().getName() + ", " + response.getLocationInfo().getAddress());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                finish();
                break;
            case R.id.Booking_BTN_PromoCodeSubmit:
                // An empty field stops here with an error on the field, and no request is sent.
                if (TextUtils.isEmpty(etPromoCode.getText())) {
                    etPromoCode.setError("Set Promo Code");
                    etPromoCode.requestFocus();
                    break;
                }
                // The ID is cleared first, so Book falls back to the plain request until a
                // callback sets it again for this code.
                promoCodeID = "";
                // Integer.parseInt throws NumberFormatException when the location or vehicle ID is
                // not numeric. AddReservationRequest below takes the same IDs as strings. Both
                // requests take the end date before the start date.
                new CheckPromoCodeCallBack(this, new CheckPromoCodeRequest(
                        endDate,
                        startDate,
                        Integer.parseInt(response.getLocationInfo().getID()),
                        etPromoCode.getText().toString(),
                        Integer.parseInt(response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleID())));
                break;
            case R.id.Booking_TV_Book:
                // Only onCheckPromoCodeCallBack sets promoCodeID, and that call also disables the
                // promo field. The code text sent here is therefore always the one that was
                // checked.
                if (Constants.isNotNullOrEmpty(promoCodeID))
                    new AddReservationCallBack(this, new AddReservationRequest(
                            loginPreference.getCustomerID(),
                            endDate,
                            startDate,
                            response.getLocationInfo().getID(),
                            etPromoCode.getText().toString(),
                            promoCodeID,
                            response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleID()
                    ));
                else
                    new AddReservationCallBack(this, new AddReservationRequest(
                            loginPreference.getCustomerID(),
                            endDate,
                            startDate,
                            response.getLocationInfo().getID(),
                            response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleID()
                    ));
                break;
            case R.id.Booking_TV_Location:
                // MapsActivity gets the location name as its header, the coordinates as a LatLng
                // and the vehicle title for its marker. Double.parseDouble throws when the
                // latitude or longitude text is not numeric.
                Intent intent = new Intent(this, MapsActivity.class);
                intent.putExtra("Header", response.getLocationInfo().getName());
                intent.putExtra("LatLng", new LatLng(
                        Double.parseDouble(response.getLocationInfo().getLatitude()),
                        Double.parseDouble(response.getLocationInfo().getLongitude())));
                intent.putExtra("MarkerTitle", response.getVehicleDetailsInfo().get(vehicleIndex).getMakeName() + " "
                        + response.getVehicleDetailsInfo().get(vehicleIndex).getModelName() + " "
                        + response.getVehicleDetailsInfo().get(vehicleIndex).getYearMade() + " ("
                        + response.getVehicleDetailsInfo().get(vehicleIndex).getVehicleType() + ")");
                startActivity(intent);
                break;
        }
    }

    /**
     * Example: a PromoCodeID of 42 is stored as "42". Disabling both controls keeps the checked
     * code and its ID paired for the rest of the activity.
     */
    public void onCheckPromoCodeCallBack(CheckPromoCodeResponse checkPromoCodeResponse) {
        promoCodeID = Integer.toString(checkPromoCodeResponse.getPromoCodeID());
        etPromoCode.setEnabled(false);
        btnPromoCodeSubmit.setEnabled(false);
    }
}
