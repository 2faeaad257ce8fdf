/*
 * Lists filter categories, shows the one at selectedIndex with selected colors, and marks any
 * category whose item choices differ from a second options snapshot. Counts and rows come from
 * filterShowData. The comparison reads the filter data inside the HotelOptionsShowData. update
 * replaces all three inputs together and redraws the list.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelFilterData;
import com.brimelia.route.hotel.entity.newapi.HotelFilterShowData;
import com.brimelia.route.hotel.entity.newapi.HotelOptionsShowData;
import com.brimelia.route.hotel.entity.newapi.ListData;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Current choices. Each HotelFilterData is one category whose data list holds its selectable
     * items.
     */
    private HotelFilterShowData filterShowData;
    /**
     * The snapshot that filterShowData is compared against to decide which categories show the
     * changed icon.
     */
    private HotelOptionsShowData options;
    /**
     * Index of the highlighted row. It starts at 0 until update sets it.
     */
    private int selectedIndex;

    public FilterAdapter(Context context, HotelFilterShowData filterShowData, HotelOptionsShowData options) {
        this.context = context;
        this.filterShowData = filterShowData;
        this.options = options;
    }

    /**
     * 判断当前条目过滤器是否有变更
     *
     * @param position 当前条目所在位置
     * @return 过滤器是否有变更
     */
    private boolean isFilterChanged(int position) {
        // Walks the items of the category at position in both snapshots side by side and returns
        // true at the first index where one side is selected and the other is not. For example,
        // current [on, off] against snapshot [off, off] differs at index 0. The check runs only
        // when both hold the same number of categories, and the loop follows the current
        // category's item count.
        if (options != null && filterShowData != null) {
            List<HotelFilterData> filters = filterShowData.getHotelFilterDatas();
            List<HotelFilterData> optionFilter = options.getHotelFilterShowData().getHotelFilterDatas();
            List<ListData> dataFilters = filters.get(position).getData();
            List<ListData> optionDataFilters = optionFilter.get(position).getData();
            if (filters.size() == optionFilter.size()) {
                for (int i = 0; i < dataFilters.size(); i++) {
                    ListData d = dataFilters.get(i);
                    ListData od = optionDataFilters.get(i);
                    // Both sides agree on this item, so it does not count as a change.
                    if ((d.isSelect() && od.isSelect()) || (!d.isSelect() && !od.isSelect())) {
                        continue;
                    }
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Replacing all three inputs together and redrawing recomputes the highlight and the changed
     * icon for every visible row.
     */
    public void update(HotelFilterShowData filterShowData, int selectedIndex, HotelOptionsShowData options) {
        this.selectedIndex = selectedIndex;
        this.filterShowData = filterShowData;
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null filter set yields an empty list.
        return filterShowData == null ? 0 : filterShowData.getHotelFilterDatas().size();
    }

    @Override
    public Object getItem(int position) {
        return filterShowData == null ? null : filterShowData.getHotelFilterDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_options_title, parent, false);
            viewHolder = new FilterViewHolder(this);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        HotelFilterData data = (HotelFilterData) getItem(position);
        // Only the row equal to selectedIndex gets the selected text and background colors; every
        // other row gets the unselected pair.
        boolean selected = selectedIndex == position;
        viewHolder.titleText.setText(data.getName());
        viewHolder.titleText.setTextColor(selected ? 0xff41444E : 0xff8D919C);
        viewHolder.titleText.setBackgroundColor(selected ? Color.WHITE : 0xffF7F7F7);
        // The divider is hidden on every row, whatever the selection.
        viewHolder.divider.setVisibility(View.INVISIBLE);

        if (isFilterChanged(position)) {
            Drawable drawable =  ContextCompat.getDrawable(context, R.drawable.hotel_filter_changed_icon);
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // The icon is cleared explicitly because a recycled row may still carry it from an
            // earlier position.
            viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        return convertView;
    }
}
