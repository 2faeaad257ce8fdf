/*
 * Turns a list of UserTravel into ViewPager pages. Each page shows a title and a list of city
 * names built from the trip's summary and has a delete button. City taps go to one shared
 * listener, and delete taps go to the ItemActionListener with the page position. The adapter keeps
 * its own list, which setTravels and removeTravel change, and it always asks the pager to rebuild.
 */
package co.brimelia.ui.user;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.response.UserAllTravel;

import com.brimelia.R;
import com.brimelia.global.SummaryCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of UserTravelListFg: one trip each, with its title, its cities (a tap on one opens
 * the trip) and a delete button.
 */
class UserTravelAdapter extends PagerAdapter {

    /**
     * This is a private copy: setTravels copies the items, so later changes to the caller's list
     * do not reach the pager.
     */
    private final List<UserAllTravel.UserTravel> travels = new ArrayList<UserAllTravel.UserTravel>();
    private final AdapterView.OnItemClickListener itemClickListener;
    private final ItemActionListener actionListener;

    UserTravelAdapter(AdapterView.OnItemClickListener itemClickListener, ItemActionListener actionListener) {
        this.itemClickListener = itemClickListener;
        this.actionListener = actionListener;
    }

    /**
     * A null list empties the pager, and the change is always announced, even when the list is
     * empty.
     */
    void setTravels(List<UserAllTravel.UserTravel> list) {
        travels.clear();
        if (list != null) {
            travels.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Null for any index outside the list. */
    UserAllTravel.UserTravel getTravel(int index) {
        return index >= 0 && index < travels.size() ? travels.get(index) : null;
    }

    /**
     * An index out of range is ignored, and nothing is announced.
     */
    void removeTravel(int index) {
        if (index >= 0 && index < travels.size()) {
            travels.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return travels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_user_travel_page, container, false);
        // When the summary is null, the title is left as the layout has it and the city list is
        // empty. A summary with a null city list gives an empty city list too.
        UserAllTravel.UserTravel travel = travels.get(position);
        List<String> cities = new ArrayList<String>();
        if (travel.summary != null) {
            ((TextView) page.findViewById(R.id.user_travel_title)).setText(travel.summary.getTitle());
            if (travel.summary.getCity() != null) {
                for (SummaryCity city : travel.summary.getCity()) {
                    cities.add(city.getName());
                }
            }
        }
        ListView cityList = (ListView) page.findViewById(R.id.user_travel_cities);
        cityList.setAdapter(new ArrayAdapter<String>(container.getContext(), android.R.layout.simple_list_item_1, cities));
        // Every page's city list shares this one listener, which receives the city's row position
        // within that page.
        cityList.setOnItemClickListener(itemClickListener);
        page.findViewById(R.id.user_travel_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the page is built. Because getItemPosition forces a
                // rebuild, removing trip 0 rebuilds the former trip 1 page with position 0, so the
                // index stays in step with the list.
                actionListener.onItemAction(position);
            }
        });
        // The page must be added to the container here, and the returned view is the key that
        // isViewFromObject and destroyItem get later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt on every change, so a removed trip's page goes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
