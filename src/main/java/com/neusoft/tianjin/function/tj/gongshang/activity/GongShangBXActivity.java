/*
 * Shows the injury insurance expense records for the logged-in person over a month range chosen
 * from a spinner. The range is kept in mQueryEntity, and its start and end months go into the
 * request, so every path that changes the range sets both before calling querylist. initData sets
 * a default half-year range that ends at the current month and attaches the adapter, but it sends
 * no request. Requests come from the spinner listener, and from onActivityResult after the custom
 * range screen returns with request code 100. Results replace the contents of the shared data list
 * in place, and the adapter then redraws it.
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
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.common.data.CustomQueryEntity;
import com.neusoft.tianjin.function.tj.gongshang.adapter.InjuryBooksAdapter;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryBooksDTO;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryBooksListDTO;
import com.neusoft.tianjin.function.tj.gongshang.net.InjuryBooksListInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

/**
 * 工伤信息查询-> 工伤保险支出台账信息查询
 */
public class GongShangBXActivity extends SiPermissionActivity {
    /**
     * Passed to the action bar as its title in initView.
     */
    private String title = "工伤保险支出台账查询";

    /**
     * Six-digit year-month pattern used for the default months and for converting the custom start
     * and end months.
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";

    private ArrayAdapter<String> spinnerAdapter;
    private Spinner spinnerForQuery;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    private CustomPD cpd;
    private String customStartDate;
    private String customEndDate;
    /**
     * 查看当前月份的日期
     */
    private String currentDate;

    /**
     * 自定义查询的实体
     */
    private CustomQueryEntity mQueryEntity;

    // ************************网络请求**********************************
    private String authorization;
    private String personid;

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    InjuryBooksAdapter adapter;

    /**
     * This is the same list instance the adapter is built with; the callbacks clear and refill it
     * instead of replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<InjuryBooksDTO> data = new ArrayList<InjuryBooksDTO>();

    /**
     * The spinner listener matches entries by position: 0, 1 and 2 set the start 182, 365 and 730
     * days back, and 3 opens the custom range screen.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_injury_expenses_book);
        // initView has to come first because initData uses lv_list and initEvent uses
        // spinnerForQuery and cpd, which are set up before them.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // 顶部Bar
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
        // The current month is computed once here and reused as the end of every preset range, so
        // the presets keep this month even if the screen stays open into the next month.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(Calendar.getInstance().getTime());
        mQueryEntity = new CustomQueryEntity();
        // The default range runs from the month about six months back to the current month, which
        // matches spinner entry 0.
        mQueryEntity.setStart(otherDate(182));
        mQueryEntity.setEnd(currentDate);

        // The auth fields are filled only when a stored token exists; otherwise authorization and
        // personid stay null, and later queries are sent with them.
        if ((LoginModel.readLoginAuthDTO() != null) && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // The header value is the token type and the token joined by one space, so type T and
            // token K give "T K".
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Takes the first associated person; an empty list would throw here, and no try
                // surrounds this line.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        // No request is sent here, so the list stays empty until the spinner listener or
        // onActivityResult runs a query.
        adapter = new InjuryBooksAdapter(GongShangBXActivity.this, data);
        lv_list.setAdapter(adapter);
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
                        // Each preset keeps the end at currentDate and moves the start back by its
                        // number of days, then hides the list until the response arrives.
                        mQueryEntity.setStart(otherDate(182));
                        mQueryEntity.setEnd(currentDate);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(365));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(730));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        //自定义查询
                        Intent i = new Intent(GongShangBXActivity.this, CustomQueryYearMonthActivity.class);
                        // Request code 100 is the code onActivityResult checks before it reads the
                        // chosen range.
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
        // Any other request code and any cancelled result are ignored, and the current range stays
        // as it was.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            customStartDate = data.getStringExtra("startDate");
            // Both months come from the extras the custom range screen returns.
            customEndDate = data.getStringExtra("endDate");
            // If converting the start throws, the end is not converted, and both keep the values
            // they had at that point; the exception is swallowed and nothing is logged.
            try {
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
            // The range is applied even when conversion failed, so in that case the request
            // carries the raw extras.
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w", e.getMessage());
            }
        }
    }

    /**
     * Moves the calendar back num days and formats only year and month, so the day is dropped: 365
     * gives the same month one year back.
     */
    private String otherDate(int num) {
        Calendar c = Calendar.getInstance();// num天前的时间
        c.add(Calendar.DATE, -num);
        Date date = c.getTime();
        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(date);
    }


    private void querylist() throws Exception {
        // Shown before the request goes out; each callback dismisses it, but only if it is still
        // showing.
        cpd.show();
        // Sends the authorization value, the person id and the start and end months from
        // mQueryEntity; HCallback parses the body as InjuryBooksListDTO.
        new NRestAdapter<InjuryBooksListInterface>(GongShangBXActivity.this, HttpHelper.loadNewBaseUrl(GongShangBXActivity.this),
                InjuryBooksListInterface.class).setCookie().create().getInfo(authorization, personid,
                mQueryEntity.getStart(), mQueryEntity.getEnd(),
                new HCallback<InjuryBooksListDTO>(GongShangBXActivity.this, InjuryBooksListDTO.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, InjuryBooksListDTO oRet) {
                        // Undoes the GONE that callers set before the query, hides the prompt view
                        // and turns off pull gestures.
                        lv_list.setVisibility(View.VISIBLE);
                        viewPrompt.setVisibility(View.GONE);
                        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        // A non-empty result replaces the rows and ends any refresh state; an
                        // empty result clears the old rows so they are not shown for the new
                        // range, then tells the user that no data matched.
                        if (oRet.getInjuryBooksListDTO().size() > 0) {
                            // 有数据
                            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            data.clear();
                            data.addAll(oRet.getInjuryBooksListDTO());
                            adapter.notifyDataSetChanged();
                            lv_list.onRefreshComplete();
                        } else {
                            // 无符合条件的数据
                            data.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showToast("无符合条件的数据");
                        }
                        // The dialog is dismissed after the rows are updated, in both branches.
                        if ((cpd != null) && cpd.isShowing()) {
                            cpd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        // The list stays hidden, and the toast shows the server message when it is
                        // not empty; otherwise it shows the generic error string.
                        lv_list.setVisibility(View.GONE);
                        if ((cpd != null) && cpd.isShowing()) {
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
