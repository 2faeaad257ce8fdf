/*
 * Holds an identity document's number, a type code and an expiry date kept in two forms, a
 * yyyyMMdd string and a Date. Setting either form recomputes the other through DateUtils, so the
 * two stay in step whichever one JSON or code sets. The type code indexes a label table read from
 * app resources, and two read-only getters build display text from it.
 */
package co.brimelia.api.response.entry;

import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.io.Serializable;
import java.util.Date;

public class CertifiCate implements Serializable {

    private String no;
    private int type;
    private String expire;
    private Date expireDate;
    /**
     * Label table read once from app resources; its index is the type code, so only type 0 has a
     * label here.
     */
    public static String[] TYPE = new String[]{UserApplication.getInstance().getString(R.string.pay_traveler_passport)};

    public String getExpire() {
        return expire;
    }


    /**
     * Deserialization skips expireDate, so it is filled only by parsing the expire string or by
     * setExpireDate.
     */
    @JSONField(deserialize = false)
    public Date getExpireDate() {
        return expireDate;
    }

    public String getNo() {
        return no;
    }

    public int getType() {
        return type;
    }

    @JSONField(serialize = false)
    public String getTypeDes() {
        // Out-of-range codes give an empty label rather than an exception; for example, type 3
        // returns "".
        return (type >= 0 && type < TYPE.length) ? TYPE[type] : "";
    }

    @JSONField(serialize = false)
    public String getTypeNoDes() {
        // Kept out of JSON output; type 0 gives the label, a space, then the number, and an
        // unknown type gives a leading space before the number.
        return getTypeDes() + " " + no;
    }

    public void setExpire(String expire) {
        this.expire = expire;
        expireDate = DateUtils.parseDateWithPattern("yyyyMMdd", expire);
    }

    @JSONField(deserialize = false)
    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
        expire = DateUtils.formatDate("yyyyMMdd", expireDate);
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setType(int type) {
        this.type = type;
    }
}
