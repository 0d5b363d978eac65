/*
 * Gson model of a customer's profile. Each field is filled from the JSON key named in its
 * @SerializedName, and a key missing from the reply leaves that field null. The names and the card
 * list are only readable here, while the contact and licence fields can be overwritten after
 * parsing.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The four setters let the profile screen keep this cached copy in step after an update.
 */
public class CustomerInfo {

    /**
     * Stays null, not empty, when the reply has no CustomerCreditCards key, so callers must check
     * for null before iterating.
     */
    @SerializedName("CustomerCreditCards")
    @Expose
    private List<CustomerCreditCard> customerCreditCards = null;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("LicenseExpiry")
    @Expose
    private String licenseExpiry;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * Returns the held list itself, so a caller that edits it also edits this object.
     */
    public List<CustomerCreditCard> getCustomerCreditCards() {
        return customerCreditCards;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLicenseExpiry() {
        return licenseExpiry;
    }

    public void setLicenseExpiry(String licenseExpiry) {
        this.licenseExpiry = licenseExpiry;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
