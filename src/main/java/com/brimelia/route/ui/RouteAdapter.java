/*
 * Lists the trip's cities with their day counts and lets the user change one city's days through a
 * single-choice dialog, then resubmits the plan. A click on a row's day area opens the dialog with
 * choices built by initSelDaysList. Picking a value recomputes the total duration, updates the
 * session's plan and sends it with a CreateTrip task. On success the rows are rebuilt from the
 * returned req_days and the owning TravelOverviewActivity refreshes its views; on error the plan
 * saved before the change is restored. A long click asks the activity to show its delete dialog,
 * and selDaysList exists only after SetData runs with hasInvalidDay false.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.BrimeliaSingleChooseDialog;
import com.brimelia.net.UrlConfig;
import com.brimelia.net.json.Json2Object;
import com.brimelia.travel.CreateTripPlan;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.ReqDays;
import com.brimelia.travel.entity.TripPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telvalix.model.error.TaskError;

public class RouteAdapter extends BaseAdapter {

	private List<HashMap<String, String>> data;
	private LayoutInflater inflater;
	private Activity activity;
	private List<String> daydata = new ArrayList<String>();
	private TravelSession travelSession = TravelSession.get();
	/**
	 * JSON snapshot of the plan taken just before a day change, which customHandleError parses
	 * back to roll the session back.
	 */
	private String oldCreateTrip;
	/**
	 * One list of choices per row, from "1" up to the larger of the row's day count and 10; for
	 * example, a row with day 14 offers "1" to "14" and one with day 3 offers "1" to "10".
	 */
	private List<List<String>> selDaysList;

	public RouteAdapter(Activity activity, List<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
		inflater = LayoutInflater.from(activity);
		for (int i = 0; i < 10; i++) {
			daydata.add("" + (i + 1));
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * Every row's "day" must parse as an integer, or this throws NumberFormatException.
	 */
	private void initSelDaysList() {
		selDaysList = new ArrayList<List<String>>();
		for (int i = 0; i < data.size(); i++) {
			List<String> selDays = new ArrayList<String>();
			for (int j = 0; j < Math.max(Integer.parseInt(data.get(i).get("day")), 10); j++) {
				selDays.add(String.valueOf(j+1));
			}
			selDaysList.add(selDays);
		}
	}

	public void SetData(List<HashMap<String, String>> data, boolean hasInvalidDay) {
		this.data = data;
		//行程改变不重新计算单个城市可编辑区间
		if (!hasInvalidDay)
			initSelDaysList();
		this.notifyDataSetChanged();
	}

	public void remove(int position) {
		data.remove(position);
		this.notifyDataSetChanged();
	}

	public void insert(HashMap<String, String> item, int position) {
		data.add(position, item);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<HashMap<String, String>> getData() {
		return data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_xingcheng, parent, false);
			holder = new ViewHolder();
			holder.routeCityTv = (TextView) convertView.findViewById(R.id.tv_route_city);
			holder.routeDayTv = (TextView) convertView.findViewById(R.id.tv_route_day);
			holder.changeDay = (View) convertView.findViewById(R.id.tv_day);
			holder.changeDayLine = (LinearLayout) convertView.findViewById(R.id.line_changeday);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row position is stored as a one-element String array tag, which HoldListener parses
		// back to open the dialog for that row.
		holder.changeDayLine.setTag(new String[] { String.valueOf(position) });
		holder.changeDayLine.setOnClickListener(new HoldListener());
		holder.routeCityTv.setText(data.get(position).get("city"));
		holder.routeDayTv.setText(data.get(position).get("day"));
		holder.changeDayLine.setOnLongClickListener(new DeleteListener(position));

		return convertView;
	}

	private void InitDialog(final int position) {
		final BrimeliaSingleChooseDialog singleDialog = new BrimeliaSingleChooseDialog(activity);
		singleDialog.setTitle("请选择修改的天数");
		// The row's current day string is passed as the preselected item.
		singleDialog.setItems(selDaysList.get(position), data.get(position).get("day"));
		singleDialog.setOnClickListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				singleDialog.dismiss();
				// which indexes this row's choice list, so the chosen text is parsed back into a
				// day count.
				final int newDay = Integer.parseInt(selDaysList.get(position).get(which));
				TripPlan tripPlan = travelSession.getPlan();
				oldCreateTrip = Json2Object.createJsonString(tripPlan);
				// Any exception from this point on, such as an index past the plan's lists, ends
				// the update silently.
				try {
					List<Dest> dests = travelSession.getPlan().getDest();
					// The total sums the session's req_days with this row's days replaced by
					// newDay; for example, days 3, 4 and 2 with newDay 5 at position 1 give 3 + 5
					// + 2 = 10. req_days and dest must be in the same order as the rows.
					int size = travelSession.getTravelPlan().getReq_days().size();
					int durDay = 0;
					for (int i = 0; i < size; i++) {
						if (position == i) {
							durDay += newDay;
						} else {
							durDay += travelSession.getTravelPlan().getReq_days().get(i).getDays();
						}
					}
					// Only totals below 120 are submitted; otherwise a toast is shown and the plan
					// is left unchanged.
					if (durDay < 120) {
						tripPlan.setDuration(durDay);// 设置行程总长
						dests.get(position).setDuration(newDay);
						tripPlan.setDest(dests);
						// The plan goes into the session before the request, which is why
						// customHandleError restores it from oldCreateTrip if the request fails.
						travelSession.setPlan(tripPlan);

						tripPlan.setType(2100);
						new CreateTrip().execute(activity.getResources().getString(R.string.submit_order_schedule),
								UrlConfig.getToken(), Json2Object.createJsonString(tripPlan));
					} else {
						UserApplication.getInstance().showToast("亲，游玩的时间超过120天了！");
					}
				} catch (Exception e) {
				}

			}
		});
		singleDialog.show();

	}

	class DeleteListener implements View.OnLongClickListener {
		private int position;

		public DeleteListener(int position) {
			this.position = position;
		}

		/**
		 * Requires the activity to be a TravelOverviewActivity; returning true consumes the long
		 * click so no normal click follows.
		 */
		@Override
		public boolean onLongClick(View arg0) {
			((TravelOverviewActivity) activity).showDeleteDialog(position);
			return true;
		}

	}

	class HoldListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the day line's id is handled, and its tag must be the String array set in
			// getView.
			switch (v.getId()) {
			case R.id.line_changeday: {
				String[] data = (String[]) v.getTag();
				InitDialog(Integer.valueOf(data[0]));
				break;
			}
			}

		}
	}

	class ViewHolder {
		TextView routeCityTv;
		TextView routeDayTv;
		View changeDay;
		LinearLayout changeDayLine;
	}

	private class CreateTrip extends CreateTripPlan {

		public CreateTrip() {
			super(activity, false);
		}

		@Override
		protected void onResult(ReceiveTripplan result) {
			// Rebuilds the rows in place in data, so the list passed to the constructor or SetData
			// changes too; selDaysList is not rebuilt here.
			travelSession.setTravelPlan(result);
			List<HashMap<String, String>> datalist = new ArrayList<HashMap<String, String>>();
			List<ReqDays> reqDays = result.getReq_days();
			data.clear();
			for (ReqDays req : reqDays) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("city", req.getCity());
				map.put("day", req.getDays() + "");
				data.add(map);
			}
			notifyDataSetChanged();
			((TravelOverviewActivity) activity).bindTravelDateViewData();
			((TravelOverviewActivity) activity).bindBottomViewData();
		}

		@Override
		protected boolean customHandleError(TaskError error) {
			// Puts back the plan snapshot taken before the day change, then hands the error to the
			// base handling.
			travelSession.setPlan(Json2Object.createJavaBean(oldCreateTrip, TripPlan.class));
			return super.customHandleError(error);
		}

	}
}
