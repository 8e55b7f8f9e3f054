/*
 * Lets the user choose a new password and sends it to the passport reset service, along with a
 * PassWordResetDTO and a captcha that came in with the launching intent. A tap on submit reads
 * both inputs, runs checkInput, puts the password into the DTO and calls doSubmit. doSubmit shows
 * a loading dialog held in dia and calls doReset. Each callback path dismisses that dialog. A 2xx
 * reply goes to turnToLogin, which clears the saved login and opens the login screen, and the back
 * label just finishes.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.UpCommitLoadingDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.data.PassWordResetDTO;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.ResetInterface;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

public class TJNextPassWordActivity extends SiPermissionActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.passWd_find)
    EditText passWdFind;
    @Bind(R.id.passWd2_find)
    EditText passWd2Find;
    @Bind(R.id.txt_comp_find)
    TextView txtCompFind;
    /**
     * Both password entries are read again on each submit tap, and only mm2 is put into the DTO.
     */
    private String mm1;
    private String mm2;
    /**
     * captcha and pass come from the intent under the keys "captcha" and "PASS", and doReset needs
     * both.
     */
    private String captcha;
    private PassWordResetDTO pass;
    /**
     * A new dialog is created on each submit, so this field always refers to the latest one.
     */
    private UpCommitLoadingDialog dia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_next_find_pwd);
        // bind has to run after setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        captcha = intent.getStringExtra("captcha");
        // The launching intent must carry extras that hold a serializable PassWordResetDTO,
        // because submit later calls methods on pass.
        pass = (PassWordResetDTO) intent.getExtras().getSerializable("PASS");

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Only tv_back is routed here, so the switch has just one case.
     */
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.txt_comp_find)
    public void onClick() {
        // The text is not trimmed, so leading or trailing spaces become part of the password and
        // count toward its length.
        mm1 = passWdFind.getText().toString();
        mm2 = passWd2Find.getText().toString();
        if (checkInput()) {
            // It does not matter which entry is stored, because checkInput has already confirmed
            // that mm2 equals mm1.
            pass.setNewPassword(mm2);
            doSubmit();
        }
    }

    private void doSubmit() {
        dia = new UpCommitLoadingDialog(this);
        dia.show();
        // Builds a ResetInterface client for the URL returned by HttpHelper.loadNewPassportUrl.
        NRestAdapter<ResetInterface> mNRestAdapter = new NRestAdapter<>(this, HttpHelper.loadNewPassportUrl(this),
                ResetInterface.class);
        final ResetInterface regNetInterface = mNRestAdapter.create();
        // The mobile number comes from the DTO itself, while the captcha comes from the intent.
        regNetInterface.doReset(pass.getMobilenumber(), captcha, pass, new RCallback() {
            @Override
            public void onSuccess(String reason, int statusCode, List<Header> headers, Response response) {
                // Only a 2xx status counts as success. Any other status shows the failure
                // toast and dismisses the loading dialog.
                if (statusCode >= 200 && statusCode < 300) {
                    showToast("重置密码成功！");
                    turnToLogin();
                } else {
                    showToast("重置密码失败！");
                    dia.dismiss();
                }
            }

            @Override
            public void onFailure(String reason, String message, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // A non-empty server message is shown as it is; otherwise the generic "reset
                // failed" text appears.
                if (!StrUtil.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast("重置密码失败！");
                }
                dia.dismiss();
            }
        });
    }

    /**
     * 密码重置成功以后跳转到登录界面
     */
    private void turnToLogin() {
        LoginModel.Instance(TJNextPassWordActivity.this).clearLoginInfo();
        // The dialog is dismissed before startActivity and finish, so it is not left attached to
        // an activity that is closing.
        dia.dismiss();
        Intent intent = new Intent();
        intent.setClass(this, TPLoginActivity.class);
        // CLEAR_TOP brings an existing TPLoginActivity to the front and drops the screens above
        // it. finish() closes this one either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The rules are checked in order: not empty, then both entries equal, then PasswordUtil's
     * length rule. Only the first rule that fails shows a toast. For example, "" and "" shows only
     * the empty toast, "abc" and "abd" shows the mismatch toast, and "abc" and "abc" reaches the
     * length toast.
     */
    private boolean checkInput() {
        boolean psw1 = StrUtil.isNotEmpty(mm1) ? true : false;
        boolean psw2 = mm1.equals(mm2) ? true : false;
        // The length is checked on mm2, but this only decides the result once the two entries
        // match.
        boolean pswLength = PasswordUtil.isPasswordLength(mm2) ? true : false;
        if (!psw1) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!psw2) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!pswLength) {
            Toast.makeText(this, "密码长度至少6位", Toast.LENGTH_SHORT).show();
        }
        return psw1 && psw2 && pswLength ? true : false;
    }
}
