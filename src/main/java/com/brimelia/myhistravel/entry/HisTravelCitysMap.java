/*
 * Itinerary item that carries an ordered list of city stops, parsed from a JSON array, and turns
 * it into map and text forms. getMapRoutes converts each stop into a MapRoute for the web map, and
 * getCityDes lists the stop cities. Both leave out the first and last stops when there are more
 * than two. The title is set only through setTitle.
 */
package com.brimelia.myhistravel.entry;

import com.brimelia.net.json.JsonUtils;
import com.telneza.webmap.MapRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 */
public class HisTravelCitysMap extends HisTravelItem {

    private static final long           serialVersionUID = 1L;
    private String                      title;
    private List<HisTravelCityRoute>    cityRoutes;
    
    public HisTravelCitysMap(String json) {
        this.cityRoutes = JsonUtils.parseArray(json, HisTravelCityRoute.class);
    }
    

    public String getCityDes() {
        StringBuffer buffer = new StringBuffer();
        if ( cityRoutes != null && cityRoutes.size() > 2 ) {
            // Only inner stops are joined: cities A, B, C and D give "B-C". With two or fewer
            // stops the result is empty.
            for ( int i = 1; i < (cityRoutes.size() - 1); i++ ) {
                HisTravelCityRoute hisTravelCityRoute = cityRoutes.get(i);
                buffer.append(hisTravelCityRoute.getCity()).append("-");
            }
        }
        // Drops the trailing "-" added after the last city.
        return buffer.length() > 0 ? buffer.substring(0, (buffer.length() - 1)) : buffer.toString();
    }

    /**
     * @return the cityRoutes
     */
    public List<HisTravelCityRoute> getCityRoutes() {
        return cityRoutes;
    }

    public List<MapRoute> getMapRoutes() {
        List<MapRoute> list = new ArrayList<MapRoute>();
        if ( cityRoutes != null ) {
            int idx = 0;
            for ( HisTravelCityRoute route : cityRoutes ) {
                MapRoute mapRoute = new MapRoute();
                // Indices follow the full list, so after both ends are removed the remaining
                // routes start at idx 1.
                mapRoute.setIdx(idx);
                mapRoute.setName(route.getCity());
                mapRoute.setLocation(route.getPoi());
                mapRoute.setDes(route.getDes());
                list.add(mapRoute);
                idx++;
            }
        }

        // With 4 stops the result keeps stops 1 and 2; with one or two stops nothing is removed.
        if ( list != null && list.size() > 2 ) {
            list.remove(0);
            list.remove(list.size() - 1);
        }

        return list;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brimelia.myhistravel.entry.HisTravelItem#getType()
     */
    @Override
    public String getType() {
        return TYPE_MAP;
    }

    /**
     * @param cityRoutes
     *            the cityRoutes to set
     */
    public void setCityRoutes(List<HisTravelCityRoute> cityRoutes) {
        this.cityRoutes = cityRoutes;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "地图 [cityRoutes=" + cityRoutes + "]";
    }

}
