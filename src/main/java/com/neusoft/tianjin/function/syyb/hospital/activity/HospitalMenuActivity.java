/*
 * Shows the registration and appointment menu: onCreate inflates a shell layout, then initView
 * swaps a new HospitalMenuFragment into the fragment_main container and sets an action bar whose
 * back button finishes the activity. initData and initEvent run after it and do nothing.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.fragment.HospitalMenuFragment;

/**
 * 挂号及预约Activity，显示相关菜单Fragment。
 * **/
public class HospitalMenuActivity extends SiPermissionFragmentActivity {
    /**
     * Holds the fragment placed by setDefaultFragment; a new instance is stored each time that
     * method runs.
     */
    SiFragment childFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because setDefaultFragment needs the
        // fragment_main container from this layout.
        setContentView(R.layout.activity_fragment_shell);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        setDefaultFragment();
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.activity_hosiptal_menu));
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
        childFragment = new HospitalMenuFragment();
        // replace removes any fragment already in fragment_main, such as one restored after
        // recreation, so only the new menu fragment stays in the container.
        transaction.replace(R.id.fragment_main, childFragment);
        transaction.commit();
    }
}
