/*
 * Single-field body for the location details call; LocationID is a String and is written as a JSON
 * string.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationDetailsRequest {
    @Expose
    @SerializedName("LocationID")
    private String locationID;

    public GetLocationDetailsRequest(String locationID){
        this.locationID = locationID;
    }

    public String getLocationID(){
        return this.locationID;
    }
}
