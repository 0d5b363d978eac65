/*
 * Holds the values for adding a card to a customer record as a Gson-mapped object. Each field
 * carries @Expose and a @SerializedName that fixes its JSON key, so Java field names can differ
 * from the wire names; for example, cCNumber is sent as "CCNumber". The single constructor fills
 * all seven fields, and the setters allow changes before the object is serialized.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCCNumberRequest {
    /**
     * Expiry month and year are kept as separate strings, so nothing here checks their range or
     * format; whatever text the caller passes is sent as it is.
     */
    @Expose
    @SerializedName("CCExpiryMonth")
    private String cCExpiryMonth;
    
    @Expose
    @SerializedName("CCExpiryYear")
    private String cCExpiryYear;
    
    @Expose
    @SerializedName("CCNumber")
    private String cCNumber;

    @Expose
    @SerializedName("CardHolder")
    private String cardHolder;

    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    /**
     * This is a boxed Boolean, so it can stay null; with Gson's default settings a null field is
     * left out of the JSON rather than sent as false.
     */
    @Expose
    @SerializedName("IsPrimary")
    private Boolean isPrimary;

    
    @Expose
    @SerializedName("PayMethod")
    private String payMethod;

    /**
     * Parameters follow field order: month, year, number, holder, customer, primary flag, pay
     * method. All except isPrimary are strings, so swapping two string arguments still compiles.
     */
    public AddCCNumberRequest(String cCExpiryMonth, String cCExpiryYear, 
                                String cCNumber, String cardHolder,
                                String customerID, Boolean isPrimary, String payMethod){
        this.cCExpiryMonth = cCExpiryMonth;
        this.cCExpiryYear = cCExpiryYear;
        this.cCNumber = cCNumber;
        this.cardHolder = cardHolder;
        this.customerID = customerID;
        this.isPrimary = isPrimary;
        this.payMethod = payMethod;
    }

    public String getCCExpiryMonth(){
        return this.cCExpiryMonth;
    }

    public void setCCExpiryMonth(String cCExpiryMonth) {
        this.cCExpiryMonth = cCExpiryMonth;
    }

    public String getCCExpiryYear(){
        return this.cCExpiryYear;
    }

    public void setCCExpiryYear(String cCExpiryYear) {
        this.cCExpiryYear = cCExpiryYear;
    }

    public String getCCNumber(){
        return this.cCNumber;
    }

    public void setCCNumber(String cCNumber) {
        this.cCNumber = cCNumber;
    }

    public String getCardHolder(){
        return this.cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Boolean getIsPrimary(){
        return this.isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getPayMethod(){
        return this.payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
