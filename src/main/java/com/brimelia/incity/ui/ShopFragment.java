/*
 * Shows a paged, pull-to-load list of shopping entries for one city and lets the user mark entries
 * for the hosting CityInfoListActivity. onCreateView inflates the layout and builds the query and
 * adapter through Init, then starts loadShoppings for page 0 when the network is up. Each
 * successful response goes through dataProcessing. It appends the page to the shoppings list
 * shared with the adapter, marks entries found in the activity's checkShop list, and turns on
 * pull-from-end loading once another page may exist. A pull at the end either advances infoQuery's
 * page id and loads again, or runs EndRefresh to close the indicator and report that nothing more
 * can load.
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

/**
 * 购物列表界面
 *
 */
public class ShopFragment extends BaseFragment {

	private CityInfoListActivity activity;
	private Context context;
	private View root;

	private PullToRefreshListView shopList;
	private ShopListAdapter shopListAdapter;
	private ArrayList<Info> shoppings;
	private String cityId;
	/**
	 * Page size sent as page_count, and also used to work out how many items the loaded pages
	 * cover: with pageid 1 that is (1 + 1) * 20 = 40.
	 */
	public static final Integer PAGE_COUNT = 20;
	/**
	 * Total reported by the last response; it stays null until one arrives, and while null the
	 * refresh listener never requests another page.
	 */
	Integer totalNum;
	/**
	 * One query object is reused for every page; after initData only its page id changes.
	 */
	InfoQuery infoQuery;
	LinearLayout listNoDataLayout;

	/**
	 * Holds the loading dialog between onPreExecute and onPostExecute; it is reset to null after
	 * dismissal so a later load may create a new one.
	 */
	private LoadDialogIosStyle dialog = null;

	/**
	 * The city id is kept in the arguments, which the system hands back to the fragment it makes
	 * again through the empty constructor.
	 */
	public ShopFragment(String cityId) {

		this.cityId = cityId;
		setArguments(new Bundle());
		getArguments().putString("cityId", cityId);
	}

	/**
	 * Used when the system recreates the fragment; initData then reads the city id back from the
	 * arguments.
	 */
	public ShopFragment() {
	}

	@Override
	public String getPageTitleFonUMeng() {
		return "行程规划-购物列表";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.list_info_of_city_refresh, container, false);
		// Init must run before the load starts, since the task and its callbacks use infoQuery,
		// context, activity and the adapter.
		Init();
		if (NetworkUtils.isNetworkAvailable(context))
			new loadShoppings().execute(infoQuery);
		else
			BrimeliaAlertDialog.getInstance().showNoNetworkDialog(context);

		return root;
	}

	/**
	 * 初始化
	 */
	private void Init() {

		// initData uses shopList, which initLayout finds, so the layout step has to come first.
		initLayout();
		initData();
		initListener();
	}

	/**
	 * 初始化布局
	 * 
	 */
	private void initLayout() {

		shopList = (PullToRefreshListView) root.findViewById(R.id.pulltorefresh);
		listNoDataLayout = (LinearLayout) root.findViewById(R.id.list_no_data_layout);

	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {

		// Taken from the freshly inflated root view, so it is set before anything else in this
		// method needs it.
		context = root.getContext();
		activity = (CityInfoListActivity) getActivity();
		shoppings = new ArrayList<Info>();
		shopListAdapter = new ShopListAdapter(context, shoppings,
				(CityInfoListActivity) getActivity());
		shopList.setAdapter(shopListAdapter);
		// Pulling stays off until dataProcessing sees that more items may follow the first page.
		shopList.setMode(Mode.DISABLED);
		infoQuery = new InfoQuery();
		cityId = getArguments().getString("cityId");
		infoQuery.setCity_id(cityId);
		infoQuery.setMode(3);
		infoQuery.setPage_count(PAGE_COUNT);
		// Page ids start at 0; the refresh listener steps them up and a failed pull steps them
		// back.
		infoQuery.setPageid(0);
	}


	/**
	 * 初始化监听
	 */
	private void initListener() {

		// 还有下一页时加载下一页，否则只结束刷新
		shopList.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// A next page exists only while items beyond the loaded pages remain; with
				// totalNum 45 and pageid 1, 45 - 40 = 5 > 0, so page 2 is requested. Otherwise, or
				// after a page that came without its count (null totalNum), the refresh indicator
				// is cleared through EndRefresh.
				if (totalNum != null && totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT > 0)
					if (NetworkUtils.isNetworkAvailable(context)) {
						infoQuery.setPageid(infoQuery.getPageid() + 1);
						new loadShoppings().execute(infoQuery);
					}
					else {
						BrimeliaAlertDialog.getInstance().showNoNetworkDialog(context);
						// The page id is left unchanged here, so the next pull asks for the same
						// page.
						shopList.onRefreshComplete();
					}
				else 
					new EndRefresh().execute();
			}

		});
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// requestCode is the row position that the adapter passes to startActivityForResult, so it
		// indexes the adapter's list and shoppings, which are the same list. Result code 3 checks
		// the entry and hands it to the activity. An entry that is already checked is skipped, so
		// the activity does not receive it twice.
		if (3 == resultCode) {
			if (!shopListAdapter.getInfos().get(requestCode).getChecked()) {
				shopListAdapter.getInfos().get(requestCode).setChecked(true);
				activity.addViewActiviti(shoppings.get(requestCode));
				shopListAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理列表请求的数据
	 * 
	 * @param jsonResult
	 */
	private void dataProcessing(JsonResult jsonResult) {
		
		// Parses the data part of the response into the page result.
		InfoResult infoResult = Json2Object.createJavaBean(jsonResult.getData(), InfoResult.class);
		// The pull indicator is closed before the count is checked, so it also closes when the
		// page turns out to be empty.
		if (shopList.isRefreshing())
			shopList.onRefreshComplete();

		totalNum = infoResult.getTotalNum();
		// A missing or zero count shows the no-data layout and leaves the list as it was.
		if (totalNum != null && totalNum != 0)
		{
			listNoDataLayout.setVisibility(View.GONE);
			DebugLog.e(totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT+"before"+totalNum+"sajhgajksdasda"+(infoQuery.getPageid() + 1) * PAGE_COUNT);
		// With totalNum 45 and pageid 0, 45 - 20 = 25 >= 0, so pull-from-end is enabled. With 15,
		// -5 keeps the earlier mode. With exactly 20, 0 still enables it, and the listener then
		// answers a pull with EndRefresh.
		if (totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT >= 0)
		{
			DebugLog.e(totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT+"after");
			shopList.setMode(Mode.PULL_FROM_END);
		}
		// Pages are appended, so the loop below runs again over every loaded item, earlier pages
		// included.
		shoppings.addAll(infoResult.getData());
		for (int i = 0; i < shoppings.size(); i++) {
			Info info = shoppings.get(i);
			for (int j = 0; j < activity.checkShop.size(); j++) {
				ViewSelected viewSelected = activity.checkShop.get(j);
				// A match in the activity's checkShop list checks the entry. Its box is enabled
				// only when the saved date equals the activity's current dateTime. The break stops
				// at the first match, and entries with no match keep the flags they arrived with.
				if (info.getId().equals(viewSelected.getId())) {
					info.setChecked(true);
					info.setEnable(activity.dateTime.equals(viewSelected
							.getDate()));
					break;
				}
			}
			// Every entry takes the activity's current date, which the adapter later puts into the
			// detail query.
			shoppings.get(i).setDate(activity.dateTime);
		}
		// shoppings is already the adapter's list, so setData keeps the same reference and
		// notifyDataSetChanged redraws the rows.
		shopListAdapter.setData(shoppings);
		shopListAdapter.notifyDataSetChanged();
		}
		else 
		{
			listNoDataLayout.setVisibility(View.VISIBLE);				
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

	/**
	 * Runs the list request through LoadInfoList and adds the loading dialog, the timeout dialog
	 * and result handling on the UI thread.
	 */
	class loadShoppings extends LoadInfoList{
		/**
		 * 设置超时
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// A progress update is treated as a timeout notice.
			BrimeliaAlertDialog.getInstance().showTimeOutDialog(context);
		}
		/**
		 * 设置进度提示条
		 */
		@Override
		protected void onPreExecute() {
			if(activity.firstshow&&dialog==null)
			{
				dialog = new LoadDialogIosStyle(activity);
				dialog.setMessage("加载中...");
				dialog.show();
				// Clearing firstshow keeps later page loads from showing the dialog again.
				activity.firstshow=false;
			}
		}
		@Override
		protected void onPostExecute(JsonResult jsonResult) {

			if(jsonResult!=null)
			{
				// Code 0 is processed as data, code 3 shows the certificate dialog, and any other
				// code toasts the server's error text.
				if(jsonResult.getCode()==0)
				{
					dataProcessing(jsonResult);
				}else if(jsonResult.getCode()==3)
				{
					BrimeliaAlertDialog.getInstance().showCertificateErrorDialog(context);
				}else 
				{
					BrimeliaError error = jsonResult.getError();
					UserApplication.getInstance().showToast(context, error.getError_str());
				}
			}
			// A page pulled for that failed closes the pull indicator and steps the page id back,
			// so the next pull asks for the same page again.
			if ((jsonResult == null || jsonResult.getCode() != 0) && shopList.isRefreshing())
			{
				shopList.onRefreshComplete();
				infoQuery.setPageid(infoQuery.getPageid() - 1);
			}
			// Reached on every outcome, a null result included, so the dialog never outlives the
			// load.
			if (dialog != null)
			{
				dialog.dismiss();
				dialog = null;
			}

		}
	}

	/**
	 * Closes a pull when there is nothing more to load. The one-second sleep runs on a background
	 * thread, so the indicator stays visible for that time without blocking the UI.
	 */
	class EndRefresh extends AsyncTask<Void, Void, Void>
	{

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
			if (shopList.isRefreshing())
				shopList.onRefreshComplete();
			// The toast is shown even when no pull was active by the time the task finished.
			UserApplication.getInstance().showToast(context, "没有更多的数据可以加载");
		}

	}
}
