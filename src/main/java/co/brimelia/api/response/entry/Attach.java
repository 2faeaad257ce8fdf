/*
 * Carries one attachment's name and url strings, both stored as sent; fetching the file is left to
 * callers.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * An attachment of an order's confirmation letter: its file name and where to fetch it.
 */
public class Attach implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
