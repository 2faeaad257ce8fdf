/*
 * Two plain int fields with getters and setters. Both start at 0 until set, and no range is
 * checked here.
 */
package com.brimelia.user.entity;

import java.io.Serializable;

/**
 * A page of the stock avatars for one sex.
 */
public class HeadQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private int sex;
    private int page;

    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
}
