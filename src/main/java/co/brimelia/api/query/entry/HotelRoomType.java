/*
 * Carries a room id, a number of rooms and a float price. num and price default to 0 when unset,
 * so an unfilled entry reads as zero rooms at zero price.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

/**
 * A room type chosen for a hotel change: room id, number of rooms and price.
 */
public class HotelRoomType implements Serializable {

    private String id;
    private int num;
    private float price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
