/*
 * A scanned identity document for a customer, read by Gson into the customer ID, a file type and
 * the image itself, all as Strings.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerScannedID {

    /**
     * CustomerID is a String here but an Integer in CustomerCreditCard, so values from the two
     * classes need conversion before they are compared.
     */
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("FileType")
    @Expose
    private String fileType;
    /**
     * Whatever form the image takes in the reply, it is kept as a single String. Nothing here
     * decodes it or checks it against FileType.
     */
    @SerializedName("ScannedIDImage")
    @Expose
    private String scannedIDImage;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CustomerScannedID() {
    }

    public String getCustomerID() {
        return customerID;
    }

    /**
     * 
     * @param customerID
     *     The CustomerID
     */
    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * 
     * @param fileType
     *     The FileType
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getScannedIDImage() {
        return scannedIDImage;
    }

    /**
     * 
     * @param scannedIDImage
     *     The ScannedIDImage
     */
    public void setScannedIDImage(String scannedIDImage) {
        this.scannedIDImage = scannedIDImage;
    }

}
