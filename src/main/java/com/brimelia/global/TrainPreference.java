/*
 * Keeps the train class and time choices as integer lists, defaulting to class 1 and no times. The
 * membership checks treat a null list as matching nothing.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainPreference implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Initialised through an anonymous ArrayList subclass, so a new preference starts with class 1
     * already selected.
     */
    private List<Integer>     classType        = new ArrayList<Integer>() {
        {
            this.add(1);
        }
    };
    private List<Integer>     time             = new ArrayList<Integer>();

    /**
     * Maps the property to the JSON key "class", which cannot be used as a Java field name.
     */
    @JSONField(name = "class")
    public List<Integer> getClassType() {
        return classType;
    }

    public List<Integer> getTime() {
        return time;
    }

    /**
     * The int argument is autoboxed to Integer, so contains compares it by value against the
     * stored entries.
     */
    public boolean isContainsClass(int classTypeLocal) {
        return classType != null ? classType.contains(classTypeLocal) : false;
    }

    public boolean isContainsTrain(int time) {
        return this.time != null ? this.time.contains(time) : false;
    }

    @JSONField(name = "class")
    public void setClassType(List<Integer> classType) {
        this.classType = classType;
    }

    public void setTime(List<Integer> time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TrainPreference [classType=" + classType + ", time=" + time + "]";
    }

}
