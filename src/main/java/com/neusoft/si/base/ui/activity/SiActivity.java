/*
 * Activity base that declares the three initialisation steps and offers short-toast and navigation
 * helpers.
 */
package com.neusoft.si.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * 页面基类。子类在 onCreate 中设置布局后自行依次调用 initView、initData、initEvent。
 */
public abstract class SiActivity extends Activity {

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
     * 显示短时提示
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短时提示（字符串资源）
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到指定页面
     */
    public void turnTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 用给定的 intent（保留其中的参数和标志）跳转到指定页面。当前页面不关闭。
     */
    public void turnTo(Class<?> cls, Intent intent) {
        // setClass replaces any component already set on the intent but keeps its extras, flags
        // and action; the caller's intent object itself is modified.
        intent.setClass(this, cls);
        startActivity(intent);
    }
}
