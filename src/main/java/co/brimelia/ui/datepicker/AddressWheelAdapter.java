/*
 * Wheel adapter for one column of the address picker, showing strings centered on a single
 * ellipsized line. column 0, 1 or 2 picks which of the picker's province, city or district wheels
 * getView checks. The row at that wheel's selected position gets one color and every other row
 * another.
 */
package co.brimelia.ui.datepicker;

import com.brimelia.R;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.common.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

class AddressWheelAdapter extends BaseAdapter {

    final AddressPickerDialog picker;
    List<String> items = new ArrayList<>();
    int itemHeight, column, selected = -1;

    AddressWheelAdapter(AddressPickerDialog picker, int column) {
        this.picker = picker;
        this.column = column;
        itemHeight = DisplayUtils.dpToPx(picker.context, 48);
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not show
     * here. Then it triggers a redraw.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Styling is applied only when a row is first inflated. Text and color are set on every
        // call, because recycled rows keep their old values.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(picker.context).inflate(android.R.layout.simple_list_item_1, parent, false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(DisplayUtils.dpToPx(picker.context, 4), 0, DisplayUtils.dpToPx(picker.context, 4), 0);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            convertView = textView;
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(getItemAt(position));
        // The selection is read live from the wheel, so colors change only when the adapter is
        // redrawn, as onWheelMessage does after a wheel stops.
        if (this.column == 0 && picker.provinceWheel.getSelectedItemPosition() == position) {
            textView.setTextColor(Color.parseColor("#4a6fd8"));
        } else if (this.column == 1 && picker.cityWheel.getSelectedItemPosition() == position) {
            textView.setTextColor(Color.parseColor("#4a6fd8"));
        } else if (this.column == 2 && picker.districtWheel.getSelectedItemPosition() == position) {
            textView.setTextColor(Color.parseColor("#4a6fd8"));

        } else {

            textView.setTextColor(Color.parseColor("#9b9b9b"));
        }

        return convertView;
    }
}
