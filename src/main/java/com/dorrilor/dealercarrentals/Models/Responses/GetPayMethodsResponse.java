/*
 * Holds the decoded body of a pay-methods reply. Gson fills the list of payment options and the
 * status block from the JSON keys named in each SerializedName, and callers read them back through
 * the getters.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPayMethodsResponse {

    @SerializedName("PayMethodsInfo")
    @Expose
    private List<PayMethodsInfo> payMethodsInfo = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public List<PayMethodsInfo> getPayMethodsInfo() {
        return payMethodsInfo;
    }

    public void setPayMethodsInfo(List<PayMethodsInfo> payMethodsInfo) {
        this.payMethodsInfo = payMethodsInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
