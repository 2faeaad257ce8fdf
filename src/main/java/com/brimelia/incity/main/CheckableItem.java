/*
 * Abstract base for items that store and expose a checked flag.
 */
package com.brimelia.incity.main;

public abstract class CheckableItem
{
    public abstract boolean isChecked();
    public abstract void setChecked(boolean checked);
}
