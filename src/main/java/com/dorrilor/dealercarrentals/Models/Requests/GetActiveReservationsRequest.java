/*
 * Request body with one field, CustomerID, held as a String, so Gson writes it as a JSON string
 * rather than a number.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetActiveReservationsRequest {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    public GetActiveReservationsRequest(String customerID){
        this.customerID = customerID;
    }

    public String getCustomerID(){
        return this.customerID;
    }
}
