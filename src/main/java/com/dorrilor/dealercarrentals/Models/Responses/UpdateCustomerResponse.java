/*
 * Holds the decoded reply to a customer update. Gson copies the CustomerID and StatusInfo JSON
 * keys into the two fields, and a key missing from the reply leaves its field null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCustomerResponse {

    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
