/*
 * Checks sign-in through the shared signIn helper. One test covers landing on the Rent Now tab
 * with its fragment, and a later launch of the login screen skipping straight to the main screen.
 * The other covers an empty mail field being flagged.
 */
package com.dorrilor.dealercarrentals;

import android.widget.EditText;

import com.dorrilor.dealercarrentals.Activities.LoginActivity;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Fragments.NavigationRentNowFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {

    @Test
    public void signInOpensRentNowAndIsRememberedAtTheNextStart() {
        MainActivity main = signIn();
        assertEquals(R.id.navigation_rent_now, main.navigation.getSelectedItemId());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container) instanceof NavigationRentNowFragment);

        // A fresh login screen finishes at once and starts MainActivity, showing that the sign-in
        // was stored.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyMailIsFlaggedBeforeAnyRequest() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Both fields are still empty when sign in is clicked.
        click(login.getWindow().getDecorView(), R.id.Login_BTN_SignIn);
        assertNotNull(((EditText) login.findViewById(R.id.Login_ET_Mail)).getError());
    }
}
