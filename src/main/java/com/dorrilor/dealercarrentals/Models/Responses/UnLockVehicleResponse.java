/*
 * Holds the decoded reply to an unlock request, with the same three JSON keys as the lock reply:
 * AgreementID, CurrentStatus and StatusInfo. Gson fills each field from its key and leaves it null
 * when the key is absent.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnLockVehicleResponse {

    @SerializedName("AgreementID")
    @Expose
    private String agreementID;
    /**
     * Raw status string from the server; no values are checked here.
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
