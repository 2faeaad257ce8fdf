/*
 * Holds an order contact's name, phone, e-mail, country and an optional Address. valid checks only
 * the first three of these.
 */
package co.brimelia.api.query.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The contact person of an order: name, phone, e-mail, country and postal address.
 */
public class OrderContact implements Serializable {

    private String name;
    private String tel;
    private String email;
    /**
     * Separate from the address's own country field; this class does not keep the two in step.
     */
    private String country;
    private Address address;

    /**
     * A contact can stand for an order when it has a name, a phone number and an e-mail address.
     */
    public boolean valid() {
        // TextUtils.isEmpty treats null and "" alike, so an unset field fails and whitespace-only
        // text passes. Country and address are not checked.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(email);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
