/*
 * Hosts one fragment at a time in Main_FL_Container and swaps it whenever a bottom navigation item
 * is picked. onCreate selects Rent Now only on a fresh start, and that selection itself fires
 * onNavigationItemSelected to load the first fragment. After recreation, the fragment manager
 * restores the fragment that was shown.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorrilor.dealercarrentals.Fragments.NavigationDriveFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationHistoryMyBookingsFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationHistoryMyTripsFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationProfileFragment;
import com.dorrilor.dealercarrentals.Fragments.NavigationRentNowFragment;
import com.dorrilor.dealercarrentals.R;

/**
 * The main screen: a bottom navigation whose items each show one Navigation fragment, Rent Now
 * first.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set once a booking is added, so the search result screens above this one close themselves on
     * resume; cleared when this screen is back on top.
     */
    public static boolean isReservationAdded;

    public BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigation = findViewById(R.id.navigation);
        // The listener must be set before setSelectedItemId below. In the reverse order, the first
        // selection would reach no listener and the container would stay empty.
        navigation.setOnNavigationItemSelectedListener(this);
        // savedInstanceState is null only on a fresh start. Selecting again after a rotation would
        // replace the restored fragment with a new Rent Now one.
        if (savedInstanceState == null) {
            navigation.setSelectedItemId(R.id.navigation_rent_now);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first display, so the flag starts false each time this screen
        // comes up. As a static field it outlives activity recreation within the process.
        isReservationAdded = false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_drive:
                fragment = new NavigationDriveFragment();
                break;
            case R.id.navigation_history_my_bookings:
                fragment = new NavigationHistoryMyBookingsFragment();
                break;
            case R.id.navigation_history_my_trips:
                fragment = new NavigationHistoryMyTripsFragment();
                break;
            case R.id.navigation_profile:
                fragment = new NavigationProfileFragment();
                break;
            // Any id not listed above, including navigation_rent_now, falls here, so Rent Now is
            // also the fallback.
            default:
                fragment = new NavigationRentNowFragment();
                break;
        }
        // replace drops whatever fragment is in the container, and no back stack entry is added.
        // Back therefore leaves the activity rather than returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.Main_FL_Container, fragment).commit();
        // Returning true lets the bar mark the item as selected.
        return true;
    }
}
