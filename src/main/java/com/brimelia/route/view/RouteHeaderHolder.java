/*
 * Fills a header view for one city route with the departure city, the traffic mode icon, the start
 * date, the from-to stations and the traffic description. findViews caches the child views, and
 * bindData uses those fields, so findViews must run first. bindData reads a Route from its first
 * parameter and changes nothing when that parameter is absent.
 */
package com.brimelia.route.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.BaseViewHolder;
import com.brimelia.R;
import com.brimelia.order.entry.Product;
import com.brimelia.route.entity.Route;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.widget.MultiEllipsizeTextView;

public class RouteHeaderHolder extends BaseViewHolder {
	private TextView startCity, startDate, stationsDes, price, orderStat;
	private View trafficIc;
	private MultiEllipsizeTextView trafficDes;

	public RouteHeaderHolder(Context context, ViewGroup viewGroup) {
		super(context, viewGroup, R.layout.route_travel_detail_head_view);
	}

	@Override
	public void findViews() {
		startCity = (TextView) findViewById(R.id.tv_depart_place);
		trafficIc = findViewById(R.id.tv_traffic_icon);
		startDate = (TextView) findViewById(R.id.tv_date_time);
		stationsDes = (TextView) findViewById(R.id.tv_from_to);
		price = (TextView) findViewById(R.id.tv_price);
		orderStat = (TextView) findViewById(R.id.tv_ticket_state);
		trafficDes = (MultiEllipsizeTextView) findViewById(R.id.tv_traffic_info);
	}

	@Override
	protected void bindData(Object... params) {
		Route route = safeGetParam(0, Route.class);
		if (route != null) {
			startCity.setText(route.getCity() + "出发");
			trafficIc.setBackgroundResource(route.getModeIconResourceId());
			startDate.setText(route.getStartDateDes());
			stationsDes.setText(route.getTrafficFormToDes());
			trafficDes.setText(route.getTrafficsDes());
			// An order state of 0 hides the plain price, keeping its space because it is
			// INVISIBLE, and puts the styled per-person cost in the state view instead. Any other
			// state shows the plain price and puts the status text from Product.statDes in the
			// state view.
			if (route.getTrafficOrderStat() == 0) {
				price.setVisibility(View.INVISIBLE);
				SpannedHelper helper = new SpannedHelper();
				// The currency sign and the "/人" suffix are drawn at 0.6 of the normal size, and
				// the cost number at full size; the sign and the number share one color.
				helper.append("￥", 0xfff05558, 0.6f).append(String.valueOf(route.getTrafficCost()), 0xfff05558).append("/人", 0.6f);
				orderStat.setText(helper.get());
			} else {
				price.setVisibility(View.VISIBLE);
				price.setText("￥" + route.getTrafficCost() + "/人");
				orderStat.setText(Product.statDes(route.getTrafficOrderStat()));
			}
		}
	}
}
