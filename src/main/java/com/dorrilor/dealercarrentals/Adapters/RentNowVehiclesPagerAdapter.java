/*
 * Supplies a two-page pager whose page 0 is a types fragment and page 1 a makes fragment, each
 * given its list through an arguments Bundle. Both lists are kept from construction and read only
 * when getItem builds a page.
 */
package com.dorrilor.dealercarrentals.Adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrilor.dealercarrentals.Fragments.PopupRentNowVehiclesMakesFragment;
import com.dorrilor.dealercarrentals.Fragments.PopupRentNowVehiclesTypesFragment;
import com.dorrilor.dealercarrentals.Models.Responses.ModelsInfo;
import com.dorrilor.dealercarrentals.Models.Responses.TypesInfo;

import java.util.ArrayList;
import java.util.List;

public class RentNowVehiclesPagerAdapter extends FragmentPagerAdapter {

    private List<TypesInfo> typesInfo;
    private List<ModelsInfo> modelsInfo;

    /**
     * Both lists must be ArrayList instances at runtime, because getItem casts them to ArrayList
     * to put them in the Bundle; any other List type fails that cast when the page is created.
     */
    public RentNowVehiclesPagerAdapter (FragmentManager fragmentManager, List<TypesInfo> typesInfo, List<ModelsInfo> modelsInfo) {
        super(fragmentManager);
        this.typesInfo = typesInfo;
        this.modelsInfo = modelsInfo;
    }

    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:

                Bundle bundleTypes = new Bundle();
                // The types list goes under the key "Types", so anything reading these arguments
                // must use that exact key.
                bundleTypes.putParcelableArrayList("Types", (ArrayList<? extends Parcelable>) typesInfo);
                PopupRentNowVehiclesTypesFragment popupRentNowVehiclesTypesFragment = new PopupRentNowVehiclesTypesFragment();
                popupRentNowVehiclesTypesFragment.setArguments(bundleTypes);
                return popupRentNowVehiclesTypesFragment;
            case 1:
                Bundle bundleModel = new Bundle();
                // The models list goes under the key "Models" for the makes page.
                bundleModel.putParcelableArrayList("Models", (ArrayList<? extends Parcelable>) modelsInfo);
                PopupRentNowVehiclesMakesFragment popupRentNowVehiclesMakesFragment = new PopupRentNowVehiclesMakesFragment();
                popupRentNowVehiclesMakesFragment.setArguments(bundleModel);
                return popupRentNowVehiclesMakesFragment;

            // Only positions 0 and 1 build a page; getCount keeps the pager from asking for any
            // other.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // This must equal the number of cases in getItem; raising it without adding a case hands
        // the pager null.
        return 2;
    }
}
