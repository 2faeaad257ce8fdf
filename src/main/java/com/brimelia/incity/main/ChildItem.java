package com.brimelia.incity.main;

/**
 * A checkable item that also gives each subclass an item id.
 */
public abstract class ChildItem extends CheckableItem {

    public abstract long getItemId();
}
