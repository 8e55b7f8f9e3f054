/*
 * Final step of the password-recovery wizard: takes a new password twice, checks it locally, and
 * submits it with the sn that the hosting NewFindPwdWizardActivity1 holds from the earlier step.
 * The request carries a cookie helper, and a returned response is treated as success only by its
 * code. Success ends in a non-cancelable dialog whose button opens TPLoginActivity and finishes
 * the wizard activity; failures are reported by toast and leave the user on this step.
 */
package com.neusoft.tianjin.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.account.activity.NewFindPwdWizardActivity1;
import com.neusoft.tianjin.account.data.PasswordEntity;
import com.neusoft.tianjin.account.net.FindPasswordNetInterface;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewFindPwdStepFragment2 extends SiFragment {
    private NewFindPwdWizardActivity1 mActivity;
    private View mView;
    private EditText editTextPwd;//密码
    private EditText editTextPwdConfirm;//重复输入密码
    private Button buttonSubmit;

    private PasswordEntity passwordEntity;

    private LayoutInflater inflater;

    private CustomPD cpd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (NewFindPwdWizardActivity1) getActivity();
        this.inflater = inflater;
        // Same inflate-once pattern as the first step: the cached view is reused and detached from
        // any old parent before it is returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_new_find_pwd_step_fragment2, container, false);
            initView();
            initData();
            initEvent();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    @Override
    public void initView() {
        editTextPwd = mView.findViewById(R.id.editTextPwd);
        editTextPwdConfirm = mView.findViewById(R.id.editTextPwdConfirm);
        buttonSubmit = mView.findViewById(R.id.buttonSubmit);
        cpd = new CustomPD(mActivity);
    }

    @Override
    public void initData() {
        passwordEntity = new PasswordEntity();
    }

    @Override
    public void initEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, before validation and whether or not it
                // passes.
                mActivity.hideInputMethod();
                if (checkSubmit())
                    submitPasswdData(editTextPwd.getText().toString().trim());
            }
        });
    }

    @Override
    public <T> void setData(T t) {

    }

    protected boolean checkSubmit() {

        String passwd = editTextPwd.getText().toString().trim();
        String repasswd = editTextPwdConfirm.getText().toString().trim();

        boolean isPasswdNoEmpty = StrUtil.isNotEmpty(passwd);
        boolean isRePasswdNoEmpty = StrUtil.isNotEmpty(repasswd);
        // The comparison is between trimmed values, so entries differing only by leading or
        // trailing spaces count as the same.
        boolean isPasswdSame = passwd.equals(repasswd);
        boolean isPasswdRight = PasswordUtil.isPasswordSafe(passwd);

        // Only the first failing check is toasted, in the order password empty, confirmation
        // empty, mismatch, strength rule.
        if (!isPasswdNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isRePasswdNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_repwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdSame) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_diff_pwd), Toast.LENGTH_SHORT).show();
        } else if (!isPasswdRight) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT).show();
        }

        // The confirmation's emptiness need not be tested here: a non-empty password never equals
        // an empty confirmation, so isPasswdSame is already false. For example, password abc123
        // with a blank confirmation toasts error_account_no_repwd and returns false through the
        // mismatch flag.
        if (!(isPasswdNoEmpty && isPasswdSame && isPasswdRight)) {
            return false;
        }
        return true;
    }

    private void showSuccessDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(mActivity, 1);
        dialog.setTitleTxt(mActivity.getResources().getString(R.string.activity_findpwd_success_title));
        dialog.setCustomMessage(mActivity.getResources().getString(R.string.activity_findpwd_success));
        // Cancelling is turned off, leaving the positive button as the way forward from this
        // dialog.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.activity_findpwd_jump,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(mActivity, TPLoginActivity.class);
                        startActivity(intent);
                        // Finishing the wizard activity takes the recovery steps off the back
                        // stack, so going back from the login screen does not return to them.
                        mActivity.finish();
                    }
                });
        dialog.show();
    }

    private void submitPasswdData(String newPwd) {
        // Scope is fixed to mobile; the password arrives already trimmed from the click handler,
        // and the sn is read from the activity, where the first step stored it.
        passwordEntity.setScope("mobile");
        passwordEntity.setPassword(newPwd);
        passwordEntity.setSn(mActivity.getSn());
        // Unlike the validation request, this adapter is given a CookieTokenHelper built from the
        // activity.
        FindPasswordNetInterface netInterface = new NRestAdapter<>(mActivity, HttpHelper.loadNewPassportUrl(mActivity), FindPasswordNetInterface.class).setCookie(new CookieTokenHelper(mActivity)).create();
        // A plain Retrofit Callback, so success covers any response Retrofit delivered as a parsed
        // PasswordEntity; the code check below decides the outcome.
        netInterface.submit(passwordEntity, new Callback<PasswordEntity>() {
            @Override
            public void success(PasswordEntity responseEntity, Response response) {
                // Only code 0 counts as success. Any other code shows the generic unknown-error text.
                if (responseEntity.getCode() == 0) {
                    if (cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    // The keyboard is hidden again just before the dialog appears.
                    mActivity.hideInputMethod();
                    showSuccessDialog();
                } else {
                    if (cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (cpd.isShowing()) {
                    cpd.dismiss();
                }
                // RetrofitError's own message is shown when non-empty, and the generic
                // unknown-error text otherwise.
                if (StrUtil.isNotEmpty(retrofitError.getMessage())) {
                    Toast.makeText(mActivity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
