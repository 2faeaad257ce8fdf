/*
 * Serializable wrapper around a list of BizHour entries from the entity package; the field is
 * package-private and starts null.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;
import com.brimelia.incity.entity.BizHour;
import java.util.ArrayList;

public class PoiOpenTime implements Serializable {

    ArrayList<BizHour> bizHour;

    public ArrayList<BizHour> getBizHour() {
        return bizHour;
    }

    public void setBizHour(ArrayList<BizHour> bizHour) {
        this.bizHour = bizHour;
    }

}
