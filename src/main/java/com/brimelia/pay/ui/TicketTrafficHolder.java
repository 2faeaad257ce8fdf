/*
 * View holder for one traffic row of the ticket list. The superclass is given item_ticket_traffic,
 * findViews caches the row's widgets, and bindData fills them from a TrafficProduct taken as the
 * first parameter. When safeGetParam yields null, nothing is written and a recycled row keeps its
 * earlier content.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.BaseViewHolder;
import com.brimelia.R;
import com.brimelia.order.entry.TrafficProduct;

public class TicketTrafficHolder extends BaseViewHolder {
	private ImageView icon;
	private TextView statusView;
	private TextView title;
	private TextView price;
	private TextView priceSummart;
	private TextView company;
	private TextView eAirport;
	private TextView sAirport;
	private TextView eTime;
	private TextView sTime;
	
	public TicketTrafficHolder(Context context, ViewGroup viewGroup) {
		super(context, viewGroup, R.layout.item_ticket_traffic);
	}
	
	@Override
	public void findViews() {
		title = (TextView) findViewById(R.id.tv_src_des_and_data);
		statusView = (TextView) findViewById(R.id.imgbt_traffic_check_state);
		sTime = (TextView) findViewById(R.id.tv_time_leave);
		eTime = (TextView) findViewById(R.id.tv_time_arrive);
		sAirport = (TextView) findViewById(R.id.tv_airport_leave);
		eAirport = (TextView) findViewById(R.id.tv_airport_arrive);
		price = (TextView) findViewById(R.id.tv_traffic_price);
		priceSummart = (TextView) findViewById(R.id.tv_traffic_price_notice);
		company = (TextView) findViewById(R.id.tv_companynames);
		icon = (ImageView) findViewById(R.id.img_traffic_type_icon);
	}
	
	@Override
	public void bindData(Object... param) {
		TrafficProduct product = safeGetParam(0, TrafficProduct.class);
		if (product != null) {
			title.setText(product.getTitleForTicketInfo());
			// This text is replaced further down by getTraffiComCode, so the code is what finally
			// shows in company.
			company.setText(product.getItemSummary());
			icon.setImageResource(product.getItemTypeIcon());
			
			// Statuses 0, 1 and 2 each set a label and background colour. Any other value leaves
			// the previous label and colour in place.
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
			sTime.setText(product.getSTimeAsHHmm());
			eTime.setText(product.getETimeAsHHmm());
			sAirport.setText(product.getFromStation());
			eAirport.setText(product.getToStation());
			company.setText(product.getTraffiComCode());
			price.setText(String.valueOf(product.getTotalPrice()));
			// Only the adult count feeds the label. Example: 2 adults show "2人含税总价".
			int countTraveller = product.getAdultNum();
			priceSummart.setText(countTraveller + "人含税总价");
		}
	}
	
	
}
