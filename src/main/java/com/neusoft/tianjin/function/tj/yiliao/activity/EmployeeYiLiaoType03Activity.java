/*
 * Looks up yearly records for the signed-in person and lists them. onCreate binds the views, then
 * runs initView (title bar and progress dialog), initData (year choices, default year, login
 * credentials) and initEvent (a first query, then the year spinner). Each query sends the
 * credentials, the fixed type code and currentDate, and its callback replaces the contents of the
 * shared data list that the adapter displays. Choosing the last spinner entry opens a year picker;
 * its result sets currentDate in onActivityResult and queries again.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.dummy.SpinnerArrayAdapter;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.yiliao.adapter.EmployeeYiLiaoAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditure;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedicalExpenseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

/**
 * 住院台账查询
 */
public class EmployeeYiLiaoType03Activity extends SiPermissionActivity {
    private static final String QUERY_DATE_FORMAT = "yyyy";
    /**
     * Static, so every instance of this activity shares one array, and initData rewrites it; index
     * 0 is the prompt, 1 to 10 are years and 11 opens the year picker.
     */
    private static String[] time = new String[12];
    /**
     * Raw "startDate" extra returned by the year picker, kept only as input for currentDate.
     */
    private String customStartDate;
    /** 当前选中的年份 */
    private String currentDate;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.sp_time)
    NDSpinner spTime;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    EmployeeYiLiaoAdapter adapter;

    private CustomPD cpd;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Fixed type code sent with every query.
     */
    private String type = "03";
    private String title = "住院台账查询";
    /**
     * Built in initData as the token type, a space and the token, e.g. type "T" and token "k" give
     * "T k"; it stays null when no login token is stored, and is still sent.
     */
    private String authorization;
    /**
     * Id of the first associated person of the logged-in user; null when no user info is stored.
     */
    private String personid;
    /**
     * Shared with the adapter; the callbacks change it in place and then notify the adapter, so it
     * must not be replaced by a new list.
     */
    private List<MedExpenditureDTO> data = new ArrayList<> ();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_medical_first);
        // Binding must come before initData, which gives lv_list its adapter, and before
        // initEvent, which wires spTime.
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
                    public void onClick(View view) {
                        finish();
                    }
                },
                title);
        cpd = new CustomPD(this);
    }

    @Override
    public void initData() {
        int year = getYear();
        // Worked example: with current year Y, currentYear is Y+1, so time[1] is Y and time[10] is
        // Y-9, while time[11] is overwritten with the other-years entry.
        int currentYear = year+1 ;
        for(int i = 1; i <time.length;i++){
            time[0] = "时间";
            time[i]=String.valueOf(currentYear-i);
            if(time.length-1==i){
                time[i]="其他年份";
            }
        }
        // The default query year is the current year.
        currentDate = time[1];
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            //将token进行拼接赋值给Authorization
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                //获取个人ID
                personid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }
        adapter = new EmployeeYiLiaoAdapter(this,data,title);
        lv_list.setAdapter(adapter);
    }

    /**
     * Gives the four-digit year of the date that lies day days before now, e.g. day 0 gives the
     * current year.
     */
    private String otherDate(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -day);
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy",Locale.US);
        return myFormatter.format(c.getTime());
    }

    private  int getYear(){
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.YEAR);
    }

    @Override
    public void initEvent() {
        // The first query runs before the spinner is set up, and any exception from it is
        // discarded.
        try {
            querylist();
        } catch (Exception e) {
        }
        spinnerAdapter = new SpinnerArrayAdapter(this, time);//创建适配器
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTime.setSelection(0, true);//设置默认显示选中的位置
        spTime.setAdapter(spinnerAdapter);
        spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 is the prompt and is ignored. Any other position triggers a query
                // or the picker.
                if (position != 0) {
                    // Position 11, the last entry, starts the year picker with request code 100,
                    // which onActivityResult matches.
                    if (position == time.length - 1) {
                        Intent i = new Intent(EmployeeYiLiaoType03Activity.this, CustomQueryYearActivity.class);
                        startActivityForResult(i, 100);
                    }else {
                        // Stores the chosen year text as the query year, e.g. position 2 gives
                        // Y-1.
                        currentDate = time[position];
                        try {
                            querylist();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed picker result triggers a new query; a cancelled picker leaves
        // currentDate unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // Input and output pattern are both yyyy; if the conversion throws, the exception
                // is swallowed and the previous currentDate is queried again.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
            // The list stays hidden until onSuccess makes it visible; onFailure keeps it hidden.
            lv_list.setVisibility(View.GONE);
            //SendMessage to Server
            try {
                querylist();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the progress dialog, builds a cookie-carrying REST interface against the new base URL
     * and sends authorization, personid, type and currentDate; both callbacks dismiss the dialog.
     */
    private void querylist() throws Exception{
        cpd.show();
        String url = HttpHelper.loadNewBaseUrl(this);
        MedicalExpenseInterface medicalExpenseInterface = new NRestAdapter<MedicalExpenseInterface>(this, url, MedicalExpenseInterface.class).setCookie().create();
        medicalExpenseInterface.getInfo(authorization, personid,type,currentDate,new HCallback<MedExpenditure>(this, MedExpenditure.class) {
            /**
             * <p>成功回调</p>
             *
             * @param oRet       请求成功返回的的对象
             * @param statusCode 请求返回的状态码
             * @param headers    请求的请求头
             */
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedExpenditure oRet) {
                    lv_list.setVisibility(View.VISIBLE);
                   // Pull-to-refresh is switched off, so changing the year is the way to reload.
                   lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                   // A non-empty result replaces the list contents; an empty one clears the list
                   // and shows a no-matching-data toast.
                   if (oRet.getMedExpenditureListDTO().size()>0){
                       lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                       data.clear();
                       data.addAll(oRet.getMedExpenditureListDTO());
                       adapter.notifyDataSetChanged();
                       lv_list.onRefreshComplete();
                   }else {
                        data.clear();
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        showToast("无符合条件的数据");
                   }
                if (cpd != null) {
                    if (cpd.isShowing()) {
                        cpd.dismiss();
                    }
                }
            }

            /**
             * <p>失败回调</p>
             *
             * @param statusCode 请求的状态码
             * @param headers    请求的请求头
             * @param infoCode   请求返回的infoCode
             * @param infoMsg    请求失败的原因
             * @param t          异常对象
             */
            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMsg, Throwable t) {
                // On failure the list is hidden rather than emptied; the toast shows the server
                // message when present, and the generic unknown-error text otherwise.
                lv_list.setVisibility(View.GONE);
                if (cpd != null) {
                    if (cpd.isShowing()) {
                        cpd.dismiss();
                    }
                }
                if (StrUtil.isNotEmpty(infoMsg)) {
                    showToast(infoMsg);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }
}
