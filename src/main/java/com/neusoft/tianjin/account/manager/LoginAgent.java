/*
 * Base for login-gated actions; default success and cancel handlers drop the agent LoginManager
 * saved, while failure keeps it.
 */
package com.neusoft.tianjin.account.manager;

/**
 * 需要登录的操作：登录后(或已登录时)执行execute
 */
public abstract class LoginAgent {

    public abstract void execute();

    public void onLoginSuccess() {
        LoginManager.cancel();
    }

    public void onLoginFail(String msg) {
    }

    public void onCancel() {
        LoginManager.cancel();
    }
}
