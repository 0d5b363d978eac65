/*
 * Carries a reservations reply that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor move the reservation list
 * first and the status block second, so both must keep the same order.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReservationsResponse implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<GetReservationsResponse> CREATOR = new Creator<GetReservationsResponse>() {
        @Override
        public GetReservationsResponse createFromParcel(Parcel in) {
            return new GetReservationsResponse(in);
        }

        @Override
        public GetReservationsResponse[] newArray(int size) {
            return new GetReservationsResponse[size];
        }
    };
    @SerializedName("ReservationDetailsInfo")
    @Expose
    private List<ReservationDetailsInfo> reservationDetailsInfo = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * Reads in exactly the order writeToParcel writes: the typed list first, then the status
     * object. A list written as null reads back as null.
     */
    protected GetReservationsResponse(Parcel in) {
        reservationDetailsInfo = in.createTypedArrayList(ReservationDetailsInfo.CREATOR);
        statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(reservationDetailsInfo);
        parcel.writeParcelable(statusInfo, i);
    }

    public List<ReservationDetailsInfo> getReservationDetailsInfo() {
        return reservationDetailsInfo;
    }

    public void setReservationDetailsInfo(List<ReservationDetailsInfo> reservationDetailsInfo) {
        this.reservationDetailsInfo = reservationDetailsInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
