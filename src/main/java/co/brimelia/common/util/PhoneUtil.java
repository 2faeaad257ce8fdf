/*
 * Every entry point goes through dial, which trims the number and opens the dialer through
 * ACTION_DIAL. The call itself is left for the user to confirm.
 */
package co.brimelia.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in.
 */
public class PhoneUtil {

    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Like dialNumber, this only opens the dialer with the number filled in; it does not place the
     * call.
     */
    public static void call(Context context, String number) {
        dial(context, number);
    }

    public static void dialNumber(Context context, String number) {
        dial(context, number);
    }
}
