package com.dorrilor.dealercarrentals.Activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dorrilor.dealercarrentals.Adapters.RentNowVehiclesPagerAdapter;
import com.dorrilor.dealercarrentals.Models.Responses.GetCriteriaDetailsResponse;
import com.dorrilor.dealercarrentals.R;

/**
 * Shows the "GetCriteriaDetailsResponse" extra as two pages, the vehicle types and the models.
 * Picking a row sets the result and finishes this screen, in the pages' adapters.
 */
public class VehiclesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles);

        GetCriteriaDetailsResponse response = getIntent().getParcelableExtra("GetCriteriaDetailsResponse");

        ViewPager viewPager = findViewById(R.id.Vehicles_VP);
        viewPager.setAdapter(new RentNowVehiclesPagerAdapter(getSupportFragmentManager(),
                response.getTypesInfo(), response.getModelsInfo()));

        TabLayout tabLayout = findViewById(R.id.Vehicles_TL);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("Types");
        tabLayout.getTabAt(1).setText("Models");
    }
}
