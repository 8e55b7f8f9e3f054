/*
 * Maps numeric-string codes giving why a person's insurance record is locked to Chinese labels,
 * such as review period, arrears, suspended or cancelled cover, bankruptcy, lost or fake card, and
 * not insured. The constants give callers named keys, and getInstance lazily fills one shared map
 * on first use and returns it afterwards.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 封锁原因code
 * 
 */
public class LockReasonCodeMapHelper {
	/**
	 * The codes are not contiguous: 6, 12 and 13 have no constant or entry, so looking any of them
	 * up returns null.
	 */
	public static final String REASON_1 = "1";
	public static final String REASON_2 = "2";
	public static final String REASON_3 = "3";
	public static final String REASON_4 = "4";
	public static final String REASON_5 = "5";
	public static final String REASON_7 = "7";
	public static final String REASON_8 = "8";
	public static final String REASON_9 = "9";
	public static final String REASON_10 = "10";
	public static final String REASON_11 = "11";
	public static final String REASON_14 = "14";
	public static final String REASON_99 = "99";

	// 封锁原因
	private static Map<String, String> innerCodeMap = null;

	private LockReasonCodeMapHelper() {
	}

	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_1, "待遇审核期");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_2, "欠费");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_3, "停保");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_4, "退保");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_5, "破产");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_7, "就诊卡挂失");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_8, "就诊卡封锁");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_9, "假卡");
			// Keys are matched as exact strings, so "10" and "1" are distinct entries and a
			// zero-padded code such as "01" finds nothing.
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_10, "其他");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_11, "基本医疗居外");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_14, "居民财政欠费");
			innerCodeMap.put(LockReasonCodeMapHelper.REASON_99, "未参保");
		}
		// Every call after the first skips the fill block and returns the same map object.
		return innerCodeMap;
	}

}
