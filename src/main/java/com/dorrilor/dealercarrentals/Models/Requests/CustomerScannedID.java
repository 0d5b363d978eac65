/*
 * Packages a scanned ID image for a customer as a Gson-mapped object with three string keys:
 * "CustomerID", "FileType" and "ScannedIDImage". The image travels as a String, so any binary
 * content must already be encoded as text by the caller. The constructor sets all three fields.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerScannedID {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    @Expose
    @SerializedName("FileType")
    private String fileType;

    @Expose
    @SerializedName("ScannedIDImage")
    private String scannedIDImage;

    public CustomerScannedID(String customerID,
                             String fileType,
                             String scannedIDImage){
        this.customerID = customerID;
        this.fileType = fileType;
        this.scannedIDImage = scannedIDImage;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getFileType(){
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getScannedIDImage(){
        return this.scannedIDImage;
    }

    public void setScannedIDImage(String scannedIDImage) {
        this.scannedIDImage = scannedIDImage;
    }
}
