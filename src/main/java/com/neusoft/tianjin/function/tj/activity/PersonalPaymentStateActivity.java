/*
 * Shows the personal payment screen, where the user must tick a check box before the pay button is
 * enabled, then asks the server whether the logged-in person may pay. onCreate binds the views,
 * then runs initView, initData and initEvent, which build the progress dialog, the REST interface
 * and the box-to-button link. myClick and processCheck depend on those, so they must run first.
 * processCheck builds the token and person id from LoginModel, checks the real-name flag, and
 * opens PersonalPaymentEditActivity when one returned condition record matches.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentConditionDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;

import java.util.List;

import retrofit.client.Header;

/**
 * Description: 个人缴费
 */
public class PersonalPaymentStateActivity extends SiPermissionActivity {

    @Bind(R.id.btnGotoPay)
    Button mBtnGotoPay;
    @Bind(R.id.payCheck)
    CheckBox mCheckPay;

    /**
     * Created in initData against the loaded base URL; processCheck sends its eligibility query
     * through this instance.
     */
    private PersonalPaymentInterface payInterface;

    /**
     * Set to true in processCheck when the user info's real-name flag is non-empty and not "0";
     * nothing in this class sets it back to false.
     */
    private boolean hasRealNameAuthed;
    private CustomPD pd;

    /**
     * The token type and the token joined by a space, passed as the authorization argument of the
     * condition query.
     */
    private String authorization;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_payment_state);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // 设置标题
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人缴费");

        pd = new CustomPD(this);
    }

    @OnClick({R.id.relCheck, R.id.btnGotoPay})
    void myClick(View view) {

        switch (view.getId()) {
            case R.id.relCheck:
                // 切换复选框
                mBtnGotoPay.setEnabled(!mCheckPay.isChecked());
                mCheckPay.setChecked(mCheckPay.isChecked() ? false : true);
                break;
            case R.id.btnGotoPay:
                // 查询缴费资格
                processCheck();
                break;
        }
    }

    @Override
    public void initData() {
        // 获取url
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        payInterface = new NRestAdapter<PersonalPaymentInterface>(this,
                testUrl,
                PersonalPaymentInterface.class).create();
    }

    @Override
    public void initEvent() {
        /** 复选框 */
        this.mCheckPay
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Keeps the pay button enabled only while the box is ticked, whether the
                        // box is tapped directly or toggled through the row.
                        mBtnGotoPay.setEnabled(isChecked);
                    }
                });
    }

    /**
     * 执行缴纳资格查询
     */
    private void processCheck() {
        // Both values are filled only when a login auth record with a non-empty token exists;
        // otherwise they keep what they held before, which on a first call is null.
        if (LoginModel.readLoginAuthDTO() != null
                && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // The id of the first associated person becomes the second argument of the query.
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                String hrna = LoginModel.readLoginUserInfo().getHasRealNameAuth();
                if (StrUtil.isNotEmpty(hrna) && !"0".equals(hrna)) {
                    hasRealNameAuthed = true;
                }
            }
        }
        // Without a token or a person id the query cannot be built, so the screen shows an error
        // toast and closes.
        if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
            showToast("参数异常");
            finish();
            return;
        }

        if(hasRealNameAuthed) {
            pd.show();
            payInterface.getPaymentConditions(authorization, uuid, new HCallback<List<PersonalPaymentConditionDTO>>
                    (PersonalPaymentStateActivity.this, new TypeReference<List<PersonalPaymentConditionDTO>>(){}) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, List<PersonalPaymentConditionDTO> oRet) {
                    // The dialog is dismissed at the start of both success and failure, so it is
                    // closed before any toast or the next screen appears.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (oRet == null){
                        showToast("获取数据失败！");
                        return;
                    }

                    // Only one record needs to match all three codes. A list whose second entry
                    // carries "01", "1" and "301" passes, while a list where each entry matches
                    // only two of the three fields does not.
                    boolean isConditionOk=false;
                    for (PersonalPaymentConditionDTO ppc : oRet) {
                        if ("01".equals(ppc.getIdType()) && "1".equals(ppc.getPaymentState()) && "301".equals(ppc.getInsurantType())) {
                            isConditionOk=true;
                            break;
                        }
                    }
                    if(isConditionOk == true) {
                        turnTo(PersonalPaymentEditActivity.class);
                        // Closing this activity after starting the edit screen means leaving that
                        // screen does not return here.
                        finish();
                    } else {
                        showToast("您暂不符合办理此项业务的条件！");
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The message delivered to the failure callback is shown unchanged.
                    showToast(infoMessage);
                }
            });
        } else {
            // Users without the real-name flag never reach the server call and only see this hint.
            showToast("该功能需进行实名认证后方可使用，可通过柜台认证方式进行实名认证！");
        }
    }


}
