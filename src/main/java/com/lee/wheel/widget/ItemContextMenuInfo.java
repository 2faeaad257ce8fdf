/*
 * Context menu info that keeps the view, position and row id given to its constructor in public,
 * mutable fields.
 */
package com.lee.wheel.widget;

import android.view.ContextMenu;
import android.view.View;

public class ItemContextMenuInfo implements ContextMenu.ContextMenuInfo {

    public ItemContextMenuInfo(View targetView, int position, long id) {
        this.targetView = targetView;
        this.position = position;
        this.itemId = id;
    }

    public View targetView;

    public int position;

    public long itemId;
}
