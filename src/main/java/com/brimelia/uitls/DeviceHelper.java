/*
 * Reports the active network type name, such as "WIFI" or "MOBILE", or "unknow" when no network is
 * active.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceHelper {

	/** 当前网络类型 */
	public static String getNetType(Context context) {
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		if (info == null) {
			return "unknow";
		}
		return info.getTypeName();
	}
}
