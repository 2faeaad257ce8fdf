/*
 * Keeps the birthday string and Date in step, each setter filling the other with the pattern
 * yyyyMMdd. The fastjson annotations keep derived values out of the JSON: the full name, sex label
 * and Date are never written, and the Date setter is skipped when reading. Only the birthday
 * string crosses the wire.
 */
package co.brimelia.api.response.entry;

import co.brimelia.api.QueryParam;
import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import java.util.Date;
import java.util.List;

/**
 * A traveller of the user's list, as the server keeps it; the birthday travels as a "yyyyMMdd"
 * string and is also kept as a Date, each setter refreshing the other. Edit queries extend it.
 */
public class Traveler extends QueryParam {

    /** The sexes the edit form offers: labels and the values sent for them (0 male, 1 female). */
    public static final String[] SEX_VALUE = new String[]{"0", "1"};
    /**
     * Built when the class first loads, so UserApplication must already have an instance; each
     * label sits at the same index as its value in SEX_VALUE.
     */
    public static final String[] SEX_DES = new String[]{
            UserApplication.getInstance().getString(R.string.pay_traveler_male),
            UserApplication.getInstance().getString(R.string.pay_traveler_female)};

    private String id;
    private String firstName;
    private String lastName;
    private String sex;
    private String birthday;
    private Date birthdayDate;
    private String country;
    private List<CertifiCate> certifiCates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** Last name, then first name, e.g. "ZHANG/SAN". */
    @JSONField(serialize = false)
    public String getFullName() {
        // Plain concatenation, so a missing first name shows as the text null, e.g. ZHANG/null.
        return lastName + "/" + firstName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /** The label of the sex, "" when it is none of SEX_VALUE. */
    @JSONField(serialize = false)
    public String getSexDes() {
        for (int i = 0; i < SEX_VALUE.length; i++) {
            // Comparing from the constant side lets a null sex match nothing and fall through to
            // "".
            if (SEX_VALUE[i].equals(sex)) {
                return SEX_DES[i];
            }
        }
        return "";
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        // Parsed on every set, so birthdayDate follows the last string set here.
        birthdayDate = DateUtils.parseDateWithPattern("yyyyMMdd", birthday);
    }

    @JSONField(serialize = false)
    public Date getBirthdayDate() {
        return birthdayDate;
    }

    @JSONField(deserialize = false)
    public void setBirthdayAsDate(Date date) {
        this.birthdayDate = date;
        // Formatted back so that the string sent to the server matches the chosen Date.
        birthday = DateUtils.formatDate("yyyyMMdd", date);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Maps the JSON key certificate to this list in both directions.
     */
    @JSONField(name = "certificate")
    public List<CertifiCate> getCertifiCates() {
        return certifiCates;
    }

    @JSONField(name = "certificate")
    public void setCertifiCates(List<CertifiCate> certifiCates) {
        this.certifiCates = certifiCates;
    }
}
