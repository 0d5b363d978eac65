/*
 * Robolectric tests that drive the real sign-in, forgot-password and main screens against the
 * local server, using the shared helpers to type, click, follow the next started activity and poll
 * with waitFor. Request outcomes arrive asynchronously, so each check waits on a visible effect:
 * the activity finishing, a toast, a dialog message or a tab's progress bar hiding.
 */
package com.dorrilor.dealercarrentals;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.dorrilor.dealercarrentals.Activities.*;
import com.dorrilor.dealercarrentals.Fragments.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /** The message of the dialog on screen (the progress dialog is one too). */
    static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog exists or the latest one was dismissed, so waitFor keeps
        // polling until the expected text is on screen; String.valueOf turns the shadow's
        // CharSequence into a String.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** From the sign-in screen's link, asks for a new password for the given e-mail. */
    static ForgetPasswordActivity forgetPassword(String mail) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.getWindow().getDecorView(), R.id.Login_TV_ForgetPassword);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.ForgetPassword_ET_Mail, mail);
        // Returns right after the click while the request is still running, so callers must
        // waitFor its outcome.
        click(forget.getWindow().getDecorView(), R.id.ForgetPassword_BTN_Send);
        return forget;
    }

    @Test
    public void forgotPasswordSendsANewOneAndTheOldNoLongerSignsIn() {
        ForgetPasswordActivity forget = forgetPassword(MAIL);
        waitFor(forget::isFinishing);
        assertEquals("E-Mail Sent Successfully", ShadowToast.getTextOfLatestToast());

        // The account's old PASSWORD must now be refused, which shows the server really replaced
        // it.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Login_ET_Mail, MAIL);
        type(login, R.id.Login_ET_Password, PASSWORD);
        click(login.getWindow().getDecorView(), R.id.Login_BTN_SignIn);
        waitFor(() -> "Invalid e-mail or password".equals(dialogMessage()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordWithoutMailIsFlagged() {
        ForgetPasswordActivity forget = forgetPassword("");
        // Checked without waiting, because the error is set during the click, which click already
        // ran to completion on the main looper.
        assertNotNull(((EditText) forget.findViewById(R.id.ForgetPassword_ET_Mail)).getError());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void eachBottomNavigationItemShowsItsTab() {
        MainActivity main = signIn();
        int[] items = {R.id.navigation_drive, R.id.navigation_history_my_bookings, R.id.navigation_history_my_trips,
                R.id.navigation_profile, R.id.navigation_rent_now};
        Class<?>[] tabs = {NavigationDriveFragment.class, NavigationHistoryMyBookingsFragment.class,
                NavigationHistoryMyTripsFragment.class, NavigationProfileFragment.class, NavigationRentNowFragment.class};
        // The progress bar goes once the tab's data is in.
        int[] progress = {R.id.Drive_PB, R.id.HistoryMyBookings_PB, R.id.HistoryMyTrips_PB, R.id.Profile_PB, 0};
        for (int i = 0; i < items.length; i++) {
            // Copies i into an effectively final local so the lambda below can capture it.
            int n = i;
            main.navigation.setSelectedItemId(items[n]);
            waitFor(() -> {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container);
                // Index 4, the Rent Now tab, has 0 here and only needs to be the resumed fragment;
                // each other tab must also have set its progress bar to GONE.
                return tabs[n].isInstance(f) && f.isResumed()
                        && (progress[n] == 0 || f.getView().findViewById(progress[n]).getVisibility() == View.GONE);
            });
            assertEquals(items[n], main.navigation.getSelectedItemId());
        }
    }
}
