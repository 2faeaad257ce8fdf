/*
 * A serializable bean of a hotel summary: an overall float score, cost and reputation as Item, a
 * Position with title, dist and viewCnt, and a list of text lines. Item and Position are static
 * nested types, so they can be built and serialized without an outer instance.
 */
package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelBrimeliaSay implements Serializable {
    private static final long serialVersionUID = 1L;
    private float score;
    /**
     * cost and reputation share the Item type, so each carries only a title and a desc.
     */
    private Item cost;
    private Position position;
    private Item reputation;
    /**
     * Starts as an empty list, unlike the nested objects, which stay null until set; setContent
     * can still store null.
     */
    private List<String> content = new ArrayList<String>();

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public Item getCost() {
        return cost;
    }

    public void setCost(Item cost) {
        this.cost = cost;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Item getReputation() {
        return reputation;
    }

    public void setReputation(Item reputation) {
        this.reputation = reputation;
    }

    /** The lines of the hotel's summary text, one row each. */
    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public static class Item implements Serializable {
        /**
         * Each nested class keeps its own serialVersionUID, since Java serialization versions
         * every class on its own.
         */
        private static final long serialVersionUID = 1L;
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class Position implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        /**
         * Whole numbers; both read 0 when never set.
         */
        private int dist;
        private int viewCnt;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDist() {
            return dist;
        }

        public void setDist(int dist) {
            this.dist = dist;
        }

        public int getViewCnt() {
            return viewCnt;
        }

        public void setViewCnt(int viewCnt) {
            this.viewCnt = viewCnt;
        }
    }
}
