/*
 * Lists the locations in a search response that arrives under
 * "GetLocationsByAvailableVehiclesResponse". The "StartDate" and "EndDate" extras go to the list
 * adapter. The floating button sends the same response and dates to
 * SearchResultLocationsOnMapActivity. onResume closes this screen once
 * MainActivity.isReservationAdded is set, so the list drops out of the back stack after a
 * reservation is made.
 */
package com.dorrilor.dealercarrentals.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrilor.dealercarrentals.Adapters.SearchResultLocationsAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.GetLocationsByAvailableVehiclesResponse;
import com.dorrilor.dealercarrentals.R;

public class SearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    RecyclerView rvLocations;
    FloatingActionButton fabLocations;
    /**
     * Kept as a field so the floating button's click can forward the same object the list was
     * built from.
     */
    GetLocationsByAvailableVehiclesResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Get Back Button
        ivBack = findViewById(R.id.Back);
        ivBack.setOnClickListener(this);

        // Get Recycler View Locations and Set Layout Manager
        rvLocations = findViewById(R.id.SearchResult_RV_Locations);
        rvLocations.setLayoutManager(new LinearLayoutManager(this));

        // Get Floating Action Button to Show Locations on Map
        fabLocations = findViewById(R.id.SearchResult_FAB_Locations);
        fabLocations.setOnClickListener(this);

        // Load Locations
        response = getIntent().getParcelableExtra("GetLocationsByAvailableVehiclesResponse");
        rvLocations.setAdapter(new SearchResultLocationsAdapter(response, this,
                getIntent().getStringExtra("StartDate"),
                getIntent().getStringExtra("EndDate")));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This check sits in onResume, not onCreate, because coming back from a later screen
        // resumes this activity. That is the moment the flag, set elsewhere, needs to close it.
        if (MainActivity.isReservationAdded) {
            // Finish Activity once a Reservation has been Added
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Back:
                finish();
                break;
            case R.id.SearchResult_FAB_Locations:
                // The map screen reads exactly these three extra keys, so the names here must
                // match the ones it looks up.
                Intent intent = new Intent(this, SearchResultLocationsOnMapActivity.class);
                intent.putExtra("GetLocationsByAvailableVehiclesResponse", response);
                intent.putExtra("StartDate",
                        getIntent().getStringExtra("StartDate"));
                intent.putExtra("EndDate",
                        getIntent().getStringExtra("EndDate"));
                startActivity(intent);
                break;
        }
    }
}
