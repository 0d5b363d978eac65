/*
 * Runs a rent-now search screen: it fills the start and end date/time fields with defaults, lets
 * the user change them through date and time pickers, and collects a location and either a vehicle
 * type or a make/model. The text fields themselves hold the chosen period, as month/day/year plus
 * a 12-hour time. Every request joins date and time with a space and passes end before start.
 * Location results come back into onGetLocationParkingsCallBack, whose popup leads to
 * onLocationSelected, and vehicle choices arrive through onActivityResult. The search button sends
 * all of these together.
 */
package com.dorrilor.dealercarrentals.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorrilor.dealercarrentals.Adapters.PopupRentNowLocationsAdapter;
import com.dorrilor.dealercarrentals.CallBacks.GetCriteriaDetailsCallBack;
import com.dorrilor.dealercarrentals.CallBacks.GetLocationParkingsCallBack;
import com.dorrilor.dealercarrentals.CallBacks.GetLocationsByAvailableVehiclesCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.GetCriteriaDetailsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationParkingsRequest;
import com.dorrilor.dealercarrentals.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationParkingsResponse;
import com.dorrilor.dealercarrentals.Models.Responses.LocationsInfo;
import com.dorrilor.dealercarrentals.Models.Responses.ModelsInfo;
import com.dorrilor.dealercarrentals.Models.Responses.TypesInfo;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;

import java.util.Calendar;

/**
 * Acts as its own click listener, so the single onClick dispatches on the id of each tappable
 * view.
 */
public class NavigationRentNowFragment extends Fragment implements View.OnClickListener {

    Button btnSearch;

    TextView tvStartDate, tvEndDate, tvStartTime, tvEndTime, tvLocation, tvVehicleType;

    LoginPreference loginPreference;

    TypesInfo typesInfo;
    ModelsInfo modelsInfo;

    /**
     * Search filters sent by the Search button; each stays null until set. After a vehicle choice,
     * either vehicleType or vehicleMake/vehicleModel is set, never both. locationID starts as the
     * stored login location and changes when a popup location is chosen.
     */
    String vehicleType, vehicleMake, vehicleModel, locationID;

    /**
     * List popup of locations, assigned only in onGetLocationParkingsCallBack and dismissed in
     * onLocationSelected.
     */
    AlertDialog adLocations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_rent_now, container, false);

        tvStartDate = view.findViewById(R.id.RentNow_TV_StartDate);
        tvStartDate.setOnClickListener(this);

        tvStartTime = view.findViewById(R.id.RentNow_TV_StartTime);
        tvStartTime.setOnClickListener(this);

        tvEndDate = view.findViewById(R.id.RentNow_TV_EndDate);
        tvEndDate.setOnClickListener(this);

        tvEndTime = view.findViewById(R.id.RentNow_TV_EndTime);
        tvEndTime.setOnClickListener(this);

        tvLocation = view.findViewById(R.id.RentNow_TV_Location);
        tvLocation.setOnClickListener(this);

        tvVehicleType = view.findViewById(R.id.RentNow_TV_VehicleType);
        tvVehicleType.setOnClickListener(this);

        btnSearch = view.findViewById(R.id.RentNow_BTN_Search);
        btnSearch.setOnClickListener(this);

        loginPreference = new LoginPreference(getContext());

        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, hence the +1; for example, MONTH 0 is shown as 1.
        tvStartDate.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.YEAR));
        tvStartTime.setText(Constants.FormatTimeTo12H(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

        // The end defaults to one hour after the start, on the next day after 11 PM.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        tvEndDate.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.YEAR));
        tvEndTime.setText(Constants.FormatTimeTo12H(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

        // The vehicle-type branch of onClick compares locationID against this same stored value to
        // tell whether the user picked another location.
        locationID = loginPreference.getLocationID();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RentNow_TV_StartDate:
                DatePickerDialog datePickerDialogStart = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Choosing a start date also copies it into the end date, so the end is
                        // never left on an earlier day; the end time is left as it is.
                        tvStartDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);

                        tvEndDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // A minimum of the current instant stops past days from being chosen as the start.
                datePickerDialogStart.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialogStart.show();
                break;

            case R.id.RentNow_TV_StartTime:
                // The picker opens at the current hour and minute, not at the displayed start
                // time; false selects 12-hour mode.
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        tvStartTime.setText(Constants.FormatTimeTo12H(hour, minute));
                        // Picking a start time moves the end to one hour later, on the next day
                        // after 11 PM.
                        Constants.SetEndOneHourAfter(tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), tvEndDate, tvEndTime);
                    }
                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false).show();
                break;

            case R.id.RentNow_TV_EndDate:
                // The picker opens on today's date, whatever start date is shown.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tvEndDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // The end date is bounded between the start date-time and 2592000000 ms later (30
                // × 24 × 3600 × 1000, i.e. 30 days). Both bounds re-parse the field text, so they
                // follow the latest start picked.
                datePickerDialog.getDatePicker().setMinDate(Constants.ConvertDateTimeToMilliSeconds(tvStartDate.getText().toString() + " " + tvStartTime.getText().toString()));
                datePickerDialog.getDatePicker().setMaxDate((Constants.ConvertDateTimeToMilliSeconds(tvStartDate.getText().toString() + " " + tvStartTime.getText().toString()) + 2592000000L));
                datePickerDialog.show();
                break;

            case R.id.RentNow_TV_EndTime:
                // The picker opens one hour past the current hour, and % 24 wraps it, so hour 23
                // becomes 0. Only the end time changes here; the start and end are checked against
                // each other only when Search is pressed.
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        tvEndTime.setText(Constants.FormatTimeTo12H(hour, minute));
                    }
                }, (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24, Calendar.getInstance().get(Calendar.MINUTE), false).show();
                break;

            case R.id.RentNow_TV_Location:
                // Sends the stored login location rather than locationID, so the lookup ignores
                // any earlier popup choice.
                new GetLocationParkingsCallBack(this, new GetLocationParkingsRequest(tvEndDate.getText().toString() + " " + tvEndTime.getText().toString(), tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), loginPreference.getLocationID()));
                break;

            case R.id.RentNow_TV_VehicleType:
                // While the location is still the login default, the request omits it; otherwise
                // the chosen locationID is added. Integer.parseInt throws NumberFormatException if
                // the stored customer ID is not a decimal integer.
                if (locationID.equals(loginPreference.getLocationID()))
                    new GetCriteriaDetailsCallBack(this, new GetCriteriaDetailsRequest(tvEndDate.getText().toString() + " " + tvEndTime.getText().toString(), tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), Integer.parseInt(loginPreference.getCustomerID())));
                else
                    new GetCriteriaDetailsCallBack(this, new GetCriteriaDetailsRequest(tvEndDate.getText().toString() + " " + tvEndTime.getText().toString(), tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), Integer.parseInt(loginPreference.getCustomerID()), locationID));
                break;

            case R.id.RentNow_BTN_Search:
                // The search goes out only when Constants.CompareDates, given this pattern, the
                // start and then the end, returns true. The two "0" strings and false are fixed
                // arguments. The vehicle filters may still be null if no type or model was chosen.
                if (Constants.CompareDates(getContext(), "MM/dd/yyyy hh:mm a", tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), tvEndDate.getText().toString() + " " + tvEndTime.getText().toString())) {
                    new GetLocationsByAvailableVehiclesCallBack(this, new GetLocationsByAvailableVehiclesRequest(tvEndDate.getText().toString() + " " + tvEndTime.getText().toString(), tvStartDate.getText().toString() + " " + tvStartTime.getText().toString(), "0", "0", loginPreference.getCustomerID(), false, locationID, vehicleMake, vehicleModel, vehicleType));
                }
                break;
        }
    }

    /**
     * Shows the returned locations in a list popup, or a "No Locations Found" dialog when the list
     * is empty. getLocationsInfo() must not return null, since size() is called on it. The dialog
     * is kept in adLocations, and the adapter receives this fragment.
     */
    public void onGetLocationParkingsCallBack(GetLocationParkingsResponse getLocationParkingsResponse) {
        if (getLocationParkingsResponse.getLocationsInfo().size() > 0) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
            // The root is null because the view is attached to the dialog through setView.
            View view = getLayoutInflater().inflate(R.layout.popup_rent_now_locations, null);

            RecyclerView rvLocations = view.findViewById(R.id.Popup_Rent_Now_Locations_RV);
            rvLocations.setLayoutManager(new LinearLayoutManager(getActivity()));

            PopupRentNowLocationsAdapter popupRentNowLocationsAdapter = new PopupRentNowLocationsAdapter(getLocationParkingsResponse, this);
            rvLocations.setAdapter(popupRentNowLocationsAdapter);

            adb.setView(view);
            adLocations = adb.create();
            adLocations.show();
        } else
            Constants.Dialog(getContext(), "No Locations Found");
    }

    /**
     * Must run only after the popup was shown, because adLocations is used without a null check.
     * The new ID then feeds the vehicle-type request and the search.
     */
    public void onLocationSelected(LocationsInfo locationsInfo) {
        adLocations.dismiss();
        locationID = locationsInfo.getID();
        tvLocation.setText(locationsInfo.getName());
    }

    /**
     * Dispatches on resultCode, not requestCode: 1 carries a "Type" extra, 2 carries a "Model"
     * extra, and other codes are ignored. For codes 1 and 2, data must not be null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                typesInfo = data.getParcelableExtra("Type");
                tvVehicleType.setText(typesInfo.getTypeName());

                vehicleType = typesInfo.getTypeName();

                // Choosing a type clears make and model, so the search filters by type alone.
                modelsInfo = null;
                vehicleMake = null;
                vehicleModel = null;
                break;

            case 2:
                modelsInfo = data.getParcelableExtra("Model");
                tvVehicleType.setText(modelsInfo.getMakeName() + " " + modelsInfo.getModelName());

                vehicleMake = modelsInfo.getMakeName();
                vehicleModel = modelsInfo.getModelName();

                // Choosing a model clears the type, so the search filters by make and model alone.
                typesInfo = null;
                vehicleType = null;
                break;
        }
    }
}
