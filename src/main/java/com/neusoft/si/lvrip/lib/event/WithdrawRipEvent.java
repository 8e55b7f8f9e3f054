/*
 * Event bean carrying only a type string, null until setType is called.
 */
package com.neusoft.si.lvrip.lib.event;

/**
 * 退出认证流程，type为"FinishAll"时关闭流程的所有页面
 */
public class WithdrawRipEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
