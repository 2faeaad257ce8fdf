package com.brimelia.route.traffic.entity.newapi;

import java.io.Serializable;
import java.util.List;

public class TrafficFilterData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private boolean isShowIcon;
    private List<ListData> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListData> getData() {
        return data;
    }

    public void setData(List<ListData> data) {
        this.data = data;
    }
    public boolean isShowIcon() {
        return isShowIcon;
    }
    
    public void setIsShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }
    
    public void clearSelect() {
        if (data != null) {
            for (ListData d : data) {
                d.setIsSelected(0);
            }
        }
    }
    
    public void setSingleSelectIndex(int index) {
        clearSelect();
        if (data != null && index >= 0 && index < data.size()) {
            data.get(index).setIsSelected(1);
        }
    }

    public static class ListData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String name;
        private int isSelected;
        private int minRange;
        private int maxRange;
        private Integer minSelectVelue;
        private Integer maxSelectVelue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected == 1;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getMinRange() {
            return minRange;
        }

        public void setMinRange(int minRange) {
            this.minRange = minRange;
        }

        public int getMaxRange() {
            return maxRange;
        }

        public void setMaxRange(int maxRange) {
            this.maxRange = maxRange;
        }

        public Integer getMinSelectVelue() {
            return minSelectVelue;
        }

        public void setMinSelectVelue(Integer minSelectVelue) {
            this.minSelectVelue = minSelectVelue;
        }

        public Integer getMaxSelectVelue() {
            return maxSelectVelue;
        }

        public void setMaxSelectVelue(Integer maxSelectVelue) {
            this.maxSelectVelue = maxSelectVelue;
        }
    }
}
