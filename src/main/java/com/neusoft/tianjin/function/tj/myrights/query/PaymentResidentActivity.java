/*
 * Shows a signed-in person's resident pension payment records for a chosen month range, fetched
 * over HTTP and listed on screen. onCreate builds the views, then initData fills the shared
 * CustomQueryEntity with the default half-year window and reads login credentials, then initEvent
 * wires the list and spinner. Each spinner choice, or a range returned from
 * CustomQueryYearMonthActivity, rewrites the entity's start and end and calls querylist. querylist
 * replaces the contents of mEntities, which the adapter holds, or hides the list and shows a toast
 * when the request fails.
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
 * 城乡居民养老缴费查询
 */
public class PaymentResidentActivity extends SiPermissionActivity {

    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private String thisActionTitle="城乡居民养老缴费";
    private PullToRefreshListView mlistView;
    private ResidentPaymentAdapter mAdapter;
    private List<ResidentPaymentDTO> mEntities;
    private CustomQueryEntity mQueryEntity;
    private CustomPD cpd;
    private Spinner spinnerForQuery;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Positions 0 to 3 here match the branches in onItemSelected, so reordering these labels
     * changes which window each one requests.
     */
    private static final String[] time= {"最近半年情况", "最近一年情况", "最近两年情况","自定义查询"}; //下拉框选项

    /**
     * Sent unchanged as the insure code on every request through mQueryEntity.
     */
    private String thisInsureCode = "170";// 险种类别代码

    /**
     * Built in initData as token type plus a space plus the token; it stays null when there is no
     * login token, and null is then passed to getInfo.
     */
    private String authorization;
    /**
     * The request uses this id, taken from the first associated person, rather than the personal
     * number stored in mQueryEntity.
     */
    private String personid;

    private static final String QUERY_DATE_FORMAT= "yyyyMMdd";
   private static final String NEWQUERY_DATE_FORMAT= "yyyyMM";

    private String currentDate;
    private Calendar calendar;

    private String customStartDate;
    private String customEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_resident);
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, thisActionTitle);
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
        // The end month is fixed when the activity is created, so every preset window ends at that
        // month even if the screen stays open past a month boundary.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
        mEntities = new ArrayList<ResidentPaymentDTO>();
        mQueryEntity = new CustomQueryEntity();
        mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
        mQueryEntity.setInsureCode(thisInsureCode);
        mQueryEntity.setEnd(currentDate);
        // The default matches spinner position 0, so the first query covers the last half year
        // even before any selection is made.
        mQueryEntity.setStart(otherDate(182));

        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType()
                    + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Assumes the associated person list has at least one entry; get(0) throws on an
                // empty list.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }

    }

    @Override
    public void initEvent() {
        // The dialog is shown here but no request is made directly; it is dismissed only by a
        // later querylist callback, which starts from the spinner listener or onActivityResult.
        cpd.show();
        mAdapter = new ResidentPaymentAdapter(PaymentResidentActivity.this, mEntities);
        // The adapter keeps the mEntities list itself, so querylist must clear and refill that
        // same list rather than assign a new one.
        mlistView.setAdapter(mAdapter);
        // Pull-to-refresh is disabled, so the pull-down callback below only runs if the mode is
        // changed elsewhere.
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


        //下拉框
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true); //默认最近半年月份
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position==0){ //最近半年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(182));
                    // The list is hidden until onSuccess shows it again, so a failed query leaves
                    // no stale rows visible.
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                if(position==1){//最近一年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(365));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                if(position==2){//最近两年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(730));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                // The custom range is applied only in onActivityResult with request code 100 and
                // RESULT_OK; a cancelled pick leaves the previous range and rows in place.
                if(position==3){ //自定义查询
                    Intent i = new Intent(PaymentResidentActivity.this,CustomQueryYearMonthActivity.class);
                    PaymentResidentActivity.this.startActivityForResult(i,100);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

    }

    /**
     * Builds a fresh REST client on each call and sends the current start and end months plus the
     * insure code. Both callbacks dismiss the progress dialog. If create() returns null, nothing
     * is sent and the dialog shown here stays up.
     */
    private void querylist() {
        cpd.show();
        PaymentResidentInterface paymentResidentInterface = new NRestAdapter<>(PaymentResidentActivity.this,
                HttpHelper.loadNewBaseUrl(this), PaymentResidentInterface.class).setCookie().create();
        if (paymentResidentInterface != null) {
            paymentResidentInterface.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(), mQueryEntity.getInsureCode(),
                    new HCallback<ResidentPaymentListDTO>(PaymentResidentActivity.this, ResidentPaymentListDTO.class) {

                        @Override
                        public void onSuccess(int statusCode, List<Header> headers, ResidentPaymentListDTO oRet) {

                            mlistView.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);
                            mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                            // A non-empty result replaces all rows; an empty one clears them and
                            // shows a toast, so old rows never remain after a successful query.
                            if (oRet.getResidentPaymentDTOList().size() > 0) {

                                mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                                mEntities.clear();
                                mEntities.addAll(oRet.getResidentPaymentDTOList());
                                mAdapter.notifyDataSetChanged();
                                mlistView.onRefreshComplete();
                            } else {
                                mEntities.clear();
                                if (mAdapter != null)
                                    mAdapter.notifyDataSetChanged();
                                showToast("无符合条件的数据");
                            }

                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                            mlistView.setVisibility(View.GONE);
                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }
                            // Prefers the server's message and falls back to a generic error
                            // string when that message is empty.
                            if (StrUtil.isNotEmpty(infoMessage))
                                showToast(infoMessage);
                            else
                                showToast(R.string.error_unknown);
                        }

                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code 100 must match the one passed to startActivityForResult in the spinner
        // listener.
        if(requestCode==100 && resultCode==RESULT_OK){
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
                // Parsing and formatting with the same yyyyMM pattern normalises the picked value.
                // If either conversion throws, the error is logged and whatever values were
                // assigned so far are used as they are.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate,NEWQUERY_DATE_FORMAT,NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate,NEWQUERY_DATE_FORMAT,NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(),e.getMessage());
            }
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            mlistView.setVisibility(View.GONE);
            querylist();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subtracts num days from today and keeps only year and month, so the day of the month is
     * dropped. For example, 182 days yields a six-digit yyyyMM value about six months back. The
     * query therefore covers whole months, and 365 or 730 days can land one month off from an
     * exact calendar-year offset, depending on the current day.
     */
    private String otherDate(int num){

        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        c.add(Calendar.DAY_OF_MONTH, -num);

        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c.getTime());
    }

    /**
     * Holds the window and identifiers for the next query. start and end are yyyyMM strings that
     * the spinner listener and onActivityResult overwrite before each querylist call.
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
