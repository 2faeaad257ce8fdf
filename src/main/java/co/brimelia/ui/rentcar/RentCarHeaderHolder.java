/*
 * Shows a header row in the one-line system list layout, with its text taken from the item's
 * describe(). bindData casts to RentCarSectionHeader, so only view type 0 may be bound here.
 */
package co.brimelia.ui.rentcar;

import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.widget.ItemViewHolder;

public class RentCarHeaderHolder extends ItemViewHolder {

	TextView label;

	public RentCarHeaderHolder( ViewGroup parent) {
		super(parent,android.R.layout.simple_list_item_1);
	}

	@Override
	protected void onInit() {
		label = (TextView) itemView;
	}

	public void bindSection(RentCarSectionHeader section) {
		label.setText(section.describe());
	}

	@Override
	public void bindData(Object data) {
		bindSection((RentCarSectionHeader) data);
	}

}
