/*
 * Submits an already prepared payment request with one of two bank payment types chosen by the
 * user. The request object arrives serialized in the launching intent under INTENT_KEY.
 * localBankRequest and otherBankRequest each put a single "ABC_PAYMENT_TYPE" value into it and
 * call confirm, which sends it and opens the returned postUrl in a webview. Any result from that
 * webview sends the user to the main screen's payment history.
 */
package com.neusoft.tianjin.function.jfquery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitDTO;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitInterface;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitItem;
import com.neusoft.tianjin.main.activity.TJMainActivity;
import com.neusoft.tianjin.utils.StringUtils;
import com.neusoft.tianjin.webview.TjSimpleWebviewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

public class JfSelectActivity extends SiActivity{
    JfSubmitInterface jfSubmitInterface;
    JfSubmitDTO jfSubmitDTO;
    /**
     * Reused by both buttons; it is cleared before each fill, so only one payment type is sent.
     */
    Map<String, String> paramMap;
    String authorization;
    String personId;
    CustomPD customPD;
    //打开的webview需要返回的值,不写跳首页
    private static final int UNREACHABLE_CODE = 9999;
    public static final String INTENT_KEY = "intent_key";
    public static final String BUNDLE_KEY = "bundle_key";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_page);
        customPD = new CustomPD(this);
    }

    @Override
    public void initData() {
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        paramMap = new HashMap<>();
        jfSubmitInterface = new NRestAdapter<>(this, testUrl, JfSubmitInterface.class).setCookie().create();
        Intent intent = getIntent();
        // A missing extra only produces a toast here; the activity stays open, and the two button
        // handlers check for null themselves.
        jfSubmitDTO = (JfSubmitDTO) intent.getSerializableExtra(INTENT_KEY);
        if (jfSubmitDTO == null) {
            Toast.makeText(this, "传值为空", Toast.LENGTH_SHORT).show();
        }
        // Same login lookup as the online payment screen: the header is "<type> <token>", and it
        // stays null when no token is stored.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {

            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                personId = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }
    }

    @Override
    public void initEvent() {


    }

    public void openWebview(String url) {
        TjSimpleWebviewActivity.startActivity4ResultWithActionBar(this, url,
                "缴费界面", UNREACHABLE_CODE);
    }


    /**
     * On success the returned postUrl is always opened, without checking appCode; the payment
     * page's result brings the user to the payment history.
     */
    public void confirm(){
        customPD.show();
        // The request carries whatever paramMap the caller set last; the DTO's other fields come
        // from the activity that started this one.
        jfSubmitInterface.send(authorization, jfSubmitDTO,

                new HCallback<JfSubmitItem>(this, new TypeReference<JfSubmitItem>(){}) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, JfSubmitItem oRet) {
                        openWebview(oRet.getPostUrl());
                        customPD.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                          String infoMessage, Throwable throwable) {
                        if (StringUtils.isNullOrEmpty(infoMessage)) {
                            Toast.makeText(JfSelectActivity.this, "请求失败" + infoCode, Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(JfSelectActivity.this, infoMessage, Toast
                                    .LENGTH_SHORT).show();
                        }
                        customPD.dismiss();
                    }
                });
    }



    /**
     * Sets payment type "1" on the received request and submits it; with no request it only shows
     * the toast.
     */
    public void localBankRequest(View view) {
        if (jfSubmitDTO == null) {
            Toast.makeText(this, "传值为空", Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.clear();
        paramMap.put("ABC_PAYMENT_TYPE", "1");
        jfSubmitDTO.setParamMap(paramMap);
        confirm();
    }

    /**
     * Same as localBankRequest but with payment type "6".
     */
    public void otherBankRequest(View view) {
        if (jfSubmitDTO == null) {
            Toast.makeText(this, "传值为空", Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.clear();
        paramMap.put("ABC_PAYMENT_TYPE", "6");
        jfSubmitDTO.setParamMap(paramMap);
        confirm();
    }


    /**
     * Whatever request or result code arrives, the user is taken to the main screen with the
     * "goPayHistory" action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        intent.putExtra("action", "goPayHistory");
        turnTo(TJMainActivity.class, intent);
    }
}
