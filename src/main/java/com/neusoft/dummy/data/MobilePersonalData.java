package com.neusoft.dummy.data;

/**
 * 测试接口返回的人员数据
 */
public class MobilePersonalData {
}
