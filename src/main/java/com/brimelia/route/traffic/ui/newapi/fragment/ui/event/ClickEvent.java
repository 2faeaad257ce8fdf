package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

/**
 * 点击事件
 */
public class ClickEvent {
}
