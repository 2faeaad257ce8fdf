/*
 * Groups an int count with two tag objects and a list of sample entries, all of types from the
 * imported response-entry package. The class only stores and returns them, and each getter hands
 * back the same reference its setter received, so a caller that changes the list changes this
 * object.
 */
package com.brimelia.incity.entity;

import co.brimelia.api.response.entry.VSComSample;
import co.brimelia.api.response.entry.VSComTag;

import java.util.List;

public class Comment {
    /**
     * Primitive int, so an instance whose setter was never called reports zero rather than null.
     */
    private int num ;
    private VSComTag good ;
    private VSComTag bad ;
    private List<VSComSample> sample ;

    public VSComTag getBad() {
        return bad;
    }

    public VSComTag getGood() {
        return good;
    }

    public int getNum() {
        return num;
    }

    public List<VSComSample> getSample() {
        return sample;
    }

    public void setBad(VSComTag bad) {
        this.bad = bad;
    }

    public void setGood(VSComTag good) {
        this.good = good;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSample(List<VSComSample> sample) {
        this.sample = sample;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "num=" + num +
                ", good=" + good +
                ", bad=" + bad +
                ", sample=" + sample +
                '}';
    }
}
