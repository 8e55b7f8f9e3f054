/*
 * Runs the first step of the password-recovery wizard, in which the user enters a phone number and
 * requests a verification code. A tap on the button runs checkPhone, then a confirmation dialog,
 * and confirming it sends the getVerify request through a FindPwd REST client. Across all steps
 * the wizard shares one UserPasswdData object, which is read from and written back to the hosting
 * FindPwdWizardActivity. On success this step stores the account and the returned sn in that
 * object, then calls goNext. The fragment must be hosted by FindPwdWizardActivity, because
 * getActivity() is cast to it.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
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
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.FindPwdWizardActivity;

import java.util.List;

import retrofit.client.Header;

public class FindPwdStepFragment1 extends SiFragment {

    /**
     * Captured in onCreateView, so it is null until the view has been created; the callbacks cast
     * it to FindPwdWizardActivity.
     */
    private Activity mActivity;
    private LayoutInflater inflater;
    private View mView;

    private EditText editTextPhoneNumber;
    private Button buttonGetCode;

    /**
     * A new instance is created for each getVerify request; it stays on screen until onSuccess or
     * onFailure dismisses it.
     */
    private MyLoadingDialog cpd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mActivity = getActivity();
        this.inflater = inflater;

        // The inflated view is cached, so initView, initData and initEvent run only once and the
        // click listener is attached a single time.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_find_pwd_step_fragment1, container, false);
            initView();
            initData();
            initEvent();
        }
        // A cached view may still be attached to the container that held it earlier, and a view
        // can have only one parent, so it is detached before being returned for re-adding.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {
        editTextPhoneNumber = (EditText) mView.findViewById(R.id.editTextPhoneNumber);
        buttonGetCode = (Button) mView.findViewById(R.id.buttonGetCode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        buttonGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure checkPhone has already shown its own toast, so nothing more is needed
                // here.
                if (checkPhone()) {
                    showDialog(editTextPhoneNumber.getText().toString().trim());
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
    protected boolean checkPhone() {
        boolean result = false;
        String phone = editTextPhoneNumber.getText().toString().trim();

        // Both checks always run, but at most one toast is shown: the empty message takes priority
        // over the format message.
        boolean isNoEmpty = StrUtil.isNotEmpty(phone);
        boolean isMobileNo = StrUtil.isMobileNoLength(phone);

        if (!isNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_phone), Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_error_phone), Toast.LENGTH_SHORT).show();
        }

        // Example: "" gives the no-phone toast and false; a non-empty number that isMobileNoLength
        // rejects gives the error-phone toast and false.
        result = isNoEmpty && isMobileNo;

        return result;
    }

    /**
     * 显示提示-获取验证码
     */
    private void showDialog(final String number) {
        final MyAlertDialog dialog = new MyAlertDialog(mActivity, 2);
        dialog.setTitleTxt(mActivity.getResources().getString(R.string.activity_register_getcode));
        dialog.setCustomMessage(mActivity.getResources().getString(R.string.activity_register_sendto) + number);
        // Made non-cancelable, so the two buttons are the intended way to close it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.action_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number captured by showDialog is the one sent, even if the field has
                // been edited while the dialog was open.
                getVerify(number);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.action_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * 获取验证码
     */
    private void getVerify(final String number){
        // A fresh adapter is built for every request, against the passport base URL.
        FindPwdWizardActivity.FindPwd findPwd = new NRestAdapter<FindPwdWizardActivity.FindPwd>(
                mActivity,
                HttpHelper.loadNewPassportUrl(mActivity),
                FindPwdWizardActivity.FindPwd.class)
                .create();
        // If create() returns null, no dialog is shown and no feedback is given.
        if(null != findPwd){
            cpd= MyLoadingDialog.createProgrssDialog(mActivity);
            if (cpd != null && !cpd.isShow())
                cpd.show();

            // The account is written into the shared object before the call, so the request
            // carries the phone number.
            final UserPasswdData userPasswdData = ((FindPwdWizardActivity)mActivity).getUserPasswdData();
            userPasswdData.setAccount(number);

            findPwd.getVerify(LoginModel.LoginType.Mobile,userPasswdData, new NCallback<UserPasswdData>(mActivity, UserPasswdData.class){
                @Override
                public void onSuccess(int statusCode, List<Header> headers, UserPasswdData oRet) {
                    userPasswdData.setAccount(number);
                    // The sn from the response is kept in the shared object for the next steps;
                    // goNext is called only after the object has been stored back in the activity.
                    userPasswdData.setSn(oRet.getSn());
                    if (cpd!=null && cpd.isShow())
                        cpd.dismiss();
                    ((FindPwdWizardActivity)mActivity).setUserPasswdData(userPasswdData);
                    ((FindPwdWizardActivity)mActivity).goNext();

                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // The server message is shown only when infoCode lies in -9..9 and the message
                    // is non-empty. Example: infoCode 3 with a message shows that message, while
                    // infoCode 500 shows the generic unknown-error text.
                    if(infoCode<10 && infoCode>-10 && StrUtil.isNotEmpty(infoMessage)){
                        Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                    if(cpd != null && cpd.isShow()){
                        cpd.dismiss();
                    }
                    // The loading dialog is dismissed on both paths, so a failure does not leave
                    // it stuck on screen.
                    LogUtil.e(FindPwdStepFragment1.class, infoMessage);
                }
            });
        }
    }

}
