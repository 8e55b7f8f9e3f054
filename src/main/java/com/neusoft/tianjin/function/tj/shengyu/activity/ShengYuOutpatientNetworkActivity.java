/*
 * Shows a list of clinic records fetched from the server for the logged-in user, starting from a
 * chosen date. onCreate binds lv_list, then initView builds the action bar, cpd, spinner and
 * prompt views, initData reads the login token and person id and runs the first query for the last
 * 182 days, and initEvent wires the spinner. Each spinner choice sets currentDate and calls
 * querylist. The custom choice instead opens a date screen, and onActivityResult queries with the
 * returned date. querylist's callback refills the data list that the adapter shares and toggles
 * list visibility.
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
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengyuHospitalNetworkAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.OutpatientNetworkInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

/**
 * 生育地方联网门诊记录列表
 */
public class ShengYuOutpatientNetworkActivity extends SiPermissionActivity {

    /**
     * Passed to the action bar in initView as the screen title.
     */
    private String title = "生育门诊联网查询";
    private String type = "01";

    private ArrayAdapter<String> spinnerAdapter;
    private CustomPD cpd;
    private Spinner spinnerForQuery;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call, so anything using it
     * must run afterwards.
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    ShengyuHospitalNetworkAdapter adapter;

    /**
     * Start date in yyyyMMdd form sent with every query. It is set by otherDate or by the custom
     * date result.
     */
    private String currentDate;
    private String customStartDate;
    /**
     * Spinner labels by position: onItemSelected maps 0, 1 and 2 to 182, 365 and 730 days back,
     * and 3 opens the custom date screen.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";


    /**
     * The same list instance is handed to the adapter, so querylist changes its contents in place
     * and notifies the adapter rather than reassigning it.
     */
    private List<MaternityClinicDTO> data = new ArrayList<MaternityClinicDTO>();

    /**
     * authorization is the token type, a space, then the token. Both fields stay null when no
     * login token is stored.
     */
    private String authorization, personid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_outpatient_network);

        //初始化并绑定注入注解框架
        ButterKnife.bind(this);

        // The order matters: initView creates cpd and viewPrompt, which initData's first query
        // uses, and creates the spinner that initEvent configures.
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

        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);

        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        // The default range is 182 days, matching spinner position 0, which is selected in
        // initEvent.
        currentDate = otherDate(182);
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Only the first associated person's id is used for queries.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        adapter = new ShengyuHospitalNetworkAdapter(this, data);
        // The adapter is attached before the first query so the success callback's
        // notifyDataSetChanged reaches the list.
        lv_list.setAdapter(adapter);

        // Exceptions thrown while building the request are logged, and the screen stays open
        // without results.
        try {
            querylist();
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
    }

    //计算查询的日期
    private String otherDate(int num) {
        // Calendar.add with a negative day count rolls months and years back as needed. For
        // example, num 730 yields the date 730 days before today, formatted as eight digits with
        // Locale.US so the digits are ASCII.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -(num));
        return new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US).format(c.getTime());
    }


    @Override
    public void initEvent() {

        spinnerAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Position 0 is pre-selected so the spinner agrees with the 182-day default set in
        // initData.
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);

        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                switch (position) {
                    case 0:
                        /*最近半年*/
                        currentDate = otherDate(182);

                        // The list stays hidden until the success callback makes it visible again.
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        /*最近一年*/
                        currentDate = otherDate(365);

                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        /*最近两年*/
                        currentDate = otherDate(730);

                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        // currentDate is left unchanged here. The query runs only when
                        // onActivityResult receives request code 100.
                        Intent i = new Intent(ShengYuOutpatientNetworkActivity.this, CustomQuerySingleYMDActivity.class);
                        startActivityForResult(i, 100);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /*
    自定义查询起始日期在这里实现
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the launch in case 3, and -1 is Activity.RESULT_OK. A cancelled
        // picker leaves the date and the list as they were.
        if (requestCode == 100 && resultCode == -1) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // The date is parsed and re-formatted with the same pattern. If that throws,
                // currentDate keeps its previous value and the query below still runs with it.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
            } catch (Exception e) {

            }
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w", e.getMessage());
            }
        }
    }



    //查询生育门诊联网记录
    private void querylist() throws Exception {

        // cpd is shown here and dismissed in both onSuccess and onFailure.
        cpd.show();
        //设置cookie
        NRestAdapter<OutpatientNetworkInterface> radp = new NRestAdapter<OutpatientNetworkInterface>(this, HttpHelper.loadNewBaseUrl(this), OutpatientNetworkInterface.class);
        OutpatientNetworkInterface d = radp.setCookie().create();

        // The request sends the start of the chosen range as the date.
        d.getInfo(authorization, personid, currentDate, new HCallback<MaternityClinicListDTO>(this, MaternityClinicListDTO.class) {
                      @Override
                      public void onSuccess(int statusCode, List<Header> headers, MaternityClinicListDTO oRet) {
                          // Success re-shows the list hidden before the query and hides the prompt
                          // view.
                          lv_list.setVisibility(View.VISIBLE);
                          viewPrompt.setVisibility(View.GONE);
                          // Pull-to-refresh is turned off, so new results come only from the
                          // spinner or the custom date.
                          lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                          // An empty result clears the rows already shown and raises a toast.
                          if (oRet.getMaternityClinicListDTO().size() > 0) {
                              lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                              data.clear();
                              data.addAll(oRet.getMaternityClinicListDTO());
                              adapter.notifyDataSetChanged();
                              // Ends any refreshing state left on the list.
                              lv_list.onRefreshComplete();
                          } else {
                              data.clear();
                              adapter.notifyDataSetChanged();
                              showToast("无符合条件的数据");
                          }

                          if (cpd != null && cpd.isShowing()) {
                              cpd.dismiss();
                          }
                      }

                      @Override
                      public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                          // On failure the list is hidden but data keeps the rows from the last
                          // success. The toast uses the server's message, or the generic error
                          // string when that message is empty.
                          lv_list.setVisibility(View.GONE);

                          if (cpd != null && cpd.isShowing()) {
                              cpd.dismiss();
                          }
                          if (StrUtil.isNotEmpty(infoMessage)) {
                              showToast(infoMessage);
                          } else {
                              showToast(R.string.error_unknown);
                          }
                      }
                  }
        );
    }

}
