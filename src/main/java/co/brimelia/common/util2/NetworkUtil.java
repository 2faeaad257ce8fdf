/*
 * Asks ConnectivityManager for the active network and reports its platform type name, falling back
 * to a fixed marker.
 */
package co.brimelia.common.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Names the network the device is on, for feedback reports.
 */
public class NetworkUtil {

    /** "WIFI", "MOBILE" and so on, or "NONE" without a connection. */
    public static String getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting, and so not yet connected, also reports "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
