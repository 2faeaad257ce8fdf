package com.brimelia.dialog;

/**
 * 检查两个对象之间是否符合关系
 */
public abstract class PairChecker<T>{
	/**
	 * 检查两个对象之间是否符合关联性
	 */
	public abstract boolean check(T t,T t2);
}
