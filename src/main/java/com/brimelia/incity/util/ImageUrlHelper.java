/*
 * Logs each url it is asked about and treats only non-null, non-empty strings as valid.
 */
package com.brimelia.incity.util;

import com.brimelia.incity.util.Logger;

public class ImageUrlHelper {
    public static boolean enabled = true;

    public static boolean isValidUrl(String url){
        Logger.log("imge url :  "+ url);
        return url!=null && !url.equals("");
    }
}
