/*
 * Stores four strings about a location in their own preferences file. Each setter opens a fresh
 * editor and applies one key, so four calls make four separate background writes.
 */
package com.dorrilor.dealercarrentals.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Contact details of the customer's home location, kept in the private
 * "GetLocationDetailsPreference" file. Setters use apply(), like LoginPreference.
 */
public class GetLocationDetailsPreference {

    private SharedPreferences sharedPreferences;

    public GetLocationDetailsPreference(Context context) {
        // The file is opened once here, and every setter reuses this SharedPreferences instance.
        this.sharedPreferences = context.getSharedPreferences("GetLocationDetailsPreference", Context.MODE_PRIVATE);
    }

    public void setCity(String city) {
        // Passing null removes the key instead of storing a null value.
        sharedPreferences.edit().putString("City", city).apply();
    }

    public void setCountry(String country) {
        sharedPreferences.edit().putString("Country", country).apply();
    }

    public void setLocationPhoneNumber(String locationPhoneNumber) {
        sharedPreferences.edit().putString("LocationPhoneNumber", locationPhoneNumber).apply();
    }

    public void setEmail(String email) {
        sharedPreferences.edit().putString("Email", email).apply();
    }
}
