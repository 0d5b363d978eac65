/*
 * Carries two lists from the server, models and types, with a StatusInfo between them; it is
 * decoded by Gson and can be passed through an Android Parcel. Writing goes models, status, types,
 * and the Parcel constructor reads in exactly that sequence. Reading the types list before the
 * status would make the Parcel misread its bytes. Each list is rebuilt through its element class's
 * CREATOR.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCriteriaDetailsResponse implements Parcelable{
    @SerializedName("ModelsInfo")
    @Expose
    private List<ModelsInfo> modelsInfo = null;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * Field order in the class has no effect on parcelling; only the sequence inside writeToParcel
     * and the Parcel constructor must agree.
     */
    @SerializedName("TypesInfo")
    @Expose
    private List<TypesInfo> typesInfo = null;

    protected GetCriteriaDetailsResponse(Parcel in) {
        modelsInfo = in.createTypedArrayList(ModelsInfo.CREATOR);
        statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
        typesInfo = in.createTypedArrayList(TypesInfo.CREATOR);
    }

    public static final Creator<GetCriteriaDetailsResponse> CREATOR = new Creator<GetCriteriaDetailsResponse>() {
        @Override
        public GetCriteriaDetailsResponse createFromParcel(Parcel in) {
            return new GetCriteriaDetailsResponse(in);
        }

        @Override
        public GetCriteriaDetailsResponse[] newArray(int size) {
            return new GetCriteriaDetailsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a length marker of -1 and read back as null, so an absent JSON
        // key survives the round trip as null rather than an empty list.
        parcel.writeTypedList(modelsInfo);
        parcel.writeParcelable(statusInfo, i);
        parcel.writeTypedList(typesInfo);
    }

    public List<ModelsInfo> getModelsInfo() {
        return modelsInfo;
    }

    /**
     * 
     * @param modelsInfo
     *     The ModelsInfo
     */
    public void setModelsInfo(List<ModelsInfo> modelsInfo) {
        this.modelsInfo = modelsInfo;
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

    public List<TypesInfo> getTypesInfo() {
        return typesInfo;
    }

    /**
     * 
     * @param typesInfo
     *     The TypesInfo
     */
    public void setTypesInfo(List<TypesInfo> typesInfo) {
        this.typesInfo = typesInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
