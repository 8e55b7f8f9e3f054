/*
 * Hosts the personal card management screen. onCreate sets a shell layout and calls the three init
 * hooks in order. initView builds an action bar whose back button finishes the activity, then
 * places a new CardInfoFragment into the fragment_main container. initData and initEvent do
 * nothing here.
 */
package com.neusoft.tianjin.function.syyb.card.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.card.fragment.CardInfoFragment;

/**
 * 个人卡管理首页
 */

public class CardInfoActivity extends SiPermissionFragmentActivity {

    CardInfoFragment childFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because setDefaultFragment targets
        // R.id.fragment_main inside it.
        setContentView(R.layout.activity_fragment_shell);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(
                R.string.activity_card_menu));

        setDefaultFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    /**
     * Replaces whatever occupies fragment_main with a fresh fragment and keeps it in
     * childFragment. commit only schedules the transaction, so the fragment's view exists only
     * after the manager executes it.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        childFragment = new CardInfoFragment();
        transaction.replace(R.id.fragment_main, childFragment);
        transaction.commit();
    }
}
