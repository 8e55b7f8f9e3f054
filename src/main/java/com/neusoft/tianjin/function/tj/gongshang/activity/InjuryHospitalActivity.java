/*
 * Loads one signed-in person's records from the service and lists them. A spinner offers
 * half-year, one-year, two-year and custom choices. initData builds the authorization and person
 * id from the login store, binds the adapter to the data list and runs the first query. Each
 * spinner choice stores a yyyyMM month in currentDate, taken from otherDate or, for the custom
 * choice, from a single-month picker through onActivityResult, and then queries again. querylist
 * sends only the authorization and the person id, shows a progress dialog and refills the list on
 * success.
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
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMActivity;
import com.neusoft.tianjin.function.tj.gongshang.adapter.InjuryHospitalAdapter;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryRegisterDTO;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryRegisterListDTO;
import com.neusoft.tianjin.function.tj.gongshang.net.InjuryHospitalInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 类描述：工伤保险_就医信息查询
 */
public class InjuryHospitalActivity extends SiPermissionActivity {

    private String title = "就医信息查询";
    private String authorization;
    private String personid;
    /**
     * querylist clears and refills this same list object, then notifies the adapter that initData
     * built from it.
     */
    private List<InjuryRegisterDTO> data = new ArrayList<InjuryRegisterDTO>();
    InjuryHospitalAdapter adapter;
    /**
     * Labels for spinner positions 0 to 3: 182, 365 and 730 days back, then the custom picker. The
     * switch in onItemSelected depends on this order.
     */
    private static final String[] time = {"最近半年情况",
            "最近一年情况",
            "最近两年情况",
            "自定义查询"};

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    private ArrayAdapter<String> spinnerAdapter;
    private Spinner spinnerForQuery;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private CustomPD cpd;
    private String customStartDate;
    /**
     * Despite the name, this holds a past month as yyyyMM. initData sets it to 182 days back, and
     * every spinner choice or picker result overwrites it.
     */
    private String currentDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that lv_list can be found. initView
        // must come before initData because querylist shows cpd.
        setContentView(R.layout.activity_treatment_injury_register);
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

    @Override
    public void initData() {
        currentDate = otherDate(182);
        // With no auth record or an empty token, authorization and personid stay null, and the
        // query is still sent.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // A type T and a token K give "T K", joined by one space.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // get(0) reads the first associated person, so the user info must hold at least
                // one.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        adapter = new InjuryHospitalAdapter(this, data);
        lv_list.setAdapter(adapter);
        // Exceptions from building or sending the request are logged under tag "w" and go no
        // further.
        try {
            querylist();
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
    }

    /**
     * yyyyMM keeps only the year and the month, so the day within the month is dropped.
     */
    private static final String QUERY_DATE_FORMAT = "yyyyMM";

    private String otherDate(int num) {
        //往前推num天
        Calendar c = Calendar.getInstance();
        // Negating num and adding it in days moves the date back; for 730 this is two years.
        // Calendar.add rolls the month and the year as needed.
        c.add(Calendar.DATE, -num);
        SimpleDateFormat sf = new SimpleDateFormat(QUERY_DATE_FORMAT);
        return sf.format(c.getTime());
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
                        // Half year: the month 182 days back. The later cases use 365 and 730
                        // days.
                        currentDate = otherDate(182);
                        // The list stays hidden until onSuccess shows it again.
                        lv_list.setVisibility(View.GONE);
                        try {
                            // Unlike in initData, exceptions here are dropped without logging.
                            querylist();
                        } catch (Exception e) {

                        }
                        break;
                    case 1:
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {

                        }
                        break;
                    case 2:
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {

                        }
                        break;
                    case 3:
                        // The custom choice only opens the single-month picker. The query runs
                        // after onActivityResult receives request code 100.
                        Intent i = new Intent(InjuryHospitalActivity.this, CustomQuerySingleYMActivity.class);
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
        // A cancelled picker, or any other request code, leaves currentDate unchanged and sends no
        // query.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Only the "startDate" extra is read from the picker result.
            customStartDate = data.getStringExtra("startDate");
            try {
                // Input and output format are both yyyyMM. If the conversion throws, currentDate
                // keeps its earlier value.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate,
                        QUERY_DATE_FORMAT,
                        QUERY_DATE_FORMAT);
            } catch (Exception e) {

            }
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {

            }
        }

    }

    /**
     * 查询就医信息，显示加载进度框
     */
    private void querylist() throws Exception {
        // Both callbacks dismiss this dialog, but only if it is still showing.
        cpd.show();

        // A new REST service, carrying cookies, is built for each query against the base URL from
        // HttpHelper.
        InjuryHospitalInterface parseService = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
                InjuryHospitalInterface.class).setCookie().create();
        // The request carries only the authorization and the person id. The response is parsed
        // into InjuryRegisterListDTO.
        parseService.getInfo(authorization, personid, new HCallback<InjuryRegisterListDTO>(this, InjuryRegisterListDTO.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, InjuryRegisterListDTO oRet) {
                InjuryHospitalActivity.this.lv_list.setVisibility(View.VISIBLE);
                InjuryHospitalActivity.this.viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is turned off, so new rows come only from a spinner choice or
                // the picker.
                InjuryHospitalActivity.this.lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty result replaces every row and ends the refresh indicator.
                if (oRet.getInjuryRegisterListDTO().size() > 0) {
                    InjuryHospitalActivity.this.lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getInjuryRegisterListDTO());
                    adapter.notifyDataSetChanged();
                    InjuryHospitalActivity.this.lv_list.onRefreshComplete();


                } else {

                    // On an empty result the old rows are cleared and a toast is shown.
                    data.clear();
                    // Unlike the expense screen, this branch notifies the adapter without checking
                    // it for null.
                    adapter.notifyDataSetChanged();
                    InjuryHospitalActivity.this.showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden, but its earlier rows stay in data.
                InjuryHospitalActivity.this.lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The server's message is shown when it has one; otherwise the generic
                // error_unknown string is shown.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    InjuryHospitalActivity.this.showToast(infoMessage);
                } else {
                    InjuryHospitalActivity.this.showToast(R.string.error_unknown);
                }

            }
        });
    }
}
