/*
 * Holds an order contact's address fields, with chainable setters for the region parts.
 * createByDetails and getAddressDes convert between those fields and one space-separated region
 * label. The label getter is kept out of the JSON, so only the stored fields are sent.
 */
package co.brimelia.api.query.entry;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Postal address of an order contact: country, province, city and district, the street lines and
 * the zip code.
 */
public class Address implements Serializable {

    private String country;
    private String prov;
    private String city;
    private String district;
    private String detail;
    private String detail2;
    private String zip;

    /**
     * Reads a region label in the form that {@link #getAddressDes()} writes ("province city
     * district", separated by spaces); missing parts stay null.
     */
    public static Address createByDetails(String details) {
        Address address = new Address();
        // Null or empty input gives an Address with all fields null.
        if (!TextUtils.isEmpty(details)) {
            // Trims and splits on any run of whitespace, so extra spaces give no empty parts, and
            // words past the third are dropped. E.g. "A B C D" sets prov A, city B and district C
            // and ignores D, while "A" leaves city and district null.
            String[] parts = details.trim().split("\\s+");
            address.prov = parts.length > 0 ? parts[0] : null;
            address.city = parts.length > 1 ? parts[1] : null;
            address.district = parts.length > 2 ? parts[2] : null;
        }
        return address;
    }

    /**
     * The region label: province, city and district joined by spaces, empty parts left out.
     */
    @JSONField(serialize = false)
    public String getAddressDes() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{prov, city, district}) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes before every written part except the first, so a missing
                // province gives "city district" with no leading space.
                sb.append(sb.length() == 0 ? "" : " ").append(part);
            }
        }
        return sb.toString();
    }

    public String getCountry() {
        return country;
    }

    public Address setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getProv() {
        return prov;
    }

    public Address setProv(String prov) {
        this.prov = prov;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Address setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public Address setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Unlike the region setters, the street and zip setters return nothing and cannot be chained.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDetail2(String detail2) {
        this.detail2 = detail2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
