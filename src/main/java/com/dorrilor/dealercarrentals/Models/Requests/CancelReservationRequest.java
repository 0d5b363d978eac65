/*
 * Carries a reservation cancellation as a Gson-mapped object with the keys "CancellationReason"
 * and "ReservationID". The constructor sets only the reservation ID, and the reason stays null
 * until setCancellationReason is called; with Gson's default settings a null reason is omitted
 * from the JSON.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReservationRequest {
    @Expose
    @SerializedName("CancellationReason")
    private String cancellationReason;
    
    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    public CancelReservationRequest(String reservationID){
        this.reservationID = reservationID;
    }

    public String getCancellationReason(){
        return this.cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public String getReservationID(){
        return this.reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }
}
