/*
 * Serializable holder for a list of Dest entries, so it can be put into an intent or bundle.
 * toString includes the list's own string form.
 */
package co.brimelia.ui.routeplan;

import com.brimelia.travel.entity.Dest;

import java.io.Serializable;
import java.util.List;

public class SelectCities implements Serializable {
    private List<Dest> cityList;

    public List<Dest> getCityList() {
        return cityList;
    }

    public void setCityList(List<Dest> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "SelectCities{" +
                "cityList=" + cityList +
                '}';
    }
}
