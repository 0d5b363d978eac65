/*
 * Reply to a promo code check, decoded by Gson into the echoed code, its numeric ID and a
 * StatusInfo. The class has no behaviour beyond getters and setters.
 */
package com.dorrilor.dealercarrentals.Models.Responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPromoCodeResponse {

    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    /**
     * This is a boxed Integer rather than an int, so an absent "PromoCodeID" key leaves it null.
     * Unboxing it into an int without a check throws NullPointerException.
     */
    @SerializedName("PromoCodeID")
    @Expose
    private Integer promoCodeID;
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CheckPromoCodeResponse() {
    }

    public String getPromoCode() {
        return promoCode;
    }

    /**
     * 
     * @param promoCode
     *     The PromoCode
     */
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Integer getPromoCodeID() {
        return promoCodeID;
    }

    /**
     * 
     * @param promoCodeID
     *     The PromoCodeID
     */
    public void setPromoCodeID(Integer promoCodeID) {
        this.promoCodeID = promoCodeID;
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

}
