/*
 * Carries a promo code together with the rental dates, location and vehicle it is to be checked
 * against, as a five-field JSON body.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Check-in is the end of the rental and check-out its start, so the end date comes first.
 */
public class CheckPromoCodeRequest {
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;

    /**
     * LocationID and VehicleID are Integers, so they serialize as JSON numbers. The dates and the
     * code are strings passed through unchanged, and no date format is checked here.
     */
    @Expose
    @SerializedName("LocationID")
    private Integer locationID;

    @Expose
    @SerializedName("PromoCode")
    private String promoCode;

    @Expose
    @SerializedName("VehicleID")
    private Integer vehicleID;

    /**
     * Three Strings and two Integers sit at fixed positions. Swapping the code with a date
     * compiles, while swapping an id with a string does not.
     */
    public CheckPromoCodeRequest(String checkInDate, String checkOutDate,
                                 Integer locationID, String promoCode,
                                 Integer vehicleID){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.locationID = locationID;
        this.promoCode = promoCode;
        this.vehicleID = vehicleID;
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public String getCheckOutDate(){
        return this.checkOutDate;
    }

    public Integer getLocationID(){
        return this.locationID;
    }

    public String getPromoCode(){
        return this.promoCode;
    }

    public Integer getVehicleID(){
        return this.vehicleID;
    }
}
