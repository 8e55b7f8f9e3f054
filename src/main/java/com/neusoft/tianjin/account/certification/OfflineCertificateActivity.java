/*
 * Runs an offline real-name certification screen that collects a bank card number and a bank
 * choice, and sends them with the logged-in user's name, ID number and phone. onCreate binds the
 * views, then initView sets the action bar and the progress dialog. initData loads the bank list
 * and builds the REST client from the passport URL, and initEvent fills the user fields from
 * LoginModel. Tapping the bank row opens a single-choice dialog that sets the bank code. Submit
 * runs checkValid, then submitCert builds the request with an authorization header from the stored
 * login. A result of "01" marks the stored user as real-name authenticated and closes the screen.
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
import com.neusoft.tianjin.account.certification.data.OfflineRealNameDTO;
import com.neusoft.tianjin.account.certification.data.OfflineRealNameResultDTO;
import com.neusoft.tianjin.account.certification.inter.CertInterface;
import com.neusoft.tianjin.account.data.UserInfo;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.util.List;

import retrofit.client.Header;

public class OfflineCertificateActivity extends SiPermissionActivity {
    @Bind(R.id.viewPrompt)
    View mViewPrompt;
    @Bind(R.id.rlayout_content)
    View mViewContent;
    @Bind(R.id.txtBankType)
    TextView mTxtBankType;
    @Bind(R.id.txtName)
    TextView mTxtName;
    @Bind(R.id.txtIdCardNo)
    TextView mTxtIdCardNo;
    @Bind(R.id.txtBindPhone)
    TextView mTxtBindPhone;
    @Bind(R.id.etBankCardId)
    TextView mEtBankCardId;

    /**
     * Bank names shown in the selection dialog, loaded in initData; an item's position is the
     * index that onBankTypeSelected maps to a code.
     */
    private String[] mBankTypeArray;

    private int mCurBankType;
    private CustomPD pd;
    /**
     * Bank code sent to the server. It stays null until a bank is picked, and checkValid rejects a
     * null code.
     */
    private String mCurBankTypeSign;
    /**
     * Header value built as type, a space, then token; for example type X and token abc give "X
     * abc".
     */
    private String authorization;

    /**
     * Built in initData; submitCert checks it for null before sending.
     */
    CertInterface certInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the required views can be found.
        setContentView(R.layout.activity_offline_certificate);
        ButterKnife.bind(this);
        // initView must come before any submit, because it creates the progress dialog that
        // submitCert shows.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineCertificateActivity.this.finish();
            }
        }, "实名认证");
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        // The order of this array must match the index cases in onBankTypeSelected, which turn a
        // list position into a bank code.
        mBankTypeArray = getResources().getStringArray(R.array.offlineBankType);
        String testUrl = HttpHelper.loadPassportHttpUrl(this);
        certInterface = new NRestAdapter<>(this, testUrl, CertInterface.class).create();
    }

    @Override
    public void initEvent() {
        fillUserInfo();
    }

    private void fillUserInfo() {
        // A null stored user leaves the three fields empty, so checkValid will later refuse to
        // submit.
        if (LoginModel.readLoginUserInfo() != null) {
            mTxtName.setText(LoginModel.readLoginUserInfo().getName());
            // Lowercase letters in the stored ID number are shown upper-cased, and because submit
            // reads this view, they are also sent upper-cased.
            mTxtIdCardNo.setText(LoginModel.readLoginUserInfo().getIdNumber().toUpperCase());
            mTxtBindPhone.setText(LoginModel.readLoginUserInfo().getMobile());
        }
    }

    @OnClick(R.id.linearBankType)
    public void processBankType() {
        selectBankType();
    }

    @OnClick(R.id.btn_submit)
    public void processSubmit() {
        // The request is built only when all five required fields are filled.
        if (checkValid()) {
            submitCert();
        }
    }

    private void submitCert() {
        // Without a client no request can be made, so the screen reports an error and closes.
        if (certInterface == null) {
            showToast("异常错误");
            finish();
        } else {
            // authorization is assigned only when the stored auth has a non-empty token.
            if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            }
            // With no usable authorization the screen closes without sending anything.
            if (TextUtils.isEmpty(authorization)) {
                showToast("参数异常");
                finish();
                return;
            }
            // The dialog is dismissed in both onSuccess and onFailure.
            pd.show();
            OfflineRealNameDTO offlineRealNameDTO = new OfflineRealNameDTO();
            offlineRealNameDTO.setBankCode(mCurBankTypeSign);
            // The customer type and the ID type are fixed codes, not chosen by the user.
            offlineRealNameDTO.setCustomType("01");
            offlineRealNameDTO.setCustomName(mTxtName.getText().toString());
            offlineRealNameDTO.setIdType("01");
            offlineRealNameDTO.setIdNumber(mTxtIdCardNo.getText().toString());
            offlineRealNameDTO.setBankNumber(mEtBankCardId.getText().toString());
            offlineRealNameDTO.setMobileNumber(mTxtBindPhone.getText().toString());
            // The request runs asynchronously; the result arrives in one of the two callbacks
            // below.
            certInterface.realnameOffline(authorization, offlineRealNameDTO, new HCallback<OfflineRealNameResultDTO>(this, OfflineRealNameResultDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, OfflineRealNameResultDTO result) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (result != null) {
                        // Only "01" counts as success; any other result falls through to the
                        // detail-code messages.
                        if (result.getResult().equals("01")) {
                            Toast.makeText(OfflineCertificateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            refreshRealNameInfo();
                            finish();
                        } else {
                            String detail = result.getDetail();
                            String detailMsg = "";
                            // The detail codes map to messages; for example "03" shows the
                            // ID-mismatch text, and an unknown code such as "99" is shown raw as
                            // "提交失败:99".
                            if (StrUtil.isNotEmpty(detail)) {
                                if (detail.equals("01")) {
                                    detailMsg += "成功";
                                } else if (detail.equals("02")) {
                                    detailMsg += "无此账户";
                                } else if (detail.equals("03")) {
                                    detailMsg += "证件不符";
                                } else if (detail.equals("04")) {
                                    detailMsg += "户名不符";
                                } else if (detail.equals("05")) {
                                    detailMsg += "手机号不符";
                                } else {
                                    detailMsg += detail;
                                }
                                Toast.makeText(OfflineCertificateActivity.this, "提交失败:" + detailMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OfflineCertificateActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(OfflineCertificateActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The server's own message takes priority over the generic retry text.
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        Toast.makeText(OfflineCertificateActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OfflineCertificateActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void refreshRealNameInfo() {
        // Called only after a successful submit; it sets the flag to "1" and saves the user back,
        // so later LoginModel reads see the user as authenticated.
        UserInfo userInfo = LoginModel.readLoginUserInfo();
        userInfo.setHasRealNameAuth("1");
        LoginModel.saveLoginUserInfo(userInfo);
    }

    private boolean checkValid() {
        boolean valid = false;
        String bankCardIdStr = mEtBankCardId.getText().toString();
        String bankTypeSign = mCurBankTypeSign;
        String nameStr = mTxtName.getText().toString();
        String idCardNoStr = mTxtIdCardNo.getText().toString();
        String phone = mTxtBindPhone.getText().toString();

        boolean isBankCardIdNotEmpty = StrUtil.isNotEmpty(bankCardIdStr);
        boolean isBankTypeSignNotEmpty = StrUtil.isNotEmpty(bankTypeSign);
        boolean isNameNotEmpty = StrUtil.isNotEmpty(nameStr);
        boolean isidCardNoStrNotEmpty = StrUtil.isNotEmpty(idCardNoStr);
        boolean isphoneNotEmpty = StrUtil.isNotEmpty(phone);

        // Only the first empty field is reported, checked in the order card, bank, name, ID,
        // phone. For example, an empty card number with no bank chosen shows only the card prompt.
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

        // Returns true only when all five values are non-empty; otherwise it returns valid, which
        // is still false.
        return isBankCardIdNotEmpty && isBankTypeSignNotEmpty && isNameNotEmpty && isidCardNoStrNotEmpty && isphoneNotEmpty ? true : valid;
    }

    private void selectBankType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择认证银行")
                .setNegativeButton("取消", null).setCancelable(false)
                .setSingleChoiceItems(mBankTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection is applied before the dialog is dismissed.
                        onBankTypeSelected(which);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void onBankTypeSelected(int index) {
        // The chosen name is shown in the bank row, taken from the same array the dialog listed.
        mTxtBankType.setText(mBankTypeArray[index]);
        mCurBankType = index;
        // Map the selected list entry to the bank code sent to the server
        switch (index) {
            case 0:
                mCurBankTypeSign = "103";
                break;

            case 1:
                mCurBankTypeSign = "308";
                break;
            default:
                break;
        }
    }


    /**
     * Switches between the prompt view and the form. Showing the prompt hides the content, sets
     * the fail image and shows the given text; hiding it brings the form back.
     */
    private void showPromptView(boolean isPromptViewShow, String promptText) {
        TextView errorDetailView = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView errorPicView = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);

        if (isPromptViewShow) {
            mViewPrompt.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.GONE);
            errorPicView.setImageResource(R.drawable.face_fail);
            errorDetailView.setText(promptText);
        } else {
            mViewPrompt.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }
}
