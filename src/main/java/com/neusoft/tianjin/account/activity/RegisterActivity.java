/*
 * Registers a new account from a form with name, id number, social security card number, phone,
 * SMS code and password entered twice. The code button checks the phone, saves it in
 * userRegistEntity, asks for confirmation, then requests an SMS code for that phone and id number.
 * The submit button validates the whole form and the phone, copies the fields into
 * userRegistEntity and posts it with the typed code. On success it logs in in the background with
 * the registered phone and password, then shows a dialog that broadcasts a login action and closes
 * the screen. userRegistEntity is the shared state that both buttons fill and that submit and the
 * success path read.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.BaseAlertDialog;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.ui.UpCommitLoadingDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.RCallback;
import com.neusoft.tianjin.account.data.GetCaptchaDTO;
import com.neusoft.tianjin.account.data.RegState;
import com.neusoft.tianjin.account.data.UserRegisterEntity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.RegNetInterface;
import com.neusoft.tianjin.account.net.SmsInterface;

/**
 *
 * 注册界面
 */
public class RegisterActivity extends SiPermissionFragmentActivity {
    private EditText editTextName ;
    private EditText editTextIdCard ;
    private EditText editTextPhoneNumber ;
    private EditText editTextCode ;
    private EditText editTextPwd ;
    private EditText editTextPwdConfirm ;
    private EditText editSBKH;
    /**
     * These are refreshed from the form by checkInput and requestVerify and only mirror the latest
     * input.
     */
    private String phone ;
    private String idNum ;
    private String username ;
    private String passwd ;
    private String repasswd ;
    private Button buttonReGetCode ;
    /**
     * This entity is filled by both buttons and read by showSendDialog, submit and the background
     * login. It is created in initData, so initData must run before any click.
     */
    private UserRegisterEntity userRegistEntity ;
    private Button buttonSubmit ;
    private UpCommitLoadingDialog cpd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        initView();
        initData();
        initEvent();

    }
    @Override
    public void initView() {
        editTextName = (EditText) this.findViewById(R.id.editTextName);
        editTextIdCard = (EditText) this.findViewById(R.id.editTextIdCard);
        editTextPhoneNumber = (EditText) this.findViewById(R.id.editTextPhoneNumber);
        editTextCode = (EditText) this.findViewById(R.id.editTextCode);
        editTextPwd = (EditText) this.findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) this.findViewById(R.id.editTextPwdConfirm);
        buttonReGetCode = (Button) this.findViewById(R.id.buttonReget);
        buttonSubmit = (Button) this.findViewById(R.id.buttonSubmit);
        editSBKH = (EditText) this.findViewById(R.id.editSBKH);
    }
    @Override
    public void initData() {
        userRegistEntity = new UserRegisterEntity();
        cpd = new UpCommitLoadingDialog(this);
    }

    @Override
    public void initEvent() {
        buttonReGetCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a non-empty, valid-length phone gets this far, and it is stored in the
                // entity so the confirm dialog can show it.
                if (checkPhone()) {
                    userRegistEntity.setMobilenumber(editTextPhoneNumber.getText().toString().trim());
                    hideInputMethod();
                    showSendDialog();
                }
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    userRegistEntity.setName(editTextName.getText().toString().trim());
                    userRegistEntity.setIdNumber(editTextIdCard.getText().toString().trim());
                    userRegistEntity.setCardNumber(editSBKH.getText().toString().trim());
                    userRegistEntity.setMobilenumber(editTextPhoneNumber.getText().toString().trim());
                    userRegistEntity.setPassword(editTextPwd.getText().toString().trim());
                    // A fixed id type code is sent with every registration.
                    userRegistEntity.setIdType("01");

                    // The phone is checked after the other fields, so an empty or bad phone is
                    // reported only once everything else is valid.
                    if (checkPhone()) {
                        submit();
                    }
                }
            }
        });
    }

    public void hideInputMethod() {
        InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * An empty number shows the missing-phone message, and a non-empty number that fails the
     * length check shows the bad-phone message. Both must pass for true; for example, "" shows
     * only the first message and returns false.
     */
    protected boolean checkPhone(){
        boolean result = false;
        String mobileNo = editTextPhoneNumber.getText().toString().trim();
        boolean isNoEmpty = StrUtil.isNotEmpty(mobileNo);
        boolean isMobileNo = StrUtil.isMobileNoLength(mobileNo);
        if ( !isNoEmpty ){
            Toast.makeText(this, getString(R.string.error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo) {
            Toast.makeText(this, getString(R.string.error_account_error_phone), Toast.LENGTH_SHORT).show();
        }
        return isNoEmpty && isMobileNo;
    }

    protected void showSendDialog(){
        // Any exception while building or showing the dialog is caught and logged by its message,
        // so a failed dialog just does nothing.
        try {
            BaseAlertDialog.gen2BtnAlertDialog(this, getString(R.string.activity_register_getcode), getString(R.string.activity_register_sendto) + "\n"
                            + userRegistEntity.getMobilenumber(),
                    getString(R.string.action_confirm), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The loading dialog opens before the request starts and is closed by
                            // requestVerify's callbacks.
                            cpd.show();
                            requestVerify(dialog);
                        }
                    }, getString(R.string.action_cancel), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false).show();
        } catch (Exception e) {
            LogUtil.e(RegisterActivity.class, e.getMessage());
        }
    }

    private void showSuccessDialog(){
        // The dialog cannot be cancelled, so its button is the only way out; that button
        // broadcasts the login action and closes this screen.
        final MyAlertDialog dialog = new MyAlertDialog(this, 1);
        dialog.setTitleTxt(getResources().getString(R.string.activity_register_success_title));
        dialog.setCustomMessage(getResources().getString(R.string.activity_register_success));
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.activity_register_jump, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                sendBroadcast(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void requestVerify(DialogInterface dialog){
        // The phone is read again from the field, not from the entity, so an edit made after the
        // check is what gets sent.
        phone = editTextPhoneNumber.getText().toString().trim();
        String loadNewPassportUrl = HttpHelper.loadNewPassportUrl(this);
        SmsInterface smsInterface = (new NRestAdapter<SmsInterface>(this,loadNewPassportUrl,SmsInterface.class)).create();
        GetCaptchaDTO getCaptchaDTO = new GetCaptchaDTO();
        getCaptchaDTO.setMobilenumber(phone);
        getCaptchaDTO.setIdNumber(editTextIdCard.getText().toString().trim());
        // The call returns through the callback, which closes the loading dialog on either
        // outcome; on failure the server's message is shown, or a default text when it is null.
        smsInterface.getPhoneVerify("0", phone, getCaptchaDTO, new RCallback() {
            @Override
            public void onSuccess(String reason, int status, List<Header> headers, Response response) {
                cpd.dismiss();
                Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String reason, String message, List<Header> headers, int status, String detail, Throwable throwable) {
                cpd.dismiss();
                Toast.makeText(RegisterActivity.this, message != null ? message : "发送失败", Toast.LENGTH_SHORT).show();
            }
        });

        // The confirm dialog closes right after the request is sent, without waiting for the
        // answer.
        dialog.dismiss();
    }

    /**
     * 提交注册数据，成功后在后台登录
     */
    protected void submit(){
        // The loading dialog covers the whole request and is dismissed in both callbacks.
        cpd.show();
        RegNetInterface rni = (new NRestAdapter<RegNetInterface>(this,HttpHelper.loadNewPassportUrl(this),RegNetInterface.class)).create();
        // The mobile number comes from the entity filled just before, and the SMS code is read
        // straight from its field at submit time.
        rni.submit(userRegistEntity.getMobilenumber(), editTextCode.getText().toString().trim(), null, null, userRegistEntity,
                new HCallback<RegState>(this, RegState.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, RegState oRet) {
                cpd.dismiss();
                // The background login uses the same phone and trimmed password that were
                // registered, and the success dialog opens without waiting for it.
                LoginModel.Instance(RegisterActivity.this).doLoginBackend(userRegistEntity.getMobilenumber(), userRegistEntity.getPassword());
                showSuccessDialog();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                cpd.dismiss();
                // The server's info message is shown when it is non-empty; otherwise a default
                // failure text is shown.
                Toast.makeText(RegisterActivity.this, StrUtil.isNotEmpty(infoMessage) ? infoMessage : "注册失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each check is computed up front, but only the first failing one, in the order below, shows a
     * message. For example, a filled name with an empty id number shows only the missing-id
     * message. The method returns true only when every check passes.
     */
    protected boolean checkInput(){
        boolean result = false ;
        username = editTextName.getText().toString().trim();
        idNum = editTextIdCard.getText().toString().trim();
        passwd = editTextPwd.getText().toString().trim();
        repasswd = editTextPwdConfirm.getText().toString().trim();

        boolean isUserName = StrUtil.isNotEmpty(username);
        boolean isId = StrUtil.isNotEmpty(idNum);
        boolean isIdNum = RegexUtil.isIDNum(idNum);
        boolean isPwd = StrUtil.isNotEmpty(passwd);
        boolean isRePwd= StrUtil.isNotEmpty(repasswd);
        // The trimmed field text is never null, so equals is safe to call here; it compares the
        // password with its confirmation exactly.
        boolean isPasswdSame = passwd.equals(repasswd);
        boolean isPasswdRight = PasswordUtil.isPasswordSafe(passwd);

        if( !isUserName ){
            Toast.makeText(this, getString(R.string.error_account_no_username), Toast.LENGTH_SHORT).show();
        } else if (!isId) {
            Toast.makeText(this, getString(R.string.error_insured_idnum), Toast.LENGTH_SHORT).show();
        } else if (!isIdNum) {
            Toast.makeText(this, getString(R.string.error_insured_isidnum), Toast.LENGTH_SHORT).show();
        } else if (!isPwd) {
            Toast.makeText(this, getString(R.string.error_account_no_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdRight) {
            Toast.makeText(this, getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isRePwd) {
            Toast.makeText(this, getString(R.string.error_account_no_repwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdSame){
            Toast.makeText(this, getString(R.string.error_account_diff_pwd), Toast.LENGTH_SHORT).show();
        }
        result =  isUserName && isId && isIdNum
                && isPwd && isPasswdRight && isRePwd && isPasswdSame;
        return result;
    }
}
