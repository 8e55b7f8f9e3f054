/*
 * Hosts the basic insurance info screen. It sets a shell layout with a title-and-back action bar,
 * then places a MiBaseInfoFragment in the layout's fragment_main container, and that fragment does
 * all loading and display. onCreate calls initView, initData and initEvent in that order, and only
 * initView does any work.
 */
package com.neusoft.tianjin.function.syyb.miinfo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.miinfo.fragment.MiBaseInfoFragment;

/**
 * 医保基本信息查询页面
 */
public class MiBaseInfoActivity extends SiPermissionFragmentActivity {
    /**
     * Holds the fragment instance most recently placed by setDefaultFragment.
     */
    SiFragment childFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because setDefaultFragment places the fragment into
        // R.id.fragment_main, which this layout supplies.
        setContentView(R.layout.activity_fragment_shell);

        // 设置actionbar
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back control in the action bar just closes this screen.
                        MiBaseInfoActivity.this.finish();
                    }
                }, getResources().getString(R.string.activity_mi_base_info));

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        setDefaultFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * 设置默认显示的fragment定义
     */
    private void setDefaultFragment() {
        // Runs on every onCreate, so after the activity is recreated a new fragment replaces
        // whatever the fragment manager put back into the container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        childFragment = new MiBaseInfoFragment();
        transaction.replace(R.id.fragment_main, childFragment);
        transaction.commit();
    }
}
