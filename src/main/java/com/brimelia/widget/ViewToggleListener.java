package com.brimelia.widget;

import android.view.View;

/**
 * view状态切换回调接口
 */
public interface ViewToggleListener {
	/*
	 * 状态变更
	 */
	public void onCheckedChanged(View view,boolean isOpen);
}
