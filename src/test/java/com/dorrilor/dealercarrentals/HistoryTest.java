/*
 * Covers the My Bookings and My Trips tabs and HistoryDetailsActivity: listing, opening a card,
 * changing dates through the popup's pickers, cancelling, trip charges, adapter status labels,
 * empty states and date checks. Bookings are made straight through post, then the customer signs
 * in and opens a tab. The fields main, list and number are shared by the helpers: book sets
 * number, signIn sets main, tab sets list, and card, openFirst and refresh read list, so they need
 * tab to run first. book must run before signIn so that the first list load already shows the
 * booking.
 */
package com.dorrilor.dealercarrentals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.HistoryDetailsActivity;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Adapters.HistoryMyBookingsAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.GetReservationsResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTestCase {
    private MainActivity main;
    private RecyclerView list;
    private String number;

    /**
     * Gives today plus plusDays at hour:minute in 24-hour time; add rolls over month and year ends
     * as needed.
     */
    private static Calendar day(int plusDays, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static String text(Calendar c) {
        // The same pattern and Locale.US as the booking text, so expected strings match what the
        // screens show.
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(c.getTime());
    }

    /** Books the seeded customer's Corolla at the stand-in, 04:40 PM to 05:10 PM (the booking job is tested elsewhere). */
    private void book() throws Exception {
        // The pick-up is two days ahead at 16:40 and the drop-off four days ahead at 17:10, and
        // the service's reservation number is kept in number.
        number = post("AddReservation", "{\"CustomerID\":\"101\",\"VehicleID\":\"11\",\"DateOut\":\"" + text(day(2, 16, 40))
                + "\",\"DateIn\":\"" + text(day(4, 17, 10)) + "\"}").get("ResNumber").getAsString();
    }

    /** Opens a history tab and waits for its first card. */
    private void tab(int item, int rv) {
        main.navigation.setSelectedItemId(item);
        // Waits both for the list view to exist and for at least one card to be laid out.
        waitFor(() -> main.findViewById(rv) != null && ((RecyclerView) main.findViewById(rv)).getChildCount() > 0);
        list = main.findViewById(rv);
    }

    private String card(int id) {
        // Only the first card is read; every test here looks at a list whose first entry is the
        // one it expects.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private HistoryDetailsActivity openFirst() {
        // performClick returns true only when the card has a click listener.
        assertTrue(list.getChildAt(0).performClick());
        return next(main, HistoryDetailsActivity.class);
    }

    private HistoryDetailsActivity openBooking() throws Exception {
        book();
        main = signIn();
        tab(R.id.navigation_history_my_bookings, R.id.HistoryMyBookings_RV);
        return openFirst();
    }

    /** Swipes the list down and waits until its first card shows the expected text. */
    private void refresh(int id, String expected) {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container)).onRefresh();
        // The list reloads asynchronously, so the check repeats until the first card shows the new
        // value.
        waitFor(() -> list.getChildCount() > 0 && expected.equals(card(id)));
    }

    private static String shown(Object in, int id) {
        // Popup fields live in the dialog's views and detail fields in the activity's, so the
        // lookup depends on where the id lives.
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((HistoryDetailsActivity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Taps a field of the popup, sets its date or time picker to c and confirms. */
    private static void pick(Dialog popup, int field, Calendar c) {
        click(popup.getWindow().getDecorView(), field);
        // The field tap has just opened a date or time picker, so it is the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker instanceof DatePickerDialog)
            ((DatePickerDialog) picker).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        else ((TimePickerDialog) picker).updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        click(picker.getWindow().getDecorView(), android.R.id.button1); // the picker answers through the looper
    }

    /** Taps a time field of the popup and confirms its picker unchanged; returns the hour of the day and minute it opened at. */
    private static String confirmTime(Dialog popup, int field) {
        click(popup.getWindow().getDecorView(), field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute are joined without padding: 16 and 40 give "16:40", and 9 and 5 would
        // give "9:5".
        String opened = shadowOf(picker).getHourOfDay() + ":" + shadowOf(picker).getMinute();
        click(picker.getWindow().getDecorView(), android.R.id.button1);
        return opened;
    }

    private static Dialog changeBooking(HistoryDetailsActivity details) {
        click(details.getWindow().getDecorView(), R.id.HistoryDetails_BTN_ChangeBooking);
        // The Change Booking popup is an AlertDialog, so it is the latest one after the tap.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void myBookingsListsTheBookingAndOpensItsDetails() throws Exception {
        HistoryDetailsActivity details = openBooking();
        // The card writes "Reservation #" with a space and the header writes "Reservation#"
        // without one.
        assertEquals("Reservation #" + number, card(R.id.Card_History_TV_Number));
        assertEquals("(Confirmed)", card(R.id.Card_History_TV_Status));
        assertEquals("Reservation#" + number, shown(details, R.id.Header));
        assertEquals("Pickup: " + text(day(2, 16, 40)), shown(details, R.id.HistoryDetails_TV_PickupDateTime));
        assertEquals("Dropoff: " + text(day(4, 17, 10)), shown(details, R.id.HistoryDetails_TV_DropoffDateTime));
        assertEquals(View.VISIBLE, details.findViewById(R.id.HistoryDetailsReservationContainer).getVisibility());
    }

    @Test
    public void changingTheDatesThroughThePickersStoresThem() throws Exception {
        HistoryDetailsActivity details = openBooking();
        Dialog popup = changeBooking(details);
        assertEquals("16:40", confirmTime(popup, R.id.Popup_HistoryDetails_TV_StartTime)); // the booked PM hours
        assertEquals("17:10", confirmTime(popup, R.id.Popup_HistoryDetails_TV_EndTime));
        // The popup shows the same times in 12-hour form.
        assertEquals("04:40 PM 05:10 PM", shown(popup, R.id.Popup_HistoryDetails_TV_StartTime) + " " + shown(popup, R.id.Popup_HistoryDetails_TV_EndTime));
        // Setting the date before the time makes the time pick move the end relative to the new
        // day.
        pick(popup, R.id.Popup_HistoryDetails_TV_StartDate, day(5, 23, 0));
        pick(popup, R.id.Popup_HistoryDetails_TV_StartTime, day(5, 23, 0)); // the end follows an hour later, on the next day
        click(popup.getWindow().getDecorView(), R.id.Popup_HistoryDetails_BTN_ChangeBooking);
        waitFor(details::isFinishing);

        // Day 5 at 23:00 plus one hour is midnight on day 6, which the first card must show once
        // the list reloads.
        refresh(R.id.Card_History_TV_EndDate, text(day(6, 0, 0)));
        assertEquals(text(day(5, 23, 0)), card(R.id.Card_History_TV_StartDate));
    }

    @Test
    public void cancellingAfterConfirmationShowsTheBookingCancelled() throws Exception {
        HistoryDetailsActivity details = openBooking();
        click(details.getWindow().getDecorView(), R.id.HistoryDetails_BTN_CancelBooking);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The cancel button asks first; nothing is sent until the positive button is tapped.
        assertEquals("Are you sure you want to cancel?", shadowOf(confirm).getMessage().toString());
        assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        waitFor(details::isFinishing);

        refresh(R.id.Card_History_TV_Status, "(Cancelled)");
    }

    @Test
    public void myTripsListsTheFinishedTripAndOpensItsCharges() {
        // No booking is made; the seeded customer already has the finished trip A7001.
        main = signIn();
        tab(R.id.navigation_history_my_trips, R.id.HistoryMyTrips_RV);
        assertEquals("Trip #A7001", card(R.id.Card_History_TV_Number));

        HistoryDetailsActivity details = openFirst();
        assertEquals("Trip#A7001", shown(details, R.id.Header));
        // Two days at 42.00 less SAVE10, and a day late: 84.00 - 8.40 + 42.00.
        assertEquals("USD 117.60", shown(details, R.id.HistoryDetails_TV_TotalAmount));
        WebView charges = details.findViewById(R.id.HistoryDetails_WV_ChargesSummary);
        assertEquals(View.VISIBLE, charges.getVisibility());
        // The charges are loaded as HTML data, which the shadow records.
        String html = shadowOf(charges).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Promo code SAVE10") && html.contains("Late return"));
        // A trip offers no booking actions, so the reservation container is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.HistoryDetailsReservationContainer).getVisibility());
    }

    @Test
    public void eachFlagPairGetsItsBookingStatusLabelAndOnlyItsOwnPicture() {
        String image = server.baseUrl().split("/")[2] + "/images/model-corolla.png";
        // The four entries cover each IsCheckedOut and IsCancelled pair, and only the first has an
        // image.
        GetReservationsResponse response = new Gson().fromJson("{\"ReservationDetailsInfo\":["
                + "{\"IsCheckedOut\":\"No\",\"IsCancelled\":\"No\",\"Image\":\"" + image + "\"},{\"IsCheckedOut\":\"Yes\",\"IsCancelled\":\"No\"},"
                + "{\"IsCheckedOut\":\"Yes\",\"IsCancelled\":\"Yes\"},{\"IsCheckedOut\":\"No\",\"IsCancelled\":\"Yes\"}]}",
                GetReservationsResponse.class);
        @SuppressWarnings({"rawtypes", "unchecked"})
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView.Adapter adapter = new HistoryMyBookingsAdapter(response, context);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        // Not checked out and not cancelled is Confirmed, checked out and not cancelled is
        // Honored, and any cancelled one is Cancelled.
        String[] expected = {"(Confirmed)", "(Honored)", "(Cancelled)", "(Cancelled)"};
        for (int i = 0; i < 4; i++) { // one card rebound, as the list recycles them
            adapter.bindViewHolder(holder, i);
            assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.Card_History_TV_Status)).getText().toString());
            ImageView picture = holder.itemView.findViewById(R.id.Card_History_IV_VehicleImage);
            // The first card loads its picture asynchronously; each later card must clear it on
            // rebind instead of keeping it.
            if (i == 0) waitForPicture(() -> picture.getDrawable() != null);
            else assertNull(picture.getDrawable());
        }
    }

    @Test
    public void aCustomerWithoutRentalsSeesTheEmptyStateOnBothTabs() {
        // This seeded account has no bookings and no trips.
        main = signIn("renter@example.com", "renter123");
        int[][] tabs = {{R.id.navigation_history_my_bookings, R.id.HistoryMyBookingsNoBookingsFoundContainer, R.id.HistoryMyBookingsContainer},
                {R.id.navigation_history_my_trips, R.id.HistoryMyTripsNoTripsFoundContainer, R.id.HistoryMyTripsContainer}};
        for (int[] t : tabs) {
            main.navigation.setSelectedItemId(t[0]);
            // Each tab is loaded when its no-data container becomes visible, and its list
            // container must then be gone.
            waitFor(() -> main.findViewById(t[1]) != null && main.findViewById(t[1]).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(t[2]).getVisibility());
        }
    }

    @Test
    public void anEndBeforeTheStartIsRefusedBeforeAnyRequest() throws Exception {
        HistoryDetailsActivity details = openBooking();
        Dialog popup = changeBooking(details);
        pick(popup, R.id.Popup_HistoryDetails_TV_StartDate, day(3, 10, 0)); // the end moves to the same day
        pick(popup, R.id.Popup_HistoryDetails_TV_EndTime, day(3, 8, 0));    // before the start's 04:40 PM
        // The dialog count taken before the tap shows whether the tap opens one dialog or more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(popup.getWindow().getDecorView(), R.id.Popup_HistoryDetails_BTN_ChangeBooking);

        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size()); // no progress dialog: no request
        assertEquals("Start date must be before end date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the details screen stays open and the popup can be corrected.
        assertFalse(details.isFinishing());
    }
}
