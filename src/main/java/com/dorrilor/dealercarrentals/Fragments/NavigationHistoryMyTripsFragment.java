/*
 * Lists the customer's trips (rental agreements) and reloads them on every resume, swipe and retry
 * tap. onRefresh builds an agreements request from the stored customer ID and a fixed true flag,
 * then hands it, with this fragment, to the callback class. onGetAgreementsCallBack fills the list
 * or shows the nothing-found container, and onGetAgreementsCallBackError shows the error text with
 * its retry link. Container indices 3, 2 and 1 stand for list, nothing found and error.
 */
package com.dorrilor.dealercarrentals.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrilor.dealercarrentals.Adapters.HistoryMyTripsAdapter;
import com.dorrilor.dealercarrentals.CallBacks.GetAgreementsCallBack;
import com.dorrilor.dealercarrentals.Constants;
import com.dorrilor.dealercarrentals.Models.Requests.GetAgreementsRequest;
import com.dorrilor.dealercarrentals.Models.Responses.GetAgreementsResponse;
import com.dorrilor.dealercarrentals.Preferences.LoginPreference;
import com.dorrilor.dealercarrentals.R;

public class NavigationHistoryMyTripsFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener
{
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar pbMain;
    RelativeLayout rlTimeoutContainer, rlNoBookingsFoundContainer, rlMainContainer;
    TextView tvError, tvRetry;
    RecyclerView rvTrips;
    LoginPreference loginPreference;
    /**
     * False only before the first onRefresh of this fragment instance, so that first load relies
     * on pbMain. Every later refresh also shows the swipe spinner.
     */
    boolean setRefreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_navigation_history_my_trips, container, false);
        swipeRefreshLayout = v.findViewById(R.id.SwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        rlTimeoutContainer = v.findViewById(R.id.TimeoutContainer);
        // Bound to the no-trips-found view.
        rlNoBookingsFoundContainer = v.findViewById(R.id.HistoryMyTripsNoTripsFoundContainer);
        rlMainContainer = v.findViewById(R.id.HistoryMyTripsContainer);
        tvError = v.findViewById(R.id.TimeoutError);
        tvRetry = v.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);
        pbMain = v.findViewById(R.id.HistoryMyTrips_PB);
        rvTrips = v.findViewById(R.id.HistoryMyTrips_RV);
        // Vertical list; its adapter is replaced on every reply that has agreements.
        rvTrips.setLayoutManager(new LinearLayoutManager(getContext()));
        loginPreference = new LoginPreference(getContext());

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on each resume so trips that just ended appear.
        onRefresh();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.TimeoutRetry:
            {
                onRefresh();
                break;
            }
        }
    }

    @Override
    public void onRefresh()
    {
        if (setRefreshing)
        {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Every reload sends the same two values: the stored customer ID and true.
        GetAgreementsRequest getAgreementsRequest = new GetAgreementsRequest(loginPreference.getCustomerID(), true);
        new GetAgreementsCallBack(this, getAgreementsRequest);
        setRefreshing = true;
    }

    public void onGetAgreementsCallBack(GetAgreementsResponse response)
    {
        swipeRefreshLayout.setRefreshing(false);
        // One or more agreements build a fresh adapter, dropping any earlier one, and show the
        // list; a count of zero shows the nothing-found container instead.
        if (response.getAgreementDetailsInfo().size() > 0)
        {
            rvTrips.setAdapter(new HistoryMyTripsAdapter(response, getContext()));
            Constants.ReplaceContainers(3, rlTimeoutContainer, rlNoBookingsFoundContainer, rlMainContainer, pbMain);
        }
        else
        {
            Constants.ReplaceContainers(2, rlTimeoutContainer, rlNoBookingsFoundContainer, rlMainContainer, pbMain);
        }
    }

    /**
     * Failures come in through this separately named method rather than an overload of
     * onGetAgreementsCallBack.
     */
    public void onGetAgreementsCallBackError(String error)
    {
        swipeRefreshLayout.setRefreshing(false);
        // Error text goes in before index 1 shows the error container, whose retry link calls
        // onRefresh again.
        tvError.setText(error);
        Constants.ReplaceContainers(1, rlTimeoutContainer, rlNoBookingsFoundContainer, rlMainContainer, pbMain);
    }
}
