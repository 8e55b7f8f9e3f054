/*
 * Lets a logged-in user complete real-name verification by pairing their saved identity with a
 * bank card. After the layout is bound, name, ID number and phone are filled from the saved login
 * info. The user then picks a verification channel in a dialog, which sets a channel sign, and
 * types a card number. On submit, checkValid runs, and the sign decides whether an online request
 * or an offline bank request goes out through the REST client built in initData, each authorised
 * with a header made from the saved login token. A successful response marks the saved user info
 * as verified and closes the screen.
 */
package com.neusoft.tianjin.account.certification;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.certification.data.IdentityVerificationDTO;
import com.neusoft.tianjin.account.certification.data.IdentityVerificationResultDTO;
import com.neusoft.tianjin.account.certification.data.OfflineRealNameDTO;
import com.neusoft.tianjin.account.certification.data.OfflineRealNameResultDTO;
import com.neusoft.tianjin.account.certification.inter.CertInterface;
import com.neusoft.tianjin.account.data.UserInfo;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.util.List;

import retrofit.client.Header;

/**
 * 综合认证服务
 */
public class CombineCertificateActivity extends SiPermissionActivity{

        // 姓名TextView
        @Bind(R.id.txtName)
        TextView mTxtName;

        // 身份证号码
        @Bind(R.id.txtIdCardNo)
        TextView mTxtIdCardNo;

        // 预留手机
        @Bind(R.id.txtBindPhone)
        TextView mTxtBindPhone;

        // 提示信息
        @Bind(R.id.viewPrompt)
        View mViewPrompt;

        // 内容信息
        @Bind(R.id.rlayout_content)
        View mViewContent;

    /**
     * Labels shown in the channel dialog; their order must match the switch in onBankTypeSelected,
     * where index 0 maps to UnionPayWeb, 1 to 103 and 2 to 308.
     */
    private String[] mBankTypeArray;
    private int mCurBankType;// 认证渠道
    /**
     * Null until a channel is chosen; checkValid rejects an empty sign before processSubmit
     * compares it, so the equals calls never run on null.
     */
    private  String mCurBankTypeSign;// 认证渠道的标识：UnionPayWeb、103、308
    @Bind(R.id.txtBankType)
    TextView mTxtBankType;
    @Bind(R.id.etBankCardId)
    TextView mEtBankCardId;
    CertInterface certInterface;
    /**
     * Built as the token type, a space, then the token, so type T with token abc gives "T abc";
     * once set, it is kept for later submits even if the saved token is gone.
     */
    private String  authorization;
    private CustomPD pd ;
    /**
     * Only overwritten when person info has a non-empty type, so it keeps the previous value or
     * stays null otherwise.
     */
    private String  idType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_certificate);
        // Binding must follow setContentView so the views exist, and precede the init calls
        // because fillUserInfo writes into the bound fields.
        ButterKnife.bind(this);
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
        }, "实名认证");
        // One progress dialog is reused for every request; it is shown just before a call and
        // dismissed in both success and failure callbacks.
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {

        mBankTypeArray = getResources().getStringArray(R.array.combineBankType);
        String testUrl=HttpHelper.loadPassportHttpUrl(CombineCertificateActivity.this);
        // The base address comes from the passport URL helper; both submit paths call through this
        // client and close the screen if it is null.
        certInterface = new NRestAdapter<CertInterface>(this, testUrl, CertInterface.class).create();
    }

    @Override
    public void initEvent() {
        // 填充数据
        fillUserInfo();
    }

    /**
     * 填充数据
     */
    private void fillUserInfo() {
        // Without saved login info the three fields stay empty, and checkValid will then block
        // submission; the ID number is uppercased, so a lowercase x shows as X.
        if(LoginModel.readLoginUserInfo()!=null) {
            mTxtName.setText(LoginModel.readLoginUserInfo().getName());
            mTxtIdCardNo.setText(LoginModel.readLoginUserInfo().getIdNumber().toUpperCase());
            mTxtBindPhone.setText(LoginModel.readLoginUserInfo().getMobile());
        }
    }

    @OnClick(R.id.linearBankType)
    public void processBankType() {
        selectBankType();
    }

    //实名认证提交按钮
    @OnClick(R.id.btn_submit)
    public void processSubmit() {
        //根据选择的认证渠道提交到不同的渠道。银联认证和快捷卡的认证
        if(checkValid()) {
            // Only these three signs send a request; any other non-empty sign passes validation
            // and nothing happens.
            if (mCurBankTypeSign.equals("UnionPayWeb")) {
                //银联快捷
                submitCert();
            } else if (mCurBankTypeSign.equals("308") || mCurBankTypeSign.equals("103")){
                //线下渠道
                submitCertOffline();
            }
        }
    }
    private void submitCert() {

        if (certInterface==null){
            showToast("异常错误");
            finish();
        } else {
            // The token is read before the progress dialog is shown, so a missing token closes the
            // screen without a spinner or request.
            if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            }
            if (LoginModel.getPersonInfo() != null && StrUtil.isNotEmpty(LoginModel.getPersonInfo().getIdType())) {
                idType = LoginModel.getPersonInfo().getIdType();
            }
            if (TextUtils.isEmpty(authorization)) {
                showToast("参数异常");
                finish();
                return;
            }
            pd.show();

            IdentityVerificationDTO identityVerificationDTO = new IdentityVerificationDTO();
            identityVerificationDTO.setName(mTxtName.getText().toString());//用户姓名
            identityVerificationDTO.setMobileNumber(mTxtBindPhone.getText().toString());//预留手机号
            // Carries whatever sign was selected; this path is only reached when that sign is
            // UnionPayWeb.
            identityVerificationDTO.setBankType(mCurBankTypeSign);//固定为UnionPayWeb
            identityVerificationDTO.setCertificateNumber(mTxtIdCardNo.getText().toString());   //用户证件号码
            identityVerificationDTO.setCertificateType(idType);//证件类型
            identityVerificationDTO.setBankAccNumber(mEtBankCardId.getText().toString());

        // The callback holds the activity, so its toasts and finish act on this screen when the
        // response arrives.
        certInterface.realname(authorization, identityVerificationDTO, new HCallback<IdentityVerificationResultDTO>(this, IdentityVerificationResultDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headerList, IdentityVerificationResultDTO realnameResultDTO) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (realnameResultDTO != null) {
                    // The constant comes first in equals, so a null verify result falls into the
                    // failure branch instead of throwing.
                    if ("success".equals(realnameResultDTO.getVerifyResult())) {
                        Toast.makeText(CombineCertificateActivity.this, "认证成功", Toast.LENGTH_LONG).show();
                        // The saved info is updated before finish so that the next screen reading
                        // login info already sees the user as verified.
                        refreshRealNameInfo();
                        finish();
                    } else {
                        // The server's error text is preferred; the generic retry message is used
                        // only when it is empty.
                        if (StrUtil.isNotEmpty(realnameResultDTO.getErrMsg())) {
                            Toast.makeText(CombineCertificateActivity.this, realnameResultDTO.getErrMsg(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(CombineCertificateActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(CombineCertificateActivity.this, "数据获取失败！", Toast.LENGTH_SHORT).show();
                }
            }

                @Override
                public void onFailure(int statusCode, List<Header> headerList, int errorCode, String errorMsg, Throwable error) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    // Same rule as the success path: show the supplied message, else a generic
                    // network error.
                    if (StrUtil.isNotEmpty(errorMsg)) {
                        Toast.makeText(CombineCertificateActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CombineCertificateActivity.this, "网络请求错误！", Toast.LENGTH_SHORT).show();

                    }
                }

            });
        }

    }


    //    线下认证实名认证
    private void submitCertOffline() {
        //线下认证
        if (certInterface==null){
            showToast("异常错误");
            finish();
        } else {
            if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            }
            if (TextUtils.isEmpty(authorization)) {
                showToast("参数异常");
                finish();
                return;
            }
            pd.show();

            OfflineRealNameDTO offlineRealNameDTO = new OfflineRealNameDTO();
            // The sign doubles as the bank code here, so it is 103 or 308 on this path.
            offlineRealNameDTO.setBankCode(mCurBankTypeSign);//银行编码
            // These two codes are fixed and do not come from the user; the person info's idType
            // used online is not read here.
            offlineRealNameDTO.setCustomType("01");//账号性质
            offlineRealNameDTO.setCustomName(mTxtName.getText().toString());//持卡人姓名
            offlineRealNameDTO.setIdType("01");//证件类型
            offlineRealNameDTO.setIdNumber(mTxtIdCardNo.getText().toString());//证件号码
            offlineRealNameDTO.setBankNumber(mEtBankCardId.getText().toString());//银行卡号
            offlineRealNameDTO.setMobileNumber(mTxtBindPhone.getText().toString());//手机号码

            certInterface.realnameOffline(authorization, offlineRealNameDTO, new HCallback<OfflineRealNameResultDTO>(this, OfflineRealNameResultDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headerList, OfflineRealNameResultDTO realnameResultDTO) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (realnameResultDTO != null) {
//                        成功标志
                        if (realnameResultDTO.getResult().equals("01")) {
                            Toast.makeText(CombineCertificateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            refreshRealNameInfo();
                            finish();
                        } else {
                            //失败详情
                            String detail = realnameResultDTO.getDetail();
                            // Builds the failure reason from the detail code, e.g. detail 03 gives
                            // "提交失败:证件不符", an unlisted code such as 09 is shown raw as "提交失败:09",
                            // and an empty detail falls back to the generic retry text.
                            String detailErrorMsg ="";
                            if (StrUtil.isNotEmpty(detail)){
                                if (detail.equals("01")){
                                    detailErrorMsg = detailErrorMsg +"成功";
                                }else if (detail.equals("02")){
                                    detailErrorMsg = detailErrorMsg +"无此账户";
                                }else if (detail.equals("03")){
                                    detailErrorMsg = detailErrorMsg +"证件不符";
                                }else if (detail.equals("04")){
                                    detailErrorMsg = detailErrorMsg +"户名不符";
                                }else if (detail.equals("05")){
                                    detailErrorMsg = detailErrorMsg +"手机号不符";
                                }else {
                                    detailErrorMsg = detailErrorMsg +detail;
                                }
                                Toast.makeText(CombineCertificateActivity.this, "提交失败:"+detailErrorMsg, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(CombineCertificateActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A null body is treated as a failed submit rather than as a data error,
                        // unlike the online path.
                        Toast.makeText(CombineCertificateActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headerList, int errorCode, String errorMsg, Throwable error) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    if (StrUtil.isNotEmpty(errorMsg)) {
                        Toast.makeText(CombineCertificateActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CombineCertificateActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();

                    }
                }

            });
        }

    }

    /**
     * 刷新实名制信息
     */
    private void refreshRealNameInfo() {
        // Rewrites the saved login user info with the verified flag set to "1" so later reads see
        // the new state.
        UserInfo userInfo = LoginModel.readLoginUserInfo();
        // 1=已认证
        userInfo.setHasRealNameAuth("1");
        LoginModel.saveLoginUserInfo(userInfo);
    }

    /**
     * 验证提交内容合法性
     */
    private boolean checkValid() {
        String bankCardIdStr = mEtBankCardId.getText().toString();
        String bankTypeSign = mCurBankTypeSign;
        String nameStr = mTxtName.getText().toString();
        String idCardNoStr = mTxtIdCardNo.getText().toString();
        String phone = mTxtBindPhone.getText().toString();

        // All five checks are computed first, so the returned value reflects every field even
        // though only one message is shown.
        boolean isBankCardIdNotEmpty = StrUtil.isNotEmpty(bankCardIdStr);
        boolean isBankTypeSignNotEmpty = StrUtil.isNotEmpty(bankTypeSign);
        boolean isNameNotEmpty = StrUtil.isNotEmpty(nameStr);
        boolean isidCardNoStrNotEmpty = StrUtil.isNotEmpty(idCardNoStr);
        boolean isphoneNotEmpty = StrUtil.isNotEmpty(phone);

        // Messages follow a fixed priority: card number, then bank, name, ID number and phone;
        // only the first empty one is reported, e.g. an empty card and an empty bank give just the
        // card message.
        if (!isBankCardIdNotEmpty) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();

        } else if (!isBankTypeSignNotEmpty) {
            Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();

        } else if (!isNameNotEmpty) {
            Toast.makeText(this, "对不起，姓名为空，不能进行此项操作", Toast.LENGTH_SHORT).show();

        } else if (!isidCardNoStrNotEmpty) {
            Toast.makeText(this, "对不起，身份证号码为空，不能进行此项操作", Toast.LENGTH_SHORT).show();

        } else if (!isphoneNotEmpty) {
            Toast.makeText(this, "对不起，手机号码为空，不能进行此项操作", Toast.LENGTH_SHORT).show();

        }
        return isBankCardIdNotEmpty && isBankTypeSignNotEmpty && isNameNotEmpty && isidCardNoStrNotEmpty && isphoneNotEmpty;
    }

    /**
     * 选择认证渠道
     */
    private void selectBankType() {
        // 弹出对话框选择
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("选择认证渠道")
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setSingleChoiceItems(mBankTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap applies the choice at once and closes the dialog; there is no
                        // separate confirm step.
                        onBankTypeSelected(which);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 选择
    private void onBankTypeSelected(int which) {
        // The label is set from the array even for an index the switch does not handle.
        mTxtBankType.setText(mBankTypeArray[which]);
        mCurBankType = which;

        // Only indexes 0 to 2 set a sign; any other index would keep the previously chosen sign.
        switch (which){
            case 0:
                mCurBankTypeSign = "UnionPayWeb";
                break;
            case 1:
                mCurBankTypeSign = "103";
                break;
            case 2:
                mCurBankTypeSign = "308";
                break;
        }
    }

    /**
     * 显示infoView
     */
    private void showPromptView(boolean isShow, String errorContent) {

        // Both views are looked up inside the prompt container, so its layout must contain these
        // ids.
        TextView errorDetailTextView = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView errorImageView = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);
        // Showing the prompt hides the content and sets the failure image and text; hiding it
        // restores the content and leaves the old text in place.
        if (isShow) {
            mViewPrompt.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.GONE);
            errorImageView.setImageResource(R.drawable.face_fail);
            errorDetailTextView.setText(errorContent);
        } else {
            mViewPrompt.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }


}
