/*
 * Asks for a customer's agreements. GetAll is a boxed Boolean, so besides true and false it can be
 * null, which Gson drops from the JSON by default.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAgreementsRequest {
    @Expose
    @SerializedName("CustomerID")
    private String customerID;

    @Expose
    @SerializedName("GetAll")
    private Boolean getAll;

    public GetAgreementsRequest(String customerID, Boolean getAll){
        this.customerID = customerID;
        this.getAll = getAll;
    }

    public String getCustomerID(){
        return this.customerID;
    }

    public Boolean getGetAll(){
        return this.getAll;
    }
}
