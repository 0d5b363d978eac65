/*
 * Holds the customer id and both passwords for a change-password call. Gson writes the three
 * fields under the names given in @SerializedName.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The constructor takes the new password before the old one. Both are Strings, so a swapped
 * pair still compiles.
 */
public class ChangeCustomerPasswordRequest {
    /**
     * This is an Integer, not a String as in most other requests, so it is written as a JSON
     * number. A null is omitted under Gson's default settings.
     */
    @Expose
    @SerializedName("CustomerID")
    private Integer customerID;

    @Expose
    @SerializedName("NewPassword")
    private String newPassword;

    @Expose
    @SerializedName("OldPassword")
    private String oldPassword;

    public ChangeCustomerPasswordRequest(Integer customerID, String newPassword,
                                         String oldPassword){
        this.customerID = customerID;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public Integer getCustomerID(){
        return this.customerID;
    }

    public String getNewPassword(){
        return this.newPassword;
    }

    public String getOldPassword(){
        return this.oldPassword;
    }
}
