/*
 * Runs the real-name verification screen. onCreate binds the views, then runs initView, initData
 * and initEvent in that order, so the action bar, progress dialog, bank list, REST client and the
 * user's name, ID number and phone are ready before any click. The bank row opens a single-choice
 * dialog whose pick sets the bank label and sign. Submit runs checkValid first, then submitCert
 * builds an IdentityVerificationDTO and posts it with the login token. A "success" result marks
 * the stored user as authenticated and closes the screen, while other results and request failures
 * only show a toast.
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
import com.neusoft.tianjin.account.certification.inter.CertInterface;
import com.neusoft.tianjin.account.data.UserInfo;
import com.neusoft.tianjin.account.manager.LoginModel;

import java.util.List;

import retrofit.client.Header;

/*
 * 实名认证
 */
public class CertificateActivity extends SiPermissionActivity {

    /**
     * Created in initData from the passport base URL; submitCert checks it for null before use.
     */
    CertInterface certInterface;
    /**
     * These and the two containers below are filled by the generated binder during
     * ButterKnife.bind in onCreate, so they are null until that call.
     */
    @Bind(R.id.txtBankType)      TextView mTxtBankType;
    @Bind(R.id.txtName)          TextView mTxtName;
    @Bind(R.id.txtIdCardNo)      TextView mTxtIdCardNo;
    @Bind(R.id.txtBindPhone)     TextView mTxtBindPhone;
    @Bind(R.id.etBankCardId)     TextView mEtBankCardId;
    @Bind(R.id.viewPrompt)       View mViewPrompt;
    @Bind(R.id.rlayout_content)  View mViewContent;

    /**
     * Created in initView, shown just before the request and dismissed in both callbacks.
     */
    private CustomPD pd;
    /**
     * idType and authorization are reloaded from LoginModel on each submit, but only when the
     * stored value is non-empty, so otherwise they keep whatever an earlier submit set.
     */
    private String idType;
    private String authorization;
    //银行类型
    private String[] mBankTypeArray;
    private int mCurBankType;//选中的银行类型
    /**
     * Stays null until a bank is picked in onBankTypeSelected. checkValid refuses to submit while it
     * is empty.
     */
    private String mCurBankTypeSign;//选中的银行类型标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        // Must come after setContentView and before initEvent, because fillUserInfo writes into
        // the bound text views.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        //返回和标题ActionBar设置
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "实名认证");
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {

        // The bank dialog lists these entries in this order, so a chosen index maps straight back
        // into this array.
        mBankTypeArray = getResources().getStringArray(R.array.bankType);

        String testUrl = HttpHelper.loadPassportHttpUrl(this);

        // The passport URL becomes the base for the CertInterface client that submitCert calls.
        certInterface = new NRestAdapter<CertInterface>(this, testUrl, CertInterface.class).create();

    }

    @Override
    public void initEvent() {
        fillUserInfo();
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        // All three of name, ID number and mobile must be non-null, otherwise the screen shows an
        // incomplete-info toast and closes. The ID number is upper-cased for display, so "12345x"
        // shows as "12345X".
        if((LoginModel.readLoginUserInfo()).getName()!=null && LoginModel.readLoginUserInfo().getIdNumber()!=null && LoginModel.readLoginUserInfo().getMobile()!=null){
            mTxtName.setText((LoginModel.readLoginUserInfo()).getName());
            mTxtIdCardNo.setText((LoginModel.readLoginUserInfo()).getIdNumber().toUpperCase());
            mTxtBindPhone.setText((LoginModel.readLoginUserInfo()).getMobile());
        }else{
            Toast.makeText(this, "用户信息不全", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @OnClick(R.id.linearBankType)
    public  void processBankType(){
        selectBankType();
    }

    @OnClick(R.id.btn_submit)
    public void processSubmit() {
        // Nothing is sent unless checkValid passes; on failure it has already shown a toast for
        // the first empty field.
        if (checkValid()) {
            submitCert();
        }
    }

    /*
    * 提交实名认证
    * */
    private void submitCert() {
        // certInterface is set in initData, so a null here ends the screen with an error toast.
        if (certInterface == null) {
            showToast("异常错误");
            finish();
        } else {

            if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {//判断token是否已经赋值
                // The header value is the token type and token joined by one space, e.g. type "T"
                // and token "abc" give "T abc".
                this.authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            }

            if (LoginModel.getPersonInfo() != null && StrUtil.isNotEmpty(LoginModel.getPersonInfo().getIdType())) {//判断证件类型是否已经赋值
                this.idType = LoginModel.getPersonInfo().getIdType();
            }

            // Checked after the reload above, so a missing stored token still passes if an earlier
            // submit in this activity saved one; with none at all the screen closes.
            if (TextUtils.isEmpty(authorization)) {
                showToast("参数异常");
                finish();
                return;
            }

            // Shown only once every early return is past; both callbacks dismiss it.
            pd.show();

            IdentityVerificationDTO identityVerificationDTO = new IdentityVerificationDTO();
            // 设置姓名，身份证号，证件类型,银行类型,银行卡号，电话
            identityVerificationDTO.setName(mTxtName.getText().toString());
            identityVerificationDTO.setMobileNumber(mTxtBindPhone.getText().toString());
            // The bank sign, not the label text, is sent as the bank type; checkValid has already
            // ensured it is non-empty.
            identityVerificationDTO.setBankType(mCurBankTypeSign);
            identityVerificationDTO.setCertificateNumber(mTxtIdCardNo.getText().toString());
            // Can still be null if LoginModel had no ID type and no earlier submit stored one.
            identityVerificationDTO.setCertificateType(this.idType);
            identityVerificationDTO.setBankAccNumber(mEtBankCardId.getText().toString());

            certInterface.realname(this.authorization, identityVerificationDTO,
                    new HCallback<IdentityVerificationResultDTO>(this, IdentityVerificationResultDTO.class) {
                        @Override
                        public void onSuccess(int statusCode, List<Header> headers, IdentityVerificationResultDTO oRet) {
                            // Guards against a null or already dismissed dialog before dismissing.
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            if (oRet != null) {
                                // Only the exact string "success" counts; any other value,
                                // including null, goes to the error branch, which prefers the
                                // server's errMsg over a generic retry message.
                                if ("success".equals(oRet.getVerifyResult())) {//实名认证成功
                                    Toast.makeText(CertificateActivity.this, "认证成功", Toast.LENGTH_LONG).show();
                                    // Written before finish so LoginModel.readLoginUserInfo
                                    // returns the set flag after this screen closes.
                                    refreshRealNameInfo();
                                    finish();
                                } else {
                                    if (StrUtil.isNotEmpty(oRet.getErrMsg())) {
                                        Toast.makeText(CertificateActivity.this, oRet.getErrMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CertificateActivity.this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                // A null body is reported without closing the screen, so the user
                                // can submit again.
                                Toast.makeText(CertificateActivity.this, "数据获取失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // The callback's message is shown when present; the generic
                            // network-error text only when it is empty.
                            if (StrUtil.isNotEmpty(infoMessage)) {
                                Toast.makeText(CertificateActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CertificateActivity.this, "网络请求错误！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

    }

    /*
    * 刷新实名认证信息
    * */
    private void refreshRealNameInfo() {
        UserInfo userInfo = LoginModel.readLoginUserInfo();
        // The flag is stored as the string "true", and the changed object is written back through
        // saveLoginUserInfo.
        userInfo.setHasRealNameAuth("true");
        LoginModel.saveLoginUserInfo(userInfo);
    }

    /*
    * 校验编辑框信息
    * */
    private boolean checkValid(){
        // All five emptiness flags are computed first; then only the first missing one is
        // reported, in the order card number, bank choice, name, ID number, phone.
        boolean result=false;
        String bankCardIdStr=mEtBankCardId.getText().toString();
        String bankTypeSign=mCurBankTypeSign;
        String nameStr=mTxtName.getText().toString();
        String idCardNoStr=mTxtIdCardNo.getText().toString();
        String phone=mTxtBindPhone.getText().toString();

        boolean isBankCardIdNotEmpty=StrUtil.isNotEmpty(bankCardIdStr);
        boolean isBankTypeSignNotEmpty=StrUtil.isNotEmpty(bankTypeSign);
        boolean isNameNotEmpty=StrUtil.isNotEmpty(nameStr);
        boolean isidCardNoStrNotEmpty=StrUtil.isNotEmpty(idCardNoStr);
        boolean isphoneNotEmpty=StrUtil.isNotEmpty(phone);

        if(!isBankCardIdNotEmpty){
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
        }else if (!isBankTypeSignNotEmpty){
            Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();
        }else if (!isNameNotEmpty){
            Toast.makeText(this, "姓名为空，不能进行此项操作", Toast.LENGTH_SHORT).show();
        }else if (!isidCardNoStrNotEmpty){
            Toast.makeText(this, "身份证号码为空，不能进行此项操作", Toast.LENGTH_SHORT).show();
        }else if (!isphoneNotEmpty){
            Toast.makeText(this, "手机号码为空，不能进行此项操作", Toast.LENGTH_SHORT).show();
        }

        // Needs all five flags, so it is false exactly when one of the toasts above was shown.
        if(isBankCardIdNotEmpty && isBankTypeSignNotEmpty && isNameNotEmpty && isidCardNoStrNotEmpty && isphoneNotEmpty){
            result=true;
        }
        return result;
    }

    //选择bank类型
    private void selectBankType() {

        // Checked item -1 opens the list with nothing preselected, even after an earlier pick;
        // with setCancelable(false) only the cancel button or a pick closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择认证银行")
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setSingleChoiceItems(
                        mBankTypeArray,
                        -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A tap both records the choice and closes the dialog, so no
                                // confirm button is needed.
                                onBankTypeSelected(which);

                                dialog.dismiss();
                            }
                        });
        builder.create().show();


    }


    //选中后处理
    private  void onBankTypeSelected(int index){
        // index comes from the dialog built over mBankTypeArray, so it is within range.
        mTxtBankType.setText(mBankTypeArray[index]);
        mCurBankType = index;
        // Only index 0 maps to a sign, "ABCWeb"; any other index changes the label but leaves
        // mCurBankTypeSign as it was, so without an earlier pick of index 0 checkValid still asks
        // for a bank.
        switch (index){
            case 0:
                mCurBankTypeSign="ABCWeb";
                break;
            default:
                break;
        }

    }


    /**
     * 显示提示信息
     */
    private void showPromptView(boolean show, String errorMessage) {
        // Both child views are looked up inside mViewPrompt on each call.
        TextView txtViewErrorDetail = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView imageViewErrorPic = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);
        // Prompt and content are toggled as a pair so that exactly one is visible; the error image
        // and text are only set when showing the prompt.
        if (show) {
            mViewPrompt.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.GONE);

            imageViewErrorPic.setImageResource(R.drawable.face_fail);
            txtViewErrorDetail.setText(errorMessage);
        } else {
            mViewPrompt.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }

}
