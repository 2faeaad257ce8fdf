/*
 * Carries the single utime string the server returns after an English order is confirmed.
 */
package co.brimelia.api.response;

/**
 * Answer to confirming an English order: the plan's new update time.
 */
public class CreatedOrderEn {

    private String utime;

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
