/*
 * Static shortcuts that read resources through the UserApplication singleton, which must exist
 * before any call.
 */
package co.brimelia.common.util;

import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.brimelia.common.application.UserApplication;

public final class ResourceUtils {

    public static final String getString2(@StringRes int id) {
        return UserApplication.getInstance().getString(id);
    }

    @NonNull
    public static final  String getFormattedString(@StringRes int id, Object...args) {
        // args are applied as format arguments to the resource string.
        return UserApplication.getInstance().getString(id, args);
    }

    public static final String[] getStringArray2(@ArrayRes int id) {
        return UserApplication.getInstance().getResources().getStringArray(id);
    }

    /** The plural form of the string for the quantity, formatted with the arguments. */
    public static final String getQuantityString(int id, int quantity, Object... args) {
        // quantity only picks the plural form; pass it in args too if the text shows it, e.g.
        // getQuantityString(id, 3, 3).
        return UserApplication.getInstance().getResources().getQuantityString(id, quantity, args);
    }
}
