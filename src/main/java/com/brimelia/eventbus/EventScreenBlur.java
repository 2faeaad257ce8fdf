/*
 * Pairs a bitmap with an activity class name, both fixed at construction and read through getters;
 * the constructor takes the bitmap first.
 */
package com.brimelia.eventbus;

import android.graphics.Bitmap;

/**
 * 屏幕模糊结果图片及所属Activity类名
 * 
 */
public class EventScreenBlur {
    private String atyClassName;
    private Bitmap  result;
    public EventScreenBlur(Bitmap result ,String atyClassName){
        this.result = result;
        this.atyClassName = atyClassName;
    }
    public Bitmap getResult() {
        return result;
    }
    public String getAtyClassName() {
        return atyClassName;
    }

}
