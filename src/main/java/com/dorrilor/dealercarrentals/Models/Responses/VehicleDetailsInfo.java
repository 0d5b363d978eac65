/*
 * Describes one vehicle, parsed by Gson from a JSON reply and passed between Android components as
 * a Parcel. Parcelling hinges on a single field sequence: writeToParcel writes the twelve strings
 * one after another, and the protected constructor, reached through CREATOR, reads them back in
 * that same sequence. Fields missing from the JSON stay null and pass through the Parcel as null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All strings as sent, including TotalAmount and the IDs; callers parse what they need.
 */
public class VehicleDetailsInfo implements Parcelable {

    /**
     * Android needs this exact public static final CREATOR field to rebuild a VehicleDetailsInfo
     * from a Parcel.
     */
    public static final Creator<VehicleDetailsInfo> CREATOR = new Creator<VehicleDetailsInfo>() {
        @Override
        public VehicleDetailsInfo createFromParcel(Parcel in) {
            return new VehicleDetailsInfo(in);
        }

        @Override
        public VehicleDetailsInfo[] newArray(int size) {
            return new VehicleDetailsInfo[size];
        }
    };
    /**
     * The current location comes as a name plus two coordinate strings; convert the coordinates to
     * numbers before any map or distance use.
     */
    @SerializedName("CurrentLocationLatitude")
    @Expose
    private String currentLocationLatitude;
    @SerializedName("CurrentLocationLongitude")
    @Expose
    private String currentLocationLongitude;
    @SerializedName("CurrentLocationName")
    @Expose
    private String currentLocationName;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("LicensePlate")
    @Expose
    private String licensePlate;
    @SerializedName("MakeName")
    @Expose
    private String makeName;
    @SerializedName("ModelName")
    @Expose
    private String modelName;
    /**
     * This model has no currency key for TotalAmount, unlike ReservationDetailsInfo, which carries
     * CurrencyCode beside its amount.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("VehicleDescription")
    @Expose
    private String vehicleDescription;
    /**
     * VehicleID is the only identifier in this model and, like every other field, a string.
     */
    @SerializedName("VehicleID")
    @Expose
    private String vehicleID;
    @SerializedName("VehicleType")
    @Expose
    private String vehicleType;
    @SerializedName("YearMade")
    @Expose
    private String yearMade;

    /**
     * Reads the twelve strings in the order writeToParcel writes them.
     */
    protected VehicleDetailsInfo(Parcel in) {
        // The order here is the Parcel format: a line moved without the matching write in
        // writeToParcel would silently load, say, the make name into the licence plate field.
        currentLocationLatitude = in.readString();
        currentLocationLongitude = in.readString();
        currentLocationName = in.readString();
        image = in.readString();
        licensePlate = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        totalAmount = in.readString();
        vehicleDescription = in.readString();
        vehicleID = in.readString();
        vehicleType = in.readString();
        yearMade = in.readString();
    }

    public String getCurrentLocationLatitude() {
        return currentLocationLatitude;
    }

    public String getCurrentLocationLongitude() {
        return currentLocationLongitude;
    }

    public String getCurrentLocationName() {
        return currentLocationName;
    }

    public String getImage() {
        return image;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMakeName() {
        return makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getYearMade() {
        return yearMade;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep in step with the constructor: a field added here must be read there at the same
        // position, or all later fields shift by one.
        parcel.writeString(currentLocationLatitude);
        parcel.writeString(currentLocationLongitude);
        parcel.writeString(currentLocationName);
        parcel.writeString(image);
        parcel.writeString(licensePlate);
        parcel.writeString(makeName);
        parcel.writeString(modelName);
        parcel.writeString(totalAmount);
        parcel.writeString(vehicleDescription);
        parcel.writeString(vehicleID);
        parcel.writeString(vehicleType);
        parcel.writeString(yearMade);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }
}
