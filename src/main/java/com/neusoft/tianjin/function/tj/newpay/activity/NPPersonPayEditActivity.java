/*
 * Collects a person's self-paid social insurance request on one screen and hands it to
 * NPPersonPreviewActivity. On creation a chain of server calls runs strictly in order, each one
 * started from the previous one's success callback: payment conditions set the default insurance
 * boxes, the current issue fixes mCurYear and mCurMonth, the payment base table for that year is
 * loaded, the company id is found, and finally the period fields are filled, with an unemployment
 * check in month mode. A failure in the chain swaps the content for a prompt view. The user then
 * picks months, a pay plan and a base through dialogs, and the preview handlers validate these
 * fields and pass them on as a map in the intent.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.DateUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.entity.IsPaidDTO;
import com.neusoft.tianjin.function.tj.entity.IsUnemployedDTO;
import com.neusoft.tianjin.function.tj.entity.PersonCompanyInfoDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentBaseDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentConditionDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.function.tj.newpay.data.IssueDTO;
import com.neusoft.tianjin.utils.DialogUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

/**
 * Holds the state that the request chain loads and the dialogs read: mCurYear and mCurMonth bound
 * the selectable months, paymentBaseList feeds the base calculations, and mCompanyId must be set
 * before checkValid passes.
 */
public class NPPersonPayEditActivity extends SiPermissionActivity {
    /**
     * Intent extra key read in onCreate; an absent extra is read as -1 and closes the screen.
     */
    public static final String PAY_TIME_TYPE = "PAY_TIME_TYPE";
    /***** 按年缴纳 ****/
    public static final int PAY_TIME_TYPE_THIS_YEAR = 0;
    /**** 按月缴纳 ***/
    public static final int PAY_TIME_TYPE_THIS_MONTH = 1;
    /**
     * Extra key under which processPreview and processPreviewFinal put mMaps for the preview
     * screen.
     */
    public static final String TAG_PERSON_PAY_MAPS = "tag_person_pay";
    /**
     * Built as the token type, a space, then the token; uuid is the id of the first associated
     * person. Each chain step refreshes both, and isPaid reuses them as they are.
     */
    private String authorization;
    private String uuid;
    private int mCurYear = 0;
    /**
     * Zero-based Calendar month, so the month shown to the user is mCurMonth + 1.
     */
    private int mCurMonth = 0;
    private DecimalFormat dfMonth;
    private boolean mIsUnEmployed = false;
    private boolean isMedConditionOK = false;
    /**
     * Copy of the PAY_TIME_TYPE extra: 0 lets the user pick the period, 1 fixes both ends to the
     * current issue month.
     */
    private int thisPayTimeType;
    private PersonalPaymentInterface payInterface;
    /**
     * The gen methods scan this list in list order, so it must have been loaded by fillPaymentBase
     * before a plan is chosen.
     */
    private List<PersonalPaymentBaseDTO> paymentBaseList;
    /**
     * Set only from a matching company entry in fillCompanyId; while it is empty the flow stops at
     * the prompt view and checkValid rejects a submission.
     */
    private String mCompanyId;
    @Bind(R.id.txtPayBase)
    TextView mTxtPayBase;
    @Bind(R.id.txtPayPlan)
    TextView mTxtPayPlan;
    @Bind(R.id.txtEndYm)
    TextView mTxtEndYm;
    @Bind(R.id.txtStartYm)
    TextView mTxtStartYm;
    @Bind(R.id.cb_si_type_yanglao)
    CheckBox cb_si_type_yanglao;
    @Bind(R.id.cb_si_type_yiliao)
    CheckBox cb_si_type_yiliao;
    @Bind(R.id.cb_si_type_shiye)
    CheckBox cb_si_type_shiye;
    @Bind(R.id.rb_pay_online)
    RadioButton rb_pay_online;
    @Bind(R.id.rb_pay_offline)
    RadioButton rb_pay_offline;
    @Bind(R.id.viewPrompt)
    View mViewPrompt;
    @Bind(R.id.rlayout_content)
    View mViewContent;
    private String title;
    private String[] mPayPlanArray;
    /**
     * Index into mPayPlanArray, or -1 when no plan is chosen or a month change has reset it; 3
     * means manual base entry.
     */
    private int mCurPayPlan = -1;
    /**
     * Base computed for plans 0 to 2; -1 for the manual plan.
     */
    private double mCurPayBase = -1;
    /**
     * Reused across submissions; each preview overwrites every key it sets, so no stale values
     * survive between previews.
     */
    private Map<String, String> mMaps = new HashMap<String, String>();
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npperson_pay_edit);
        ButterKnife.bind(this);
        // getIntExtra returns -1 when the extra is absent, and the next check treats that as a
        // missing parameter.
        thisPayTimeType = getIntent().getIntExtra(NPPersonPayEditActivity.PAY_TIME_TYPE, -1);
        if(-1 == thisPayTimeType){
            Toast.makeText(this, "param is missing!", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            // Order matters: initView creates pd, and initData creates payInterface and dfMonth;
            // the request chain started by initEvent uses all three.
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    public void initView() {
        //设置ActionBar
        if (1 == thisPayTimeType) {
            this.title = "当月缴费";
        } else if (0 == thisPayTimeType) {
            this.title = "当年缴费";
        } else {
            this.title = "个人缴费";
        }
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            public void onClick(View v) {
                NPPersonPayEditActivity.this.finish();
            }
        }, this.title);
        this.pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        // hasSelectPayPlan reads these names by index, so indexes 0 to 3 must stay in the order
        // lower limit, average, upper limit, manual entry.
        mPayPlanArray = this.getResources().getStringArray(R.array.payPlan);
        String baseUrl = HttpHelper.loadNewBaseUrl(this);
        //创建RetrofitAPI
        NRestAdapter<PersonalPaymentInterface> paymentAdapter = new NRestAdapter<PersonalPaymentInterface>(NPPersonPayEditActivity.this,baseUrl, PersonalPaymentInterface.class);
        payInterface = paymentAdapter.create();
        // The pattern pads months to two digits, e.g. 3 becomes "03", so year plus month always
        // forms a six-digit yyyyMM string.
        dfMonth = new DecimalFormat("00");
    }

    @Override
    public void initEvent() {
        // Starts the request chain; every later step runs from the previous step's success
        // callback.
        fillConditions();
    }

    /**
     * 个人缴费条件
     */
    private void fillConditions() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
            return;
        }
        // Credentials are read fresh from LoginModel. If user info is missing, uuid keeps its
        // earlier value, which is null on the first call, and the check below then closes the
        // screen.
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null){
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if(TextUtils.isEmpty(authorization)||TextUtils.isEmpty(uuid)){
            showToast("参数异常");
            finish();
            return;
        }
        // Both callbacks dismiss the progress dialog before anything else runs, so the next step
        // can show it again.
        this.pd.show();
        payInterface.getPaymentConditions(authorization, uuid, new HCallback<List<PersonalPaymentConditionDTO>>(NPPersonPayEditActivity.this,new TypeReference<List<PersonalPaymentConditionDTO>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<PersonalPaymentConditionDTO> oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (oRet != null) {
                    // The loop stops at the first entry with payment state "1" and insurance code
                    // "310". If one is found, the first two boxes start checked; otherwise only
                    // the first does.
                    for (PersonalPaymentConditionDTO ppc : oRet) {
                        if ("1".equals(ppc.getPaymentState())) {
                            if ("310".equals(ppc.getInsuranceCode())) {
                                isMedConditionOK = true;
                                break;
                            }
                        }
                    }

                    if (isMedConditionOK) {
                        cb_si_type_yanglao.setChecked(true);
                        cb_si_type_yiliao.setChecked(true);
                    } else {
                        cb_si_type_yanglao.setChecked(true);
                        cb_si_type_yiliao.setChecked(false);
                    }
                    // The chain continues whenever the list is non-null; an empty list still
                    // continues, with only the first box checked.
                    fillCurIssue();
                } else {
                    showToast("获取数据失败！");
                    showPromptView(true, "获取参保信息失败。");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showToast(infoMessage);
                showPromptView(true, "获取参保信息失败。");
            }
        });
    }

    /**
     * 获取当前缴费期限
     */
    private void fillCurIssue() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
            return;
        }
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null){
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if(TextUtils.isEmpty(authorization)||TextUtils.isEmpty(uuid)){
            showToast("参数异常");
            finish();
            return;
        }
        this.pd.show();
        // Only the authorization is sent here; uuid is checked above but not passed.
        payInterface.getIssue(authorization, new HCallback<IssueDTO>(NPPersonPayEditActivity.this,IssueDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IssueDTO oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    if (oRet != null) {
                        String issue = oRet.getIssue();
                        Calendar calendar = Calendar.getInstance();
                        // The issue string is parsed as yyyyMM. Any exception while parsing or
                        // reading it lands in the catch below and shows the prompt view instead of
                        // continuing. Example: an issue whose month part is 03 gives mCurMonth 2.
                        calendar.setTime(DateUtil.getDateByFormat(issue, "yyyyMM"));
                        mCurYear = calendar.get(Calendar.YEAR);
                        mCurMonth = calendar.get(Calendar.MONTH);

                        fillPaymentBase();
                    } else {
                        showPromptView(true, "获取缴费期限失败！");
                    }
                } catch (Exception e) {
                    showPromptView(true, "获取缴费期限失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showPromptView(true, "获取缴费期限失败！");
            }
        });
    }

    /**
     * 获取缴费基数
     */
    private void fillPaymentBase() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
            return;
        }
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null){
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if(TextUtils.isEmpty(authorization)||TextUtils.isEmpty(uuid)){
            showToast("参数异常");
            finish();
            return;
        }
        this.pd.show();
        // The base table is requested for mCurYear only, so this step must run after fillCurIssue
        // has set that year.
        payInterface.getPaymentBase(authorization, String.valueOf(mCurYear), new HCallback<List<PersonalPaymentBaseDTO>>(NPPersonPayEditActivity.this,new TypeReference<List<PersonalPaymentBaseDTO>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<PersonalPaymentBaseDTO> oRet) {
                if (pd != null && pd.isShowing()){
                    pd.dismiss();
                }
                if (oRet != null) {
                    // Stored as received. An empty list is accepted here, and the gen methods then
                    // return 0.
                    paymentBaseList = oRet;
                    fillCompanyId();
                } else {
                    showPromptView(true, "无法获取缴费基数！");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (pd != null && pd.isShowing()){
                    pd.dismiss();
                }
                showPromptView(true, "无法获取缴费基数！");
            }
        });
    }

    /**
     * 获取单位编号
     */
    private void fillCompanyId() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
            return;
        }
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null){
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if(TextUtils.isEmpty(authorization)||TextUtils.isEmpty(uuid)){
            showToast("参数异常");
            finish();
            return;
        }
        this.pd.show();
        payInterface.getCompanyInfo(authorization, uuid, new HCallback<List<PersonCompanyInfoDTO>>(NPPersonPayEditActivity.this,new TypeReference<List<PersonCompanyInfoDTO>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<PersonCompanyInfoDTO> oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (oRet != null) {
                    for (PersonCompanyInfoDTO pcid : oRet) {
                        // The first entry with insurant type "301" and payment state "1" supplies
                        // the company id. equals is called on both returned values, so each entry
                        // is expected to carry both fields.
                        if (pcid.getInsurantType().equals("301") && pcid.getPaymentState().equals("1")) {
                            mCompanyId = pcid.getCompanyId();
                            break;
                        }
                    }
                }
                // Tested even when the list is null, so both a null list and a list with no match
                // end at the prompt view.
                if (StrUtil.isEmpty(mCompanyId)) {
                    showPromptView(true, "未获取到符合条件的单位编号，无法继续进行此项业务！");
                } else {
                    fillPayTimeType();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                showToast(infoMessage);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showPromptView(true, "未获取到符合条件的单位编号，无法继续进行此项业务！");
            }
        });
    }

    private void fillPayTimeType() {
        // Month mode sets both period fields to the current issue, e.g. month index 2 gives the
        // year followed by "03", and runs the unemployment check for that single month. Year mode
        // leaves both fields empty for the user to pick.
        if (PAY_TIME_TYPE_THIS_MONTH == thisPayTimeType) {
            StringBuilder sbTime = new StringBuilder("" + mCurYear);
            sbTime.append(dfMonth.format(mCurMonth + 1)); //月份是从0开始算的
            mTxtStartYm.setText(sbTime);
            mTxtEndYm.setText(sbTime);
            isUnemployed(sbTime.toString(),sbTime.toString());
        } else {
            mTxtStartYm.setText("");
            mTxtEndYm.setText("");
            mIsUnEmployed = true;
        }
    }

    private void isUnemployed(String beginTime, String endTime) {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
            return;
        }
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null){
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if(TextUtils.isEmpty(authorization)||TextUtils.isEmpty(uuid)){
            showToast("参数异常");
            finish();
            return;
        }
        this.pd.show();
        payInterface.isUnemployed(authorization, uuid, beginTime, endTime, new HCallback<IsUnemployedDTO>(NPPersonPayEditActivity.this,IsUnemployedDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IsUnemployedDTO oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (oRet != null) {
                    // A result of 0 only sets mIsUnEmployed. Any other value checks and locks all
                    // three boxes and makes the third one visible, so the user cannot uncheck
                    // them.
                    if (oRet.getIsEnjoyUnemployment() == 0) {
                        mIsUnEmployed = true;
                    } else {
                        cb_si_type_yanglao.setChecked(true);
                        cb_si_type_yanglao.setClickable(false);

                        cb_si_type_yiliao.setChecked(true);
                        cb_si_type_yiliao.setClickable(false);

                        cb_si_type_shiye.setVisibility(View.VISIBLE);
                        cb_si_type_shiye.setChecked(true);
                        cb_si_type_shiye.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // A failure here also replaces the content with the prompt view, even though the
                // period fields are already filled.
                showToast(infoMessage);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showPromptView(true, "未获取到失业状态！");
            }
        });
    }

    private void selectStartYm(final TextView txtYm) {
        AlertDialog.Builder abDate = null;

        // Only months up to the current issue month are offered: with mCurMonth 2 the list holds
        // three entries, 1月 to 3月.
        String[] asMonth = new String[mCurMonth + 1];
        for (int i = 0; i < asMonth.length; i++) {
            asMonth[i] = (i + 1) + "月";
        }

        abDate = new AlertDialog.Builder(this).setTitle("选择月份 (" + mCurYear + "年)")
                .setNegativeButton("取消", null).setCancelable(false)
                .setSingleChoiceItems(asMonth, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder str = new StringBuilder("" + mCurYear);
                        // which is zero-based, so the second entry gives the year followed by
                        // "02".
                        str.append(dfMonth.format(which + 1));
                        txtYm.setText(str);
                        //change pay plan and pay base
                        mTxtPayPlan.setText("");
                        // The gen methods read both period fields, so any earlier plan and base no
                        // longer apply and must be chosen again.
                        mCurPayPlan = -1;
                        mTxtPayBase.setText("");
                        dialog.dismiss();
                        // The server checks the start month; the end field is left as it is here,
                        // and checkValid later rejects a start that is after the end.
                        isPaid(str.toString());
                    }
                });

        abDate.create().show();
    }

    private void isPaid(String yymm) {
        // An empty month string does nothing and shows no dialog.
        if (TextUtils.isEmpty(yymm)) {
            return;
        }
        pd.show();
        // Relies on the authorization and uuid already set by the request chain.
        payInterface.isPaid(authorization, uuid, yymm, new HCallback<IsPaidDTO>(NPPersonPayEditActivity.this,IsPaidDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IsPaidDTO oRet) {
                if (oRet != null) {
                    // A value of zero or less clears both period fields, and processPayPlan then
                    // refuses plans until a new start month passes this check.
                    if (oRet.getIsPaymentPension() <= 0) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        DialogUtil.showDialog(NPPersonPayEditActivity.this, "提示", "只允许已经缴费过的用户，进行补缴！").show();
                        mTxtStartYm.setText("");
                        mTxtEndYm.setText("");
                    } else {
                        mIsUnEmployed = true;
                    }
                }
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                showToast(infoMessage);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // On failure the period is cleared as well, so the user must pick the months
                // again.
                mTxtStartYm.setText("");
                mTxtEndYm.setText("");
            }
        });
    }

    private void selectEndYm(final TextView txtYm) {
        AlertDialog.Builder abDate = null;
        // Offers the same month range as selectStartYm, but checks the order locally instead of
        // asking the server.
        String[] asMonth = new String[mCurMonth + 1];
        for (int i = 0; i < asMonth.length; i++) {
            asMonth[i] = (i + 1) + "月";
        }

        abDate = new AlertDialog.Builder(this).setTitle("选择月份 (" + mCurYear + "年)")
                .setNegativeButton("取消", null).setCancelable(false)
                .setSingleChoiceItems(asMonth, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder str = new StringBuilder("" + mCurYear);
                        str.append(dfMonth.format(which + 1));
                        txtYm.setText(str);
                        //change pay plan and pay base
                        mTxtPayPlan.setText("");
                        mCurPayPlan = -1;
                        mTxtPayBase.setText("");
                        // The end is cleared when no start is set or the start is later. Example:
                        // a start ending in 05 and a chosen end ending in 03 in the same year
                        // compare as a larger start integer, so the end field is emptied.
                        if (StrUtil.isEmpty(mTxtStartYm.getText().toString().trim()) || (Integer.valueOf(mTxtStartYm.getText().toString().trim()) > Integer.valueOf(mTxtEndYm.getText().toString().trim()))) {
                            DialogUtil.showDialog(NPPersonPayEditActivity.this, "提示", "开始年月为空或终止年月早于开始年月").show();
                            txtYm.setText("");
                        }
                        dialog.dismiss();
                    }
                });
        abDate.create().show();
    }

    private void selectPayPlan() {
        AlertDialog.Builder abList = null;

        abList = new AlertDialog.Builder(this).setTitle("选择缴费方案").setNegativeButton("取消", null).setCancelable(false)
                .setSingleChoiceItems(mPayPlanArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The plan is applied before the dialog closes, so mTxtPayBase already
                        // holds the new base when the list disappears.
                        hasSelectPayPlan(which);
                        dialog.dismiss();
                    }
                });
        abList.create().show();
    }

    /**
     * Computes the base for the chosen plan from the current period: 0 takes the lower limit, 1
     * the average, 2 the upper limit, and 3 clears the base so that processPayBase opens manual
     * input. Any other index keeps mCurPayPlan but leaves the base unchanged.
     */
    private void hasSelectPayPlan(int which) {
        mTxtPayPlan.setText(mPayPlanArray[which]);
        mCurPayPlan = which;
        switch (which) {
            case 0:
                mCurPayBase = genLowerLimit();
                break;
            case 1:
                mCurPayBase = genAverageBase();
                break;
            case 2:
                mCurPayBase = genUpperLimit();
                break;
            case 3:
                mCurPayBase = -1;
                mTxtPayBase.setText("");
                return;
            default:
                return;
        }

        // String.valueOf of a double always shows a decimal part, so an average of 3000 is
        // displayed as 3000.0.
        mTxtPayBase.setText(String.valueOf(mCurPayBase));
    }


    /**
     * 最低比例基数
     */
    private double genLowerLimit() {
        // Both period fields must hold yyyyMM integers, because parseInt fails on empty text;
        // processPayPlan ensures both are filled before a plan can be chosen.
        int startD = Integer.parseInt(this.mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(this.mTxtEndYm.getText().toString().trim());
        double lowStart = 0.0;
        double lowEnd = 0.0;
        // Each entry whose start issue is not after the month overwrites the value, so the last
        // qualifying entry in list order wins. Entries with an empty minimum are skipped, and if
        // none qualifies the value stays 0.0.
        for (PersonalPaymentBaseDTO ppb : paymentBaseList) {

            if (Integer.parseInt(ppb.getStartIssue()) <= startD && StrUtil.isNotEmpty(ppb.getMinSalary())) {
                lowStart = Double.parseDouble(ppb.getMinSalary());
            }

            if (Integer.parseInt(ppb.getStartIssue()) <= endD && StrUtil.isNotEmpty(ppb.getMinSalary())) {
                lowEnd = Double.parseDouble(ppb.getMinSalary());
            }
        }
        // Returns the smaller of the two. Example: a first entry starting before the period with
        // minimum 3000 and a second starting inside it with minimum 3300 give lowStart 3000 and
        // lowEnd 3300, so the result is 3000.
        if (lowStart <= lowEnd) {
            return lowStart;
        } else {
            return lowEnd;
        }
    }

    /**
     * 平均基数
     */
    private int genAverageBase() {
        int startD = Integer.parseInt(this.mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(this.mTxtEndYm.getText().toString().trim());

        int avgStart = 0;
        int avgEnd = 0;

        for (PersonalPaymentBaseDTO ppb : paymentBaseList) {
            if (Integer.parseInt(ppb.getStartIssue()) <= startD && StrUtil.isNotEmpty(ppb.getAvgSalary())) {
                // Averages are truncated to int before comparison, e.g. 3456.7 becomes 3456.
                avgStart = (int) Double.parseDouble(ppb.getAvgSalary());
            }

            if (Integer.parseInt(ppb.getStartIssue()) <= endD && StrUtil.isNotEmpty(ppb.getAvgSalary())) {
                avgEnd = (int) Double.parseDouble(ppb.getAvgSalary());
            }
        }

        // Unlike the lower limit, the larger of the start and end values is used.
        if (avgStart > avgEnd) {
            return avgStart;
        } else {
            return avgEnd;
        }
    }

    /**
     * 上限比例基数
     */
    private double genUpperLimit() {
        int startD = Integer.parseInt(this.mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(this.mTxtEndYm.getText().toString().trim());
        double upperStart = 0.0;
        double upperEnd = 0.0;
        for (PersonalPaymentBaseDTO ppb : paymentBaseList) {
            if (Integer.parseInt(ppb.getStartIssue()) <= startD && StrUtil.isNotEmpty(ppb.getMaxSalary())) {
                upperStart = Double.parseDouble(ppb.getMaxSalary());
            }

            if (Integer.parseInt(ppb.getStartIssue()) <= endD && StrUtil.isNotEmpty(ppb.getMaxSalary())) {
                upperEnd = Double.parseDouble(ppb.getMaxSalary());
            }
        }

        // The larger upper limit of the start and end months is returned.
        if (upperStart <= upperEnd) {
            return upperEnd;
        } else {
            return upperStart;
        }
    }

    private void showBaseInput(final double lower, final double upper) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_input_dialog, null);
        final EditText et = (EditText) view.findViewById(R.id.editInput);
        // The bounds come from genLowerLimit and genUpperLimit at the moment the row is tapped,
        // and they are shown as the hint.
        et.setHint("上限" + upper + "下限" + lower);
        new AlertDialog.Builder(NPPersonPayEditActivity.this).setTitle("搜索").setTitle("请输入缴费基数").setView(view).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String input = et.getText().toString();
                hideInputMethod(et);
                if (TextUtils.isEmpty(input)) {
                    showToast("请输入缴费基数");
                } else {
                    double payBase = Double.parseDouble(input);
                    // Both limits are inclusive: an input exactly equal to lower or upper is
                    // accepted.
                    if (payBase < lower || payBase > upper) {
                        showToast("输入的缴费基数应小于上限" + upper + "大于下限" + lower);
                        // The positive button still closes the dialog, so after empty or
                        // out-of-range input the base field keeps its old text and the user must
                        // tap the row again.
                        return;
                    }

                    // The raw input text is stored, not the parsed value, so "3000" shows without
                    // a decimal part; mCurPayBase is not updated.
                    mTxtPayBase.setText(input);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideInputMethod(et);
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Returns the message of the first rule that fails, or an empty string when all pass, and
     * callers treat empty as valid. The rules are checked in this order: start, end, period order,
     * plan, base, company id.
     */
    private String checkValid() {
        String sl = mTxtStartYm.getText().toString().trim();
        String el = mTxtEndYm.getText().toString().trim();

        if (TextUtils.isEmpty(sl)) {
            return "请选择开始年月";
        } else if (TextUtils.isEmpty(el)) {
            return "请选择结束年月";
        }

        // Both values are six-digit yyyyMM strings, so string comparison gives the same order as
        // numeric comparison.
        if (sl.compareTo(el) > 0) {
            return "开始年月不应大于结束年月";
        }

        if (TextUtils.isEmpty(mTxtPayPlan.getText().toString().trim())) {
            return "请选择缴费方案";
        } else if (TextUtils.isEmpty(mTxtPayBase.getText().toString().trim())) {
            return "请确定缴费基数";
        } else if (TextUtils.isEmpty(mCompanyId)) {
            return "未获取到符合条件的单位编号";
        }
        return "";
    }

    /**
     * Builds the code list from the first two boxes: both checked gives "1,3" and only the first
     * gives "1". The third box adds nothing.
     */
    private String getInsuranceCode() {
        StringBuffer sb = new StringBuffer();
        if (cb_si_type_yanglao.isChecked()) {
            sb.append("1");
        }

        if (cb_si_type_yiliao.isChecked()) {
            sb.append(",");
            sb.append("3");
        }
        return sb.toString();
    }

    /**
     * 缴费方式 ：线上、线下
     * @return String
     */
    public String getPayWay(){
        String payWay = "";
        if(rb_pay_online.isChecked()){
            payWay = NPPersonPreviewActivity.PAY_WAY_EXTRA_ONLINE;
        }else if(rb_pay_offline.isChecked()){
            payWay = NPPersonPreviewActivity.PAY_WAY_EXTRA_OFFLINE;
        }
        return payWay;
    }

    @OnClick(R.id.linearStartYm)
    public void processStartYm() {
        // Months can be picked only in year mode; in month mode fillPayTimeType has already filled
        // the fields, and taps are ignored.
        if (0 == thisPayTimeType) {
            selectStartYm(mTxtStartYm);
        }
    }

    @OnClick(R.id.linearEndYm)
    public void processEndYm() {
        if (0 == thisPayTimeType) {
            selectEndYm(mTxtEndYm);
        }
    }

    @OnClick(R.id.linearPayPlan)
    public void processPayPlan() {
        // A plan needs both ends of the period because the gen methods parse both period fields.
        if (StrUtil.isNotEmpty(mTxtStartYm.getText().toString().trim()) && StrUtil.isNotEmpty(mTxtEndYm.getText().toString().trim())) {
            selectPayPlan();
        } else {
            DialogUtil.showDialog(this, "提示", "请先选择开始年月和终止年月").show();
        }
    }

    @OnClick(R.id.linearPayBase)
    public void processPayBase() {
        // The row responds only for the manual plan; for plans 0 to 2, hasSelectPayPlan has
        // already computed the base.
        if (3 == mCurPayPlan) {
            showBaseInput(genLowerLimit(), genUpperLimit());
        }
    }

    @OnClick(R.id.rlayout_preview)
    public void processPreview() {
        // The shared map is filled only after checkValid passes, and the preview opens in preview
        // mode with the chosen pay way. The last two keys are set to "1" on every submission.
        String error = checkValid();
        if (!TextUtils.isEmpty(error)) {
            DialogUtil.showDialog(this, "提示", error).show();
        } else {
            mMaps.put("beginDate", mTxtStartYm.getText().toString().trim());
            mMaps.put("companyNumber", mCompanyId);
            mMaps.put("endDate", mTxtEndYm.getText().toString().trim());
            mMaps.put("insureCode", getInsuranceCode());
            mMaps.put("pensonBase", mTxtPayBase.getText().toString().trim());

            mMaps.put("isPerview", "1");
            mMaps.put("collectMode", "1");

            Intent intent = new Intent();
            // HashMap is Serializable, so the cast lets the whole map travel as one extra.
            intent.putExtra(TAG_PERSON_PAY_MAPS, (Serializable) mMaps);
            intent.putExtra(NPPersonPreviewActivity.PREVIEW_TYPE, NPPersonPreviewActivity.PREVIEW_TYPE_EXTRA_PREVIEW);
            intent.putExtra(NPPersonPreviewActivity.PAY_WAY, getPayWay());
            turnTo(NPPersonPreviewActivity.class, intent);
        }
    }

    @OnClick(R.id.btn_preview_final)
    public void processPreviewFinal() {
        // Builds the same map and extras as processPreview; only the preview type differs, set to
        // the final variant.
        String error = checkValid();
        if (!TextUtils.isEmpty(error)) {
            DialogUtil.showDialog(this, "提示", error).show();
        } else {
            mMaps.put("beginDate", mTxtStartYm.getText().toString().trim());
            mMaps.put("companyNumber", mCompanyId);
            mMaps.put("endDate", mTxtEndYm.getText().toString().trim());
            mMaps.put("insureCode", getInsuranceCode());
            mMaps.put("pensonBase", mTxtPayBase.getText().toString().trim());

            mMaps.put("isPerview", "1");
            mMaps.put("collectMode", "1");

            Intent intent = new Intent();
            intent.putExtra(TAG_PERSON_PAY_MAPS, (Serializable) mMaps);
            intent.putExtra(NPPersonPreviewActivity.PREVIEW_TYPE, NPPersonPreviewActivity.PREVIEW_TYPE_EXTRA_FINAL);
            intent.putExtra(NPPersonPreviewActivity.PAY_WAY, getPayWay());
            turnTo(NPPersonPreviewActivity.class, intent);
        }
    }

    /**
     * 显示提示页面
     * @param isPromptViewShow 是否显示提示页面，false：显示内容页面
     * @param promptText 提示文字
     */
    private void showPromptView(boolean isPromptViewShow,String promptText){
        // The error text and image are looked up inside the prompt view on each call. true hides
        // the content and shows the fail image with the given text, and false restores the
        // content.
        TextView errorDetailText = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView errorPic = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);
        if(isPromptViewShow){
            mViewPrompt.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.GONE);

            errorPic.setImageResource(R.drawable.face_fail);
            errorDetailText.setText(promptText);
        }else{
            mViewPrompt.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }
}
