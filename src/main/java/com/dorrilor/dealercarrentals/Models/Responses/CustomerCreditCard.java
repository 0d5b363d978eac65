/*
 * A stored payment card as the server delivers it, mapped field by field by Gson from the JSON
 * keys in the SerializedName annotations. It carries the holder, number, type and expiry, IDs
 * tying it to a customer and a payment method, an entry date and three flags. Getters and setters
 * pass references in and out with no checks or formatting. It is not Parcelable, unlike several
 * sibling response types.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerCreditCard {

    @SerializedName("AuthCode")
    @Expose
    private String authCode;
    /**
     * Month and year are kept as separate Strings exactly as received. Nothing here pads or parses
     * them, or checks that the month lies in 1 to 12, so any comparison with today's date has to
     * parse both first.
     */
    @SerializedName("CCExpiryMonth")
    @Expose
    private String cCExpiryMonth;
    @SerializedName("CCExpiryYear")
    @Expose
    private String cCExpiryYear;
    @SerializedName("CCType")
    @Expose
    private String cCType;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    /**
     * The key is "CreditCardnumber" with a lower-case n, matching the JSON. Changing the
     * annotation value would stop Gson from filling this field.
     */
    @SerializedName("CreditCardnumber")
    @Expose
    private String creditCardnumber;
    /**
     * The card's own ID is a String, while CustomerID and PayMethodId are Integers, so the two
     * kinds of identifier need conversion before they are compared.
     */
    @SerializedName("CustomerCreditCardID")
    @Expose
    private String customerCreditCardID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    /**
     * Kept as the raw String from the reply; no date parsing happens in this class.
     */
    @SerializedName("DateEntered")
    @Expose
    private String dateEntered;
    /**
     * The three flags are boxed Booleans, so a key absent from the JSON leaves null. Using one
     * directly in an if, or with !, unboxes it and throws NullPointerException, so test against
     * Boolean.TRUE or check for null first.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("IsCarShareCC")
    @Expose
    private Boolean isCarShareCC;
    @SerializedName("IsPrimary")
    @Expose
    private Boolean isPrimary;
    @SerializedName("PayMethodId")
    @Expose
    private Integer payMethodId;
    /**
     * Rank is a String, so sorting cards by it compares text, and "10" comes before "9".
     */
    @SerializedName("Rank")
    @Expose
    private String rank;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CustomerCreditCard() {
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * 
     * @param authCode
     *     The AuthCode
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCCExpiryMonth() {
        return cCExpiryMonth;
    }

    /**
     * 
     * @param cCExpiryMonth
     *     The CCExpiryMonth
     */
    public void setCCExpiryMonth(String cCExpiryMonth) {
        this.cCExpiryMonth = cCExpiryMonth;
    }

    public String getCCExpiryYear() {
        return cCExpiryYear;
    }

    /**
     * 
     * @param cCExpiryYear
     *     The CCExpiryYear
     */
    public void setCCExpiryYear(String cCExpiryYear) {
        this.cCExpiryYear = cCExpiryYear;
    }

    public String getCCType() {
        return cCType;
    }

    /**
     * 
     * @param cCType
     *     The CCType
     */
    public void setCCType(String cCType) {
        this.cCType = cCType;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    /**
     * 
     * @param cardHolder
     *     The CardHolder
     */
    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCreditCardnumber() {
        return creditCardnumber;
    }

    /**
     * 
     * @param creditCardnumber
     *     The CreditCardnumber
     */
    public void setCreditCardnumber(String creditCardnumber) {
        this.creditCardnumber = creditCardnumber;
    }

    public String getCustomerCreditCardID() {
        return customerCreditCardID;
    }

    /**
     * 
     * @param customerCreditCardID
     *     The CustomerCreditCardID
     */
    public void setCustomerCreditCardID(String customerCreditCardID) {
        this.customerCreditCardID = customerCreditCardID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    /**
     * 
     * @param customerID
     *     The CustomerID
     */
    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public String getDateEntered() {
        return dateEntered;
    }

    /**
     * 
     * @param dateEntered
     *     The DateEntered
     */
    public void setDateEntered(String dateEntered) {
        this.dateEntered = dateEntered;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * 
     * @param isActive
     *     The IsActive
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsCarShareCC() {
        return isCarShareCC;
    }

    /**
     * 
     * @param isCarShareCC
     *     The IsCarShareCC
     */
    public void setIsCarShareCC(Boolean isCarShareCC) {
        this.isCarShareCC = isCarShareCC;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    /**
     * 
     * @param isPrimary
     *     The IsPrimary
     */
    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public Integer getPayMethodId() {
        return payMethodId;
    }

    /**
     * 
     * @param payMethodId
     *     The PayMethodId
     */
    public void setPayMethodId(Integer payMethodId) {
        this.payMethodId = payMethodId;
    }

    public String getRank() {
        return rank;
    }

    /**
     * 
     * @param rank
     *     The Rank
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

}
