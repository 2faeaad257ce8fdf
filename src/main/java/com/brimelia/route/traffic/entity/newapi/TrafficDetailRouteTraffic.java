/*
 * Holds the detail for one route: a list of TrafficTicket entries, a list of TrafficTips, and a
 * ScoreInfo whose content is a list of Content entries. Each Content has name, title and desc
 * strings. Every list and the ScoreInfo start null, so a reader must check each level before
 * looping; for example, scoreInfo may be set while its content is still null.
 */
package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class TrafficDetailRouteTraffic implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TrafficTicket> trafficTickets;
    private List<TrafficTips> trafficTipsList;
    private ScoreInfo scoreInfo;

    public List<TrafficTicket> getTrafficTickets() {
        return trafficTickets;
    }

    public void setTrafficTickets(List<TrafficTicket> trafficTickets) {
        this.trafficTickets = trafficTickets;
    }

    public List<TrafficTips> getTrafficTipsList() {
        return trafficTipsList;
    }

    public void setTrafficTipsList(List<TrafficTips> trafficTipsList) {
        this.trafficTipsList = trafficTipsList;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    /**
     * Content is a plain triple of strings; nothing here requires any of them to be set.
     */
    public static class Content implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String title;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

    /**
     * ScoreInfo only wraps the Content list, which adds one more null check on the way down.
     */
    public static class ScoreInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }
    }
}
