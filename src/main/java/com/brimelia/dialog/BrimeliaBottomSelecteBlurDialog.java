/*
 * Bottom dialog with a scrolling wheel of strings. onCreateView builds a WheelView backed by the
 * inner Adapter and restyles the visible rows whenever the current item changes. setItems hands
 * the strings to the adapter, and getSelected and getSelectValue read the wheel's current index
 * and its text. The adapter tags each row view with its index so updateCurrentView can tell which
 * row is current.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 底部选择列表的 Dialog
 */
public class BrimeliaBottomSelecteBlurDialog extends BrimeliaCustomerDialog {

    public BrimeliaBottomSelecteBlurDialog(Activity context) {
        super(context);
    }

    private WheelView wheelView;
    private Adapter adapter;
    
    @Override
    protected int getDialogViewResource() {
        return R.layout.dialog_brimelia_custom_bottom_with_topbtn;
    }
    
    @Override
    public View onCreateView(ViewGroup parent) {
        wheelView = new WheelView(getContext());
        wheelView.setViewAdapter(adapter = new Adapter(getContext(), R.layout.date_selector_dialog_dataitem_mid));
        wheelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCurrentView(wheel);
            }
        };
        // Restyles the rows each time the wheel's current item changes.
        wheelView.addChangingListener(listener);
        return wheelView;
    }
    
    protected void updateCurrentView(WheelView wheelView) {
        LinearLayout itemLayout = wheelView.getItemsLayout();
        int currentItem = wheelView.getCurrentItem();
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            View cView = itemLayout.getChildAt(i);
            TextView tv = (TextView) cView.findViewById(R.id.dataitem);
            // The row whose tag equals the current index is drawn fake-bold at 22sp, and every
            // other row is reset to plain at 19sp. For example, current item 2 bolds only the row
            // tagged 2.
            tv.getPaint().setFakeBoldText(currentItem == (Integer) cView.getTag());
            if(currentItem == (Integer) cView.getTag()){
                tv.setTextSize(22);
            }else{
                tv.setTextSize(19);
            }
        }
    }
    
    public BrimeliaBottomSelecteBlurDialog setItems(String[] items) {
        adapter.setItem(items);
        return this;
    }
    
    /**
     * 设置对应的Item
     * 
     * @param items
     * @param selectedIterm
     *            选中的item
     * @return
     */
    public BrimeliaBottomSelecteBlurDialog setItems(String[] items, int selectedIterm) {
        adapter.setItem(items);
        return this;
    }

    /**
     * 获取当前的Item
     * 
     * @return
     */
    public int getSelected() {
        return wheelView.getCurrentItem();
    }

    public String getSelectValue() {
        // Returns the string at the wheel's current index, looked up through the adapter.
        return adapter.getItemText(getSelected()).toString();
    }

    public class Adapter extends AbstractWheelTextAdapter {

        private String[] items;

        protected Adapter(Context context, int layoutid) {
            // The NO_RESOURCE text ID is replaced at once by R.id.dataitem, so each item's text is
            // written into that view inside the item layout.
            super(context, layoutid, NO_RESOURCE);
            setItemTextResource(R.id.dataitem);
        }

        public void setItem(String[] items) {
            this.items = items;
            // Notifies the wheel so it rebuilds its rows from the new array.
            notifyDataChangedEvent();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent, boolean isCurrent) {
            View view = super.getItem(index, cachedView, parent, isCurrent);
            // Bolds the current row when it is built; later changes are handled by
            // updateCurrentView.
            if (isCurrent) {
                TextView tv = (TextView) view.findViewById(R.id.dataitem);
                tv.getPaint().setFakeBoldText(true);
            }
            // The index tag is what updateCurrentView compares with the wheel's current item.
            view.setTag(index);
            return view;
        }

        @Override
        public int getItemsCount() {
            // With no items set yet, the wheel counts as empty.
            return items == null ? 0 : items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }
    }

}
