/*
 * Shows the logged-in user's maternity clinic records of category "02" from a chosen start date up
 * to now. onCreate calls initView, initData and initEvent in that order. initData reads the login
 * token and person id and runs the first query, starting six months back. The spinner picks a
 * range of half a year, one year or two years, or opens CustomQuerySingleYMDActivity. The custom
 * date comes back through onActivityResult. Every query goes through querylist, and its callback
 * refills the shared data list that the adapter was built on.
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
 * 计划生育手术查询（type 02）
 */
public class ShengYuHospitalNetworkType02 extends SiPermissionActivity {
    /**
     * Set by ButterKnife.bind in onCreate, so it is null before that call and after unbind.
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    ShengyuHospitalNetworkAdapter adapter;
    private Spinner spinnerForQuery; //目录查询Spinner
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * Each label's position matches a case in the spinner listener: 0 is 182 days back, 1 is 365,
     * 2 is 730, and 3 opens the custom date picker.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private String authorization;
    private String personid;
    /**
     * Holds the start date as yyyyMMdd and is sent to getInfo on every query. initData, the
     * spinner listener and onActivityResult overwrite it.
     */
    private String currentDate;//查询开始日期
    private String customStartDate;//由自定义界面返回的开始时间文本
    private ArrayAdapter<String> spinnerAdapter;
    private CustomPD cpd;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    private String title = "计划生育手术查询";
    /**
     * Sent as the category argument of getInfo on every query.
     */
    private String type = "02";
    /**
     * This is the same list passed to the adapter's constructor. The callbacks clear and refill it
     * in place rather than assigning a new list.
     */
    private List<MaternityClinicDTO> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_network_type);
        // Must come after setContentView so lv_list can be found, and before initData, which sets
        // the list's adapter.
        ButterKnife.bind(this);
        // initView creates cpd and viewPrompt. It must run before initData because the first
        // querylist shows cpd and its success callback hides viewPrompt.
        initView();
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
        // 182 days back is the default range and matches spinner position 0.
        currentDate = otherDate(182);
        // The Authorization value is built as the token type, a space and the token, and only when
        // a token exists. Otherwise authorization and personid stay null and are sent that way.
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo()!=null){
                // Only the first associated person's id is queried.
                personid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }

        adapter = new ShengyuHospitalNetworkAdapter(this, data);
        lv_list.setAdapter(adapter);

        try {
            // querylist declares Exception. Anything thrown while the request is being built is
            // logged with its message, and the list stays empty.
            querylist();
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
    }

    @Override
    public void initEvent() {

        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        // Each range choice resets currentDate, hides the list until a successful reply shows it
        // again, and reruns the query. Choosing 3 only opens the picker.
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        currentDate = otherDate(182);//半年的天数是182天
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(ShengYuHospitalNetworkType02.this, CustomQuerySingleYMDActivity.class);
                        // Request code 100 is checked in onActivityResult, and the query for a
                        // custom date runs there.
                        startActivityForResult(intent, 100);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 得到其他时间 num 表示距离今天的天数
     *
     * @return 如 20151130
     */
    private String otherDate(int num) {
        // Calendar.add with a negative day count carries the change across month and year
        // boundaries. For example, num=182 gives the date 182 days before today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -num);
        SimpleDateFormat dateFormat = new SimpleDateFormat(QUERY_DATE_FORMAT);
        // The result is always eight digits in yyyyMMdd form, the same form used for currentDate
        // everywhere.
        return dateFormat.format(calendar.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves currentDate and the shown rows
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // The source and target patterns are both yyyyMMdd, so this parses the picked text
                // and formats it again. If it throws, the assignment is skipped and the query
                // below uses the previous currentDate.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMMdd", QUERY_DATE_FORMAT);
            } catch(Exception e){
            }
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w", e.getMessage());
            }
        }
    }


    private void querylist() throws Exception {
        // The progress dialog is shown before the request, and both callbacks dismiss it when a
        // reply arrives.
        cpd.show();
        // A new REST adapter is built for each query from the stored base URL, with cookies
        // attached.
        MaternityClinicInterface service = new NRestAdapter<MaternityClinicInterface>(
                ShengYuHospitalNetworkType02.this, HttpHelper.loadNewBaseUrl(ShengYuHospitalNetworkType02.this)
                , MaternityClinicInterface.class).setCookie().create();
        service.getInfo(authorization,
                personid,
                currentDate,
                type,
                new HCallback<MaternityClinicListDTO>(this, MaternityClinicListDTO.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, MaternityClinicListDTO oRet) {
                        // Callers hide the list before querying, so it becomes visible again only
                        // here, on success.
                        lv_list.setVisibility(View.VISIBLE);
                        viewPrompt.setVisibility(View.GONE);
                        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        // A non-empty reply replaces all rows at once. Pull-to-refresh stays
                        // disabled because every query reloads the full range.
                        if (oRet.getMaternityClinicListDTO().size() > 0) {
                            //正常数据
                            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            data.clear();
                            data.addAll(oRet.getMaternityClinicListDTO());
                            adapter.notifyDataSetChanged();
                            lv_list.onRefreshComplete();
                        } else {
                            // Clearing on an empty reply keeps rows from an earlier range from
                            // staying on screen.
                            data.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showToast("无符合条件的数据");
                        }
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage,
                                          Throwable throwable) {
                        // On failure the list is hidden, but data keeps its previous rows until
                        // the next successful reply.
                        lv_list.setVisibility(View.GONE);
                        if (cpd != null && cpd.isShowing()) {
                            cpd.dismiss();
                        }
                        // The server's message is shown when one is present; otherwise the generic
                        // unknown-error string is shown.
                        if (StrUtil.isNotEmpty(infoMessage)) {
                            showToast(infoMessage);
                        } else {
                            showToast(R.string.error_unknown);
                        }
                    }
                });
    }
}
