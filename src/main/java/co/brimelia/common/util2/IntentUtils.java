/*
 * Launches a chain of activities in one step by wrapping the given intents in a single
 * PendingIntent and sending it at once.
 */
package co.brimelia.common.util2;

import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {
    
    /**
	 * using PendingIntent to start activity in Android
	 * <br>FLAG_CANCEL_CURRENT, FLAG_NO_CREATE, FLAG_ONE_SHOT, FLAG_UPDATE_CURRENT
	 * <br><a href="http://developer.android.com/reference/android/app/PendingIntent.html#FLAG_CANCEL_CURRENT">http://developer.android.com/reference/android/app/PendingIntent.html#FLAG_CANCEL_CURRENT</a>
	 */
	public static void startActivities(Context context,Intent... intents){
		try {
			// Request code 0 and FLAG_ONE_SHOT; the last intent becomes the top activity and the
			// earlier ones form its back stack.
			PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_ONE_SHOT).send();
		} catch (CanceledException e) {
			e.printStackTrace();
		}
	}
    
}
