/*
 * Serves as the app's entry screen. It sets up an action bar whose "me" click opens
 * TPUserInfoActivity and starts a package update check on every creation. It then loads
 * TPFirstPageFragment into fragment_main once the root view's queued runnable runs. Back needs two
 * presses within 2000 ms to exit; the second finishes the screen and broadcasts an exit action.
 */
package com.neusoft.tianjin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.si.function.update.impl.SimpleUpdateHelper;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.main.fragment.TPFirstPageFragment;

/**
 * TPMainEntryActivity class.处理应用入口页面
 * 主要功能：
 * 0.加载具体的Fragment，比如获取子Fragment
 * 1.检查升级
 *
 */
public class TPMainEntryActivity extends SiPermissionFragmentActivity {
    private static final boolean D = false;
    SiFragment childFragment;
    View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_shell);
        String title = getResources().getString(R.string.app_name);
        SiActionBar.getHomeAndMeActionBar(getActionBar(), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TPMainEntryActivity.this, TPUserInfoActivity.class);
                startActivity(intent);
            }
        });
        initView();
        initData();
        initEvent();
        // This runs on every onCreate, including when the activity is recreated after a
        // configuration change.
        checkPkgUpdate();
    }

    @Override
    public void initView() {
        root = (View) findViewById(R.id.fragment_main);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Posting to the root view defers the fragment transaction until after onCreate returns
        // and the view's message queue reaches it. initView must run first so that root is set.
        root.post(new Runnable() {
            @Override
            public void run() {
                setDefaultFragment();
            }
        });
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        /**
         * 第一个参数是Layout
         * 第二个是需要进行apply的Fragment
         */

        childFragment = new TPFirstPageFragment();

        // replace removes whatever fragment fragment_main holds. After recreation, a fragment
        // restored by the FragmentManager is swapped for a fresh TPFirstPageFragment.
        transaction.replace(R.id.fragment_main, childFragment);
        // commit schedules the transaction asynchronously. Like any commit, it throws if the
        // activity's state has already been saved.
        transaction.commit();
    }

    private void checkPkgUpdate() {
        String url = HttpHelper.loadNewPassportUrl(this);
        SimpleUpdateHelper helper = new SimpleUpdateHelper(this, url);
        helper.checkUpdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitTime starts at 0, so the first back press always shows the toast and stamps the
        // time. For example, a toast at t=10,000 followed by a press at 11,500 gives a difference
        // of 1,500, which is at most 2,000, so the app exits. A press at 12,500 gives 2,500 and
        // shows the toast again instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(),
                        R.string.txt_hit_to_exit, Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                //发退出信号
                finish();
                Intent intent = new Intent();
                intent.setAction("com.neusoft.si.action.EXIT");
                sendBroadcast(intent);
            }
            // Consuming the back press stops the default handling from also finishing the
            // activity. Other keys, and back key-up events, go to super.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private long exitTime = 0;
}
