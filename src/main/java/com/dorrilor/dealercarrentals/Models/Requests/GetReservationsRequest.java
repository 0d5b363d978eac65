/*
 * One-field body naming the customer whose reservations are requested; it has the same shape as
 * GetActiveReservationsRequest.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetReservationsRequest {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    public GetReservationsRequest(String customerID){
        this.customerID = customerID;
    }

    public String getCustomerID(){
        return this.customerID;
    }
}
