package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类。子类在 onCreateView 中创建视图后自行依次调用 initView、initData、initEvent。
 */
public abstract class SiFragment extends Fragment {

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
     * 向页面传入数据
     */
    public abstract <T> void setData(T t);
}
