/*
 * One payment option from a pay-methods reply, with its identifier and display text copied by Gson
 * from the PayMethodID and Description JSON keys. A key missing from the reply leaves its field
 * null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayMethodsInfo {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("PayMethodID")
    @Expose
    private String payMethodID;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayMethodID() {
        return payMethodID;
    }

    public void setPayMethodID(String payMethodID) {
        this.payMethodID = payMethodID;
    }

}
