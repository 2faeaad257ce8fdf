package com.brimelia;

/**
 * 声明了一些需要放到Manifest中的资源<br>
 */
public final class Manifest {
	/** 权限 */
	public static final class permission {
		/** JPUSH_MESSAGE权限 */
		public static final String JPUSH_MESSAGE = "com.brimelia.permission.JPUSH_MESSAGE";
	}
}
