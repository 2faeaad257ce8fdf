package co.brimelia.api.response;

import java.io.Serializable;

/**
 * The answer to a sight's map query (CityMapPoiQuery, s006); the sight's map screen takes it
 * without reading a field of it.
 */
public class CityMapPoi implements Serializable {
}
