/*
 * Screen for entering or editing one frequent flyer card, made of an airline and a card number.
 * When started with an "air_line_info" extra, it fills both fields from that extra and reads
 * "edit_pos". Otherwise edit_pos stays -1. Save checks that both fields are non-blank, then
 * returns a new AirLineInfo under "airlineinfo" together with the unchanged edit_pos, using
 * RESULT_OK. Tapping the airline row opens a single-choice dialog listing the cards from
 * TravelerInfoParamModel.
 */
package com.brimelia.pay.traveler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.dialog.BrimeliaSingleChooseDialog;
import com.brimelia.order.OrderCreater;
import com.brimelia.pay.AirLineInfo;

import java.util.ArrayList;

import testmioji.DebugLog;

public class FrequentFlyerActivity extends BaseActivity {
	private TextView tv_company;
	private EditText tv_id;
	private AirLineInfo airLineInfo =null;
	/**
	 * Stays -1 unless an existing card was passed in, which lets the caller tell a new card from
	 * an edited one.
	 */
	private int  edit_pos=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frequent_flyer);
		tv_company=(TextView) findViewById(R.id.et_company);
		tv_id=(EditText) findViewById(R.id.et_frequent_flyer_number);
		airLineInfo=(AirLineInfo)getIntent().getSerializableExtra("air_line_info");
		if(airLineInfo!=null){
			// edit_pos is read only when an existing card was supplied, so a stray edit_pos
			// without a card is ignored.
			edit_pos=getIntent().getIntExtra("edit_pos", -1);
		tv_company.setText(airLineInfo.getCampany());
		tv_id.setText(airLineInfo.getTid());
		}
		initTitle();

		
	}

	private void initTitle() {
		((TextView) findViewById(R.id.tv_title)).setText(R.string.traveler_info_frque_flyer_title);
		TextView bt_save=(TextView) findViewById(R.id.tv_next);
		bt_save.setText(R.string.save_string);
		TextView bt_back=(TextView) findViewById(R.id.tv_back);
		bt_back.setText(R.string.cancel_string);
		bt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FrequentFlyerActivity.this.onBackPressed();
			}
		});
		bt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The card number is checked first, so when both fields are blank only the card
				// number toast appears.
				if(tv_id.getText().toString().trim().equals("")){
					UserApplication.getInstance().showToast(FrequentFlyerActivity.this, getResources().getString(R.string.toast_fryerid_incomplete));
				}
				else if(tv_company.getText().toString().trim().equals("")){
					UserApplication.getInstance().showToast(FrequentFlyerActivity.this, getResources().getString(R.string.toast_flyercoperation_incomplete));
				}
				else{
				//处理保存事件
				Intent intent=new Intent();
				AirLineInfo al=new AirLineInfo();
				// Validation trims the text but the stored values do not, so surrounding spaces
				// are returned as typed.
				al.setTid(tv_id.getText().toString());
				al.setCampany(tv_company.getText().toString());
				intent.putExtra("airlineinfo",al);
				intent.putExtra("edit_pos", edit_pos);
				DebugLog.e(al.getCampany()+"   "+al.getTid());
				setResult(RESULT_OK, intent);
				finish();
				}
			}
		});
		findViewById(R.id.nationality_click).setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
				// 选择航空公司
				DebugLog.e("clicked");
				// The choices come from the traveler-info parameters for the user's token and uid
				// and the current order's travel id. They are copied into a new list for the
				// dialog.
				ArrayList<String> aModelNames = new ArrayList<String>(TravelerInfoParamModel.get(getCurrentUser().getToken(), getCurrentUser().getUid(), OrderCreater.get(false).getTravelId()).getData().getCards());
				BrimeliaSingleChooseDialog singleDialog;
				// Index 0 is preselected and tv_company is handed to the dialog together with the
				// names.
				singleDialog = BrimeliaAlertDialog.createSingleChoice(FrequentFlyerActivity.this, aModelNames, 0, "请选择航空公司", tv_company);
				singleDialog.show();			}
		});
	
	}

	@Override
	public String getPageTitleFonUMeng() {
		return "常旅客卡信息编辑";
	}


}
