/*
 * Serializable result of creating an order: an oid, price and service fee as floats, an expiry in
 * seconds and a utime string, all behind plain accessors.
 */
package co.brimelia.api.response;

import java.io.Serializable;

public class CreatedOrder implements Serializable {

    private String oid;
    private float price;
    private int expireSecond;
    private String utime;
    private float serviceFee;

    public int getExpireSecond() {
        return expireSecond;
    }

    public String getOid() {
        return oid;
    }

    public float getPrice() {
        return price;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public String getUtime() {
        return utime;
    }

    public void setExpireSecond(int expireSecond) {
        this.expireSecond = expireSecond;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServiceFee(float serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Quotes price and expireSecond as if they were strings but leaves serviceFee bare; utime does
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "CreatedOrder{" +
                "oid='" + oid + '\'' +
                ", price='" + price + '\'' +
                ", expireSecond='" + expireSecond + '\'' +
                ", serviceFee=" + serviceFee +
                '}';
    }
}
