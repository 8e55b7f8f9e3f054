/*
 * Shows the logged-in person's details and the allowed contribution base ranges for the current
 * payment year, and lets the user start paying for this month or for the whole year. onCreate
 * binds the views, builds the payment REST client and fills the personal fields from the stored
 * login. fillCurIssue then fetches the current issue, and only on success does fillNoti fetch that
 * year's base ranges, which refreshNotiDisplay turns into text. A failure in either request
 * replaces the content with an error prompt. The two buttons open NPPersonPayEditActivity with
 * PAY_TIME_TYPE 1 for the month or 0 for the year.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.neusoft.si.base.core.utils.DateUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentBaseDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.function.tj.newpay.data.IssueDTO;
import com.neusoft.tianjin.function.tj.newpay.utils.MassUtil;

import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 个人信息页面
 */
public class NPPersonInfoActivity extends SiPermissionActivity {

    /**
     * showPromptView shows this in place of mViewContent when a request fails.
     */
    @Bind(R.id.viewPrompt)
    View mViewPrompt;
    @Bind(R.id.rlayout_content)
    View mViewContent;

    @Bind(R.id.tv_person_name_val)
    TextView tvPersonNameVal;
    @Bind(R.id.tv_person_sex_val)
    TextView tvPersonSexVal;
    @Bind(R.id.tv_person_birth_val)
    TextView tvPersonBirthVal;
    @Bind(R.id.tv_person_idcard_val)
    TextView tvPersonIdcardVal;
    @Bind(R.id.tv_last_pay_month_val)
    TextView tvLastPayMonthVal;
    @Bind(R.id.tv_last_pay_basement_val)
    TextView tvLastPayBasementVal;
    @Bind(R.id.tv_noti_1)
    TextView tvNoti_1;
    /**
     * Receives the base range text built by refreshNotiDisplay.
     */
    @Bind(R.id.tv_noti_2)
    TextView tvNoti_2;
    @Bind(R.id.btn_pay_this_month)
    Button btnPayThisMonth;
    @Bind(R.id.btn_pay_this_year)
    Button btnPayThisYear;

    /**
     * Created in initData; fillCurIssue and fillNoti close the screen if it is still null.
     */
    private PersonalPaymentInterface payInterface;
    /**
     * Id of the first associated person of the logged-in user; it must be non-empty before either
     * request is sent.
     */
    private String uuid;
    /**
     * Built as the token type, a space and the token; for example, type "Bearer" with token "abc"
     * gives "Bearer abc".
     */
    private String authorization;

    /**
     * Shown before each request and dismissed at the start of both its callbacks.
     */
    private CustomPD pd;

    /**
     * Year of the current issue, taken from the getIssue response; it stays 0 until then, and
     * fillNoti runs only after it has been set.
     */
    private int mCurYear = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npperson_info);
        // Must follow setContentView so that the views being bound already exist.
        ButterKnife.bind(this);
        // The order matters: initData needs the bound text views and creates payInterface, and
        // initEvent starts requests that use payInterface and the pd created in initView.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The action bar's back button simply finishes this screen.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                NPPersonInfoActivity.this.finish();
            }
        }, "个人在线缴费");
        pd = new CustomPD(this);
    }

    @Override
    public void initData() {
        // The REST client is built against the base URL that HttpHelper loads.
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        payInterface = new NRestAdapter<>(this, testUrl, PersonalPaymentInterface.class).create();
        // The personal fields come from the stored login with no network call; MassUtil turns the
        // sex code into display text.
        tvPersonNameVal.setText(LoginModel.getPersonInfo().getName());
        tvPersonSexVal.setText(MassUtil.getGender(LoginModel.getPersonInfo().getSex()));
        tvPersonBirthVal.setText(LoginModel.getPersonInfo().getBirthday());
        tvPersonIdcardVal.setText(LoginModel.getPersonInfo().getIdNumber());
    }

    @Override
    public void initEvent() {
        fillCurIssue();
    }

    /**
     * Reads the credentials, then asks the server for the current payment issue; on success it
     * parses the issue as yyyyMM, keeps its year in mCurYear and chains to fillNoti.
     */
    private void fillCurIssue() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
        } else {
            // authorization and uuid are refreshed only when a non-empty token exists; otherwise
            // their earlier values stay, which are null on the first call, and the check below
            // decides.
            if (null != LoginModel.readLoginAuthDTO() && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
                if (null != LoginModel.readLoginUserInfo()) {
                    uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so missing login data closes the screen
            // before any request is sent.
            if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
                showToast("参数异常");
                finish();
                return;
            }
            pd.show();
            payInterface.getIssue(authorization, new HCallback<IssueDTO>(NPPersonInfoActivity.this, IssueDTO.class) {

                @Override
                public void onSuccess(int statusCode, List<Header> headers, IssueDTO oRet) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Any exception here, whether from parsing the issue or from fillNoti starting
                    // its request, leads to the same failure prompt.
                    try {
                        if (null != oRet) {
                            String issue = oRet.getIssue();
                            Calendar calendar = Calendar.getInstance();
                            // Only the year of the yyyyMM issue is kept; the month part is not
                            // used.
                            calendar.setTime(DateUtil.getDateByFormat(issue, "yyyyMM"));
                            mCurYear = calendar.get(Calendar.YEAR);
                            fillNoti();
                        } else {
                            showPromptView(true, "获取缴费期限失败！");
                        }
                    } catch (Exception e) {
                        showPromptView(true, "获取缴费期限失败！");
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    showPromptView(true, "获取缴费期限失败！");
                }
            });
        }
    }

    /**
     * Fetches the minimum and maximum contribution base ranges for mCurYear and passes a non-null
     * result to refreshNotiDisplay.
     */
    private void fillNoti() {
        if (payInterface == null) {
            showToast("异常错误");
            finish();
        } else {
            // Runs the same credential lookup as fillCurIssue again before this request.
            if (null != LoginModel.readLoginAuthDTO() && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
                if (null != LoginModel.readLoginUserInfo()) {
                    uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                }
            }
            if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
                showToast("参数异常");
                finish();
                return;
            }
            pd.show();
            // A TypeReference is used because the response is a generic List, which a plain Class
            // object cannot describe after type erasure.
            payInterface.getPaymentBase(authorization, String.valueOf(mCurYear), new HCallback<List<PersonalPaymentBaseDTO>>(NPPersonInfoActivity.this, new TypeReference<List<PersonalPaymentBaseDTO>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, List<PersonalPaymentBaseDTO> oRet) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // An empty list is not null, so it still reaches refreshNotiDisplay, which
                    // then shows only the fixed prefix.
                    if (null != oRet) {
                        refreshNotiDisplay(oRet);
                    } else {
                        showPromptView(true, "无法获取缴费基数！");
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (null != pd && pd.isShowing()) {
                        pd.dismiss();
                    }
                    showPromptView(true, "无法获取缴费基数！");
                }
            });
        }
    }

    /**
     * Each entry covers the months from its own start issue up to the month before the next entry
     * starts, and the last entry runs to 12. For example, two entries starting in months 01 and 07
     * produce ranges 1-6 and 7-12.
     */
    private void refreshNotiDisplay(List<PersonalPaymentBaseDTO> baseList) {
        StringBuffer sb = new StringBuffer();
        sb.append("2.本年");
        for (int i = 0; i < baseList.size(); i++) {
            String startIssue = baseList.get(i).getStartIssue();
            String low = baseList.get(i).getMinSalary();
            String high = baseList.get(i).getMaxSalary();
            String endIssue = "";
            int iend;
            // Looks ahead to the next entry, so the ranges come out right only when the list is
            // ordered by start issue.
            if (i + 1 != baseList.size()) {
                endIssue = baseList.get(i + 1).getStartIssue();
            }
            // substring(4) drops the four-digit year, and Integer.valueOf turns a month such as
            // "07" into 7.
            int istart = Integer.valueOf(startIssue.substring(4));
            if (!"".equals(endIssue)) {
                iend = Integer.valueOf(endIssue.substring(4)) - 1;
            } else {
                iend = 12;
            }

            sb.append(istart + "-" + iend + "月个人缴费基数的下限为：" + low + "，上限为：" + high);
            // The last range ends with a full stop and the others end with a semicolon.
            if (i + 1 == baseList.size()) {
                sb.append("。");
            } else {
                sb.append("；");
            }
        }
        tvNoti_2.setText(sb.toString());
    }

    @OnClick(R.id.btn_pay_this_month)
    public void onProcessBtnPayThisMonth() {
        // Both buttons open the same edit screen, and PAY_TIME_TYPE selects the period.
        Intent intent = new Intent();
        intent.setClass(NPPersonInfoActivity.this, NPPersonPayEditActivity.class);
        intent.putExtra("PAY_TIME_TYPE", 1); // 0表示查询全年，1表示查询当月
        startActivity(intent);
    }

    @OnClick(R.id.btn_pay_this_year)
    public void onProcessBtnPayThisYear() {
        Intent intent = new Intent();
        intent.setClass(NPPersonInfoActivity.this, NPPersonPayEditActivity.class);
        intent.putExtra("PAY_TIME_TYPE", 0);
        startActivity(intent);
    }

    /**
     * 显示或隐藏异常视图
     */
    private void showPromptView(boolean isPromptViewShow, String promptText) {
        // Looks up the error text and image inside mViewPrompt on each call.
        TextView errorDetailView = (TextView) mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView errorPicView = (ImageView) mViewPrompt.findViewById(R.id.imageViewErrorPic);

        // Showing the prompt hides the content entirely; the other branch restores the content and
        // leaves the prompt text unchanged.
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
