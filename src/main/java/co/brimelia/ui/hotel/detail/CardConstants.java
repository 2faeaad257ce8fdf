/*
 * Shared static card values: a string array read from resources when the class is first loaded, a
 * reusable empty int array and a fixed list of card names.
 */
package co.brimelia.ui.hotel.detail;

import co.brimelia.common.util.ResourceUtils;

import com.brimelia.R;

public class CardConstants {
    public static final String[] resourceStrings = ResourceUtils.getStringArray2(R.array.hotel_card_types);
    public static final int[] emptyIntArray = new int[]{};
    public static final String[] cardNames = {"visa", "Mastercard", "", "UnionPay", "American Express", "Diners Club",
            "Carte Bleue", "Alipay", "Discover", "paypal"};
}
