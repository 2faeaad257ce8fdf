/*
 * Empty annotation type with no elements, so it carries no data.
 */
package co.brimelia.api.query;

public @interface CityMapPoiQuery$MODE {
}
