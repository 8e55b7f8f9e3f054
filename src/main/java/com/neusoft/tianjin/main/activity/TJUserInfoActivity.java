/*
 * Shows the account screen and keeps its login, logout and account rows in step with the stored
 * login state. onCreate binds views and then calls initView, initData and initEvent. initEvent
 * registers a receiver, and onDestroy unregisters it. updateData recomputes visibility on every
 * onResume and 50 ms after a login or logout broadcast. Row taps open other screens. Logout goes
 * through a confirmation dialog that clears the stored login and returns to the login screen.
 */
package com.neusoft.tianjin.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.aboutus.AboutUsActivity;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.account.activity.PersonalInfoDataActivity;
import com.neusoft.tianjin.account.activity.TJPhoneNumActivity;
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.utils.UpdateUtil;

public class TJUserInfoActivity extends SiPermissionActivity {
    /**
     * This button is visible only when no one is logged in, and initView makes its background
     * partly transparent.
     */
    @Bind(R.id.btn_login)
    Button btnLogin;

    @Bind(R.id.btn_logout)
    Button btnLogout;

    // 基本信息
    @Bind(R.id.layout_up_inner_down)
    RelativeLayout rlayoutUpInnerDown;

    @Bind(R.id.iv_acc_pic)
    ImageView ivAccPic;

    /**
     * Back image whose background swaps between pressed and normal drawables in
     * processIvAccBackOnTouch.
     */
    @Bind(R.id.iv_back)
    ImageView ivAccBack;

    // 关于我们
    @Bind(R.id.layout_about)
    RelativeLayout rlayoutAbout;

    // 修改密码
    @Bind(R.id.layout_pwd_change)
    RelativeLayout rlayoutPwdChange;

    // 修改手机号
    @Bind(R.id.layout_phone_change)
    RelativeLayout rlayoutPhoneChange;

    @Bind(R.id.layout_check_update)
    RelativeLayout rlayoutCheckUpdate;

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects window
     * features once content is set. ButterKnife.bind has to come before initView, which
     * dereferences btnLogin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tjuser_info);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is refreshed on every resume, so coming back from the login, password or
        // certification screens shows the current login state.
        updateData();
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is using the input method. In that
        // case the window's soft input mode is forced to always hidden.
        if (imm.isActive()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onDestroy() {
        // This unregisters the receiver that initEvent registered in onCreate, which keeps each
        // register paired with one unregister.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.btn_login)
    public void processBtnLoginOnClick() {
        // Opens the login screen and finishes this one, so returning from login does not land back
        // on a stale copy.
        turnTo(TPLoginActivity.class);
        finish();
    }

    @OnClick(R.id.btn_logout)
    public void processBtnLogoutOnClick() {
        showLogoutDialog();
    }

    /**
     * 显示退出对话框
     */
    private void showLogoutDialog() {
        // setCancelable(false) means the dialog closes only through its confirm or cancel button.
        final MyAlertDialog dialog = new MyAlertDialog(this, 2);
        dialog.setTitleTxt(getResources().getString(R.string.activity_login_logout));
        dialog.setCustomMessage(getResources().getString(R.string.activity_login_logout_msg));
        dialog.setCancelable(false);
        // Confirm clears the stored login info and opens the login screen with
        // FLAG_ACTIVITY_CLEAR_TOP. That flag brings an existing login activity in the task to the
        // front and removes the activities above it. Cancel only dismisses the dialog.
        dialog.setPositiveButton(R.string.action_confirm,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 注销
                        LoginModel.Instance(TJUserInfoActivity.this).clearLoginInfo();
                        // The dialog is dismissed before finish() so its window is not left
                        // attached to an activity that is being destroyed.
                        dialog.dismiss();
                        turnTo(TPLoginActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                }).setNegativeButton(R.string.action_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Every event returns true, so the view keeps receiving the gesture through ACTION_UP. DOWN
     * shows the pressed drawable. UP restores the normal one and closes the screen, wherever the
     * finger is lifted.
     */
    @OnTouch(R.id.iv_back)
    public boolean processIvAccBackOnTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivAccBack.setBackgroundResource(R.drawable.icon_new_acc_back_push);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ivAccBack.setBackgroundResource(R.drawable.icon_new_acc_back_normal);
            finish();
        }
        return true;
    }

    @OnClick(R.id.iv_acc_pic)
    void doTurnto() {
        turnTo(PersonalInfoDataActivity.class);
    }

    @OnClick(R.id.layout_about)
    public void aboutActivityOnClick() {
        turnTo(AboutUsActivity.class);
    }

    @OnClick(R.id.layout_pwd_change)
    public void processRlayoutPwdChangeOnClick() {
        turnTo(ModPwdWizardActivity.class);
    }

    @OnClick(R.id.layout_phone_change)
    public void processRlayoutPhoneChangeOnClick() {
        turnTo(TJPhoneNumActivity.class);
    }

    @OnClick(R.id.layout_identify)
    public void processRlayoutIdentifyOnClick(){
        // Certification opens only for a user who is not yet identified; for an identified user,
        // tapping this row does nothing.
        if (!isIdentify()) {
            turnTo(CombineCertificateActivity.class);
        }

    }

    @OnClick(R.id.layout_check_update)
    void ckUpdate() {
        UpdateUtil.getInstance().checkPkgUpdate(TJUserInfoActivity.this, true);
    }

    @Override
    public void initView() {
        // Background alpha 200 out of 255 makes the login button roughly 78% opaque.
        btnLogin.getBackground().setAlpha(200);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // 注册广播
        IntentFilter intFilter = new IntentFilter();
        // Login and logout actions trigger a delayed refresh, and the exit action finishes this
        // screen; see onReceive.
        intFilter.addAction("MAINACTIVITY_LOGIN_ACTION");
        intFilter.addAction("MAINACTIVITY_LOGOUT_ACTION");
        intFilter.addAction("USER_EXIT_ACTION");
        registerReceiver(broadcastReceiver, intFilter);
    }

    /**
     * 广播接收类，接收登录、注销、退出 广播
     */

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("MAINACTIVITY_LOGIN_ACTION"
                    .equals(intent.getAction())
                    || "MAINACTIVITY_LOGOUT_ACTION"
                    .equals(intent.getAction())) {
                // new Handler() binds to the looper of the thread running onReceive, the main
                // thread for a receiver registered without a handler. updateData therefore touches
                // views on the UI thread, 50 ms after the broadcast arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        updateData();
                    }
                }, 50);
            }
            if ("USER_EXIT_ACTION".equals(intent.getAction())) {

                finish();
            }
        }
    };

    /**
     * updateData:更新页面.
     */
    private void updateData() {
        // There are three cases, but the two logged-in branches apply the same visibilities.
        // Whether the user is identified or not, logging in hides the login button and shows
        // logout plus the info, password and phone rows. The last branch reverses all five. The
        // about and update rows are never touched and keep their layout visibility.
        if (LoginModel.hasLogin() && isIdentify()) {

            if (btnLogin != null) {
                btnLogin.setVisibility(View.GONE);
            }
            if (btnLogout != null) {
                btnLogout.setVisibility(View.VISIBLE);
            }
            //个人信息
            if (rlayoutUpInnerDown != null) {
                rlayoutUpInnerDown.setVisibility(View.VISIBLE);
            }
            //修改密码
            if (rlayoutPwdChange != null) {
                rlayoutPwdChange.setVisibility(View.VISIBLE);
            }
            //修改手机号
            if (rlayoutPhoneChange != null) {
                rlayoutPhoneChange.setVisibility(View.VISIBLE);
            }
        } else if ( LoginModel.hasLogin()){
            if (btnLogin != null) {
                btnLogin.setVisibility(View.GONE);
            }
            if (btnLogout != null) {
                btnLogout.setVisibility(View.VISIBLE);
            }
            if (rlayoutUpInnerDown != null) {
                rlayoutUpInnerDown.setVisibility(View.VISIBLE);
            }
            //修改密码
            if (rlayoutPwdChange != null) {
                rlayoutPwdChange.setVisibility(View.VISIBLE);
            }
            //修改手机号
            if (rlayoutPhoneChange != null) {
                rlayoutPhoneChange.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnLogin != null) {
                btnLogin.setVisibility(View.VISIBLE);
            }
            if (btnLogout != null) {
                btnLogout.setVisibility(View.GONE);
            }
            //个人基本信息
            if (rlayoutUpInnerDown != null) {
                rlayoutUpInnerDown.setVisibility(View.GONE);
            }
            //修改密码
            if (rlayoutPwdChange != null) {
                rlayoutPwdChange.setVisibility(View.GONE);
            }
            //修改手机号
            if (rlayoutPhoneChange != null) {
                rlayoutPhoneChange.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when stored user info exists and its real-name flag is non-empty and
     * neither "0" nor "false". For example, "1" or "true" gives true, while "0", "false" or an
     * empty string gives false. Each check calls readLoginUserInfo again rather than holding one
     * result.
     */
    private boolean isIdentify() {
        boolean result = false;
        if (LoginModel.readLoginUserInfo() != null) {
            if (StrUtil.isNotEmpty(LoginModel.readLoginUserInfo().getHasRealNameAuth()))
                if (!"0".equals(LoginModel.readLoginUserInfo().getHasRealNameAuth()))
                    if (!"false".equals(LoginModel.readLoginUserInfo().getHasRealNameAuth()))
                        result = true;
        }
        return result;
    }
}
