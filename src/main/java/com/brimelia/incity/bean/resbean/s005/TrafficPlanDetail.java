/*
 * Models one plan of the s005 reply: the plan's type, id and shortest time, and its ways as
 * Traffic entries. Each way has a Summary and a Detail that holds the legs as Section objects.
 * TrafficPlanAdapter lists a plan's ways by their legs and summary time, and PubTransportAdapter
 * and CarSectionAdapter read one way's legs through Detail.
 */
package com.brimelia.incity.bean.resbean.s005;

import java.io.Serializable;
import java.util.List;

/**
 * One way to go between two places in a city (reply to s005): its type (2 drawn as dots), its id,
 * the shortest of its ways in seconds (durMin) and its ways, each with its id, eval (1 when only the
 * two ends are known), summary and legs.
 */
public class TrafficPlanDetail implements Serializable {
    /**
     * Type 2 is drawn as dots, but this class does nothing with the value itself.
     */
    private int type;
    private String id;
    /**
     * The reply sends this value, and it is not computed here from the ways' summaries.
     */
    private int durMin;
    /**
     * Null when absent, in which case TrafficPlanAdapter lists no rows.
     */
    private List<Traffic> traffic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDurMin() {
        return durMin;
    }

    public void setDurMin(int durMin) {
        this.durMin = durMin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Traffic> getTraffic() {
        return traffic;
    }

    public void setTraffic(List<Traffic> traffic) {
        this.traffic = traffic;
    }

    public static class Traffic implements Serializable {
        private String id;
        private int eval;
        /**
         * Null when absent, in which case TrafficPlanAdapter shows an empty time for the way.
         */
        private Summary summary;
        /**
         * Null when absent. The adapters then treat the way as having no legs, so only the start
         * and end rows appear.
         */
        private Detail detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Summary getSummary() {
            return summary;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        public int getEval() {
            return eval;
        }

        public void setEval(int eval) {
            this.eval = eval;
        }

        public Detail getDetail() {
            return detail;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }
    }

    /**
     * Wraps the leg list so that a reply's detail object maps onto it. Its list may be null.
     */
    public static class Detail implements Serializable {
        private List<Section> section;

        public List<Section> getSection() {
            return section;
        }

        public void setSection(List<Section> section) {
            this.section = section;
        }
    }
}
