/*
 * Public-field holder pairing an id and extra value with two positions.
 */
package com.brimelia.incity.bean;

public class AttatchInfo {
    public int dayPos;
    public int dayviewPos;
    public String id;
    public int extra;

}
