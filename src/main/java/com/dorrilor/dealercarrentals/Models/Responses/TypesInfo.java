/*
 * Describes one vehicle type by image and name, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel puts typeImage first and typeName second, and
 * the Parcel constructor reads them back in that order. Because both are strings, a swap on one
 * side would not fail but would exchange the two values.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypesInfo implements Parcelable {

    public static final Creator<TypesInfo> CREATOR = new Creator<TypesInfo>() {
        @Override
        public TypesInfo createFromParcel(Parcel in) {
            return new TypesInfo(in);
        }

        @Override
        public TypesInfo[] newArray(int size) {
            return new TypesInfo[size];
        }
    };
    /**
     * Kept as the string from the reply; nothing here loads it.
     */
    @SerializedName("TypeImage")
    @Expose
    private String typeImage;
    @SerializedName("TypeName")
    @Expose
    private String typeName;

    protected TypesInfo(Parcel in) {
        typeImage = in.readString();
        typeName = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(typeImage);
        parcel.writeString(typeName);
    }

    public String getTypeImage() {
        return typeImage;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
