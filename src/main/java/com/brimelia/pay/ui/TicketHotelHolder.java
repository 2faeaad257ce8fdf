/*
 * View holder for one hotel row of the ticket list. The superclass is given item_ticket_hotel,
 * findViews caches the row's widgets, and bindData fills them from a HotelProduct taken as the
 * first parameter. When safeGetParam yields null, nothing is written and the row keeps its
 * previous content.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.BaseViewHolder;
import com.brimelia.R;
import com.brimelia.order.entry.HotelProduct;

public class TicketHotelHolder extends BaseViewHolder {
	private ImageView icon;
	private TextView statusView;
	private TextView title;
	private TextView name;
	private TextView enName;
	private TextView privce;
	private TextView priceSummary;
	private TextView roomNight;
	
	public TicketHotelHolder(Context context, ViewGroup viewGroup) {
		super(context, viewGroup, R.layout.item_ticket_hotel);
	}
	
	@Override
	public void findViews() {
		icon = (ImageView) findViewById(R.id.product_icon);
		title = (TextView) findViewById(R.id.tv_city_and_date);
		statusView = (TextView) findViewById(R.id.imgbt_cbx);
		name = (TextView) findViewById(R.id.tv_hotel_cn_name);
		enName = (TextView) findViewById(R.id.tv_hotel_local_name);
		privce = (TextView) findViewById(R.id.tv_hotel_price);
		priceSummary = (TextView) findViewById(R.id.spin_hotel_click);
		roomNight = (TextView) findViewById(R.id.tv_roomtype_and_daycounts);
	}
	
	@Override
	public void bindData(Object... param) {
		HotelProduct product = safeGetParam(0, HotelProduct.class);
		if (product != null) {
			title.setText(product.getTitleForTicketInfo());
			icon.setImageResource(product.getItemTypeIcon());
			// Statuses 0, 1 and 2 each set a label and background colour. Any other value leaves
			// the previous label and colour, which on a recycled row belong to an earlier item.
			switch (product.getStatus()) {
			case 0:
				statusView.setText("未预订");
				statusView.setBackgroundColor(0xffff2946);
				break;
			case 1:
				statusView.setText("预订中");
				statusView.setBackgroundColor(0xffc5c4c4);
				break;
			case 2:
				statusView.setText("已预订");
				statusView.setBackgroundColor(0xff5dcb66);
				break;

            default:
                break;
            }
			name.setText(product.getName());
			enName.setText(product.getLocalName());
			// Example: room type "Double" with 3 nights shows "Double 3晚".
			roomNight.setText(product.getRoomtype() + " " + product.getNight() + "晚");
			privce.setText(String.valueOf(product.getTotalPrice()));
			// Example: 2 rooms show "2间含税总价" next to the total price.
			priceSummary.setText(product.getRoomCount() + "间含税总价");
		}
	}
	
	
}
