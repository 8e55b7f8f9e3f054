package com.neusoft.dummy.data;

/**
 * 没有参数的请求体
 */
public class EmptyParamData {
}
