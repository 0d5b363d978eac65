/*
 * Wraps the e-mail address for the forget-password call as a JSON body with the single key Email;
 * the value is sent exactly as passed.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerForgetPasswordRequest {
    @Expose
    @SerializedName("Email")
    private String email;

    public CustomerForgetPasswordRequest(String email){
        this.email = email;
    }

    public String getEmail(){
        return this.email;
    }
}
