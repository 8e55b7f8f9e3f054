/*
 * Collects a personal insurance payment request (business type, start and end year-month, payment
 * plan, payment base and insurance type) and hands it as a string map to the preview screen.
 * onCreate calls initView, initData and initEvent in that order. initData builds the REST
 * interface and reads the current year and month, and initEvent reads the login state and fires
 * two requests, one for the base table and one for the company id. Both requests share the counter
 * reqCnt, so the progress dialog closes only after both have answered. myClick dispatches taps to
 * choice dialogs, whose callbacks write the chosen labels and state fields that gate later
 * choices. startPreview runs checkValid and then packs the values into mMaps.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.entity.IsPaidDTO;
import com.neusoft.tianjin.function.tj.entity.IsUnemployedDTO;
import com.neusoft.tianjin.function.tj.entity.PersonCompanyInfoDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentBaseDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.utils.DialogUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.client.Header;

public class PersonalPaymentEditActivity extends SiPermissionActivity {
    /**
     * Intent extra key under which startPreview passes mMaps to the preview activity.
     */
    public static final String TAG_PERSON_PAY_MAPS = "tag_person_pay";
    @Bind(R.id.txtStartYm)
    TextView mTxtStartYm;
    @Bind(R.id.txtEndYm)
    TextView mTxtEndYm;
    @Bind(R.id.txtPayTime)
    TextView mTxtPayTime;
    @Bind(R.id.txtPayPlan)
    TextView mTxtPayPlan;
    @Bind(R.id.txtPayBase)
    TextView mTxtPayBase;
    @Bind(R.id.txtPayInsurance)
    TextView mTxtInsurance;

    /**
     * Index into mPayPlanArray, or -1 while no plan is chosen; only the value 3 enables manual
     * entry of the payment base.
     */
    private int mCurPayPlan = -1;// 当前缴费方案
    private int mCurPayBase = -1;// 当前选择的缴费基数
    private int mPayTimeStyle = -1;// 当前选择的缴费业务（mPayTimeArray下标）

    /**
     * Both fields are set once in initData, so every month picker and every default month uses the
     * date the screen was opened.
     */
    private int mCurYear = 0;// 当前的年
    private int mCurMonth = 0;// 当前的月

    private List<PersonalPaymentBaseDTO> paymentBaseList;
    private DecimalFormat dfMonth;
    private PersonalPaymentInterface payInterface;// 获取数据借口
    /**
     * Incremented before each startup request and decremented in every callback, so whichever
     * callback brings it to zero dismisses pd.
     */
    private int reqCnt = 0;// 获取数据接口计数

    private String[] mPayTimeArray;
    private String[] mPayPlanArray;
    private String[] mPayInsurance;

    private String authorization;
    private String uuid;
    private String mCompanyId;

    private CustomPD pd;

    /**
     * Set false when the base-table request fails or returns null, which blocks plan selection in
     * myClick.
     */
    private boolean reqBaseResult = true;
    private boolean mIsUnEmployed = false;// 是否可以自选缴费险种
    /**
     * Comma-joined insurance codes that are sent as insureCode; they are set by selectPayInsurance
     * or isUnemployed.
     */
    private String mInsuranceType = "";// 缴费险种

    /**
     * The map is reused by every preview; put overwrites the same seven keys each time.
     */
    private Map<String, String> mMaps = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_payment_edit);
        ButterKnife.bind(this);

        // The order matters: initView creates pd and initData creates payInterface, and initEvent
        // uses both.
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
        }, "个人缴费");
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        // 月份补齐为两位
        dfMonth = new DecimalFormat("00");

        // 获得缴费时间字符串
        mPayTimeArray = getResources().getStringArray(R.array.payTime);
        // The array positions carry meaning elsewhere: in mPayTimeArray index 0 means months are
        // picked by hand and index 1 means the current month, and in mPayPlanArray index 0, 1 and
        // 2 are lower, average and upper, while 3 is manual entry.
        mPayPlanArray = getResources().getStringArray(R.array.payPlan);
        mPayInsurance = getResources().getStringArray(R.array.payInsurance);

        // 获得当前的年、月
        GregorianCalendar now = new GregorianCalendar(Locale.CHINA);
        int year = now.get(Calendar.YEAR);
        mCurYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so in March mCurMonth is 2 and the month pickers list 3
        // entries.
        mCurMonth = now.get(Calendar.MONTH);// 0代表1月份

        String testUrl = HttpHelper.loadNewBaseUrl(this);
        payInterface = new NRestAdapter<>(this, testUrl, PersonalPaymentInterface.class).create();
    }

    @Override
    public void initEvent() {
        if (null == payInterface) {
            showToast("异常错误");
            finish();
        } else {
            // authorization becomes the token type, a space and the token; uuid is the id of the
            // first associated person of the logged-in user.
            if (null != LoginModel.readLoginAuthDTO() && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
                if (null != LoginModel.readLoginUserInfo()) {
                    uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                }
            }
            // Without both values no request can be made, so the screen closes right away.
            if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
                showToast("参数异常");
                finish();
                return;
            }
            pd.show();
            // 获取缴费基数
            reqCnt++;
            // The base table is fetched for the current year only, and the gen*Limit and
            // genAverageBase methods later search it by start month.
            payInterface.getPaymentBase(authorization, String.valueOf(mCurYear), new HCallback<List<PersonalPaymentBaseDTO>>
                    (this, new TypeReference<List<PersonalPaymentBaseDTO>>() {
                    }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, List<PersonalPaymentBaseDTO> oRet) {
                    reqCnt--;
                    if (reqCnt == 0 && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A null body counts as a failure, so plan selection stays blocked.
                    if (null != oRet) {
                        paymentBaseList = oRet;
                        reqBaseResult = true;
                    } else {
                        showToast("无法获取缴费基数");
                        reqBaseResult = false;
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    reqCnt--;
                    if (reqCnt == 0 && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    showToast("无法获取缴费基数");
                    reqBaseResult = false;
                }
            });
            // 获取单位编号
            reqCnt++;
            payInterface.getCompanyInfo(authorization, uuid, new HCallback<List<PersonCompanyInfoDTO>>(this, new TypeReference<List<PersonCompanyInfoDTO>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, List<PersonCompanyInfoDTO> oRet) {
                    reqCnt--;
                    if (reqCnt == 0 && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (null != oRet) {
                        for (PersonCompanyInfoDTO personCompanyInfoDTO : oRet) {
                            // The first company entry that matches both codes wins; when none
                            // matches, mCompanyId stays unset and checkValid later blocks the
                            // preview.
                            if (personCompanyInfoDTO.getInsurantType().equals("301")
                                    && personCompanyInfoDTO.getPaymentState().equals("1")) {
                                mCompanyId = personCompanyInfoDTO.getCompanyId();
                                break;
                            }
                        }
                    }
                    if (StrUtil.isEmpty(mCompanyId)) {
                        showToast("未获取到符合条件的单位编号，无法继续进行此项业务");
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    reqCnt--;
                    // The failure leaves mCompanyId unset, and the toast shows the server's
                    // message.
                    showToast(infoMessage);
                    if (reqCnt == 0 && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
        }
    }

    @OnClick({R.id.linearStartYm, R.id.linearEndYm, R.id.payTimeSelect,
            R.id.linearPayPlan, R.id.linearPayBase, R.id.linearInsurance, R.id.btnPreview})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.linearStartYm:
                // 只有第一种缴费业务才可以手动选择起始月和终止月
                if (0 == mPayTimeStyle) {
                    selectStartYm(mTxtStartYm);
                }
                break;
            case R.id.linearEndYm:
                // 只有第一种缴费业务才可以手动选择起始月和终止月
                if (0 == mPayTimeStyle) {
                    selectEndYm(mTxtEndYm);
                }
                break;
            case R.id.linearPayPlan:
                // Plan selection needs the base table and both months, because the
                // base-calculation methods parse both month texts as integers.
                if (reqBaseResult) {
                    if (StrUtil.isNotEmpty(mTxtStartYm.getText().toString().trim()) &&
                            StrUtil.isNotEmpty(mTxtEndYm.getText().toString().trim())) {
                        selectPayPlan();
                    } else {
                        DialogUtil.showDialog(this, "提示", "请先选择开始年月和终止年月").show();
                    }
                } else {
                    DialogUtil.showDialog(this, "提示", "缴费基数获取失败，无法继续进行业务").show();
                }
                break;
            case R.id.linearPayBase:
                // Manual base entry is offered only for plan index 3; its bounds come from the
                // base table for the months chosen now.
                if (3 == mCurPayPlan) {
                    showBaseInput(genLowerLimit(), genUpperLimit());
                }
                break;
            case R.id.payTimeSelect:
                selectPayTime();
                break;
            case R.id.linearInsurance:
                // 只有允许自选险种时才能选择缴费险种
                if (mIsUnEmployed) {
                    selectPayInsurance();
                }
                break;
            case R.id.btnPreview:
                startPreview();
                break;

            default:
                break;
        }
    }

    /**
     * 手动录入缴费基数，需要和缴费基数上下限进行比较
     *
     * @param lowerLimit 缴费基数下限（包含）
     * @param upperLimit 缴费基数上限（包含）
     */
    private void showBaseInput(final int lowerLimit, final int upperLimit) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_input_dialog, null);
        final EditText et = (EditText) v.findViewById(R.id.editInput);
        et.setHint("下限" + lowerLimit + "上限" + upperLimit);

        // The second setTitle replaces the first, so the dialog shows only the prompt for the
        // payment base.
        new AlertDialog.Builder(this)
                .setTitle("搜索")
                .setTitle("请输入缴费基数")
                .setView(v)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strBase = et.getText().toString();
                        hideInputMethod(et);// 隐藏软键盘
                        if (TextUtils.isEmpty(strBase)) {
                            showToast("请输入缴费基数");
                        } else {
                            int payBase = Integer.parseInt(strBase);
                            // Both bounds are inclusive: with a lower bound of 3000 and an upper
                            // bound of 15000, an input of 3000 is accepted and 15001 is rejected.
                            // Only the label is set here; startPreview reads the base from
                            // mTxtPayBase and not from mCurPayBase.
                            if (payBase >= lowerLimit && upperLimit >= payBase) {
                                mTxtPayBase.setText(strBase);
                            } else {
                                showToast("输入的缴费基数应小于上限" + upperLimit + "大于下限" + lowerLimit);
                            }
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideInputMethod(et);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 选择缴费月份，只能选择从一月份到当月的选项
     *
     * @param txtYm 显示年、月的TextView
     */
    private void selectStartYm(final TextView txtYm) {
        // The picker lists one entry per month from January up to the current month, and which + 1
        // is the month number.
        String[] asMonth = new String[mCurMonth + 1];
        for (int i = 0; i < asMonth.length; i++) {
            asMonth[i] = (i + 1) + "月";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择月份 (" + mCurYear + "年)").setNegativeButton(
                "取消", null).setCancelable(false).setSingleChoiceItems(asMonth, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result is the year followed by a two-digit month, because dfMonth pads with
                // a leading zero: the fifth entry (which 4) gives the year followed by 05.
                StringBuilder date = new StringBuilder("" + mCurYear);
                date.append(dfMonth.format(which + 1));
                txtYm.setText(date);
                // 清空已选的缴费方案和缴费基数
                mTxtPayPlan.setText("");
                // The plan and the base depend on the month range, so both are cleared whenever a
                // month changes.
                mCurPayPlan = -1;
                mTxtPayBase.setText("");
                dialog.dismiss();
                // 再判断是否已经缴纳过养老保险，如果没有缴纳，不能进行补缴
                isPaid(date.toString());
            }
        });
        builder.create().show();
    }

    /**
     * 选择缴费月份，只能选择从一月份到当月的选项
     *
     * @param txtYm 显示年、月的TextView
     */
    private void selectEndYm(final TextView txtYm) {
        String[] asMonth = new String[mCurMonth + 1];
        for (int i = 0; i < asMonth.length; i++) {
            asMonth[i] = (i + 1) + "月";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择月份 (" + mCurYear + "年)").setNegativeButton(
                "取消", null).setCancelable(false).setSingleChoiceItems(asMonth, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder date = new StringBuilder("" + mCurYear);
                date.append(dfMonth.format(which + 1));
                txtYm.setText(date);
                // 清空已选的缴费方案和缴费基数
                mTxtPayPlan.setText("");
                mCurPayPlan = -1;
                mTxtPayBase.setText("");
                // The end label is already set at this point, so the comparison reads the new
                // value. Both values are year-month numbers within the same year, so numeric order
                // matches month order. If the start is empty or later than the end, the end is
                // cleared again.
                if (StrUtil.isEmpty(mTxtStartYm.getText().toString().trim())
                        || (Integer.valueOf(mTxtStartYm.getText().toString().trim())
                        > Integer.valueOf(mTxtEndYm.getText().toString().trim()))) {
                    DialogUtil.showDialog(PersonalPaymentEditActivity.this, "提示", "开始年月为空或终止年月早于开始年月").show();
                    txtYm.setText("");
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 选择缴费业务
     */
    private void selectPayTime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择缴费业务").setNegativeButton(
                "取消", null).setCancelable(false).setSingleChoiceItems(mPayTimeArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Changing the business type resets the plan, the base, the insurance label and
                // the insurance flag, because all of them depend on it.
                mTxtPayPlan.setText("");
                mCurPayPlan = -1;
                mTxtPayBase.setText("");
                mTxtInsurance.setText("");
                mIsUnEmployed = false;
                mTxtPayTime.setText(mPayTimeArray[which]);
                mPayTimeStyle = which;
                // Index 1 fixes both months to the current month and asks the server about
                // unemployment benefit. Any other index clears both months for manual picking and
                // allows a free choice of insurance.
                if (1 == which) {
                    StringBuilder date = new StringBuilder("" + mCurYear);
                    date.append(dfMonth.format(mCurMonth + 1));
                    // 起始年月和终止年月均为当前年月
                    mTxtStartYm.setText(date);
                    mTxtEndYm.setText(date);
                    // 判断是否已领取失业金
                    isUnemployed(date.toString(), date.toString());
                } else {// 起始年月和终止年月需手动选择
                    mTxtStartYm.setText("");
                    mTxtEndYm.setText("");
                    mIsUnEmployed = true;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 选择缴费方案
     */
    private void selectPayPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择缴费方案").setNegativeButton(
                "取消", null).setCancelable(false).setSingleChoiceItems(mPayPlanArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Applies the chosen plan before the dialog is dismissed, so the base label is
                // filled at once for plans 0 to 2.
                hasSelectPayPlan(which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 选择缴费险种
     */
    private void selectPayInsurance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("选择缴费险种").setNegativeButton(
                "取消", null).setCancelable(false).setSingleChoiceItems(mPayInsurance, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTxtInsurance.setText(mPayInsurance[which]);
                // 险种代码 1养老 2医疗 3失业
                if (which == 0) {
                    mInsuranceType = "1";
                } else if (1 == which) {
                    mInsuranceType = "1,2";
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 用户选择了缴费方案,需要根据缴费方案确定最终的缴费基数
     *
     * @param which 选择了哪个缴费方案
     */
    private void hasSelectPayPlan(int which) {
        mTxtPayPlan.setText(mPayPlanArray[which]);
        mCurPayPlan = which;
        // Indexes 0 to 2 compute the base from the table and show it. Index 3 clears the base so
        // that the user can type it through linearPayBase.
        switch (which) {
            case 0:// 下限
                mCurPayBase = genLowerLimit();
                break;
            case 1:// 平均
                mCurPayBase = genAverageBase();
                break;
            case 2:// 上限
                mCurPayBase = genUpperLimit();
                break;
            case 3:
                mCurPayBase = -1;
                mTxtPayBase.setText("");
                return;
            default:
                return;
        }
        mTxtPayBase.setText(String.valueOf(mCurPayBase));
    }

    /**
     * 判断用户是否已经缴纳过养老保险，未缴纳过则不能进行补缴
     *
     * @param strStartEndYm 所选年月
     */
    private void isPaid(String strStartEndYm) {
        // An empty month skips the check, and the progress dialog is not shown.
        if (!TextUtils.isEmpty(strStartEndYm)) {
            pd.show();
            payInterface.isPaid(authorization, uuid, strStartEndYm, new HCallback<IsPaidDTO>(this, IsPaidDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, IsPaidDTO oRet) {
                    if (null != oRet) {
                        // A value of zero or less means no pension payment has been made yet. In
                        // that case both months are cleared, so the user must pick them again.
                        if (oRet.getIsPaymentPension() <= 0) {// 未缴过养老保险
                            if (null != pd && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // 未缴过养老保险，不能进行补缴
                            DialogUtil.showDialog(PersonalPaymentEditActivity.this, "提示", "只允许已经缴费过的用户，进行补缴！").show();
                            mTxtStartYm.setText("");
                            mTxtEndYm.setText("");
                        } else {
                            // 已缴过养老保险，允许自选险种
                            mIsUnEmployed = true;
                        }
                    }
                    // The isShowing guard makes this second dismiss a no-op when the branch above
                    // has already dismissed the dialog.
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    showToast(infoMessage);
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // On failure both months are cleared, so nothing proceeds on an unchecked
                    // month.
                    mTxtStartYm.setText("");
                    mTxtEndYm.setText("");
                }
            });
        }
    }

    /**
     * 判断用户是否已领取失业金
     * 如果已领取失业金，则险种固定为养老、医疗、失业； 未领取，险种可自主选择
     */
    private void isUnemployed(String startDate, String endDate) {
        payInterface.isUnemployed(authorization, uuid, startDate, endDate, new HCallback<IsUnemployedDTO>(this, IsUnemployedDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IsUnemployedDTO oRet) {
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }
                if (null != oRet) {
                    // A value of 0 allows free choice of insurance. Any other value fixes the
                    // insurance to codes 1, 2 and 3 and shows the matching label.
                    if (oRet.getIsEnjoyUnemployment() == 0) {// 未领取失业金
                        mIsUnEmployed = true;
                    } else {// 领取失业金,按照默认险种【养老、医疗、失业】
                        mTxtInsurance.setText("养老 医疗 失业");
                        mInsuranceType = "1,2,3";
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                showToast(infoMessage);
                if (null != pd && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * 开始预览页面
     */
    private void startPreview() {
        // checkValid returns an empty string when every field is set, and otherwise the first
        // message to show.
        String checkInfo = checkValid();
        if (!TextUtils.isEmpty(checkInfo)) {
            DialogUtil.showDialog(this, "提示", checkInfo).show();
        } else {
            //传递参数： beginDate、companyNumber、endDate、insureCode、pensonBase、isPerview: 1 预览
            mMaps.put("beginDate", mTxtStartYm.getText().toString().trim());
            mMaps.put("companyNumber", mCompanyId);
            mMaps.put("endDate", mTxtEndYm.getText().toString().trim());
            mMaps.put("insureCode", mInsuranceType);
            mMaps.put("pensonBase", mTxtPayBase.getText().toString().trim());// 缴费基数
            mMaps.put("isPerview", "1");
            mMaps.put("collectMode", "1");

            Intent intent = new Intent();
            // The HashMap is passed as Serializable, which HashMap implements, so the preview
            // screen receives every key put above.
            intent.putExtra(TAG_PERSON_PAY_MAPS, (Serializable) mMaps);
            turnTo(PersonalPaymentPreviewActivity.class, intent);
        }
    }

    /**
     * 检验条件是否满足进行预览，必须填写的内容包括：起止时间、缴费方案、缴纳险种。
     *
     * @return 条件检验后的结果
     */
    private String checkValid() {
        // The checks run in the order of the form, and only the first missing item is reported.
        if (TextUtils.isEmpty(mTxtPayTime.getText().toString().trim())) {
            return "请选择缴费业务";
        } else if (TextUtils.isEmpty(mTxtStartYm.getText().toString().trim())) {
            return "请选择开始年月";
        } else if (TextUtils.isEmpty(mTxtEndYm.getText().toString().trim())) {
            return "请选择结束年月";
        } else if ((mTxtStartYm.getText().toString().trim()).compareTo(mTxtEndYm.getText().toString().trim()) > 0) {
            return "开始年月不应大于结束年月";
        } else if (TextUtils.isEmpty(mTxtPayPlan.getText().toString().trim())) {
            return "请选择缴费方案";
        } else if (TextUtils.isEmpty(mTxtPayBase.getText().toString().trim())) {
            return "请确定缴费基数";
        } else if (TextUtils.isEmpty(mTxtInsurance.getText().toString().trim())) {
            return "缴费险种未知";
        } else if (TextUtils.isEmpty(mCompanyId)) {
            return "未获取到符合条件的单位编号";
        }
        return "";
    }

    /**
     * 生成当前缴费时间段对应的下限缴费基数
     *
     * @return 当前缴费时间段对应的下限缴费基数
     */
    private int genLowerLimit() {
        // 获得当前开始和结束时间的数值
        int startD = Integer.parseInt(mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(mTxtEndYm.getText().toString().trim());
        int lowerS = 0;
        int lowerE = 0;
        // For each month, the loop keeps the minimum salary of the last entry in list order whose
        // startIssue is not after that month. If no entry qualifies, the value stays 0.
        for (PersonalPaymentBaseDTO base : paymentBaseList) {
            if (Integer.parseInt(base.getStartIssue()) <= startD) {
                lowerS = Integer.parseInt(base.getMinSalary());
            }
            if (Integer.parseInt(base.getStartIssue()) <= endD) {
                lowerE = Integer.parseInt(base.getMinSalary());
            }
        }
        // The lower of the two minimums is returned, so a range that spans a change of rate uses
        // the smaller one: 3000 and 3500 give 3000.
        if (lowerS > lowerE) {
            lowerS = lowerE;
        }
        return lowerS;
    }

    /**
     * 生成当前缴费时间段对应的平均缴费基数
     *
     * @return 当前缴费时间段对应的平均缴费基数
     */
    private int genAverageBase() {
        // 获得当前开始和结束时间的数值
        int startD = Integer.parseInt(mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(mTxtEndYm.getText().toString().trim());
        int averageS = 0;
        int averageE = 0;
        // This uses the same matching as genLowerLimit, but on the average salary.
        for (PersonalPaymentBaseDTO base : paymentBaseList) {
            if (Integer.parseInt(base.getStartIssue()) <= startD) {
                averageS = Integer.parseInt(base.getAvgSalary());
            }
            if (Integer.parseInt(base.getStartIssue()) <= endD) {
                averageE = Integer.parseInt(base.getAvgSalary());
            }
        }
        // The larger of the two averages is returned: 8000 and 8500 give 8500.
        if (averageS > averageE) {
            averageE = averageS;
        }
        return averageE;
    }

    /**
     * Computes the upper bound of the payment base for the chosen range with the same table walk
     * as genLowerLimit, but on the maximum salary. It returns the larger of the start and end
     * values, so with 20000 and 21000 it returns 21000, and it returns 0 when no entry qualifies.
     * Its result feeds both plan index 2 and the upper bound of manual entry.
     */
    private int genUpperLimit() {
        // 获得当前开始和结束时间的数值
        int startD = Integer.parseInt(mTxtStartYm.getText().toString().trim());
        int endD = Integer.parseInt(mTxtEndYm.getText().toString().trim());
        int upperS = 0;
        int upperE = 0;
        for (PersonalPaymentBaseDTO com : paymentBaseList) {
            if (Integer.parseInt(com.getStartIssue()) <= startD) {
                upperS = Integer.parseInt(com.getMaxSalary());
            }
            if (Integer.parseInt(com.getStartIssue()) <= endD) {
                upperE = Integer.parseInt(com.getMaxSalary());
            }
        }
        if (upperS > upperE) {
            upperE = upperS;
        }
        return upperE;
    }
}
