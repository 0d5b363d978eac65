/*
 * Result of a reservation request as decoded by Gson: the reservation number and ID, the total
 * amount and a StatusInfo, each bound to the JSON key named in its SerializedName annotation. Only
 * plain getters and setters exist, with no validation, so any key missing from the reply leaves
 * its field null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReservationResponse {

    @SerializedName("ResNumber")
    @Expose
    private String resNumber;
    @SerializedName("ReservationID")
    @Expose
    private String reservationID;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;
    /**
     * The total arrives as a String, not a number, so callers that compute with it must parse it
     * themselves and handle a null or non-numeric value.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AddReservationResponse() {
    }

    public String getResNumber() {
        return resNumber;
    }

    /**
     * 
     * @param resNumber
     *     The ResNumber
     */
    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    public String getReservationID() {
        return reservationID;
    }

    /**
     * 
     * @param reservationID
     *     The ReservationID
     */
    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    /**
     * 
     * @param statusInfo
     *     The StatusInfo
     */
    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * 
     * @param totalAmount
     *     The TotalAmount
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
