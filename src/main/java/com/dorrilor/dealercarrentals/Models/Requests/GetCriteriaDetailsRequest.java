/*
 * Carries the search dates and customer, plus an optional location, for the criteria details call.
 * The two constructors differ only in whether LocationID is set.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The three-argument constructor leaves locationID null, so Gson leaves LocationID out of the
 * JSON by default.
 */
public class GetCriteriaDetailsRequest {
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;

    /**
     * CustomerID is an Integer but LocationID a String, so the id is written as a JSON number and
     * the location as a JSON string.
     */
    @Expose
    @SerializedName("CustomerID")
    private Integer customerID;

    @Expose
    @SerializedName("LocationID")
    private String locationID;

    public GetCriteriaDetailsRequest(String checkInDate, String checkOutDate, Integer customerID){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.customerID = customerID;
    }

    /**
     * Passing null as locationID produces the same JSON as the three-argument form.
     */
    public GetCriteriaDetailsRequest(String checkInDate, String checkOutDate,
                                     Integer customerID, String locationID){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.customerID = customerID;
        this.locationID = locationID;
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public String getCheckOutDate(){
        return this.checkOutDate;
    }

    public Integer getCustomerID(){
        return this.customerID;
    }

    public String getLocationID(){
        return this.locationID;
    }
}
