/*
 * Collects registration details, validates them and hands them to TJNextRegisterActivity.
 * Requesting a code runs checkPhone on the number and ID card, then passes both in a GetCaptchaDTO
 * to VerifyUtils. The next button reads every field and runs checkInput, which ends by calling
 * checkPhone. It then copies the values into the UserRegisterEntity and forwards it along with the
 * captcha. The fields txtPhoneV, captcha, name, idNumber and cardNumber are shared state, written
 * by onNextRegister and checkPhone and read by the checks and by doNext.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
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
import com.neusoft.tianjin.account.data.UserRegisterEntity;

public class TJRegisterActivity extends SiPermissionActivity {

    private String txtPhoneV;
    private String captcha;
    private String name;
    private String idNumber;
    private String cardNumber;
    /**
     * Created once in initData and reused, so a second next click overwrites the earlier values in
     * the same object.
     */
    private UserRegisterEntity passWord;
    private GetCaptchaDTO captchaDTO;
    private VerifyUtils instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tj_activity_register);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        passWord = new UserRegisterEntity();
        captchaDTO = new GetCaptchaDTO();
    }

    @Override
    public void initEvent() {
        // The ID field gets a MyTextWatcher; dashes in its text are stripped wherever the value is
        // read.
        txtIDCard.addTextChangedListener(new MyTextWatcher(txtIDCard));
        instance = VerifyUtils.getInstance(TJRegisterActivity.this);
    }

    private boolean checkPhone() {
        txtPhoneV = txtPhone.getText().toString().trim();
        // Dashes are removed, the text is trimmed and letters are upper-cased, so " 12-34x "
        // becomes "1234X".
        idNumber = txtIDCard.getText().toString().replaceAll("-", "").trim()
                .toUpperCase();
        boolean isPhone = StrUtil.isNotEmpty(txtPhoneV);
        boolean isMobileNo = StrUtil.isMobileNoLength(txtPhoneV);
        boolean isId = StrUtil.isNotEmpty(idNumber);
        boolean isIdCard = RegexUtil.isIDNum(idNumber);

        // Only the first failing rule shows a toast, in the order empty number, bad length, empty
        // ID, bad ID, while the result still needs all four.
        if (!isPhone) {
            Toast.makeText(TJRegisterActivity.this, "手机号码不能为空",
                    Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo) {
            Toast.makeText(TJRegisterActivity.this,
                    getString(R.string.error_account_error_phone),
                    Toast.LENGTH_SHORT).show();
        } else if (!isId) {
            Toast.makeText(TJRegisterActivity.this,
                    getString(R.string.error_insured_idnum), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isIdCard) {
            Toast.makeText(TJRegisterActivity.this,
                    getString(R.string.error_insured_isidnum),
                    Toast.LENGTH_SHORT).show();
        }
        return isMobileNo && isPhone && isId && isIdCard;
    }

    /**
     * Reads the fields set by onNextRegister, so it must run after them. The trailing checkPhone
     * runs only when the four checks before it pass, so at most one toast appears in total.
     */
    protected boolean checkInput() {
        boolean isPhone = StrUtil.isNotEmpty(txtPhoneV);
        boolean isCaptcha = StrUtil.isNotEmpty(captcha);
        boolean isMobileNo = StrUtil.isMobileNoLength(txtPhoneV);
        boolean isUserName = StrUtil.isNotEmpty(name);

        if (!isUserName) {
            Toast.makeText(TJRegisterActivity.this,
                    getString(R.string.error_account_no_username),
                    Toast.LENGTH_SHORT).show();
        } else if (!isPhone) {
            Toast.makeText(TJRegisterActivity.this, "手机号码不能为空",
                    Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo) {
            Toast.makeText(TJRegisterActivity.this,
                    getString(R.string.error_account_error_phone),
                    Toast.LENGTH_SHORT).show();
        } else if (!isCaptcha) {
            Toast.makeText(TJRegisterActivity.this, "手机验证码不能为空",
                    Toast.LENGTH_SHORT).show();
        }
        return isPhone && isCaptcha && isMobileNo && isUserName && checkPhone();
    }

    @OnClick(R.id.txt_next_register)
    public void onNextRegister() {
        txtPhoneV = txtPhone.getText().toString().trim();
        captcha = regCaptcha.getText().toString().trim();
        name = txtRegName.getText().toString().trim();
        idNumber = txtIDCard.getText().toString().replaceAll("-", "").trim()
                .toUpperCase();
        cardNumber = txtSBNum.getText().toString().trim();
        hideInputMethod();
        if (checkInput()) {
            passWord.setMobilenumber(txtPhoneV);
            passWord.setName(name);
            passWord.setIdNumber(idNumber);
            passWord.setCardNumber(cardNumber);
            doNext();
        }
    }

    private void doNext() {
        // removeVerify is called before leaving, as onDestroy also does.
        instance.removeVerify();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The entity travels as a Serializable under "PASS" and the captcha as a separate
        // "captcha" extra, so the next screen must read both keys.
        bundle.putSerializable("PASS", passWord);
        intent.putExtra("captcha", captcha);
        intent.putExtras(bundle);
        turnTo(TJNextRegisterActivity.class, intent);
    }

    @OnClick(R.id.getCaptcha)
    public void onClick() {// 获取验证码
        if (checkPhone()) {
            // checkPhone has just set txtPhoneV and idNumber from the views, so the DTO gets the
            // validated values.
            captchaDTO.setMobilenumber(txtPhoneV);
            captchaDTO.setIdNumber(idNumber);
            instance.getVerify("0", captchaDTO, getCaptcha, txt_next_register);
        }
    }

    @Bind(R.id.txt_next_register)
    TextView txt_next_register;
    @Bind(R.id.txtPhone)
    EditText txtPhone;
    @Bind(R.id.getCaptcha)
    TextView getCaptcha;
    @Bind(R.id.readTxtContent)
    CheckBox readTxtContent;
    @Bind(R.id.regCaptcha)
    EditText regCaptcha;
    @Bind(R.id.txtRegName)
    EditText txtRegName;
    @Bind(R.id.txtIDCard)
    EditText txtIDCard;
    @Bind(R.id.txtNum)
    EditText txtSBNum;
    @Bind(R.id.tv_back)
    TextView tvBack;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // instance is set in initEvent, so it depends on onCreate having run that step.
        instance.removeVerify();
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

}
