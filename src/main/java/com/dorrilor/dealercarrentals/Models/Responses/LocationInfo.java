/*
 * Holds one location as parsed by Gson from a JSON reply and lets it travel between Android
 * components as a Parcel. Parcelling follows one fixed sequence: writeToParcel writes the ten
 * strings one after another, and CREATOR rebuilds the object by handing the Parcel to the
 * protected constructor, which reads them back in that sequence. Gson has no no-argument
 * constructor to call here, so it creates instances without running one, and fields absent from
 * the JSON stay null.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coordinates and distance stay strings as sent; callers parse them before use.
 */
public class LocationInfo implements Parcelable {

    /**
     * Android finds this field by its exact name CREATOR when it unparcels a LocationInfo, so it
     * must stay public static final; newArray serves typed arrays.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Distance")
    @Expose
    private String distance;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * Reads the ten strings in the order writeToParcel writes them.
     */
    protected LocationInfo(Parcel in) {
        // Every field is a string, so a swapped line here would not fail; it would silently move,
        // say, the city into the address.
        address = in.readString();
        city = in.readString();
        country = in.readString();
        distance = in.readString();
        email = in.readString();
        iD = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        phone = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getID() {
        return iD;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new field must be written here and read in the constructor at the same position, or
        // every later field shifts by one.
        parcel.writeString(address);
        parcel.writeString(city);
        parcel.writeString(country);
        parcel.writeString(distance);
        parcel.writeString(email);
        parcel.writeString(iD);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(name);
        parcel.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
