/*
 * Remembers the signed-in customer across app restarts under fixed keys: a Boolean flag, plus the
 * card number, customer ID, names and location ID as strings. Each getter supplies its own
 * default, and each setter applies a single key in its own edit.
 */
package com.dorrilor.dealercarrentals.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in customer, kept in the private "LoginPreference" file. Setters use apply(), so the
 * value is readable at once and written to disk in the background. Unset strings read as "".
 */
public class LoginPreference {

    private SharedPreferences sharedPreferences;

    public LoginPreference(Context context) {
        this.sharedPreferences = context.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
    }

    public boolean getIsSignedIn() {
        // False when the key was never written, so a fresh install starts signed out.
        return sharedPreferences.getBoolean("IsSignedIn", false);
    }

    public void setIsSignedIn(boolean isSignedIn) {
        sharedPreferences.edit().putBoolean("IsSignedIn", isSignedIn).apply();
    }

    public String getCardNumber() {
        // Because the default is the empty string, callers must test for "" rather than null to
        // detect a missing value.
        return sharedPreferences.getString("CardNumber", "");
    }

    public void setCardNumber(String cardNumber) {
        sharedPreferences.edit().putString("CardNumber", cardNumber).apply();
    }

    public String getCustomerID() {
        return sharedPreferences.getString("CustomerID", "");
    }

    public void setCustomerID(String customerID) {
        // Storing null removes the key, after which getCustomerID returns the empty-string
        // default.
        sharedPreferences.edit().putString("CustomerID", customerID).apply();
    }

    public String getFirstName() {
        return sharedPreferences.getString("FirstName", "");
    }

    public void setFirstName(String firstName) {
        sharedPreferences.edit().putString("FirstName", firstName).apply();
    }

    public String getLastName() {
        return sharedPreferences.getString("LastName", "");
    }

    public void setLastName(String lastName) {
        sharedPreferences.edit().putString("LastName", lastName).apply();
    }

    public String getLocationID() {
        return sharedPreferences.getString("LocationID", "");
    }

    public void setLocationID(String locationID) {
        sharedPreferences.edit().putString("LocationID", locationID).apply();
    }
}
