/*
 * Gson model of the sign-in reply: the customer's identity fields sit at top level, next to a
 * nested StatusInfo that carries the outcome.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("LocationID")
    @Expose
    private String locationID;
    /**
     * Null when the reply has no StatusInfo key, and absent identity keys leave their fields null
     * too, so read the status before relying on them.
     */
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationID() {
        return locationID;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

}
