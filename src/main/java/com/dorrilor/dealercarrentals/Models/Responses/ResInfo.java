/*
 * Holds one reservation's dates, charges and identifiers as decoded by Gson, and lets Android pass
 * it between components as a Parcelable. Every value, amounts and dates included, stays the string
 * the server sent, and no field is parsed or checked. The Parcel constructor and writeToParcel
 * handle the ten strings in one fixed order, from checkinDate through totalAmount, and the two
 * must stay aligned.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResInfo implements Parcelable {

    /**
     * Lets the framework rebuild a ResInfo from a Parcel through the protected constructor;
     * newArray only allocates an empty array.
     */
    public static final Creator<ResInfo> CREATOR = new Creator<ResInfo>() {
        @Override
        public ResInfo createFromParcel(Parcel in) {
            return new ResInfo(in);
        }

        @Override
        public ResInfo[] newArray(int size) {
            return new ResInfo[size];
        }
    };
    @SerializedName("CheckinDate")
    @Expose
    private String checkinDate;
    @SerializedName("CheckoutDate")
    @Expose
    private String checkoutDate;
    @SerializedName("ClientDateTime")
    @Expose
    private String clientDateTime;
    @SerializedName("Insurances")
    @Expose
    private String insurances;
    /**
     * The JSON key is spelled "Misccharges". The SerializedName value must match the server's key
     * exactly, or the field stays null.
     */
    @SerializedName("Misccharges")
    @Expose
    private String misccharges;
    /**
     * NetRate, Taxes and TotalAmount are kept apart as received; this class does not add them up
     * or check that they agree.
     */
    @SerializedName("NetRate")
    @Expose
    private String netRate;
    @SerializedName("ReservationID")
    @Expose
    private String reservationID;
    @SerializedName("ReservationNumber")
    @Expose
    private String reservationNumber;
    @SerializedName("Taxes")
    @Expose
    private String taxes;
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    /**
     * Reads the strings by position, because the parcel carries no field names: the fifth
     * readString here gets whatever writeToParcel wrote fifth (misccharges). A null string written
     * on one side reads back as null.
     */
    protected ResInfo(Parcel in) {
        checkinDate = in.readString();
        checkoutDate = in.readString();
        clientDateTime = in.readString();
        insurances = in.readString();
        misccharges = in.readString();
        netRate = in.readString();
        reservationID = in.readString();
        reservationNumber = in.readString();
        taxes = in.readString();
        totalAmount = in.readString();
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public void setCheckoutDate(String checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public String getClientDateTime() {
        return clientDateTime;
    }

    public void setClientDateTime(String clientDateTime) {
        this.clientDateTime = clientDateTime;
    }

    public String getInsurances() {
        return insurances;
    }

    public void setInsurances(String insurances) {
        this.insurances = insurances;
    }

    public String getMisccharges() {
        return misccharges;
    }

    public void setMisccharges(String misccharges) {
        this.misccharges = misccharges;
    }

    public String getNetRate() {
        return netRate;
    }

    public void setNetRate(String netRate) {
        this.netRate = netRate;
    }

    public String getReservationID() {
        return reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Writes in the same order the Parcel constructor reads, so a new field has to be added at the
     * same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkinDate);
        parcel.writeString(checkoutDate);
        parcel.writeString(clientDateTime);
        parcel.writeString(insurances);
        parcel.writeString(misccharges);
        parcel.writeString(netRate);
        parcel.writeString(reservationID);
        parcel.writeString(reservationNumber);
        parcel.writeString(taxes);
        parcel.writeString(totalAmount);
    }

    /**
     * Returns 0 since none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
