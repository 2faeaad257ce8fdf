package com.brimelia.incity.bean.resbean.s005;

import java.io.Serializable;
import java.util.List;

/**
 * One way to go between two places in a city (reply to s005): its type (2 drawn as dots) and its
 * ways, each with its eval (1 when only the two ends are known) and legs.
 */
public class TrafficPlanDetail implements Serializable {
    private int type;
    private List<Traffic> traffic;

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
        private int eval;
        private Detail detail;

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
