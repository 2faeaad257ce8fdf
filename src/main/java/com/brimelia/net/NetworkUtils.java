/*
 * Reports whether the device has an active network that the connectivity service marks available,
 * returning false when there is no active network or reading it throws a null pointer.
 */
package com.brimelia.net;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils
{
	/**
	 * 判断网络连接是否可用
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		boolean flag = false;
		if (connManager.getActiveNetworkInfo() != null)
		{
			try
			{
				flag = connManager.getActiveNetworkInfo().isAvailable();
			}
			catch (NullPointerException e)
			{
			} // 网络不在
		}
		return flag;
	}

}
