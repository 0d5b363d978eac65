/*
 * Body for changing a customer's profile: the customer id plus e-mail, licence expiry, licence
 * number and mobile. All are Strings, sent under the keys given in @SerializedName.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Callers change one value at a time and pass "" for the others, which the service reads as
 * unchanged.
 */
public class UpdateCustomerRequest {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Held as a plain String, so no date format is enforced here; whatever text the caller passes
     * is sent.
     */
    @Expose
    @SerializedName("LicenseExpiry")
    private String licenseExpiry;

    @Expose
    @SerializedName("LicenseNumber")
    private String licenseNumber;

    @Expose
    @SerializedName("Mobile")
    private String mobile;

    /**
     * Argument order is id, e-mail, expiry, number, mobile. Gson's defaults drop a null argument
     * from the JSON, whereas "" is sent as an empty string.
     */
    public UpdateCustomerRequest(String customerID, String email,
                                 String licenseExpiry, String licenseNumber,
                                 String mobile){
        this.customerID = customerID;
        this.email = email;
        this.licenseExpiry = licenseExpiry;
        this.licenseNumber = licenseNumber;
        this.mobile = mobile;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public String getEmail(){
        return this.email;
    }

    public String getLicenseExpiry(){
        return this.licenseExpiry;
    }

    public String getLicenseNumber(){
        return this.licenseNumber;
    }

    public String getMobile(){
        return this.mobile;
    }
}
