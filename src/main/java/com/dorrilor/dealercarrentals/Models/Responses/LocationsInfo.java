/*
 * Lighter location model with only the ID and Name keys; Gson skips every other key in the same
 * JSON object.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationsInfo {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

}
