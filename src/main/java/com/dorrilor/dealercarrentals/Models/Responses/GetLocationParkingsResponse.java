/*
 * Reply listing location parking entries with a StatusInfo, decoded by Gson. It holds data only
 * and is not Parcelable.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationParkingsResponse {

    /**
     * Starts as null, not an empty list, and Gson leaves it null when "LocationsInfo" is absent,
     * so iterate only after a null check.
     */
    @SerializedName("LocationsInfo")
    @Expose
    private List<LocationsInfo> locationsInfo = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * No args constructor for use in serialization
     * 
     */
    public GetLocationParkingsResponse() {
    }

    public List<LocationsInfo> getLocationsInfo() {
        return locationsInfo;
    }

    /**
     * 
     * @param locationsInfo
     *     The LocationsInfo
     */
    public void setLocationsInfo(List<LocationsInfo> locationsInfo) {
        this.locationsInfo = locationsInfo;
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
