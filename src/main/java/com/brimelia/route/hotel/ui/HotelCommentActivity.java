/*
 * Shows the comments for one point of interest, together with its good and bad tag summaries.
 * onCreate sets the layout and calls hideFloatView, which finds the views, builds a
 * POICommentQuery for the "POIId" extra with page 0 and ten per page, and requests it through a
 * POICommentModel. Only after that are the submit-click and pull-to-refresh listeners attached.
 * The two onEventMainThread handlers pick out events whose model equals commentRequest. A
 * DataUpdateEvent fills the adapter and the tag layouts, and a ModelRefreshEvent shows or
 * dismisses the loading dialog according to the model's status.
 */
package com.brimelia.route.hotel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;
import co.brimelia.common.util2.LogUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brimelia.R;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.route.POICommentModel;
import com.brimelia.route.hotel.entity.newapi.POICommentQuery;
import com.brimelia.route.hotel.entity.newapi.POICommentResult;
import com.brimelia.widget.MyTagLinearLayout;

import common.model.DataUpdateEvent;
import common.model.ModelRefreshEvent;
import common.model.error.TaskError;
import telvalix.model.pagemodel.PageModelStatus;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentActivity extends BaseActivity
{


	private MyTagLinearLayout tagGoodLayout, tagBadLayout;
	PullToRefreshListView commentList;
	POICommentModel commentRequest;
	private  POICommentQuery commentQuery;
	private LoadingDialog loadingDialog11;
	private String poiId;
	private  POICommentResult commentResult;
	private HotelCommentAdapter commentAdapter;
	private TextView submitView;
	/**
	 * The id is stored under "POIId", which is the key launchLogin reads.
	 */
	public static void start(Context context, String poiId){
		Intent intent = new Intent(context, HotelCommentActivity.class);
		intent.putExtra("POIId", poiId);
		context.startActivity(intent);
	}

	private View.OnClickListener clickListener = new HotelCommentClickListener(this);
	
	@Override
	public String getPageName()
	{
		return "废弃评论页";
	}
	
	private  void handleError(TaskError error){

	}

	/**
	 * Creates the dialog lazily, once only. The text is used only on that first call, and a null
	 * or empty text falls back to the default loading string.
	 */
	private LoadingDialog getLoadingDialog3(String text){
		if(loadingDialog11 == null){
			loadingDialog11 = new LoadingDialog(this);
			loadingDialog11.setMessage(TextUtils.isEmpty(text) ? getString(R.string.TiPushDialog_Loading) : text);
		}
		return loadingDialog11;
	}

	/**
	 * bindViews must run first because launchLogin uses commentList. The listeners are attached
	 * after the first request has been issued.
	 */
	private void hideFloatView(){
		bindViews();
		launchLogin();
		showFloatView();
	}
	
	private void showFloatView(){
		submitView.setOnClickListener(clickListener);
		commentList.setOnRefreshListener(new HotelCommentRefreshListener(this));
	}
	
	private void launchLogin(){
		// Only pulling from the end of the list is enabled.
		commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.poiId = getIntent().getStringExtra("POIId");
		commentAdapter = new HotelCommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		commentQuery = new POICommentQuery();
		commentQuery.setId(poiId);
		commentQuery.setPageCnt(10);
		commentQuery.setPage(0);
		this.commentRequest = new POICommentModel(commentQuery);
		commentRequest.request();

	}
	
	private void bindViews(){
		tagGoodLayout = (MyTagLinearLayout)findViewById(R.id.comment_good_tag);
		tagBadLayout = (MyTagLinearLayout)findViewById(R.id.comment_bad_tag);
		commentList = (PullToRefreshListView)findViewById(R.id.comment_list);
		submitView = (TextView)findViewById(R.id.common_titlebar_opt2);
	}

	/**
	 * The result is read under the key "HotelListResult". Each tag becomes "name(count)", so a tag
	 * "quiet" with a count of 12 shows as "quiet(12)".
	 */
	private void showResult(){
		this.commentResult = (POICommentResult)commentRequest.getData("HotelListResult");
		commentAdapter.setComments(commentResult.getList());
		commentAdapter.notifyDataSetChanged();
		List<String> goodList = new ArrayList<String>();
		List<String> badList = new ArrayList<String>();
		for(POICommentResult.Tag tag  :commentResult.getGood()){
			goodList.add(tag.getTag() +"(" + tag.getNum() + ")");
		}
		tagGoodLayout.setTags(goodList);
		for(POICommentResult.Tag tag  :commentResult.getBad()){
			badList.add(tag.getTag() +"(" + tag.getNum() + ")");
		}
		tagBadLayout.setTags(badList);
	}

	/**
	 * Nor and Error both end the loading state, and Error also passes the model's error to
	 * handleError. Refresh shows the dialog. Any other status is ignored.
	 */
	private void handleStatus() {
		PageModelStatus status = commentRequest.getStatus();
		switch (status){
			case Nor:
				finishLoading();
				break;
			case Refresh:
				loadingDialog11 = getLoadingDialog3(null);
				showDialog();
				break;
			case Error:
				finishLoading();
				handleError(commentRequest.getError());
				break;
			default:
				break;
		}
	}

	private void finishLoading() {
		dismissDialog();
		stopRefresh();
	}

	/**
	 * The dialog exists only after the first Refresh status, so both of these helpers check it for
	 * null.
	 */
	private void dismissDialog() {
		if(loadingDialog11 !=null){
			loadingDialog11.dismiss();
		}
	}
	private void showDialog() {
		if(loadingDialog11 !=null){
			loadingDialog11.show2();
		}
	}

	/**
	 * onRefreshComplete is called only while a pull-to-refresh is in progress.
	 */
	private void stopRefresh() {
		if( commentList.isRefreshing()) {
			commentList.onRefreshComplete();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_comment_layout);
		hideFloatView();
	}

	public void onEventMainThread(DataUpdateEvent dataUpdateEvent){
		// Events from other models share these handlers, so the model is compared before acting.
		if(dataUpdateEvent.getModel().equals(commentRequest) ){
			showResult();
			LogUtils.log(3, getClass(), "date change" + commentRequest.getStatus());
		}
	}

	public void onEventMainThread(ModelRefreshEvent modelRefreshEvent){
		if(modelRefreshEvent.getModel().equals(commentRequest)){
			handleStatus();
		}
	}
}
