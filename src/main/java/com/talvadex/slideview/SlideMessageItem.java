/*
 * Pairs a list row's SlideView with its data object. PullOptionListViewCompat casts adapter items
 * to this type on touch-down and uses getSlideView, so adapters must set the view.
 */
package com.talvadex.slideview;

public class SlideMessageItem {
    private SlideView slideView; //视图
    private Object itemData;// 数据

    public SlideMessageItem() {
        super();
    }

    public SlideMessageItem(Object itemData) {
        this.itemData = itemData;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }
}
