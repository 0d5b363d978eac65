/*
 * Builds a search for locations with available vehicles, serialized by Gson under the
 * @SerializedName keys. The constructor always copies the dates, coordinates, customer ID and the
 * getAll flag. It assigns location, make, model and vehicle type only when
 * Constants.isNotNullOrEmpty returns true for them; otherwise those fields keep their default
 * null. clientID and vehicleCalendar are never set by the constructor and come only from their
 * setters.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorrilor.dealercarrentals.Constants;

public class GetLocationsByAvailableVehiclesRequest {
    @Expose
    @SerializedName("CheckInDate")
    private String checkInDate;

    @Expose
    @SerializedName("CheckOutDate")
    private String checkOutDate;

    @Expose
    @SerializedName("ClientID")
    private String clientID;

    /**
     * Coordinates are strings, so they are sent as JSON text rather than numbers, and this class
     * does not range-check them.
     */
    @Expose
    @SerializedName("CurrentLatitude")
    private String currentLatitude;

    @Expose
    @SerializedName("CurrentLongitude")
    private String currentLongitude;

    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    /**
     * The constructor copies getAll even when it is null, unlike the four filter strings it
     * guards.
     */
    @Expose
    @SerializedName("GetAll")
    private Boolean getAll;

    @Expose
    @SerializedName("LocationID")
    private String locationID;

    @Expose
    @SerializedName("MakeName")
    private String makeName;

    @Expose
    @SerializedName("ModelName")
    private String modelName;

    @Expose
    @SerializedName("VehicleCalendar")
    private Boolean vehicleCalendar;

    @Expose
    @SerializedName("VehicleType")
    private String vehicleType;

    /**
     * There are ten parameters, eight of them strings, and their order differs from field order:
     * clientID is skipped, and getAll sits between customerID and locationID. A misplaced string
     * argument therefore still compiles.
     */
    public GetLocationsByAvailableVehiclesRequest(String checkInDate,
                                                    String checkOutDate, String currentLatitude,
                                                    String currentLongitude, String customerID,
                                                    Boolean getAll,
                                                    String locationID, String makeName,
                                                    String modelName, String vehicleType){
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
        this.customerID = customerID;
        this.getAll = getAll;

        // A filter that fails the check is not assigned, so the field stays null, and with Gson's
        // default settings its key is left out of the JSON entirely rather than sent with the
        // refused value.
        if(Constants.isNotNullOrEmpty(locationID)) {
            this.locationID = locationID;
        }

        if(Constants.isNotNullOrEmpty(makeName)) {
            this.makeName = makeName;
        }

        if(Constants.isNotNullOrEmpty(modelName)) {
            this.modelName = modelName;
        }

        // The setters assign without this check, so a value the guard refuses can still be stored
        // through setVehicleType, and likewise through the other three filter setters.
        if(Constants.isNotNullOrEmpty(vehicleType)) {
            this.vehicleType = vehicleType;
        }
    }

    public String getCheckInDate(){
        return this.checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate(){
        return this.checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getClientID(){
        return this.clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getCurrentLatitude(){
        return this.currentLatitude;
    }

    public void setCurrentLatitude(String currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public String getCurrentLongitude(){
        return this.currentLongitude;
    }

    public void setCurrentLongitude(String currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Boolean getGetAll() {
        return this.getAll;
    }

    public void setGetAll(Boolean getAll) {
        this.getAll = getAll;
    }

    public String getLocationID(){
        return this.locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getMakeName(){
        return this.makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName(){
        return this.modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Boolean getVehicleCalendar() {
        return this.vehicleCalendar;
    }

    public void setVehicleCalendar(Boolean vehicleCalendar) {
        this.vehicleCalendar = vehicleCalendar;
    }

    public String getVehicleType(){
        return this.vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
