/*
 * Shows a person's urban employee medical insurance payment records (insure code "310") for a
 * chosen time range. onCreate runs initView, initData and initEvent in that order. initData fixes
 * the current year-month and the login credentials, and the spinner listener set up in initEvent
 * turns each choice into a start/end range on mQueryEntity before calling querylist. The "custom"
 * choice instead opens a year-month picker, whose result arrives in onActivityResult and triggers
 * the same querylist. querylist's callbacks refill mEntities, the list shared with the adapter,
 * and close the progress dialog that each query opens.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myrights.adapter.EmployeePaymentAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentDTO;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentListDTO;
import com.neusoft.tianjin.function.tj.myrights.net.PaymentEmployeeInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

public class PaymentEmployeeYiLiaoActivity extends SiPermissionActivity {

    /**
     * Error prompt panel; a successful response hides it, and the two text views below are only
     * looked up here.
     */
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    //自定义主题
    private String thisActionTitle = "城镇职工医疗缴费";
    //自定义的险种号
    private String thisInsureCode = "310";
    //查询对象
    private CustomQueryEntity mQueryEntity;

    /**
     * Captured once in initData, so currentDate, the end of every preset range, does not advance
     * while this screen stays open.
     */
    private Calendar calendar;
    //当前日期
    private String currentDate;
    //查询时间选项
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};

    //查询列表
    private List<EmployeePaymentDTO> mEntities;

    //listview适配器
    private EmployeePaymentAdapter mAdapter;

    /**
     * Feeds the four range labels in time into the spinner; the label's position selects the
     * branch in onItemSelected.
     */
    private ArrayAdapter<String> spinnerAdapter;

    private CustomPD cpd;

    private PullToRefreshListView mlistView;

    private Spinner spinnerForQuery;

    private String companynuymber = "";

    /**
     * Used both for the preset range bounds and to reformat the custom picker result, so every
     * start/end sent is a six-digit year-month string.
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * Both stay null unless initData finds a login auth with a non-empty token.
     */
    private String authorization;
    private String personid;

    /**
     * Sent unchanged as the payment-flag argument of every getInfo request.
     */
    private String paymentflag = "1";

    //自定义查询的起止日期
    private String customStartDate;
    /**
     * First holds the picker's raw extras, then the reformatted values; if reformatting throws,
     * the raw text is kept.
     */
    private String customEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_employee);

        //actionbar标题和返回事件处理
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentEmployeeYiLiaoActivity.this.finish();
            }
        }, thisActionTitle);

        // Order matters: initEvent uses the views found by initView and the list and query entity
        // created by initData.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {

        mlistView = (PullToRefreshListView) findViewById(R.id.listViewChar);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        cpd = new CustomPD(this);

        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {

        //获取当前时间
        calendar = Calendar.getInstance();
        // Year and month only; for example, any day in a given month yields that year followed by
        // the two-digit month.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());

        //查询结果，listview数据源
        mEntities = new ArrayList<EmployeePaymentDTO>();

        //自定义查询参数(自定义日期查询)
        mQueryEntity = new CustomQueryEntity();
        // Stored on the entity, but the request sends the personid field from the login user
        // instead.
        mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
        mQueryEntity.setInsureCode(thisInsureCode);

        //默认查询最近半年的时间
        mQueryEntity.setEnd(currentDate);
        //半年以前日期
        mQueryEntity.setStart(otherDate(182));

        //授权信息
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // Joins the auth type and token with one space into a single header value.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Takes the first associated person, so the user info must hold at least one.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }

    }

    @Override
    public void initEvent() {

        // Shown here and shown again by querylist; only the success and failure callbacks dismiss
        // it.
        cpd.show();

        mAdapter = new EmployeePaymentAdapter(this, mEntities);
        mlistView.setAdapter(mAdapter);

        /*下拉刷新设置*/
        mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
        /*刷新事件设置*/
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reached only by a pull-down gesture, which Mode.DISABLED above turns off, so
                // refreshes come from the spinner or the custom picker.
                querylist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        //spinner显示适配器
        spinnerAdapter = new ArrayAdapter<String>(PaymentEmployeeYiLiaoActivity.this, android.R.layout.simple_spinner_item, time);
        //spinner 选择适配器
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // No query is started directly in initEvent; the first load depends on the spinner
        // reporting its selection to the listener below.
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 2 share one pattern: end is the current month, start is 182, 365
                // or 730 days back, and the list is hidden until a response arrives.
                if (position == 0) {
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(182));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }

                if (position == 1) {
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(365));
                    mlistView.setVisibility(View.GONE);
                    querylist();

                }
                if (position == 2) {
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(365 * 2));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }

                if (position == 3) {
                    // This option does not query here; the query runs in onActivityResult with
                    // request code 100.
                    Intent i = new Intent(PaymentEmployeeYiLiaoActivity.this, CustomQueryYearMonthActivity.class);
                    startActivityForResult(i, 100);
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 调用接口，并且获取数据
     */
    private void querylist() {

        cpd.show();

        // A new REST client with cookies is built on every call; if create returns null, no
        // request is made.
        final PaymentEmployeeInterface paymentEmployeeInterface = new NRestAdapter<PaymentEmployeeInterface>(PaymentEmployeeYiLiaoActivity.this, HttpHelper.loadNewBaseUrl(this), PaymentEmployeeInterface.class).setCookie().create();

        if (paymentEmployeeInterface != null) {

            // Range bounds and insure code come from mQueryEntity, while credentials and the flag
            // come from fields set in initData.
            paymentEmployeeInterface.getInfo(authorization, personid, mQueryEntity.getStart(),
                    mQueryEntity.getEnd(), mQueryEntity.getInsureCode(), paymentflag, new HCallback<EmployeePaymentListDTO>(this, EmployeePaymentListDTO.class) {
                        @Override
                        public void onSuccess(int statusCode, List<Header> headers, EmployeePaymentListDTO oRet) {
                            mlistView.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);

                            // Assumes the list in the response is non-null; only a non-empty list
                            // replaces the shown entries.
                            if (oRet.getEmpPaymentDTO().size() > 0) {

                                mEntities.clear();
                                mEntities.addAll(oRet.getEmpPaymentDTO());
                                mAdapter.notifyDataSetChanged();
                                // Ends the pull-to-refresh state only on the non-empty branch.
                                mlistView.onRefreshComplete();

                            } else {
                                mEntities.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                // An empty result clears the old rows so a previous range's data
                                // is not left on screen.
                                showToast("无符合条件的数据");
                            }

                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                            // Hides the list but leaves viewPrompt's visibility as it was.
                            mlistView.setVisibility(View.GONE);

                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }

                            // Prefers the server's message and falls back to a generic error
                            // string when it is empty.
                            if (StrUtil.isNotEmpty(infoMessage)) {
                                showToast(infoMessage);
                            } else {
                                showToast(R.string.error_unknown);
                            }

                        }
                    });

        }
    }

    /**
     * 获取当前日期num天以前的年月
     */

    private String otherDate(int num) {

        Calendar c = Calendar.getInstance();
        // Steps back whole days, not months; from a day in March, 182 days back lands in September
        // of the previous year, formatted as that year followed by 09.
        c.add(Calendar.DAY_OF_MONTH, -num);
        String otherDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c.getTime());

        return otherDate;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 with RESULT_OK queries; a cancelled picker leaves the previous
        // range and rows unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");

            try {
                // The input and output patterns match, so this only normalises values already in
                // year-month form; a failure is logged and the raw extra is used as is.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception ex) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(), ex.getMessage());
            }

            // Overwrites the preset range; choosing a preset again later resets both bounds.
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            mlistView.setVisibility(View.GONE);
            querylist();
        }

        // Called for every result, including those this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查询表单
     */
    private class CustomQueryEntity {
        //start 默认为系统当前时间半年以前
        private String start;
        //end 默认为系统当前年月
        private String end;
        private String personId;
        private String insureCode;

        public String getStart() {
            return start;
        }

        /**
         * Receives either an otherDate result, currentDate, or a custom picker value.
         */
        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getInsureCode() {
            return insureCode;
        }

        public void setInsureCode(String insureCode) {
            this.insureCode = insureCode;
        }
    }

}
