/*
 * Holds the server's list of active reservations together with an agreement ID and a StatusInfo.
 * Gson fills it, and as a Parcelable it can cross Android component boundaries. writeToParcel
 * writes the list, the ID string and the status in that order, and the Parcel constructor reads
 * them back in the same order. A new field must be added at the same position in both.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActiveReservationsResponse implements Parcelable{
    @SerializedName("ActiveReservations")
    @Expose
    private List<ActiveReservation> activeReservations = null;
    @SerializedName("AgreementID")
    @Expose
    private String agreementID;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;


    public List<ActiveReservation> getActiveReservations() {
        return activeReservations;
    }

    public void setActiveReservations(List<ActiveReservation> activeReservations) {
        this.activeReservations = activeReservations;
    }

    public String getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(String agreementID) {
        this.agreementID = agreementID;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }


    protected GetActiveReservationsResponse(Parcel in) {
        // createTypedArrayList uses ActiveReservation.CREATOR to rebuild each element. If
        // writeTypedList was given null, this reads back null rather than an empty list, so a
        // missing "ActiveReservations" key stays null after a round trip.
        activeReservations = in.createTypedArrayList(ActiveReservation.CREATOR);
        agreementID = in.readString();
        statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    public static final Creator<GetActiveReservationsResponse> CREATOR = new Creator<GetActiveReservationsResponse>() {
        @Override
        public GetActiveReservationsResponse createFromParcel(Parcel in) {
            return new GetActiveReservationsResponse(in);
        }

        @Override
        public GetActiveReservationsResponse[] newArray(int size) {
            return new GetActiveReservationsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(activeReservations);
        parcel.writeString(agreementID);
        parcel.writeParcelable(statusInfo, i);
    }


}
