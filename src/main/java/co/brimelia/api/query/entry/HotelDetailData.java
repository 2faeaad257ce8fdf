/*
 * Holds a hotel's name, its lname, id, star rating, coordinate string and score. star and score
 * are boxed, so they can be null when absent instead of 0. Either the no-argument constructor with
 * setters or the all-fields constructor fills it.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

public class HotelDetailData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String lname;
    private String id;
    private Integer star;
    /**
     * Kept as text; this class parses no coordinates.
     */
    private String coord;
    private Float score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }
    public HotelDetailData() {
    }
    
    /**
     * Arguments follow field order, and star and score may be passed as null.
     */
    public HotelDetailData(String name, String lname, String id, Integer star, String coord, Float score) {
        this.name = name;
        this.lname = lname;
        this.id = id;
        this.star = star;
        this.coord = coord;
        this.score = score;
    }
}
