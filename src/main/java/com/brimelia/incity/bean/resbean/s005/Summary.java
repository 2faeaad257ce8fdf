/*
 * Extends the in-city traffic summary with a list of sources and an uber price text. Src is a
 * nested holder with only a url.
 */
package com.brimelia.incity.bean.resbean.s005;

import com.brimelia.incity.bean.resbean.InCityRouteTrafficSummary;

import java.io.Serializable;
import java.util.List;

/**
 * A way's summary in the s005 reply: the in-city traffic summary (seconds, meters, price) with the
 * sources it was taken from and the Uber price.
 */
public class Summary extends InCityRouteTrafficSummary implements Serializable {
    /**
     * Null when the reply names no source.
     */
    private List<Src> src;
    /**
     * Kept as text as sent, with no parsing here.
     */
    private String uber;

    public List<Src> getSrc() {
        return src;
    }

    public void setSrc(List<Src> src) {
        this.src = src;
    }

    public String getUber() {
        return uber;
    }

    public void setUber(String uber) {
        this.uber = uber;
    }

    /**
     * One source entry, of which only the url is read.
     */
    public static class Src implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
