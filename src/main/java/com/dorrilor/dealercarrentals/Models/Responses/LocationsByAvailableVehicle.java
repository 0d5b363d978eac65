/*
 * Pairs one location with the vehicles available there, filled by Gson from the LocationInfo and
 * VehicleDetailsInfo keys, and passable between Android components as a Parcelable. The location
 * is written and read first and the vehicle list second, and that order must match on both sides.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsByAvailableVehicle implements Parcelable {

    public static final Creator<LocationsByAvailableVehicle> CREATOR = new Creator<LocationsByAvailableVehicle>() {
        @Override
        public LocationsByAvailableVehicle createFromParcel(Parcel in) {
            return new LocationsByAvailableVehicle(in);
        }

        @Override
        public LocationsByAvailableVehicle[] newArray(int size) {
            return new LocationsByAvailableVehicle[size];
        }
    };
    @SerializedName("LocationInfo")
    @Expose
    private LocationInfo locationInfo;
    @SerializedName("VehicleDetailsInfo")
    @Expose
    private List<VehicleDetailsInfo> vehicleDetailsInfo = null;

    /**
     * Uses the class loader of LocationInfo so readParcelable can find the class named in the
     * parcel. The vehicle list is rebuilt element by element with VehicleDetailsInfo.CREATOR.
     */
    protected LocationsByAvailableVehicle(Parcel in) {
        locationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
        vehicleDetailsInfo = in.createTypedArrayList(VehicleDetailsInfo.CREATOR);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(locationInfo, i);
        parcel.writeTypedList(vehicleDetailsInfo);
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public List<VehicleDetailsInfo> getVehicleDetailsInfo() {
        return vehicleDetailsInfo;
    }

    public void setVehicleDetailsInfo(List<VehicleDetailsInfo> vehicleDetailsInfo) {
        this.vehicleDetailsInfo = vehicleDetailsInfo;
    }

}
