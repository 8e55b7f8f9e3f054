/*
 * Shows the app name and the installed package's version name under an action bar with a title and
 * a back button.
 */
package com.neusoft.tianjin.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

/**
 * 关于我们：应用名称和安装包的版本
 */
public class AboutUsActivity extends SiPermissionActivity {

    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        // initData uses the views found in initView, so this order must hold.
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The back button in the action bar just finishes the page.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "关于我们");
        tvAppName = (TextView) findViewById(R.id.tv_about_app_name);
        tvVersion = (TextView) findViewById(R.id.tv_about_version);
    }

    @Override
    public void initData() {
        tvAppName.setText(R.string.app_name);
        // Stays empty if the package lookup fails, which leaves only "版本 " on screen.
        String versionName = "";
        try {
            // Flags 0 asks only for basic package info, which already includes versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("版本 " + versionName);
    }

    @Override
    public void initEvent() {
    }
}
