/*
 * Holds seven String fields for a verification entry, each with a plain getter and setter and no
 * JSON flags or defaults, so every field starts null. The field names match fields of the same
 * names in TrainVerificationInfo, so the same JSON keys fill either class.
 */
package com.brimelia.verification.entity;

public class ZucheVerificationInfo
{
    private String source;
    private String price_code;
    private String dept_ccode;
    private String dest_ccode;
    private String stopcity;
    private String md5;
    private String cabin_cn;

    public String getCabin_cn() {
        return cabin_cn;
    }

    public String getDept_ccode() {
        return dept_ccode;
    }

    public String getDest_ccode() {
        return dest_ccode;
    }

    public String getMd5() {
        return md5;
    }

    public String getPrice_code() {
        return price_code;
    }

    public String getSource() {
        return source;
    }

    public String getStopcity() {
        return stopcity;
    }

    public void setCabin_cn(String cabin_cn) {
        this.cabin_cn = cabin_cn;
    }

    public void setDept_ccode(String dept_ccode) {
        this.dept_ccode = dept_ccode;
    }

    public void setDest_ccode(String dest_ccode) {
        this.dest_ccode = dest_ccode;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStopcity(String stopcity) {
        this.stopcity = stopcity;
    }

}
