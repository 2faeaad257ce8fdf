/*
 * Scales dp by density and sp by scaledDensity, adding 0.5 before truncating so the result rounds
 * to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
 */
package com.brimelia.user.util;

import android.content.Context;

/**
 * Converts dp and sp sizes to pixels.
 */
public class PxToDputil {

	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPixel(Context context, int sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
