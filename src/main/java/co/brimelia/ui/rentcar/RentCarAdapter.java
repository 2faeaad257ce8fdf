/*
 * Turns a list of route drives into list rows and keeps each row's pickup and return markers in
 * step with which rows are checked. setDrives stores the list, buildItems rebuilds the rows with
 * two per drive, and refreshStatuses derives every row's status and action from adjacent checked
 * flags through trafficCodes before the view is redrawn. A click toggles a row through
 * RentCarItemClickListener, which reruns refreshStatuses. View types 0, 1 and 2 select the header,
 * pickup and return holders.
 */
package co.brimelia.ui.rentcar;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.brimelia.api.response.RentCarInfoRes;
import co.brimelia.common.widget.ItemClickListener;
import co.brimelia.common.widget.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RentCarAdapter extends RecyclerView.Adapter {

	/**
	 * Must be non-null when setDrives runs, because buildItems iterates it directly.
	 */
	List<RentCarInfoRes.RouteDrive> drives;

	List<RentCarItem> items = new ArrayList<>();
	private ItemClickListener itemClickListener = new RentCarItemClickListener(this);

	/**
	 * Only one header is added at the top, since lastSectionHeader is set once and never reset.
	 * Three drives give header,1,2,1,2,1,2; the last row is then replaced by a closing header,
	 * leaving header,1,2,1,2,1,header.
	 */
	private void buildItems() {
		items.clear();
		RentCarSectionHeader lastSectionHeader = null;
		for (RentCarInfoRes.RouteDrive d : drives) {
			if (null == lastSectionHeader) {
				lastSectionHeader = new RentCarSectionHeader();
				items.add(lastSectionHeader);
			}
			items.add(new RentCarItem().setType(1).setDrive(d).setChecked(d.trafficIn == 1));
			items.add(new RentCarItem().setType(2).setDrive(d).setChecked(d.trafficDept == 1));
		}
		int size = items.size();
		// With no drives there are no rows to close off or walk.
		if (size == 0) {
			return;
		}
		items.remove(size - 1);
		items.add(new RentCarSectionHeader());
		refreshStatuses();

	}

	/**
	 * A row's action comes from the previous row's checked flag and its own, and the previous
	 * row's status comes from the same pair. For checked flags 0 (header), 1, 1, 0 the actions are
	 * 0, 1, 0, 2 and the first three statuses are 1, 0, 2. The items list must not be empty;
	 * buildItems returns early before calling this when it would be.
	 */
	final void refreshStatuses() {
		RentCarItem lastPickupItem = null;
		for (RentCarItem item : items) {
			int preDepartStatus = 0;
			if (null != lastPickupItem) {
				lastPickupItem.setStatus(lookupTrafficCode(lastPickupItem.checkedValue(), item.checkedValue()));
				preDepartStatus = lastPickupItem.checkedValue();
			}
			item.setAction(lookupTrafficCode(preDepartStatus, item.checkedValue()));
			lastPickupItem = item;
		}
		if (lastPickupItem.checked) {
			// 最后一项选中时在此还车
			lastPickupItem.setStatus(2);
		}
	}

	/**
	 * Both arguments come from checkedValue, so the key is always one of the four pairs in
	 * trafficCodes and the unboxed result is never missing.
	 */
	private int lookupTrafficCode(int traffIn, int traffDept) {
		return RentCarItem.trafficCodes.get(traffIn + "," + traffDept);
	}

	/**
	 * Headers get no click listener, so only type 1 and 2 rows can be toggled; both share the
	 * adapter's single listener.
	 */
	public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
		ItemViewHolder itemHolder = null;
		switch (viewType) {
			case 0:
				itemHolder = new RentCarHeaderHolder(parent);
				break;

			case 1:
				itemHolder = new RentCarPickupHolder(this, parent);
				itemHolder.setClickListener(itemClickListener);
				break;

			case 2:
				itemHolder = new RentCarReturnHolder(this, parent);
				itemHolder.setClickListener(itemClickListener);
				break;


		}
		return itemHolder;
	}


	public RentCarItem getItem(int position) {
		return items.get(position);
	}

	public void bindItem(ItemViewHolder holder, int position) {
		holder.bind(getItem(position));
	}

	public void setDrives(List<RentCarInfoRes.RouteDrive> drives) {
		this.drives = drives;
		buildItems();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
}
