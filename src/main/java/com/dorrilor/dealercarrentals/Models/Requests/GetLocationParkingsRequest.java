/*
 * Queries parkings at a location over a date range, as a Gson-mapped object whose keys are fixed
 * by @SerializedName. The constructor takes the check-in date, check-out date and location ID, in
 * that order. pickUpLocationID and regionID start as null and are set only through their setters,
 * so with Gson's default settings they are omitted until then.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationParkingsRequest {
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;

    @Expose
    @SerializedName("LocationID")
    private String locationID;

    @Expose
    @SerializedName("PickUpLocationID")
    private String pickUpLocationID;
    
    @Expose
    @SerializedName("RegionID")
    private String regionID;

    /**
     * Check-in comes before check-out here, but both are strings, so swapping them compiles;
     * nothing in this class checks that one date precedes the other.
     */
    public GetLocationParkingsRequest(String checkInDate, String checkOutDate, String locationID){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.locationID = locationID;
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate(){
        return this.checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getLocationID(){
        return this.locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getPickUpLocationID() {
        return this.pickUpLocationID;
    }

    public void setPickUpLocationID(String pickUpLocationID) {
        this.pickUpLocationID = pickUpLocationID;
    }

    public String getRegionID() {
        return this.regionID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }
}
