/*
 * Changes the dates of one reservation, named by its id. The dates are plain Strings passed
 * through unchanged.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Check-in (the end) comes before check-out (the start).
 */
public class UpdateReservationRequest {
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;

    /**
     * ReservationID is a String here, so Gson writes it quoted.
     */
    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    /**
     * Takes three Strings in a row, dates first and the id last, so a swapped argument still
     * compiles.
     */
    public UpdateReservationRequest(String checkInDate, String checkOutDate, String reservationID){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.reservationID = reservationID;
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public String getCheckOutDate(){
        return this.checkOutDate;
    }

    public String getReservationID(){
        return this.reservationID;
    }
}
