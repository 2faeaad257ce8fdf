package com.brimelia.incity.bean.reflectbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The changes of an in-city plan: each entry names a field of the plan by its path and gives its
 * new content.
 */
public class RouteDiff implements Serializable {

    private ArrayList<RouteDiffInfo> diff;

    public ArrayList<RouteDiffInfo> getDiff() {
        return diff;
    }

    public void setDiff(ArrayList<RouteDiffInfo> diff) {
        this.diff = diff;
    }

    public static class RouteDiffInfo implements Serializable {
        private String path;
        private Object content;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }
    }
}
