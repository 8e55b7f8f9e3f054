/*
 * Extends the flow state with the insured person's UserInfo, which has a setter but no getter
 * here.
 */
package com.neusoft.si.singleton;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.singleton.bean.UserInfo;

/**
 * 刷脸登录和养老待遇认证共用的状态，另记参保人信息
 */
public class RipSingleton extends AbsSingleton {

    private UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
