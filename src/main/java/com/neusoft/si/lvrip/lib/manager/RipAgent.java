/*
 * Callback interface with three notifications the flow sends back to its caller.
 */
package com.neusoft.si.lvrip.lib.manager;

/**
 * 认证流程的调用方：流程结束、取消、为下一个人认证时被通知
 */
public interface RipAgent {

    void onRipDone();

    void onCancel();

    void onTurntoNextRip();
}
