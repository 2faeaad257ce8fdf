package com.brimelia.dialog;

import android.content.DialogInterface;

/**
 * 弹出式对话框
 */
public interface ManagedDialog extends DialogInterface{
	/** 显示对话框 */
	public void show2();
	/** 可否取消对话框 */
	public void setCancelable2(boolean cancelable);
	
}
