/*
 * First step of a password-recovery wizard: collects a name, an ID-card number and a card number,
 * checks them locally, then sends them to a validation endpoint. On success the server-issued sn
 * is handed to the hosting NewFindPwdWizardActivity1 and the wizard is told to move on, so the
 * next step can read that sn back from the activity. The view is inflated once and reused, and the
 * entity sent is a single instance whose fields are overwritten on each submit.
 */
package com.neusoft.tianjin.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.NewFindPwdWizardActivity1;
import com.neusoft.tianjin.account.data.PasswordEntity;
import com.neusoft.tianjin.account.net.FindPasswordNetInterface;

import java.util.List;

import retrofit.client.Header;

public class NewFindPwdStepFragment1 extends SiFragment {
    private NewFindPwdWizardActivity1 mActivity;
    private Context context = this.getContext();
    private View mView;
    private EditText editTextName;//姓名
    private EditText editTextIdCard;//身份证号
    private EditText editTextInsId;//社保卡号
    private Button buttonSubmit;

    private PasswordEntity passwordEntity;

    private LayoutInflater inflater;

    private CustomPD cpd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be NewFindPwdWizardActivity1; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (NewFindPwdWizardActivity1) getActivity();
        this.inflater = inflater;
        // Inflation and the three init calls run only on the first call; later calls reuse the
        // cached view and the widgets and listener already bound to it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_new_find_pwd_step_fragment1, container, false);
            initView();
            initData();
            initEvent();
        }
        // A reused view may still be attached to its previous container; it is detached here
        // because a view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    @Override
    public void initView() {
        editTextName = mView.findViewById(R.id.editTextName);
        editTextIdCard = mView.findViewById(R.id.editTextIdCard);
        editTextInsId = mView.findViewById(R.id.editTextInsId);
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
                String cname = editTextName.getText().toString().trim();//姓名
                String ididno = editTextIdCard.getText().toString().trim();//身份证号
                String innum = editTextInsId.getText().toString().trim();//社保卡号
                // doVolidate rereads the fields itself rather than taking these trimmed values.
                if (checkVerify(cname, ididno, innum)) { // 校验输入信息
                    doVolidate();
                }
            }
        });
    }

    @Override
    public <T> void setData(T t) {

    }

    /**
     * 校验输入信息
     */
    protected boolean checkVerify(String username,
                                  String idNum,
                                  String cardId) {
        // All four checks are computed up front, and the toast chain below shows only the first
        // failing one, in the order name, ID empty, ID format, card. For example, a filled name
        // with an empty ID shows error_insured_idnum and returns false without mentioning the
        // card.
        boolean isUserName = StrUtil.isNotEmpty(username);
        boolean isId = StrUtil.isNotEmpty(idNum);
        boolean isIdNum = RegexUtil.isIDNum(idNum);
        boolean isCardId = StrUtil.isNotEmpty(cardId);

        if (!isUserName) {
            Toast.makeText(mActivity, getString(R.string.error_account_no_username), Toast.LENGTH_SHORT).show();
        } else if (!isId) {
            Toast.makeText(mActivity, getString(R.string.error_insured_idnum), Toast.LENGTH_SHORT).show();
        } else if (!isIdNum) {
            Toast.makeText(mActivity, getString(R.string.error_insured_isidnum), Toast.LENGTH_SHORT).show();
        } else if (!isCardId) {
            Toast.makeText(mActivity, getString(R.string.error_account_no_cardid), Toast.LENGTH_SHORT).show();
        }

        if (!(isUserName && isId && isIdNum && isCardId)) {
            return false;
        }
        return true;
    }

    protected void doVolidate() {
        // The progress dialog is dismissed in both callbacks below, so each outcome of the request
        // clears it.
        cpd.show();
        // Scope is fixed to mobile; the three inputs are trimmed the same way checkVerify saw
        // them.
        passwordEntity.setScope("mobile");
        passwordEntity.setIdno(editTextIdCard.getText().toString().trim());
        passwordEntity.setCname(editTextName.getText().toString().trim());
        passwordEntity.setCard(editTextInsId.getText().toString().trim());
        // A new adapter is built on each submit against the passport base URL; no cookie helper is
        // set for this request.
        FindPasswordNetInterface pwdChangeNetInterface = new NRestAdapter<>(mActivity, HttpHelper.loadNewPassportUrl(mActivity), FindPasswordNetInterface.class).create();
        pwdChangeNetInterface.volidate(passwordEntity, new HCallback<PasswordEntity>(mActivity, PasswordEntity.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PasswordEntity oRet) {
                if (cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The sn is stored before goNext so that the following step finds it on the
                // activity.
                mActivity.setSn(oRet.getSn());
                mActivity.goNext();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (cpd.isShowing()) {
                    cpd.dismiss();
                }
                LogUtil.e(NewFindPwdStepFragment1.class, infoMessage);
                // Server text is shown when present, otherwise the generic unknown-error string.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    Toast.makeText(mActivity, infoMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
