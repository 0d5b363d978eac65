/*
 * Reply holding the details of one location and a StatusInfo, filled by Gson from the
 * "LocationInfo" and "StatusInfo" keys.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocationDetailsResponse {
    /**
     * A single LocationInfo, in contrast to the list of LocationsInfo in the parkings reply. The
     * two are distinct types and not interchangeable.
     */
    @SerializedName("LocationInfo")
    @Expose
    private LocationInfo locationInfo;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * No args constructor for use in serialization
     * 
     */
    public GetLocationDetailsResponse() {
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /**
     * 
     * @param locationInfo
     *     The LocationInfo
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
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
