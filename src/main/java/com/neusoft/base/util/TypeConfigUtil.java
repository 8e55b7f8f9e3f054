/*
 * Holds the string flags that mark an insured member as a worker or a resident.
 */
package com.neusoft.base.util;

public class TypeConfigUtil {
	/**
	 * 参保类型
	 */
	// 职工成员标志
	public static String TYPE_WORKERS_FLAG = "1";
	// 居民成员标志
	public static String TYPE_RESIDENT_FLAG = "2";
}
