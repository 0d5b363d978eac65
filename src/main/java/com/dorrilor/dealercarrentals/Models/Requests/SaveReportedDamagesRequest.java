/*
 * Carries a damage report: the agreement, customer, reservation and vehicle ids plus a list of
 * images. Gson writes it as a JSON object with an Images array.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the caller's image list itself, not a copy. Each image is a String inside the JSON.
 */
public class SaveReportedDamagesRequest {
    @Expose
    @SerializedName("AgreementID")
    private String agreementID;

    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    /**
     * Serialized as a JSON array of strings; two images become "Images":["...","..."]. An empty
     * list gives [], and a null list drops the key by default.
     */
    @Expose
    @SerializedName("Images")
    private List<String> images;

    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    @Expose
    @SerializedName("VehicleID")
    private String vehicleID;

    /**
     * The list sits third, between the customer and reservation ids, so the String ids on either
     * side of it are easy to mix up.
     */
    public SaveReportedDamagesRequest(String agreementID, String customerID,
                                      List<String> images, String reservationID,
                                      String vehicleID){
        this.agreementID = agreementID;
        this.customerID = customerID;
        this.images = images;
        this.reservationID = reservationID;
        this.vehicleID = vehicleID;
    }

    public String getAgreementID(){
        return this.agreementID;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public List<String> getImages(){
        return this.images;
    }

    public String getReservationID(){
        return this.reservationID;
    }

    public String getVehicleID(){
        return this.vehicleID;
    }
}
