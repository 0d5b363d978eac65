/*
 * Reply to a customer lookup, decoded by Gson into the customer's details, their membership
 * package and a StatusInfo. Unlike the list responses in this package, it is not Parcelable. Each
 * field stays null when its key is absent from the JSON.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerResponse {

    @SerializedName("CustomerInfo")
    @Expose
    private CustomerInfo customerInfo;
    /**
     * Held apart from CustomerInfo, so a reply can carry customer details with no package. Check
     * for null before reading from it.
     */
    @SerializedName("CustomerMembershipPackageInfo")
    @Expose
    private CustomerMembershipPackageInfo customerMembershipPackageInfo;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * No args constructor for use in serialization
     * 
     */
    public GetCustomerResponse() {
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /**
     * 
     * @param customerInfo
     *     The CustomerInfo
     */
    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public CustomerMembershipPackageInfo getCustomerMembershipPackageInfo() {
        return customerMembershipPackageInfo;
    }

    /**
     * 
     * @param customerMembershipPackageInfo
     *     The CustomerMembershipPackageInfo
     */
    public void setCustomerMembershipPackageInfo(CustomerMembershipPackageInfo customerMembershipPackageInfo) {
        this.customerMembershipPackageInfo = customerMembershipPackageInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    /**
     * 
     * @param statusInfo
     *     The StatusInfo
     */
    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
