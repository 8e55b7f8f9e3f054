/*
 * The second step of the registration wizard, where the user enters a verification code. Clicking
 * send checks the entry locally, puts the code into the wizard's shared UserRegistData and posts
 * it to the passport service; on success it stores the returned session and moves the wizard on. A
 * 60-second countdown keeps the resend button disabled. It starts each time the step becomes
 * visible and restarts after a successful resend, which also stores a new sn. The host activity
 * must be a RegisterWizardActivity, because every network path casts to it.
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
import com.neusoft.base.util.SecondCountdownHelper;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserRegistData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.RegisterWizardActivity;

import java.util.List;

import retrofit.client.Header;

public class RegStepFragment2 extends SiFragment {

    /**
     * The root view is cached so that later onCreateView calls reuse the same widgets, listeners
     * and countdown helper instead of building new ones.
     */
    private View mView;
    private LayoutInflater inflater;

    private EditText editTextCode;
    private Button buttonSendCode;

    private Button buttonReget;

    private Activity mActivity;

    private SecondCountdownHelper secondCountdownHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        this.inflater = inflater;
        // The view is inflated and wired only on the first call, so initView, initData and
        // initEvent each run once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_reg_step_fragment2, container, false);
            initView();
            initData();
            initEvent();
        }
        // A View can have only one parent, and adding a cached view that is still attached to its
        // old container throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override public void initView() {
        editTextCode = (EditText) mView.findViewById(R.id.editTextCode);
        buttonSendCode = (Button) mView.findViewById(R.id.buttonSendCode);
        buttonReget = (Button) mView.findViewById(R.id.buttonReget);
    }

    @Override public void initData() {
        // 二级倒计时控制
        secondCountdownHelper = new SecondCountdownHelper(60) {
            @Override protected void onSecondCountdownFinish() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(buttonReget!=null) {
                            // When the count finishes, the button shows the resend label and
                            // becomes clickable again.
                            buttonReget.setText(mActivity.getResources()
                                    .getString(R.string.activity_register_resend));
                            buttonReget.setEnabled(true);
                        }
                    }
                });
            }

            @Override protected void onSecondCountdowning(final int secondModifyInterr) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(buttonReget!=null) {
                            // The label is the remaining seconds followed by a postfix string;
                            // with 42 seconds left it reads 42 and then the postfix.
                            buttonReget.setText(secondModifyInterr + mActivity.getResources()
                                    .getString(R.string.activity_register_resend_postfix));
                        }
                    }
                });
            }
        };
    }

    @Override public void initEvent() {
        buttonSendCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The request is made only when checkVerify passes; checkVerify has already shown
                // the matching toast when it fails.
                if (checkVerify()) {
                    volidateCode(editTextCode.getText().toString().trim());
                }

            }
        });

        // 注册 - 二级倒计时相关
        if (buttonReget != null) {
            // The resend button starts disabled and stays so until the countdown's finish callback
            // enables it.
            buttonReget.setEnabled(false);
        }
        buttonReget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                resendGetVerify();
            }
        });

    }

    /**
     * Does nothing; this step takes no data through setData.
     */
    @Override public <T> void setData(T data) {

    }

    /**
     * This starts a fresh countdown each time the step is shown. Before initData has run the
     * helper is null and nothing starts.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && secondCountdownHelper != null) {
            secondCountdownHelper.initSecondCountdown()
                    .start();
            // Disabling here covers each new showing, so the user can't ask for another code while
            // the fresh countdown runs.
            if (buttonReget != null) {
                buttonReget.setEnabled(false);
            }
        }
    }

    /**
     * 检查验证码输入有效性
     *
     * @return
     */
    protected boolean checkVerify() {
        boolean b = false;
        String code = editTextCode.getText()
                .toString()
                .trim();
        // Both checks run on the trimmed text, so a code typed with surrounding spaces is judged
        // without them.
        boolean isNoEmpty = StrUtil.isNotEmpty(code);
        // StrUtil.isExtraLenghNum with 6 decides whether the code has an acceptable form.
        boolean isCode = StrUtil.isExtraLenghNum(code, 6);

        // Emptiness is checked first, so an empty entry shows only the no-verify toast and never
        // the wrong-format one as well.
        if (!isNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_verify), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isCode) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_error_verify), Toast.LENGTH_SHORT)
                    .show();
        }
        b = isNoEmpty && isCode;
        return b;
    }

    /**
     * Builds a Register client for the passport URL. If create returns null, nothing is sent and
     * the user sees no message.
     */
    private void volidateCode(String code) {
        // 联网 校验验证码
        RegisterWizardActivity.Register register = (RegisterWizardActivity.Register) new NRestAdapter<RegisterWizardActivity.Register>(
                mActivity, HttpHelper.loadNewPassportUrl(mActivity), RegisterWizardActivity.Register.class).create();
        if (register != null) {
            final UserRegistData userRegistData = ((RegisterWizardActivity) mActivity).getUserRegistData();
            // The code goes into the shared registration object before the call, so the request
            // carries it together with the data from earlier steps.
            userRegistData.setCode(code);
            register.volidate(LoginModel.LoginType.Mobile, userRegistData, new NCallback<UserRegistData>(mActivity, UserRegistData.class) {
                @Override public void onSuccess(int statusCode, List<Header> headers, UserRegistData oRet) {
                    // The returned session is kept on the shared object and written back to the
                    // activity before goNext, so the next step's submission carries it.
                    userRegistData.setSession(oRet.getSession());
                    ((RegisterWizardActivity) mActivity).setUserRegistData(userRegistData);
                    ((RegisterWizardActivity) mActivity).goNext();
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // On failure the server message is shown and logged, and the user stays on
                    // this step to try again.
                    Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    LogUtil.e(RegStepFragment2.class, infoMessage);
                }
            });
        }
    }

    /**
     * 重新获取验证码
     */
    private void resendGetVerify() {
        // Asks the service to send a new code, reusing the registration data the activity already
        // holds.
        RegisterWizardActivity.Register register = (RegisterWizardActivity.Register) new NRestAdapter<RegisterWizardActivity.Register>(
                mActivity, HttpHelper.loadNewPassportUrl(mActivity), RegisterWizardActivity.Register.class).create();
        if (register != null) {
            final UserRegistData userRegistData = ((RegisterWizardActivity) mActivity).getUserRegistData();
            register.getVerify(LoginModel.LoginType.Mobile, userRegistData, new NCallback<UserRegistData>(mActivity, UserRegistData.class) {
                @Override public void onSuccess(int statusCode, List<Header> headers, UserRegistData oRet) {
                    // Only the sn from the response is copied, replacing the earlier one so that
                    // the next validation matches the newest code.
                    userRegistData.setSn(oRet.getSn());
                    ((RegisterWizardActivity) mActivity).setUserRegistData(userRegistData);
                    if (secondCountdownHelper != null) {
                        // The countdown restarts and the button is disabled only after the server
                        // accepts the request; on failure the button stays enabled.
                        secondCountdownHelper.restart();
                    }
                    if (buttonReget != null) {
                        buttonReget.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // A toast appears only for an infoCode strictly between -10 and 10 with a
                    // non-empty message. For example, infoCode 3 with a message is shown, while
                    // infoCode 10 is only logged.
                    if (infoCode > -10 && infoCode < 10 && StrUtil.isNotEmpty(infoMessage)) {
                        Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e(RegStepFragment2.class, infoMessage);
                }
            });
        }
    }

}
