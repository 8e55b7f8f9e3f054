package com.neusoft.tianjin.account.data;

/**
 * 登录后修改密码(/uaa/password/person)提交的数据
 */
public class PassWordChangeDTO {
}
