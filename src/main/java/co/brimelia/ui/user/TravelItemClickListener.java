/*
 * On a list item click, records an analytics event and opens the travel at the view pager's
 * current page rather than the clicked position. The event is sent even when no travel is found,
 * and in that case nothing loads.
 */
package co.brimelia.ui.user;

import android.view.View;
import android.widget.AdapterView;

import co.brimelia.api.response.UserAllTravel;

import com.umeng.analytics.MobclickAgent;

class TravelItemClickListener implements AdapterView.OnItemClickListener {
    final UserTravelListFg fragment;

    TravelItemClickListener(UserTravelListFg fg) {
        this.fragment = fg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = fragment.viewPager.getCurrentItem();
        UserAllTravel.UserTravel travel = fragment.travelAdapter.getTravel(index);
        MobclickAgent.onEvent(fragment.getContext(), "50103");
        if (null != travel) {
            fragment.loadTravel(travel.id);
        }
    }
}
