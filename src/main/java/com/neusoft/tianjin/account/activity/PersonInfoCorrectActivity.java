/*
 * Lets the user edit their resident address, home phone and zip code and send the changes to the
 * server. The fields start filled from intent extras. The authorization header and person id come
 * from the stored login data. Confirm shows a progress dialog and submits all three fields. On
 * success, or on a 201 status that arrives as a failure, it returns RESULT_OK and closes. initView
 * must run before initData, because initData writes into the edit texts that initView looks up.
 */
package com.neusoft.tianjin.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.CorrectDTO;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.net.CorrectInfoNetInterface;
import com.neusoft.tianjin.function.jfquery.item.JfOrderItem;

import java.util.List;

import retrofit.client.Header;

public class PersonInfoCorrectActivity extends SiPermissionActivity {

    public static final int FROM_PERSONINFOCORRECTACTIVITY = 9876;
    CorrectInfoNetInterface correctInfoNetInterface;
    EditText edit_personresidentAddressAddress;// 户口地址
    EditText edit_personhomePhone;// 家庭电话
    EditText edit_personzipCode;// 邮编

    String personresidentAddressAddress;// 户口地址
    String personhomePhone;// 家庭电话
    String personzipCode;// 邮编

    Button btn_confirm;

    String authorization;
    String uuid;
    CustomPD customPD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The layout is set here, so the findViewById calls below and the setText calls in
        // initData find their views.
        setContentView(R.layout.activity_person_info_correct);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人信息修改");

        customPD = new CustomPD(this);
        edit_personresidentAddressAddress = (EditText)findViewById(R.id.tv_personresidentAddressAddress);
        edit_personhomePhone = (EditText)findViewById(R.id.tv_personhomePhone);
        edit_personzipCode = (EditText)findViewById(R.id.tv_personzipCode);
        btn_confirm = (Button)findViewById(R.id.btn_correct);
    }

    @Override
    public void initData() {
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        // The REST interface is built against the new base URL with cookies enabled, and every
        // submit in initEvent goes through it.
        correctInfoNetInterface = (new NRestAdapter<CorrectInfoNetInterface>(this, testUrl, CorrectInfoNetInterface.class)).setCookie().create();
        Intent intent = getIntent();

        // getStringExtra gives null for a missing extra, and setText treats null as empty, so
        // absent values show blank fields.
        if (intent != null){
            personresidentAddressAddress = intent.getStringExtra("personresidentAddressAddress");
            personhomePhone = intent.getStringExtra("personhomePhone");
            personzipCode = intent.getStringExtra("personzipCode");

            edit_personresidentAddressAddress.setText(personresidentAddressAddress);
            edit_personhomePhone.setText(personhomePhone);
            edit_personzipCode.setText(personzipCode);
        }

        // The header is the login type, a space, then the token; for example, type T and token X
        // give "T X". With no stored auth or an empty token, both authorization and uuid stay null
        // and are sent as they are.
        if(LoginModel.readLoginAuthDTO() != null){
            if(StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
                authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
                if(LoginModel.readLoginUserInfo() != null){
                    // The person id is taken from the first associated person of the stored user
                    // info.
                    uuid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
                }
            }
        }
    }

    @Override
    public void initEvent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog stays up until one of the callbacks below dismisses it.
                customPD.show();
                CorrectDTO correctDTO = new CorrectDTO();

                // Sends what the fields hold now, so untouched values are sent again unchanged.
                correctDTO.setHomePhone(edit_personhomePhone.getText().toString());
                correctDTO.setResidentAddressAddress(edit_personresidentAddressAddress.getText().toString());
                correctDTO.setZipCode(edit_personzipCode.getText().toString());
                correctDTO.setPersonId(uuid);

                correctInfoNetInterface.submit(authorization, correctDTO, new HCallback<JfOrderItem>(PersonInfoCorrectActivity.this, JfOrderItem.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, JfOrderItem result) {
                        // an answer with a body is a success too
                        Toast.makeText(PersonInfoCorrectActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                        // An empty result intent carrying RESULT_OK tells the starting activity
                        // that the update went through.
                        setResult(Activity.RESULT_OK, new Intent());
                        customPD.dismiss();
                        finish();
                    }

                    // the server answers 201 without a body, which arrives here
                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        // Any other failing status only dismisses the progress dialog, with no
                        // message, and leaves the screen open so the user can try again.
                        if(statusCode == 201){
                            Toast.makeText(PersonInfoCorrectActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            customPD.dismiss();
                            finish();
                        }
                        customPD.dismiss();
                    }
                });
            }
        });
    }
}
