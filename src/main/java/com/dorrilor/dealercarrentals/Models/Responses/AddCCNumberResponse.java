/*
 * Reply to adding a card number, carrying only a StatusInfo; Gson ignores any other key in the
 * JSON.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCCNumberResponse {

    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

}
