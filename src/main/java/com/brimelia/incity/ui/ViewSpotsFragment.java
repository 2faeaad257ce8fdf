/*
 * Shows a city's sights in a list that loads more pages when pulled from the end. onCreateView
 * builds a query for page 0 with PAGE_COUNT items and starts a loadViewSpots task. Each successful
 * reply goes through dataProcessing, which appends the page to the shared views list, marks items
 * already held in the host activity's checkView, and refreshes the adapter. A pull asks for the
 * next page only while totalNum shows more remain; otherwise EndRefresh closes the indicator and
 * shows a toast. A result from the detail screen marks the row whose position came back as the
 * request code.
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
 * 景点的内容界面
 */
public class ViewSpotsFragment extends BaseFragment {
    //所有变量的定义
    private Context context; //上下文
    private ArrayList<Info> views; //景点的集合
    public ViewSpotsListAdapter viewSpotsListAdapter;
    private PullToRefreshListView viewSpotsList; // 景点的ListView
    private CityInfoListActivity activity;
    InfoQuery infoQuery;
    private String cityId;
    private View root;
    LinearLayout listNoDataLayout;
    /**
     * Page size for every request, and also the step used to work out whether further pages
     * remain.
     */
    public static final Integer PAGE_COUNT = 20;
    /**
     * Stays null until a reply is parsed; onRefresh treats null as nothing more to load.
     */
    Integer totalNum;
    /**
     * Set only while the first-load dialog is showing, and cleared once it is dismissed.
     */
    private LoadDialogIosStyle dialog = null;

    /**
     * The city id is kept in the arguments, which the system hands back to the fragment it makes
     * again through the empty constructor.
     */
    public ViewSpotsFragment(String cityId) {
        this.cityId = cityId;
        setArguments(new Bundle());
        getArguments().putString("cityId", cityId);
    }

    public ViewSpotsFragment() {
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "行程规划-景点列表";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.list_info_of_city_refresh, container, false);
        // Must run before the task starts, because it sets context and builds infoQuery.
        Init();
        if (NetworkUtils.isNetworkAvailable(context)) {
            new loadViewSpots().execute(infoQuery);
        } else {
            BrimeliaAlertDialog.getInstance().showNoNetworkDialog(context);
        }

        return root;
    }

    //初始化(包括监听和数据)
    private void Init() {
        initLayout();
        initData();
        initListener();
    }

    private void initLayout() {
        viewSpotsList = (PullToRefreshListView) root.findViewById(R.id.pulltorefresh);
        listNoDataLayout = (LinearLayout) root.findViewById(R.id.list_no_data_layout);
    }

    private void initData() {
        context = root.getContext();
        // The host must be a CityInfoListActivity, since its checkView, dateTime and firstshow
        // members are used directly.
        activity = (CityInfoListActivity) getActivity();

        views = new ArrayList<>();
        // The adapter holds this same list object, so appending to views and notifying the adapter
        // is enough to show new rows.
        viewSpotsListAdapter = new ViewSpotsListAdapter(context, views, (CityInfoListActivity) getActivity());
        viewSpotsList.setAdapter(viewSpotsListAdapter);

        //设置下拉刷新模式
        viewSpotsList.setMode(PullToRefreshBase.Mode.DISABLED);
        // The query starts at page 0, and each pull that loads more moves it forward by one.
        infoQuery = new InfoQuery();
        // The id is read back from the arguments rather than the field, so a fragment built
        // through the empty constructor still gets it.
        cityId = getArguments().getString("cityId");
        infoQuery.setCity_id(cityId);
        infoQuery.setMode(1);
        infoQuery.setPageid(0);
        infoQuery.setPage_count(PAGE_COUNT);

    }

    private void initListener() {
        viewSpotsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // More pages remain only when the total is strictly above the rows fetched so far:
                // with 45 items at page 1, 45 - 40 = 5 loads page 2, and at page 2, 45 - 60 is
                // negative, so EndRefresh runs instead.
                if (totalNum != null && totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT > 0) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The page id moves forward before the request, and loadViewSpots steps it
                        // back if the request fails.
                        infoQuery.setPageid(infoQuery.getPageid() + 1);
                        new loadViewSpots().execute(infoQuery);
                    } else {
                        BrimeliaAlertDialog.getInstance().showNoNetworkDialog(context);
                        // No task is started here, so the pull indicator has to be closed at this
                        // point.
                        viewSpotsList.onRefreshComplete();
                    }
                } else {
                    new EndRefresh().execute();
                }
            }
        });
    }

    /**
     * 景点详情界面选中景点时返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 marks the row at the index given by the request code; the checked
        // test keeps one sight from being added to the activity's selection twice.
        if (1 == resultCode) {
            if (!viewSpotsListAdapter.getInfos().get(requestCode).getChecked()) {
                viewSpotsListAdapter.getInfos().get(requestCode).setChecked(true);
                activity.addViewActiviti(views.get(requestCode));
                viewSpotsListAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dataProcessing(JsonResult jsonResult) {
        InfoResult infoResult = Json2Object.createJavaBean(jsonResult.getData(), InfoResult.class);
        if (viewSpotsList.isRefreshing())
            viewSpotsList.onRefreshComplete();

        totalNum = infoResult.getTotalNum();
        if (totalNum != null && totalNum != 0) {
            listNoDataLayout.setVisibility(View.GONE);
            // Pulling is switched on when (pageid + 1) * 20 is at most the total; with 20 items at
            // page 0 it turns on, but a pull then ends in EndRefresh because onRefresh needs a
            // strictly positive rest. With 15 items it stays DISABLED.
            if (totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT >= 0) {
                DebugLog.e("" + (totalNum - (infoQuery.getPageid() + 1) * PAGE_COUNT) + infoQuery.getPageid() + totalNum);
                viewSpotsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }

            views.addAll(infoResult.getData());
            /**
             * 将已经添加到选择集合里面的，设置为已经选中，并且不能修改日期
             */
            for (int i = 0; i < views.size(); i++) {
                Info item = views.get(i);
                for (int j = 0; j < activity.checkView.size(); j++) {
                    ViewSelected seltctItem = activity.checkView.get(j);
                    if (item.getId().equals(seltctItem.getId())) {
                        item.setChecked(true);
                        item.setSelected_date(seltctItem.getDate());
                        // A sight picked for another day shows as checked but cannot be changed.
                        item.setEnable(activity.dateTime.equals(seltctItem.getDate()));
                        break;
                    }
                }
                // Each item carries the activity's current date, which the adapter passes on to
                // the detail screen.
                views.get(i).setDate(activity.dateTime);
            }
            viewSpotsListAdapter.setData(views);
            viewSpotsListAdapter.notifyDataSetChanged();
        } else {
            // With no items the list turns pulling on and shows the empty-data layout instead.
            viewSpotsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the reply to a page request: code 0 is processed, code 3 shows the certificate
     * dialog, and any other code shows the error text as a toast. A null reply shows nothing.
     */
    class loadViewSpots extends LoadInfoList {
        @Override
        protected void onPostExecute(JsonResult jsonResult) {
            if (jsonResult != null) {
                if (jsonResult.getCode() == 0) {
                    dataProcessing(jsonResult);
                } else if (jsonResult.getCode() == 3) {
                    BrimeliaAlertDialog.getInstance().showCertificateErrorDialog(context);
                } else {
                    BrimeliaError error = jsonResult.getError();
                    UserApplication.getInstance().showToast(context, error.getError_str());
                }
            }
            // A page pulled for that failed closes the pull indicator and steps the page id back,
            // so the next pull asks for the same page again.
            if ((jsonResult == null || jsonResult.getCode() != 0) && viewSpotsList.isRefreshing()) {
                viewSpotsList.onRefreshComplete();
                infoQuery.setPageid(infoQuery.getPageid() - 1);
            }

            // The loading dialog is closed whatever the reply was.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            BrimeliaAlertDialog.getInstance().showTimeOutDialog(context);
        }

        @Override
        protected void onPreExecute() {
            // firstshow is cleared after the dialog is shown, so later loads in the same activity
            // run without it.
            if (ViewSpotsFragment.this.activity.firstshow && dialog == null) {
                dialog = new LoadDialogIosStyle(activity);
                dialog.setMessage("加载中...");
                dialog.show();
                ViewSpotsFragment.this.activity.firstshow = false;
            }
        }
    }

    /**
     * Waits one second on a background thread, then closes the pull indicator and tells the user
     * there is no more data.
     */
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
            //结束下拉动作
            if (viewSpotsList.isRefreshing()) {
                viewSpotsList.onRefreshComplete();
            }

            UserApplication.getInstance().showToast(context, "没有更多的数据可以加载");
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
