/*
 * Shows an ID-number login screen that first obtains a liveness detection license over the
 * network, then passes a validated ID to a liveness check and routes its result. onCreate reads
 * the run config and agent set by FaceScanManager.run, builds the storage singleton, and starts
 * the license request on a background thread. That thread reports back through LiveLicenseHandler
 * as message 1 (show the form) or 2 (show a retry button). The login button validates the number,
 * stores it in the singleton, starts AuthExistService and opens FSLivenessActivity;
 * onActivityResult then opens either a password check or the result screen. A custom keyboard
 * replaces the system one on the ID field.
 */
package com.neusoft.si.facescan.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.edittext.CustomEditText;
import com.neusoft.si.facescan.liveness.FSLivenessActivity;
import com.neusoft.si.facescan.liveness.util.ConUtil;
import com.neusoft.si.facescan.result.ResultActivity;
import com.neusoft.si.facescan.service.AuthExistService;
import com.neusoft.si.facescan.test.TestPasswordActivity;
import com.neusoft.si.facescan.util.FlavorUtil;
import com.neusoft.si.facescan.util.IDCard;
import com.neusoft.si.facescan.util.KeyboardUtil;
import com.neusoft.si.facescan.util.LoginUtil;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 概述: 人脸识别登录界面
 *
 */
public class FSLoginActivity extends SiActivity implements View.OnTouchListener {

    private static final String TAG = "LoginActivity";

    /**
     * Preference key under which LoginUtil keeps past ID entries; shared by the save on login and
     * the autocomplete fill in onResume.
     */
    private static final String LOGIN_HISTORY = "rip_login_history";

    /**
     * Request codes that tell the liveness result apart from the password-test result in
     * onActivityResult.
     */
    private static final int PAGE_INTO_LIVENESS = 100;

    private static final int PAGE_INTO_LIVENESS_TEST = 99;

    /**
     * Copied from the run config in onCreate; decides both the action bar style and whether back
     * cancels at once or needs a double press.
     */
    Boolean isBackAvailable = false;

    private Handler mHandler;

    private String idCard;

    private CustomEditText editTextIdCard;

    private Button btnLogin;

    private RelativeLayout content;

    private LinearLayout loading_layout_barLinear;

    private LinearLayout rLayout_root_normal;

    private Button loading_layout_againWarrantyBtn;

    private ProgressBar loading_layout_WarrantyBar;

    private TextView loading_layout_WarrantyText;

    private TextView textViewIdcard;

    private KeyboardUtil keyboardUtil;

    private View module_fs_bg01;

    private View module_fs_bg02;

    // 用于记录后退状态
    private long firstTime = 0;

    /**
     * Device identifier sent with the license request; set in initData before netWorkWarranty
     * reads it on the worker thread.
     */
    private String uuid;

    /**
     * Fade-out (400 ms) and fade-in (800 ms) built in initAnimation; they must exist before
     * netWorkWarranty and the handler use them.
     */
    private AlphaAnimation mHideAction;

    private AlphaAnimation mShowAction;

    protected FaceScanRunConfig config;

    private FaceScanAgent agent;

    /**
     * Holds the ID card, name and region written on login; handed to the storage factory for
     * persistence on each onPause.
     */
    protected AbsSingleton singleton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_login);

        // Agent stored statically by FaceScanManager.run; its onCancel is called when the user
        // backs out through the action bar or the back key, while the result paths finish without
        // it.
        agent = FaceScanManager.getAgent();
        config = FaceScanConfigProxy.getInstance().getRunConfig();
        isBackAvailable = config.getIsBackAvailable();
        if (isBackAvailable) {
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    agent.onCancel();
                    finish();
                }
            }, "登录");
        } else {
            SiActionBar.getTitleActionBar(getActionBar(), "登录");
        }

        // The storage name from this run config selects a singleton class in the storage config,
        // which the factory turns into the instance used for this login.
        Class<? extends AbsSingleton> aClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());

        singleton = config.getStorageFactory().getSingleton(this, aClass);

        // Created before initData so the license thread always has a handler to post to; built on
        // the main thread, so its messages run where views may be touched.
        mHandler = new LiveLicenseHandler(this);

        // Order matters: initView finds the views and builds the animations that initData's
        // license request uses immediately.
        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {

        rLayout_root_normal = (LinearLayout) findViewById(R.id.rlayout_root_normal);
        loading_layout_barLinear = (LinearLayout) findViewById(R.id.loading_layout_barLinear);
        loading_layout_againWarrantyBtn = (Button) findViewById(R.id.loading_layout_againWarrantyBtn);
        loading_layout_WarrantyBar = (ProgressBar) findViewById(R.id.loading_layout_WarrantyBar);
        loading_layout_WarrantyText = (TextView) findViewById(R.id.loading_layout_WarrantyText);

        editTextIdCard = (CustomEditText) findViewById(R.id.editTextIdCard);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        content = (RelativeLayout) findViewById(R.id.content);
        textViewIdcard = (TextView) findViewById(R.id.textViewIdcard);

        module_fs_bg01 = (View) findViewById(R.id.module_fs_bg01);
        module_fs_bg02 = (View) findViewById(R.id.module_fs_bg02);

        keyboardUtil = new KeyboardUtil(this, this, editTextIdCard);
        // 初始隐藏键盘
        keyboardUtil.hideKeyboard();

        // The field reports through this callback whether login should be allowed, and the
        // button's enabled state follows it.
        editTextIdCard.setEditTextCtrl(new CustomEditText.CustomEditTextCtrl() {

            @Override
            public void setButton(boolean isEnable) {
                btnLogin.setEnabled(isEnable);
            }
        });

        // 设置显示和隐藏动画
        initAnimation();

        // Build-flavor branches restyle the shared layout; when neither matches, the layout's own
        // defaults stay.
        if (FlavorUtil.isCommon()) {
            content.setBackgroundResource(R.drawable.module_fs_background);
            textViewIdcard.setText("身份证号码：");
            btnLogin.setBackgroundResource(R.drawable.module_fs_btn_my_green);
            btnLogin.setText("下一步");
            module_fs_bg01.setVisibility(View.GONE);
            module_fs_bg02.setVisibility(View.GONE);
        }
        if(FlavorUtil.isFushun()){
            textViewIdcard.setText("请输入您的证件号码：");
            textViewIdcard.setTextColor(getResources().getColor(R.color.app_main_color));
            btnLogin.setBackgroundResource(R.drawable.module_fs_liveness_bluebtn);
            btnLogin.setText("前往认证");
            module_fs_bg01.setVisibility(View.VISIBLE);
            module_fs_bg02.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载动画
     */
    private void initAnimation() {

        mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(800);

        mHideAction = new AlphaAnimation(1.0f, 0.0f);
        mHideAction.setDuration(400);
    }

    @Override
    public void initData() {
        // 获取当前设备的UUID
        uuid = ConUtil.getUUIDString(this);
        LogUtil.d(TAG, Detector.getVersion());
        // 联网授权
        netWorkWarranty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 显示上次登录记录
        LoginUtil.initAutoComplete(this, LOGIN_HISTORY, editTextIdCard);
    }

    @Override
    public void onPause() {

        // Runs before super.onPause so the ID, name and region set on login are handed over for
        // storage when FSLivenessActivity covers this screen.
        config.getStorageFactory().persistSingleton(this, singleton);

        super.onPause();
    }

    /**
     * Static, with a weak reference, so a pending license message does not keep a finished
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    private static class LiveLicenseHandler extends Handler {

        private WeakReference<FSLoginActivity> reference;

        LiveLicenseHandler(FSLoginActivity fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FSLoginActivity activity = reference.get();
            if (null != activity) {
                // 1 means a license is cached: fade the form in and the loading panel out. 2 means
                // none: show the failure text and the retry button, and hide the spinner and the
                // form.
                switch (msg.what) {
                    case 1:
                        activity.rLayout_root_normal.startAnimation(activity.mShowAction);
                        activity.rLayout_root_normal.setVisibility(View.VISIBLE);

                        activity.loading_layout_barLinear.startAnimation(activity.mHideAction);
                        activity.loading_layout_barLinear.setVisibility(View.GONE);

                        break;
                    case 2:

                        Toast.makeText(activity, R.string.module_fs_msg_error_login_face_net_autn_failed, Toast.LENGTH_SHORT).show();
                        activity.loading_layout_againWarrantyBtn.setVisibility(View.VISIBLE);
                        activity.loading_layout_WarrantyText
                                .setText(activity.getResources().getString(R.string.module_fs_msg_error_login_face_net_autn_failed));

                        activity.loading_layout_WarrantyBar.setVisibility(View.GONE);

                        activity.rLayout_root_normal.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 联网授权
     */
    private void netWorkWarranty() {
        // Resets the loading panel to its in-progress state, which also covers retries after a
        // failure left the retry button and error text visible.
        rLayout_root_normal.setVisibility(View.GONE);
        loading_layout_barLinear.startAnimation(mShowAction);
        loading_layout_barLinear.setVisibility(View.VISIBLE);

        loading_layout_againWarrantyBtn.setVisibility(View.GONE);
        loading_layout_WarrantyBar.setVisibility(View.VISIBLE);
        loading_layout_WarrantyText.setText("正在联网授权中");

        // The license fetch goes over the network, so it runs off the main thread and reports only
        // through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(FSLoginActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(FSLoginActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                Log.w(TAG, "licenseManager.checkCachedLicense->" + licenseManager.checkCachedLicense() + ", \nuuid->"
                        + uuid);
                // Success is judged by the cached license value being positive after the fetch,
                // not by takeLicenseFromNetwork itself.
                if (licenseManager.checkCachedLicense() > 0L) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @Override
    public void initEvent() {

        // 登录界面点击输入框弹出输入键盘
        editTextIdCard.setOnTouchListener(this);

        // 获取本地登录信息
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardUtil.getKeyboardStatus() == 0) {
                    keyboardUtil.hideKeyboard();
                }

                idCard = editTextIdCard.getTextWithoutTypeAndUpperCase();
                String idCardValidateResult;
                idCardValidateResult = IDCard.SimpleIDCardVal(idCard);
                // Proceeds when the validator returns an empty message or the number equals one
                // fixed value that skips validation; otherwise the validator's message is shown.
                // The name is cleared and the region taken from the run config, so the singleton
                // holds only this login's data.
                if ("000000190001010000".equals(idCard) || "".equals(idCardValidateResult)) {
                    singleton.setIdCard(idCard);
                    singleton.setName("");
                    singleton.setRegion(FaceScanConfigProxy.getInstance().getRunConfig().getRegion());

                    /*记录登录记录到本地*/
                    LoginUtil.saveHistory(FSLoginActivity.this, LOGIN_HISTORY, editTextIdCard);
                    // 异步验证是否已经认证
                    Intent startIntent = new Intent(FSLoginActivity.this, AuthExistService.class);
                    // The check for an existing authentication runs as a service alongside the
                    // liveness screen instead of delaying it.
                    startService(startIntent);
                    // 打开活体检测
                    startActivityForResult(new Intent(FSLoginActivity.this, FSLivenessActivity.class), PAGE_INTO_LIVENESS);
                }else{
                    Toast.makeText(FSLoginActivity.this, idCardValidateResult, Toast.LENGTH_SHORT).show();
                    editTextIdCard.requestFocus();
                }
            }
        });

        // 授权失败重新执行联网授权
        loading_layout_againWarrantyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkWarranty();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // With back allowed, one press cancels the agent and leaves; otherwise a double press is
        // needed.
        if (isBackAvailable) {
            agent.onCancel();
            super.onBackPressed();
        } else {
            long secondTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit. firstTime starts at 0, so the first press always
            // shows the hint; presses at t and t+1500 exit, while t and t+2500 only re-arm the
            // timer.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(FSLoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                Intent intent = new Intent();
                // Broadcasts an exit action for receivers elsewhere in the app, then cancels the
                // agent and closes this screen.
                intent.setAction("com.neusoft.si.action.EXIT");
                sendBroadcast(intent);
                agent.onCancel();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are handled; a cancelled liveness or password screen leaves the
        // user on this form.
        if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");

            try {
                JSONObject resultJson = new JSONObject(result);
                // resultcode is compared with a string resource id. On a match the user goes
                // through TestPasswordActivity with the stored ID; any other code goes straight to
                // the result screen and login closes.
                int resID = resultJson.getInt("resultcode");
                //验证成功,但是身份证与密码不匹配
                if (resID == R.string.module_fs_verify_success_but_pwd) {
                    Intent intent = new Intent(this, TestPasswordActivity.class);
                    intent.putExtra("idCard", singleton.getIdCard());
                    startActivityForResult(intent, PAGE_INTO_LIVENESS_TEST);
                } else {
                    ResultActivity.startActivity(this, result);
                    finish();
                }
            } catch (JSONException e) {
                // A malformed result is only logged, and the user stays on the login form.
                e.printStackTrace();
            }

        } else if (requestCode == PAGE_INTO_LIVENESS_TEST && resultCode == RESULT_OK) {
            // The password screen's result is forwarded unchanged to the result screen, which
            // replaces login.
            String result = data.getStringExtra("result");
            ResultActivity.startActivity(this, result);
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏系统键盘，使用自定义键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            String setSoftInputOnFocus = "setShowSoftInputOnFocus";
            setShowSoftInputOnFocus = cls.getMethod(setSoftInputOnFocus, boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editTextIdCard, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        keyboardUtil.showKeyboard();
        // Returning false lets the field still handle the touch itself, so focus and cursor
        // placement work as usual.
        return false;
    }
}
