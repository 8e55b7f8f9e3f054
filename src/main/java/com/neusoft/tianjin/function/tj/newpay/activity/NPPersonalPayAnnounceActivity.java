/*
 * Announcement screen for personal online payment. The pay button follows the agreement checkbox,
 * and tapping it reads the stored login and real-name status before asking the server whether the
 * user may pay. onCreate must bind the views first, then build the progress dialog in initView and
 * the REST client in initData, because processCheck uses both. If login data is missing the screen
 * closes. If real-name status is missing a dialog offers certification. Otherwise the returned
 * payment-condition list decides between opening NPPersonInfoActivity and replacing the content
 * with an error prompt.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.neusoft.tianjin.account.certification.CombineCertificateActivity;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentConditionDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;

import java.util.List;

import retrofit.client.Header;

public class NPPersonalPayAnnounceActivity extends SiPermissionActivity {

    @Bind(R.id.payCheck)
    CheckBox mCheckPay;

    @Bind(R.id.btnGotoPay)
    Button mBtnGotoPay;

    /**
     * 错误信息的界面
     */
    @Bind(R.id.viewPrompt)
    View mViewPrompt;

    @Bind(R.id.rlayout_content)
    View mViewContent;

    /**
     * Created in initData; if it is still null when the pay button is tapped, processCheck shows a
     * toast and closes the screen.
     */
    private PersonalPaymentInterface payInterface;
    private CustomPD pd;//加载框

    /**
     * Request header value built as type, a space, then token; for type "T" and token "K" it
     * becomes "T K".
     */
    private String authorization;
    /**
     * Id of the first associated person of the logged-in user, sent with authorization in the
     * condition request.
     */
    private String uuid;

    /**
     * Set to true only when the stored flag is non-empty and is neither "0" nor "false"; for
     * example "1" sets it, while "0" leaves it false.
     */
    private boolean hasRealNameAuthed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nppersonal_pay_announce);
        ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.initEvent();
    }

    @Override
    public void initView() {
        // The back action only finishes this screen.
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人在线缴费");
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        String testUrl = HttpHelper.loadNewBaseUrl(NPPersonalPayAnnounceActivity.this);
        // The client's base URL comes from HttpHelper for this context.
        payInterface = new NRestAdapter<>(this, testUrl, PersonalPaymentInterface.class).create();
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.payCheck)
    public void doProcessCheckPay() {
        // Button enablement is reset from the checkbox on every click, so the box must be ticked
        // before the user can pay.
        mBtnGotoPay.setEnabled(mCheckPay.isChecked());
    }

    @OnClick(R.id.btnGotoPay)
    public void doProcessGotoPay() {
        processCheck();
    }

    private void processCheck() {

        // Login values are read only when an auth record with a non-empty token exists; otherwise
        // authorization and uuid keep their earlier values, null on the first tap, and the check
        // below closes the screen.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // 存在登陆信息，读取授权及实名认证状态
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // An empty associated-person list leaves uuid unset, which ends in the
                // parameter-error exit below.
                if (!LoginModel.readLoginUserInfo().getAssociatedPersons().isEmpty())
                    uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                String hrna = LoginModel.readLoginUserInfo().getHasRealNameAuth();
                if (StrUtil.isNotEmpty(hrna) && !"0".equals(hrna) && !"false".equals(hrna))
                    hasRealNameAuthed = true;
            }
        }

        // The request needs both values, so if either is missing the screen shows a toast and
        // closes without sending anything.
        if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
            showToast("参数异常");
            finish();
            return;
        }

        if (payInterface == null) {
            showToast("请检查网络");
            finish();
            return;
        }
        if (hasRealNameAuthed) {
            // The progress dialog opens before the call, and each callback dismisses it only if it
            // is still showing.
            pd.show();
            // 获取个人参保缴费信息
            payInterface.getPaymentConditions(authorization, uuid, new HCallback<List<PersonalPaymentConditionDTO>>(this, new TypeReference<List<PersonalPaymentConditionDTO>>() {
            }) {
                @Override
                public void onSuccess(int statusCode,
                                      List<Header> headers, List<PersonalPaymentConditionDTO> oRet) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (oRet != null) {
                        boolean isConditionOk = false;
                        // A single record with idType "01", paymentState "1" and insurantType
                        // "301" is enough, and the loop stops at the first match. An empty list
                        // finds none and gets the prompt view.
                        for (PersonalPaymentConditionDTO ppc : oRet) {
                            if ("01".equals(ppc.getIdType()) && "1".equals(ppc.getPaymentState()) && "301".equals(ppc.getInsurantType())) {
                                isConditionOk = true;
                                break;
                            }
                        }

                        if (isConditionOk == true) {
                            turnTo(NPPersonInfoActivity.class);
                            // Finishing after the navigation removes this screen from the back
                            // stack.
                            finish();
                        } else {
                            showPromptView(true, "您好，您不是正常参保的个人缴费人员，不能办理个人缴费。");
                        }

                    } else {
                        // A null body leaves the announcement content visible and only shows a
                        // toast.
                        showToast("获取数据失败！");
                    }
                }

                @Override
                public void onFailure(int statusCode,
                                      List<Header> headers, int infoCode,
                                      String infoMessage, Throwable throwable) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // On failure the server's message is shown as a toast, and the content is then
                    // replaced by the same kind of prompt used for a list with no match.
                    showToast(infoMessage);
                    showPromptView(true, "您不是正常参保的个人缴费人员，不能办理个人缴费。");

                }
            });
        } else {
            showAlertDialog();
        }
    }

    /**
     * Confirming opens CombineCertificateActivity, and this screen stays open underneath it.
     */
    private void showAlertDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("您还未进行实名认证");
        normalDialog.setMessage("该功能需进行实名认证后方可使用，请前往实名认证！");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        turnTo(CombineCertificateActivity.class);
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * 显示出错提示界面
     */
    private void showPromptView(boolean isPromptViewShow, String promptText) {
        // Both views are looked up inside mViewPrompt, so that layout must contain these two ids.
        TextView errorDetailView = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView errorPicView = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);

        // Showing the prompt sets the content area to GONE and fills in the failure image and the
        // given text; passing false restores the content and hides the prompt.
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
