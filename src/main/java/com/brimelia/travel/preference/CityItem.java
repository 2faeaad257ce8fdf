/*
 * One row of the sectioned city list: type 1 is a letter header and 0 is a city. Ordering compares
 * letters only, so two cities with the same letter compare equal, and compareTo throws
 * ClassCastException for a non-CityItem argument.
 */
package com.brimelia.travel.preference;

public class CityItem implements Comparable {
    private int type;//1 是标题 0是城市
    private String letter;
    private String cityId;
    private String cityName;

    public int getType() {
        return type;
    }

    public int compareLetter(CityItem obj) {
        return letter.compareTo(obj.letter);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(String id) {
        this.cityId = id;
    }

    public String getCityId() {
        return cityId;
    }

    @Override
    public int compareTo(final Object another) {
        return compareLetter((CityItem) another);
    }
}
