/*
 * Runs the final wizard step, which collects the account holder's name, ID number, an extra info
 * field and a new password with its confirmation. A tap on submit hides the keyboard, and
 * checkSubmit then validates the fields in a fixed order and reports the first failure. On success
 * the fields are copied into the shared UserPasswdData from the hosting FindPwdWizardActivity,
 * which already holds the data gathered by earlier steps. That object is sent with FindPwd.submit.
 * A response body of exactly "OK" opens a success dialog that starts TPLoginActivity and finishes
 * the wizard, and any other body shows a failure toast.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.util.IdUtil;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.FindPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import java.util.List;

import retrofit.client.Header;

public class FindPwdStepFragment3 extends SiFragment {

    /**
     * Sent as the idtype value with every submission; the form offers no choice of ID type.
     */
    private static final String IDTYPE = "1";

    /**
     * Set in onCreateView and cast to FindPwdWizardActivity by the click handler and callbacks.
     */
    private Activity mActivity;
    private LayoutInflater inflater;
    private View mView;

    private EditText editTextPwd;
    private EditText editTextPwdConfirm;
    private EditText editTextName;
    private EditText editTextIdno;
    private EditText editTextInfo1;

    private Button buttonSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mActivity = getActivity();
        this.inflater = inflater;

        // The view is cached across onCreateView calls, so the fields keep the text the user typed
        // when the page is shown again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_find_pwd_step_fragment3, container, false);
            initView();
            initData();
            initEvent();
        }
        // The cached view is detached from any earlier parent before being returned, since a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {
        editTextPwd = (EditText) mView.findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) mView.findViewById(R.id.editTextPwdConfirm);
        editTextName = (EditText) mView.findViewById(R.id.editTextName);
        editTextIdno = (EditText) mView.findViewById(R.id.editTextIdno);
        editTextInfo1 = (EditText) mView.findViewById(R.id.editTextInfo1);
        buttonSubmit = (Button) mView.findViewById(R.id.buttonSubmit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((FindPwdWizardActivity)mActivity).hideInputMethod();
                if (checkSubmit()) {
                    // Every value is trimmed before storing, so the password sent is the trimmed
                    // one that checkSubmit validated.
                    UserPasswdData userPasswdData = ((FindPwdWizardActivity)mActivity).getUserPasswdData();
                    userPasswdData.setNewpasswd(editTextPwd.getText().toString().trim());
                    userPasswdData.setIdtype(IDTYPE);
                    userPasswdData.setIdno(editTextIdno.getText().toString().trim());
                    userPasswdData.setName(editTextName.getText().toString().trim());
                    userPasswdData.setInfo1(editTextInfo1.getText().toString().trim());

                    // The object sent still holds the account, code, sn and session written by the
                    // earlier steps.
                    submitPasswdData(userPasswdData);
                }
            }
        });
    }

    @Override
    public <T> void setData(T data) {

    }

    /**
     * 进行基本的信息校验
     */
    protected boolean checkSubmit() {
        String passwd = editTextPwd.getText().toString().trim();
        String repasswd = editTextPwdConfirm.getText().toString().trim();

        String name = editTextName.getText().toString().trim();
        String idno = editTextIdno.getText().toString().trim();
        String info1 = editTextInfo1.getText().toString().trim();


        boolean isPasswdNoEmpty = StrUtil.isNotEmpty(passwd);
        boolean isRePasswdNoEmpty = StrUtil.isNotEmpty(repasswd);
        // Compared after trimming, so "abc " and "abc" count as the same password.
        boolean isPasswdSame = passwd.equals(repasswd);
        boolean isPasswdRight = PasswordUtil.isPasswordSafe(passwd);

        boolean isNameNoEmpty = StrUtil.isNotEmpty(name);
        boolean isIdnoNoEmpty = StrUtil.isNotEmpty(idno);
        boolean isInfo1NoEmpty = StrUtil.isNotEmpty(info1);
        boolean isIdnoRight = IdUtil.isIDNum(idno);

        // Only the first failing rule produces a toast, in this order: name, ID number, info, ID
        // format, password, confirmation, match, strength. Example: with the name filled but the
        // ID number and password empty, only the no-ID toast appears.
        if (!isNameNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_name), Toast.LENGTH_SHORT).show();
        } else if (!isIdnoNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_idno), Toast.LENGTH_SHORT).show();
        } else if (!isInfo1NoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_info1), Toast.LENGTH_SHORT).show();
        } else if (!isIdnoRight) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_wrong_idno), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isRePasswdNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_repwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdSame) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_diff_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdRight) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        }

        // isRePasswdNoEmpty is not needed in the result, because a non-empty password that equals
        // the confirmation already implies the confirmation is non-empty.
        return isPasswdNoEmpty && isPasswdSame && isPasswdRight && isNameNoEmpty && isIdnoNoEmpty && isInfo1NoEmpty && isIdnoRight;
    }

    /*
     * 提交要修改密码的用户数据
     */
    private void submitPasswdData(UserPasswdData data) {
        FindPwdWizardActivity.FindPwd findPwd = new NRestAdapter<FindPwdWizardActivity.FindPwd>(
                mActivity,
                HttpHelper.loadNewPassportUrl(mActivity),
                FindPwdWizardActivity.FindPwd.class)
                .create();
        if (null != findPwd) {

            // The response body is read as a plain String rather than as a data object.
            findPwd.submit(LoginModel.LoginType.Mobile, data, new NCallback<String>(mActivity, String.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, String oRet) {
                    // Only the exact body "OK" counts as success; any other text shows the failure
                    // toast and leaves the user on this step.
                    if(oRet.equals("OK")) {
                        showSuccessDialog();
                    }
                    else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.activity_findpwd_fail), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // This uses the same rule as step one: the server message is shown for
                    // infoCode -9..9 with non-empty text, and otherwise the generic unknown-error
                    // text appears.
                    if (infoCode < 10 && infoCode > -10 && StrUtil.isNotEmpty(infoMessage)) {
                        Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e(FindPwdStepFragment3.class, infoMessage);
                }

            });
        }
    }

    /**
     * 显示成功弹窗
     */
    private void showSuccessDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(mActivity, 1);
        dialog.setTitleTxt(mActivity.getResources().getString(R.string.activity_findpwd_success_title));
        dialog.setCustomMessage(mActivity.getResources().getString(R.string.activity_findpwd_success));
        // Made non-cancelable, so its single button is the intended way to close it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.activity_findpwd_jump, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the login screen is started and the wizard
                // activity finished, so going back does not return to the completed wizard.
                dialog.dismiss();

                //跳转到登录界面
                Intent intent = new Intent();
                intent.setClass(mActivity, TPLoginActivity.class);
                startActivity(intent);
                ((FindPwdWizardActivity)mActivity).finish();
            }
        });
        dialog.show();
    }
}
