/*
 * Fragment that fills a pager of the user's trips. On every resume it runs RefreshUserTask, and
 * refreshTravels queries all trips and hands them to onTripLoaded through TravelDetailCallback. A
 * city tap and a delete tap on a page go to the helper listeners, which get this fragment.
 * loadTravel starts a single plan request at a time through the tripRequest guard, and
 * confirmDelete asks before DeleteTravelConfirmListener acts. The host must be a HomeActivity and
 * an ActivityHost, or the casts throw.
 */
package co.brimelia.ui.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.api.ApiManager;
import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.TravelDetailQuery;
import co.brimelia.api.query.UserAllTravelListQuery;
import co.brimelia.api.response.UserAllTravel;
import co.brimelia.base.ActivityHost;
import co.brimelia.base.BaseFragment;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.travel.entity.ReceiveTripplan;

/**
 * My trips on the home screen: a pager of all the user's saved trips (u026). Each time it shows,
 * the user is fetched again and then the trips (RefreshUserTask); a tap on a trip's page opens
 * its plan (u021) in the route screen, its delete button deletes it after a confirmation. The
 * menu button above opens the home's sliding menu.
 */
public class UserTravelListFg extends BaseFragment {

    ViewPager viewPager;
    UserTravelAdapter travelAdapter;
    LoadingDialog loadingDialog;
    /** Non-null while a trip's plan is being fetched; taps are ignored until it clears. */
    ApiRequest tripRequest;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_travel_list, container, false);
        // This is com.brimelia.dialog.LoadingDialog, not the route-creation dialog of the same
        // name.
        loadingDialog = new LoadingDialog(getActivity());
        viewPager = (ViewPager) rootView.findViewById(R.id.user_travel_pager);
        emptyView = rootView.findViewById(R.id.user_travel_empty);
        rootView.findViewById(R.id.user_travel_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).openTripShow();
            }
        });
        // The helpers get the fragment, so they can call back refreshTravels, loadTravel or
        // confirmDelete.
        travelAdapter = new UserTravelAdapter(new TravelItemClickListener(this), new TravelItemActionListener(this));
        viewPager.setAdapter(travelAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on every resume, including a return from another screen, not only the
        // first time the fragment is shown.
        new RefreshUserTask(this, getActivity()).execute();
    }

    ActivityHost getActivityHost() {
        return (ActivityHost) getActivity();
    }

    void refreshTravels() {
        ApiManager.getClient().newRequest(new UserAllTravelListQuery())
                .enqueue(UserAllTravel.class, new TravelDetailCallback(this));
    }

    void onTripLoaded(UserAllTravel data) {
        // A null list from the server empties the adapter, so the empty view shows.
        travelAdapter.setTravels(data.list);
        emptyView.setVisibility(travelAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    void loadTravel(String tid) {
        // A request object is kept, not a boolean flag, so the guard covers the whole time the
        // request is in flight.
        if (tripRequest == null) {
            tripRequest = ApiManager.getClient().newRequest(new TravelDetailQuery().setTid(tid));
            tripRequest.enqueue(ReceiveTripplan.class, new TripPlanCallback(this));
        }
    }

    /**
     * The index and trip are passed to the positive listener, which acts on that exact pager
     * position; the negative button goes to DialogDismissListener.
     */
    void confirmDelete(int index, UserAllTravel.UserTravel travel) {
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity())
                .setMessage(getString(R.string.global_dialog_if_deletetrip));
        dialog.setPositiveButton(getString(R.string.global_dialog_if_deletetrip_yes),
                new DeleteTravelConfirmListener(this, index, travel));
        dialog.setNegativeButton(getString(R.string.global_dialog_if_deletetrip_no), new DialogDismissListener(this));
        dialog.show2();
    }

    @Override
    public String getPageName() {
        return "我的行程（fg）";
    }
}
