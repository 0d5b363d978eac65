/*
 * Drives the Rent Now flow of the app under Robolectric: the location and vehicle pickers, the
 * search, the results list and its map, booking, and the booking's map. Most tests begin with
 * rentNow, which signs in and stores the MainActivity in main. The started, search and pickVehicle
 * helpers read main's queue of started screens, so rentNow must run before them. A screen the app
 * starts is not launched by itself: the tests build it from the captured intent with
 * Robolectric.buildActivity or next. Screens are read as text through texts, which joins every
 * TextView in a view tree.
 */
package com.dorrilor.dealercarrentals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.*;
import com.dorrilor.dealercarrentals.Adapters.SearchResultLocationsAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.*;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.util.*;


import static org.junit.Assert.*;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 8: Rent Now's pickers and search, the results and their map, booking, a place on the map. */
public class RentNowTest extends AppTestCase {
    /**
     * Set by rentNow on each sign-in; started and search look in this screen's queue of started
     * activities for the next screen.
     */
    private MainActivity main;
    /**
     * Kept by openBooking and the results test so that a booking test can pause and resume the
     * results screen after the booking.
     */
    private ActivityController<SearchResultActivity> results;

    @Test
    public void pickAPickUpLocationAndTheVehicleChoicesAreThoseThere() {
        View form = rentNow();
        click(form, R.id.RentNow_TV_Location);
        AlertDialog popup = dialog();
        RecyclerView rows = popup.findViewById(R.id.Popup_Rent_Now_Locations_RV);
        // Row 2 is the third location, Airport; picking it closes the popup and writes the name
        // into the form.
        tap(rows, 2);
        assertEquals("Downtown\nRiverside\nAirport\n", texts(rows));
        assertFalse(popup.isShowing());
        assertEquals("Airport", text(form, R.id.RentNow_TV_Location));

        click(form, R.id.RentNow_TV_VehicleType);
        GetCriteriaDetailsResponse criteria = started(VehiclesActivity.class).intent.getParcelableExtra("GetCriteriaDetailsResponse");
        assertEquals(2, criteria.getModelsInfo().size()); // Corolla and RAV4: the Civic is Downtown
    }

    @Test
    public void pickAVehicleTypeOrAMakeAndModelAndTheLaterPickFilters() {
        View form = rentNow();
        // Page 0 row 1 is the type SUV and page 1 row 1 the make and model Honda Civic; each pick
        // replaces the one before it in the same field.
        pickVehicle(form, 0, 1);
        assertEquals("SUV", text(form, R.id.RentNow_TV_VehicleType));
        pickVehicle(form, 1, 1);
        assertEquals("Honda Civic", text(form, R.id.RentNow_TV_VehicleType));
        assertEquals("Civic ", found(search(form))); // the type no longer filters
        pickVehicle(form, 0, 1);
        assertEquals("RAV4 RAV4 ", found(search(form))); // nor do make and model
    }

    @Test
    public void searchShowsLocationsWithVehiclesAndAMarkerTapListsItsVehicles() {
        // setup drives the results screen, built from the intent the main screen started, through
        // to resumed.
        results = Robolectric.buildActivity(SearchResultActivity.class, search(rentNow())).setup();
        View list = results.get().findViewById(R.id.SearchResult_RV_Locations);
        // Without (?s) the . does not match a newline, so the third line's .* matches only the
        // distance line; after (?s) the last .* runs over the remaining cards.
        waitFor(() -> texts(list).matches("Downtown\n100 Main Street\n.*\nToyota Corolla 2022\nHonda Civic 2021\n(?s).*"));

        click(results.get().findViewById(android.R.id.content), R.id.SearchResult_FAB_Locations);
        SearchResultLocationsOnMapActivity map = next(results.get(), SearchResultLocationsOnMapActivity.class);
        View markers = map.findViewById(R.id.map);
        assertEquals("Downtown\nRiverside\nAirport\n", texts(markers));
        // The map view is the fragment's ScrollView: its child 0 is the marker list, and child 2
        // is the third button, Airport, whose tap calls the marker listener.
        assertTrue(((ViewGroup) ((ViewGroup) markers).getChildAt(0)).getChildAt(2).performClick());
        View vehicles = map.findViewById(R.id.Card_SearchResult_RV_Vehicles);
        waitFor(() -> texts(vehicles).contains("RAV4"));
        assertEquals("Toyota Corolla 2023\nToyota RAV4 2022\n", texts(vehicles));
        assertEquals("Vehicles ( Airport )", text(map, R.id.SearchResult_TV_VehiclesHeader));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecycledLocationCardWithoutVehiclesKeepsNothingOfTheLastOne() {
        // Gson leaves Riverside's missing fields null, so the second card meets an absent vehicle
        // list rather than the empty one Downtown has.
        GetLocationsByAvailableVehiclesResponse response = new Gson().fromJson("{\"LocationsByAvailableVehicles\":["
                + "{\"LocationInfo\":{\"Name\":\"Downtown\",\"Address\":\"100 Main Street\",\"Distance\":\"10\"},\"VehicleDetailsInfo\":[]},"
                + "{\"LocationInfo\":{\"Name\":\"Riverside\"}}]}", GetLocationsByAvailableVehiclesResponse.class);
        // The themed context lets the card layout resolve the app's theme attributes outside any
        // activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView.Adapter adapter = new SearchResultLocationsAdapter(response, context, "", "");
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Downtown\n100 Main Street\n6 Miles\n", texts(holder.itemView));
        adapter.bindViewHolder(holder, 1); // as the list recycles the card
        // Riverside has a name, yet all three texts come back blank: a location without a vehicle
        // list clears the whole card.
        assertEquals("\n\n\n", texts(holder.itemView));
        assertNull(((RecyclerView) holder.itemView.findViewById(R.id.Card_SearchResult_RV_Vehicles)).getAdapter());
    }

    @Test
    public void bookWithAPromoCodeAndLandBackOnTheMainScreen() throws IOException {
        BookingActivity booking = openBooking();
        View screen = booking.findViewById(android.R.id.content);
        // 45.00 is the full price; SAVE10 takes 10% off, so 45.00 × 0.9 = 40.50.
        assertEquals("45.00", text(booking, R.id.Booking_TV_TotalAmount));
        type(booking, R.id.Booking_ET_PromoCode, "SAVE10");
        click(screen, R.id.Booking_BTN_PromoCodeSubmit);
        assertEquals("Promo code SAVE10 gives 10% off: total 40.50 instead of 45.00", message(dialog()));
        // A code that applied disables the field, whereas the refused code in the next test leaves
        // it enabled.
        assertFalse(booking.findViewById(R.id.Booking_ET_PromoCode).isEnabled());

        click(screen, R.id.Booking_TV_Book);
        waitFor(booking::isFinishing);
        // Resuming the results screen after a booking makes it finish, so the user falls back to
        // the main screen.
        results.pause().resume();
        assertTrue(results.get().isFinishing());
        // Pausing and resuming main lets it handle the new reservation and reset the static flag
        // to false.
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        assertFalse(MainActivity.isReservationAdded);
        assertBooked("40.50");
    }

    @Test
    public void promoMistakesAreShownAndTheBookingThenGoesAtFullPrice() throws IOException {
        BookingActivity booking = openBooking();
        View screen = booking.findViewById(android.R.id.content);
        EditText promo = booking.findViewById(R.id.Booking_ET_PromoCode);
        // An empty field gets an error set on it, with no dialog shown.
        click(screen, R.id.Booking_BTN_PromoCodeSubmit);
        assertEquals("Set Promo Code", String.valueOf(promo.getError()));
        promo.setText("SUMMER20");
        click(screen, R.id.Booking_BTN_PromoCodeSubmit);
        assertEquals("Promo code SUMMER20 has expired", message(dialog()));
        assertTrue(promo.isEnabled());

        click(screen, R.id.Booking_TV_Book);
        waitFor(booking::isFinishing);
        assertBooked("45.00");
    }

    @Test
    public void theBookingsLocationOpensTheMapWithItsMarker() {
        BookingActivity booking = openBooking();
        click(booking.findViewById(android.R.id.content), R.id.Booking_TV_Location);
        // The marker list holds only the booked vehicle, titled with its make, model, year and
        // type.
        MapsActivity map = next(booking, MapsActivity.class);
        assertEquals("Downtown", text(map, R.id.Header));
        assertEquals("Toyota Corolla 2022 (Sedan)\n", texts(map.findViewById(R.id.map)));
    }

    @Test
    public void aSearchEndingBeforeItStartsIsRefusedWithoutARequest() {
        View form = rentNow();
        click(form, R.id.RentNow_TV_StartTime);
        setTime(10, 0);
        // Picking a start time moves the end time to one hour later.
        assertEquals("11:00 AM", text(form, R.id.RentNow_TV_EndTime));
        click(form, R.id.RentNow_TV_EndTime);
        setTime(9, 30);
        // Counted before the search so that the check after it can tell whether a progress dialog
        // was shown as well.
        int shown = ShadowDialog.getShownDialogs().size();
        click(form, R.id.RentNow_BTN_Search);
        assertEquals("Start date must be before end date", message(dialog()));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // no progress dialog
        // Nor was the results screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDefaultRangeAtElevenAndAPickAtElevenPmEndTheNextHour() {
        atLocalHour(11, () -> {
            View form = rentNow();
            assertNotNull(search(form));
            click(form, R.id.RentNow_TV_StartTime);
            // 23:30 plus an hour crosses midnight, so the end date moves to tomorrow and the end
            // time reads 12:30 AM.
            setTime(23, 30);
            // Calendar.getInstance uses the default zone that atLocalHour has set, so tomorrow is
            // counted from the same local date as the form's.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            // The form writes month/day/year with no leading zeros, which is how this string is
            // built.
            assertEquals((tomorrow.get(Calendar.MONTH) + 1) + "/" + tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + tomorrow.get(Calendar.YEAR) + " 12:30 AM",
                    text(form, R.id.RentNow_TV_EndDate) + " " + text(form, R.id.RentNow_TV_EndTime));
            assertNotNull(search(form));
        });
    }

    @Test
    public void theEndTimePickerAtElevenPmOpensAtMidnight() {
        atLocalHour(23, () -> {
            click(rentNow(), R.id.RentNow_TV_EndTime);
            // At 23:00 the default end hour, one past now, wraps round to 0.
            assertEquals(0, shadowOf((TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).getHourOfDay());
        });
    }

    /** Runs the steps in a time zone where it is now the given hour of the day (GMT-12 to GMT+11). */
    private static void atLocalHour(int hour, Runnable steps) {
        TimeZone saved = TimeZone.getDefault();
        // hour + 36 - utcHour is at least 13, so % 24 stays non-negative, and +36 cancels the -12
        // modulo 24; e.g. hour 11 at 15 UTC gives (11 + 36 - 15) % 24 - 12 = 8 - 12 = -4, and 15 -
        // 4 = 11. The offset runs from -12 to +11.
        int offset = (hour + 36 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 - 12;
        // Locale.US keeps the digits ASCII, and %+d always prints a sign, giving zone IDs such as
        // GMT-4 or GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
        try {
            steps.run();
        } finally {
            // Restores the zone even when an assertion fails, so later tests run in the machine's
            // own zone.
            TimeZone.setDefault(saved);
        }
    }

    private View rentNow() {
        main = signIn();
        // The Rent Now fragment loads after sign-in, and its search button showing up means it is
        // in place.
        waitFor(() -> main.findViewById(R.id.RentNow_BTN_Search) != null);
        return main.findViewById(R.id.Main_FL_Container);
    }

    /** Picks row of page 0 (types) or 1 (models) of the vehicle-type screen. */
    private void pickVehicle(View form, int page, int row) {
        click(form, R.id.RentNow_TV_VehicleType);
        ShadowActivity.IntentForResult asked = started(VehiclesActivity.class);
        // Robolectric records the start without launching it, so the vehicle screen is built here
        // from the captured intent.
        VehiclesActivity vehicles = Robolectric.buildActivity(VehiclesActivity.class, asked.intent).setup().get();
        ((TabLayout) vehicles.findViewById(R.id.Vehicles_TL)).getTabAt(page).select();
        tap(vehicles.findViewById(page == 0 ? R.id.Popup_RentNow_VehiclesTypes_RV : R.id.Popup_RentNow_VehiclesMakes_RV), row);
        assertTrue(vehicles.isFinishing());
        // Hands the vehicle screen's result code and intent back to main, matched to the original
        // request by its intent.
        shadowOf(main).receiveResult(asked.intent, shadowOf(vehicles).getResultCode(), shadowOf(vehicles).getResultIntent());
    }

    private Intent search(View form) {
        click(form, R.id.RentNow_BTN_Search);
        return started(SearchResultActivity.class).intent;
    }

    /** Waits for the app to start that screen, failing with the dialog's text if one shows instead. */
    private ShadowActivity.IntentForResult started(Class<?> screen) {
        // Also stops as soon as an error dialog shows, so a refused request does not wait for a
        // start that never comes.
        waitFor(() -> shownDialog() != null
                || screen.getName().equals(shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // When a dialog ended the wait, the test fails with that dialog's message as the assertion
        // text.
        assertNull(shownDialog() == null ? null : message(shownDialog()), shownDialog());
        shadowOf(main).getNextStartedActivity(); // Robolectric lists each start twice
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The first vehicle of the first location, for the default dates. */
    private BookingActivity openBooking() {
        results = Robolectric.buildActivity(SearchResultActivity.class, search(rentNow())).setup();
        // findViewById returns the first vehicle list in the tree, the one on the first location
        // card.
        tap(results.get().findViewById(R.id.Card_SearchResult_RV_Vehicles), 0);
        return next(results.get(), BookingActivity.class);
    }

    /** The service lists the new booking, R5002, at that total. */
    private void assertBooked(String total) throws IOException {
        String mine = post("GetReservations", "{\"CustomerID\":\"101\"}").toString();
        // [^}]* keeps TotalAmount inside the same JSON object as R5002, and the whole response
        // becomes the failure message.
        assertTrue(mine, mine.matches(".*\"ReservationNumber\":\"R5002\"[^}]*\"TotalAmount\":\"" + total + "\".*"));
    }

    private static void tap(RecyclerView list, int row) {
        // The row's holder exists only once the list has laid that row out.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());
        // Runs the work the click posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setTime(int hour, int minute) {
        // Relies on the time picker being the latest dialog, as it is right after a time field is
        // clicked.
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        // The positive button passes the time to the form's listener; updateTime alone changes
        // only the picker.
        assertTrue(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    private static AlertDialog shownDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Progress dialogs shown during requests are ignored, so only message dialogs end a wait
        // or fail started.
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }

    private static AlertDialog dialog() {
        waitFor(() -> shownDialog() != null);
        return shownDialog();
    }

    private static String message(AlertDialog d) {
        // String.valueOf turns a missing message into the text "null", so a comparison fails
        // instead of throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }

    private static String text(Object in, int id) {
        // Searches in either a view or an activity.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The texts under v, one per line. */
    private static String texts(View v) {
        // Pre-order walk: a TextView's own text comes first, then each child's. Buttons are
        // TextViews, so marker buttons are listed too, and an empty text still adds a newline.
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static String found(Intent result) {
        String models = "";
        // Collects the model name of every vehicle at every location in the search result, each
        // followed by a space; e.g. two RAV4s give "RAV4 RAV4 ".
        for (LocationsByAvailableVehicle l : result.<GetLocationsByAvailableVehiclesResponse>getParcelableExtra(
                "GetLocationsByAvailableVehiclesResponse").getLocationsByAvailableVehicles())
            for (VehicleDetailsInfo v : l.getVehicleDetailsInfo()) models += v.getModelName() + " ";
        return models;
    }
}
