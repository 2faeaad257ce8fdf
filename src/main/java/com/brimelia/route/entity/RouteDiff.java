/*
 * Holds an ordered list of Diff entries, each a path of mixed list indexes and field names plus a
 * JSON string. The list starts empty rather than null, so callers can add to it at once. setDiff
 * replaces it and may store null.
 */
package com.brimelia.route.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A changed route sent as patches: each diff names the path of the changed part of the route list
 * (indexes and field names, e.g. [2, "traffic"]) and its new content as JSON.
 */
public class RouteDiff implements Serializable {
    private List<Diff> diff = new ArrayList<Diff>();

    public List<Diff> getDiff() {
        return diff;
    }

    public void setDiff(List<Diff> diff) {
        this.diff = diff;
    }

    public static class Diff implements Serializable {
        /**
         * Object elements let one path mix Integer indexes and String names.
         */
        private ArrayList<Object> path = new ArrayList<Object>();
        private String content;

        public ArrayList<Object> getPath() {
            return path;
        }

        public void setPath(ArrayList<Object> path) {
            this.path = path;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
