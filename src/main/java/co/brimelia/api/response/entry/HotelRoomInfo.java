/*
 * Holds one room row of a hotel answer: an id, type text, a float price and an int num, all stored
 * as sent with no checks.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

public class HotelRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String type;
    /**
     * price and num default to 0 when the answer leaves them out.
     */
    private float price;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
