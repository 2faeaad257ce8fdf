/*
 * Starts all the intents with a single Context.startActivities call and keeps their varargs order,
 * with the first intent at the bottom of the stack.
 */
package co.brimelia.common.launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Starts several screens as one back stack: the last intent shows, back leads to the one before.
 */
public class ActivityLauncher {

    public static void startActivities(Context context, Intent... intents) {
        context.startActivities(intents);
    }
}
