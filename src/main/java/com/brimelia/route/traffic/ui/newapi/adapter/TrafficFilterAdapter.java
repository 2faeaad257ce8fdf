/*
 * Lists the filter categories, colours the chosen one, and puts a red dot on each category whose
 * current choice differs from the snapshot passed as compareFilter. Categories 1, 2 and 4 are
 * compared by the selected bounds of their first option. Every other category is compared by the
 * selected flags of its options through isFilterChanged. Until setFilterData supplies a snapshot,
 * no dots are drawn and position 0 is shown as chosen. FilterRangeListener redraws this adapter
 * after a range bar moves, so the dots follow the new bounds.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.traffic.entity.newapi.ShowFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterData.ListData;

import java.util.List;

public class TrafficFilterAdapter extends BaseAdapter
{
    private Context context;
    private List<TrafficFilterData> filterItems;
    private ShowFilterData compareFilter;
    private int selectedIndex;
    private ShowFilterData filterData;

    /**
     * data must not be null, because its category list is read right away. compareFilter stays
     * null here.
     */
    public TrafficFilterAdapter(Context context, ShowFilterData data)
    {
        this.context = context;
        filterItems = data.getTrafficFilterDatas();
        filterData = data;
    }


    /**
     * Reports a change when any option index is selected in exactly one of the two snapshots,
     * skipping options selected in both or in neither. Example: new flags [true, false] against
     * old [true, true] return true at index 1. Category lists of different sizes return false. The
     * old option list must be at least as long as the new one.
     */
    private boolean isFilterChanged(int position)
    {
        boolean result = false;
        if (compareFilter != null && filterData != null)
        {
            List<TrafficFilterData> newSelect = filterData.getTrafficFilterDatas();
            List<TrafficFilterData> oldSelect = compareFilter.getTrafficFilterDatas();
            List<ListData> newList = newSelect.get(position).getData();
            List<ListData> oldList = oldSelect.get(position).getData();
            if (compareFilter.getTrafficFilterDatas().size() == filterData.getTrafficFilterDatas().size())
            {
                for (int i = 0; i < newList.size(); i++)
                {
                    ListData isNewSel = newList.get(i);
                    ListData isOldSel = oldList.get(i);
                    if (isNewSel.isSelected() && isOldSel.isSelected())
                    {
                        continue;
                    } else if (isNewSel.isSelected() || isOldSel.isSelected())
                    {
                        result = true;
                        break;
                    }
                }

            }
        }


        return result;
    }

    /**
     * Replaces the data and the snapshot together and redraws. filterItems comes from the same
     * data so getCount and getView agree.
     */
    public void setFilterData(ShowFilterData data, ShowFilterData compareFilter, int selectedIndex)
    {
        filterData = data;
        filterItems = data.getTrafficFilterDatas();
        this.compareFilter = compareFilter;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if (filterData == null | filterItems == null)
        {
            return 0;
        } else
        {
            return filterItems.size();
        }

    }

    @Override
    public Object getItem(int position)
    {

        if (filterData == null | filterItems == null)
        {
            return null;
        } else
        {
            return filterItems.get(position);
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FilterViewHolder holder;
        if (convertView == null)
        {
            holder = new FilterViewHolder(this);
            convertView = View.inflate(context, R.layout.trafficbook_filter_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tag_txt);
            convertView.setTag(holder);
        } else
        {
            holder = (FilterViewHolder) convertView.getTag();
        }
        String name = filterItems.get(position).getName();
        if (compareFilter != null)
        {
            // 检测
            if (position == 1 || position == 2 || position == 4)
            {
                // A range category keeps its bounds on its first option, the object
                // FilterRangeListener writes to.
                int leftMinRange = filterData.getTrafficFilterDatas().get(position).getData().get(0).getMinSelectVelue();
                int leftMaxRange = filterData.getTrafficFilterDatas().get(position).getData().get(0).getMaxSelectVelue();
                int rightMinRange = compareFilter.getTrafficFilterDatas().get(position).getData().get(0).getMinSelectVelue();
                int rightMaxRange = compareFilter.getTrafficFilterDatas().get(position).getData().get(0).getMaxSelectVelue();
                // 判断区间是否一致
                if (leftMinRange != rightMinRange || leftMaxRange != rightMaxRange)
                {
                    // Example: current bounds 6 to 20 against snapshot bounds 6 to 22 differ in
                    // the maximum, so the dot is drawn on the right.
                    Drawable nav_up = ContextCompat.getDrawable(context, R.drawable.red_dot);
                    holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                } else
                {
                    holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else
            {
                if (!isFilterChanged(position))
                {
                    holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else
                {
                    Drawable nav_up = ContextCompat.getDrawable(context, R.drawable.red_dot);
                    holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                }
            }
        }
        // The highlight follows selectedIndex from setFilterData, not the data's own
        // getSelectIndex().
        if (selectedIndex == position)
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.all_white));
            holder.nameView.setBackgroundResource(R.color.round_orange);
        } else
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.nameView.setBackgroundResource(R.color.round_gray);
        }
        holder.nameView.setText(name);
        return convertView;
    }

}
