/*
 * Holds the trip's start and return cities as id and name pairs, filled by PlanPresenter's show
 * from the first and last route. The planning query reads only the two ids. Each field has its own
 * setter, so an id and its name can be changed separately and are only as consistent as the caller
 * keeps them.
 */
package co.brimelia.business.newVersion.tripplan.item;

/**
 * The city the trip starts from and the city it returns to.
 */
public class TripCityItem extends PlanItem {
    private String fromCityId;
    private String fromCityName;
    private String toCityId;
    private String toCityName;

    public TripCityItem(String fromCityId, String fromCityName, String toCityId, String toCityName) {
        this.fromCityId = fromCityId;
        this.fromCityName = fromCityName;
        this.toCityId = toCityId;
        this.toCityName = toCityName;
    }

    public String getFromCityId() {
        return fromCityId;
    }

    public void setFromCityId(String fromCityId) {
        this.fromCityId = fromCityId;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityId() {
        return toCityId;
    }

    public void setToCityId(String toCityId) {
        this.toCityId = toCityId;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }
}
