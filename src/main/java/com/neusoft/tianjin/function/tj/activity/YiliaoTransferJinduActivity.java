/*
 * Lets the user pick a date range from a spinner and loads the matching ContactNoteDTO records
 * from ZhuanYiTransferInterface into a pull-to-refresh list. onCreate runs initView, initData and
 * initEvent in that order. initData sets a default range of the last 182 days and builds the
 * authorization header and person id, and initEvent wires up the spinner. Each spinner choice
 * writes start and end dates into mQueryEntity and calls querylist, except the custom option,
 * which opens a date-picking activity and runs the query from onActivityResult. The data list is
 * owned here and shared with the adapter, so each response refills it in place.
 */
package com.neusoft.tianjin.function.tj.activity;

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
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.adapter.YiliaoZhuanYiAdapter;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthDayActivity;
import com.neusoft.tianjin.function.tj.common.data.CustomQueryEntity;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTO;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTOList;
import com.neusoft.tianjin.function.tj.net.ZhuanYiTransferInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 医疗转移查询页
 */
public class YiliaoTransferJinduActivity extends SiPermissionActivity {
    //标题
    private String title = "医疗转移进度查询";
    //查询spinner
    private Spinner spinnerForQuery;
    /**
     * The order matches the switch in onItemSelected: positions 0 to 2 go back 182, 365 and 730
     * days from today, and position 3 opens the custom date screen.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"
    };

    private ArrayAdapter<String> spinnerAdapter;
    private CustomQueryEntity mQueryEntity;   //添加自定义查询时间 start and end
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private View viewPrompt;
    private CustomPD cpd;
    private String customStartDate;
    private String customEndDate;
    private String currentDate;     //当前时间
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMMdd";//查询两个日期格式
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    YiliaoZhuanYiAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initData, so querylist clears and refills
     * it rather than reassigning it; otherwise the adapter would keep showing the old list.
     */
    private List<ContactNoteDTO> data = new ArrayList<>();
    /**
     * Both stay null when no login auth is stored or its token is empty, and are then passed as
     * null to every query.
     */
    private String authorization, personid;
    private String insurance = "310";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglao_treatment_pension);
        ButterKnife.bind(this);
        // The order matters: initData needs lv_list already bound by ButterKnife, and initEvent
        // needs the spinner from initView and mQueryEntity from initData, because a selection runs
        // querylist with them.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiliaoTransferJinduActivity.this.finish();
            }
        }, this.title);
        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);

    }


    @Override
    public void initData() {
        // Today's date as yyyyMMdd, used as the end of every preset range; it is set only here, so
        // it does not move forward if the activity stays open past midnight.
        currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(Calendar.getInstance().getTime());
        mQueryEntity = new CustomQueryEntity();
        // The default range is the last 182 days, the same as spinner position 0.
        mQueryEntity.setStart(otherDate(182));
        mQueryEntity.setEnd(currentDate);

        //对key赋值
        if (LoginModel.readLoginAuthDTO() != null) {
            if (StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
                // The header value is the token type and the token joined by a single space.
                authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
                if (LoginModel.readLoginUserInfo() != null) {
                    // Takes the id of the first associated person of the logged-in user.
                    personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                }
            }
        }
        adapter = new YiliaoZhuanYiAdapter(this, data);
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
                        mQueryEntity.setStart(otherDate(182));
                        mQueryEntity.setEnd(currentDate);
                        // Hiding the list before each request keeps the previous results out of
                        // sight until onSuccess shows the list again.
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 1:
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(365));
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 2:
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(730));
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 3:
                        Intent i = new Intent(YiliaoTransferJinduActivity.this, CustomQueryYearMonthDayActivity.class);
                        // Request code 100 is matched in onActivityResult; no query runs here, so
                        // the list keeps its current results until a range comes back.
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
        // Any result other than RESULT_OK, such as backing out, leaves mQueryEntity and the list
        // unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                customStartDate = data.getStringExtra("startDate");
                customEndDate = data.getStringExtra("endDate");
                try {
                    // Converts from yyyyMMdd to the same pattern; if a conversion throws, the
                    // catch is empty and, from the failing value on, the dates are sent exactly as
                    // received in the extras.
                    customStartDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMMdd",
                            NEWQUERY_DATE_FORMAT);
                    customEndDate = MyTimeUtil.transferDateByStr(customEndDate, "yyyyMMdd",
                            NEWQUERY_DATE_FORMAT);
                } catch (Exception e) {
                }
                //请求数据
                mQueryEntity.setStart(customStartDate);
                mQueryEntity.setEnd(customEndDate);
                lv_list.setVisibility(View.GONE);
                querylist();
            }
        }
    }

    //根据当前时间的其他日期
    private String otherDate(int num) {
        // Counts back num calendar days from now, letting Calendar roll months and years as
        // needed; for num 182 the result is the date 182 days before today, formatted as yyyyMMdd.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);
        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(c.getTime());
    }

    //转移进度查询
    private void querylist() {
        // The progress dialog is dismissed in both callbacks below.
        cpd.show();
        // A new adapter and service are built on every query, using the base URL from HttpHelper
        // with cookies set.
        ZhuanYiTransferInterface service1 =
                new NRestAdapter<ZhuanYiTransferInterface>(this, HttpHelper.loadNewBaseUrl(this),
                        ZhuanYiTransferInterface.class).setCookie().create();
        // insurance is always 310 here, and start and end come from whichever range was last
        // written to mQueryEntity.
        service1.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(), insurance, new HCallback<ContactNoteDTOList>(this, ContactNoteDTOList.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, ContactNoteDTOList oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull gestures are disabled, so new data arrives only through a spinner choice or
                // a custom range.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                if (oRet.getContactNoteDTOlist().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Clear, addAll, then notify on the shared list so the adapter redraws with
                    // the new rows.
                    data.clear();
                    data.addAll(oRet.getContactNoteDTOlist());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    // An empty result also clears the old rows, so the list never shows data from
                    // an earlier range.
                    data.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                //错误处理
                lv_list.setVisibility(View.GONE);
                // The list is hidden just above and data is not cleared, so earlier rows stay in
                // the adapter but are not visible.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // Shows the server's message when it is not empty and falls back to error_unknown
                // otherwise.
                if (StrUtil.isNotEmpty(infoMessage))
                    showToast(infoMessage);
                else
                    showToast(R.string.error_unknown);
            }
        });
    }
}
