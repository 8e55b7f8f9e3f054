/*
 * Screen that fetches a list of payment records for the logged-in user's first associated person,
 * starting from a chosen date, and shows them in a pull-to-refresh list. onCreate binds the views
 * and then runs three steps in order: initView sets up the action bar, progress dialog and prompt
 * view; initData reads the login token and person id and runs a first query; initEvent wires the
 * period spinner. Every query goes through querylist, which reads the shared fields authorization,
 * personid, currentDate and method. Its callback rewrites the data list that the adapter shows. A
 * spinner choice or a date returned by the custom picker updates currentDate and then calls
 * querylist again.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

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
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMDActivity;
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuPaymentTreatmentAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityPaymentDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityPaymentListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.PaymentTreatmentInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

public class ShengYuPaymentTreatmentType02 extends SiPermissionActivity{
    private String title = "生育垫付住院支付查询";
    @Bind(R.id.lv_list)PullToRefreshListView lv_list;
    ShengYuPaymentTreatmentAdapter adapter;

    //导航栏
    private Spinner spinnerForQuery;
    /**
     * Spinner labels by position: 0 to 2 map to offsets of 182, 365 and 730 days in
     * onItemSelected, and 3 opens the custom date picker.
     */
    private static final String[] time = { "最近半年情况","最近一年情况","最近两年情况","自定义查询"};
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Token type and token joined by one space. It stays null when no token is stored, and the
     * request is then sent with null.
     */
    private String authorization ;
    private String personid;
    //期
    private String currentDate;
    //方式
    private String method = "02";
    /**自定义日期字符串*/
    private String customStartDate;
    /**
     * Used as both the parse pattern and the output pattern for the picker's date, so the result
     * has the same eight-digit shape that otherDate produces.
     */
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * The adapter is built over this exact list. The callback must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<MaternityPaymentDTO> data = new ArrayList<>();
    /**
     * Shown at the start of each querylist and dismissed on both the success path and the failure
     * path of the callback.
     */
    private CustomPD cpd;

    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_payment_type);
        // Binding must come before initData, which sets the adapter on lv_list. initView must run
        // before initData because querylist calls cpd.show() and the success callback touches
        // viewPrompt.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView(){
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShengYuPaymentTreatmentType02.this.finish();
            }
        }, title);

        cpd = new CustomPD(this);

        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);

        // The success callback hides this prompt view each time it runs.
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData(){
        // 180+2 evaluates to 182, the same offset that spinner position 0 uses, so the first load
        // matches the spinner's first label.
        currentDate = otherDate(180+2);
        // authorization and personid are set only when a non-empty token is stored. Otherwise both
        // stay null, but the query below still runs.
        if(LoginModel.readLoginAuthDTO()!=null&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType()+ " " +LoginModel.readLoginAuthDTO().getToken();
            if(LoginModel.readLoginUserInfo()!=null){
                // The id of the first associated person becomes the subject of every query from
                // this screen.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        adapter = new ShengYuPaymentTreatmentAdapter(this, data);
        lv_list.setAdapter(adapter);
        // An exception while building or sending the request is only logged through LogUtil.w; no
        // message is shown to the user.
        try {
            querylist();
        } catch (Exception e) {
            LogUtil.w("w",e.getMessage());
        }
    }

    /**
     * Returns the day num days before now as an eight-digit yyyyMMdd string in Locale.US.
     * For example, 730 is about two years back.
     */
    private String otherDate(int num){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return sdf.format(c.getTime());
    }


    @Override
    public void initEvent() {

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        // Each of the first three choices recomputes currentDate, hides the list until a response
        // arrives, and queries again. Choice 3 defers the query to onActivityResult.
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch(position){
                    case 0:
                        // An offset of 182 days gives a start date roughly half a year back, as an
                        // eight-digit yyyyMMdd string.
                        currentDate = otherDate(182);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 1:
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 2:
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 3:
                        Intent i = new Intent(ShengYuPaymentTreatmentType02.this, CustomQuerySingleYMDActivity.class);
                        // Request code 100 must match the check in onActivityResult. No query runs
                        // until the picker returns.
                        startActivityForResult(i,100);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, leaves currentDate and the list
        // as they were.
        if(requestCode == 100&&resultCode == RESULT_OK){
            // Here data is the returned Intent, which hides the row-list field of the same name
            // inside this method.
            customStartDate = data.getStringExtra("startDate");
            try {
                // Parsing and formatting with the same pattern rewrites the picker's string into
                // yyyyMMdd. If it throws, currentDate keeps its previous value and the query below
                // still runs with that value.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate,QUERY_DATE_FORMAT,QUERY_DATE_FORMAT);
            } catch (Exception e) {}
            // The list stays hidden until the success callback makes it visible again.
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w",e.getMessage());
            }
        }
    }

    /**
     * Shows the dialog, builds a REST service against the configured base URL, and sends the
     * request. The result arrives later, on the callback's success path or its failure path.
     */
    private void  querylist() throws Exception{
        cpd.show();
        PaymentTreatmentInterface service = new NRestAdapter<PaymentTreatmentInterface>(this,
                HttpHelper.loadNewBaseUrl(this), PaymentTreatmentInterface.class).create();

        HCallback<MaternityPaymentListDTO> callback = new HCallback<MaternityPaymentListDTO>(this, MaternityPaymentListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MaternityPaymentListDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is switched off, so new loads come only from the spinner or the
                // date picker.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty response replaces every row. An empty one clears the rows and shows
                // a no-data toast, leaving a visible but empty list.
                if(oRet.getMaternityPaymentListDTO().size()>0){
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getMaternityPaymentListDTO());
                    adapter.notifyDataSetChanged();
                    // Ends any refresh state the list widget may still be showing.
                    lv_list.onRefreshComplete();
                }else{
                    data.clear();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // The list stays hidden on failure, so rows from an earlier load are not displayed
                // next to the error toast.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The server's message is used when it is non-empty; otherwise the toast falls
                // back to R.string.error_unknown.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        };
        // Passes authorization, personid, the start date in yyyyMMdd form and the fixed method
        // value, in that order.
        service.getInfo(authorization, personid, currentDate, method, callback);
    }
}
