/*
 * Carries the data for creating a reservation as a Gson-mapped object whose JSON keys are set by
 * @SerializedName. Both constructors fill the core booking fields: customer, dates, offsite
 * location and vehicle. The second constructor also takes a promo code and its ID. Every other
 * field starts as null and is set only through setters, including the insurance flags, notes,
 * location, reservation number, reservation ID and business flag. With Gson's default settings
 * those unset fields are left out of the JSON.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReservationRequest {
    /**
     * Both insurance flags are Boolean objects rather than primitives, so "not set" (null) stays
     * distinct from false.
     */
    @Expose
    @SerializedName("AddDefaultSelfServiceInsurances")
    private Boolean addDefaultSelfServiceInsurances;

    @Expose
    @SerializedName("AddLossDamageWaiverInsurances")
    private Boolean addLossDamageWaiverInsurances;
    
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    @Expose
    @SerializedName("CustomerNotes")
    private String customerNotes;

    /**
     * Dates are plain strings, and this class neither parses them nor checks that DateIn and
     * DateOut are in order; the caller must supply the format the receiving side expects.
     */
    @Expose
    @SerializedName("DateIn")
    private String dateIn;

    @Expose
    @SerializedName("DateOut")
    private String dateOut;

    /**
     * LocationID is a separate field from OffsiteLocationID, and neither constructor sets it, so
     * it stays null unless setLocationID is called.
     */
    @Expose
    @SerializedName("LocationID")
    private String locationID;

    @Expose
    @SerializedName("OffsiteLocationID")
    private String offsiteLocationID;

    @Expose
    @SerializedName("PromoCode")
    private String promoCode;

    @Expose
    @SerializedName("PromoCodeID")
    private String promoCodeID;

    @Expose
    @SerializedName("ResNumber")
    private String resNumber;

    @Expose
    @SerializedName("VehicleID")
    private String vehicleID;

    @Expose
    @SerializedName("ReservationID")
    private String reservationID;

    /**
     * This JSON key, "isBusiness", starts with a lowercase letter, unlike every other key in this
     * class; renaming it to match the others would change the wire name.
     */
    @Expose
    @SerializedName("isBusiness")
    private Boolean isBusiness;

    /**
     * This constructor leaves promoCode and promoCodeID null; use the seven-argument constructor
     * when a promo applies.
     */
    public AddReservationRequest(String customerID, String dateIn,
                                    String dateOut, String offsiteLocationID,
                                    String vehicleID){
        this.customerID = customerID;
        this.dateIn = dateIn;
        this.dateOut = dateOut;
        this.offsiteLocationID = offsiteLocationID;
        this.vehicleID = vehicleID;
    }

    /**
     * The promo arguments sit between offsiteLocationID and vehicleID, and all seven parameters
     * are strings, so the compiler cannot catch a wrong order. For example, a vehicle ID passed
     * third would silently land in dateOut.
     */
    public AddReservationRequest(String customerID, String dateIn,
                                    String dateOut, String offsiteLocationID,
                                        String promoCode, String promoCodeID, String vehicleID){
        this.customerID = customerID;
        this.dateIn = dateIn;
        this.dateOut = dateOut;
        this.offsiteLocationID = offsiteLocationID;
        this.promoCode = promoCode;
        this.promoCodeID = promoCodeID;
        this.vehicleID = vehicleID;
    }

    public Boolean getAddDefaultSelfServiceInsurances(){
        return this.addDefaultSelfServiceInsurances;
    }

    public void setAddDefaultSelfServiceInsurances(Boolean addDefaultSelfServiceInsurances) {
        this.addDefaultSelfServiceInsurances = addDefaultSelfServiceInsurances;
    }

    public Boolean getAddLossDamageWaiverInsurances(){
        return this.addLossDamageWaiverInsurances;
    }

    public void setAddLossDamageWaiverInsurances(Boolean addLossDamageWaiverInsurances) {
        this.addLossDamageWaiverInsurances = addLossDamageWaiverInsurances;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerNotes(){
        return this.customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public String getDateIn(){
        return this.dateIn;
    }

    public void setDateIn(String dateIn) {
        this.dateIn = dateIn;
    }

    public String getDateOut(){
        return this.dateOut;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public String getLocationID(){
        return this.locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getOffsiteLocationID(){
        return this.offsiteLocationID;
    }

    public void setOffsiteLocationID(String offsiteLocationID) {
        this.offsiteLocationID = offsiteLocationID;
    }

    public String getPromoCode(){
        return this.promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCodeID(){
        return this.promoCodeID;
    }

    public void setPromoCodeID(String promoCodeID) {
        this.promoCodeID = promoCodeID;
    }

    public String getResNumber(){
        return this.resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    public String getReservationID(){
        return this.reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }

    public String getVehicleID(){
        return this.vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public Boolean getIsBusiness() {
        return this.isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }
}
