/*
 * Lets the user report the card as lost after typing back a random four-digit code shown on
 * screen. onCreate binds the views, displays the code and attaches a submit handler. The handler
 * calls doSubmit only when checkInput passes; doSubmit posts a request with empty content through
 * CardInfoNetInterface.submitLoss. A success, or a failure that carries a 2xx status, opens a
 * non-cancelable dialog whose button returns to the main entry activity and closes this one. Any
 * other failure shows a toast.
 */
package com.neusoft.tianjin.function.syyb.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.card.net.CardInfoNetInterface;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;

import java.util.List;

import retrofit.client.Header;

/**
 * 个人卡挂失 activity
 */

public class CardLossActivity extends SiPermissionActivity {
    private CardInfoNetInterface cardInfoNetInterface;
    /**
     * Loading dialog. Every use is guarded by a null check, so while it is null the request runs
     * without a progress indicator.
     */
    private MyLoadingDialog cpd;

    /**
     * Holds the expected code that checkInput compares, after trimming, against the user's entry
     * in et_verify_code.
     */
    private TextView tv_verify_code;
    private EditText et_verify_code;
    private Button btn_Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_loss);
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
        }, getResources().getString(
                R.string.fragment_card_menu_lost));

        tv_verify_code = (TextView) findViewById(R.id.tv_verify_code);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        btn_Submit = (Button) findViewById(R.id.btn_Submit);

    }

    @Override
    public void initData() {
        // The code is generated once each time the activity is created, and it stays the same
        // across repeated submit attempts.
        tv_verify_code.setText(generateVerifyCode());
    }

    @Override
    public void initEvent() {
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check fails, checkInput has already shown the matching toast, so
                // nothing more is done here.
                if(checkInput()){
                    doSubmit();
                }

            }
        });
    }

    /**
     * Math.random() returns a value in [0,1); multiplied by 9000 and offset by 1000 it falls in
     * [1000,10000), and the int cast truncates it. For example, 0.25 gives 3250. The result always
     * has four digits.
     */
    private String generateVerifyCode(){
        int code = (int)(Math.random() * 9000 + 1000);
        return String.valueOf(code);
    }

    /**
     * Shows at most one toast: the empty message first, and the mismatch message only when there
     * is input. Returns true only when the input is non-empty and equals the shown code after both
     * are trimmed, so " 3250 " matches 3250.
     */
    private boolean checkInput(){
        boolean result = false;

        // True when the trimmed input contains text.
        boolean isEtVerifyCodeEmpty = StrUtil.isNotEmpty(et_verify_code.getText().toString().trim());
        boolean isEtVerifyCodeRight = tv_verify_code.getText().toString().trim().equals(et_verify_code.getText().toString().trim());

        if(!isEtVerifyCodeEmpty){
            Toast.makeText(CardLossActivity.this, R.string.error_card_verify_code_empty, Toast.LENGTH_SHORT).show();
        }else{
            if(!isEtVerifyCodeRight){
                Toast.makeText(CardLossActivity.this, R.string.error_card_verify_code_wrong, Toast.LENGTH_SHORT).show();
            }
        }
        if(isEtVerifyCodeEmpty && isEtVerifyCodeRight){
            result = true;
        }
        return result;
    }

    private void doSubmit(){
        // A new adapter is built for each submit, using the stored base URL and the cookie token
        // helper. The request is skipped entirely if create() returns null.
        CardInfoNetInterface cardInfoInterface = new NRestAdapter<CardInfoNetInterface>(
                this, HttpHelper.loadNewBaseUrl(this), CardInfoNetInterface.class)
                .setCookie(new CookieTokenHelper(this)).create();
        if (cardInfoInterface != null) {

            if(cpd!=null && !cpd.isShow()) {
                cpd.showLoading(null);
            }
            CommRequestParam<EmptyData> param = new CommRequestParam<EmptyData>();
            // The same code "0008" goes to the attribute helper and, below, to the request header.
            TargetAttributeObject attributeObject= TargetAttributeObjectHelper.getTargetAttributeObject("0008", "860001");

            EmptyData innerParam = new EmptyData();
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);
            cardInfoInterface.submitLoss("0008", param, new HCallback<EmptyData>(CardLossActivity.this,EmptyData.class) {

                @Override
                public void onSuccess(int statusCode, List<Header> headers,
                                      EmptyData oRet) {
                    if (cpd != null && cpd.isShow()) {
                        cpd.dismiss();
                    }
                    showLossSuccessDialog();
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers,
                                      int infoCode, String infoMessage, Throwable throwable) {
                    // Integer division groups every status from 200 to 299. For example, 204/100
                    // is 2, which opens the success dialog even though the failure path was taken,
                    // while 404/100 is 4 and shows a toast.
                    if(statusCode/100 == 2) {
                        showLossSuccessDialog();
                    } else {
                        // The server's message is shown with a prefix when present; otherwise a
                        // generic error string is shown.
                        if (StrUtil.isNotEmpty(infoMessage)) {
                            Toast.makeText(CardLossActivity.this,"提交数据失败: " + infoMessage,Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CardLossActivity.this,R.string.error_unknown,Toast.LENGTH_SHORT).show();
                        }
                    }

                    if(cpd!=null && cpd.isShow()) {
                        cpd.dismiss();
                    }


                }
            });

        }

    }

    private void transferToMainPage() {
        Intent intent = new Intent(this, TPMainEntryActivity.class);
        // With CLEAR_TOP, an existing main entry activity in the task is brought forward and the
        // activities above it are removed, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showLossSuccessDialog(){
        final MyAlertDialog dialog = new MyAlertDialog(this, 1);
        dialog.setTitleTxt(getResources().getString(R.string.card_loss_success_title));
        dialog.setCustomMessage(getResources().getString(R.string.card_loss_success_tips));

        // Back and outside taps cannot close the dialog, so the only way out is the button that
        // leads to the main page.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.card_loss_success_jump,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so it does not outlive its activity's
                // window.
                transferToMainPage();
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }
}
