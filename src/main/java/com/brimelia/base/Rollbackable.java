/*
 * Lets an object mark a named save point and restore it later.
 */
package com.brimelia.base;

/**
 * 实现该接口表需要实现回滚操作
 */
public interface Rollbackable {
	public void setSavePoint(String txName);
	public void backToSavePoint(String txName);
}
