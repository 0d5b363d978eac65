/*
 * Reply to ending a rental: a StatusInfo plus the charges summary. The summary arrives as one
 * String under "ChargesSummaryTable" and is stored as is, with no parsing into amounts.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndRentalResponse {
    @SerializedName("ChargesSummaryTable")
    @Expose
    private String chargesSummaryTable;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public String getChargesSummaryTable() {
        return chargesSummaryTable;
    }

    public void setChargesSummaryTable(String chargesSummaryTable) {
        this.chargesSummaryTable = chargesSummaryTable;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
