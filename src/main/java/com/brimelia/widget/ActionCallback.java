/*
 * Declares a single no-argument callback that implementers run when triggered.
 */
package com.brimelia.widget;

/**
 * 动作回调接口
 */
public interface ActionCallback {
	public void onTriggered();
}
