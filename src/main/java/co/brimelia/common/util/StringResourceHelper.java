/*
 * Returns the pay_currency string from the application resources as the default text.
 */
package co.brimelia.common.util;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

public class StringResourceHelper {

    public static String getDefaultText() {
        return UserApplication.getInstance().getString(R.string.pay_currency);
    }
}
