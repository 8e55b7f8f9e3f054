/*
 * Second step of a registration flow. It takes a captcha string and a serialized
 * UserRegisterEntity from the previous page, collects a password, its confirmation and a picture
 * captcha, and submits them through RegNetInterface. onCreate reads the extras, initData builds
 * the loading dialog and REST client, and initEvent gets a PicVerifyUtils instance that loads the
 * picture captcha and reports its id back through sendVerify. onClick validates the input, fills
 * the entity and calls doSubmit, whose callback either jumps to TPLoginActivity or shows the
 * server message.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.ui.UpCommitLoadingDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.PicVerifyUtils;
import com.neusoft.tianjin.account.data.RegState;
import com.neusoft.tianjin.account.data.UserRegisterEntity;
import com.neusoft.tianjin.account.net.RegNetInterface;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import java.util.List;

import retrofit.client.Header;

public class TJNextRegisterActivity extends SiPermissionActivity implements
        PicVerifyUtils.OnSendData {

    @Bind(R.id.txt_ok)
    TextView txtOk;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.reg_captcha)
    EditText regCaptcha;
    @Bind(R.id.reg_captcha_view)
    ImageView captchaView;
    @Bind(R.id.txtPassword)
    EditText txtPassword;
    @Bind(R.id.pwV)
    ImageView pwV;
    @Bind(R.id.v_pw1)
    View vPw1;
    @Bind(R.id.txtConfirmPwd)
    EditText txtConfirmPwd;
    @Bind(R.id.pwV2)
    ImageView pwV2;
    @Bind(R.id.v_pw2)
    View vPw2;
    @Bind(R.id.notEqual)
    LinearLayout notEqual;
    @Bind(R.id.tv_home)
    TextView tvHome;

    /**
     * Loading dialog shown while the submit request is running.
     */
    private UpCommitLoadingDialog cpd;
    private RegNetInterface regNetInterface;
    /**
     * Registration data carried over from the first page; doSubmit sends this object, so onClick
     * writes the id type and password into it first.
     */
    private UserRegisterEntity pass;
    private String passWordV;
    private String passWordV2;
    private String captcha;
    /**
     * Id of the picture captcha on display, set by sendVerify; it stays null until PicVerifyUtils
     * reports one.
     */
    private String verifyId;
    private String regPicCaptcha;

    private PicVerifyUtils instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tj_next_activity_register);
        ButterKnife.bind(this);
        //获取第一页输入的参数
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        captcha = intent.getStringExtra("captcha");
        // Expects the launching intent to carry a captcha string and a serialized
        // UserRegisterEntity under the PASS key.
        pass = (UserRegisterEntity) extras.getSerializable("PASS");

        // These follow ButterKnife.bind because initEvent needs captchaView bound, and initData
        // must run before any click can reach doSubmit.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        cpd = new UpCommitLoadingDialog(this);

        // The base URL comes from HttpHelper.loadNewPassportUrl; create returns the
        // RegNetInterface used by doSubmit.
        regNetInterface = new NRestAdapter<>(this,
                HttpHelper.loadNewPassportUrl(this), RegNetInterface.class)
                .create();
    }

    @Override
    public void initEvent() {
        instance = PicVerifyUtils.getInstance(this, captchaView);//this context , 图片验证码对象
        instance.getPicVerifyId(captchaView);
        // Registers this activity as the OnSendData receiver, so each loaded captcha passes its id
        // to sendVerify.
        instance.setData(this);
    }

    //下一步提交数据
    @OnClick(R.id.txt_ok)
    public void onClick() {
        // Inputs are kept in fields because checkInput and doSubmit read them afterwards.
        passWordV = txtPassword.getText().toString();
        passWordV2 = txtConfirmPwd.getText().toString();
        regPicCaptcha = regCaptcha.getText().toString();
        if (checkInput()) {
            pass.setIdType("01");
            // Both passwords are equal once checkInput passes, so storing the confirmation value
            // stores the password.
            pass.setPassword(passWordV2);
            doSubmit();
        }
    }

    //检查输入合法性
    protected boolean checkInput() {
        // Each condition is computed up front. The else-if chain shows only the first failure, in
        // this order: empty password, empty captcha, length rule, mismatch.
        boolean result = false;
        boolean isMima = StrUtil.isNotEmpty(passWordV);
        boolean isCaptcha = StrUtil.isNotEmpty(regPicCaptcha);
        boolean isYiyang = passWordV.equals(passWordV2);
        boolean isPassRight = PasswordUtil
                .isPasswordLength(passWordV2);
        if (!isMima) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isCaptcha) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isPassRight) {
            Toast.makeText(this, getString(R.string.error_account_rule_pwd),
                    Toast.LENGTH_SHORT).show();
        } else if (!isYiyang) {
            // Mismatch: hides the pwV and pwV2 icons, shows notEqual and recolours vPw1 and vPw2.
            // This branch runs only when the earlier checks pass, so a mismatch together with an
            // empty captcha is not highlighted yet.
            pwV.setVisibility(View.INVISIBLE);
            pwV2.setVisibility(View.INVISIBLE);
            notEqual.setVisibility(View.VISIBLE);
            vPw1.setBackgroundColor(0xffff7a5c);
            vPw2.setBackgroundColor(0xffff7a5c);
        } else {
            // All checks passed: undoes any mismatch styling left from an earlier attempt.
            pwV.setVisibility(View.VISIBLE);
            pwV2.setVisibility(View.VISIBLE);
            notEqual.setVisibility(View.INVISIBLE);
            vPw1.setBackgroundColor(0xffe7e7e7);
            vPw2.setBackgroundColor(0xffe7e7e7);
        }
        // The result does not depend on which message was shown. For example, matching passwords
        // with an empty captcha show the captcha toast and return false.
        result = isMima && isYiyang && isPassRight && isCaptcha;
        return result;
    }

    //提交注册数据
    protected void doSubmit() {
        // The dialog is dismissed in both callbacks, each guarded by isShowing.
        cpd.show();

        // Sends the mobile number from the first page, the captcha from the intent, the picture
        // captcha id and text, and the whole entity.
        regNetInterface.submit(pass.getMobilenumber(), captcha, verifyId, regPicCaptcha, pass, new HCallback<RegState>(
                this, RegState.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers,
                                  RegState oRet) {
                if (cpd.isShowing()) {
                    cpd.dismiss();
                }
                // 注册成功后提示并跳转到登录页面
                Toast.makeText(TJNextRegisterActivity.this, getResources().getString(R.string.activity_register_success), Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setClass(TJNextRegisterActivity.this, TPLoginActivity.class);
                // CLEAR_TOP brings back an existing TPLoginActivity in the task and closes the
                // screens above it; finish then closes this one too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers,
                                  int infoCode, String infoMessage, Throwable throwable) {
                if (!TextUtils.isEmpty(infoMessage)) {
                    // Only a 404 with this exact captcha-error text reloads the picture captcha,
                    // so the user gets a new image and verifyId before retrying. Any other
                    // non-empty message is only shown.
                    if (statusCode == 404 && infoMessage.equals("图形验证码不正确！")) {
                        instance.getPicVerifyId(captchaView);
                        Toast.makeText(TJNextRegisterActivity.this, infoMessage,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(TJNextRegisterActivity.this, infoMessage,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no server message, a generic failure toast is shown.
                    Toast.makeText(TJNextRegisterActivity.this, "注册失败！",
                            Toast.LENGTH_LONG).show();
                }
                if (cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

        });

    }

    private void showSuccessDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(
                TJNextRegisterActivity.this, 1);
        // 标题
        dialog.setTitleTxt(getResources().getString(R.string.activity_register_success_title));
        // 主体
        dialog.setCustomMessage(getResources().getString(R.string.activity_register_success));
        dialog.setCancelable(false);
        // 积极
        dialog.setPositiveButton(R.string.activity_register_jump,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(TJNextRegisterActivity.this, TPLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.reg_captcha_view)
    public void onClickCaptcha() {
        // Tapping the image loads a new captcha, which updates verifyId through sendVerify.
        instance.getPicVerifyId(captchaView);
    }

    @OnClick(R.id.tv_home)
    public void onClickHome() {

    }

    @Override
    public void sendVerify(String verId) {
        // Called by PicVerifyUtils after each captcha load; the latest id overwrites the earlier
        // one.
        verifyId = verId;
    }


}
