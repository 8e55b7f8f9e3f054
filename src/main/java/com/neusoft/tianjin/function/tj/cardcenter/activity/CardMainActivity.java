/*
 * Shows the social security card menu and sends each of its six rows to a screen. Five rows open a
 * fixed activity; the photo row first fetches the user's card record over the network and passes
 * it on. onCreate sets the layout and title bar, then calls initView, initData and initEvent in
 * that order, so the progress dialog exists before any click can use it. The login data read from
 * LoginModel is the shared state: the auth type and token form the authorization header, and the
 * first associated person supplies the person number.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;

import java.util.List;

import retrofit.client.Header;

/**
 * 界面：社保卡菜单（申领、补卡、挂失解挂、制卡人员状态、银行网点、修改照片）
 */
public class CardMainActivity extends SiPermissionActivity implements View.OnClickListener {

    /**
     * Progress dialog for the card lookup; it is created in initView, so it stays null until
     * onCreate has run.
     */
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_main_activity);
        // The back button only finishes this screen; nothing is passed back to the caller.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "社保卡");
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // Every id in this array must exist in card_main_activity, or findViewById returns null
        // and setOnClickListener throws during onCreate.
        for (int id : new int[]{R.id.llayout_card_apply, R.id.llayout_card_fill, R.id.llayout_card_lose,
                R.id.llayout_card_status, R.id.llayout_card_bank, R.id.llayout_card_modify}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing; the photo row is the only one that
        // needs data before it navigates.
        switch (v.getId()) {
            case R.id.llayout_card_apply:
                jumpTo(CardApplyActivity.class);
                break;
            case R.id.llayout_card_fill:
                jumpTo(CardFillActivity.class);
                break;
            case R.id.llayout_card_lose:
                jumpTo(CardLoseActivity.class);
                break;
            case R.id.llayout_card_status:
                jumpTo(CardPersonStatusActivity.class);
                break;
            case R.id.llayout_card_bank:
                jumpTo(CardBankSearchActivity.class);
                break;
            case R.id.llayout_card_modify:
                modifyPhoto();
                break;
        }
    }

    /**
     * Starts the given activity with an intent that carries no extras.
     */
    private void jumpTo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 修改照片：先查询社保卡信息，再带个人编号、授权和卡信息打开修改照片界面
     */
    private void modifyPhoto() {
        // Returns silently when there is no auth record, the token is empty, or there is no user
        // info, so a user who is not logged in sees no response to the tap.
        if (LoginModel.readLoginAuthDTO() == null || !StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())
                || LoginModel.readLoginUserInfo() == null) {
            return;
        }
        // The header value is the type and token joined by one space; for example, type "X" and
        // token "abc" give "X abc".
        final String authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
        // Uses only the first associated person; an empty list makes get(0) throw.
        final String personNumber = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber();
        // Builds the service against the base URL from HttpHelper with cookies attached; if create
        // returns null, the tap does nothing and no dialog appears.
        CardCenterInterface instance = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this),
                CardCenterInterface.class).setCookie().create();
        if (instance != null) {
            // The dialog is shown only after the service exists, and both callbacks dismiss it, so
            // it never stays open once a reply arrives.
            pd.show();
            instance.SearchCardMessage(authorization, personNumber, new HCallback<CardInfoDTO>(this, CardInfoDTO.class) {
                @Override
                public void onSuccess(int i, List<Header> list, CardInfoDTO oRet) {
                    // The isShowing check keeps dismiss from running on a dialog that is already
                    // closed.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // CardModifyActivity receives the person number, the header value and the card
                    // record under fixed keys; CardInfoDTO goes in as a Serializable extra.
                    Intent intent = new Intent(CardMainActivity.this, CardModifyActivity.class);
                    intent.putExtra("personNumber", personNumber);
                    intent.putExtra("authorization", authorization);
                    intent.putExtra("cardInfo", oRet);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int i, List<Header> list, int infoCode, String infoMessage, Throwable throwable) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Falls back to a fixed failure text when the server sends no message.
                    Toast.makeText(CardMainActivity.this, infoMessage == null ? "查询失败" : infoMessage,
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
