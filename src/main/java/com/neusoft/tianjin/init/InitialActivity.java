/*
 * Shows the startup screen, checks permissions, then after a delay opens TJMainActivity and closes
 * itself. onCreate prepares one Message with what 300 on a handler that holds the activity only
 * weakly. When permissions pass, that message is posted after 1500 ms, and below Android 6.0
 * initEvent also posts it after 2500 ms. If permissions fail, an exit broadcast is sent and the
 * activity finishes. Whenever the screen is destroyed, onDestroy calls
 * AppGlobalHelper.setFirstInstall.
 */
package com.neusoft.tianjin.init;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.anno.PermissionInf;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.main.activity.TJMainActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 类描述：启动引导界面
 */
public class InitialActivity extends SiPermissionActivity {

    /**
     * The single message used for the delayed jump; what code 300 is the only case the handler
     * acts on.
     */
    private Message msg;

    private MyHandler handler;

    /**
     * Static, so the nested static handler can read it without an activity reference; it is loaded
     * from AppGlobalHelper in onCreate.
     */
    private static boolean firstInstall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        firstInstall = AppGlobalHelper.isFirstInstall(this);
        handler = new MyHandler(this);
        msg = handler.obtainMessage();
        msg.what = 300;
        //先验证各个权限
        checkAll(new PermissionInf() {
            @Override
            public void checkSingle(boolean isPass, String permission) {

            }
            @Override
            public void checkAll(boolean isPass, List<String> unPass) {
                if (isPass) {
                    //权限验证通过，启动app
                    handler.sendMessageDelayed(msg, 1500);
                } else {
                    //权限验证未通过，发出广播
                    Intent intent = new Intent();
                    // On permission failure this screen announces the exit action to any
                    // registered receiver and closes without opening the main page.
                    intent.setAction("com.neusoft.si.action.EXIT");
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Starts the login refresh through the LoginModel singleton, passing the application
        // context rather than this activity.
        LoginModel.Instance(getApplicationContext()).refreshLoginForStart();
    }

    @Override
    public void initEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上版本
        } else {//6.0以下版本
            // Below Android 6.0, permissions are granted at install time, so the jump is scheduled
            // here with a longer 2500 ms delay.
            handler.sendMessageDelayed(msg, 2500);
        }
    }

    static class MyHandler extends Handler {

        //持有弱引用InitialActivity,GC回收时会被回收掉.
        private WeakReference<InitialActivity> mOuter;

        public MyHandler(InitialActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InitialActivity outer = mOuter.get();
            // If the activity has already been collected, the message is dropped and no page is
            // opened.
            if (outer != null) {
                switch (msg.what) {
                    case 300:
                        if (InitialActivity.firstInstall) {
                            outer.turnToNextPage();
                        } else {
                            outer.turnToNextPage();
                        }
                        break;
                }
            }
        }
    }

    private void startApp() {
        handler.sendMessageDelayed(msg, 2000);
    }

    private void turnToNextPage() {
        Intent intent = new Intent();
        intent.setClass(this, TJMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void turnToWelcome() {
        Intent intent = new Intent();
        intent.setClass(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs on every exit from this screen, including the permission-failure path, before the
        // superclass teardown.
        AppGlobalHelper.setFirstInstall(this);
        super.onDestroy();
    }
}
