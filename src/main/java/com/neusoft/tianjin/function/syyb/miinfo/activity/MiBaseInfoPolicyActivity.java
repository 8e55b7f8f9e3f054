/*
 * Shows a policy text, passed in as the "policy" string extra, in a single TextView under a
 * title-and-back action bar. initView must run before initData, because initData writes to
 * txtMiPolicy and initView is where that field is looked up.
 */
package com.neusoft.tianjin.function.syyb.miinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

/**
 * 基本信息下参保政策页面
 */
public class MiBaseInfoPolicyActivity extends SiPermissionActivity {
    TextView txtMiPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_base_info_policy);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiBaseInfoPolicyActivity.this.finish();
                    }
                }, getResources().getString(R.string.activity_mi_base_info_policy));

        txtMiPolicy = (TextView) findViewById(R.id.txt_mipolicy);
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        // MiBaseInfoFragment sends its mPolicy here, and that value stays null unless the user's
        // identity came back as "1" or "2". In that case the extra is null and the TextView keeps
        // whatever text the layout gives it.
        if (mIntent.getStringExtra("policy") != null) {
          txtMiPolicy.setText(mIntent.getStringExtra("policy"));
        } 
    }

    @Override
    public void initEvent() {

    }
}
