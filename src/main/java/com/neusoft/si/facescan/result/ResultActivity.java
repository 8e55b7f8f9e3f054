/*
 * Shows the outcome of a face-scan login, passed in as a JSON string under the "result" intent
 * extra, and records the login state in the shared storage singleton. onCreate resolves the run
 * config, the singleton and the agent before initView, initData and initEvent run, because
 * initData reads all of them as well as the views. initData picks a message and an optional sound
 * from the "resultcode" field and decides success from the "result" text. It then either hands off
 * to the agent and closes, or switches the screen to its failure state, whose relogin button
 * reopens the login activity.
 */
package com.neusoft.si.facescan.result;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.manager.FSLoginActivity;
import com.neusoft.si.facescan.manager.FaceScanAgent;
import com.neusoft.si.facescan.manager.FaceScanManager;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity extends SiActivity {

    private TextView tv_result;
    private ActionBar actionBar;
    private ImageView login_result_img;
    private Button btn_login_relogin;
    /**
     * Storage-backed state shared with other screens; it supplies the error messages shown here
     * and receives the login flag that is persisted at the end of initData.
     */
    private AbsSingleton singleton;

    private FaceScanRunConfig config;
    private FaceScanAgent agent;
    /**
     * Created lazily by doPlay and reused for every sound; released in onDestroy.
     */
    private MediaPlayer mMediaPlayer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_result);

        SiActionBar.getTitleActionBar(getActionBar(),"登录");

        this.config = FaceScanConfigProxy.getInstance().getRunConfig();
        // The singleton class is looked up by the configured storage name, so the run config must
        // be loaded on the line above first.
        Class<? extends AbsSingleton> singletonClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        this.singleton = config.getStorageFactory().getSingleton(this,singletonClass);

        this.agent = FaceScanManager.getAgent();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        login_result_img = (ImageView) this.findViewById(R.id.login_result_img);
        btn_login_relogin = (Button) this.findViewById(R.id.btn_login_relogin);
        tv_result = (TextView) this.findViewById(R.id.tv_result);
    }

    @Override
    public void initData() {
        actionBar = getActionBar();
        String resultOBJ = getIntent().getStringExtra("result");
        boolean isSuccess = false;
        try {
            JSONObject result = new JSONObject(resultOBJ);
            // "resultcode" holds a string resource ID, not a status number, so each branch below
            // compares it against R.string constants.
            int resID = result.getInt("resultcode");
            if (resID == R.string.module_fs_verify_success) {
                tv_result.setText(R.string.module_fs_verify_success);
            } else if (resID == R.string.module_fs_liveness_detection_failed_not_video) {
                doPlay(R.raw.module_fs_liveness_failed_actionblend);
                tv_result.setText(R.string.module_fs_liveness_detection_failed_not_video);
            } else if (resID == R.string.module_fs_liveness_detection_failed_action_blend) {
                doPlay(R.raw.module_fs_liveness_failed_actionblend);
                tv_result.setText(R.string.module_fs_liveness_detection_failed_action_blend);
            } else if (resID == R.string.module_fs_liveness_detection_failed_timeout) {
                doPlay(R.raw.module_fs_liveness_failed_timeout);
                tv_result.setText(R.string.module_fs_liveness_detection_failed_timeout);
            } else if (resID == R.string.module_fs_liveness_detection_failed) {
                doPlay(R.raw.module_fs_liveness_failed);
                tv_result.setText(R.string.module_fs_liveness_detection_failed);
            } else if (resID == R.string.module_fs_exists_error) {
                String err;
                // A message stored on the singleton takes priority over the stock text; an empty
                // one falls back to the resource string.
                if(StrUtil.isEmpty(singleton.getFaceFetchErrorMsg())){
                    err = getResources().getString(R.string.module_fs_exists_error);
                }else {
                    err =   singleton.getFaceFetchErrorMsg();
                }
                tv_result.setText(err);
            } else if (resID == R.string.module_fs_network_error) {
                tv_result.setText(R.string.module_fs_network_error);
            } else if (resID == R.string.module_fs_live_login_error) {
                String err;
                if(StrUtil.isEmpty(singleton.getLiveLoginErrorMsg())){
                    err = getResources().getString(R.string.module_fs_live_login_error);
                }else {
                    err =   singleton.getLiveLoginErrorMsg();
                }
                tv_result.setText(err);
            } else if (resID == R.string.module_fs_live_login_fine_error) {
                // This code also falls back to the generic live-login text when the singleton
                // holds no message.
                String err;
                if(StrUtil.isEmpty(singleton.getLiveLoginErrorMsg())){
                    err = getResources().getString(R.string.module_fs_live_login_error);
                }else {
                    err =   singleton.getLiveLoginErrorMsg();
                }
                tv_result.setText(err);
            } else {
                doPlay(R.raw.module_fs_liveness_failed);
                tv_result.setText(R.string.module_fs_verify_error);
            }
            // Success is decided by the "result" text, not the code: it must equal the
            // verify-success string exactly, so a matching code with different text still takes
            // the failure path.
            String resultCode = result.getString("result");
            isSuccess = resultCode.equals(getResources().getString(R.string.module_fs_verify_success));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            singleton.setLogin(true);
            finish();

            // The agent receives the storage factory so it can continue from the stored login
            // state.
            agent.executeResult(config.getStorageFactory());

            finish();
        } else {
            singleton.setLogin(false);
            processFail();
        }
        // Runs on both paths, so the login flag just set is written out whether the check passed
        // or failed.
        config.getStorageFactory().persistSingleton(this,singleton);
    }

    private void processFail() {
        // Title, image and relogin button are changed only here; the success path leaves the
        // layout as inflated.
        actionBar.setTitle(getResources().getString(R.string.module_fs_msg_error_result_login_failed));
        login_result_img.setImageResource(R.drawable.module_fs_login_fail);
        btn_login_relogin.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initEvent() {
        btn_login_relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ResultActivity.this, FSLoginActivity.class);
                // CLEAR_TOP removes any screens above an existing login activity instance so the
                // retry starts from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ResultActivity.this.finish();
            }
        });
    }

    /**
     * Entry point for callers holding the JSON status text; it is stored as the "result" extra
     * that initData parses.
     */
    public static void startActivity(Context context, String status) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("result", status);
        context.startActivity(intent);
    }

    private void doPlay(int rawId) {

        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        // reset returns a reused player to its idle state, which setDataSource requires.
        mMediaPlayer.reset();

        try {
            AssetFileDescriptor localAssetFileDescriptor = this.getResources().openRawResourceFd(rawId);
            try {
                mMediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, whether or not that call
                // threw.
                localAssetFileDescriptor.close();
            }
            // prepare is synchronous, so start can follow at once; any exception is logged and
            // swallowed, so the text update in initData still happens.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a player that doPlay actually created needs releasing.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
