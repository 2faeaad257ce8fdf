/*
 * Holds the poi pictures returned by g008 and looks up a picture by poi id.
 */
package com.brimelia.incity.bean.resbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pictures of pois (reply to g008).
 */
public class ResG008 implements Serializable {
    private ArrayList<ResG008.Image> list;

    public ArrayList<ResG008.Image> getList() {
        return list;
    }

    public void setList(ArrayList<ResG008.Image> list) {
        this.list = list;
    }

    /** The picture of the poi with this id, or null. */
    public String findUrl(String id) {
        // Scans in order and returns the first match. A null list, an image with a null id or a
        // null argument gives no match, so with images a and b, findUrl("b") gives b's url and
        // findUrl(null) gives null.
        if (list != null)
            for (Image image : list)
                if (image.getId() != null && image.getId().equals(id)) return image.getUrl();
        return null;
    }

    public static class Image implements Serializable {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
