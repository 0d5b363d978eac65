/*
 * Drives the Drive tab of MainActivity and the damage report screen against the test service. Each
 * test books a reservation straight through post, signs in, opens the tab, and can then start,
 * lock, unlock or end the rental or report damage. The helpers run in a fixed order: reserve must
 * come before openDrive so the tab finds the booking, and started needs the Drive tab already
 * open. damages builds on that chain and hands the intent to DamagesActivity through a Parcel;
 * shoot plays the camera by writing a JPEG to the file it was given, and submit checks the report
 * count in the agreement reply.
 */
package com.dorrilor.dealercarrentals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Activities.DamagesActivity;
import com.dorrilor.dealercarrentals.Activities.MainActivity;
import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationHistoryMyTripsFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationRentNowFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriveTest extends AppTestCase {

    @Test
    public void driveTabShowsTheReservationAndStartsTheRental() throws IOException {
        // A pick-up two minutes in the past lets Start Trip show at once, unlike the day-ahead
        // booking in the empty-tab test.
        String number = reserve(-2);
        MainActivity main = signIn();
        View drive = openDrive(main);
        assertEquals("Reservation#" + number, text(drive, R.id.Drive_TV_ReservationNumber));
        assertEquals("Toyota Corolla 2022", text(drive, R.id.Drive_TV_MakeModelYear));
        assertEquals("Start Trip", text(drive, R.id.Drive_BTN_StartEndTrip));
        assertEquals(View.VISIBLE, drive.findViewById(R.id.Drive_BTN_StartEndTrip).getVisibility());
        assertEquals(View.GONE, drive.findViewById(R.id.DriveLockUnlockContainer).getVisibility());

        started(main);
        // Opened afresh, the tab takes the started state from the service's agreement.
        main.navigation.setSelectedItemId(R.id.navigation_rent_now);
        // A new Drive fragment has to rebuild its state from the service rather than from the
        // earlier tap.
        drive = openDrive(main);
        assertEquals("End Trip", text(drive, R.id.Drive_BTN_StartEndTrip));
        assertEquals(View.VISIBLE, drive.findViewById(R.id.DriveLockUnlockContainer).getVisibility());
    }

    @Test
    public void lockThenUnlockTheCar() throws IOException {
        reserve(-2);
        MainActivity main = signIn();
        openDrive(main);
        View drive = started(main);
        // Each pair is a label and its spinner, run as lock first and then unlock.
        for (int[] ids : new int[][]{{R.id.Drive_TV_Lock, R.id.Drive_PB_Lock}, {R.id.Drive_TV_UnLock, R.id.Drive_PB_UnLock}}) {
            View label = drive.findViewById(ids[0]), spinner = drive.findViewById(ids[1]);
            assertTrue(label.performClick());
            // INVISIBLE hides the label while keeping its space, and the spinner stands in for it
            // until the reply arrives.
            assertEquals(View.INVISIBLE, label.getVisibility());
            assertEquals(View.VISIBLE, spinner.getVisibility());
            waitFor(() -> label.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, spinner.getVisibility());
            // The two toasts differ in case: "locked" against "Unlocked".
            assertEquals(ids[0] == R.id.Drive_TV_Lock ? "Vehicle locked" : "Vehicle Unlocked", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void endingTheRentalReturnsToRentNowAndAddsTheTrip() throws IOException {
        reserve(-2);
        MainActivity main = signIn();
        openDrive(main);
        click(started(main), R.id.Drive_BTN_StartEndTrip);
        // Ending the rental switches the app to the Rent Now tab by itself.
        waitFor(() -> tab(main) instanceof NavigationRentNowFragment);
        assertEquals("Rental Ended Successfully", ShadowToast.getTextOfLatestToast());

        main.navigation.setSelectedItemId(R.id.navigation_history_my_trips);
        waitFor(() -> tab(main) instanceof NavigationHistoryMyTripsFragment
                && ((RecyclerView) tab(main).getView().findViewById(R.id.HistoryMyTrips_RV)).getAdapter() != null);
        // The count of 2 includes the trip that was just ended.
        assertEquals(2, ((RecyclerView) tab(main).getView().findViewById(R.id.HistoryMyTrips_RV)).getAdapter().getItemCount());
    }

    @Test
    public void reportDamageWithAPhotoFromTheCamera() throws Exception {
        DamagesActivity damages = damages().get();
        // receiveResult answers the camera request that the slot tap started, with RESULT_OK and
        // no data, as a camera does after writing to EXTRA_OUTPUT.
        shadowOf(damages).receiveResult(shoot(damages, R.id.Damages_IV_IMG1), Activity.RESULT_OK, null);
        submit(damages, 1);
    }

    @Test
    public void damagePhotosStayOnePerSlotThroughRetakesCancelsAndRecreation() throws Exception {
        ActivityController<DamagesActivity> controller = damages();
        DamagesActivity damages = controller.get();
        ImageView first = damages.findViewById(R.id.Damages_IV_IMG1);
        // Both takes go into the first slot, and each waits until the slot shows a picture.
        for (int take = 0; take < 2; take++) { // a retake replaces the slot's photo
            shadowOf(damages).receiveResult(shoot(damages, R.id.Damages_IV_IMG1), Activity.RESULT_OK, null);
            waitForPicture(() -> photoIn(first));
        }
        click(damages.getWindow().getDecorView(), R.id.Damages_IV_IMG1);
        // The pending camera request is answered as cancelled.
        shadowOf(damages).receiveResult(shadowOf(damages).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(photoIn(first)); // the camera closed without a picture

        // The second slot's camera request stays unanswered here until the screen has been
        // rebuilt.
        shoot(damages, R.id.Damages_IV_IMG2);
        controller.recreate(); // the system rebuilds the screen while the camera is in front
        damages = controller.get();
        // The result goes straight to the rebuilt instance with code 2; the loop then checks that
        // both slots show a photo.
        shadowOf(damages).callOnActivityResult(2, Activity.RESULT_OK, null);
        for (int slot : new int[]{R.id.Damages_IV_IMG1, R.id.Damages_IV_IMG2}) {
            ImageView view = damages.findViewById(slot);
            waitForPicture(() -> photoIn(view));
        }
        // Three shots went into the first slot, but the report is expected to hold only 2 photos,
        // one per slot.
        submit(damages, 2);
    }

    private static boolean photoIn(ImageView slot) {
        // A slot holds a photo once its drawable is not the one loaded from the add-circle
        // placeholder resource.
        return slot.getDrawable() != null && shadowOf(slot.getDrawable()).getCreatedFromResId() != R.drawable.ic_add_circle_outline_black_24dp;
    }

    /** Reports damage from the Drive tab of a started rental; returns the damage screen. */
    private ActivityController<DamagesActivity> damages() throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The Map cast works because sCache is a static field, read from null.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The chain books, signs in, opens the Drive tab, starts the rental and taps Accident,
        // leaving the next started activity to be checked.
        reserve(-2);
        MainActivity main = signIn();
        openDrive(main);
        click(started(main), R.id.Drive_TV_Accident);
        // The host carries the intent, and the reservation in it, as a parcel.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(DamagesActivity.class.getName(), sent.getComponent().getClassName());
        // Writing and reading the intent back means every extra must survive parceling, as it does
        // when the system delivers it.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read has to start again at position 0 after writing.
        parcel.setDataPosition(0);
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<DamagesActivity> damages = Robolectric.buildActivity(DamagesActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
        parcel.recycle();
        return damages;
    }

    /** Taps a photo slot and writes a picture, as the camera does, to the file it was handed; returns the camera intent. */
    private static Intent shoot(DamagesActivity damages, int slot) throws IOException {
        click(damages.getWindow().getDecorView(), slot);
        // The slot tap must have started a camera request; this takes the latest one.
        ShadowActivity.IntentForResult camera = shadowOf(damages).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the last segment of the content URI, resolved inside the app's external
        // Pictures folder.
        File photo = new File(damages.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // The app must create the file before launching the camera.
        assertTrue(photo.isFile());
        // A 16 by 12 RGB image is enough; ImageIO.write returns false when no JPEG writer exists,
        // so that case fails the test.
        assertTrue(ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", photo));
        return camera.intent;
    }

    private void submit(DamagesActivity damages, int photos) throws IOException {
        click(damages.getWindow().getDecorView(), R.id.Damages_BTN_Submit);
        // Submitting finishes the screen only after the upload reply.
        waitFor(damages::isFinishing);
        assertEquals("Damage image has been uploaded successfully", ShadowToast.getTextOfLatestToast());
        // The agreement reply for customer 101 lists the reported damages and their photo count in
        // its text.
        String charges = post("GetAgreements", "{\"CustomerID\":\"101\"}").toString();
        // The full reply is the failure message, so a mismatch shows what the service recorded.
        assertTrue(charges, charges.contains("Reported damages: 1 report(s) with " + photos + " photo(s)"));
    }

    @Test
    public void driveTabIsEmptyWithoutReservationAndWaitsForThePickUpTime() throws IOException {
        // Signed in before any booking, the tab must show its empty state.
        MainActivity main = signIn();
        View drive = openDrive(main);
        assertEquals(View.VISIBLE, drive.findViewById(R.id.DriveNoActiveReservationFoundContainer).getVisibility());
        assertEquals(View.GONE, drive.findViewById(R.id.DriveContainer).getVisibility());

        // 24 * 60 minutes puts the pick-up a day ahead, too early to start.
        reserve(24 * 60);
        ((NavigationDriveFragment) tab(main)).onRefresh(); // as a pull on the tab does
        waitFor(() -> drive.findViewById(R.id.DriveContainer).getVisibility() == View.VISIBLE);
        // The wait message ends with the same start time that the tab shows on its own.
        assertEquals("You will be able to start your rental on\n" + text(drive, R.id.Drive_TV_StartsDateTime),
                text(drive, R.id.Drive_TV_AbleMessage));
        assertEquals(View.VISIBLE, drive.findViewById(R.id.Drive_TV_AbleMessage).getVisibility());
        // While waiting, neither the start button nor the lock controls are offered.
        assertEquals(View.GONE, drive.findViewById(R.id.Drive_BTN_StartEndTrip).getVisibility());
        assertEquals(View.GONE, drive.findViewById(R.id.DriveLockUnlockContainer).getVisibility());
    }

    @Test
    public void damagesSubmitWithoutAPhotoAsksForOne() {
        // Built with no intent extras, the screen still opens and refuses to submit with no photo.
        DamagesActivity damages = Robolectric.setupActivity(DamagesActivity.class);
        click(damages.getWindow().getDecorView(), R.id.Damages_BTN_Submit);
        assertEquals("Please provide at least one image", ShadowToast.getTextOfLatestToast());
        // The toast alone answers the tap; the screen stays open.
        assertFalse(damages.isFinishing());
    }

    /** Taps Start Trip on the open Drive tab; returns its view once the rental runs and is reloaded. */
    private static View started(MainActivity main) {
        View drive = tab(main).getView();
        click(drive, R.id.Drive_BTN_StartEndTrip);
        // The toast is the sign that the start request has come back.
        waitFor(() -> "Rental Started Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("End Trip", text(drive, R.id.Drive_BTN_StartEndTrip));
        assertEquals(View.VISIBLE, drive.findViewById(R.id.DriveLockUnlockContainer).getVisibility());
        // Waiting for the pull-to-refresh spinner to stop makes callers read the reloaded view,
        // not one still loading.
        waitFor(() -> !((SwipeRefreshLayout) drive.findViewById(R.id.SwipeRefresh)).isRefreshing());
        return drive;
    }

    private static View openDrive(MainActivity main) {
        main.navigation.setSelectedItemId(R.id.navigation_drive);
        // The tab counts as loaded once the fragment, its view and a hidden Drive_PB progress bar
        // are all in place.
        waitFor(() -> tab(main) instanceof NavigationDriveFragment && tab(main).getView() != null
                && tab(main).getView().findViewById(R.id.Drive_PB).getVisibility() == View.GONE);
        return tab(main).getView();
    }

    private static Fragment tab(MainActivity main) {
        // The visible tab is whichever fragment fills Main_FL_Container.
        return main.getSupportFragmentManager().findFragmentById(R.id.Main_FL_Container);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Books car 11 for the seeded customer, for a day from the given minutes from now; returns its number. */
    private String reserve(int minutes) throws IOException {
        // Locale.US keeps the AM/PM text in English, matching the pattern the service reads.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        // minutes * 60000L is computed in long; -2 gives two minutes ago and 1440 gives one day
        // ahead.
        long out = System.currentTimeMillis() + minutes * 60000L;
        // The drop-off is 86400000 ms, one day, after the pick-up.
        return post("AddReservation", "{\"CustomerID\":\"101\",\"VehicleID\":\"11\",\"DateOut\":\"" + format.format(new Date(out))
                + "\",\"DateIn\":\"" + format.format(new Date(out + 86400000L)) + "\"}").get("ResNumber").getAsString();
    }
}
