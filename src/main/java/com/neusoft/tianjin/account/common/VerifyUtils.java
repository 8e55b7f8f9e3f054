/*
 * Sends SMS verification codes after the user confirms a dialog, and drives a 60-second resend
 * countdown on the tapped button. All state is static: the context set by each getInstance call,
 * the countdown value, the handler and the button view, so every request shares one countdown
 * value and one button reference. Confirming the dialog first starts the countdown through
 * MyMainHandler and then calls the passport SMS service. A 2xx reply enables the next-step view,
 * while a failed or non-2xx reply calls removeVerify, which stops the countdown and restores the
 * button.
 */
package com.neusoft.tianjin.account.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.tianjin.account.data.GetCaptchaDTO;
import com.neusoft.tianjin.account.net.ChangePhoneInterface;
import com.neusoft.tianjin.account.net.SmsInterface;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

public class VerifyUtils {
    private static Context context;
    /**
     * Seconds left, lowered by one per handler tick and reset to 60 when the countdown ends or is
     * cancelled.
     */
    private static int time = 60;
    private static MyMainHandler myMainHandler;
    private static TextView getCaptcha;
    private static VerifyUtils instance = null;

    private VerifyUtils() {

    }

    /**
     * Each call overwrites the static context, even when the existing instance is returned, so
     * dialogs, toasts and REST adapters use the context from the latest call.
     */
    public static VerifyUtils getInstance(Context context) {
        VerifyUtils.context = context;
        if (instance == null) {
            instance = new VerifyUtils();
        }
        return instance;
    }


    /**
     * 获取修改手机号的验证码
     *
     * @param authorization
     * @param requestType
     * @param mobileNumber
     * @param tv
     * @param nextStep
     */
    public void getChangePhone(final String authorization, final String requestType, final String mobileNumber, View tv, final View nextStep) {
        // The button view must be a TextView; the cast throws ClassCastException otherwise.
        getCaptcha = (TextView) tv;
        showDialog(mobileNumber).setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取验证码并更改倒计时文字
                myMainHandler = new MyMainHandler();
                Message msg = Message.obtain();
                msg.what = 0X123;
                myMainHandler.sendMessage(msg);
                requestVerifyChangePhone(authorization, requestType, mobileNumber, nextStep);
            }
        }).create().show();

    }

    /**
     * Same flow as getChangePhone, but the number shown comes from the DTO, and the request goes
     * to SmsInterface with the DTO as its body.
     */
    public void getVerify(final String requestType, final GetCaptchaDTO getCaptchaDTO, View tv, final View nextStep) {
        getCaptcha = (TextView) tv;
        showDialog(getCaptchaDTO.getMobilenumber()).setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取验证码并更改倒计时文字
                myMainHandler = new MyMainHandler();
                Message msg = Message.obtain();
                msg.what = 0X123;
                myMainHandler.sendMessage(msg);
                requestVerify(requestType, getCaptchaDTO, nextStep);
            }
        }).create().show();

    }

    /**
     * 取消倒计时
     */
    public void removeVerify() {
        if (myMainHandler != null) {
            Message msg = myMainHandler.obtainMessage(0X123);
            if (msg != null) {
                // Removing pending ticks stops the countdown. The button then gets back its idle
                // text, size and blue colour and is re-enabled, and time returns to 60 so the next
                // request starts from the full count.
                myMainHandler.removeMessages(0X123);
                // 修改textview
                getCaptcha.setText("获取验证码");
                getCaptcha.setTextSize(14);
                getCaptcha.setTextColor(0xFF74ABFF);
                getCaptcha.setEnabled(true);
                myMainHandler = null;
                if (getCaptcha != null) {
                    getCaptcha = null;
                }
                time = 60;
            }
        }
    }

    /**
     * 验证码获取
     *
     * @param requestType
     * @param getCaptchaDTO
     * @param nextStep
     */
    private void requestVerify(final String requestType, final GetCaptchaDTO getCaptchaDTO, final View nextStep) {
        NRestAdapter<SmsInterface> restAdapter = new NRestAdapter<SmsInterface>(
                context, HttpHelper.loadNewPassportUrl(context), SmsInterface.class);
        SmsInterface smsInterface = restAdapter.create();
        if (smsInterface != null) {
            smsInterface.getPhoneVerify(requestType, getCaptchaDTO.getMobilenumber(), getCaptchaDTO, new RCallback() {

                @Override
                public void onSuccess(String reason, int statusCode, List<Header> headers,
                                      Response oRet) {
                    // Any 2xx status, 200 included, enables the next step.
                    if (oRet.getStatus() >= 200 && oRet.getStatus() < 300) {
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        nextStep.setEnabled(true);
                    } else {
                        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                        removeVerify();
                    }
                }

                @Override
                public void onFailure(String reason, String message, List<Header> headers, int infoCode,
                                      String infoMessage, Throwable throwable) {
                    // Shows the server-supplied message when there is one, otherwise a generic
                    // failure text, and in both cases resets the button so the user can retry.
                    if (message != null) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                    removeVerify();
                }

            });
        }
    }

    /**
     * 获取更换手机号验证码
     *
     * @param authorization
     * @param requestType
     * @param mobileNumber
     * @param nextStep
     */
    private void requestVerifyChangePhone(final String authorization, final String requestType, final String mobileNumber, final View nextStep) {
        NRestAdapter<ChangePhoneInterface> restAdapter = new NRestAdapter<ChangePhoneInterface>(
                context, HttpHelper.loadNewPassportUrl(context), ChangePhoneInterface.class);
        ChangePhoneInterface changePhoneInterface = restAdapter.create();
        changePhoneInterface.changePhoneSms(authorization, requestType, mobileNumber, new EmptyData(), new RCallback() {

            @Override
            public void onSuccess(String reason, int statusCode, List<Header> headers, Response oRet) {
                // Unlike requestVerify, the 2xx check here uses the statusCode argument rather
                // than the status of oRet.
                if (statusCode >= 200 && statusCode < 300) {
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                    nextStep.setEnabled(true);
                } else {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                    removeVerify();
                }
            }

            @Override
            public void onFailure(String reason, String message, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                }
                removeVerify();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private AlertDialog.Builder showDialog(String mobileNumber) {
        // Returns the builder rather than a dialog, so callers can add their own confirm button
        // before create and show. Cancel only dismisses, and starts no countdown or request.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("发送验证码")
                .setMessage("我们将发送短信验证码到\n这个号码 " + mobileNumber)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        return dialog;
    }

    /**
     * Runs one countdown step per 0x123 message and re-posts itself every 1000 ms until time drops
     * below 1.
     */
    private static class MyMainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0X123:
                    // Trace: the first tick takes time from 60 to 59 and shows 59秒后重发. The tick
                    // that takes it from 1 to 0 replaces the text with the retry label, resets
                    // time to 60 and re-enables the button, about 59 seconds after the first tick.
                    time--;
                    String cap = time + "秒后重发";
                    getCaptcha.setText(cap);
                    if (time < 1) {
                        time = 60;
                        getCaptcha.setText("重新获取验证码");
                        getCaptcha.setTextSize(14);
                        getCaptcha.setTextColor(0xFF74ABFF);
                        getCaptcha.setEnabled(true);
                        myMainHandler.removeMessages(0X123);
                    } else {
                        // Ticks at 59, 58 and 57 each disable and grey the button; repeating this
                        // changes nothing, and the button then stays disabled until the countdown
                        // ends or removeVerify runs.
                        if (time <= 59 && time >= 57) {
                            getCaptcha.setEnabled(false);
                            getCaptcha.setTextColor(0xFFA0A0A0);
                        }
                        Message msgd = myMainHandler.obtainMessage(0X123);
                        msgd.what = 0X123;
                        myMainHandler.sendMessageDelayed(msgd, 1000);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }
}
