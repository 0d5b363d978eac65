/*
 * Holds one agreement's details as sixteen strings, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in that same order. CREATOR is how Android rebuilds
 * instances from a parcel. Numbers such as the coordinates and the total amount stay Strings, so
 * no parsing or format check happens here.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ChargesSummary is HTML, shown as is in a WebView.
 */
public class AgreementDetailsInfo implements Parcelable {

    /**
     * Android finds this field by its exact name, CREATOR, through reflection. It must stay public
     * static final, or unparcelling this type fails.
     */
    public static final Creator<AgreementDetailsInfo> CREATOR = new Creator<AgreementDetailsInfo>() {
        @Override
        public AgreementDetailsInfo createFromParcel(Parcel in) {
            return new AgreementDetailsInfo(in);
        }

        @Override
        public AgreementDetailsInfo[] newArray(int size) {
            // Only the length matters here; every entry of the new array starts as null.
            return new AgreementDetailsInfo[size];
        }
    };
    @SerializedName("AgreementNumber")
    @Expose
    private String agreementNumber;
    @SerializedName("ChargesSummary")
    @Expose
    private String chargesSummary;
    @SerializedName("CheckinDate")
    @Expose
    private String checkinDate;
    @SerializedName("CheckoutDate")
    @Expose
    private String checkoutDate;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("CurrentLocationAddress")
    @Expose
    private String currentLocationAddress;
    /**
     * Latitude and longitude are kept as text, so a caller that needs numbers must parse them and
     * handle null or malformed values.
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
     * The amount is text, and its currency is held separately in CurrencyCode; no arithmetic is
     * done on it here.
     */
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
     * Reads the sixteen strings in the order writeToParcel writes them.
     */
    protected AgreementDetailsInfo(Parcel in) {
        // Reading uses no field tags: each readString returns the next value in the parcel. Any
        // field added, removed or moved here must change at the same position in writeToParcel, or
        // every later field shifts. For example, skipping the image read would load the image
        // string into locationName and put each later field one place off.
        agreementNumber = in.readString();
        chargesSummary = in.readString();
        checkinDate = in.readString();
        checkoutDate = in.readString();
        currencyCode = in.readString();
        currentLocationAddress = in.readString();
        currentLocationLatitude = in.readString();
        currentLocationLongitude = in.readString();
        image = in.readString();
        locationName = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        totalAmount = in.readString();
        vehicleDescription = in.readString();
        vehicleType = in.readString();
        yearMade = in.readString();
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public String getChargesSummary() {
        return chargesSummary;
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

    public String getLocationName() {
        return locationName;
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

    public String getVehicleType() {
        return vehicleType;
    }

    public String getYearMade() {
        return yearMade;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and readString returns it as null, so fields missing from the
        // JSON survive the round trip.
        parcel.writeString(agreementNumber);
        parcel.writeString(chargesSummary);
        parcel.writeString(checkinDate);
        parcel.writeString(checkoutDate);
        parcel.writeString(currencyCode);
        parcel.writeString(currentLocationAddress);
        parcel.writeString(currentLocationLatitude);
        parcel.writeString(currentLocationLongitude);
        parcel.writeString(image);
        parcel.writeString(locationName);
        parcel.writeString(makeName);
        parcel.writeString(modelName);
        parcel.writeString(totalAmount);
        parcel.writeString(vehicleDescription);
        parcel.writeString(vehicleType);
        parcel.writeString(yearMade);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds because only strings are
        // written.
        return 0;
    }
}
