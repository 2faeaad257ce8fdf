package com.brimelia.route.hotel.entity.newapi;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailComment implements Serializable {
    private static final long serialVersionUID = 1L;
    private int total;
    private ArrayList<Sample> sample;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<Sample> getSample() {
        return sample;
    }

    public void setSample(ArrayList<Sample> sample) {
        this.sample = sample;
    }

    public static class Sample implements Serializable {
        private static final long serialVersionUID = 1L;
        private String username;
        private String content;
        private String time;
        private String src;
        private String srcImg;
        private float score;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getSrcImg() {
            return srcImg;
        }

        public void setSrcImg(String srcImg) {
            this.srcImg = srcImg;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
