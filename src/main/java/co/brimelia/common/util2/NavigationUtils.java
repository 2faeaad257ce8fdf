/*
 * Opens the home activity with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the
 * activities above it finish instead of a second copy stacking on top.
 */
package co.brimelia.common.util2;

import android.content.Context;
import android.content.Intent;

import com.brimelia.activity.HomeActivity;

/**
 * navigate to target Activity.
 * @类名 NavigationUtils
 */
public class NavigationUtils {
    
        public static void startHomeActivity(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
        }
}
