/*
 * Binds one group row of a traffic ticket list. The constructor caches the row's child views, and
 * setData fills them from the TrafficBigTicketInfo and TickCheckQuery that the shared
 * TicketCheckTask returns for a group position. The row shows the city pair, a date-time span, one
 * company/code line per leg and an icon. By the query's state it then shows one of three things: a
 * failure or sold-out label, a loading spinner, or the total price for the adult count. Clickable
 * views are tagged with the group position so a shared listener can tell which row was tapped.
 */
package com.brimelia.confim.traffic.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.TrafficBigTicketInfo;
import com.brimelia.widget.MultiEllipsizeTextView;

import java.util.List;

import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

public class Group_NonDirectTicketInfoViewHolder {
	private ImageView iv_trafic_icon;
	private TextView tv_trafic_confim_date;
	private TextView tv_trafic_confim_citys;
	private MultiEllipsizeTextView tv_hangban;
	private TextView tv_price;
	private TextView tv_total_desc;
	private ProgressBar pb_price_loading;
	private TextView tv_moneysign;
	private OnClickListener checkOtherPlanOnClickListener;
	private TicketCheckTask tickerchecktask;
	private Button btn_replace;
	/**
	 * Static, so one value applies to every holder; while false, btn_replace gets no listener and
	 * is hidden in every state.
	 */
	private static boolean checkOtherPlan = false;
	/**
	 * Number of adults; it multiplies the unit price and appears in the total caption.
	 */
	private int adult;
	
	/**
	 * convertView must contain every id looked up below; tickerchecktask may be null, in which
	 * case setData leaves the row untouched.
	 */
	public Group_NonDirectTicketInfoViewHolder(View convertView,
			TicketCheckTask tickerchecktask,OnClickListener checkOtherPlanOnClickListener, int adult ) {
		this.adult = adult;
		this.tickerchecktask = tickerchecktask;
		this.checkOtherPlanOnClickListener = checkOtherPlanOnClickListener;
		iv_trafic_icon = (ImageView) convertView.findViewById(R.id.iv_trafic_icon);
		tv_trafic_confim_date = (TextView) convertView.findViewById(R.id.tv_trafic_confim_date);
		tv_trafic_confim_citys = (TextView) convertView.findViewById(R.id.tv_trafic_confim_citys);
		tv_hangban = (MultiEllipsizeTextView) convertView.findViewById(R.id.tv_hangban);
		tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
		pb_price_loading = (ProgressBar) convertView.findViewById(R.id.pb_price_loading);
		tv_moneysign = (TextView) convertView.findViewById(R.id.tv_moneysign);
		btn_replace = (Button) convertView.findViewById(R.id.btn_replace);
	}

	public void setData(int groupPosition, Context context, OnClickListener refreshVerificationOnClickListener) {
		if (tickerchecktask != null) {
			TrafficBigTicketInfo bigTicketInfo = tickerchecktask.getBigTicketInfo(groupPosition);
			String deptcity = bigTicketInfo.getDeptcity();
			String destcity = bigTicketInfo.getDestcity();
			String deptdate = bigTicketInfo.getDeptdate();
			String destdate = bigTicketInfo.getDestdate();
			String depttime = bigTicketInfo.getDepttime();
			String desttime = bigTicketInfo.getDesttime();
			tv_trafic_confim_citys.setText(deptcity + "-" + destcity);
			tv_trafic_confim_citys.setTag(groupPosition);
			// A same-day trip shows the formatted date once before depttime-desttime; otherwise
			// the arrival time gets its own formatted date after the dash.
			if (deptdate.equals(destdate)) {
				tv_trafic_confim_date.setText(DateFormatUtil.formatDate("M月d日", deptdate) + " " + depttime + "-"
						+ desttime);
			} else {
				tv_trafic_confim_date.setText(DateFormatUtil.formatDate("M月d日", deptdate) + " " + depttime + "-"
						+ DateFormatUtil.formatDate("M月d日", destdate) + " " + desttime);
			}
			TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);
			tv_trafic_confim_citys.setText(deptcity + "-" + destcity);
			List<String> companyAry = bigTicketInfo.getCompanyAry();
			List<String> codeAry = bigTicketInfo.getCodeAry();
			
			// Pairs company and code at the same index, so codeAry must be at least as long as
			// companyAry; a null company list skips setText and leaves whatever text the view
			// already had.
			if (companyAry != null) {
				CharSequence[] hangbanInfos = new CharSequence[companyAry.size()];
				for (int i = 0; i < companyAry.size(); i++) {
					hangbanInfos[i] = BrimeliaTextUtils.combineStringsWithDividers(new String[] { "_" }, "/", true,
							false, companyAry.get(i), codeAry.get(i));
				}
				tv_hangban.setText(hangbanInfos);
			}

			iv_trafic_icon.setBackgroundResource(bigTicketInfo.getIconResId());

			if(checkOtherPlan) {
				btn_replace.setTag(groupPosition);
				btn_replace.setOnClickListener(checkOtherPlanOnClickListener);
			}

			// Failure branch: state 2 with a param and a check error, or state 0 with the same
			// plus non-null replace plans; any other state-0 combination falls through to the
			// price branch.
			if ((tickCheckQuery.getState() ==  2 && tickCheckQuery.getParam() != null && tickCheckQuery
					.isTicketCheckError()) || (tickCheckQuery.getState() ==  0 && tickCheckQuery.getParam() != null && tickCheckQuery
					.isTicketCheckError() && tickCheckQuery.getReplacePlans() != null)) {// 验证失败
					

				boolean isSellOut = tickCheckQuery.isSellOut();
				if (checkOtherPlan)
					btn_replace.setVisibility(View.VISIBLE);
				else
					btn_replace.setVisibility(View.GONE);
				tv_total_desc.setVisibility(View.GONE);
				pb_price_loading.setVisibility(View.GONE);
				tv_price.setVisibility(View.VISIBLE);
				// Not sold out: a 13sp failure label with the refresh drawable on top, tagged with
				// the group position so the refresh listener knows which row was tapped.
				if (!isSellOut) {
					// 显示 "验证失败"
					tv_price.setText("验证失败");
					tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

					// 显示刷新按钮,并设置其响应事件
					Drawable icon_refresh = context.getResources()
							.getDrawable(R.drawable.btn_verification_refresh_selector);
					tv_price.setCompoundDrawablesWithIntrinsicBounds(null, icon_refresh, null, null);
					tv_price.setTag(groupPosition);
					tv_price.setOnClickListener(refreshVerificationOnClickListener);
				} else {
					tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
					tv_price.setText("售空  ");
				}
				tv_moneysign.setVisibility(View.GONE);
			} else if (tickCheckQuery.getState() == 1 || tickCheckQuery.getState() == 3) {// 验证中

				btn_replace.setVisibility(View.GONE);
				pb_price_loading.setVisibility(View.VISIBLE);
				tv_price.setVisibility(View.GONE);
				// Removes the refresh drawable and click left by an earlier failure bind of this
				// recycled row.
				tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				tv_price.setOnClickListener(null);
				tv_total_desc.setVisibility(View.GONE);
				tv_moneysign.setVisibility(View.GONE);
			} else {// 验证成功

				tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				tv_price.setOnClickListener(null);
				if (checkOtherPlan)
					btn_replace.setVisibility(View.VISIBLE);
				else
					btn_replace.setVisibility(View.GONE);
				tv_moneysign.setVisibility(View.VISIBLE);
				pb_price_loading.setVisibility(View.GONE);
				tv_price.setVisibility(View.VISIBLE);
				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
				tv_total_desc.setText(adult + "人 含税总价");
				tv_total_desc.setVisibility(View.VISIBLE);
				// Shows unit price times adult through String.valueOf, e.g. price 850 with adult 2
				// shows the product 1700 in the form its numeric type prints.
				tv_price.setText(String.valueOf((bigTicketInfo.getPrice() * adult)));
			}
		}
	}




}
