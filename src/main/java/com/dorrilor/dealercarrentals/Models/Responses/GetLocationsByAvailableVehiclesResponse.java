/*
 * Holds the locations that have vehicles available, as a list of LocationsByAvailableVehicle
 * entries plus a StatusInfo. It is decoded by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes the list and then the status, and the Parcel constructor reads
 * them in that same order, so both must stay in step when fields change.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLocationsByAvailableVehiclesResponse implements Parcelable{

    /**
     * The JSON key is plural while the element type is singular; Gson matches on the annotation
     * value, not on the field name.
     */
    @SerializedName("LocationsByAvailableVehicles")
    @Expose
    private List<LocationsByAvailableVehicle> locationsByAvailableVehicles = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;


    protected GetLocationsByAvailableVehiclesResponse(Parcel in) {
        locationsByAvailableVehicles = in.createTypedArrayList(LocationsByAvailableVehicle.CREATOR);
        // StatusInfo's class loader is passed so that readParcelable can find and build the nested
        // type. A null written on the other side reads back as null.
        statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    public static final Creator<GetLocationsByAvailableVehiclesResponse> CREATOR = new Creator<GetLocationsByAvailableVehiclesResponse>() {
        @Override
        public GetLocationsByAvailableVehiclesResponse createFromParcel(Parcel in) {
            return new GetLocationsByAvailableVehiclesResponse(in);
        }

        @Override
        public GetLocationsByAvailableVehiclesResponse[] newArray(int size) {
            return new GetLocationsByAvailableVehiclesResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(locationsByAvailableVehicles);
        parcel.writeParcelable(statusInfo, i);
    }

    public List<LocationsByAvailableVehicle> getLocationsByAvailableVehicles() {
        return locationsByAvailableVehicles;
    }

    /**
     * 
     * @param locationsByAvailableVehicles
     *     The LocationsByAvailableVehicles
     */
    public void setLocationsByAvailableVehicles(List<LocationsByAvailableVehicle> locationsByAvailableVehicles) {
        this.locationsByAvailableVehicles = locationsByAvailableVehicles;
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

    @Override
    public int describeContents() {
        return 0;
    }
}
