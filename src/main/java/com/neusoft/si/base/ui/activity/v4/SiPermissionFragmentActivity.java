package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.FragmentActivity;

/**
 * 承载 support Fragment 的页面基类。子类在 onCreate 中设置布局后自行依次调用
 * initView、initData、initEvent。
 */
public abstract class SiPermissionFragmentActivity extends FragmentActivity {

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化事件
     */
    public abstract void initEvent();

    /**
     * 页面是否仍存活（未结束、未销毁）
     */
    public boolean isLive() {
        return !isFinishing() && !isDestroyed();
    }
}
