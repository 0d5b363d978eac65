/*
 * Describes a customer card as a Gson-mapped object, with @SerializedName fixing each JSON key.
 * The constructor fills expiry, holder, number, customer, active flag, primary flag and pay
 * method. The fields authCode, cCType, customerCreditCardID, dateEntered, isCarShareCC and rank
 * start as null and are set only through their setters. Unlike in AddCCNumberRequest, the customer
 * and pay method are Integers here, so Gson writes them as JSON numbers rather than strings.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerCreditCard {
    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    @Expose
    @SerializedName("CCExpiryMonth")
    private String cCExpiryMonth;

    @Expose
    @SerializedName("CCExpiryYear")
    private String cCExpiryYear;

    @Expose
    @SerializedName("CCType")
    private String cCType;

    @Expose
    @SerializedName("CardHolder")
    private String cardHolder;
    
    /**
     * The key is "CreditCardnumber" with a lowercase n, which differs from the "CCNumber" key used
     * in AddCCNumberRequest; editing this annotation changes the JSON key the field maps to.
     */
    @Expose
    @SerializedName("CreditCardnumber")
    private String creditCardnumber;
    
    @Expose
    @SerializedName("CustomerCreditCardID")
    private String customerCreditCardID;
    
    /**
     * Integer rather than String, so Gson writes the customer ID as a JSON number; with default
     * Gson settings a null value is left out.
     */
    @Expose
    @SerializedName("CustomerID")
    private Integer customerID;
    
    @Expose
    @SerializedName("DateEntered")
    private String dateEntered;
    
    /**
     * isActive, isCarShareCC and isPrimary are all boxed Booleans, so each can be null as well as
     * true or false.
     */
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    
    @Expose
    @SerializedName("IsCarShareCC")
    private Boolean isCarShareCC;

    @Expose
    @SerializedName("IsPrimary")
    private Boolean isPrimary;
    
    /**
     * Here the field is named PayMethodId and typed Integer, while AddCCNumberRequest sends a
     * String under the key "PayMethod".
     */
    @Expose
    @SerializedName("PayMethodId")
    private Integer payMethodId;

    /**
     * Rank is kept as a String, and the constructor never sets it.
     */
    @Expose
    @SerializedName("Rank")
    private String rank;

    /**
     * The eight parameters follow field order. Several neighbouring parameters share a type, so
     * swapping them compiles without error; for example, cardHolder with creditCardnumber, or
     * isActive with isPrimary.
     */
    public CustomerCreditCard(String cCExpiryMonth, String cCExpiryYear, 
                                String cardHolder, String creditCardnumber,
                                Integer customerID, Boolean isActive,
                                    Boolean isPrimary, Integer payMethodId){
        this.cCExpiryMonth = cCExpiryMonth;
        this.cCExpiryYear = cCExpiryYear;
        this.cardHolder = cardHolder;
        this.creditCardnumber = creditCardnumber;
        this.customerID = customerID;
        this.isActive = isActive;
        this.isPrimary = isPrimary;
        this.payMethodId = payMethodId;
    }

    public String getAuthCode(){
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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

    public String getCCType(){
        return this.cCType;
    }

    public void setCCType(String cCType) {
        this.cCType = cCType;
    }

    public String getCardHolder(){
        return this.cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCreditCardnumber(){
        return this.creditCardnumber;
    }

    public void setCreditCardnumber(String creditCardnumber) {
        this.creditCardnumber = creditCardnumber;
    }

    public String getCustomerCreditCardID(){
        return this.customerCreditCardID;
    }

    public void setCustomerCreditCardID(String customerCreditCardID) {
        this.customerCreditCardID = customerCreditCardID;
    }

    public Integer getCustomerID(){
        return this.customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public String getDateEntered(){
        return this.dateEntered;
    }

    public void setDateEntered(String dateEntered) {
        this.dateEntered = dateEntered;
    }

    public Boolean getIsActive(){
        return this.isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsCarShareCC(){
        return this.isCarShareCC;
    }

    public void setIsCarShareCC(Boolean isCarShareCC) {
        this.isCarShareCC = isCarShareCC;
    }

    public Boolean getIsPrimary(){
        return this.isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public Integer getPayMethodId(){
        return this.payMethodId;
    }

    public void setPayMethodId(Integer payMethodId) {
        this.payMethodId = payMethodId;
    }

    public String getRank(){
        return this.rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
