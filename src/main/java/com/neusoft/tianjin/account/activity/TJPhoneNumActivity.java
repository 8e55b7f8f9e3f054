/*
 * Lets a signed-in user confirm their current mobile number before changing it. The user enters
 * the number and asks for a code through VerifyUtils. On next, both inputs are checked locally,
 * then the number and code are sent with the stored authorization to a change-phone check
 * endpoint. A passing answer opens TJNextPhoneNumActivity with the number. checkInput and
 * checkCaptcha store the trimmed inputs in phoneV and captchaV, which the network call and
 * nextConfirm later read, and a PHONE.EXIT broadcast closes the screen.
 */
package com.neusoft.tianjin.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.common.Utils;
import com.neusoft.tianjin.account.common.VerifyUtils;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.ChangePhoneInterface;

import java.io.IOException;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

/**
 * 修改手机号
 */
public class TJPhoneNumActivity extends SiPermissionActivity {
    @Bind(R.id.oldPhone)
    EditText oldPhone;
    @Bind(R.id.ChangeVer)
    EditText phoneVer;
    @Bind(R.id.getPhoneVer_view)
    TextView getPhoneVerView;
    @Bind(R.id.txt_next_cPhone)
    TextView txtNextRegister;
    @Bind(R.id.tv_back)
    TextView tvBack;

    /**
     * Written only by checkInput, so it holds the field's trimmed text as of the last validation.
     */
    private String phoneV;// 手机号码
    private String captchaV;// 手机验证码
    
    /**
     * Finishes the activity on any broadcast that passes the PHONE.EXIT filter registered in
     * onCreate.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private VerifyUtils instance;
    private CustomPD pd;
    /**
     * Holds "type token" for the server calls; it stays null when no login DTO or no token is
     * stored.
     */
    private String authorization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this line comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_activity_phone);
        // Binding must follow setContentView, because the view lookups search the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

        IntentFilter filter = new IntentFilter();
        filter.addAction("PHONE.EXIT");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initEvent having set instance during onCreate.
        instance.removeVerify();
        unregisterReceiver(receiver);
    }

    @Override
    public void initView() {
        pd = new CustomPD(TJPhoneNumActivity.this);
    }

    @Override
    public void initData() {
        if (LoginModel.readLoginAuthDTO() != null
                && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // For example, a type of "Bearer" and a token of "abc" give "Bearer abc".
            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
        }
    }

    @Override
    public void initEvent() {
        instance = VerifyUtils.getInstance(TJPhoneNumActivity.this);
    }

    @OnClick(R.id.txt_next_cPhone)
    public void onClick() {
        // Because && short-circuits, the captcha is checked only once the number passes, so a
        // click shows at most one validation toast.
        if (checkInput() && checkCaptcha()) {
            checkPhone();
        }
    }

    private void checkPhone() {
        // The dialog is dismissed at the end of both onSuccess and onFailure, whichever branch
        // runs.
        pd.show();
        ChangePhoneInterface callPhone = new NRestAdapter<ChangePhoneInterface>(
                TJPhoneNumActivity.this,
                HttpHelper.loadNewPassportUrl(TJPhoneNumActivity.this),
                ChangePhoneInterface.class).create();
        callPhone.changePhoneCheck(authorization, phoneV, captchaV,
                new RCallback() {
                    @Override
                    public void onSuccess(String reason, int statusCode,
                            List<Header> headers, Response oRet) {
                        // A body is read as text, and any non-null text is shown as an error; no
                        // body, or null text from stream2String, counts as a pass.
                        if (oRet.getBody() != null) {
                            try {
                                String error = Utils.stream2String(oRet
                                        .getBody().in());
                                if (error != null) {
                                    Toast.makeText(TJPhoneNumActivity.this,
                                            error, Toast.LENGTH_SHORT).show();
                                } else {
                                    nextConfirm(phoneV);
                                }
                            } catch (IOException e) {
                                // On a read failure the error is logged and shown as "发送失败",
                                // and the dialog is still dismissed below.
                                LogUtil.d("TJPhoneNumActivity", e.getMessage());
                                Toast.makeText(TJPhoneNumActivity.this, "发送失败",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // An empty response, like null error text, means the check passed.
                            nextConfirm(phoneV);
                        }
                        if(pd!=null){
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String reason, String message,
                            List<Header> headers, int infoCode,
                            String infoMessage, Throwable throwable) {
                        // Falls back to the fixed "发送失败" text when the failure carries no message.
                        if (message != null) {
                            Toast.makeText(TJPhoneNumActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TJPhoneNumActivity.this, "发送失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                        if(pd!=null){
                            pd.dismiss();
                        }
                    }

                });

    }

    private void nextConfirm(String phoneV) {
        // removeVerify is called before moving on, as onDestroy also does.
        instance.removeVerify();
        Intent intent = new Intent();
        // The next screen receives the number under the key oldMobileNumber.
        intent.putExtra("oldMobileNumber", phoneV);
        turnTo(TJNextPhoneNumActivity.class, intent);
    }

    private boolean checkCaptcha() {
        // The code is trimmed, so whitespace-only input becomes empty and is rejected.
        captchaV = phoneVer.getText().toString().trim();
        boolean isCaptcha = StrUtil.isNotEmpty(captchaV);
        if (!isCaptcha) {
            Toast.makeText(TJPhoneNumActivity.this, "验证码不能为空",
                    Toast.LENGTH_SHORT).show();
        }
        return isCaptcha;
    }

    @OnClick(R.id.getPhoneVer_view)
    public void onClickVer() {
        if (checkInput()) {
            // Requires checkInput to have just set phoneV; both text views are handed to
            // VerifyUtils along with the authorization.
            instance.getChangePhone(authorization, "2", phoneV,
                    getPhoneVerView, txtNextRegister);
        }

    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

    private boolean checkInput() {
        phoneV = oldPhone.getText().toString().trim();
        boolean isPhone = StrUtil.isNotEmpty(phoneV);
        boolean isReaPhone = StrUtil.isMobileNoLength(phoneV);
        // Empty input shows only the empty-number toast, because the else-if skips the length
        // message.
        if (!isPhone) {
            Toast.makeText(TJPhoneNumActivity.this, "手机号码不能为空",
                    Toast.LENGTH_SHORT).show();
        } else if (!isReaPhone) {
            Toast.makeText(TJPhoneNumActivity.this, "请输入正确的手机号码",
                    Toast.LENGTH_SHORT).show();
        }
        return isPhone && isReaPhone;
    }
}
