package com.neusoft.tianjin.account.data;

/**
 * 注册接口(/uaa/ws/user/person/card)的应答
 */
public class RegState {
}
