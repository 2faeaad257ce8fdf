/*
 * Turns passengers into selectable rows for the order change list. ChooseListAdapter asks
 * createItemViewHolder for a holder. findViews looks up the row's views, and bindItemData fills in
 * the traveler's name, the card type and number, and a box image that follows isSelected.
 */
package com.brimelia.order.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.adapter.ChooseItemHolder;
import com.brimelia.common.adapter.ChooseListAdapter;
import com.brimelia.pay.Passenger;

public class OrderChangeSelectAdapter extends ChooseListAdapter<Passenger> {

	public OrderChangeSelectAdapter(Context context) {
		super(context, 1);
	}

	@Override
	public ChooseItemHolder<Passenger> createItemViewHolder(Context context,
			ViewGroup viewGroup) {
		return new ChooseItemHolder<Passenger>(context, viewGroup, R.layout.item_order_change) {
			TextView name;
			TextView passport;
			ImageView status;
			
			@Override
			public void findViews() {
				name = (TextView) findViewById(R.id.order_change_name);
				passport = (TextView) findViewById(R.id.order_change_passport);
				status = (ImageView) findViewById(R.id.image_select);
			}

			@Override
			public void bindItemData(Passenger data, int position,
					boolean isSelected, boolean isEnable) {
				// Name is shown as first name, a space, then last name; the card line is type, two
				// spaces, then number.
				name.setText(data.getFirstName() + " " + data.getLastName());
				// The pressed box marks a selected row and the plain box an unselected one;
				// isEnable is not used.
				if(isSelected) status.setImageResource(R.drawable.zuche_box_press);
				else  status.setImageResource(R.drawable.zuche_box);
				passport.setText(data.getCardType()+"  " + data.getCardID());
			}
		};
	}

}
