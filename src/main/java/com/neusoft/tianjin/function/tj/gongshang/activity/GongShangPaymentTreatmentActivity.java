/*
 * Queries one signed-in person's expense payment records over a range of months and shows them in
 * a pull-to-refresh list. initData sets the range to the last 182 days, builds the authorization
 * and person id from the login store, and runs the first query. The spinner then resets the range
 * to 182, 365 or 730 days back, or opens a month-range picker whose result arrives through
 * onActivityResult. Every path writes the start and end months into mQueryEntity and then calls
 * querylist. querylist shows a progress dialog, sends the request and refills the shared data list
 * when the call succeeds.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.neusoft.tianjin.function.tj.common.data.CustomQueryEntity;
import com.neusoft.tianjin.function.tj.gongshang.adapter.InjuryExpensesAdapter;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryExpensesDTO;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryExpensesListDTO;
import com.neusoft.tianjin.function.tj.gongshang.net.InjuryExpensesInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 类描述：工伤保险_垫付医疗费用支付查询
 */
public class GongShangPaymentTreatmentActivity extends SiPermissionActivity {

    private String title = "垫付医疗费用支付查询";
    private String authorization;
    private String personid;
    /**
     * querylist clears and refills this same list object and never reassigns it, then notifies the
     * adapter that initData built from it.
     */
    private List<InjuryExpensesDTO> data = new ArrayList<InjuryExpensesDTO>();
    InjuryExpensesAdapter adapter;
    /**
     * Labels for spinner positions 0 to 3 in onItemSelected, in this order: 182, 365 and 730 days
     * back, then the custom picker. Reordering the labels means reordering the switch cases too.
     */
    private static final String[] time = {
            "最近半年情况",
            "最近一年情况",
            "最近两年情况",
            "自定义查询"
    };

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    private ArrayAdapter<String> spinnerAdapter;
    private Spinner spinnerForQuery;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private CustomPD cpd;
    private String customStartDate;
    private String customEndDate;
    /**
     * The current month as yyyyMM. It is set once in initData and reused as the end month for
     * spinner choices 0 to 2.
     */
    private String currentDate;
    /**
     * Holds the start and end months that querylist sends. It is created in initData, so it exists
     * before the spinner listener is attached in initEvent.
     */
    private CustomQueryEntity mQueryEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that lv_list can be found. initView
        // must run before initData because querylist shows cpd. initData must run before initEvent
        // because the listener uses mQueryEntity and currentDate.
        setContentView(R.layout.activity_treatment_injury_expenses);
        ButterKnife.bind(this);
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
        }, title);
        // The progress dialog must exist before the first querylist call in initData.
        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    /**
     * yyyyMM keeps only the year and the month, so both ends of every range are whole months and
     * the day is dropped.
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";

    @Override
    public void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        currentDate = sdf.format(Calendar.getInstance().getTime());
        mQueryEntity = new CustomQueryEntity();
        // The default range starts at the month 182 days back, about half a year, and ends at the
        // current month.
        mQueryEntity.setStart(otherDate(182));
        mQueryEntity.setEnd(currentDate);

        // Both values are set only when an auth record with a non-empty token exists. Otherwise
        // authorization and personid stay null, and the query is still sent.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // A type T and a token K give the header value "T K", joined by one space.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // get(0) reads the first associated person, so the user info must hold at least
                // one.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        adapter = new InjuryExpensesAdapter(this, data);
        lv_list.setAdapter(adapter);
        // Any exception from building or sending the request is logged under tag "w" and goes no
        // further than here.
        try {
            querylist();
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
    }

    @Override
    public void initEvent() {
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Half year: the start is the month 182 days back and the end is the
                        // current month.
                        mQueryEntity.setStart(otherDate(182));
                        mQueryEntity.setEnd(currentDate);
                        // The list stays hidden until onSuccess shows it again. After a failure it
                        // stays hidden.
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        mQueryEntity.setEnd(currentDate);
                        // One year: 365 days back. The order of setEnd and setStart does not
                        // matter, because querylist reads both only afterwards.
                        mQueryEntity.setStart(otherDate(365));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        mQueryEntity.setEnd(currentDate);
                        // Two years: 730 days back.
                        mQueryEntity.setStart(otherDate(730));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        // The custom choice only opens the picker. The query waits until
                        // onActivityResult receives request code 100.
                        Intent i = new Intent(GongShangPaymentTreatmentActivity.this, CustomQueryYearMonthActivity.class);
                        startActivityForResult(i, 100);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves the range unchanged and sends no
        // query.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The keys "startDate" and "endDate" must match the keys the picker puts in its
            // result.
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
                // Input and output format are both yyyyMM. If the conversion throws, the empty
                // catch keeps the values exactly as they came from the extras.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate,
                        NEWQUERY_DATE_FORMAT,
                        NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate,
                        NEWQUERY_DATE_FORMAT,
                        NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w", e.getMessage());
            }
        }

    }

    /**
     * Negates num and adds it to today's date in days, so 365 becomes -365. Calendar.add rolls the
     * month and the year back as needed, and the result is then formatted as yyyyMM.
     */
    private String otherDate(int num) {
        //往前推num天
        num = -num;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, num);
        SimpleDateFormat sf = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        return sf.format(c.getTime());
    }

    /**
     * 查询垫付医疗费用支付，显示加载进度框
     */
    private void querylist() throws Exception {
        // Both callbacks dismiss this dialog, but only if it is still showing.
        cpd.show();
        // A new REST service, carrying cookies, is built for each query against the base URL from
        // HttpHelper.
        InjuryExpensesInterface parseService = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
                InjuryExpensesInterface.class).setCookie().create();
        // Sends the authorization, the person id, and the start and end months. The response is
        // parsed into InjuryExpensesListDTO.
        parseService.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(), new HCallback<InjuryExpensesListDTO>(this, InjuryExpensesListDTO.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, InjuryExpensesListDTO oRet) {
                GongShangPaymentTreatmentActivity.this.lv_list.setVisibility(View.VISIBLE);
                GongShangPaymentTreatmentActivity.this.viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is turned off, so this list only changes through a spinner
                // choice or the picker.
                GongShangPaymentTreatmentActivity.this.lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty result replaces every row and ends the refresh indicator. An empty
                // result clears the rows and shows a no-data toast.
                if (oRet.getInjuryExpensesListDTO().size() > 0) {
                    GongShangPaymentTreatmentActivity.this.lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getInjuryExpensesListDTO());
                    adapter.notifyDataSetChanged();
                    GongShangPaymentTreatmentActivity.this.lv_list.onRefreshComplete();
                } else {
                    data.clear();
                    // This branch checks adapter for null before notifying it, but the non-empty
                    // branch above does not.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    GongShangPaymentTreatmentActivity.this.showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden, but its old rows stay in data.
                GongShangPaymentTreatmentActivity.this.lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The server's message is shown when it has one; otherwise the generic
                // error_unknown string is shown.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    GongShangPaymentTreatmentActivity.this.showToast(infoMessage);
                } else {
                    GongShangPaymentTreatmentActivity.this.showToast(R.string.error_unknown);
                }
            }
        });
    }
}
