/*
 * Shows the user's saved trips in a list whose rows swipe in from the right to reveal a delete
 * control. Each row uses one of six layouts chosen by the trip's city count, and its colours come
 * from a palette chosen by the hash of the trip id. The adapter owns its trip list: setData,
 * addData and delete change it and notify the view, and saveHistInLoc hands a copy to the
 * application for saving. An example trip is removed locally at once, while any other trip goes
 * through an asynchronous DeleteTask that removes the row when the task ends.
 */
package com.brimelia.myhistravel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.myhistravel.DeleteHisTravelTask;
import com.brimelia.travel.entity.Summary;
import com.brimelia.travel.entity.TravelList;
import com.brimelia.widget.CircleImageView;
import com.brimelia.widget.GapLineView;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.error.TaskError;

public class TravelAdapter extends BaseSwipeAdapter {
    private Context context;

    public TravelAdapter(Context context) {
        super();
        this.context = context;
        // Created once and never replaced, since the field is final; setData and addData only
        // change its contents.
        data = new ArrayList<>();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Copies the trips into a new list before scheduling the save, so later add, remove or clear
     * calls on data do not change the list handed over; the trip objects themselves are shared.
     */
    public void saveHistInLoc() {

        List<TravelList> list = new ArrayList<>();
        for (TravelList trav : data) {
            list.add(trav);
        }
        UserApplication.getInstance().scheduleTravelSave(list);
    }

    public void delete(int pos) {
        // Closes the swipe row at pos while that position still refers to this trip.
        closeItem(pos);
        data.remove(pos);
        notifyDataSetChanged();
    }

    public void setData(List<TravelList> data) {
        // Replaces all contents; a null argument leaves the adapter empty.
        this.data.clear();
        if (data != null) {
            for (TravelList travelList : data) {
                this.data.add(travelList);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<TravelList> data) {
        // Appends to the current trips; a null argument adds nothing but still notifies.
        if (data != null) {
            for (TravelList travelList : data) {
                this.data.add(travelList);
            }
        }
        notifyDataSetChanged();
    }

    private final List<TravelList> data;
    /**
     * Each palette array has six entries, and the single colorType index from setdata reads the
     * matching entry from all five arrays, so they must all keep the same length.
     */
    private static final int[] darkBgColor = { -953038, -747253, -15226741, -15358556, -12936496, -5603660, };
    private static final int[] dividerColor = { -5549277, -5411576, -15698077, -15763852, -14062188, -8824448, };
    private static final int[] statusBgColor = { -1280617693, -1280479992, -1290766493, -1290832268, -1289130604,
            -1283892864, };
    private static final int[] bgColor = { -97472, -350686, -15024996, -15089474, -11621666, -3697453, };
    private static final int[] textColor = { -6335960, -7119595, -15698334, -15697801, -13538421, -9415817, };
    /**
     * One layout for each view type from 0 to 5, matching the 6 returned by getViewTypeCount.
     */
    private int[] typeRes = { R.layout.his_travel_item_1_city, R.layout.his_travel_item_2_city,
            R.layout.his_travel_item_3_city, R.layout.his_travel_item_4_city, R.layout.his_travel_item_5_city,
            R.layout.his_travel_item_5m_city };

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        TravelList travelList = getItem(position);
        // City count minus one, capped at 5: 1 city gives type 0, 3 cities give type 2, and 8
        // cities give type 5, the layout shared by six or more cities. A count below 1 would give
        // a negative type outside typeRes.
        int type = travelList.getSummary().getCityCount() - 1;
        if (type > 5) {
            type = 5;
        }
        return type;
    }

    @Override
    public View generateView(final int position, final ViewGroup parent) {
        int type = getItemViewType(position);

        // The layout root must be a SwipeLayout; its hidden content pulls out from the right edge.
        SwipeLayout view = (SwipeLayout) LayoutInflater.from(context).inflate(typeRes[type], null);
        view.setShowMode(SwipeLayout.ShowMode.PullOut);
        view.setDragEdge(SwipeLayout.DragEdge.Right);

        Holder holder = new Holder(view, type);
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        Holder holder = (Holder) convertView.getTag();
        TravelList itemData = getItem(position);
        holder.setdata(itemData, position, context);

        // The listener captures the position at bind time and is replaced on every bind.
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example trips are removed from the application and from this list at once, with
                // no task.
                if (getItem(position).isExample()) {
                    UserApplication.getInstance().removeDeletedAccountTravel();
                    delete(position);
                } else {
                    // Other trips are deleted by id on the application's executor; the row goes
                    // away only through the task's callbacks.
                    DeleteTask task = new DeleteTask();
                    task.setDeletedTravelPosition(position);
                    task.deletedTravel = getItem(position);
                    // The trip itself is kept so its current row is found when the task finishes,
                    // even if the list changed in the meantime.
                    task.executeOnExecutor(UserApplication.getInstance().getExecutor(), getItem(position).getId());
                }
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipelayout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * An out-of-range position returns null instead of throwing; setdata skips binding for a null
     * item.
     */
    @Override
    public TravelList getItem(int position) {
        // 判断,传来的position是否合理
        if (position >= 0 && position < getCount()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it shifts when earlier rows are removed.
        return position;
    }

    private static class Holder {

        /**
         * A layout has at most five city slots, and IMG_IDS and TXT_IDS are read by the same
         * index.
         */
        private static final int[] IMG_IDS = {  R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5 };
        private static final int[] TXT_IDS = {  R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5 };
        private int type;

        private View vbg;
        private View vTitleBg;
        private GapLineView vDiv1;
        private GapLineView vDiv2;

        private View vLeftCover;
        private View vRightCover;

        private TextView vCityCount;
        private TextView vDayCount;
        private TextView vCost;
        private TextView vState;
        private View deleteHolder;

        private CircleImageView[] imageViews;
        private TextView[] cityNames;

        private CircleImageView bgBig;
        private CircleImageView bgCenter;

        public Holder(View view, int type) {
            this.type = type;
            vbg = view.findViewById(R.id.bg);
            vTitleBg = view.findViewById(R.id.title_include);

            vDiv1 = (GapLineView) view.findViewById(R.id.title_divider1);
            vDiv2 = (GapLineView) view.findViewById(R.id.title_divider2);

            vLeftCover = view.findViewById(R.id.left_more_cover);
            vRightCover = view.findViewById(R.id.right_more_cover);

            vCityCount = (TextView) view.findViewById(R.id.city_count);
            vDayCount = (TextView) view.findViewById(R.id.day_count);
            vCost = (TextView) view.findViewById(R.id.cost);
            vCityCount = (TextView) view.findViewById(R.id.city_count);
            vCityCount = (TextView) view.findViewById(R.id.city_count);
            vState = (TextView) view.findViewById(R.id.status);
            deleteHolder = view.findViewById(R.id.delegate);

            // 动态初始化城市名称,图标组
            int cityCount = type + 1;
            if (cityCount > TXT_IDS.length) {
                cityCount = TXT_IDS.length;
            }
            imageViews = new CircleImageView[cityCount];
            cityNames = new TextView[cityCount];
            for (int i = 0; i < cityCount; i++) {
                cityNames[i] = (TextView) view.findViewById(TXT_IDS[i]);
                imageViews[i] = (CircleImageView) view.findViewById(IMG_IDS[i]);
            }

            // Only the one-city layout has the two background circles, which get their
            // transparency here once per Holder.
            if (type == 0) {
                bgBig = (CircleImageView) view.findViewById(R.id.bg_big);
                bgCenter = (CircleImageView) view.findViewById(R.id.bg_center);
                bgBig.setAlpha(0.25f);
                bgCenter.setAlpha(0.55f);
                imageViews[0].setCenterCircle(8, -1);
            }
        }

        public void setdata(TravelList item, int position, Context context) {
            deleteHolder.setTag(position);
            if (item != null) {
                Summary summary = item.getSummary();
                // The id's hash picks the palette, so the id must not be null. Java's % keeps the
                // sign, so a hash of -7 gives -1, which the next step turns into 5.
                int colorType = item.getId().hashCode() % darkBgColor.length;
                if (colorType < 0) {
                    colorType += darkBgColor.length;
                }
                vbg.setBackgroundColor(bgColor[colorType]);
                vTitleBg.setBackgroundColor(darkBgColor[colorType]);
                vDiv1.setLineColor(dividerColor[colorType]);
                vDiv2.setLineColor(dividerColor[colorType]);

                vCityCount.setText(String.valueOf(summary.getCityCount()));
                vCost.setText(summary.getAvg_cost());
                vDayCount.setText(String.valueOf(summary.getDuration()));

                // The status label appears only when getStat contains this character, so getStat
                // must not be null.
                boolean showStatus = item.getStat().contains("正");

                if (showStatus) {
                    vState.setVisibility(View.VISIBLE);
                    vState.setText(item.getStat());
                    vState.setBackgroundColor(statusBgColor[colorType]);
                } else {
                    vState.setVisibility(View.GONE);
                }

                // bgBig and bgCenter exist only for type 0, as set up in the constructor.
                if (type == 0) {
                    bgBig.setBgColor(darkBgColor[colorType]);
                    bgCenter.setBgColor(darkBgColor[colorType]);
                }

                for (int i = 0; i < cityNames.length; i++) {
                    TextView city = cityNames[i];
                    city.setTextColor(textColor[colorType]);

                    CircleImageView img = imageViews[i];

                    // Names are taken from getCity starting at 1, so slot i shows entry i + 1; a
                    // type 5 row shows only the first five.
                    city.setText(summary.getCity().get(i + 1));
                    img.setBgColor(bgColor[colorType]);

                    // Only type 5 uses the side covers: the right cover turns transparent when
                    // there are more than five cities and otherwise takes the row background,
                    // while the left cover always takes the background.
                    if (type == 5) {
                        boolean hasLeft = false;
                        boolean hasRight = summary.getCityCount() > 5;
                        vLeftCover.setBackgroundColor(hasLeft ? Color.TRANSPARENT : bgColor[colorType]);
                        vRightCover.setBackgroundColor(hasRight ? Color.TRANSPARENT : bgColor[colorType]);
                    }

                }

            }
        }
    }

    /**
     * Runs the server-side delete, then finds the row by the trip object rather than by the
     * position it had when the task began.
     */
    private class DeleteTask extends DeleteHisTravelTask {

        private TravelList deletedTravel;

        public DeleteTask() {
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            super((Activity) context);
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            // API error code 2 removes the row as a success would, and the base class's error
            // handling still runs and gives the return value.
            if (error.getApiCode() == 2) {
                deleteTravel();
            }
            return super.customHandleError(error);
        }

        @Override
        protected void onResult(Boolean result) {
            // The row is removed whatever the Boolean result is.
            deleteTravel();
        }

        private void deleteTravel() {
            // indexOf finds the trip's current row through equals; if the trip is already gone, -1
            // skips the delete.
            int pos = data.indexOf(deletedTravel);
            if (pos >= 0) {
                delete(pos);
            }
        }
    }
}
