/*
 * The last step of the registration wizard. It collects the password and its confirmation, the
 * name, the ID number and an info1 field, and checks them in a fixed order, showing a toast only
 * for the first failure. Valid values are written into the wizard's shared UserRegistData along
 * with a fixed id type, and the object is submitted to the passport service. An "OK" reply starts
 * a background login with the stored phone and password, then opens a dialog. The dialog's only
 * button broadcasts a login action and closes the wizard. Any other reply or failure only shows a
 * toast.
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
import com.neusoft.tianjin.account.data.template.UserRegistData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.RegisterWizardActivity;

import java.util.List;

import retrofit.client.Header;

public class RegStepFragment3 extends SiFragment {
    /**
     * A constant id type sent with every submission; the form gives the user no way to choose
     * another.
     */
    private static final String IDTYPE = "1";
    private View mView;
    private LayoutInflater inflater;

    private EditText editTextPwd;
    private EditText editTextPwdConfirm;
    private EditText editTextName;
    private EditText editTextIdno;
    private EditText editTextInfo1;

    private Button buttonContinue;
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        this.inflater = inflater;
        // The view is inflated and wired only once; later calls return the cached view after
        // detaching it from any old parent, since a view can't have two parents.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_reg_step_fragment3, container, false);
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

    @Override public void initView() {
        editTextPwd = (EditText) mView.findViewById(R.id.editTextPwd);
        editTextPwdConfirm = (EditText) mView.findViewById(R.id.editTextPwdConfirm);
        editTextName = (EditText) mView.findViewById(R.id.editTextName);
        editTextIdno = (EditText) mView.findViewById(R.id.editTextIdno);
        editTextInfo1 = (EditText) mView.findViewById(R.id.editTextInfo1);
        buttonContinue = (Button) mView.findViewById(R.id.buttonSubmit);
    }

    @Override public void initData() {

    }

    @Override public void initEvent() {
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((RegisterWizardActivity) mActivity).hideInputMethod();
                // Fields are copied into the shared object only after every check passes. They are
                // trimmed just as checkSubmit trimmed them, so the stored values are the ones that
                // were checked.
                if (checkSubmit()) {
                    UserRegistData userRegistData = ((RegisterWizardActivity)mActivity).getUserRegistData();
                    userRegistData.setPassword(editTextPwd.getText().toString().trim());
                    userRegistData.setIdtype(IDTYPE);
                    userRegistData.setIdno(editTextIdno.getText().toString().trim());
                    userRegistData.setName(editTextName.getText().toString().trim());
                    userRegistData.setInfo1(editTextInfo1.getText().toString().trim());
                    submitRegisterData(userRegistData);
                }
            }
        });
    }

    /**
     * Does nothing; this step takes no data through setData.
     */
    @Override public <T> void setData(T data) {

    }


    /**
     * 检查注册数据有效性
     * @return
     */
    protected boolean checkSubmit() {
        String passwd = editTextPwd.getText()
                .toString()
                .trim();
        String repasswd = editTextPwdConfirm.getText()
                .toString()
                .trim();
        String name = editTextName.getText().toString().trim();
        String idno = editTextIdno.getText().toString().trim();
        String info1 = editTextInfo1.getText().toString().trim();

        // Every check is computed up front, even those whose toast won't be shown, so the return
        // value doesn't depend on which message appears.
        boolean isPasswdNoEmpty = StrUtil.isNotEmpty(passwd);
        boolean isRePasswdNoEmpty = StrUtil.isNotEmpty(repasswd);
        boolean isPasswdSame = passwd.equals(repasswd);
        boolean isPasswdRight = PasswordUtil.isPasswordSafe(passwd);
        boolean isNameNoEmpty = StrUtil.isNotEmpty(name);
        boolean isIdnoNoEmpty = StrUtil.isNotEmpty(idno);
        boolean isInfo1NoEmpty = StrUtil.isNotEmpty(info1);
        boolean isIdnoRight = IdUtil.isIDNum(idno);
        // Messages follow this order: name, ID number, info1, ID format, password, confirmation,
        // match, password rule. With an empty name and mismatched passwords, only the no-name
        // toast appears.
        if (!isNameNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_name), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isIdnoNoEmpty) {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_idno), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isInfo1NoEmpty) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_info1), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isIdnoRight) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_wrong_idno), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isPasswdNoEmpty) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_pwd), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isRePasswdNoEmpty) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_repwd), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isPasswdSame) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_diff_pwd), Toast.LENGTH_SHORT)
                    .show();
        } else if (!isPasswdRight) {

            Toast.makeText(mActivity, mActivity.getString(R.string.error_account_rule_pwd), Toast.LENGTH_SHORT)
                    .show();
        }
        // Confirmation being non-empty is not tested here, but it follows from a non-empty
        // password that equals it.
        return isPasswdNoEmpty && isPasswdSame && isPasswdRight && isNameNoEmpty && isIdnoNoEmpty && isInfo1NoEmpty
                && isIdnoRight;
    }


    /**
     * The step indicator is set to index 3 before the dialog appears.
     */
    private void showSuccessDialog() {
        ((RegisterWizardActivity) mActivity).setStepIndexViewCurrent(3);
        final MyAlertDialog dialog = new MyAlertDialog(mActivity, 1);
        dialog.setTitleTxt(mActivity.getResources()
                .getString(R.string.activity_register_success_title));
        dialog.setCustomMessage(mActivity.getResources()
                .getString(R.string.activity_register_success));
        // The dialog can't be cancelled, so the positive button is the only way out, and it always
        // broadcasts and finishes the wizard.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.activity_register_jump, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 广播登录消息
                Intent intent = new Intent();
                // Any receiver registered for this action string receives the broadcast once
                // registration is done.
                intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                mActivity.sendBroadcast(intent);
                ((RegisterWizardActivity) mActivity).finish();
                // The dialog is dismissed after finish is requested; finish only schedules the
                // activity to close, so the dialog is still on screen here.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds a Register client for the passport URL. If create returns null, nothing is submitted
     * and no message is shown.
     */
    private void submitRegisterData(final UserRegistData data) {
        // 联网 添加用户数据
        RegisterWizardActivity.Register register = (RegisterWizardActivity.Register) new NRestAdapter<RegisterWizardActivity.Register>(
                mActivity, HttpHelper.loadNewPassportUrl(mActivity), RegisterWizardActivity.Register.class).create();
        if (register != null) {
            register.submit(LoginModel.LoginType.Mobile, data, new NCallback<String>(mActivity, String.class) {

                @Override
                public void onSuccess(int statusCode, List<Header> headers, String s) {
                    // Success needs a body of exactly "OK". Any other text, such as "ok", counts
                    // as a failed registration and shows the fail toast.
                    if (s.equals("OK")) {
                        // Logs in with the phone from earlier steps and the password set just
                        // before submitting, then shows the success dialog.
                        LoginModel.Instance(mActivity).doLoginBackend(data.getPhone(), data.getPassword());
                        showSuccessDialog();
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources()
                                .getString(R.string.activity_register_fail), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage,
                                      Throwable throwable) {
                    // Server messages are shown only for infoCode strictly between -10 and 10 with
                    // non-empty text. For example, infoCode 12 shows the generic error_unknown
                    // toast instead. The message is logged either way.
                    if (infoCode > -10 && infoCode < 10 && StrUtil.isNotEmpty(infoMessage)) {
                        Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e(RegStepFragment3.class, infoMessage);
                }
            });
        }
    }
}
