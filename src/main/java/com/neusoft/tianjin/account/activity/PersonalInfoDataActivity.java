/*
 * initData builds a REST client, derives the Authorization header and personId from LoginModel,
 * and then loadPersonInfo fetches the record while a progress dialog is shown. A successful reply
 * is kept in personInfo and written to the text views. The correct button forwards three of its
 * fields to the edit page, and an OK result from that page triggers a fresh fetch. Without a token
 * the page shows a toast and closes during onCreate.
 */
package com.neusoft.tianjin.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.PersonInfo;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.PersonInfoInterface;
import com.neusoft.tianjin.function.tj.newpay.utils.MassUtil;

import java.util.List;

import retrofit.client.Header;

/**
 * 个人信息：显示登录用户本人的个人信息，户口地址、家庭电话和邮编可到PersonInfoCorrectActivity修改
 */
public class PersonalInfoDataActivity extends SiPermissionActivity {

    private TextView tvName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvIdNumber;
    private TextView tvResidentAddressAddress;// 户口地址
    private TextView tvHomePhone;// 家庭电话
    private TextView tvZipCode;// 邮编
    private Button btnCorrect;

    /**
     * Progress dialog shown for the length of each request.
     */
    private CustomPD customPD;
    private PersonInfoInterface personInfoInterface;
    /**
     * Token type and token joined by a space; for example, type bearer and token abc give "bearer
     * abc". Null when not logged in.
     */
    private String authorization;
    /**
     * Id of the first associated person, passed to getpersonInfo.
     */
    private String personId;
    /**
     * Null until the first successful fetch; the correct button does nothing while it is null.
     */
    private PersonInfo personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_data);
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
        }, "个人信息");
        customPD = new CustomPD(this);
        tvName = (TextView) findViewById(R.id.tv_personName);
        tvSex = (TextView) findViewById(R.id.tv_personSex);
        tvBirthday = (TextView) findViewById(R.id.tv_personBirthday);
        tvIdNumber = (TextView) findViewById(R.id.tv_personIdNumber);
        tvResidentAddressAddress = (TextView) findViewById(R.id.tv_personresidentAddressAddress);
        tvHomePhone = (TextView) findViewById(R.id.tv_personhomePhone);
        tvZipCode = (TextView) findViewById(R.id.tv_personzipCode);
        btnCorrect = (Button) findViewById(R.id.btn_correct);
    }

    @Override
    public void initData() {
        personInfoInterface = new NRestAdapter<PersonInfoInterface>(this, HttpHelper.loadNewBaseUrl(this),
                PersonInfoInterface.class).setCookie().create();
        // All three checks must pass; otherwise authorization stays null and loadPersonInfo closes
        // the page.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())
                && LoginModel.readLoginUserInfo() != null) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            // Only the first associated person is shown, even if the account has several.
            personId = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
        }
        loadPersonInfo();
    }

    @Override
    public void initEvent() {
        btnCorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before the data arrived or after a failed fetch.
                if (personInfo == null) {
                    return;
                }
                Intent intent = new Intent(PersonalInfoDataActivity.this, PersonInfoCorrectActivity.class);
                intent.putExtra("personresidentAddressAddress", personInfo.getResidentAddressAddress());
                intent.putExtra("personhomePhone", personInfo.getHomePhone());
                intent.putExtra("personzipCode", personInfo.getZipCode());
                // onActivityResult checks this request code again to decide whether to reload.
                startActivityForResult(intent, PersonInfoCorrectActivity.FROM_PERSONINFOCORRECTACTIVITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改成功后重新取一次，显示修改后的信息
        if (requestCode == PersonInfoCorrectActivity.FROM_PERSONINFOCORRECTACTIVITY && resultCode == RESULT_OK) {
            loadPersonInfo();
        }
    }

    /**
     * 取个人信息并显示
     */
    private void loadPersonInfo() {
        // Covers a missing login; the page cannot show anything, so it closes right away.
        if (personInfoInterface == null || StrUtil.isEmpty(authorization)) {
            showToast("参数异常");
            finish();
            return;
        }
        // Both callback branches dismiss this dialog.
        customPD.show();
        personInfoInterface.getpersonInfo(authorization, personId, new HCallback<PersonInfo>(this, PersonInfo.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PersonInfo oRet) {
                customPD.dismiss();
                // The reply replaces any earlier record, so a reload after editing shows the new
                // values.
                personInfo = oRet;
                showPersonInfo();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                customPD.dismiss();
                // The server's message is preferred, and an empty one falls back to a fixed text.
                // personInfo keeps its previous value.
                showToast(StrUtil.isNotEmpty(infoMessage) ? infoMessage : "获取个人信息失败");
            }
        });
    }

    private void showPersonInfo() {
        tvName.setText(personInfo.getName());
        // MassUtil.getGender turns the raw sex code into display text.
        tvSex.setText(MassUtil.getGender(personInfo.getSex()));
        tvBirthday.setText(personInfo.getBirthday());
        tvIdNumber.setText(personInfo.getIdNumber());
        tvResidentAddressAddress.setText(personInfo.getResidentAddressAddress());
        tvHomePhone.setText(personInfo.getHomePhone());
        tvZipCode.setText(personInfo.getZipCode());
    }
}
