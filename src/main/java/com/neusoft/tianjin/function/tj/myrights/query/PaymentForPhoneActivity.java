/*
 * Shows the logged-in person's monthly payment records for one chosen year, grouping the service's
 * flat record list into one row per month. initData fills the shared static year labels, reads the
 * authorization and person id from LoginModel, and attaches the adapter to the list that
 * ButterKnife bound. initEvent queries the current year at once. After that, each spinner year
 * sets currentDate and calls queryList, while the last entry opens a year picker whose result
 * onActivityResult turns into currentDate before querying. queryList picks how many months to fill
 * from currentDate and rebuilds data in place for the adapter.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.myrights.adapter.PaymentForPhoneAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.PaymentForPhoneDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PaymentForPhoneItemDTO;
import com.neusoft.tianjin.function.tj.myrights.net.PaymentForPhoneInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 个人缴费查询(手机缴费功能)金额页
 */
public class PaymentForPhoneActivity extends SiPermissionActivity {

    // 标题栏
    private String title = "城镇职工缴费查询";

    /**
     * Progress dialog shown by queryList and dismissed in both of its callbacks.
     */
    private CustomPD cpd;

    @Bind(R.id.spinnerForQuery)
    NDSpinner spinnerForQuery;

    /**
     * 下拉框时间段
     */
    private static String[] time = new String[12];

    /**
     * The year-only format; queryList appends "MM" to it to parse each record's pay date.
     */
    private static final String QUERY_DATE_FORMAT = "yyyy";
    private String customStartDate;

    /**
     * The adapter holds this list object, so replies clear and refill it in place instead of
     * replacing it.
     */
    private List<PaymentForPhoneItemDTO> data = new ArrayList<>();
    PaymentForPhoneAdapter adapter;
    /**
     * 列表
     */
    @Bind(R.id.listViewChar)
    ListView listViewChar;

    private ArrayAdapter<String> spinnerAdapter;

    private String authorization;
    private String personid;

    /**
     * Year being queried, as a four-digit string; it starts as time[1], the current year.
     */
    private String currentDate;

    /**
     * Number of month rows to build: the current month number for the current year, otherwise 12.
     */
    private int maxMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_for_phone_activity);

        // Binding must come before initData, which sets the adapter on listViewChar.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentForPhoneActivity.this.finish();
                    }
                }, title);

        cpd = new CustomPD(this);
    }

    @Override
    public void initData() {

        // Starting from the current year plus one makes time[1] the current year. For current year
        // Y: time[1] is Y, time[2] is Y-1, and so on to time[10] as Y-9.
        int year = getYear() + 1;
        time[0] = "请选择年份";
        for (int i = 1; i < time.length; i++) {
            time[i] = String.valueOf(year - i);
            // The last of the 12 slots is overwritten with the "other year" label that opens the
            // year picker.
            if (time.length - 1 == i) {
                time[i] = "其他年份";
            }
        }
        currentDate = time[1];

        if (LoginModel.readLoginAuthDTO() != null){
            if (StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
                // auth
                authorization = LoginModel.readLoginAuthDTO().getType() + " "
                        + LoginModel.readLoginAuthDTO().getToken();
                // 人员id
                if (LoginModel.readLoginUserInfo() != null){
                    // Only set when a login token exists; the first associated person's id is
                    // used.
                    personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId() ;
                }
            }
        }

        // The adapter is bound to data before the first query, so each notifyDataSetChanged
        // redraws from that same list.
        adapter = new PaymentForPhoneAdapter(PaymentForPhoneActivity.this, data);
        listViewChar.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

        // The first query runs for the current year before the spinner listener is attached;
        // exceptions here are swallowed.
        try {
            queryList();
        } catch (Exception e) {
        }

        // 初始化适配器
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, time) {
        };
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 默认选择
        spinnerForQuery.setSelection(1, true);
        // 加载适配器
        spinnerForQuery.setAdapter(spinnerAdapter);
        // 为spinner对象添加选中事件监听器

        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 is the prompt and is ignored, the last position opens the picker, and any
            // other position is a year label used directly as currentDate.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 跳过提示项
                if (position != 0) {
                    if (position == time.length - 1) {
                        // 自定义查询
                        Intent i = new Intent(PaymentForPhoneActivity.this, CustomQueryYearActivity.class);
                        // Request code 100 must match the check in onActivityResult.
                        startActivityForResult(i, 100);
                    } else {
                        currentDate = time[position];
                        try {
                            queryList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void queryList() {
        cpd.show();
        // For the current year only the months so far are filled. For example, in March getMonth
        // returns 3, so indexes 0 to 2 cover January to March; past years use all 12.
        if (currentDate.equals(String.valueOf(getYear()))) {
            maxMonth = getMonth();
        } else {
            maxMonth = 12;
        }
        // A new service proxy is built per query from HttpHelper's base URL, with cookies
        // attached.
        PaymentForPhoneInterface paymentInterface = new NRestAdapter<PaymentForPhoneInterface>(
                PaymentForPhoneActivity.this, HttpHelper.loadNewBaseUrl(PaymentForPhoneActivity.this), PaymentForPhoneInterface.class).setCookie().create();
        // The TypeReference lets HCallback deserialize the reply as a generic List of
        // PaymentForPhoneDTO.
        paymentInterface.getPaymentForPhone(authorization, personid, currentDate,
                new HCallback<List<PaymentForPhoneDTO>>(
                        PaymentForPhoneActivity.this, new TypeReference<List<PaymentForPhoneDTO>>() {
                }) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers,
                                          List<PaymentForPhoneDTO> oRet) {
                        // A null reply leaves data unchanged, although the adapter is still
                        // notified and the dialog closed.
                        if (oRet != null) {
                            data.clear();
                            // Each month index scans the whole reply, so building takes maxMonth
                            // times the record count; null records and unparsable dates are
                            // skipped.
                            for (int i = 0; i < maxMonth; i++) {
                                PaymentForPhoneItemDTO itemDTO = new PaymentForPhoneItemDTO();
                                List<PaymentForPhoneDTO> paymentForStatuses = new ArrayList<>();
                                for (int j = 0; j < oRet.size(); j++) {
                                    if (oRet.get(j) != null) {
                                        Calendar calendar = MyTimeUtil.parseDateTimeToCalendar
                                                (oRet.get(j).getPayDate(), QUERY_DATE_FORMAT + "MM");
                                        if (calendar != null) {
                                            // Calendar.MONTH is zero-based, so a record dated
                                            // "yyyy03" has month 2 and joins row index 2, which is
                                            // March.
                                            int month = calendar.get(Calendar.MONTH);
                                            if (i == month) {
                                                PaymentForPhoneDTO paymentForPhoneDTO = oRet.get(j);
                                                paymentForStatuses.add(paymentForPhoneDTO);
                                            }

                                        }
                                    }
                                }
                                // Months with no record add no row. The first matching record
                                // supplies the row's pay base and date, and all matches go into
                                // its status list.
                                if (paymentForStatuses.size() > 0) {
                                    itemDTO.setPayBase(paymentForStatuses.get(0).getPayBase());
                                    itemDTO.setPayDate(paymentForStatuses.get(0).getPayDate());
                                    itemDTO.setPaymentForStatus(paymentForStatuses);
                                    data.add(itemDTO);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();


                        // 关闭对话框
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers,
                                          int infoCode, String infoMessage, Throwable throwable) {
                        // A failure clears the rows so no earlier year's data stays on screen.
                        data.clear();
                        adapter.notifyDataSetChanged();

                        // 关闭对话框
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }

                        if (StrUtil.isNotEmpty(infoMessage)) {
                            showToast(infoMessage);
                        } else {
                            showToast(R.string.error_unknown);
                        }
                    }
                });
    }

    private int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Adds one because Calendar.MONTH is zero-based, giving 1 to 12.
     */
    private int getMonth(){
        return (Calendar.getInstance().get(Calendar.MONTH)+1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other query screen, super runs first here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // With the same input and output format this only normalises the year; if it
                // throws, currentDate keeps the previously queried year.
                currentDate = MyTimeUtil
                        .transferDateByStr(customStartDate,
                                QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
            //自定义查询
            try {
                // Queries the chosen year; exceptions are swallowed as in initEvent.
                queryList();
            } catch (Exception e) {
            }
        }
    }

}
