/*
 * Single-field body naming the customer to fetch. The id is a String, so the JSON value is quoted,
 * e.g. "CustomerID":"42".
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerRequest {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    public GetCustomerRequest(String customerID){
        this.customerID = customerID;
    }

    public String getCustomerID(){
        return this.customerID;
    }
}
