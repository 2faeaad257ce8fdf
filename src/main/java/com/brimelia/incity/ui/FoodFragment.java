/*
 * Shows a city's restaurants in a pull-to-refresh list, fetching them page by page and marking the
 * ones the hosting CityInfoListActivity already holds as chosen. onCreateView builds the views and
 * a page-0 InfoQuery, then starts a loadRestaurants task. Each successful response goes through
 * dataProcessing, which appends the page to the restaurants list shared with FoodListAdapter.
 * Pulling from the end raises the query's page id and loads again, or runs EndRefresh once the
 * reported total is used up. The infoQuery, totalNum and restaurants fields carry this paging
 * state between calls.
 */
package com.brimelia.incity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brimelia.BaseFragment;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.incity.LoadInfoList;
import com.brimelia.incity.entity.Info;
import com.brimelia.incity.entity.InfoQuery;
import com.brimelia.incity.entity.InfoResult;
import com.brimelia.incity.entity.ViewSelected;
import com.brimelia.net.NetworkUtils;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.BrimeliaError;

import java.util.ArrayList;

import testmioji.DebugLog;

public class FoodFragment extends BaseFragment {


	private PullToRefreshListView foodList;

	/**
	 * The same list instance is handed to the adapter, so each appended page shows up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<Info> restaurants;

	public FoodListAdapter foodListAdapter;

	private View root;

	private Context context;
	/**
	 * Loading dialog, created only for the first load of the activity and cleared again in
	 * onPostExecute.
	 */
	private LoadDialogIosStyle dialog = null;

	private CityInfoListActivity activity;

	LinearLayout listNoDataLayout;

	InfoQuery infoQuery;
	private String cityId;

	/**
	 * Every query this fragment sends uses this id as city_id. It is kept in the arguments, which
	 * the system hands back to the fragment it makes again through the empty constructor.
	 */
	public FoodFragment(String cityId) {
		this.cityId = cityId;
		setArguments(new Bundle());
		getArguments().putString("cityId", cityId);
	}

	public FoodFragment() {
	}

	/**
	 * Page size, sent as page_count and used in every remaining-items check: items left after page
	 * p are totalNum - (p + 1) * 20.
	 */
	public static final Integer PAGE_COUNT = 20;

	/**
	 * Total item count from the latest successful response; it stays null until one arrives, which
	 * keeps the pull listener from paging.
	 */
	Integer totalNum;

	@Override
	public String getPageTitleFonUMeng() {
		return "行程规划-餐馆列表";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.list_info_of_city_refresh, container,
				false);
		// initLayout must run first because initData sets the adapter and mode on foodList, and
		// initListener attaches to it.
		Init();
		if (NetworkUtils.isNetworkAvailable(context)) {
			// Loads page 0 of the query built in initData.
			new loadRestaurants().execute(infoQuery);
		} else {
			BrimeliaAlertDialog.getInstance().showNoNetworkDialog(context);
		}
		return root;
	}

	private void Init() {
		initLayout();
		initData();
		initListener();
	}

	private void initLayout() {
		foodList = (PullToRefreshListView) root.findViewById(R.id.pulltorefresh);
		listNoDataLayout = (LinearLayout) root
				.findViewById(R.id.list_no_data_layout);
	}

	private void initData() {
		context = root.getContext();
		activity = (CityInfoListActivity) getActivity();
		restaurants = new ArrayList<Info>();
		foodListAdapter = new FoodListAdapter(context, restaurants,
				(CityInfoListActivity) getActivity());
		foodList.setAdapter(foodListAdapter);
		// Pulling stays off until dataProcessing sees that the total reaches the end of the loaded
		// page.
		foodList.setMode(Mode.DISABLED);

		infoQuery = new InfoQuery();
		cityId = getArguments().getString("cityId");
		infoQuery.setCity_id(cityId);
		infoQuery.setMode(2);
		infoQuery.setPage_count(PAGE_COUNT);
		infoQuery.setPageid(0);
	}

	private void initListener() {
		foodList.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Trace with totalNum 45: page 0 leaves 45 - 20 = 25 and page 1 leaves 5, so both
				// load a next page; page 2 leaves 45 - 60 = -15, so EndRefresh runs instead.
				DebugLog.e((totalNum == null ? null : totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT)
						+ "before");
				// load the next page only while items remain beyond the current one; a page that
				// came without its count (null totalNum) ends the pull
				if (totalNum != null && totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT > 0) {
					if (NetworkUtils.isNetworkAvailable(context)) {
						// The page id is raised before the request; a failed pulled load steps it
						// back in onPostExecute.
						infoQuery.setPageid(infoQuery.getPageid() + 1);
						DebugLog.e(totalNum
								- (infoQuery.getPageid() + 1) * PAGE_COUNT
								+ "after");
						new loadRestaurants().execute(infoQuery);
					} else {
						BrimeliaAlertDialog.getInstance().showNoNetworkDialog(
								context);
						foodList.onRefreshComplete();
					}
				} else {
					// Closes the pull indicator after a one-second background pause and shows the
					// no-more-data toast.
					new EndRefresh().execute();
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is read as a list position, the value the adapter passes when it opens the
		// detail screen; the checked test keeps addViewActiviti from being called twice for the
		// same item.
		if (2 == resultCode) {
			if (!foodListAdapter.getInfos().get(requestCode).getChecked()) {
				foodListAdapter.getInfos().get(requestCode).setChecked(true);
				activity.addViewActiviti(restaurants.get(requestCode));
				foodListAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void dataProcessing(JsonResult jsonResult) {
		// Turns the response data into an InfoResult, refreshes the paging state, then merges the
		// page into the shown list.
		InfoResult infoResult = Json2Object.createJavaBean(jsonResult.getData(),
				InfoResult.class);
		if (foodList.isRefreshing()) {
			foodList.onRefreshComplete();
		}
		totalNum = infoResult.getTotalNum();

		// A null or zero total shows the no-data layout, and nothing from this response is added.
		if (totalNum != null && totalNum != 0) {
			listNoDataLayout.setVisibility(View.GONE);
			DebugLog.e(totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT
					+ "-----above----" + infoQuery.getPageid()
					+ "------above------" + totalNum);
			// With totalNum 45 on page 0, 45 - 20 = 25 is not negative, so pulling from the end is
			// turned on; with totalNum 15 it is -5 and the mode is left as it was.
			if (totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT >= 0) {
				DebugLog.e(totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT
						+ "-------sdadasd--------" + infoQuery.getPageid()
						+ "--------sdadasd-------" + totalNum);
				foodList.setMode(Mode.PULL_FROM_END);
			}
			restaurants.addAll(infoResult.getData());

			// The whole accumulated list is rescanned on each page. An item whose id matches an
			// entry in the activity's checkRestaunt list is checked, and it stays enabled only
			// when that entry's date equals the activity's current dateTime.
			for (int i = 0; i < restaurants.size(); i++) {
				Info item = restaurants.get(i);
				for (int j = 0; j < activity.checkRestaunt.size(); j++) {
					ViewSelected seltctItem = activity.checkRestaunt.get(j);
					if (item.getId().equals(seltctItem.getId())) {
						item.setChecked(true);
						item.setEnable(activity.dateTime.equals(seltctItem
								.getDate()));
						break;
					}
				}
				// Every item takes the activity's current date, which the adapter later puts into
				// the detail query.
				restaurants.get(i).setDate(activity.dateTime);
			}

			foodListAdapter.setData(restaurants);
			foodListAdapter.notifyDataSetChanged();
		} else {
			foodList.setMode(Mode.PULL_FROM_END);
			listNoDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Result handling for a page request: code 0 is processed, code 3 shows the certificate
	 * dialog, and any other code shows the error string as a toast; a null result shows nothing.
	 */
	class loadRestaurants extends LoadInfoList {

		@Override
		protected void onPostExecute(JsonResult jsonResult) {

			if (jsonResult != null) {

				if (jsonResult.getCode() == 0) {
					dataProcessing(jsonResult);
				} else if (jsonResult.getCode() == 3) {
					BrimeliaAlertDialog.getInstance().showCertificateErrorDialog(
							context);
				} else {
					BrimeliaError error = jsonResult.getError();
					UserApplication.getInstance().showToast(context,
							error.getError_str());
				}
			}
			// A page pulled for that failed closes the pull indicator and steps the page id back,
			// so the next pull asks for the same page again.
			if ((jsonResult == null || jsonResult.getCode() != 0) && foodList.isRefreshing()) {
				foodList.onRefreshComplete();
				infoQuery.setPageid(infoQuery.getPageid() - 1);
			}
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}

		}

		/**
		 * Any progress the base task publishes is treated as a timeout and shows the timeout
		 * dialog.
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			BrimeliaAlertDialog.getInstance().showTimeOutDialog(context);

		}

		@Override
		protected void onPreExecute() {

			// firstshow lives on the activity, so only the first load to run shows the dialog;
			// later pages and later loads run without it.
			if (activity.firstshow && dialog == null) {
				dialog = new LoadDialogIosStyle(activity);
				dialog.setMessage("加载中...");
				dialog.show();
				activity.firstshow = false;
			}

		}

	}

	class EndRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (foodList.isRefreshing()) {
				foodList.onRefreshComplete();
			}
			UserApplication.getInstance().showToast(context,
					"没有更多的数据可以加载");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
