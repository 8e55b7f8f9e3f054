/*
 * Hosts TPUserInfoFragment in the shared fragment shell layout. onCreate removes the title bar
 * before setContentView and then runs initView, which commits the fragment replacement directly.
 * initData and initEvent do nothing.
 */
package com.neusoft.tianjin.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.main.fragment.TPUserInfoFragment;

/**
 * TPUserInfoActivity class.
 * 主要功能:
 * 1.加载UserInfo相关Fragment
 */
public class TPUserInfoActivity extends SiPermissionFragmentActivity {

    SiFragment childFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fragment_shell);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // Unlike the entry screen, the fragment is committed straight from onCreate rather than
        // posted to the root view.
        setDefaultFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        /**
         * 第一个参数是Layout
         * 第二个是需要进行apply的Fragment
         */
        childFragment = new TPUserInfoFragment();
        // On recreation, replace swaps any restored fragment in fragment_main for a new
        // TPUserInfoFragment instance.
        transaction.replace(R.id.fragment_main, childFragment);
        transaction.commit();
    }

}
