/*
 * Describes one reservation as parsed by Gson and lets it pass between Android components as a
 * Parcel. Every field, including dates, coordinates, amount and year, is kept as the raw string
 * from the JSON, so any parsing or comparison happens in the caller. Parcelling depends on one
 * field sequence shared by writeToParcel and the protected constructor, which CREATOR calls to
 * rebuild the object. Fields absent from the JSON stay null, and writeString and readString carry
 * a null through the Parcel unchanged.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * IsCheckedOut and IsCancelled are "Yes" or "No" strings, not Booleans.
 */
public class ReservationDetailsInfo implements Parcelable {

    /**
     * Android looks up this field by its exact name when it unparcels a ReservationDetailsInfo, so
     * it must stay public static final.
     */
    public static final Creator<ReservationDetailsInfo> CREATOR = new Creator<ReservationDetailsInfo>() {
        @Override
        public ReservationDetailsInfo createFromParcel(Parcel in) {
            return new ReservationDetailsInfo(in);
        }

        @Override
        public ReservationDetailsInfo[] newArray(int size) {
            return new ReservationDetailsInfo[size];
        }
    };
    /**
     * CheckinDate and CheckoutDate keep whatever format the server sends; nothing here parses or
     * validates them.
     */
    @SerializedName("CheckinDate")
    @Expose
    private String checkinDate;
    @SerializedName("CheckoutDate")
    @Expose
    private String checkoutDate;
    /**
     * CurrencyCode goes with TotalAmount below; the amount is a string, so formatting it with its
     * currency is up to the caller.
     */
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("CurrentLocationAddress")
    @Expose
    private String currentLocationAddress;
    /**
     * Latitude and longitude arrive as separate strings and must be parsed, for example with
     * Double.parseDouble, before any numeric use.
     */
    @SerializedName("CurrentLocationLatitude")
    @Expose
    private String currentLocationLatitude;
    @SerializedName("CurrentLocationLongitude")
    @Expose
    private String currentLocationLongitude;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * Compare with the literal first, for example "Yes".equals(isCancelled), so a null from a
     * missing key reads as false instead of throwing.
     */
    @SerializedName("IsCancelled")
    @Expose
    private String isCancelled;
    @SerializedName("IsCheckedOut")
    @Expose
    private String isCheckedOut;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("MakeName")
    @Expose
    private String makeName;
    @SerializedName("ModelName")
    @Expose
    private String modelName;
    /**
     * ReservationID and ReservationNumber come from separate keys; nothing here ties one to the
     * other.
     */
    @SerializedName("ReservationID")
    @Expose
    private String reservationID;
    @SerializedName("ReservationNumber")
    @Expose
    private String reservationNumber;
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("VehicleDescription")
    @Expose
    private String vehicleDescription;
    @SerializedName("VehicleType")
    @Expose
    private String vehicleType;
    @SerializedName("YearMade")
    @Expose
    private String yearMade;

    /**
     * Reads the eighteen strings in the order writeToParcel writes them.
     */
    protected ReservationDetailsInfo(Parcel in) {
        // Each readString takes the next string in the Parcel, so this line order is the format;
        // reordering it without writeToParcel shifts values into the wrong fields without any
        // error.
        checkinDate = in.readString();
        checkoutDate = in.readString();
        currencyCode = in.readString();
        currentLocationAddress = in.readString();
        currentLocationLatitude = in.readString();
        currentLocationLongitude = in.readString();
        image = in.readString();
        isCancelled = in.readString();
        isCheckedOut = in.readString();
        locationName = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        reservationID = in.readString();
        reservationNumber = in.readString();
        totalAmount = in.readString();
        vehicleDescription = in.readString();
        vehicleType = in.readString();
        yearMade = in.readString();
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrentLocationAddress() {
        return currentLocationAddress;
    }

    public String getCurrentLocationLatitude() {
        return currentLocationLatitude;
    }

    public String getCurrentLocationLongitude() {
        return currentLocationLongitude;
    }

    public String getImage() {
        return image;
    }

    public String getIsCancelled() {
        return isCancelled;
    }

    public String getIsCheckedOut() {
        return isCheckedOut;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMakeName() {
        return makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getReservationID() {
        return reservationID;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getYearMade() {
        return yearMade;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must list the same fields in the same order as the constructor; a field added at the end
        // of both leaves the earlier positions intact.
        parcel.writeString(checkinDate);
        parcel.writeString(checkoutDate);
        parcel.writeString(currencyCode);
        parcel.writeString(currentLocationAddress);
        parcel.writeString(currentLocationLatitude);
        parcel.writeString(currentLocationLongitude);
        parcel.writeString(image);
        parcel.writeString(isCancelled);
        parcel.writeString(isCheckedOut);
        parcel.writeString(locationName);
        parcel.writeString(makeName);
        parcel.writeString(modelName);
        parcel.writeString(reservationID);
        parcel.writeString(reservationNumber);
        parcel.writeString(totalAmount);
        parcel.writeString(vehicleDescription);
        parcel.writeString(vehicleType);
        parcel.writeString(yearMade);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }
}
