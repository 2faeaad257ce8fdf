package co.brimelia.api.response;

/**
 * Answer to saving a traveller: the id the server gave it.
 */
public class TravelerID {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
