/*
 * Maps a service key, given as a string, to its display label from the app's string resources. One
 * static lookup does all the work, and any Context that can resolve resources will do.
 */
package com.brimelia.route.hotel;

import android.content.Context;

import com.brimelia.R;

/**
 * 酒店服务标签名字
 */
public class HotelServiceLabels {

    /**
     * Returns the resource string whose suffix equals the key, so "7" yields
     * hotel_service_label_7. Keys "1" through "39" are covered. Anything else, such as "0", "40"
     * or "07", returns null, so callers must handle a missing label. A null key throws
     * NullPointerException, because a switch on a String dereferences its value.
     */
    public static String getLabel(Context context, String key) {
        // Stays null unless one of the cases below matches.
        String label = null;
        // Matching is exact and case-sensitive on the whole string, with no trimming or numeric
        // parsing. For example, " 3" does not match "3".
        switch (key) {
            case "1":
                // Each lookup resolves the string in the Context's current configuration at call
                // time, so the label follows the active locale.
                label = context.getString(R.string.hotel_service_label_1);
                break;
            case "2":
                label = context.getString(R.string.hotel_service_label_2);
                break;
            case "3":
                label = context.getString(R.string.hotel_service_label_3);
                break;
            case "4":
                label = context.getString(R.string.hotel_service_label_4);
                break;
            case "5":
                label = context.getString(R.string.hotel_service_label_5);
                break;
            case "6":
                label = context.getString(R.string.hotel_service_label_6);
                break;
            case "7":
                label = context.getString(R.string.hotel_service_label_7);
                break;
            case "8":
                label = context.getString(R.string.hotel_service_label_8);
                break;
            case "9":
                label = context.getString(R.string.hotel_service_label_9);
                break;
            case "10":
                // From here on the keys have two characters. "10" is compared as a whole string,
                // so it never lands in case "1".
                label = context.getString(R.string.hotel_service_label_10);
                break;
            case "11":
                label = context.getString(R.string.hotel_service_label_11);
                break;
            case "12":
                label = context.getString(R.string.hotel_service_label_12);
                break;
            case "13":
                label = context.getString(R.string.hotel_service_label_13);
                break;
            case "14":
                label = context.getString(R.string.hotel_service_label_14);
                break;
            case "15":
                label = context.getString(R.string.hotel_service_label_15);
                break;
            case "16":
                label = context.getString(R.string.hotel_service_label_16);
                break;
            case "17":
                label = context.getString(R.string.hotel_service_label_17);
                break;
            case "18":
                label = context.getString(R.string.hotel_service_label_18);
                break;
            case "19":
                label = context.getString(R.string.hotel_service_label_19);
                break;
            case "20":
                label = context.getString(R.string.hotel_service_label_20);
                break;
            case "21":
                label = context.getString(R.string.hotel_service_label_21);
                break;
            case "22":
                label = context.getString(R.string.hotel_service_label_22);
                break;
            case "23":
                label = context.getString(R.string.hotel_service_label_23);
                break;
            case "24":
                label = context.getString(R.string.hotel_service_label_24);
                break;
            case "25":
                label = context.getString(R.string.hotel_service_label_25);
                break;
            case "26":
                label = context.getString(R.string.hotel_service_label_26);
                break;
            case "27":
                label = context.getString(R.string.hotel_service_label_27);
                break;
            case "28":
                label = context.getString(R.string.hotel_service_label_28);
                break;
            case "29":
                label = context.getString(R.string.hotel_service_label_29);
                break;
            case "30":
                label = context.getString(R.string.hotel_service_label_30);
                break;
            case "31":
                label = context.getString(R.string.hotel_service_label_31);
                break;
            case "32":
                label = context.getString(R.string.hotel_service_label_32);
                break;
            case "33":
                label = context.getString(R.string.hotel_service_label_33);
                break;
            case "34":
                label = context.getString(R.string.hotel_service_label_34);
                break;
            case "35":
                label = context.getString(R.string.hotel_service_label_35);
                break;
            case "36":
                label = context.getString(R.string.hotel_service_label_36);
                break;
            case "37":
                label = context.getString(R.string.hotel_service_label_37);
                break;
            case "38":
                label = context.getString(R.string.hotel_service_label_38);
                break;
            case "39":
                label = context.getString(R.string.hotel_service_label_39);
                break;
            // Keys outside the covered set reach this point and leave label null.
            default:
                break;
        }
        // A null result means the key had no case; nothing is logged or thrown.
        return label;
    }
}
