/*
 * A mutable serializable bean of eight strings, with plain accessors and no checks, so any field
 * may be null or empty. TravelerInfoActivity builds a fresh one from its form on each save,
 * converts it to JSON for the request and returns it to its caller in an Intent extra.
 */
package com.brimelia.pay;

import java.io.Serializable;

/**
 * A traveller as the order screens keep it: id, name, identity card, contact details and driving
 * licence type.
 */
public class Passenger implements Serializable {

    /**
     * Null for a traveller not yet saved; TravelerInfoActivity then sends an empty id string and
     * sets the id the server returns.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String cardID;
    /**
     * The edit screen sets this to its passport string resource on every save, whatever the form
     * holds.
     */
    private String cardType;
    private String email;
    private String tel;
    private String licence;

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

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
