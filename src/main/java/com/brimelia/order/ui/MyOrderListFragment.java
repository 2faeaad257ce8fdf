/*
 * Shows the order list screen, where a two-button radio group switches a child fragment between
 * two order status lists. onCreateView inflates the layout, records an analytics event and starts
 * OrderTimer. It then calls setTabByRadbtn, which is also run on every later check change. That
 * method maps the checked button to a tab flag, logs a filter event and calls setCurrentFragment.
 * setCurrentFragment builds each tab's fragment once through onCreateTabFg, caches it in tabs and
 * swaps it into the container through the child fragment manager.
 */
package com.brimelia.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brimelia.BaseFragment;
import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.order.OrderTimer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListFragment extends BaseFragment {

	private TextView backBtn;
	private RadioGroup tabBtn;
	private String tabBrimelia = "brimelia";
	private String tabSelf = "self";
	private String currentTab;
	/**
	 * Holds one child fragment per tab flag, so switching back to a tab reuses the instance built
	 * earlier instead of making a new one.
	 */
	private Map<String, Fragment> tabs = new HashMap<String, Fragment>();
	
	private RadioGroup.OnCheckedChangeListener onTabChanged = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			setTabByRadbtn();
		}
	};
	
	public static MyOrderListFragment newInstance () {
		return new MyOrderListFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.aty_my_orderlist, container, false); 
		MobclickAgent.onEvent(getActivity(), "order_preview_list_view");
		initView(view);
		OrderTimer.get().start();
		// Must run after initView, since setTabByRadbtn reads tabBtn; it shows the list for
		// whichever button the layout checks at start.
		setTabByRadbtn();
		return view;
	}
	
	private void initView(View view) {
		tabBtn = (RadioGroup) view.findViewById(R.id.radioGroup1);
		tabBtn.setOnCheckedChangeListener(onTabChanged);
		backBtn = (TextView) view.findViewById(R.id.back);
		backBtn.setOnClickListener(new ButtonListener());
	}
	
	private void setTabByRadbtn(){
		// radio0 leads to flag "brimelia" and radio1 to "self". With no button checked the id is
		// -1, so neither case matches and the container is left as it is.
		switch (tabBtn.getCheckedRadioButtonId()){
		case R.id.radio0 : 
			
			HashMap<String, String> map = new HashMap<String,String>();
			map.put("tab","brimelia");
			MobclickAgent.onEvent(getActivity(),"order_preview_list_view_filter",map);
			setCurrentFragment(tabBrimelia);  
			break;
		case R.id.radio1 : 
			HashMap<String, String> map2 = new HashMap<String,String>();
			map2.put("tab","self");
			MobclickAgent.onEvent(getActivity(),"order_preview_list_view_filter",map2);
			setCurrentFragment(tabSelf);  
			break;
		}
	}
	
	/**
	 * "brimelia" builds the status tab with "1", "self" with "0"; any other flag yields null.
	 */
	public Fragment onCreateTabFg(String tabFlag) {
		Fragment fg = null;
		if (tabBrimelia.equals(tabFlag)) {
			fg = new MyOrderStatusTabFg("1");
		} else if (tabSelf.equals(tabFlag)) {
			fg = new MyOrderStatusTabFg("0");
		}
		return fg;
	}
	
	/**
	 * Container view that setCurrentFragment replaces its tab fragment into.
	 */
	public int getFragmentLayoutId() {
		return R.id.fragment1;
	}

	@Override
    public String getPageTitleFonUMeng() {
        return "我的订单";
    }
    
    class ButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				((HomeActivity)getActivity()).onBackPressed();
				break;
			default:
				break;
			}
		}
    	
    }
    
    @Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}
    
    public void setCurrentFragment(String tabFlag){
    	if (tabFlag.equals(currentTab)) {
    		return;
    	}
    	// Child manager is used because the tab fragments live inside this fragment's own layout.
    	FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		Fragment fg = tabs.get(tabFlag);
		if(fg==null){
			fg=onCreateTabFg(tabFlag);
			tabs.put(tabFlag, fg);
		}
		// replace removes whatever is in the container and adds fg tagged with its flag.
		ft.replace(getFragmentLayoutId(), fg, tabFlag);
		// Lets the switch go ahead even after the activity saved its state, at the cost of losing
		// this change if that state is restored.
		ft.commitAllowingStateLoss();
	}
}
