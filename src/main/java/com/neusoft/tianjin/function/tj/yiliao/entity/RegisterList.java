/*
 * Serializable holder for one treatment registration category name, read through its single
 * getter.
 */
package com.neusoft.tianjin.function.tj.yiliao.entity;

import java.io.Serializable;

/**
 * <p>Description: 待遇登记类别（标签名称）<p>
 */
public class RegisterList implements Serializable {
	private String name; // 类别名称

	public String getName() {
		return name;
	}
}
