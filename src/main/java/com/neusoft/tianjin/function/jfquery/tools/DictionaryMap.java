/*
 * Turns status codes into display labels through two static, insertion-ordered maps that the
 * static initializer fills. getValueByKey finds the map by reflection: getFieldByName reads the
 * static field whose name contains the given text, so "PAYMENT" or "ORDER" is enough. An unknown
 * key gives null; a name that matches no map gives "".
 */
package com.neusoft.tianjin.function.jfquery.tools;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class DictionaryMap {
	static LinkedHashMap<String, String> PAYMENT_STATE_MAP = new LinkedHashMap<String, String>();
	static LinkedHashMap<String, String> ORDER_STATE_MAP;
	static{
		//收费状态（0未收费;1已收费;2财务到账；9没有信息）
		PAYMENT_STATE_MAP.put("0", "未缴费");
		PAYMENT_STATE_MAP.put("1", "已缴费");
		PAYMENT_STATE_MAP.put("2", "财务到账");
		PAYMENT_STATE_MAP.put("9", "没有信息");
		
		ORDER_STATE_MAP = new LinkedHashMap<String, String>();
		ORDER_STATE_MAP.put("0", "待支付");
		ORDER_STATE_MAP.put("1", "支付成功");
		ORDER_STATE_MAP.put("2", "支付中");
		ORDER_STATE_MAP.put("3", "支付失败");
		ORDER_STATE_MAP.put("9", "没有信息");
	}
	
	
	public static String getValueByKey(String map, String key) {
		Object obj = getFieldByName(map);
		if(obj instanceof java.util.LinkedHashMap<?, ?>){
			LinkedHashMap<String, String> linkedHashMap = (LinkedHashMap<String, String>) obj;
			return linkedHashMap.get(key);
		}
		// Reached when no field matched (getFieldByName returned null) or the field held something
		// other than a LinkedHashMap.
		return "";
	}
	
	private static Object getFieldByName(String fieldName) {
		
		try {
			Class<?> ownerClass = Class.forName(DictionaryMap.class.getName());
			Field[] fields = ownerClass.getDeclaredFields();
			for(Field field : fields){
				// This is a substring test. Text shared by both names, such as "STATE", returns
				// whichever field getDeclaredFields lists first, and that order is not specified.
				if(field.getName().contains(fieldName)){
					// The fields are static, so get(null) reads them without an instance.
					return field.get(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
