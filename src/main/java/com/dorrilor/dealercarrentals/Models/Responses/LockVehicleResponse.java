/*
 * Holds the decoded reply to a lock request. Gson copies the AgreementID, CurrentStatus and
 * StatusInfo JSON keys into the three fields, and any key absent from the reply leaves its field
 * null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LockVehicleResponse {

    @SerializedName("AgreementID")
    @Expose
    private String agreementID;
    /**
     * Kept as the raw string the server sends; nothing here checks or maps its values.
     */
    @SerializedName("CurrentStatus")
    @Expose
    private String currentStatus;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public String getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(String agreementID) {
        this.agreementID = agreementID;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
