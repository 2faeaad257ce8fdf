/*
 * Backs an AnimatedExpandableListView with train, bus or flight verification entries taken from a
 * TrafficVerificationData. The child count comes from the list matching the data object's own type
 * and is capped at MIN_SHOWCOUNT while the data is shrunk. Toggling isShrink and redrawing
 * therefore switches between a short list and a full list. getVerificationList picks the same
 * three lists, but by the type string passed to the constructor.
 */
package com.brimelia.confim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.widget.AnimatedExpandableListView;

import java.util.List;

public class TrafficConfimChildAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private String cabin_cn;
    private int price;
    private int restTicket;
    private String source;
    private Context context;
    private TrafficVerificationData trafficVerificationData;
    private String type;
    /**
     * Number of rows shown while collapsed; a longer list is cut to this many.
     */
    private static final int MIN_SHOWCOUNT=3;
    public TrafficConfimChildAdapter(Context context,TrafficVerificationData trafficVerificationData,String type){
        this.context=context;
        this.trafficVerificationData=trafficVerificationData;
        this.type=type;
    }

    /**
     * Maps "train", "bus" or "flight" to the matching list on the data object. Any other string
     * yields null, and a null type throws NullPointerException from the string switch.
     */
    private List getVerificationList(TrafficVerificationData trafficVerificationData,String type){
        List verificationlist;
        switch (type){
            case "train":
                verificationlist=trafficVerificationData.getTrainverificationinfolist();
                break;
            case "bus":
                verificationlist=trafficVerificationData.getBusverificationlist();
                break;
            case "flight":
                verificationlist=trafficVerificationData.getFlightverificationinfolist();
                break;
            default:
                verificationlist=null;
                break;
        }
        return verificationlist;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        return null;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every group gets the same count, since groupPosition is ignored.
        return getTrafficVerificationCount(trafficVerificationData);
    }
    /**
     * Reads the type from the data object rather than from the type field. For example, 5 train
     * entries give 3 while shrunk and 5 when expanded, and 2 entries give 2 either way. An
     * unrecognised type gives 0.
     */
    private int  getTrafficVerificationCount(TrafficVerificationData trafficVerificationData){
        int size=0;
        String type = trafficVerificationData.getType();
        boolean isShrink=trafficVerificationData.isShrink();
        switch (type){
            case "train":
                size = trafficVerificationData.getTrainverificationinfolist().size();
                if(isShrink&&size>MIN_SHOWCOUNT){
                    size=MIN_SHOWCOUNT;
                }
                break;
            case "bus":
                size = trafficVerificationData.getBusverificationlist().size();
                if(isShrink&&size>MIN_SHOWCOUNT){
                    size=MIN_SHOWCOUNT;
                }
                break;
            case "flight":
                size = trafficVerificationData.getFlightverificationinfolist().size();
                if(isShrink&&size>MIN_SHOWCOUNT){
                    size=MIN_SHOWCOUNT;
                }
                break;
        }
        return size;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private static class ViewHolder3{
        RelativeLayout rl_trafficsource;
        ImageView iv_srouce;
        ImageView iv_clause;
        TextView tv_cangwei;
        TextView tv_remaining_votes;
        TextView tv_source_price;
        TextView tv_selected;
        TextView tv_sign;
        View view;
    }
}
