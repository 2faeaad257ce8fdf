/*
 * Shows a finished route with the user's name and the route title, and lets the user share it
 * through a share popup or go on to the home screen. onCreate reads the title and travel id from
 * the JSON in the shareroute extra, and init then fills the views and wires the buttons. The share
 * SDK reports results through the PlatformActionListener methods, which post messages via
 * UIHandler so that handleMessage shows the toasts. Leaving by the back key or the later button
 * goes through toHome, which passes the travel id to HomeActivity.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.share.ShareModel;
import com.brimelia.share.SharePopupWindow;
import com.brimelia.travel.TravelSession;
import com.brimelia.uitls.TravelIdHelper;
import com.brimelia.user.util.CalculateUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareRouteActivity extends Activity implements PlatformActionListener ,Handler.Callback{
	private Button shareBtn;
	private SharePopupWindow share;
	private JsonResult result;
	private TextView userNameTv, titleTv;
	private String travelId="";  //用于分享的行程id
	private String title="";//标题
	
	//分享内容
	private static final String SHARE_TITLE = "我的欧洲旅行已经计划好了，小伙伴们求意见! ";
	private static final String SHARE_URL = "http://203.0.113.8:5000/travel/share?id=";
	private static final String SHARE_FROM_TEXT = "途客";
	private static final String SHARE_FROM_URL = "http://share.example/";

	// 用于分享回调消息发送
	private static final int MSG_TOAST = 1;
	/**
	 * Callback messages carry the outcome in arg1 (1 complete, 2 error, 3 cancel) and the SDK
	 * action code in arg2.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_route);
		// Any failure reading the extra or the JSON is swallowed, which leaves title and travelId
		// empty; init still runs.
		try {
			result = Json2Object.createJavaBean(getIntent().getExtras().getString("shareroute"), JsonResult.class);
			JSONObject jsondata = new JSONObject(result.getData());
			title = jsondata.getString("title");
			travelId = jsondata.getString("id");
		} catch (Exception e) {
		}
		init();
		
		
}

	private void init() {
		userNameTv = (TextView)findViewById(R.id.tv_user_name);
		titleTv = (TextView)findViewById(R.id.tv_user_title);
		shareBtn = (Button) findViewById(R.id.btn_share);
		// Removes the nickname from the title so it is not shown twice; without a current user the
		// exception is swallowed and both texts stay as laid out.
		try {
			String userName = UserApplication.instance.getCurrentUser().getNickname();
			userNameTv.setText(userName);
			titleTv.setText(title.replace(userName, ""));
		} catch (Exception e) {
		}
		findViewById(R.id.btn_after).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toHome();
				
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(travelId);
			}
		});
		// The share button is shown unless the config's show_share flag is 0.
		if(BrimeliaConfigModel.get().getData().getShow_share() == 0){
			shareBtn.setVisibility(View.GONE);
		}else{
			shareBtn.setVisibility(View.VISIBLE);
		}
		
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes home and finishes this activity before the default key handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			toHome();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void toHome(){
		Intent intent = new Intent(this,HomeActivity.class);
		// CLEAR_TOP returns to an existing HomeActivity and removes the activities above it; the
		// extras name this screen and carry the travel id.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tag", "shareRouteActivity");
		intent.putExtra("travel", travelId);
		startActivity(intent);
		finish();
	}
	
	private void showShare(String id) {
		share = new SharePopupWindow(this);
		share.setPlatformActionListener(this);// 设置分享回调监听
		ShareModel model = new ShareModel();
		model.setImageUrl(UserApplication.getInstance().getCurrentUser().getAvatar());
		// The share text quotes the route cost that CalculateUtil computes for the planned adult
		// count.
		int adult = TravelSession.get().getPlan().getAdults();
		String intro = CalculateUtil.calculateCost(
				TravelSession.get().getTravelPlan().getCityRoute(), adult) + "";
		model.setText(UserApplication.getInstance().getCurrentUser().getNickname() + "的" + title + "，仅花了"+intro+"元，求推荐好吃好玩的~");
		model.setTitle(SHARE_TITLE);
		// The shared link carries the travel id Base64-encoded by TravelIdHelper.
		model.setUrl(SHARE_URL + TravelIdHelper.Base64Encode(travelId));
		model.setFromText(SHARE_FROM_TEXT);
		model.setFromUrl(SHARE_FROM_URL);
		share.initShareParams(model);  
		share.showShareWindow();
		// Anchors the popup at the bottom centre of the page's root layout.
		share.showAtLocation((View) this.findViewById(R.id.hole_page_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TOAST: {
			String text = String.valueOf(msg.obj);
			UserApplication.getInstance().showToast(this, text);
		}
			break;
		case MSG_ACTION_CCALLBACK: {
			switch (msg.arg1) {
			// A success toast is shown for every platform except SinaWeibo.
			case 1: {
				// 成功
				if (msg.obj instanceof SinaWeibo) {
				} else {
					UserApplication.getInstance().showToast(this, getString(R.string.share_completed));
				}
			}
				break;
			case 2: {
				// onError puts the Throwable in obj, so a missing WeChat client gets its own
				// message.
				if(msg.obj instanceof WechatClientNotExistException){
					UserApplication.getInstance()
					.showToast(this, getString(R.string.wechat_client_inavailable));
				}else{
					UserApplication.getInstance()
					.showToast(this, "分享失败，请重试");
				}
			}
				break;
			case 3: {
				UserApplication.getInstance().showToast(this, getString(R.string.share_canceled));
			}
				break;
			}
		}
			break;
		case MSG_CANCEL_NOTIFY: {
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		// Posting through UIHandler leaves the toast work to handleMessage instead of touching the
		// UI in this callback.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
		
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		// Unlike the other callbacks, obj here is the Throwable, not the Platform.
		arg2.printStackTrace();

		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg2;
		UIHandler.sendMessage(msg, this);
	}

	
	
}
