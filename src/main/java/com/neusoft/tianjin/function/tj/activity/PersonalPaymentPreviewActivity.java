/*
 * Previews a personal social-insurance payment and then submits it. onCreate binds the views and
 * runs initView, initData and initEvent in that order. Those steps wrap the rows in holders, set
 * the titles, build the REST interface, read the request map from the tag_person_pay extra and
 * read the login token and person id, then request the preview. The cached response is shown
 * through updateContent: the radio group picks which insurance list's first entry fills the rows.
 * The 提交 action calls startSubmit, which re-sends selected fields with fixed flags and then opens
 * the main activity.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.codemap.StyleCodeMapHelper;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentPreviewDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.main.activity.TJMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

/**
 * 个人缴费预览页面
 */
public class PersonalPaymentPreviewActivity extends SiPermissionActivity {

    /**
     * A single progress dialog is shared by the preview and submit requests. It is shown before
     * each call and dismissed in both callbacks.
     */
    private CustomPD pd;
    /**
     * These are the request parameters from the launching intent. startPreview sends them
     * unchanged, and startSubmit copies five of them.
     */
    private Map<String, String> mMaps;
    private PersonalPaymentInterface payInterface;

    @Bind(R.id.rgType)
    RadioGroup mGroupType;

    private ItemHolder mHolderStartYm;// 开始年月
    private ItemHolder mHolderEndYm;// 终止年月
    private ItemHolder mHolderInsuranceType;// 险种
    private ItemHolder mHolderBase;// 养老基数
    private ItemHolder mHolderRatio;// 养老比例
    private ItemHolder mHolderMonths;// 缴费月数
    private ItemHolder mHolderEndowmentMoney;// 养老金额
    private ItemHolder mHolderSubsidy;// 补贴金额
    private ItemHolder mHolderPenalty;// 滞纳金
    private ItemHolder mHolderAccrual;// 保值金/利息
    private ItemHolder mHolderTotal;// 合计

    @Bind(R.id.viewStartYm)
    View viewStartYm;
    @Bind(R.id.viewEndYm)
    View viewEndYm;
    @Bind(R.id.viewInsuranceType)
    View viewInsuranceType;
    @Bind(R.id.viewBase)
    View viewBase;
    @Bind(R.id.viewRatio)
    View viewRatio;
    @Bind(R.id.viewMonths)
    View viewMonths;
    @Bind(R.id.viewEndowmentMoney)
    View viewEndowmentMoney;
    @Bind(R.id.viewSubsidy)
    View viewSubsidy;
    @Bind(R.id.viewPenalty)
    View viewPenalty;
    @Bind(R.id.viewAccrual)
    View viewAccrual;
    @Bind(R.id.viewTotal)
    View viewTotal;

    /**
     * Every request needs both values: the authorization header ("type token") and the first
     * associated person's id. If either stays empty, initEvent closes the activity.
     */
    private String uuid, authorization;
    /**
     * This is the label of the selected insurance type. It serves as the title prefix for the
     * base, ratio and amount rows and as the key that decides which response list updateContent
     * reads.
     */
    private String prefix;

    /**
     * Stays null until startPreview succeeds. While it is null, updateContent only changes the
     * titles.
     */
    private PersonalPaymentPreviewDTO thisPersonalPaymentPreviewDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_payment_preview);

        // Binding has to happen before initView, because each ItemHolder wraps one of the bound
        // row views.
        ButterKnife.bind(this);

        initView();
        initData();
        // initEvent runs last because it checks payInterface and mMaps, which initData sets, and
        // it may start the preview request.
        initEvent();
    }

    @Override
    public void initView() {
        // The listener paired with the 提交 label starts the submit request. The other listener only
        // finishes the activity.
        SiActionBar.getHomeAndTitleActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSubmit();
            }
        }, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人缴费");

        pd = new CustomPD(this);

        // Each holder binds txtTitle and txtContent inside its own row view, which is how eleven
        // rows can share the same ids.
        mHolderStartYm = new ItemHolder(viewStartYm);
        mHolderEndYm = new ItemHolder(viewEndYm);
        mHolderInsuranceType = new ItemHolder(viewInsuranceType);
        mHolderBase = new ItemHolder(viewBase);
        mHolderRatio = new ItemHolder(viewRatio);
        mHolderMonths = new ItemHolder(viewMonths);
        mHolderEndowmentMoney = new ItemHolder(viewEndowmentMoney);
        mHolderSubsidy = new ItemHolder(viewSubsidy);
        mHolderPenalty = new ItemHolder(viewPenalty);
        mHolderAccrual = new ItemHolder(viewAccrual);
        mHolderTotal = new ItemHolder(viewTotal);
    }

    @Override
    public void initData() {
        mHolderStartYm.mTxtTitle.setText("开始年月");
        mHolderEndYm.mTxtTitle.setText("终止年月");
        mHolderInsuranceType.mTxtTitle.setText("险种");
        mHolderBase.mTxtTitle.setText("养老基数");
        mHolderRatio.mTxtTitle.setText("养老比例");
        mHolderMonths.mTxtTitle.setText("缴费月数");
        mHolderEndowmentMoney.mTxtTitle.setText("养老金额");
        mHolderSubsidy.mTxtTitle.setText("补贴金额");
        mHolderPenalty.mTxtTitle.setText("滞纳金");
        mHolderAccrual.mTxtTitle.setText("保值金/利息");
        mHolderTotal.mTxtTitle.setText("合计");

        String testUrl = HttpHelper.loadNewBaseUrl(this);
        // The interface is created once here and reused by both the preview and the submit
        // requests.
        payInterface = new NRestAdapter<>(this, testUrl, PersonalPaymentInterface.class).create();

        // This is an unchecked cast to a String map. If the extra is missing, getSerializableExtra
        // returns null and initEvent then closes the activity.
        mMaps = (Map<String, String>) getIntent().getSerializableExtra("tag_person_pay");
    }

    @Override
    public void initEvent() {
        mGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id returns without refreshing, so prefix and the display stay as they
                // were.
                switch (checkedId) {
                    case R.id.rbEndowment:
                        prefix = "养老";
                        break;
                    case R.id.rbTreatment:
                        prefix = "医疗";
                        break;
                    case R.id.rbBear:
                        prefix = "生育";
                        break;
                    case R.id.rbUnemployed:
                        prefix = "失业";
                        break;
                    default:
                        return;
                }
                updateContent();
            }
        });
        // The request is attempted only when the interface and a non-empty parameter map both
        // exist. Otherwise a toast is shown and the activity closes.
        if (payInterface != null && mMaps != null && !mMaps.isEmpty()) {
            if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                // The header is the type, a space, then the token. For example, type Bearer and
                // token abc123 give "Bearer abc123".
                authorization = LoginModel.readLoginAuthDTO().getType() + " "
                        + LoginModel.readLoginAuthDTO().getToken();

                if (LoginModel.readLoginUserInfo() != null) {
                    // Only the first associated person's id is used, and it goes with every
                    // request.
                    uuid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
                }
            }
            // This catches both a missing login and missing user info, since either one leaves a
            // field null.
            if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
                showToast("参数异常");
                finish();
            } else {
                startPreview();
            }
        } else {
            showToast("异常错误");
            finish();
        }
    }

    private void startPreview() {
        // The guard stops the code from calling show on a dialog that is already visible.
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        payInterface.startPreview(authorization, uuid, mMaps, new HCallback<PersonalPaymentPreviewDTO>(this, PersonalPaymentPreviewDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PersonalPaymentPreviewDTO oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (oRet != null) {
                    thisPersonalPaymentPreviewDTO = oRet;
                    // check fires the change listener only if the selection actually changes. The
                    // explicit updateContent covers the case where rbEndowment was already checked
                    // and no event fires.
                    prefix = "养老";
                    mGroupType.check(R.id.rbEndowment);
                    updateContent();
                } else {
                    showToast("获取预览数据失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // A failure only shows the server message. The rows keep their titles with no
                // content.
                showToast(infoMessage);
            }
        });
    }

    private void startSubmit() {
        // Only these five intent parameters are forwarded. The fixed isPerview value 0 and
        // collectMode value 1 are what set this call apart from startPreview, which sends mMaps
        // unchanged.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("beginDate", mMaps.get("beginDate"));
        pMap.put("companyNumber", mMaps.get("companyNumber"));
        pMap.put("endDate", mMaps.get("endDate"));
        pMap.put("insureCode", mMaps.get("insureCode"));
        pMap.put("pensonBase", mMaps.get("pensonBase"));
        pMap.put("isPerview", "0");
        pMap.put("collectMode", "1");
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        // This reuses the startPreview endpoint and callback type, but the response body is not
        // read.
        payInterface.startPreview(authorization, uuid, pMap, new HCallback<PersonalPaymentPreviewDTO>(this, PersonalPaymentPreviewDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PersonalPaymentPreviewDTO oRet) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(PersonalPaymentPreviewActivity.this, TJMainActivity.class);
                // On success the main activity is opened with the action extra goPrintComm.
                intent.putExtra("action", "goPrintComm");
                startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showToast(infoMessage);
            }
        });
    }
    /**
     * 更新显示内容
     */
    private void updateContent() {
        // Titles change even before any data arrives, so switching tabs still relabels these three
        // rows. For example, 医疗 gives 医疗基数.
        mHolderBase.mTxtTitle.setText(prefix.concat("基数"));
        mHolderRatio.mTxtTitle.setText(prefix.concat("比例"));
        mHolderEndowmentMoney.mTxtTitle.setText(prefix.concat("金额"));
        if (thisPersonalPaymentPreviewDTO == null) {
            return;
        }
        // Each known prefix maps to one list in the response, and only that list's first entry is
        // shown. An unmatched prefix leaves disPPD null, so the contents stay as they were.
        PersonalPaymentDTO disPPD = null;
        if (prefix.equals("养老")) {
            disPPD = thisPersonalPaymentPreviewDTO.getPensionPaymentDTO().get(0);
        } else if (prefix.equals("医疗")) {
            disPPD = thisPersonalPaymentPreviewDTO.getMedicalPaymentDTO().get(0);
        } else if (prefix.equals("生育")) {
            disPPD = thisPersonalPaymentPreviewDTO.getMaternityPaymentDTO().get(0);
        } else if (prefix.equals("失业")) {
            disPPD = thisPersonalPaymentPreviewDTO.getEnjoyUnemploymentPaymentDTO().get(0);
        }
        if (disPPD != null) {
            mHolderStartYm.mTxtContent.setText(disPPD.getBeginTime());
            mHolderEndYm.mTxtContent.setText(disPPD.getEndTime());
            // The insurance code is passed through StyleCodeMapHelper's lookup instead of being
            // shown as the raw code.
            mHolderInsuranceType.mTxtContent.setText(StyleCodeMapHelper.getInstance().get(disPPD.getInsureCode()));
            mHolderBase.mTxtContent.setText(disPPD.getPensonBase());
            mHolderRatio.mTxtContent.setText(disPPD.getYlbl());
            mHolderMonths.mTxtContent.setText(disPPD.getMonts());
            mHolderEndowmentMoney.mTxtContent.setText(disPPD.getMoney());
            mHolderSubsidy.mTxtContent.setText(disPPD.getSubsidyAmount());
            mHolderPenalty.mTxtContent.setText(disPPD.getZnj());
            mHolderAccrual.mTxtContent.setText(disPPD.getBzAndLx());
            mHolderTotal.mTxtContent.setText(disPPD.getSum());
        }
    }

    /**
     * Holds one included row: a title label and a content label, bound from that row view rather
     * than from the activity.
     */
    class ItemHolder {
        @Bind(R.id.txtTitle)
        TextView mTxtTitle;
        @Bind(R.id.txtContent)
        TextView mTxtContent;

        ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
