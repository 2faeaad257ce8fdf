/*
 * Holds one id field on a QueryParam subclass, so the same object can be passed wherever query
 * parameters are expected.
 */
package co.brimelia.api.response;

import co.brimelia.api.QueryParam;

/**
 * Answer to saving a traveller: the id the server gave it; the delete query sends it back.
 */
public class TravelerID extends QueryParam {

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
