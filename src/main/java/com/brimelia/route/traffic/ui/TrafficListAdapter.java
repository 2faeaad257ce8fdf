/*
 * A RecyclerView adapter for the traffic search list, built on SwipeRefreshAdapter. Non-null
 * entries are shown as traffic rows, and null entries are shown as the load-more row. It keeps a
 * single-selection flag on the Traffic objects themselves. selectTraffic sets that flag and
 * getSelectedTraffic reads it back. The row holder reports taps to the OnTrafficItemClickListener
 * that was registered before the rows were created.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshAdapter;
import co.brimelia.config.TransportIcons;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.traffic.entity.newapi.Traffic;
import com.brimelia.route.traffic.entity.newapi.TrafficListDept;
import com.brimelia.route.traffic.entity.newapi.TrafficListDest;
import com.brimelia.uitls.TextHelper;

import java.util.List;

public class TrafficListAdapter extends SwipeRefreshAdapter {

    /**
     * Field initialisers run after the super constructor, so this holds whatever items refers to
     * once super(context, list, recyclerView) has returned. Adding to or clearing trafficList
     * changes that same list.
     */
    public List<Traffic> trafficList = items;
    private OnTrafficItemClickListener clickListener;

    public TrafficListAdapter(Context context, List list, RecyclerView recyclerView) {
        super(context, list, recyclerView);
    }

    /**
     * Clears the flag on every non-null entry and then sets it on the one at position, so at most
     * one entry is selected. A position at or beyond the size changes nothing.
     */
    public void selectTraffic(int position){
        if (trafficList!=null&&trafficList.size()>0&&position<trafficList.size()){
            for (int i=0; i<trafficList.size();i++){
                Traffic traffic = trafficList.get(i);
                if (traffic!=null){
                    traffic.setSelect(0);
                }
            }
            trafficList.get(position).setSelect(1);
        }
    }

    public void setClickListener(OnTrafficItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged is called even when nothing was added, for example when the list passed
     * in is null or empty.
     */
    public void addTraffics(List<Traffic> object) {
        if (object != null && object.size() > 0) {
            trafficList.addAll(object);
        }
        notifyDataSetChanged();
    }

    /**
     * The notification is sent only when there was something to remove.
     */
    public void clear() {
        if (!trafficList.isEmpty()) {
            trafficList.clear();
            notifyDataSetChanged();
        }
    }




    /**
     * Returns the first entry whose isSelect is true, or null when the list is empty or no entry
     * is selected.
     */
    public Traffic getSelectedTraffic(){
        Traffic traffic = null;
        if (trafficList!=null&&trafficList.size()>0){
            for (int i=0; i<trafficList.size();i++) {
                Traffic t = trafficList.get(i);
                if (t!=null&&t.isSelect()){
                    traffic = t;
                    break;
                }
            }
        }
        return traffic;
    }

    @Override
    public int getItemCount() {
        return trafficList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type splits rows by null: 100 for a traffic entry and -100 for a null entry.
        // onCreateViewHolder relies on these same two values.
        return trafficList.get(position)!=null?100:-100;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TrafficListViewHolder){

            TrafficListViewHolder holder = (TrafficListViewHolder) viewHolder;

            Traffic traffic = trafficList.get(position);
            // Rows that are not detail-clicked get the normal colours, and rows that are
            // detail-clicked get the selected colours. Both branches set the colours, because
            // holders are recycled.
            if (!traffic.isDetailClick()){
                holder.applyNormalColors();
            }else {
                holder.applySelectedColors();
            }

            //Tag
            String[] tags = traffic.getTag();
            // At most two tags are shown. With one tag, the second text is hidden. With two or
            // more tags, the loop stops after the second one. With no tags, both texts are hidden.
            if (tags.length > 0) {
                for (int a = 0; a < tags.length; a++) {
                    if (a == 0) {
                        holder.firstTagText.setVisibility(View.VISIBLE);
                        holder.firstTagText.setText(tags[a]);
                        holder.secondTagText.setVisibility(View.GONE);
                    } else if (a == 1) {
                        holder.secondTagText.setVisibility(View.VISIBLE);
                        holder.secondTagText.setText(tags[a]);
                        break;
                    }
                }
            } else {
                holder.firstTagText.setVisibility(View.GONE);
                holder.secondTagText.setVisibility(View.GONE);
            }
            //Mode
            String[] modes = traffic.getMode();
            holder.modeIcon.setImageResource(TransportIcons.getPairNameIcon(modes));
            //Score
            holder.scoreText.setText(String.valueOf(traffic.getScore()));
            //No
            if (null != traffic.getNo()) {
                holder.noText.setText(traffic.getNo());
            }
            // 中转次数
            if (traffic.getTransitCnt()>0) {
                holder.transitIcon.setImageResource(R.drawable.ic_list_transit);
                holder.transitCountText.setVisibility(View.VISIBLE);

                if (LocaleUtils.isOverseas()){

                    int day = traffic.getTransitCnt();
                    String date = null;
                    if(day==1){
                        date = String.format(UserApplication.getInstance().getString(R.string.flight_days_one), day);
                    }else {
                        date = String.format(UserApplication.getInstance().getString(R.string.flight_days_two), day);
                    }
                    holder.transitCountText.setText(date);
                }else {

                    holder.transitCountText.setText(String.format(UserApplication.getInstance().getString(R.string.flight_days_two), traffic.getTransitCnt()));
                }


                // This replaces the transit icon set above with ic_list_point whenever the row is
                // not detail-clicked. Only detail-clicked rows keep ic_list_transit.
                if (!traffic.isDetailClick()){
                    holder.transitIcon.setImageResource(R.drawable.ic_list_point);
                }
            } else {
                holder.transitIcon.setImageResource(R.drawable.ic_list_direct);
                holder.transitCountText.setVisibility(View.INVISIBLE);
            }
            //出发
            TrafficListDept deptInfo = traffic.getDept();
            String deptCode = deptInfo.getTime();
            if (!TextHelper.isEmptyOrNull(deptCode)) {
                // The time string is split on "_", and the last five characters of the second part
                // are shown. For example, "A_B12:45" gives "12:45". This requires at least one "_"
                // and at least five characters after it.
                String[] strA = deptCode.split("_");
                holder.deptTimeText.setVisibility(View.VISIBLE);
                holder.deptTimeText.setText(strA[1].substring(strA[1].length() - 5, strA[1].length()));
            } else {
                holder.deptTimeText.setVisibility(View.GONE);
            }
            int duration = traffic.getDur();
            // The duration is in seconds. For example, 5400 gives hours 1 and minutes 30, which
            // shows "1h30m". 7200 shows "2h", and 2700 shows "45min". Leftover seconds are
            // dropped.
            int hours = Integer.valueOf(duration) / 3600;
            int minutes = (Integer.valueOf(duration) - hours * 3600) / 60;
            if (hours > 0 && minutes > 0) {
                holder.durationText.setText(String.valueOf(hours) + "h" + String.valueOf(minutes) + "m");
            } else if (hours > 0 && minutes == 0) {
                holder.durationText.setText(String.valueOf(hours) + "h");
            } else {
                holder.durationText.setText(String.valueOf(minutes) + "min");
            }
            //到达
            TrafficListDest destInfo = traffic.getDest();
            String descCode = destInfo.getTime();
            if (!TextHelper.isEmptyOrNull(descCode)) {
                String[] strA = descCode.split("_");
                holder.destTimeText.setVisibility(View.VISIBLE);
                holder.destTimeText.setText(strA[1].substring(strA[1].length() - 5, strA[1].length()));
            } else {
                holder.destTimeText.setVisibility(View.GONE);
            }
            //超过一天
            if (traffic.getOverDay() > 0) {
                holder.overDayText.setVisibility(View.VISIBLE);
                holder.overDayText.setText("+" + String.valueOf(traffic.getOverDay()));
            } else {
                holder.overDayText.setVisibility(View.INVISIBLE);
            }
            //交通价格
            holder.priceText.setText(StringResourceHelper.getDefaultText() + String.valueOf(traffic.getShowPrice()));
            String dept = deptInfo.getName();
            holder.deptNameText.setText(dept);
            //目的地名称
            String desc = destInfo.getName();
            holder.destNameText.setText(desc);

            // The selected icon follows the single-selection flag kept by selectTraffic.
            if (traffic.isSelect()){
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if (i == 100) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_traffic_list, viewGroup, false);
            holder = new TrafficListViewHolder(view, clickListener);
        }
        // A view type of -100 gets the superclass's load-more holder. A view type of 100 gets a
        // traffic row holder, which receives the click listener as it was at creation time.
        return i == -100 ? createLoadMoreHolder() : holder;
    }

}
