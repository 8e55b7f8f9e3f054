/*
 * Lists the logged-in user's maternity clinic records of category "03" from a selectable start
 * date up to today. It has the same structure as ShengYuHospitalNetworkType02: onCreate runs
 * initView, initData and initEvent in that order, and initData sends the first query for the last
 * six months. Spinner choices of half a year, one year or two years recompute the start date. The
 * custom choice returns a date through onActivityResult with request code 100. querylist sends
 * authorization, person id, start date and type, and its callback refills the list that the
 * adapter was built on.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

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
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMDActivity;
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengyuHospitalNetworkAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.MaternityClinicInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 生育定点医疗机构目录列表Type03  03-计划生育手术并发症
 */
public class ShengYuHospitalNetworkType03 extends SiPermissionActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before binding and after unbind.
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    ShengyuHospitalNetworkAdapter adapter;
    private Spinner spinnerForQuery; //目录查询Spinner
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * Array positions line up with the listener's cases: 0 is 182 days, 1 is 365, 2 is 730, and 3
     * opens the custom picker.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private String authorization;
    private String personid;
    /**
     * This is the yyyyMMdd start date sent to getInfo; it defaults to 182 days before today.
     */
    private String currentDate;//查询开始日期
    private String customStartDate;//由自定义界面返回的开始时间文本
    private ArrayAdapter<String> spinnerAdapter;
    private CustomPD cpd;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    private String title = "计划生育手术并发症查询";
    /**
     * Passed unchanged to getInfo as the category of records to return.
     */
    private String type = "03";
    /**
     * This is the same instance passed to the adapter, so the callbacks change it in place and
     * then notify the adapter.
     */
    private List<MaternityClinicDTO> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_network_type);
        // Binding has to follow setContentView so lv_list exists in the layout, and it has to
        // precede initData, which calls setAdapter on it.
        ButterKnife.bind(this);
        initView();
        // initData starts a query that uses cpd and viewPrompt, so initView must already have
        // created them.
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, title);

        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = this.findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        currentDate = otherDate(182);
        if (LoginModel.readLoginAuthDTO()!=null&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            // This runs only when a token exists. Without one, authorization and personid remain
            // null and go into the request as null.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo()!=null){
                // Only the first associated person is used.
                personid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }

        adapter = new ShengyuHospitalNetworkAdapter(this, data);
        lv_list.setAdapter(adapter);

        try{
            // Any exception thrown while building the request is logged, and the screen shows no
            // rows.
            querylist();
        }catch(Exception e){
            LogUtil.w("w", e.getMessage());
        }
    }

    @Override
    public void initEvent() {

        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        // Positions 0 to 2 reset currentDate, hide the list and query again. Position 3 only
        // launches the picker, and its result arrives in onActivityResult.
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        currentDate = otherDate(182);//半年的天数是182天
                        lv_list.setVisibility(View.GONE);
                        try{
                            querylist();
                        }catch(Exception e){
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try{
                            querylist();
                        }catch(Exception e){
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try{
                            querylist();
                        }catch(Exception e){
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(ShengYuHospitalNetworkType03.this, CustomQuerySingleYMDActivity.class);
                        // Request code 100 is the value onActivityResult checks before running the
                        // custom query.
                        startActivityForResult(intent, 100);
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
        // Any other request code or a non-OK result, such as a cancelled picker, changes nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // Both patterns are yyyyMMdd, so the text is parsed and formatted again. If it
                // throws, the assignment is skipped and the previous currentDate is queried.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMMdd", QUERY_DATE_FORMAT);
            } catch(Exception e){
            }
            lv_list.setVisibility(View.GONE);
            try{
                querylist();
            }catch(Exception e){
                LogUtil.w("w", e.getMessage());
            }
        }
    }

    /**
     * 得到其他时间 num 表示距离今天的天数
     *
     * @return 如 20151130
     */
    private String otherDate(int num) {
        // Subtracting days through Calendar carries the change into earlier months or years as
        // needed. For example, num=730 yields the date 730 days before today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -num);
        SimpleDateFormat dateFormat = new SimpleDateFormat(QUERY_DATE_FORMAT);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 生育定点医疗机构目录列表服务Type
     *
     * @throws Exception
     */
    private void querylist() throws Exception {
        // The progress dialog appears before the call, and each callback dismisses it if it is
        // still showing.
        cpd.show();
        // Every query builds a fresh REST adapter from the stored base URL, with cookies set.
        MaternityClinicInterface service = new NRestAdapter<MaternityClinicInterface>(this, HttpHelper.loadNewBaseUrl(this), MaternityClinicInterface.class).setCookie().create();
        service.getInfo(authorization,
                personid,
                currentDate,
                type,
                new HCallback<MaternityClinicListDTO>(this, MaternityClinicListDTO.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, MaternityClinicListDTO oRet) {
                        // The list was hidden by the caller before the request and is shown again
                        // only when the reply succeeds.
                        lv_list.setVisibility(View.VISIBLE);
                        viewPrompt.setVisibility(View.GONE);
                        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        // A non-empty reply replaces every row with the full result.
                        // Pull-to-refresh is kept disabled because there is no paging.
                        if (oRet.getMaternityClinicListDTO().size() > 0) {
                            //正常数据
                            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            data.clear();
                            data.addAll(oRet.getMaternityClinicListDTO());
                            adapter.notifyDataSetChanged();
                            lv_list.onRefreshComplete();
                        } else {
                            // An empty reply clears the rows from the previous range before the
                            // no-data toast is shown.
                            data.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showToast("无符合条件的数据");
                        }
                        if (cpd!=null&&cpd.isShowing()){
                            cpd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage,
                                          Throwable throwable) {
                        // The list is hidden on failure, but data keeps the last successful rows
                        // until the next success.
                        lv_list.setVisibility(View.GONE);
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }
                        // The server-supplied message is preferred, with the generic unknown-error
                        // string used when it is empty.
                        if(StrUtil.isNotEmpty(infoMessage)){
                            showToast(infoMessage);
                        }else{
                            showToast(R.string.error_unknown);
                        }
                    }
                });
    }
}
