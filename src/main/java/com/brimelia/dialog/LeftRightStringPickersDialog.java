/*
 * Shows two wheel lists of strings side by side, each with a label that mirrors its selection, and
 * hands both picked strings to a listener when the positive button is pressed. onCreateView
 * inflates the layout, and initViewWithData then binds the adapters, labels and starting
 * positions. When a fling on either wheel ends, OnEndFling posts a message keyed by that wheel's
 * id with a 120 ms delay. The handler's updateView then copies the selected item into the matching
 * label, while confirmed values are read from the wheel positions, not the labels.
 */
package com.brimelia.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.brimelia.R;
import com.brimelia.user.util.PxToDputil;

import java.util.List;

public class LeftRightStringPickersDialog extends BrimeliaCustomerDialog {

    public interface OnPickersSelectedListener {
        void onPickerSelected(String leftTime, String rightTime);
    }

    /**
     * Each message's what is the id of the wheel whose label must be refreshed.
     */
    @SuppressLint("HandlerLeak")
    private class EndHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            updateView(msg.what);
        }

    }

    /**
     * Created in the field initializer, so it binds to the Looper of the thread that constructs
     * the dialog.
     */
    private Handler handler = new EndHandler();

    private OnPickersSelectedListener onPickersSelectedListener;
    private WheelAdapter startAdapter, endAdapter;
    private View view;
    private TextView vLeftSelected, vRightSelected;
    private WheelView startList, endList;

    public LeftRightStringPickersDialog(Activity context, List<String> leftItems,
            List<String> rightItems, String left, String right) {
        super(context);

        // Reads view, so onCreateView must already have inflated the layout by the time the
        // superclass constructor returns.
        initViewWithData(leftItems, rightItems, left, right);
    }

    public void setOnPickersSelectedListener(OnPickersSelectedListener onPickersSelectedListener) {
        this.onPickersSelectedListener = onPickersSelectedListener;
    }

    protected TextView getLeftSelectView() {
        return vLeftSelected;
    }

    protected WheelView getStartList() {
        return startList;
    }

    protected WheelView getEndList() {
        return endList;
    }

    public TextView getRightSelectView() {
        return vRightSelected;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(ViewGroup parentView) {

        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_hours, parentView, false);

        // Both buttons dismiss first; only the positive one then reports the selection.
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    confirmSelected();
                }
            }
        };

        this.setPositiveButton("确定", dialogListener);
        this.setNegativeButton("取消", dialogListener);

        return view;
    }

    @Override
    public int customHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void initViewWithData(List<String> startPickedItems,
            List<String> endPickedItems, String start, String end) {
        // These view ids double as handler message codes, which is why updateView switches on the
        // same ids.
        startList = (WheelView) view.findViewById(R.id.list_start_time);
        endList = (WheelView) view.findViewById(R.id.list_end_time);

        TosGallery.OnEndFlingListener endFling = new OnEndFling();
        startList.setOnEndFlingListener(endFling);
        endList.setOnEndFlingListener(endFling);

        startAdapter = new WheelAdapter(getContext(), startPickedItems);
        startList.setAdapter(startAdapter);
        endAdapter = new WheelAdapter(getContext(), endPickedItems);
        endList.setAdapter(endAdapter);

        vLeftSelected = (TextView) view.findViewById(R.id.tv_start_time);
        vRightSelected = (TextView) view.findViewById(R.id.tv_end_time);

        // The labels show the given strings even when they are missing from the lists; in that
        // case initSelection leaves the wheel where it is.
        vLeftSelected.setText(start);
        vRightSelected.setText(end);

        initSelection(startList, startPickedItems, start);
        initSelection(endList, endPickedItems, end);
    }

    private void updateView(int what) {

        switch (what) {
            case R.id.list_start_time:
                // Reads the position at the moment the delayed message runs, not when the fling
                // ended.
                String start = startAdapter.getItem(startList.getSelectedItemPosition());
                customSelectedLeft(start);
                break;

            case R.id.list_end_time:
                String end = endAdapter.getItem(endList.getSelectedItemPosition());
                customSelectedRight(end);

                break;
            default:
                break;
        }

    }

    private void initSelection(WheelView listView, List<String> items, String selected) {
        // indexOf compares with equals, so when a list holds duplicates the first match is
        // selected.
        int index = items.indexOf(selected);
        if (index != -1) {
            listView.setSelection(index);
        }
    }

    private void confirmSelected() {

        // Taken from the wheels' positions, so the values match what the wheels show even if a
        // label update is still pending.
        String start = getSelectedLeft();
        String end = getSelectedRight();

        if (onPickersSelectedListener != null) {
            onPickersSelectedListener.onPickerSelected(start, end);
        }

    }

    /**
     * Protected hooks that a subclass can override to display the picked values differently.
     */
    protected void customSelectedLeft(String time) {
        vLeftSelected.setText(time);
    }

    protected void customSelectedRight(String time) {
        vRightSelected.setText(time);
    }

    protected String getSelectedLeft() {
        return startAdapter.getItem(startList.getSelectedItemPosition());
    }

    protected String getSelectedRight() {
        return endAdapter.getItem(endList.getSelectedItemPosition());
    }

    private class WheelAdapter extends BaseAdapter {
        private Context context;
        private List<String> data;
        int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * The constructor replaces this with 42 dp converted to pixels.
         */
        int mHeight = 50;

        public WheelAdapter(Context context, List<String> data) {
            super();
            this.context = context;
            this.data = data;
            this.mHeight = PxToDputil.dip2px(context, 42);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the wheel shows no rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // New rows are sized and styled once here; recycled rows only get new text.
            if (convertView == null) {
                convertView = new TextView(context);
                convertView.setLayoutParams(new TosGallery.LayoutParams(mWidth, mHeight));
                textView = (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(Color.BLACK);
                int padding = PxToDputil.dip2px(context, 10);
                textView.setPadding(padding, 0, padding, 0);
            } else {
                textView = (TextView) convertView;
            }

            String info = getItem(position);
            textView.setText(info);
            return convertView;
        }
    }

    private class OnEndFling implements TosGallery.OnEndFlingListener {

        @Override
        public void onEndFling(TosGallery v) {
            // Removing the pending message first means several flings within 120 ms lead to a
            // single label update.
            handler.removeMessages(v.getId());
            handler.sendEmptyMessageDelayed(v.getId(), 120);
        }
    }

}
