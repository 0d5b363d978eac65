/*
 * Sign-in body with Email and Password keys. LoginActivity fills both from its text fields only
 * after checking that neither is empty.
 */
package com.dorrilor.dealercarrentals.Models.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Password")
    private String password;

    public LoginRequest(String email, String password){
        this.email = email;
        this.password = password;
    }

    public String getEmail(){
        return this.email;
    }

    public String getPassword(){
        return this.password;
    }
}
