/*
 * Toggles the checked flag of the clicked row, then has the adapter recompute every row's status
 * and action and redraw the whole list, since one toggle also changes its neighbours' markers.
 */
package co.brimelia.ui.rentcar;

import android.view.View;

import co.brimelia.common.widget.ItemClickListener;

class RentCarItemClickListener implements ItemClickListener {
	final RentCarAdapter adapter;

	RentCarItemClickListener(RentCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(int position, View itemView) {
		RentCarItem item = adapter.getItem(position);
		item.checked = !item.checked;
		adapter.refreshStatuses();
		adapter.notifyDataSetChanged();
	}
}
