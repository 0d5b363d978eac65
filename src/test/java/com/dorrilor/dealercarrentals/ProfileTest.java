/*
 * Exercises the Profile tab of MainActivity against the test service: showing the customer and
 * primary card, editing the mail and license expiry, checking inputs, changing the password and
 * signing in with it, and adding cards, including while the service is stopped. profile opens the
 * tab afresh and waits for its data, so calling it again after a save checks what the service kept
 * rather than what the old view still shows. The popups are AlertDialogs reached through popup,
 * and fillCard and cardErrors fill the add-card form and read back its month and year errors.
 */
package com.dorrilor.dealercarrentals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.LoginActivity;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /** Opens a fresh Profile tab and waits until the customer is shown; returns its view. */
    private static View profile(MainActivity main) {
        // Selecting the tab builds a new fragment, which loads the customer again.
        main.navigation.setSelectedItemId(R.id.navigation_profile);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container) instanceof NavigationProfileFragment);
        View view = main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container).getView();
        // MainContainer becomes visible only after the profile data has arrived.
        waitFor(() -> view.findViewById(R.id.MainContainer).getVisibility() == View.VISIBLE);
        return view;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int logo(View profile) {
        // Gives the resource id of the card logo drawable, which tells which brand the tab chose.
        return shadowOf(((ImageView) profile.findViewById(R.id.Profile_IV_CreditCardImage)).getDrawable()).getCreatedFromResId();
    }

    private static View popup() {
        // The popups are AlertDialogs with custom views, so their fields are found in the latest
        // dialog's decor view.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    @Test
    public void profileShowsTheCustomerAndThePrimaryCard() {
        View p = profile(signIn());
        assertEquals("Alex Driver", text(p, R.id.Profile_ET_FullName));
        assertEquals(MAIL, text(p, R.id.Profile_ET_Email));
        assertEquals("+1 217 555 0199", text(p, R.id.Profile_ET_Mobile));
        assertEquals("D1234567", text(p, R.id.Profile_ET_License));
        assertEquals("12/31/2028", text(p, R.id.Profile_ET_LicenseExpiry));
        // Only the last four digits of the primary card are shown.
        assertEquals("**** **** **** 1111", text(p, R.id.Profile_TV_CreditCardNumber));
        assertEquals(R.drawable.visa_logo, logo(p));
    }

    @Test
    public void changedMailIsSavedAndShownOnTheNextVisit() {
        MainActivity main = signIn();
        View p = profile(main);
        EditText mail = p.findViewById(R.id.Profile_ET_Email);
        ImageView edit = p.findViewById(R.id.Profile_IV_EditEmail);
        // The first tap enables the field and switches the icon to a check mark.
        click(p, R.id.Profile_IV_EditEmail);
        assertTrue(mail.isEnabled());
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(edit.getDrawable()).getCreatedFromResId());
        mail.setText("alex@example.org");
        // The second tap sends the change; the toast marks the reply.
        click(p, R.id.Profile_IV_EditEmail);
        waitFor(() -> "E-Mail Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mail.isEnabled());
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(R.drawable.ic_mode_edit_black_24dp, shadowOf(edit.getDrawable()).getCreatedFromResId());

        // A fresh Profile tab shows the mail the service stored.
        assertEquals("alex@example.org", text(profile(main), R.id.Profile_ET_Email));
    }

    @Test
    public void licenceExpiryIsPickedInTheDatePickerAndSaved() {
        MainActivity main = signIn();
        View p = profile(main);
        click(p, R.id.Profile_IV_EditLicenseExpiry);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three years ahead keeps the expiry in the future whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 3;
        // The picker takes a zero-based month, and Calendar.JUNE prints as 6 in the field.
        picker.updateDate(year, Calendar.JUNE, 5);
        assertTrue(picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick());
        // The field shows month and day unpadded, as in "6/5/" followed by the year.
        waitFor(() -> ("6/5/" + year).equals(text(p, R.id.Profile_ET_LicenseExpiry)));
        // A second tap on the edit icon saves the picked date.
        click(p, R.id.Profile_IV_EditLicenseExpiry);
        waitFor(() -> "License Expiry Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("6/5/" + year, text(profile(main), R.id.Profile_ET_LicenseExpiry));
    }

    @Test
    public void emptyOrInvalidMailIsFlaggedAndNotSent() {
        View p = profile(signIn());
        EditText mail = p.findViewById(R.id.Profile_ET_Email);
        click(p, R.id.Profile_IV_EditEmail);
        mail.setText("");
        click(p, R.id.Profile_IV_EditEmail);
        // An empty mail is flagged as not set.
        assertEquals("Set E-Mail Address", String.valueOf(mail.getError()));
        mail.setText("alex.example.org");
        click(p, R.id.Profile_IV_EditEmail);
        // Text without an @ sign is flagged as invalid.
        assertEquals("Invalid E-Mail Address", String.valueOf(mail.getError()));
        assertTrue(mail.isEnabled());
        // The spinner never appears, so no request went out, and the field stays open for editing.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.Profile_PB_EditEmail).getVisibility());
    }

    @Test
    public void changedPasswordSignsInAndAnEmptyOldOneIsFlagged() {
        MainActivity main = signIn();
        View p = profile(main);
        click(p, R.id.Profile_TV_ChangePassword);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View d = popup();
        // Tapping Update with an empty old password flags the field and keeps the popup open.
        click(d, R.id.Popup_Profile_ChangePassword_BTN_Update);
        assertEquals("Set Old Password", String.valueOf(((EditText) d.findViewById(R.id.Popup_Profile_ChangePassword_ET_OldPassword)).getError()));
        assertTrue(dialog.isShowing());

        ((EditText) d.findViewById(R.id.Popup_Profile_ChangePassword_ET_OldPassword)).setText(PASSWORD);
        ((EditText) d.findViewById(R.id.Popup_Profile_ChangePassword_ET_NewPassword)).setText("fresh456");
        click(d, R.id.Popup_Profile_ChangePassword_BTN_Update);
        // A complete form closes the popup at once, before the reply comes back.
        assertFalse(dialog.isShowing());
        waitFor(() -> "Password Changed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, p.findViewById(R.id.Profile_TV_ChangePassword).getVisibility());

        // The session is marked signed out before the login screen is built.
        new LoginPreference(main).setIsSignedIn(false);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.Login_ET_Mail, MAIL);
        type(login, R.id.Login_ET_Password, "fresh456");
        click(login.getWindow().getDecorView(), R.id.Login_BTN_SignIn);
        // The login screen finishes only when the new password is accepted.
        waitFor(login::isFinishing);
    }

    @Test
    public void addedCardBecomesThePrimaryOne() {
        View p = profile(signIn());
        click(p, R.id.Profile_IV_AddCreditCard);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View d = popup();
        Spinner methods = d.findViewById(R.id.Popup_Profile_AddCreditCard_S_PayMethod);
        // The pay methods load asynchronously; the adapter is set once they arrive.
        waitFor(() -> methods.getAdapter() != null);
        assertEquals(View.GONE, d.findViewById(R.id.Popup_Profile_AddCreditCard_PB_PayMethod).getVisibility());
        // Index 1 of the loaded pay methods is MasterCard.
        assertEquals("MasterCard", methods.getAdapter().getItem(1));
        methods.setSelection(1);
        // Month 12 of a year two ahead is a valid expiry.
        fillCard(d, "12", yy(2));
        click(d, R.id.Popup_Profile_AddCreditCard_BTN_Add);
        // A valid form closes the popup before the reply.
        assertFalse(dialog.isShowing());

        // The added card replaces the shown one, so its last four digits appear once the tab
        // reloads.
        waitFor(() -> "**** **** **** 4444".equals(text(p, R.id.Profile_TV_CreditCardNumber)));
        assertEquals(R.drawable.master_card_logo, logo(p));
    }

    @Test
    public void aCardIsNotSentWithoutAPayMethodAndARefusedOneIsReported() throws Exception {
        View p = profile(signIn());
        server.stop(); // the pay methods cannot load
        click(p, R.id.Profile_IV_AddCreditCard);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the service stopped, the pay method load fails with a toast and the spinner gets no
        // pay methods.
        waitFor(() -> "Could not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
        fillCard(popup(), "12", yy(2));
        click(popup(), R.id.Popup_Profile_AddCreditCard_BTN_Add);
        // Without a pay method the card is not sent: a toast appears and the popup stays open.
        assertEquals("Select Pay Method", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // The service runs again, so a new popup can load its pay methods.
        startService();
        click(p, R.id.Profile_IV_AddCreditCard);
        View d = popup();
        waitFor(() -> ((Spinner) d.findViewById(R.id.Popup_Profile_AddCreditCard_S_PayMethod)).getAdapter() != null);
        fillCard(d, "12", yy(2));
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_CreditCardNumber)).setText("4444");
        // The number has just been set to four digits, which the service refuses.
        click(d, R.id.Popup_Profile_AddCreditCard_BTN_Add);
        // The refusal arrives as an alert message, so the check repeats until it is shown.
        waitFor(() -> "The card number must have 12 to 19 digits".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void cardMonthAndYearAreChecked() {
        View p = profile(signIn());
        click(p, R.id.Profile_IV_AddCreditCard);
        View d = popup();
        // Errors are joined as month/year, and null means that field has no error.
        assertEquals("Set Month/null", cardErrors(d, "", yy(1)));
        assertEquals("Invalid Month/null", cardErrors(d, "13", yy(1)));
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // A month before the current one in the current year is invalid; in January there is no
        // earlier month, so that case is skipped.
        if (month > 1) assertEquals("Invalid Month/null", cardErrors(d, String.valueOf(month - 1), yy(0)));
        assertEquals("null/Set Year", cardErrors(d, "12", ""));
        // Last year is invalid.
        assertEquals("null/Invalid Year", cardErrors(d, "12", yy(-1)));
        // No invalid form closes the popup.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static String yy(int yearsFromNow) {
        // The year is cut to two digits and zero-padded; a year ending in 5 past the century gives
        // "05".
        return String.format("%02d", (Calendar.getInstance().get(Calendar.YEAR) + yearsFromNow) % 100);
    }

    private static void fillCard(View d, String month, String year) {
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_NameOnCreditCard)).setText("Alex Driver");
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_CreditCardNumber)).setText("5555555555554444");
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_SecurityCode)).setText("123");
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryMonth)).setText(month);
        ((EditText) d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryYear)).setText(year);
    }

    /** Fills the add-card popup, taps Add and returns the month and year fields' errors. */
    private static String cardErrors(View d, String month, String year) {
        fillCard(d, month, year);
        EditText m = d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryMonth);
        EditText y = d.findViewById(R.id.Popup_Profile_AddCreditCard_ET_ExpiryYear);
        // Errors left from an earlier call are cleared, so only this tap's errors are returned.
        m.setError(null);
        y.setError(null);
        click(d, R.id.Popup_Profile_AddCreditCard_BTN_Add);
        // Both errors are read after the tap, so a valid field shows as null.
        return m.getError() + "/" + y.getError();
    }
}
