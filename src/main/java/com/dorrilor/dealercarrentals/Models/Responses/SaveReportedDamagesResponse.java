/*
 * Holds the decoded reply to saving reported damage. Gson copies the ReportedDamageID and
 * StatusInfo JSON keys into the two fields and leaves null any key the reply does not contain.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveReportedDamagesResponse {

    /**
     * The id is kept as the string the server returns.
     */
    @SerializedName("ReportedDamageID")
    @Expose
    private String reportedDamageID;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public String getReportedDamageID() {
        return reportedDamageID;
    }

    public void setReportedDamageID(String reportedDamageID) {
        this.reportedDamageID = reportedDamageID;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
