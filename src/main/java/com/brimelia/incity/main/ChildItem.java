package com.brimelia.incity.main;

/**
 * A checkable item that also gives each subclass a timestamp in milliseconds.
 */
public abstract class ChildItem extends CheckableItem {

    public abstract long getTimeMillis();
}
