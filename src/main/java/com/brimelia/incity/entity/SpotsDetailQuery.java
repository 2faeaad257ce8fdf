/*
 * Top of the query tree, pairing a type string with a SportsQuery and rendering both through
 * toString.
 */
package com.brimelia.incity.entity;

import java.io.Serializable;

public class SpotsDetailQuery  implements Serializable{
    /**
     * Fixed at 1L; changing it makes Java serialization reject streams written with the old value,
     * failing with InvalidClassException.
     */
    private static final long serialVersionUID = 1L ;
    private String type;
    private SportsQuery query;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public SportsQuery getQuery() {
        return query;
    }

    public String getType() {
        return type;
    }

    public void setQuery(SportsQuery query) {
        this.query = query;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SpotsDetailQuery{" +
                "type='" + type + '\'' +
                ", query=" + query +
                '}';
    }
}
