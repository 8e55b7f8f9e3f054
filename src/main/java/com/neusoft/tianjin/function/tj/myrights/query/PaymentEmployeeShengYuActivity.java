/*
 * Shows a logged-in person's payment records for insure code 510 over a chosen range of months, in
 * a list that shares its data with EmployeePaymentAdapter. onCreate runs initView, initData and
 * initEvent in that order. initData builds the default half-year query and the auth header.
 * initEvent wires the list and the range spinner. Each spinner choice, or a range returned by
 * CustomQueryYearMonthActivity, rewrites mQueryEntity and calls querylist, whose callback refills
 * mEntities and closes the loading dialog.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.app.Activity;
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

/**
 * 城镇职工生育缴费查询
 */
public class PaymentEmployeeShengYuActivity extends SiPermissionActivity {

    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";

    /**
     * ui上spanner选择时间下拉框中展示和转换用
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";

    private String thisActionTitle = "城镇职工生育缴费";

    /**
     * Sent as the insure-code argument of every query through mQueryEntity; nothing here changes
     * it.
     */
    private String thisInsureCode = "510";

    /**
     * 当前 日历
     */
    private Calendar calendar;

    /**
     * 当前查询日期  201509
     */
    private String currentDate;

    /**
     * 自定义查询开始日期
     */
    private String customStartDate;

    /**
     * 自定义查询结束日期
     */
    private String customEndDate;

    /**
     * Id of the first associated person of the logged-in user; it stays null when there is no
     * token or no user info, and is sent to the server as it is.
     */
    private String personid;

    private String companynuymber = "";

    /**
     * Passed unchanged as the payment-flag argument of every getInfo call.
     */
    private String paymentflag="1";//缴纳情况

    /**
     * 用于展示本页面的列表
     */
    private PullToRefreshListView mlistView;

    private EmployeePaymentAdapter mAdapter;
    /**
     * 「以下是状态处理常量」 更新、 无网络、 更新错误、 没数据
     */
    private View viewPrompt;

    private TextView textViewErrorTitle;

    private TextView textViewErrorDetail;

    /**
     * 查询数据的下拉筛选框
     */
    private Spinner spinnerForQuery;

    private ArrayAdapter<String> spinnerAdapter;

    /**
     * 下拉框的选择时间
     */
    private static final String[] time = new String[]{"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};

    /**
     * 数据list
     */
    private List<EmployeePaymentDTO> mEntities;

    /**
     * 自定义查询实体
     */
    private CustomQueryEntity mQueryEntity;

    /**
     * 等待loading框
     */
    private CustomPD cpd;

    /**
     * Built as type, a space, then token, so a type "Bearer" and token "abc" give "Bearer abc"; it
     * stays null without a login token.
     */
    private String authorization;


    /**
     * The order of the three init calls matters: initEvent uses the views and dialog made in
     * initView, and querylist reads the query entity and header set up in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_employee);
        SiActionBar.getTitleAndBackActionBar(
                PaymentEmployeeShengYuActivity.this.getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        PaymentEmployeeShengYuActivity.this.finish();
                    }
                },
                thisActionTitle);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        this.mlistView = (PullToRefreshListView) findViewById(R.id.listViewChar);
        this.spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        cpd = new CustomPD(this);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {

        // Today's year and month, e.g. "201509" in September 2015; every preset range ends at this
        // month.
        calendar = Calendar.getInstance();
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());

        mEntities = new ArrayList<EmployeePaymentDTO>();
        mQueryEntity = new CustomQueryEntity();
        mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
        mQueryEntity.setInsureCode(this.thisInsureCode);

        // The default range matches the spinner's first item: it ends this month and starts in the
        // month 182 days ago.
        mQueryEntity.setEnd(currentDate);
        /**
         * 最近半年
         */
        mQueryEntity.setStart(otherDate(182));

        // The header and person id are filled only when a saved login with a non-empty token
        // exists.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Takes element 0 of the associated persons and casts it to Person.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
    }

    @Override
    public void initEvent() {
        // The dialog shown here is closed only inside querylist's success or failure callbacks.
        cpd.show();

        // The adapter holds the same mEntities list that querylist clears and refills, so that
        // list object must stay the one instance for the adapter to show new data.
        mAdapter = new EmployeePaymentAdapter(this, mEntities);
        mlistView.setAdapter(mAdapter);
        // With the mode DISABLED, the pull-down listener below only runs if some code enables
        // pulling.
        mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                querylist();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
            }
        });

        //表单方式展示
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);

        //选择是 request表单
        spinnerForQuery.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The first three positions share one pattern: end at currentDate, start
                // otherDate(182/365/730), hide the list until a reply arrives, then query. For
                // example, on 15 September 2015 position 1 gives start "201409" and end "201509".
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
                // The custom choice only opens the month picker; the query runs later from
                // onActivityResult.
                if (position == 3) {
                    /**
                     * 自定义查询
                     */
                    Intent i = new Intent(PaymentEmployeeShengYuActivity.this, CustomQueryYearMonthActivity.class);
                    // Request code 100 must match the check in onActivityResult.
                    startActivityForResult(i, 100);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * 缴费数据查询
     */
    private void querylist() {
        // The dialog is shown again for each query, including those started from the spinner and
        // the custom picker.
        cpd.show();
        // A new REST interface is built on every query from the current base URL, with cookies
        // attached; when it is null, no request is sent.
        PaymentEmployeeInterface paymentEmployeeInterface = new NRestAdapter<PaymentEmployeeInterface>(this,
                HttpHelper.loadNewBaseUrl(this), PaymentEmployeeInterface.class).setCookie().create();
        if (paymentEmployeeInterface != null) {
            // Argument order is header, person id, start month, end month, insure code, payment
            // flag; the months are yyyyMM strings.
            paymentEmployeeInterface.getInfo(authorization,personid,mQueryEntity.getStart(), mQueryEntity.getEnd(), mQueryEntity.getInsureCode(),paymentflag, new HCallback<EmployeePaymentListDTO>(this, EmployeePaymentListDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, EmployeePaymentListDTO oRet) {
                    mlistView.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                    // A non-empty reply replaces the whole list. An empty reply clears it and
                    // shows a toast, so old records never stay on screen after a new query.
                    if (oRet.getEmpPaymentDTO().size() > 0) {
                        mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                        mEntities.clear();
                        mEntities.addAll(oRet.getEmpPaymentDTO());
                        mAdapter.notifyDataSetChanged();
                        mlistView.onRefreshComplete();
                    } else {
                        // 将原有数据清空 并刷新
                        mEntities.clear();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        showToast("无符合条件的数据");
                    }
                    //关闭等待框
                    if (cpd != null && cpd.isShowing())
                        cpd.dismiss();
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    // On failure the list is hidden but mEntities keeps its previous entries. The
                    // server message is shown when present, otherwise a generic error string.
                    mlistView.setVisibility(View.GONE);
                    //关闭等待框
                    if (cpd != null && cpd.isShowing())
                        cpd.dismiss();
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
     * 自定义查询 内部类实体
     */
    private class CustomQueryEntity {
        /**
         * Holds the range of the next query; start and end are yyyyMM strings that both the
         * presets and the custom picker overwrite before each querylist call.
         */
        private String start;
        private String end;
        private String personId;
        private String insureCode;

        public String getStart() {
            return start;
        }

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

    /**
     * 根据天数 返回当前日期之前的月份 yyyyMM
     *
     * @param day 天数
     * @return 此天数的字符串
     */
    private String otherDate(int day) {
        // Subtracts the given days from the current date and then keeps only year and month. For
        // example, 182 days before 15 September 2015 is 17 March 2015, which gives "201503".
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -day);
        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //自定义查询
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picker returns its range in the "startDate" and "endDate" extras.
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
                // Both conversions parse and format with the same yyyyMM pattern. If either
                // throws, the error is only logged and the values as they then stand are still
                // used for the query.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);

            } catch (Exception e) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(), e.getMessage());
            }
            // The custom range replaces the stored one, so choosing a preset afterwards resets
            // both ends again.
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            mlistView.setVisibility(View.GONE);
            querylist();
        }
        // Cancelled pickers and other request codes skip the block above, which leaves the
        // previous range and list unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
