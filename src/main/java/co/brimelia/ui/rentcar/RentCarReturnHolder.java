/*
 * Shows a return-type row (view type 2) as one line of text, with a right-hand drawable that
 * reflects the checked flag. A click on the label is forwarded, with the holder's current adapter
 * position, to the listener the adapter set, and that listener toggles the row.
 */
package co.brimelia.ui.rentcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.widget.ItemViewHolder;
import com.brimelia.R;

public class RentCarReturnHolder extends ItemViewHolder implements View.OnClickListener {

	TextView label;

	final RentCarAdapter adapter;

	public RentCarReturnHolder(RentCarAdapter adapter, ViewGroup parent) {
		super(parent, android.R.layout.simple_list_item_1);
		this.adapter = adapter;
	}

	@Override
	protected void onInit() {
		label = (TextView) itemView;
		label.setOnClickListener(this);
	}

	public void bindItem(RentCarItem item) {
		label.setText(item.describe());
		// The drawable is rechosen on every bind, because a recycled view can carry the previous
		// row's icon.
		int checkedId = item.checked ? R.drawable.state_view_img : R.drawable.hotel_list_adapter2_icon_img_2;
		label.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkedId, 0);
	}

	@Override
	public void bindData(Object data) {
		bindItem((RentCarItem) data);
	}

	@Override
	public void onClick(View v) {
		notifyItemClick(getAdapterPosition(), v);
	}
}
