/*
 * Display fields for one hotel group, filled by VerifyBz.buildHotelInfo; the price is styled text.
 */
package co.brimelia.business.verify;

public class HotelVerifyInfo {

    public String routeName;
    public String imageUrl;
    public String hotelName;
    public String checkInText;
    public String checkOutText;
    public String roomText;
    public CharSequence priceText;
}
