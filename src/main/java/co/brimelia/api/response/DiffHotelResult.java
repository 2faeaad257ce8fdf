/*
 * Holds a server answer made of an int result code and a brimeliaSay string, both stored as sent
 * and never read inside this class.
 */
package co.brimelia.api.response;

import java.io.Serializable;

public class DiffHotelResult implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 when the answer leaves it out.
     */
    private int result;
    private String brimeliaSay;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getBrimeliaSay() {
        return brimeliaSay;
    }

    public void setBrimeliaSay(String brimeliaSay) {
        this.brimeliaSay = brimeliaSay;
    }
}
