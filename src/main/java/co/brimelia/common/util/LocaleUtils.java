/*
 * Classifies the default JVM locale by substring checks on its language and country codes, and
 * picks an ApiPair from that.
 */
package co.brimelia.common.util;

import co.brimelia.api.ApiPair;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isOverseas() {
        // Overseas unless the language contains zh and the country contains CN; e.g. zh_TW and
        // en_CN both count as overseas.
        return !Locale.getDefault().getLanguage().contains("zh")
                || !Locale.getDefault().getCountry().contains("CN");

    }

    public static ApiPair getApiEndpoint() {
        return  LocaleUtils.isOverseas() ? ApiPair.BLANK : ApiPair.EMPTY;
    }

    /** The device is set to Chinese for mainland China. */
    public static boolean isChina() {
        return !isOverseas();
    }

    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().contains("zh");
    }

    public static boolean isEnglish() {
        return Locale.getDefault().getLanguage().contains("en");
    }
}
