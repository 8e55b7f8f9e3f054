/*
 * Shows the logged-in person's payment records for insurance code 180 over a chosen month range,
 * loaded from a REST service into a pull-to-refresh list. initData builds the shared
 * CustomQueryEntity, holding the person number, insurance code and yyyyMM start and end, and reads
 * the authorization header and person id from LoginModel. initEvent wires the list adapter and the
 * period spinner. Each spinner choice rewrites the entity's start and end and calls querylist,
 * except the custom choice, which opens a year-month picker whose result onActivityResult writes
 * into the entity before querying. querylist sends authorization, personid, the range, the
 * insurance code and paymentflag, and refills mEntities in place so the adapter holding that list
 * redraws.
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
 * 在职年金缴费View
 */
public class PaymentEmployeeZhiYeNianJinActivity extends SiPermissionActivity {

    // 标题栏
    private String thisActionTitle = "城镇职工职业年金缴费";
    /**
     * 险种代码
     */
    private String thisInsureCode = "180";
    /**
     * 用人单位
     */
    private String companynuymber = "";
    /**
     * 缴费标志
     */
    private String paymentflag = "1";
    /**
     * 下拉框
     */
    private Spinner spinnerForQuery;
    /**
     * 下拉框时间段
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    /**
     * 列表
     */
    private PullToRefreshListView mlistView;
    /**
     * 适配器
     */
    private EmployeePaymentAdapter mAdapter;
    /**
     * 条目实体
     */
    private List<EmployeePaymentDTO> mEntities;
    /**
     * 提示
     */
    private CustomPD cpd;
    /**
     * 配置
     */
    private String authorization;
    /**
     * Id of the first person associated with the logged-in user, sent with every query; it stays
     * null when there is no login token or no user info.
     */
    private String personid;
    /**
     * 自定义
     */
    private String customStartDate;
    /**
     * Set from the picker extras in onActivityResult, reformatted, then copied into mQueryEntity
     * as the query range.
     */
    private String customEndDate;
    /**
     * 日历
     */
    private Calendar calendar;
    /**
     * Current month as yyyyMM, computed once in initData; every preset range ends at this month.
     */
    private String currentDate;
    /**
     * 时间格式
     */
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * Month-granular format used for both range ends, for otherDate and for the custom picker
     * result.
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
    /**
     * 全局查询参数实体
     */
    private CustomQueryEntity mQueryEntity;

    // 下拉框适配器
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Prompt panel; querylist hides it on each successful reply.
     */
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    /**
     * Call order matters: initView finds the views and creates cpd, initData creates mEntities and
     * mQueryEntity, and initEvent needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_employee);

        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentEmployeeZhiYeNianJinActivity.this.finish();
                    }
                }, thisActionTitle);

        // The custom action-bar view installed by SiActionBar holds the title TextView, whose size
        // is fixed here at 14.
        TextView textViewTitle = (TextView) getActionBar().getCustomView()
                .findViewById(R.id.textViewTitle);
        textViewTitle.setTextSize(14);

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
        textViewErrorTitle = (TextView) viewPrompt
                .findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt
                .findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {

        calendar = Calendar.getInstance();
        // The date is taken once here, so a screen left open across a month change keeps querying
        // up to the old month.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
                .format(calendar.getTime());

        mEntities = new ArrayList<EmployeePaymentDTO>();
        mQueryEntity = new CustomQueryEntity();

        // The entity's person number comes from PersonalNoHelper, separate from the personid that
        // querylist actually sends.
        mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
        mQueryEntity.setInsureCode(thisInsureCode);
        mQueryEntity.setEnd(currentDate);
        // The default range is the last 182 days by month, the same range as spinner position 0.
        mQueryEntity.setStart(otherDate(182));

        // authorization becomes "<type> <token>" only when a login DTO with a non-empty token
        // exists; otherwise it and personid stay null.
        if (LoginModel.readLoginAuthDTO() != null){
            if (StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
                // auth
                authorization = LoginModel.readLoginAuthDTO().getType() + " "
                        + LoginModel.readLoginAuthDTO().getToken();
                // 人员id
                if (LoginModel.readLoginUserInfo()!=null){
                    personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId() ;
                }
            }
        }

    }

    @Override
    public void initEvent() {
        // The dialog is shown here, but no request is sent from this method; querylist runs from
        // the spinner listener, which dismisses the dialog in its callbacks.
        cpd.show();

        mAdapter = new EmployeePaymentAdapter(this, mEntities);
        mlistView.setAdapter(mAdapter);
        // With mode DISABLED the pull gestures are off, so the refresh listener below is not the
        // path used for loading.
        mlistView.setMode(PullToRefreshBase.Mode.DISABLED);

        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                querylist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // 初始化适配器
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, time);
        // The spinner uses the four fixed period labels; position 0 is the preset selection.
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 默认选择
        spinnerForQuery.setSelection(0, true);
        // 加载适配器
        spinnerForQuery.setAdapter(spinnerAdapter);
        // 为spinner对象添加选中事件监听器
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Positions map to day offsets from today: 0 to 182, 1 to 365, 2 to 730. Each
                // start is cut to its month, so 182 days back lands about six months earlier.
                if (position == 0) {
                    // 最近半年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(182));
                    // The list is hidden while a request runs; onSuccess shows it again and
                    // onFailure leaves it hidden.
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                if (position == 1) {
                    // 最近一年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(365));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                if (position == 2) {
                    // 最近两年
                    mQueryEntity.setEnd(currentDate);
                    mQueryEntity.setStart(otherDate(730));
                    mlistView.setVisibility(View.GONE);
                    querylist();
                }
                if (position == 3) {
                    // 自定义查询
                    Intent i = new Intent(PaymentEmployeeZhiYeNianJinActivity.this, CustomQueryYearMonthActivity.class);
                    // Request code 100 must match the check in onActivityResult, which reads the
                    // chosen range from this picker.
                    startActivityForResult(i, 100);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 自定义查询
     */
    private class CustomQueryEntity {

        /**
         * 开始日期
         */
        private String start;
        /**
         * start and end hold yyyyMM strings; personId and insureCode are set once in initData and
         * then never change.
         */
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

        /**
         * 结束日期
         */
        private String end;
        /**
         * 查询人员编号
         */
        private String personId;
        /**
         * 险种代码
         */
        private String insureCode;

    }

    /**
     * 查询网络数据
     */
    private void querylist() {
        // Each call shows the dialog; both callbacks dismiss it only if it is still showing, so
        // overlapping queries do not dismiss twice.
        cpd.show();

        // A fresh service proxy is built per query from HttpHelper's base URL, with cookies
        // attached.
        PaymentEmployeeInterface paymentEmployeeInterface = new NRestAdapter<PaymentEmployeeInterface>(
                this, HttpHelper.loadNewBaseUrl(this),
                PaymentEmployeeInterface.class).setCookie().create();
        if (paymentEmployeeInterface != null) {
            // The argument order is authorization, person id, start month, end month, insurance
            // code, then payment flag "1".
            paymentEmployeeInterface.getInfo(authorization ,personid ,mQueryEntity.getStart() ,  mQueryEntity.getEnd() , mQueryEntity.getInsureCode() , paymentflag,
                    new HCallback<EmployeePaymentListDTO>(this,
                            EmployeePaymentListDTO.class) {
                        @Override
                        public void onSuccess(int statusCode,
                                              List<Header> headers,
                                              EmployeePaymentListDTO oRet) {

                            // Success always reveals the list and hides the prompt, even when the
                            // reply has no rows.
                            mlistView.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);
                            mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                            // mEntities is cleared and refilled rather than replaced because the
                            // adapter holds this same list object.
                            if (oRet.getEmpPaymentDTO().size() > 0) {
                                mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
                                mEntities.clear();
                                mEntities.addAll(oRet.getEmpPaymentDTO());
                                mAdapter.notifyDataSetChanged();
                                // Ends any refresh indicator; with pull modes disabled this mainly
                                // resets the view's state.
                                mlistView.onRefreshComplete();
                            } else {
                                // An empty reply clears the old rows, so a narrower range never
                                // shows stale results, and a toast says no data matched.
                                mEntities.clear();
                                if (mAdapter != null){
                                    mAdapter.notifyDataSetChanged();
                                }
                                showToast("无符合条件的数据");
                            }

                            // 关闭对话框
                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode,
                                              List<Header> headers, int infoCode,
                                              String infoMessage, Throwable throwable) {
                            // On failure the list is hidden while mEntities keeps its previous
                            // rows.
                            mlistView.setVisibility(View.GONE);


                            // 关闭对话框
                            if (cpd != null && cpd.isShowing()) {
                                cpd.dismiss();
                            }

                            // The server message is shown when present; otherwise a generic error
                            // string resource is shown.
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
     * 其他日期
     *
     * @param num
     * @return
     */
    private String otherDate(int num) {
        // Subtracts num days from today and formats the result as yyyyMM. For example, 730 days
        // back gives the month about two years earlier.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);

        String result = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c
                .getTime());
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from request 100 changes the range; a cancelled picker leaves
        // the spinner's custom choice with the previous range.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");

            try {
                // The input and output formats are the same, so this only normalises the strings;
                // if it throws, the raw extras are kept and the error is logged.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(),
                        e.getMessage());
            }

            // The custom range replaces both ends, so a later preset choice must reset the end to
            // currentDate, which onItemSelected does.
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);

            mlistView.setVisibility(View.GONE);
            querylist();
        }
        // super is called after the custom handling, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
