/*
 * Pairs a name with a guarantee fee. OrderSession.getGuaranteeFees builds one per fully selected
 * hotel group, from the hotel name and the summed room guarantee.
 */
package co.brimelia.business.order;

import java.io.Serializable;

public class GuaranteeFeeItem implements Serializable {
    public String name;
    public float fee;

    public GuaranteeFeeItem(String name, float fee) {
        this.name = name;
        this.fee = fee;
    }

    @Override
    public String toString() {
        return "GuaranteeFeeItem{" +
                "name='" + name + '\'' +
                ", fee=" + fee +
                '}';
    }
}
