/*
 * Shows a resident's medical-insurance payment records for a date range the user picks, fetched
 * for insurance code 390. onCreate builds the views, then fills a shared CustomQueryEntity with a
 * default six-month range and the login credentials, then wires the list and spinner. Choosing a
 * spinner entry, or returning from the custom month picker, rewrites the entity's start and end
 * months and calls querylist. querylist sends the range to the server and refills the one entity
 * list the adapter was given.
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
import com.neusoft.tianjin.function.tj.myrights.adapter.ResidentPaymentAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.ResidentPaymentDTO;
import com.neusoft.tianjin.function.tj.myrights.data.ResidentPaymentListDTO;
import com.neusoft.tianjin.function.tj.myrights.net.PaymentResidentInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 城乡居民缴费信息
 */
public class PaymentResidentYiLiaoActivity extends SiPermissionActivity {

    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";

    //城乡居民所属险种参数：390
    private String thisInsureCode = "390";
    // 标题
    private String thisActionTitle = "城乡居民医疗缴费";
    /**
     * Built in initData as the login type, a space and the token; it stays null when no token is
     * stored, and the request is still sent.
     */
    private String authorization; // 访问令牌

    private PullToRefreshListView mlistView; // 缴费列表
    private ResidentPaymentAdapter mAdapter; // 缴费Adapter
    /**
     * The same list instance is handed to the adapter, so results are copied into it rather than
     * replacing it.
     */
    private List<ResidentPaymentDTO> mEntities; // 缴费对象列表
    private Spinner spinnerForQuery; // 新添查询方式spinner
    private ArrayAdapter<String> spinnerAdapter; // spinner适配器
    private String currentDate;
    private CustomPD cpd; // 加载框
    private Calendar calendar;
    /**
     * Holds the current query range; the spinner handler and onActivityResult write to it, and
     * querylist reads it.
     */
    private CustomQueryEntity mQueryEntity;
    /**
     * Entry order must match the position checks in the spinner listener: 0 to 2 are fixed ranges
     * and 3 opens the custom picker.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private String customStartDate; // yyyyMM
    private String customEndDate; // yyyyMM
    /**
     * Id of the first person linked to the logged-in user; querylist sends this value, not the
     * personId stored in mQueryEntity.
     */
    private String personid;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_resident);

        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, thisActionTitle);
        // Order matters: initData needs nothing from the views, but initEvent uses cpd from
        // initView and mEntities from initData.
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
        calendar = Calendar.getInstance();
        // Months only, for example 202401-style values with no day, matching the format the start
        // month uses.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
        mEntities = new ArrayList<ResidentPaymentDTO>();

        mQueryEntity = new CustomQueryEntity();
        mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
        mQueryEntity.setInsureCode(thisInsureCode);
        mQueryEntity.setEnd(currentDate);
        // Default range of 182 days back, the same as spinner position 0, so the entity is filled
        // before any selection event.
        mQueryEntity.setStart(otherDate(182));
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Assumes at least one associated person; an empty list would throw here.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
    }

    @Override
    public void initEvent() {
        // The loading dialog is shown before any request, and only querylist's success or failure
        // callbacks dismiss it.
        cpd.show();
        mAdapter = new ResidentPaymentAdapter(this, mEntities);
        mlistView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the refresh listener below only runs if a mode is
        // enabled elsewhere.
        mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                querylist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        //新添查询方式条件查询
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Sets position 0 before the listener is attached, and the adapter is set afterwards.
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 subtract 182, 365 or 730 days from today, so the start lands
                // about six, twelve or twenty-four months before the current month. The list is
                // hidden until the response arrives.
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

                    mQueryEntity.setStart(otherDate(730));

                    mlistView.setVisibility(View.GONE);

                    querylist();

                }

                if (position == 3) {
                    Intent intent = new Intent(PaymentResidentYiLiaoActivity.this, CustomQueryYearMonthActivity.class);
                    // Request code 100 is the only code onActivityResult handles.
                    startActivityForResult(intent, 100);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void querylist() {
        cpd.show();
        PaymentResidentInterface paymentResidentInterface;
        // A new REST proxy with cookies is built on each query; if it is null, no request is sent
        // and the dialog stays open.
        paymentResidentInterface = new NRestAdapter<PaymentResidentInterface>(PaymentResidentYiLiaoActivity.this,
                HttpHelper.loadNewBaseUrl(PaymentResidentYiLiaoActivity.this), PaymentResidentInterface.class).setCookie().create();
        if (paymentResidentInterface != null) {
            paymentResidentInterface.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(),
                    mQueryEntity.getInsureCode(), new HCallback<ResidentPaymentListDTO>(this, ResidentPaymentListDTO.class) {

                        @Override
                        public void onSuccess(int statusCode, List<Header> headers, ResidentPaymentListDTO oRet) {
                            mlistView.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);
                            mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                            // Clearing and refilling mEntities in place keeps the adapter's
                            // reference valid before notifyDataSetChanged.
                            if (oRet.getResidentPaymentDTOList().size() > 0) {

                                mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                                mEntities.clear();
                                mEntities.addAll(oRet.getResidentPaymentDTOList());
                                mAdapter.notifyDataSetChanged();
                                mlistView.onRefreshComplete();
                            } else {
                                // An empty result still clears old rows so a previous range's
                                // records do not remain on screen.
                                mEntities.clear();
                                if (mAdapter != null) {

                                    mAdapter.notifyDataSetChanged();
                                }

                                showToast("无符合条件的数据");
                            }
                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                            // On failure the list is hidden; the server's message is shown when
                            // present, otherwise a generic error string.
                            mlistView.setVisibility(View.GONE);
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
    }


    /***
     * 处理自定义查询返回结果 仅自定义查询下接收数据进行处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled pickers, so the previous range and list stay
        // as they were.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            // Reformats each value from yyyyMM to yyyyMM. If it throws, that value keeps the raw
            // string from the intent.
            try {
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMM", "yyyyMM");
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, "yyyyMM", "yyyyMM");

            } catch (Exception e) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(), e.getMessage());
            }

            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            mlistView.setVisibility(View.GONE);
            querylist();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subtracts num days from the current time and keeps only year and month. For example, 365
     * days back usually gives the same month one year earlier, and 182 days back gives a month
     * about six months earlier, with the day dropped.
     */
    private String otherDate(int num) {
        Calendar c = Calendar.getInstance();

        c.add(Calendar.DAY_OF_MONTH, -num);
        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c.getTime());
    }

    /**
     * Plain holder for one query's parameters; start and end hold yyyyMM strings and insureCode
     * holds 390.
     */
    private class CustomQueryEntity {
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

}
