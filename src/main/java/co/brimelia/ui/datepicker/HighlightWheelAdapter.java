/*
 * Supplies centered text rows for one wheel of the ExpiryDatePickerDialog panel, showing each
 * PickerItem label at 18 dp. The row at the matching wheel's selected position gets the accent
 * color and all others gray, with column 0, 1 and 2 comparing against the year, month and day
 * wheel. Rows are created once and reused through convertView, so on reuse only text and color are
 * rewritten. setItems replaces the array and notifies the wheel to redraw.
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

class HighlightWheelAdapter extends BaseAdapter {

    final ExpiryDatePickerDialog panel;
    private Context context;
    int itemWidth = -1;
    int itemHeight = 50;
    private int column;

    PickerItem[] items;

	public HighlightWheelAdapter(ExpiryDatePickerDialog panelIn, Context context,
                                 int column) {
		this.panel = panelIn;
		this.context = context;
		this.column = column;
		// Row height becomes 42 dp converted to pixels, replacing the default 50.
		itemHeight = DisplayUtils.dpToPx(context, 42);

	}

    public PickerItem getItemAt(int i) {
        return items[i];
    }

    public void setItems(PickerItem[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public PickerItem[] getItems() {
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
		View v = convertView;
		TextView t;
		if (v == null) {
			v = new TextView(context);
			v.setLayoutParams(new TosGallery.LayoutParams(itemWidth, itemHeight));
			t = (TextView) v;
			t.setGravity(Gravity.CENTER);
			t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			t.setTextColor(Color.BLACK);
			int padding = DisplayUtils.dpToPx(context, 10);
			t.setPadding(padding, 0, padding, 0);
		} else {
			t = (TextView) v;
		}
		t.setText(getItemAt(position).label);

//         默认灰色
		if (column == 0 && panel.yearWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else if (column == 1 && panel.monthWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else if (column == 2 && panel.dayWheel.getSelectedItemPosition() == position){
			t.setTextColor(Color.parseColor("#4a6fd8"));
		}else {
			t.setTextColor(Color.parseColor("#9b9b9b"));
		}

		return v;
	}

}
