/*
 * Changes the account's mobile number. The user enters a new number, requests a verification code
 * for it, types the code and submits. initData builds an authorization value of the form "type
 * token" from the stored login and creates an empty PersonUserMobileNumberDTO. initEvent gets the
 * VerifyUtils instance that sends codes. Submit checks the phone and the captcha, fills the DTO
 * with the old number from the intent and the new number, and calls
 * ChangePhoneInterface.changeSubmit. On a 2xx reply it broadcasts PHONE.EXIT and finishes.
 * removeVerify runs after every reply and again in onDestroy.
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
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.common.VerifyUtils;
import com.neusoft.tianjin.account.data.PersonUserMobileNumberDTO;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.ChangePhoneInterface;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Title:修改手机号
 * Description:输入新的手机号并校验
 */

public class TJNextPhoneNumActivity extends SiPermissionActivity {

    @Bind(R.id.newPhone)
    EditText newPhone;
    @Bind(R.id.captchaN_view)
    EditText captchaNView;
    @Bind(R.id.getPhoneVerN_view)
    TextView getPhoneVerNView;
    @Bind(R.id.txt_comp_cPhone)
    TextView txtNextRegister;
    @Bind(R.id.tv_back)
    TextView tvBack;
    /**
     * Stays null when no login token is stored, and is then passed to getChangePhone as it is.
     */
    private String authorization;
    /**
     * Taken from the "oldMobileNumber" intent extra, so it is null if the launcher did not supply
     * one.
     */
    private String oldMobileNumber;
    /**
     * checkInput and checkCaptcha read these again on each tap, so they hold the trimmed text from
     * the most recent check.
     */
    private String phoneV;
    private String captchaV;
    private PersonUserMobileNumberDTO numberDTO;
    //验证所需工具类
    private VerifyUtils instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because it
        // must come before any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_activity_next_phone);
        ButterKnife.bind(this);
        oldMobileNumber = getIntent().getStringExtra("oldMobileNumber");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The token must be non-null and non-empty. For example, type "T" and token "abc" give "T
        // abc".
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
        }
        numberDTO = new PersonUserMobileNumberDTO();
    }

    @Override
    public void initEvent() {
        // onCreate always runs this, so instance is set before any click and before onDestroy uses
        // it.
        instance = VerifyUtils.getInstance(this);
    }

    /**
     * 检查验证码输入是否为空
     */
    private boolean checkCaptcha() {
        captchaV = captchaNView.getText().toString().trim();
        boolean captcha = StrUtil.isNotEmpty(captchaV) ? true : false;
        if (!captcha) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }
        return captcha;
    }

    /**
     * An empty number shows the empty toast. A non-empty number that fails
     * StrUtil.isMobileNoLength shows the format toast. Only one toast appears per call.
     */
    private boolean checkInput() {
        phoneV = newPhone.getText().toString().trim();
        boolean isPhone = StrUtil.isNotEmpty(phoneV) ? true : false;
        boolean isReaPhone = StrUtil.isMobileNoLength(phoneV) ? true : false;
        if (!isPhone) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isReaPhone) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
        return isPhone && isReaPhone ? true : false;
    }

    @OnClick({R.id.getPhoneVerN_view, R.id.txt_comp_cPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getPhoneVerN_view:
                if (checkInput()) {
                    // The trimmed number and both labels are passed to VerifyUtils along with "3"
                    // and the authorization value.
                    instance.getChangePhone(authorization, "3", phoneV, getPhoneVerNView, txtNextRegister);
                }
                break;
            case R.id.txt_comp_cPhone:
                // Because && short-circuits, the captcha is only checked once the phone number
                // passes, so each tap shows at most one toast.
                if (checkInput() && checkCaptcha()) {
                    numberDTO.setOldMobileNumber(oldMobileNumber);
                    numberDTO.setNewMobileNumber(phoneV);
                    // The mobile argument and the DTO's new number are both the same phoneV.
                    subChangePhone(phoneV, captchaV, numberDTO);
                }
                break;
        }
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the verification state even if no submit ever
        // finished.
        instance.removeVerify();
    }

    public void subChangePhone(String mobile, String captcha, PersonUserMobileNumberDTO mobileNumberDTO) {
        NRestAdapter<ChangePhoneInterface> mNRestAdapter = new NRestAdapter<>(this, HttpHelper.loadNewPassportUrl(this),
                ChangePhoneInterface.class);
        ChangePhoneInterface phoneInterface = mNRestAdapter.create();
        phoneInterface.changeSubmit(mobile, captcha, mobileNumberDTO, new RCallback() {
            @Override
            public void onSuccess(String reason, int statusCode, List<Header> headers, Response response) {
                if (statusCode >= 200 && statusCode < 300) {
                    Toast.makeText(TJNextPhoneNumActivity.this, "手机号码修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The change is announced with the PHONE.EXIT action before this screen
                    // finishes.
                    intent.setAction("PHONE.EXIT");
                    sendBroadcast(intent);
                    TJNextPhoneNumActivity.this.finish();
                } else {
                    // On a non-2xx reply the screen stays open, so the user can edit the input and
                    // submit again.
                    Toast.makeText(TJNextPhoneNumActivity.this, "手机号码修改失败", Toast.LENGTH_SHORT).show();
                }
                //验证码使用完之后清空
                instance.removeVerify();
            }

            @Override
            public void onFailure(String reason, String message, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // Any non-null message is shown, even an empty one; only null falls back to the
                // generic failure text.
                if (message != null) {
                    Toast.makeText(TJNextPhoneNumActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TJNextPhoneNumActivity.this, "手机号码修改失败", Toast.LENGTH_SHORT).show();
                }
                //验证码使用完之后清空
                instance.removeVerify();
            }
        });
    }
}
