/*
 * Wraps the list of agreement details and a StatusInfo returned by the server, decoded by Gson and
 * carried between Android components through a Parcel. The list goes first and the status second,
 * both when writing and when reading. The element type must supply the CREATOR passed to
 * createTypedArrayList.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAgreementsResponse implements Parcelable{
    @SerializedName("AgreementDetailsInfo")
    @Expose
    private List<AgreementDetailsInfo> agreementDetailsInfo = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;



    /**
     * The only constructor is this protected Parcel one, so code outside the package and its
     * subclasses gets instances from Gson or from CREATOR rather than by calling new.
     */
    protected GetAgreementsResponse(Parcel in) {
        agreementDetailsInfo = in.createTypedArrayList(AgreementDetailsInfo.CREATOR);
        statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
    }

    public static final Creator<GetAgreementsResponse> CREATOR = new Creator<GetAgreementsResponse>() {
        @Override
        public GetAgreementsResponse createFromParcel(Parcel in) {
            return new GetAgreementsResponse(in);
        }

        @Override
        public GetAgreementsResponse[] newArray(int size) {
            return new GetAgreementsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(agreementDetailsInfo);
        parcel.writeParcelable(statusInfo, i);
    }

    public List<AgreementDetailsInfo> getAgreementDetailsInfo() {
        return agreementDetailsInfo;
    }

    /**
     * 
     * @param agreementDetailsInfo
     *     The AgreementDetailsInfo
     */
    public void setAgreementDetailsInfo(List<AgreementDetailsInfo> agreementDetailsInfo) {
        this.agreementDetailsInfo = agreementDetailsInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    /**
     * 
     * @param statusInfo
     *     The StatusInfo
     */
    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
