/*
 * Holds the data for the hotel header row: name, description, city, stay dates, address and image
 * URL. Callers fill it through chained setters that each return this. HotelHeadHolder then reads
 * the public fields directly to build the title, date lines, address line and rounded image.
 */
package co.brimelia.ui.ordercharglist.a;

import java.util.Date;

public class HotelHeadItem {
    public String title;
    public String description;
    public String city;
    /**
     * HotelHeadHolder formats checkIn and checkOut with the pay_date_format3 pattern and puts a
     * label and colon in front of each.
     */
    public Date checkIn;
    public Date checkOut;
    public String address;
    /**
     * HotelHeadHolder passes this URL unchanged to ImageLoader for the header image.
     */
    public String imageUrl;

    public HotelHeadItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public HotelHeadItem setCheckIn(Date checkIn) {
        this.checkIn = checkIn;
        return this;
    }

    public HotelHeadItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public HotelHeadItem setCheckOut(Date checkOut) {
        this.checkOut = checkOut;
        return this;
    }

    public HotelHeadItem setCity(String city) {
        this.city = city;
        return this;
    }

    public HotelHeadItem setAddress(String address) {
        this.address = address;
        return this;
    }

    public HotelHeadItem setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public String toString() {
        return "HotelHeadItem{" +
                "title='" + title + '\'' +
                ", des='" + description + '\'' +
                ", city='" + city + '\'' +
                ", checkIn=" + checkIn +
                ", checkOut=" + checkOut +
                ", address='" + address + '\'' +
                ", hotelImg='" + imageUrl + '\'' +
                '}';
    }
}
