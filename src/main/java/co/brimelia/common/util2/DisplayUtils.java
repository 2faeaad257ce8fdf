/*
 * Every dp overload and alias ends in the float dpToPx, which scales by the display density and
 * rounds.
 */
package co.brimelia.common.util2;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the device's screen.
 */
public class DisplayUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds half up for positive sizes: 5 dp at density 1.5
		// gives 7.5 + 0.5 = 8. Negative sizes truncate toward zero: -5 dp gives -7.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, int dp) {
		return dpToPx(context, (float) dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * In pixels, for the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
