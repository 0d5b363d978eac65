/*
 * Shows the details of either a reservation or a finished trip, whichever parcelable extra the
 * intent carries; the reservation extra wins if both are present. For a reservation, onCreate
 * parses the pickup and dropoff strings into the Start and End fields. The change-booking popup
 * uses these fields to open its pickers, and it sends an UpdateReservationRequest once
 * Constants.CompareDates accepts the chosen range. Cancel asks for confirmation before sending a
 * CancelReservationRequest. A trip also shows its HTML charges summary and hides the booking
 * controls, and tapping the location opens MapsActivity when both coordinates are present.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.dorrilor.dealercarrentals.CallBacks.CancelReservationCallBack;
import com.dorrilor.dealercarrentals.CallBacks.UpdateReservationCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.CancelReservationRequest;
import com.dorrilor.dealercarrentals.Models.Requests.UpdateReservationRequest;
import com.dorrilor.dealercarrentals.Models.Responses.AgreementDetailsInfo;
import com.dorrilor.dealercarrentals.Models.Responses.ReservationDetailsInfo;
import com.dorrilor.dealercarrentals.R;
import com.squareup.picasso.Picasso;

public class HistoryDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvHeader, tvMakeModelYear, tvVehicleDescription, tvPickupDateTime, tvDropoffDateTime, tvTotalAmount, tvLocation;
    Button btnChangeBooking, btnCancelBooking;
    ImageView ivBack, ivVehicleImage;
    LinearLayout llReservationContainer;
    WebView wvChargesSummary;
    /**
     * Set only when the trip extra is present; onClick reads it only in the location case.
     */
    AgreementDetailsInfo agreementDetailsInfo;
    /**
     * Set only when the reservation extra is present; the change and cancel handlers read it.
     */
    ReservationDetailsInfo reservationDetailsInfo;
    /**
     * Parsed once in onCreate. Months are 1-based as in the text, so the date pickers receive
     * StartMonth - 1 and EndMonth - 1. These values are never updated from the popup, so each
     * picker reopens at the original booking, not at the last choice.
     */
    int StartYear, StartMonth, StartDay, StartHour, StartMinute;
    int EndYear, EndMonth, EndDay, EndHour, EndMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);

        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        tvHeader = findViewById(R.id.Header);

        ivVehicleImage = findViewById(R.id.HistoryDetails_TV_VehicleImage);
        wvChargesSummary = findViewById(R.id.HistoryDetails_WV_ChargesSummary);
        tvMakeModelYear = findViewById(R.id.HistoryDetails_TV_MakeModelYear);
        tvVehicleDescription = findViewById(R.id.HistoryDetails_TV_VehicleDescription);
        tvPickupDateTime = findViewById(R.id.HistoryDetails_TV_PickupDateTime);
        tvDropoffDateTime = findViewById(R.id.HistoryDetails_TV_DropoffDateTime);
        tvTotalAmount = findViewById(R.id.HistoryDetails_TV_TotalAmount);
        tvLocation = findViewById(R.id.HistoryDetails_TV_Location);
        tvLocation.setOnClickListener(this);

        llReservationContainer = findViewById(R.id.HistoryDetailsReservationContainer);
        btnChangeBooking = findViewById(R.id.HistoryDetails_BTN_ChangeBooking);
        btnChangeBooking.setOnClickListener(this);
        btnCancelBooking = findViewById(R.id.HistoryDetails_BTN_CancelBooking);
        btnCancelBooking.setOnClickListener(this);

        // Checked before the trip extra, so if both are present the reservation is shown.
        if (getIntent().hasExtra("ReservationDetailsInfo")) {
            reservationDetailsInfo = getIntent().getParcelableExtra("ReservationDetailsInfo");
            tvHeader.setText("Reservation#" + reservationDetailsInfo.getReservationNumber());
            if (Constants.isNotNullOrEmpty(reservationDetailsInfo.getImage())) {
                Picasso.get()
                        .load("http://" + reservationDetailsInfo.getImage())
                        .into(ivVehicleImage);
            }
            tvMakeModelYear.setText(String.format("%s %s %s", reservationDetailsInfo.getMakeName(), reservationDetailsInfo.getModelName(), reservationDetailsInfo.getYearMade()));
            if (Constants.isNotNullOrEmpty(reservationDetailsInfo.getVehicleDescription())) {
                tvVehicleDescription.setText(reservationDetailsInfo.getVehicleDescription());
            } else {
                tvVehicleDescription.setText("N/A");
            }
            tvPickupDateTime.setText("Pickup: " + reservationDetailsInfo.getCheckoutDate());
            tvDropoffDateTime.setText("Dropoff: " + reservationDetailsInfo.getCheckinDate());
            tvTotalAmount.setText(reservationDetailsInfo.getCurrencyCode() + " " + reservationDetailsInfo.getTotalAmount().toString());
            tvLocation.setText(reservationDetailsInfo.getLocationName() + ", " + reservationDetailsInfo.getCurrentLocationAddress());
            // The text must read "month/day/year hour:minute ..." with a space before the time. The
            // pickers take the hour of the day, so "02:30 PM" gives StartHour 14 and StartMinute
            // 30, 12 AM gives 0 and 12 PM gives 12. A malformed string throws
            // NumberFormatException or ArrayIndexOutOfBoundsException.
            StartMonth = Integer.parseInt(reservationDetailsInfo.getCheckoutDate().split(" ")[0].split("/")[0]);
            StartDay = Integer.parseInt(reservationDetailsInfo.getCheckoutDate().split(" ")[0].split("/")[1]);
            StartYear = Integer.parseInt(reservationDetailsInfo.getCheckoutDate().split(" ")[0].split("/")[2]);
            StartHour = Integer.parseInt(reservationDetailsInfo.getCheckoutDate().split(" ")[1].split(":")[0]) % 12 + (reservationDetailsInfo.getCheckoutDate().endsWith("PM") ? 12 : 0);
            StartMinute = Integer.parseInt(reservationDetailsInfo.getCheckoutDate().split(" ")[1].split(":")[1]);
            // The dropoff string is parsed the same way into the End fields, which seed the
            // end-date and end-time pickers.
            EndMonth = Integer.parseInt(reservationDetailsInfo.getCheckinDate().split(" ")[0].split("/")[0]);
            EndDay = Integer.parseInt(reservationDetailsInfo.getCheckinDate().split(" ")[0].split("/")[1]);
            EndYear = Integer.parseInt(reservationDetailsInfo.getCheckinDate().split(" ")[0].split("/")[2]);
            EndHour = Integer.parseInt(reservationDetailsInfo.getCheckinDate().split(" ")[1].split(":")[0]) % 12 + (reservationDetailsInfo.getCheckinDate().endsWith("PM") ? 12 : 0);
            EndMinute = Integer.parseInt(reservationDetailsInfo.getCheckinDate().split(" ")[1].split(":")[1]);
            // Both flags are compared against the literal "Yes", and a null flag throws. A
            // checked-out or cancelled reservation hides the change and cancel buttons.
            if (reservationDetailsInfo.getIsCheckedOut().equals("Yes") || reservationDetailsInfo.getIsCancelled().equals("Yes")) {
                llReservationContainer.setVisibility(View.GONE);
            }
        } else if (getIntent().hasExtra("AgreementDetailsInfo")) {
            agreementDetailsInfo = getIntent().getParcelableExtra("AgreementDetailsInfo");
            tvHeader.setText("Trip#" + agreementDetailsInfo.getAgreementNumber());
            if (Constants.isNotNullOrEmpty(agreementDetailsInfo.getImage())) {
                Picasso.get()
                        .load("http://" + agreementDetailsInfo.getImage())
                        .into(ivVehicleImage);
            }
            tvMakeModelYear.setText(String.format("%s %s %s", agreementDetailsInfo.getMakeName(), agreementDetailsInfo.getModelName(), agreementDetailsInfo.getYearMade()));
            if (Constants.isNotNullOrEmpty(agreementDetailsInfo.getVehicleDescription())) {
                tvVehicleDescription.setText(agreementDetailsInfo.getVehicleDescription());
            } else {
                tvVehicleDescription.setText("N/A");
            }
            tvPickupDateTime.setText("Pickup: " + agreementDetailsInfo.getCheckoutDate());
            tvDropoffDateTime.setText("Dropoff: " + agreementDetailsInfo.getCheckinDate());
            tvTotalAmount.setText(agreementDetailsInfo.getCurrencyCode() + " " + agreementDetailsInfo.getTotalAmount());
            tvLocation.setText(agreementDetailsInfo.getLocationName() + ", " + agreementDetailsInfo.getCurrentLocationAddress());
            wvChargesSummary.setVisibility(View.VISIBLE);
            // The charges summary is an HTML string rendered with an empty base URL, as text/html
            // in UTF-8.
            wvChargesSummary.loadDataWithBaseURL("", agreementDetailsInfo.getChargesSummary(), "text/html", "UTF-8", "");
            // The booking controls are always hidden for a trip, just as they are for a
            // checked-out or cancelled reservation.
            llReservationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                finish();
                break;
            case R.id.HistoryDetails_BTN_ChangeBooking:
                // The popup fields start from the stored strings split on spaces: token 0 is the
                // date, and tokens 1 and 2 together form the time, such as "02:30 PM". A string
                // with no AM/PM token throws here.
                AlertDialog.Builder updateBooking = new AlertDialog.Builder(this);
                View convertView = getLayoutInflater().inflate(R.layout.popup_change_booking, null);
                final TextView startDate = convertView.findViewById(R.id.Popup_HistoryDetails_TV_StartDate);
                final TextView startTime = convertView.findViewById(R.id.Popup_HistoryDetails_TV_StartTime);
                final TextView endDate = convertView.findViewById(R.id.Popup_HistoryDetails_TV_EndDate);
                final TextView endTime = convertView.findViewById(R.id.Popup_HistoryDetails_TV_EndTime);
                final Button button = convertView.findViewById(R.id.Popup_HistoryDetails_BTN_ChangeBooking);

                startDate.setText(reservationDetailsInfo.getCheckoutDate().split(" ")[0]);
                startTime.setText(reservationDetailsInfo.getCheckoutDate().split(" ")[1] + " " + reservationDetailsInfo.getCheckoutDate().split(" ")[2]);
                endDate.setText(reservationDetailsInfo.getCheckinDate().split(" ")[0]);
                endTime.setText(reservationDetailsInfo.getCheckinDate().split(" ")[1] + " " + reservationDetailsInfo.getCheckinDate().split(" ")[2]);

                startDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(HistoryDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The picker's month is 0-based, hence month + 1, and nothing is
                                // zero-padded, so the fifth day of March is written as "3/5/"
                                // followed by the year. Picking a new start date also copies it to
                                // the end date.
                                startDate.setText((month + 1) + "/" + dayOfMonth + "/" + year);
                                endDate.setText((month + 1) + "/" + dayOfMonth + "/" + year);
                            }
                        }, StartYear, StartMonth - 1, StartDay);
                        // The start date cannot be earlier than the current moment, so past days
                        // are greyed out.
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                        datePickerDialog.show();
                    }
                });
                startTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerDialog timePickerDialog = new TimePickerDialog(HistoryDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                startTime.setText(Constants.FormatTimeTo12H(hourOfDay, minute));
                                // The end moves to one hour after the chosen start, on the next
                                // day after 11 PM.
                                Constants.SetEndOneHourAfter(startDate.getText().toString() + " " + startTime.getText().toString(), endDate, endTime);
                            }
                        }, StartHour, StartMinute, false);
                        timePickerDialog.show();
                    }
                });
                endDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(HistoryDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                endDate.setText((month + 1) + "/" + dayOfMonth + "/" + year);
                            }
                        }, EndYear, EndMonth - 1, EndDay);
                        // The end date is bounded by the current start text parsed to
                        // milliseconds. The maximum is that value plus 2592000000 ms, which is 30
                        // × 24 × 3600 × 1000, so the end can fall at most 30 days after the start.
                        datePickerDialog.getDatePicker().setMinDate(Constants.ConvertDateTimeToMilliSeconds(startDate.getText().toString() + " " + startTime.getText().toString()));
                        datePickerDialog.getDatePicker().setMaxDate(Constants.ConvertDateTimeToMilliSeconds(startDate.getText().toString() + " " + startTime.getText().toString()) + 2592000000L);
                        datePickerDialog.show();
                    }
                });
                endTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimePickerDialog timePickerDialog = new TimePickerDialog(HistoryDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Only the end time changes here; unlike a start-time change, it
                                // does not move the end date.
                                endTime.setText(Constants.FormatTimeTo12H(hourOfDay, minute));
                            }
                        }, EndHour, EndMinute, false);
                        timePickerDialog.show();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The update is sent only when CompareDates accepts the two strings under
                        // the "MM/dd/yyyy hh:mm a" pattern. Nothing happens otherwise, and the
                        // popup stays open either way.
                        if (Constants.CompareDates(HistoryDetailsActivity.this, "MM/dd/yyyy hh:mm a", startDate.getText().toString() + " " + startTime.getText().toString(), endDate.getText().toString() + " " + endTime.getText().toString())) {
                            // UpdateReservationRequest gets the end date-time first, then the
                            // start date-time, then the reservation id.
                            new UpdateReservationCallBack(HistoryDetailsActivity.this, new UpdateReservationRequest(endDate.getText().toString() + " " + endTime.getText().toString(), startDate.getText().toString() + " " + startTime.getText().toString(), reservationDetailsInfo.getReservationID()));
                        }
                    }
                });
                updateBooking.setView(convertView);
                // This handler never dismisses the popup; it closes only when the user backs out
                // of it.
                updateBooking.create().show();
                break;
            case R.id.HistoryDetails_BTN_CancelBooking:
                final AlertDialog.Builder cancelReservation = new AlertDialog.Builder(this);
                // setCancelable(false) means the dialog can only be closed by choosing Yes or No.
                cancelReservation.setMessage("Are you sure you want to cancel?")
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String reservationID = reservationDetailsInfo.getReservationID();
                                CancelReservationRequest cancelReservationRequest = new CancelReservationRequest(reservationID);
                                // As with the other callbacks, the cancel request is handed to the
                                // constructor, and nothing else is called on it here.
                                new CancelReservationCallBack(HistoryDetailsActivity.this, cancelReservationRequest);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                cancelReservation.create().show();
                break;
            case R.id.HistoryDetails_TV_Location:
                // Branches on the intent extras again, in the same order as onCreate, so it always
                // reads the object that onCreate filled.
                if (getIntent().hasExtra("ReservationDetailsInfo")) {
                    if (Constants.isNotNullOrEmpty(reservationDetailsInfo.getCurrentLocationLatitude()) && Constants.isNotNullOrEmpty(reservationDetailsInfo.getCurrentLocationLongitude())) {
                        Intent intent = new Intent(this, MapsActivity.class);
                        intent.putExtra("Header", reservationDetailsInfo.getLocationName());
                        // The coordinates arrive as strings and are parsed with
                        // Double.parseDouble, so a non-numeric value throws NumberFormatException
                        // instead of showing the toast.
                        intent.putExtra("LatLng", new LatLng(Double.parseDouble(reservationDetailsInfo.getCurrentLocationLatitude()), Double.parseDouble(reservationDetailsInfo.getCurrentLocationLongitude())));
                        // The marker title reads "Make Model Year (VehicleType)".
                        intent.putExtra("MarkerTitle", reservationDetailsInfo.getMakeName() + " " + reservationDetailsInfo.getModelName() + " " + reservationDetailsInfo.getYearMade() + " (" + reservationDetailsInfo.getVehicleType() + ")");
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "The current location on map is unavailable", Toast.LENGTH_LONG).show();
                    }
                } else if (getIntent().hasExtra("AgreementDetailsInfo")) {
                    // The trip branch repeats the reservation logic and needs both coordinates to
                    // be non-empty.
                    if (Constants.isNotNullOrEmpty(agreementDetailsInfo.getCurrentLocationLatitude()) && Constants.isNotNullOrEmpty(agreementDetailsInfo.getCurrentLocationLongitude())) {
                        Intent intent = new Intent(this, MapsActivity.class);
                        intent.putExtra("Header", agreementDetailsInfo.getLocationName());
                        intent.putExtra("LatLng", new LatLng(Double.parseDouble(agreementDetailsInfo.getCurrentLocationLatitude()), Double.parseDouble(agreementDetailsInfo.getCurrentLocationLongitude())));
                        intent.putExtra("MarkerTitle", agreementDetailsInfo.getMakeName() + " " + agreementDetailsInfo.getModelName() + " " + agreementDetailsInfo.getYearMade() + " (" + agreementDetailsInfo.getVehicleType() + ")");
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "The current location on map is unavailable", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
