/*
 * Holds the data for closing a rental as a Gson-mapped object. The constructor sets only the
 * agreement, client and reservation IDs. The check-in date, damages flag, extra charge IDs, fuel
 * level and manual odometer reading stay null until their setters are called. With Gson's default
 * settings, null fields are omitted from the JSON.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndRentalRequest {

    @Expose
    @SerializedName("AgreementID")
    private String agreementID;

    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("ClientID")
    private String clientID;

    @Expose
    @SerializedName("Damages")
    private Boolean damages;

    /**
     * The list starts as null rather than empty, so with default Gson settings no
     * "ExtraMiscChargesIDs" key is sent until a list is set; setting an empty list sends []
     * instead. The getter returns the stored list itself, so changes made through it alter this
     * request.
     */
    @Expose
    @SerializedName("ExtraMiscChargesIDs")
    private List<Integer> extraMiscChargesIDs = null;

    /**
     * Fuel level is a String while the odometer is a Double, so fuel goes out as JSON text and the
     * odometer as a JSON number.
     */
    @Expose
    @SerializedName("FuelIn")
    private String fuelIn;

    @Expose
    @SerializedName("ManualOdometer")
    private Double manualOdometer;

    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    public EndRentalRequest(String agreementID,
                            String clientID, String reservationID){
        this.agreementID = agreementID;
        this.clientID = clientID;
        this.reservationID = reservationID;
    }

    public String getAgreementID(){
        return this.agreementID;
    }

    public void setAgreementID(String agreementID) {
        this.agreementID = agreementID;
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getClientID(){
        return this.clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public Boolean getDamages(){
        return this.damages;
    }

    public void setDamages(Boolean damages) {
        this.damages = damages;
    }

    public List<Integer> getExtraMiscChargesIDs(){
        return this.extraMiscChargesIDs;
    }

    public void setExtraMiscChargesIDs(List<Integer> extraMiscChargesIDs) {
        this.extraMiscChargesIDs = extraMiscChargesIDs;
    }

    public String getFuelIn(){
        return this.fuelIn;
    }

    public void setFuelIn(String fuelIn) {
        this.fuelIn = fuelIn;
    }

    public Double getManualOdometer(){
        return this.manualOdometer;
    }

    public void setManualOdometer(Double manualOdometer) {
        this.manualOdometer = manualOdometer;
    }

    public String getReservationID(){
        return this.reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }
}
