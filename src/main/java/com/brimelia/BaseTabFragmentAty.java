/*
 * Activity base that swaps one fragment per tab id into a single container, building each tab's
 * fragment once through onCreateTabFg and reusing it later.
 */
package com.brimelia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 多Tab页基础类
 */
public abstract class BaseTabFragmentAty extends BaseFragmentActivity {

	private Map<String, Fragment> tabs = new HashMap<String, Fragment>();
	private String currentTab;

	/**
	 * 获取用来放置tab内容的layoutId
	 */
	public abstract int getFragmentLayoutId();

	/**
	 * 由子类构造指定Tab
	 * 
	 * @param tabId
	 */
	public abstract Fragment onCreateTabFg(String tabId);

	/**
	 * 切换tab
	 * 
	 * @param tabFlag
	 */
	public void setCurrentFragment(String tabFlag) {
		// tabFlag must be non-null, since equals is called on it.
		if (!tabFlag.equals(currentTab)) {
			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			Fragment fragment = tabs.get(tabFlag);
			if (fragment == null) {
				fragment = onCreateTabFg(tabFlag);
				tabs.put(tabFlag, fragment);
			}
			ft.replace(getFragmentLayoutId(), fragment, tabFlag);
			// Allows the commit even after state has been saved, at the cost that the switch may
			// be lost if the activity is restored.
			ft.commitAllowingStateLoss();
		}
	}

}
