/*
 * Runs the second wizard step, in which the user types the SMS code sent in step one. It also
 * offers a resend button that a 60-second countdown keeps disabled. Each time the fragment becomes
 * visible, setUserVisibleHint restarts the countdown and rebuilds the tip from the account stored
 * in the shared UserPasswdData. The send button runs checkVerify and then the volidate request,
 * whose success stores the returned session and calls goNext. The resend button repeats getVerify,
 * replaces the sn and restarts the countdown. All requests go through a FindPwd client built
 * against the passport URL.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.util.SecondCountdownHelper;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.FindPwdWizardActivity;

import java.util.List;

import retrofit.client.Header;

public class FindPwdStepFragment2 extends SiFragment {
    private Activity mActivity;
    private LayoutInflater inflater;
    private View mView;
    /**
     * Created in initData, so it stays null until the view has first been built; every use is
     * guarded for that reason.
     */
    private SecondCountdownHelper secondCountdownHelper;

    private TextView textViewTip;
    private EditText editTextCode;
    private Button buttonSendCode;
    private Button buttonReget;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mActivity = getActivity();
        this.inflater = inflater;

        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_find_pwd_step_fragment2, container, false);
            initView();
            initData();
            initEvent();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void initView() {
        textViewTip = (TextView) mView.findViewById(R.id.textViewTip);
        editTextCode = (EditText) mView.findViewById(R.id.editTextCode);
        buttonSendCode = (Button)mView.findViewById(R.id.buttonSendCode);
        buttonReget = (Button) mView.findViewById(R.id.buttonReget);
    }

    @Override
    public void initData() {
        // The countdown starts at 60 seconds, and each tick writes the remaining seconds followed
        // by the resend postfix, so with 42 seconds left the button shows "42" plus the postfix
        // text.
        secondCountdownHelper = new SecondCountdownHelper(60) {
            @Override
            protected void onSecondCountdowning(final int second) {

                // The helper's callbacks touch views, so they are posted to the UI thread rather
                // than run on whatever thread the helper uses.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != buttonReget) {
                            buttonReget.setText(second + mActivity.getResources().getString(R.string.activity_register_resend_postfix));
                        }
                    }
                });
            }

            @Override
            protected void onSecondCountdownFinish() {
                // Finishing the countdown is the only place, apart from a resend failure leaving
                // it as it is, where the resend button becomes enabled again.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != buttonReget) {
                            buttonReget.setText(mActivity.getResources().getString(R.string.activity_register_resend));
                            buttonReget.setEnabled(true);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void initEvent() {
        buttonSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkVerify()) {
                    // The code is trimmed before sending, matching the value that checkVerify
                    // validated.
                    volidateCode(editTextCode.getText().toString().trim());
                }
            }
        });

        if (null != buttonReget) {
            // Resend starts out disabled and is expected to wait for the first countdown to
            // finish.
            buttonReget.setEnabled(false);
        }
        buttonReget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend does not check the code field, since it only asks for a new code.
                resendGetVerify();
            }
        });
    }

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs each time the visibility hint is set, refreshing the tip. Becoming visible
        // restarts the countdown and disables resend. The helper is null until the view has been
        // created, so earlier calls skip the countdown.
        if (isVisibleToUser && null != secondCountdownHelper) {
            secondCountdownHelper.initSecondCountdown().start();
            if (null != buttonReget) {
                buttonReget.setEnabled(false);
            }
        }

        // Guarded because a visibility hint can arrive before onCreateView; the account shown is
        // the one step one stored in the shared object.
        if (null != mActivity && null != textViewTip) {
            UserPasswdData userPasswdData = ((FindPwdWizardActivity)mActivity).getUserPasswdData();
            String tips = mActivity.getResources().getString(R.string.activity_findpwd_tip_prefix) + userPasswdData.getAccount() + mActivity.getResources().getString(R.string.activity_findpwd_tip_postfix);
            textViewTip.setText(tips);

        }

    }

    /**
     * 进行基本的信息校验
     */
    protected boolean checkVerify() {
        boolean result = false;
        String phone = editTextCode.getText().toString().trim();

        // As in step one, an empty field takes priority over a wrong format, and only one toast
        // appears.
        boolean isNoEmpty = StrUtil.isNotEmpty(phone);
        // The code must also pass StrUtil.isExtraLenghNum with length 6.
        boolean isCode = StrUtil.isExtraLenghNum(phone, 6);

        if (!isNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_verify), Toast.LENGTH_SHORT).show();
        } else if (!isCode) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_error_verify), Toast.LENGTH_SHORT).show();
        }

        result = isNoEmpty && isCode;

        return result;
    }

    /*
      * 校验验证码
      */
    private void volidateCode(String code) {
        FindPwdWizardActivity.FindPwd findPwd = new NRestAdapter<FindPwdWizardActivity.FindPwd>(
                mActivity,
                HttpHelper.loadNewPassportUrl(mActivity),
                FindPwdWizardActivity.FindPwd.class)
                .create();
        if (null != findPwd) {
            final UserPasswdData userPasswdData = ((FindPwdWizardActivity)mActivity).getUserPasswdData();
            // The code is stored in the shared object before the request, so after a failed
            // attempt the last typed code remains there.
            userPasswdData.setCode(code);
            findPwd.volidate(LoginModel.LoginType.Mobile, userPasswdData, new NCallback<UserPasswdData>(mActivity, UserPasswdData.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, UserPasswdData oRet) {
                    // The session from the response is what step three submits along with the new
                    // password.
                    userPasswdData.setSession(oRet.getSession());
                    ((FindPwdWizardActivity)mActivity).setUserPasswdData(userPasswdData);
                    ((FindPwdWizardActivity)mActivity).goNext();
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // Every failure shows the same wrong-code toast, whatever infoCode or message
                    // the server returns.
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.activity_register_error_codeerr), Toast.LENGTH_SHORT).show();
                    LogUtil.e(FindPwdStepFragment2.class, infoMessage);
                }
            });
        }
    }

    /*
     * 重新获取验证码
     */
    private void resendGetVerify() {
        FindPwdWizardActivity.FindPwd findPwd = new NRestAdapter<FindPwdWizardActivity.FindPwd>(
                mActivity,
                HttpHelper.loadNewPassportUrl(mActivity),
                FindPwdWizardActivity.FindPwd.class)
                .create();
        if (null != findPwd) {
            // The shared object still carries the account from step one, so no input is read here.
            final UserPasswdData userPasswdData = ((FindPwdWizardActivity)mActivity).getUserPasswdData();
            findPwd.getVerify(LoginModel.LoginType.Mobile, userPasswdData, new NCallback<UserPasswdData>(mActivity, UserPasswdData.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, UserPasswdData oRet) {
                    // The new sn replaces the old one. The countdown restarts and resend is
                    // disabled only on success, so after a failure the button stays enabled for
                    // another try.
                    userPasswdData.setSn(oRet.getSn());
                    ((FindPwdWizardActivity)mActivity).setUserPasswdData(userPasswdData);
                    if (null != secondCountdownHelper) {
                        secondCountdownHelper.restart();
                    }
                    if (null != buttonReget) {
                        buttonReget.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // Unlike step one there is no generic fallback: if infoCode is outside -9..9
                    // or the message is empty, the failure is only logged.
                    if (infoCode < 10 && infoCode > -10 && StrUtil.isNotEmpty(infoMessage)) {
                        Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e(FindPwdStepFragment2.class, infoMessage);
                }
            });
        }
    }

}
