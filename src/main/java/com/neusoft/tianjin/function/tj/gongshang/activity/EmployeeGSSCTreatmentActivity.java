/*
 * Queries a worker's disability treatment records from a chosen start month and shows them in a
 * list. onCreate binds views, then initView sets up the action bar, progress dialog and prompt
 * views. initData builds the authorization header and person id from the stored login and runs the
 * first query for the half year before today. initEvent wires a spinner whose first three choices
 * move currentDate back by a fixed number of days and re-query, and whose last choice opens a
 * month picker whose result also sets currentDate and re-queries. querylist sends authorization,
 * personid and currentDate asynchronously and refills the shared datas list that the adapter
 * displays.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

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
import com.neusoft.tianjin.function.tj.gongshang.adapter.DisabilityTreatmentAdapter;
import com.neusoft.tianjin.function.tj.gongshang.entity.DisabilityTreatmentDTO;
import com.neusoft.tianjin.function.tj.gongshang.entity.DisabilityTreatmentListDTO;
import com.neusoft.tianjin.function.tj.gongshang.net.DisabilityTreatmentInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 职工伤残待遇信息查询
 */
public class EmployeeGSSCTreatmentActivity extends SiPermissionActivity {

    /**
     * Title shown in the action bar built in initView.
     */
    private String title = "职工伤残待遇信息查询";
    /**
     * Pattern for the start month sent to the service: four-digit year followed by two-digit
     * month, with no separator.
     */
    private static final String QUERY_DATE_FORMAT = "yyyyMM";

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    DisabilityTreatmentAdapter adapter;
    /**
     * The adapter holds this same list instance. querylist clears and refills it rather than
     * reassigning it, so the adapter keeps seeing the current rows.
     */
    private List<DisabilityTreatmentDTO> datas = new ArrayList<>();

    /**
     * Spinner labels. Their index order matches the cases in onItemSelected: 0 goes back 182 days,
     * 1 goes back 365, 2 goes back 730, and 3 opens the custom picker.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private Spinner spinnerForQuery;
    private ArrayAdapter<String> spinnerAdapter;

    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    /**
     * Start month in yyyyMM sent with every query. Each caller sets it before calling querylist.
     */
    private String currentDate;
    private CustomPD cpd;

    /**
     * Header value formed as the token type, a space and the token. It stays null when no login
     * token exists, and personid stays null when no user info exists; the query is still sent with
     * those nulls.
     */
    private String authorization;
    private String personid;


    /**
     * 自定义查询开始时间
     */
    private String customStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_injury_disability);
        // The order matters: lv_list must be bound before initData sets its adapter, and initView
        // must create cpd before initData's first querylist call shows it.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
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

        // The default range is the last half year, 182 days back, matching spinner position 0.
        currentDate = otherDate(182);

        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // The query targets the first associated person of the logged-in user.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }

        adapter = new DisabilityTreatmentAdapter(EmployeeGSSCTreatmentActivity.this, datas);

        lv_list.setAdapter(adapter);

        // Exceptions thrown while building or sending the request are only logged, which leaves
        // the list empty and the screen otherwise unchanged.
        try {
            querylist();

        } catch (Exception e) {

            LogUtil.w("w", e.getMessage());

        }
    }

    /**
     * 计算当前日期往前 num 天所在的年月（yyyyMM）
     */
    private String otherDate(int num) {

        Calendar c = Calendar.getInstance();
        // Calendar rolls days back across month and year boundaries, and only the year-month is
        // kept. For example, going back 365 days over a span with no leap day lands on the same
        // month one year earlier.
        c.add(Calendar.DAY_OF_MONTH, -num);
        // Uses the default locale and time zone from Calendar.getInstance. A new formatter is
        // built on each call.
        return new SimpleDateFormat(QUERY_DATE_FORMAT)
                .format(c.getTime());
    }

    @Override
    public void initEvent() {

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the time array, so reordering the labels requires
                // reordering these cases.
                switch (position) {
                    case 0:
                        currentDate = otherDate(182);
                        // The list stays hidden until the new query succeeds and onSuccess shows
                        // it again.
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

                    // No query runs here. The query waits for onActivityResult with request code
                    // 100.
                    case 3:
                        Intent i = new Intent(EmployeeGSSCTreatmentActivity.this, CustomQuerySingleYMActivity.class);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves currentDate and the list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // If this conversion throws, the exception is swallowed and currentDate keeps its
                // previous value, yet the query below still runs with that old month.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMM", "yyyyMM");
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

    /**
     * Shows the progress dialog, builds a REST adapter that carries cookies, and issues getInfo
     * asynchronously. The callbacks below update the UI and dismiss the dialog.
     */
    private void querylist() throws Exception {
        // 列表刷新
        cpd.show();

        // 设置rest工具类，使用cookie传递
        NRestAdapter rest = new NRestAdapter<DisabilityTreatmentInterface>(
                this, HttpHelper.loadNewBaseUrl(this), DisabilityTreatmentInterface.class).setCookie();

        ((DisabilityTreatmentInterface) rest.create()).getInfo(authorization, personid, currentDate, new HCallback<DisabilityTreatmentListDTO>(this, DisabilityTreatmentListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, DisabilityTreatmentListDTO oRet) {

                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull gestures stay disabled, so the list reloads only through the spinner or the
                // custom picker.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);

                if (oRet.getDisabilityTreatmentDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Clears the list before adding the new rows so that rows from the previous
                    // range never mix with the new ones.
                    datas.clear();
                    datas.addAll(oRet.getDisabilityTreatmentDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    // An empty result still clears the old rows, so the list shows nothing and a
                    // toast explains why.
                    datas.clear();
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
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden but datas keeps its previous rows. The toast shows
                // the service message, or a generic error when that message is empty.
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
        });
    }

}
