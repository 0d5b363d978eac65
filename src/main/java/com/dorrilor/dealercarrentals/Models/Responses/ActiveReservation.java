/*
 * Holds one reservation entry as a reservation record paired with its vehicle details. Gson fills
 * it from the "ResInfo" and "VehicleDetailsInfo" keys, and it can be passed through an Android
 * Parcel. The Parcel constructor reads the two objects in the same order that writeToParcel writes
 * them, so the two methods must change together.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveReservation implements Parcelable{
    @SerializedName("ResInfo")
    @Expose
    private ResInfo resInfo;
    @SerializedName("VehicleDetailsInfo")
    @Expose
    private VehicleDetailsInfo vehicleDetailsInfo;


    public ResInfo getResInfo() {
        return resInfo;
    }

    public void setResInfo(ResInfo resInfo) {
        this.resInfo = resInfo;
    }

    public VehicleDetailsInfo getVehicleDetailsInfo() {
        return vehicleDetailsInfo;
    }

    public void setVehicleDetailsInfo(VehicleDetailsInfo vehicleDetailsInfo) {
        this.vehicleDetailsInfo = vehicleDetailsInfo;
    }

    /**
     * Each field is read with its own class's loader so that the nested Parcelable type can be
     * found when unparcelling. A null written by writeParcelable comes back as null.
     */
    protected ActiveReservation(Parcel in) {
        resInfo = in.readParcelable(ResInfo.class.getClassLoader());
        vehicleDetailsInfo = in.readParcelable(VehicleDetailsInfo.class.getClassLoader());
    }

    public static final Creator<ActiveReservation> CREATOR = new Creator<ActiveReservation>() {
        @Override
        public ActiveReservation createFromParcel(Parcel in) {
            return new ActiveReservation(in);
        }

        @Override
        public ActiveReservation[] newArray(int size) {
            return new ActiveReservation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(resInfo, i);
        parcel.writeParcelable(vehicleDetailsInfo, i);
    }
}
