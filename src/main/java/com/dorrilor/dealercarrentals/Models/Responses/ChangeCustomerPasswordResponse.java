package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other replies, this one carries StatusCode and Description at top level, not
 * inside a StatusInfo.
 */
public class ChangeCustomerPasswordResponse {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public String getDescription() {
        return description;
    }

    public String getStatusCode() {
        return statusCode;
    }

}
