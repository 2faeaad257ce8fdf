package com.brimelia.widget;

import android.view.View;

/**
 * ViewState切换回调接口
 */
public interface ViewStateListener {
	/*
	 * 状态变更
	 */
	public void onStateChanged(View view,boolean isChecked);
}
