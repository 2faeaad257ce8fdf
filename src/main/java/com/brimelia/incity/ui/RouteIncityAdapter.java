/*
 * Backs one city's itinerary list, where day header rows and activity rows share one flat list of
 * string maps, marked by "type" "0" or "1", and each header is followed by its day's activities.
 * Scans over that list group rows by day to sum activity durations, find insertion points and rate
 * each day against its planned start-stop span. A header row opens a time-span picker or starts
 * the city activity list for a result. An activity row opens an intensity chooser that rewrites
 * the row's duration and price text and reports the price change to a listener, and a long press
 * offers deletion through the hosting RouteIncity. Every notifyDataSetChanged, including those
 * from insert, remove and the dialogs, rechecks all days and enables or disables the host's save
 * button.
 */
package com.brimelia.incity.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.FormatHelper;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogWrapper;
import com.brimelia.dialog.LeftRightStringPickersDialog;
import com.brimelia.dialog.MjTitleInfoInLineSingleChooseDialog;
import com.brimelia.dialog.TimeBucketPickerDialog;
import com.brimelia.incity.entity.Intensity;
import com.brimelia.incity.entity.ViewSelected;
import com.brimelia.net.json.Json2Object;
import com.brimelia.route.entity.Route;
import com.brimelia.travel.TravelSession;
import com.brimelia.user.util.CalculateUtil;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.user.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteIncityAdapter extends BaseAdapter {

    /**
     * Request code passed to CityInfoListActivity.startForResult when a day's edit button is
     * tapped.
     */
    protected static final int REQUEST_CODE = 203;

    List<String> endTime = new ArrayList<String>();

    List<String> startTime = new ArrayList<String>();

    SingleTextListAdapter startAdapter = null;

    SingleTextListAdapter endAdapter = null;

    /**
     * The caller's list itself, not a copy, and insert, remove and the dialogs change it in place.
     * Header rows carry "day", "daycount", "viewstart" and "viewstop". Activity rows carry "name",
     * "price", "selecttime", "dur", "viewid" and "viewtype".
     */
    private List<HashMap<String, String>> data;

    private Context context;

    private LayoutInflater inflater;

    /**
     * The edit button uses the travel plan's route at itemPosition + 1.
     */
    private int itemPosition;

    private ChangIntensityListener mChangIntensityListener;

    public void setmChangIntensityListener(ChangIntensityListener mChangIntensityListener) {
        this.mChangIntensityListener = mChangIntensityListener;
    }

    /**
     * Rows of the intensity chooser, rebuilt on each tap. Entry i always matches intensity i
     * because each loop pass adds exactly one entry.
     */
    private List<Map<String, CharSequence>> newintens = null;

    /**
     * 超过计划时间多少秒时提示超出
     */
    private int VIEW_TIME_OFFSET = 6 * 60;

    /**
     * Price of the tapped activity before and after an intensity change, both parsed from the
     * display text and handed to ChangIntensityListener.onChange.
     */
    private float old_price = 0;
    private float new_price = 0;

    public RouteIncityAdapter(Context context, List<HashMap<String, String>> data, int positon) {
        super();
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemPosition = positon;
    }

    /**
     * Returns the index just past the last row of the given day's block, which is where a new
     * activity for that day should be inserted. If the day is the last block, the scan never meets
     * a later header. It then returns the list size, which is the end of the block.
     * Returns -1 when no header has that day.
     */
    public int findAdd2DayDataIndex(String day) {
        int index = -1;
        boolean isInDay = false;
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> item = data.get(i);
            if (item.get("type").equals("0")) {
                if (day.equals(item.get("day"))) {
                    // Set to the list end in case no later header follows. Example: with headers
                    // at 0 for day A and 3 for day B in a five-row list, asking for A sets 5 here,
                    // then row 3 replaces it with 3.
                    index = data.size();
                    isInDay = true;
                } else if (isInDay) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Index of the first header row for the day, or -1 when no header has it. Callers that index
     * data with the result need the day to exist.
     */
    private int findDayTypeViewIndex(String day) {
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> item = data.get(i);
            if (item.get("type").equals("0")) {
                if (day.equals(item.get("day"))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(data.get(position).get("type"));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Both insert and remove go through notifyDataSetChanged, so the save button is rechecked
     * after each change.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void insert(HashMap<String, String> item, int position) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * Returns true so touches on header rows stop at the header view.
     */
    private static View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_incity_edit:
                    // The edit button's tag is the header's position, which
                    // DayDesViewHolder.setData sets on every bind.
                    int position = (Integer) v.getTag();
                    Map<String, String> itemMap = data.get(position);
                    String targetDay = itemMap.get("day");
                    Route route = TravelSession.get().getTravelPlan().getRoute().get(itemPosition + 1);
                    // Only the part after "_" is used as the current time. selectedTimeBiclet
                    // writes the same time on both sides.
                    String[] startEnd = itemMap.get("viewstart").split("_");
                    String start = startEnd[1];
                    String[] endStr = itemMap.get("viewstop").split("_");
                    String stop = endStr[1];
                    // dayType 0 marks the first row, 2 the last header and 1 any other. With a
                    // single day, position 0 is also the last header, and the first check wins, so
                    // it gets 0.
                    int dayType = 1;
                    if (position == 0) {
                        dayType = 0;
                    } else if (getLastDayposition() == position) {
                        dayType = 2;
                    }
                    // Sends the day, every activity with its date, the day's summed seconds and
                    // its "start-stop" span, and starts the activity list for a result with
                    // REQUEST_CODE.
                    CityInfoListActivity.startForResult((Activity) context, REQUEST_CODE, targetDay, getAllViews(),
                            getTotalViewsDurInDay(targetDay), start + "-" + stop, dayType, route.getCity(),
                            route.getCid());
                    break;
                case R.id.tv_play_strength:
                    // The tag is the StrengTag that setData stores with this header's position and
                    // times.
                    StrengTag tag = (StrengTag) v.getTag();
                    showActiviTimeBucketDialog(tag);
                    break;
            }
        }

    };

    /**
     * Index of the last header row, found by scanning from the end, or 0 if there is none.
     */
    private int getLastDayposition() {
        int itemId = 0;
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).get("type").equals("0")) {
                itemId = i;
                break;
            }
        }
        return itemId;
    }

    /**
     * startEndTime has the form "start-end", so "09:00-18:00" splits into "09:00" and "18:00". The
     * day needs a header row, since the found index is used directly.
     */
    public void selectedTimeBiclet(String targetDay, String startEndTime) {
        int index = findDayTypeViewIndex(targetDay);
        String[] se = startEndTime.split("-");
        selectedTimeBiclet(index, se[0], se[1]);
    }

    /**
     * Writes each time into both halves, so "09:00" becomes "09:00_09:00" and readers that take
     * index 1 see it.
     */
    private void selectedTimeBiclet(int i, String start, String end) {
        data.get(i).put("viewstart", start + "_" + start);
        data.get(i).put("viewstop", end + "_" + end);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        isAbleToSave();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String type = data.get(position).get("type");
        DayDesViewHolder dayHolder = null;
        ActivitiViewHolder viewHolder = null;
        // Views are inflated per type. With two view types the list reuses only a view of the same
        // type, so the casts on the tag hold.
        if (convertView == null) {
            if (type.equals("0")) {
                convertView = inflater.inflate(R.layout.undragable_item, parent, false);
                dayHolder = new DayDesViewHolder(convertView, clickListener);
                convertView.setTag(dayHolder);
            } else if (type.equals("1")) {
                convertView = inflater.inflate(R.layout.dragable_slide_item, parent, false);
                viewHolder = new ActivitiViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            if (type.equals("0")) {
                dayHolder = (DayDesViewHolder) convertView.getTag();
                // setData only ever shows the warning icon, so a recycled header hides it here
                // first. The bind shows it again only when the day is over.
                dayHolder.overtime_warn.setVisibility(View.GONE);
            } else if (type.equals("1")) {
                viewHolder = (ActivitiViewHolder) convertView.getTag();
            }

        }

        if (type.equals("0")) {
            HashMap<String, String> item = data.get(position);
            int dur = getTotalViewsDurInDay(item.get("day"));
            String[] start = item.get("viewstart").split("_");
            String startstr = start[1];
            String[] stop = item.get("viewstop").split("_");
            String stopstr = stop[1];
            // The label comes from desDayPlayStrength, and setData shows the warning icon when it
            // contains the overflow text.
            String des = desDayPlayStrength(item.get("day"), startstr, stopstr);
            dayHolder.setData(item, position, context, des);
        } else if (type.equals("1")) {
            viewHolder.viewNameTv.setText(data.get(position).get("name"));
            viewHolder.priceTv.setText(data.get(position).get("price"));
            // The intensity area shows only when the row has "selecttime" options.
            if (data.get(position).get("selecttime") != null) {
                viewHolder.changIntensty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.changIntensty.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so it captures this row's position.
            viewHolder.changIntensty.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "tra_city_act_strength");
                    //选择强度
                    newintens = null;
                    Map<String, CharSequence> old = null;
                    final List<Intensity> intensities = Json2Object.createJavaListBean(
                            data.get(position).get("selecttime"), Intensity.class);
                    // old_price is the number after "￥" in the price text, so "1.5h·￥30" gives 30.
                    // Text without "￥", either free or hours only, gives 0.
                    String old_price_str = data.get(position).get("price");
                    if (!old_price_str.contains("￥")) {
                        old_price = 0;
                    } else {
                        old_price = Float.parseFloat(old_price_str.substring(old_price_str.indexOf("￥") + 1));
                    }
                    if (intensities != null) {
                        newintens = new ArrayList<Map<String, CharSequence>>();
                        for (int i = 0; i < intensities.size(); i++) {
                            // Three label forms: "未知", "0" or "0.0" shows hours plus free, a
                            // negative price shows hours only, and any other price shows hours
                            // plus "￥" and the price. Hours are seconds / 3600.0, so 5400 gives
                            // 1.5 before CalculateUtil.Retain formats it.
                            if (intensities.get(i).getPrice().equals("未知") || intensities.get(i).getPrice().equals("0")
                                    || intensities.get(i).getPrice().equals("0.0")) {

                                Map<String, CharSequence> map = new HashMap<String, CharSequence>();
                                // The title is the part of the intensity name after the first "_".
                                map.put("title", intensities.get(i).getName().split("_")[1]);

                                map.put("info", getHtmlString(CalculateUtil.Retain(intensities.get(i).getDur() / 3600.0)
                                        + "h·免费"));
                                newintens.add(map);
                            } else {
                                if (Double.parseDouble(intensities.get(i).getPrice()) < 0) {
                                    Map<String, CharSequence> map = new HashMap<String, CharSequence>();
                                    map.put("title", intensities.get(i).getName().split("_")[1]);
                                    map.put("info",
                                            getHtmlString(CalculateUtil.Retain(intensities.get(i).getDur() / 3600.0)
                                                    + "h"));
                                    newintens.add(map);
                                } else {
                                    Map<String, CharSequence> map = new HashMap<String, CharSequence>();
                                    map.put("title", intensities.get(i).getName().split("_")[1]);
                                    map.put("info",
                                            getHtmlString(CalculateUtil.Retain(intensities.get(i).getDur() / 3600.0)
                                                            + "h·￥"
                                                            + intensities.get(i).getPrice()));
                                    newintens.add(map);
                                }

                            }
                            // The option whose dur equals the row's current dur, compared as text,
                            // becomes the preselected entry.
                            if (intensities.get(i).getDur().toString().equals(data.get(position).get("dur"))) {
                                old = newintens.get(i);
                            }
                        }
                    }

                    if (newintens != null) {

                        MjTitleInfoInLineSingleChooseDialog singleDialog = new MjTitleInfoInLineSingleChooseDialog((Activity) context);
                        singleDialog.setTitle("请选择游玩强度");
                        singleDialog.setItems(newintens, old);
                        singleDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen option's seconds become the row's dur, so the day
                                // totals and the save check use it after the refresh below.
                                data.get(position).put("dur",
                                        intensities.get(which).getDur() + "");
                                // new_price stays 0 for free, unknown or negative prices. Only a
                                // positive price sets it, from the same formatted value that is
                                // shown.
                                new_price = 0;
                                try {
                                    if (!intensities.get(which).getPrice().equals("0.0")
                                            && !intensities.get(which).getPrice().equals("0")
                                            && !intensities.get(which).getPrice().equals("未知")
                                            ) {
                                        if (Double.parseDouble(intensities.get(which).getPrice()) < 0) {
                                            data.get(position).put("price", "" + CalculateUtil.Retain(intensities.get(which).getDur() / 3600.0) + "h");
                                        } else {

                                            data.get(position).put("price", CalculateUtil.Retain(intensities.get(which).getDur() / 3600.0) + "h"
                                                    + "·￥"
                                                    + CalculateUtil.Retain(Double.parseDouble(intensities.get(which)
                                                    .getPrice()))
                                            );
                                           new_price = Float.parseFloat(CalculateUtil.Retain(Double.parseDouble(intensities.get(which)
                                                   .getPrice())));
                                        }
                                    } else {
                                        data.get(position).put("price", "" +
                                                CalculateUtil.Retain(intensities.get(which).getDur() / 3600.0) + "h" + "·免费");
                                    }
                                    // Reports the old and new prices. An exception from parsing or
                                    // from this call is caught, and the dialog still closes and
                                    // the list refreshes.
                                    mChangIntensityListener.onChange(old_price, new_price);

                                } catch (Exception e) {
                                }
                                dialog.dismiss();
                                notifyDataSetChanged();
                            }
                        });
                        singleDialog.show();
                    }
                }
            });
            // A long press on the intensity area asks whether to delete this row.
            DeleteListener deleteListener = new DeleteListener(position);
            viewHolder.changIntensty.setOnLongClickListener(deleteListener);
        }
        return convertView;
    }

    /**
     * Holds the row position captured at bind time for the delete prompt.
     */
    private class DeleteListener implements View.OnLongClickListener {

        private int position;

        public DeleteListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            showLongClickDialog(position);
            return true;
        }
    }

    /**
     * Shows a one-item list with the delete string. Choosing it asks the hosting RouteIncity to
     * remove the activity at position, so context must be a RouteIncity.
     */
    public void showLongClickDialog(final int position) {
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        Map<String, String> item = new HashMap<String, String>();
        item.put("item", context.getResources().getString(R.string.delete_string));
        listData.add(item);

        SimpleAdapter adapter = new SimpleAdapter(context, listData, R.layout.item_alertdialog_style1,
                new String[]{
                        "item"
                }, new int[]{
                R.id.tv_item
        });

        AlertDialog dialog = new DialogWrapper(context).setCancelableOnTouchOutside(true)
                .setListAdapter(adapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                ((RouteIncity) context).doRemovPlayActiviti(position);
                                dialog.dismiss();
                                break;

                        }
                    }
                }).isBottomSpaceShown(false).create();

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Wraps the text in a red font tag and turns it into styled text through Html.fromHtml.
     */
    private CharSequence getHtmlString(String price) {
        String str = "<font color='#F34958'>" + price + "</font>";
        CharSequence htmlCharSequence = Html.fromHtml(str);
        return htmlCharSequence;
    }

    /**
     * Caches the name, price and intensity views of an activity row.
     */
    private static class ActivitiViewHolder {
        TextView viewNameTv;

        TextView priceTv;

        RelativeLayout changIntensty;


        public ActivitiViewHolder(View view) {
            viewNameTv = (TextView) view.findViewById(R.id.tv_view_name);
            priceTv = (TextView) view.findViewById(R.id.tv_price);
            changIntensty = (RelativeLayout) view.findViewById(R.id.re_select_intensity);

        }

        public void setData() {

        }
    }

    /**
     * Caches a header row's views. When created, it wires the edit button and the strength text to
     * the adapter's shared click listener.
     */
    private static class DayDesViewHolder {
        View view;

        TextView dayTv;

        TextView hourTv;

        TextView strengthTv;

        TextView dayTitleTv;

        View editBtn;

        ImageView overtime_warn;

        public DayDesViewHolder(View view, View.OnClickListener clickListener) {
            this.view = view;
            dayTv = (TextView) view.findViewById(R.id.tv_incity_day);
            strengthTv = (TextView) view.findViewById(R.id.tv_play_strength);
            hourTv = (TextView) view.findViewById(R.id.tv_hours);
            dayTitleTv = (TextView) view.findViewById(R.id.tv_incity_day_title);
            overtime_warn = (ImageView) view.findViewById(R.id.warn_overtime_image);
            editBtn = view.findViewById(R.id.tv_incity_edit);
            editBtn.setOnClickListener(clickListener);
            strengthTv.setOnClickListener(clickListener);
            view.setOnTouchListener(touchListener);
        }

        public void setData(Map<String, String> itemMap, int position, Context context, String strengStr) {
            // Takes characters 5 to 9 of the formatted day, the month-day part of a yyyy-MM-dd
            // string, and turns "MM-dd" into "MM月dd日".
            String sdate = DateFormatUtil.formatDate(itemMap.get("day")).subSequence(5, 10).toString();
            dayTv.setText(sdate.replace("-", "月") + "日");
            dayTitleTv.setText("D" + itemMap.get("daycount"));
            String[] start = itemMap.get("viewstart").split("_");
            String startstr = start[1];
            String[] stop = itemMap.get("viewstop").split("_");
            String stopstr = stop[1];
            String tDes = startstr + "-" + stopstr;
            hourTv.setText(tDes);
            CharSequence q = Html.fromHtml(strengStr);
            // The warning shows when the label holds the overflow text from desDayPlayStrength.
            if (q.toString().contains("超出")) {
                overtime_warn.setVisibility(View.VISIBLE);
            }
            strengthTv.setText(q);
            // Tags are reset on each bind because recycled views move between positions, and the
            // click listener reads them.
            StrengTag strengTag = new StrengTag();
            strengTag.position = position;
            strengTag.selectedStart = startstr;
            strengTag.selectedEnd = stopstr;
            strengthTv.setTag(strengTag);
            hourTv.setTag(position);
            editBtn.setTag(position);
        }

    }

    /**
     * Collects every activity with the date of the header above it. Returns null when a row comes
     * before any header.
     */
    private List<ViewSelected> getAllViews() {
        List<ViewSelected> viewSelecteds = new ArrayList<ViewSelected>();
        String date = "";
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> itemData = data.get(i);
            if (itemData.get("type").equals("0")) {
                date = itemData.get("day");
            }
            if (date.equals("")) {
                viewSelecteds = null;
                break;
            }
            if (itemData.get("type").equals("1")) {
                ViewSelected view = new ViewSelected();
                view.setId(itemData.get("viewid"));
                view.setDate(date);
                view.setType(Integer.parseInt(itemData.get("viewtype")));
                // The duration is read through FormatHelper.safeFormatIntenger, with 3600 as its
                // second argument.
                view.setDur(FormatHelper.safeFormatIntenger(itemData.get("dur"), 3600));
                viewSelecteds.add(view);
            }
        }
        return viewSelecteds;
    }

    /**
     * Sums the "dur" seconds of activity rows between the day's header and the next header.
     * Example: header A, rows of 3600 and 5400, then header B gives 9000 for A. A day with no
     * header gives 0.
     */
    private int getTotalViewsDurInDay(String day) {
        int totalDur = 0;
        boolean isInDay = false;
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> item = data.get(i);
            if (item.get("type").equals("0")) {
                if (item.get("day").equals(day)) {
                    isInDay = true;
                } else if (isInDay) {
                    break;
                }
            } else if (isInDay) {
                if (item.get("type").equals("1")) {
                    totalDur += FormatHelper.safeFormatIntenger(item.get("dur"), 3600);
                }
            }
        }

        return totalDur;
    }

    /**
     * Builds an HTML label rating the day. Overflow is tested first, so a day past its plan plus
     * VIEW_TIME_OFFSET gets the overflow label even under 8 hours. Otherwise the label is empty,
     * up to 8 h, up to 10 h or more. Example: with a plan of 6 h (21600 s) and activities of 7 h
     * (25200 s), 25200 > 21960, so the label reports a 3600 s overflow through
     * DateUtils.getFloatHourTime.
     */
    private String desDayPlayStrength(String day, String start, String end) {
        String strengString;
        int dur = getTotalViewsDurInDay(day);
        int planTime = DateUtils.getTimeInsecWith2TimeStrHHmm(start, end);
        if (dur > VIEW_TIME_OFFSET + planTime) {
            String overString = "超出:"
                    + DateUtils.getFloatHourTime(dur - planTime, 1) + "h";
            strengString = "<font color='#ffc600'>" + overString + "</font>";

        } else if (dur == 0) {
            strengString = "<font color='#808080'>暂无景点</font>";
        } else if (dur <= (8 * 3600)) {
            strengString = "<font color='#6c9ee3'>行程悠闲</font>";
        } else if (dur <= (10 * 3600)) {
            strengString = "<font color='#00d0ad'>行程适中</font>";
        } else {
            strengString = "<font color='#f78a3e'>行程紧凑</font>";
        }
        return strengString;
    }

    /**
     * 弹出时间段调整选择器
     *
     * @param tag
     */
    private void showActiviTimeBucketDialog(StrengTag tag) {
        List<String> startPickedItems;
        List<String> endPickedItems;
        // On the first day the start is fixed at the current start and the end runs from that
        // start to 24:00. On the last header the start runs from 00:00 to the current end and the
        // end is fixed. Other days allow any time for both. On a single day the first branch wins.
        if (tag.position == 0) {
            startPickedItems = TimeBucketPickerDialog.createSingleTimeItems(tag.selectedStart);
            endPickedItems = TimeBucketPickerDialog.createTimeItemsIn(tag.selectedStart, "24:00", true);
        } else if (tag.position == getLastDayposition()) {
            startPickedItems = TimeBucketPickerDialog.createTimeItemsIn("00:00", tag.selectedEnd, true);
            endPickedItems = TimeBucketPickerDialog.createSingleTimeItems(tag.selectedEnd);
        } else {
            startPickedItems = TimeBucketPickerDialog.createAllTimeItemsInDay();
            endPickedItems = startPickedItems;
        }

        TimeBucketPickerDialog dialog = new TimeBucketPickerDialog((Activity) context, startPickedItems,
                endPickedItems, tag.selectedStart, tag.selectedEnd);
        // Copied to a final local so the picker callback can write the chosen span to this header.
        final int position = tag.position;
        dialog.setOnPickersSelectedListener(new LeftRightStringPickersDialog.OnPickersSelectedListener() {

            @Override
            public void onPickerSelected(String startText, String endText) {
                selectedTimeBiclet(position, startText, endText);
            }
        });
        dialog.show();
    }

    /**
     * Checks each day in list order and enables save while the days fit. On the first day whose
     * activities exceed the plan plus 360 s, it shows a toast, disables save and stops, so the
     * button ends disabled if any day overflows. Example: a 09:00-18:00 plan is 32400 s, so 32760
     * s of activities passes and 32761 fails. context must be a RouteIncity.
     */
    private void isAbleToSave() {

        for (int i = 0; i < data.size(); i++) {
            HashMap<String, String> item = data.get(i);
            if (item.get("type").equals("0")) {
                int totalTime = getTotalViewsDurInDay(item.get("day"));
                String[] start = item.get("viewstart").split("_");
                String startTime = start[1];
                String[] stop = item.get("viewstop").split("_");
                String stopTime = stop[1];
                int planTime = DateUtils.getTimeInsecWith2TimeStrHHmm(startTime, stopTime);
                RouteIncity routeActivity = (RouteIncity) context;
                if (totalTime > VIEW_TIME_OFFSET + planTime) {
                    /**
                     *判断保存按钮可不可以点击
                     */
                    UserApplication.getInstance().showToast(routeActivity,"行程安排超出计划");
                    routeActivity.getSaveTv().setEnabled(false);
                    break;
                } else {
                    routeActivity.getSaveTv().setEnabled(true);
                }
            }
        }
    }

    /**
     * Receives the tapped activity's price before and after an intensity change.
     */
    public interface ChangIntensityListener {
        public void onChange(float price1, float price2);
    }

    /**
     * Tag on a header's strength text that holds its row position and current start and end times,
     * read by showActiviTimeBucketDialog.
     */
    private static class StrengTag {
        int position;
        String selectedStart;
        String selectedEnd;
    }
}
