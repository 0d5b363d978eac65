/*
 * Has the same four String fields and JSON keys as LockVehicleRequest, in the same order, for the
 * unlock call; the two classes differ only by name.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnLockVehicleRequest {
    @Expose
    @SerializedName("AgreementID")
    private String agreementID;

    @Expose
    @SerializedName("ClientID")
    private String clientID;

    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    @Expose
    @SerializedName("VehicleID")
    private String vehicleID;

    /**
     * Parameter order is agreement, client, reservation, vehicle. All are Strings, so a swapped
     * pair compiles and sends the wrong ids.
     */
    public UnLockVehicleRequest(String agreementID, String clientID,
                                String reservationID, String vehicleID){
        this.agreementID = agreementID;
        this.clientID = clientID;
        this.reservationID = reservationID;
        this.vehicleID = vehicleID;
    }

    public String getAgreementID(){
        return this.agreementID;
    }

    public String getClientID(){
        return this.clientID;
    }

    public String getReservationID(){
        return this.reservationID;
    }

    public String getVehicleID(){
        return this.vehicleID;
    }
}
