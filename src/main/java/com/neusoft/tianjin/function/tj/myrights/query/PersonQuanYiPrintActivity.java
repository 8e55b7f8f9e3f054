/*
 * Picks which personal-rights sheet to print for the logged-in user. onCreate builds the action
 * bar and progress dialog, then reads the token and the first associated person number from
 * LoginModel. It then asks the person-overview service for the insurance profile. If the reply
 * shows pension insurance, the print type goes to PrintCommActivity; if not, or if the call fails,
 * a toast is shown. Every path ends by finishing this activity, so it never stays on screen.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.myinsurance.data.InsureProfileEntity;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonOverviewEntity;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonOverviewInterface;
import com.neusoft.tianjin.function.tj.myrights.common.PrintCommon;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;

import java.util.List;

import retrofit.client.Header;

/**
 * 个人权益单：按参保情况打开城镇职工（养老参保）或城乡居民（居民养老参保）个人权益单的打印
 */
public class PersonQuanYiPrintActivity extends SiPermissionActivity {

    /** 参保状态：未参保 */
    private static final String STATE_NONE = "0";

    private String title = "个人权益单";
    private CustomPD cpd;
    private String authorization;
    private String personNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        cpd = new CustomPD(this);
    }

    @Override
    public void initData() {
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // The header value is the token type and the token joined by one space; type "T" and
            // token "abc" give "T abc".
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Only the first associated person is used. Without login data, authorization and
                // personNo stay null and initEvent still sends them.
                personNo = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getPersonNumber();
            }
        }
    }

    @Override
    public void initEvent() {
        // The dialog opens before the request, and both callbacks dismiss it first.
        cpd.show();
        PersonOverviewInterface service = new NRestAdapter<PersonOverviewInterface>(this,
                HttpHelper.loadNewBaseUrl(this), PersonOverviewInterface.class).setCookie().create();
        service.getInfo(authorization, personNo, new HCallback<PersonOverviewEntity>(this, PersonOverviewEntity.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PersonOverviewEntity oRet) {
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // A null reply or a null profile falls through to the not-found branch below.
                InsureProfileEntity insure = oRet != null ? oRet.getInsureProfile() : null;
                int type;
                // Employee pension is tested first, so a user insured in both schemes gets the CZ
                // sheet.
                if (insure != null && isInsured(insure.getYl())) {
                    type = PrintCommon.PERSIONAL_QUANYI_PAYMENT_CZ;
                } else if (insure != null && isInsured(insure.getYlJm())) {
                    type = PrintCommon.PERSIONAL_QUANYI_PAYMENT_CX;
                } else {
                    showToast("未查询到您的养老保险参保信息！");
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // The chosen type travels as the "type" int extra.
                turnTo(PrintCommActivity.class, intent);
                // Finishing after turnTo means Back from the print screen skips this screen.
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The server's message is preferred; the generic error string is used only when it
                // is empty.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
                finish();
            }
        });
    }

    /** 有参保记录（无论当前是否缴费） */
    private static boolean isInsured(String state) {
        // Null, empty and "0" count as not insured; any other state, such as "1", counts as
        // insured.
        return StrUtil.isNotEmpty(state) && !STATE_NONE.equals(state);
    }
}
