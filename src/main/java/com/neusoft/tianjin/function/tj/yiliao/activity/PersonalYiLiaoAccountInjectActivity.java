/*
 * Shows, month by month, the amounts credited to the signed-in person's medical account for one
 * chosen year. Startup runs initView, initData and initEvent in order: the year list and
 * credentials are prepared, a first query is sent, and then the year spinner is wired. Each query
 * asks for months 01 to 12 of currentDate. The success callback reduces the response to at most
 * one row per month, up to maxMonth, in the shared data list the adapter shows. The last spinner
 * entry opens a year picker; its result sets currentDate in onActivityResult and queries again.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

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
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.yiliao.adapter.PersonalYiLiaoAccountInjectAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.InjectionMoneyDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedicalPersonalInjectInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 个人账户注资查询
 */
public class PersonalYiLiaoAccountInjectActivity extends SiPermissionActivity {
    private static final String QUERY_DATE_FORMAT = "yyyy";
    /**
     * Static array shared by all instances and rewritten by initData; index 0 is the prompt, 1 to
     * 10 hold years and 11 opens the year picker.
     */
    private static String[] time = new String[12];
    private String customStartDate;
    /** 当前选中的年份 */
    private String currentDate;
    /**
     * Number of months shown, set in queryList before the request and read later by its callback:
     * the current month number for the current year, otherwise 12.
     */
    private int maxMonth;
    @Bind(R.id.spinnerForQuery)
    NDSpinner spinnerForQuery;
    @Bind(R.id.listViewChar)
    ListView listViewChar;

    private CustomPD cpd;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Token type, a space and the token, e.g. "T k"; stays null without a stored login token.
     */
    private String authorization;
    private String personid;
    private String title = "医疗保险个人账户注资查询";
    /**
     * Shared with the adapter and changed in place by the callbacks, so it must keep the same list
     * object.
     */
    private List<InjectionMoneyDTO> data = new ArrayList<> ();
    PersonalYiLiaoAccountInjectAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_yi_liao_account_inject);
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
        // Worked example: with current year Y, time[1] is Y, time[10] is Y-9 and time[11] becomes
        // the other-years entry.
        int currentYear = year + 1;
        time[0] = "请选择年份";
        for(int i = 1; i <time.length;i++){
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
        adapter  = new PersonalYiLiaoAccountInjectAdapter(this,data);
        listViewChar.setAdapter(adapter);
    }


    @Override
    public void initEvent() {
        try {
            // The first query runs before the spinner exists; any exception from it is discarded.
            queryList();
        } catch (Exception e) {
        }
        // Plain ArrayAdapter over the shared time array, using the platform's simple spinner
        // layouts.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time) {

        };//创建适配器
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setAdapter(spinnerAdapter);
        // Position 1, the current year, is shown as selected to match the default currentDate.
        spinnerForQuery.setSelection(1, true);//设置默认显示选中的位置
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 is the prompt and is ignored. The last position opens the year
                // picker with request code 100.
                if (position != 0) {
                    // The last position starts the year picker with request code 100, which
                    // onActivityResult matches.
                    if (position == time.length - 1) {
                        Intent i = new Intent(PersonalYiLiaoAccountInjectActivity.this, CustomQueryYearActivity.class);
                        startActivityForResult(i, 100);
                    } else {
                        // The chosen year text becomes the query year, e.g. position 3 gives Y-2.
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

    /**
     * currentDate must be non-null here; initData sets it before the first call.
     */
    private void queryList() {
        cpd.show();
        // Example: in March of the current year getMonth is 3, so only January to March rows can
        // appear; any other year allows all 12.
        if (currentDate.equals(String.valueOf(getYear()))){
            maxMonth =getMonth();
        }else{
            maxMonth = 12;
        }
        String url = HttpHelper.loadNewBaseUrl(this);
        MedicalPersonalInjectInterface medicalPersonalInjectInterface = new NRestAdapter<MedicalPersonalInjectInterface>(this, url, MedicalPersonalInjectInterface.class).setCookie().create();
        // The range is yyyyMM text built from the year, e.g. year Y sends "Y01" and "Y12".
        medicalPersonalInjectInterface.getInjectMoney(authorization, personid, currentDate+"01", currentDate+"12", new HCallback<List<InjectionMoneyDTO>>(this, new TypeReference<List<InjectionMoneyDTO>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<InjectionMoneyDTO> oRet) {
               // A null result leaves data as it was, though the adapter is still notified.
               if (oRet!=null){
                     data.clear();
                    // For each month index i from 0 to maxMonth-1, collects every record whose
                    // injectionYearMonth parses as yyyyMM to month i; Calendar.MONTH is
                    // zero-based, so i of 0 is January.
                    for (int i = 0; i < maxMonth; i++) {
                        InjectionMoneyDTO itemDTO = new InjectionMoneyDTO();
                        List<InjectionMoneyDTO> paymentForStatuses = new ArrayList<InjectionMoneyDTO>();
                        for (int j = 0; j < oRet.size(); j++) {
                            // Null entries and year-months that fail to parse are skipped.
                            if(oRet.get(j)!=null){
                                Calendar calendar = MyTimeUtil.parseDateTimeToCalendar(oRet.get(j).getInjectionYearMonth(), "yyyyMM");
                                if (calendar!=null){
                                    int month = calendar.get(Calendar.MONTH);
                                    // Only the month is compared, so a record's year does not
                                    // decide which row it lands in.
                                    if (i == month) {
                                        InjectionMoneyDTO injectionMoneyDTO = oRet.get(j);
                                        paymentForStatuses.add(injectionMoneyDTO);
                                    }
                                }
                            }
                        }
                        // Only the first matching record per month is used, copied into a fresh
                        // DTO with its amount and year-month; months with no record get no row.
                        // Example: two records for "Y02" and one for "Y05", with maxMonth 12, give
                        // two rows, February from the first record and then May.
                        if (paymentForStatuses.size() > 0) {
                            itemDTO.setInjectionMoney(paymentForStatuses.get(0).getInjectionMoney());
                            itemDTO.setInjectionYearMonth(paymentForStatuses.get(0).getInjectionYearMonth());
                            data.add(itemDTO);
                        }

                    }
               }
                adapter.notifyDataSetChanged();
                if (cpd != null) {
                    if (cpd.isShowing()) {
                        cpd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMsg, Throwable t) {
                // On failure the list is emptied, unlike the null-body success case.
                data.clear();
                adapter.notifyDataSetChanged();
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

    private  int getYear(){
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.YEAR);
    }

    /**
     * Month number 1 to 12; queryList uses it as the row limit for the current year.
     */
    private  int getMonth(){
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int month = ca.get(Calendar.MONTH); //得到月，因为从0开始的，所以要加1
        return month +1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the picker started with code 100 leads to a new query.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // Both patterns are yyyy; if the conversion throws, the previous currentDate is
                // queried again.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
          //SendMessage to Server
            try {
                queryList();
            } catch (Exception e) {
            }
        }
    }
}
