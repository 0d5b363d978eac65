/*
 * Describes one car model by make, image and model name, decoded by Gson from JSON and sent
 * between Android components as a Parcelable. The three strings go into the parcel in the order
 * make, image, model and come out in that same order. Swapping a line on only one side would put,
 * for example, the image string into makeName.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelsInfo implements Parcelable {

    public static final Creator<ModelsInfo> CREATOR = new Creator<ModelsInfo>() {
        @Override
        public ModelsInfo createFromParcel(Parcel in) {
            return new ModelsInfo(in);
        }

        @Override
        public ModelsInfo[] newArray(int size) {
            return new ModelsInfo[size];
        }
    };
    @SerializedName("MakeName")
    @Expose
    private String makeName;
    /**
     * Stored as the string from the reply; this class does not load or check it.
     */
    @SerializedName("ModelImage")
    @Expose
    private String modelImage;
    @SerializedName("ModelName")
    @Expose
    private String modelName;

    protected ModelsInfo(Parcel in) {
        makeName = in.readString();
        modelImage = in.readString();
        modelName = in.readString();
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(makeName);
        parcel.writeString(modelImage);
        parcel.writeString(modelName);
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelImage() {
        return modelImage;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

}
