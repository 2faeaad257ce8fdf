/*
 * Supplies one column of DatePickerDialog's wheels: it holds that column's DateItem array and
 * builds centered 16 dp text rows 42 dp high. The row at the wheel's selected position gets the
 * accent color and all others gray, with column 0, 1 and 2 comparing against the year, month and
 * day wheel. The picker replaces the array through setItems, which notifies the wheel, and calls
 * notifyDataSetChanged alone after a selection changes so the highlight moves.
 */
package co.brimelia.ui.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lee.wheel.widget.TosGallery;

import co.brimelia.common.util2.DisplayUtils;

class WheelTextAdapter extends BaseAdapter {

    final DatePickerDialog owner;
    private Context context;
    int itemWidth = -1;
    int itemHeight = 50;
    private int column;

    /**
     * Null until setItems, when getCount reports 0 so the wheel requests no rows.
     */
    DateItem[] items;

    public WheelTextAdapter(DatePickerDialog owner, Context context,
                            int column) {
        this.owner = owner;
        this.context = context;
        this.column = column;
        itemHeight = DisplayUtils.dpToPx(context, 42);

    }

    public DateItem getItemAt(int i) {
        return items[i];
    }

    public void setItems(DateItem[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public DateItem[] getItems() {
        return items;
    }

    public int getCount() {
        return items == null ? 0 : items.length;
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Size, padding and layout params are set only when a row is created, so they hold for
        // every reuse.
        View v = convertView;
        TextView t;
        if (v == null) {
            v = new TextView(context);
            v.setLayoutParams(new TosGallery.LayoutParams(itemWidth, itemHeight));
            t = (TextView) v;
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            t.setTextColor(Color.BLACK);
            int padding = DisplayUtils.dpToPx(context, 10);
            t.setPadding(padding, 0, padding, 0);
        } else {
            t = (TextView) v;
        }
        t.setText(getItemAt(position).text);

//         默认灰色
		if (column == 0 && owner.yearWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else if (column == 1 && owner.monthWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else if (column == 2 && owner.dayWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else {
			t.setTextColor(Color.parseColor("#9b9b9b"));
		}

        return v;
    }

}
