/*
 * Maps the three appointment order states, not yet seen "1", seen "2" and cancelled "3", to
 * Chinese labels, keyed by the constants below.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *  订单状态
 *
 */
public class OrderStateCodeMapHelper {

	// 状态:1 未就诊；2 已就诊；3 已取消
	public static final String STATUS_NO_TREATMENT = "1";
	public static final String STATUS_ALREADY_TREATMENT = "2";
	public static final String STATUS_CANCELED = "3";

	// 状态
	private static Map<String, String> innerCodeMap = null;

	private OrderStateCodeMapHelper() {
	}

	/**
	 * Lazily creates the map on the first call and returns that same object afterwards, so a
	 * status code read from an order can be turned into a label with get.
	 */
	public static Map<String, String> getInstance() {
		if (innerCodeMap == null) {
			innerCodeMap = new HashMap<String, String>();
			innerCodeMap.put(OrderStateCodeMapHelper.STATUS_NO_TREATMENT, "未就诊");
			innerCodeMap.put(OrderStateCodeMapHelper.STATUS_ALREADY_TREATMENT, "已就诊");
			innerCodeMap.put(OrderStateCodeMapHelper.STATUS_CANCELED, "已取消");
		}
		return innerCodeMap;
	}

}
