/*
 * First step of a password reset: the user enters a phone number and ID number, requests a
 * verification code, types it in and moves on to TJNextPassWordActivity. checkInput validates the
 * phone and ID and keeps them in fields. onClick runs checkInput before asking VerifyUtils to send
 * a code, and OnNextPwd adds checkCaptcha before passing the data on in an intent. The VerifyUtils
 * instance from initEvent is released before leaving and again in onDestroy.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.MyTextWatcher;
import com.neusoft.tianjin.account.common.VerifyUtils;
import com.neusoft.tianjin.account.data.GetCaptchaDTO;
import com.neusoft.tianjin.account.data.PassWordResetDTO;

public class TJPassWordActivity extends
        SiPermissionActivity {

    @Bind(R.id.txt_next_fPwd)
    TextView txt_next_fPwd;

    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.fWd_Captcha)
    EditText fWdCaptcha;
    @Bind(R.id.fWd_Captcha_view)
    TextView fWdCaptchaView;
    @Bind(R.id.fWd_IDCard)
    EditText fWdIDCard;
    @Bind(R.id.tv_back)
    TextView tvBack;

    private String phoneV;
    private String captchaV;
    private String idCardV;

    private PassWordResetDTO resetInfo;
    private GetCaptchaDTO captchaDTO;

    private VerifyUtils instance;

    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, because window features must be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // instance is assigned in initEvent during onCreate, so it is set here once onCreate has
        // completed.
        instance.removeVerify();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        resetInfo = new PassWordResetDTO();
        captchaDTO = new GetCaptchaDTO();
    }

    @Override
    public void initEvent() {
        fWdIDCard
                .addTextChangedListener(new MyTextWatcher(fWdIDCard));
        instance = VerifyUtils.getInstance(this);
    }

    // 点击下一步，校验输入后跳转到下一页
    @OnClick(R.id.txt_next_fPwd)
    public void OnNextPwd() {
        // && short-circuits, so the captcha is read and checked only after the phone and ID pass.
        if (checkInput() && checkCaptcha()) {
            resetInfo.setMobilenumber(phoneV);
            resetInfo.setIdNumber(idCardV);

            final Intent intent = new Intent();
            final Bundle extras = new Bundle();
            // The captcha goes as a string extra and the DTO is serialized under PASS.
            intent.putExtra("captcha", captchaV);
            extras.putSerializable("PASS", resetInfo);
            intent.putExtras(extras);
            // removeVerify runs here before leaving and runs again in onDestroy.
            instance.removeVerify();
            turnTo(TJNextPassWordActivity.class, intent);
        }

    }

    private boolean checkInput() {
        boolean result = false;

        phoneV = phone.getText().toString().trim();
        // Normalises the ID before RegexUtil.isIDNum checks it: " 12-34x " becomes "1234X", with
        // hyphens removed, spaces trimmed and letters upper-cased.
        idCardV = fWdIDCard.getText().toString().replaceAll("-", "")
                .trim().toUpperCase();

        boolean isPhone = StrUtil.isNotEmpty(phoneV);
        boolean isReaPhone = StrUtil.isMobileNoLength(phoneV);
        boolean isId = StrUtil.isNotEmpty(idCardV);
        boolean isIdTrue = RegexUtil.isIDNum(idCardV);
        // Only the first failure shows a toast, with the phone checked before the ID.
        if (!isPhone) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isReaPhone) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (!isId) {
            Toast.makeText(this, getString(R.string.error_insured_idnum),
                    Toast.LENGTH_SHORT).show();
        } else if (!isIdTrue) {
            Toast.makeText(this, getString(R.string.error_insured_isidnum),
                    Toast.LENGTH_SHORT).show();
        }
        result = isPhone && isReaPhone && isId && isIdTrue;
        return result;
    }

    private boolean checkCaptcha() {
        captchaV = fWdCaptcha.getText().toString().trim();
        boolean isCaptcha = StrUtil.isNotEmpty(captchaV);
        if (!isCaptcha) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }
        return isCaptcha;
    }

    //获取验证码按钮点击
    @OnClick(R.id.fWd_Captcha_view)
    public void onClick() {
        if (checkInput()) {
            captchaDTO.setIdNumber(idCardV);
            captchaDTO.setMobilenumber(phoneV);
            // Passes "1", the DTO, the code view and the next view to VerifyUtils.getVerify.
            instance.getVerify("1", captchaDTO, fWdCaptchaView, txt_next_fPwd);
        }
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }
}
