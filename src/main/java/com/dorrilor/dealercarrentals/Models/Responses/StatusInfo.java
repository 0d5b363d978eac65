/*
 * Outcome block nested in several replies, read by Gson and also parcelable, so it can travel
 * inside an Intent or Bundle.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "0" in StatusCode means success; otherwise Description holds the server's message.
 */
public class StatusInfo implements Parcelable {

    /**
     * CREATOR rebuilds an instance from a Parcel through the protected constructor.
     */
    public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    /**
     * Reads Description before StatusCode, the order writeToParcel writes them; swapping one side
     * alone would swap the two values with no error.
     */
    protected StatusInfo(Parcel in) {
        description = in.readString();
        statusCode = in.readString();
    }

    public String getDescription() {
        return description;
    }

    /**
     * A string, so compare with "0".equals(...) rather than parsing it; null when the key is
     * missing.
     */
    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        parcel.writeString(statusCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
