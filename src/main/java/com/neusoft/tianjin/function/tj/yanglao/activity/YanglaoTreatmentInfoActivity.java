/*
 * Queries and lists a person's pension payment records for a month range picked from a spinner.
 * onCreate runs binding, initView, initData and initEvent in that order. The spinner's selection,
 * or the result of a custom month picker, writes a yyyyMM start and end into mQueryEntity and then
 * calls querylist. querylist sends that range with the login authorization and person id to the
 * REST service, and on success refills the shared data list that the adapter displays. A progress
 * dialog covers each request and is dismissed in both callbacks.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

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
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.common.data.CustomQueryEntity;
import com.neusoft.tianjin.function.tj.yanglao.adapter.YanglaoTreatmentInfoAdapter;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatment;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDTO;
import com.neusoft.tianjin.function.tj.yanglao.net.TreatmentPensionInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

/**
 * 待遇支付详情
 */
public class YanglaoTreatmentInfoActivity extends SiPermissionActivity {

    private String title = "养老待遇支付信息查询";// 顶部导航栏文字
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";// 月份时间格式化
    /**
     * Item order matters: the listener's switch maps positions 0 to 3 to these labels, and
     * position 3 opens the custom picker.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况","最近两年情况", "自定义查询"};// 选择日期范围
    /**
     * Set once in initData and used as the end month of every preset range.
     */
    private String currentDate;// 当前日期
    private String customStartDate;// 自定义开始日期
    private String customEndDate;// 自定义结束日期
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    YanglaoTreatmentInfoAdapter adapter;
    /**
     * The adapter reads from this list; querylist clears and refills it in place rather than
     * replacing it, so the adapter keeps showing the current rows.
     */
    private List<PensionTreatmentDTO> data = new ArrayList<>();
    /**
     * 传递参数封装查询条件
     */
    private CustomQueryEntity mQueryEntity;
    /**
     * 选择日期范围
     */
    private Spinner spinnerForQuery;
    /**
     * 适配器
     */
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * 网络错误提示
     */
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    /**
     * Shown at the start of querylist and dismissed by either callback.
     */
    private CustomPD cpd;
    /**
     * Type and token joined by a space; it stays null when no login token is stored, and null is
     * then passed to the query.
     */
    private String authorization;
    /**
     * Id of the first associated person of the logged-in user; null when no user info is stored.
     */
    private String personid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglao_treatment_pension);
        // Binding must come first because initData sets the adapter on lv_list. initEvent needs
        // the spinner from initView, and the query entity and currentDate from initData.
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
        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        SimpleDateFormat formatter = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        currentDate = formatter.format(Calendar.getInstance().getTime());
        mQueryEntity = new CustomQueryEntity();
        // The default range is the half-year preset, matching the spinner's initial item 0.
        mQueryEntity.setStart(otherDate(182));
        mQueryEntity.setEnd(currentDate);
        if ((LoginModel.readLoginAuthDTO() != null) && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // The token is read only when the stored auth object exists and its token is
            // non-empty; otherwise authorization and personid stay null.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Only the first associated person is queried.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        // The adapter wraps the data field itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new YanglaoTreatmentInfoAdapter(this, data);
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selection is set before the adapter and listener. The spinner reports its initial
        // item to the listener after layout, and that starts the first half-year query; nothing
        // else here queries on start.
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                switch (position) {
                    case 0:
                        // 最近半年情况
                        mQueryEntity.setStart(otherDate(182));
                        mQueryEntity.setEnd(currentDate);
                        // The list is hidden while the request runs; onSuccess shows it again and
                        // onFailure keeps it hidden.
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                        }
                        break;
                    case 1:
                        // 最近一年情况
                        mQueryEntity.setEnd(currentDate);
                        // Each preset counts days back from today through otherDate: 182, 365 or
                        // 730 days, each cut to a yyyyMM month. The range therefore spans whole
                        // months up to currentDate.
                        mQueryEntity.setStart(otherDate(365));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        // 最近两年情况
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(730));
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        // 自定义查询
                        Intent i = new Intent(YanglaoTreatmentInfoActivity.this, CustomQueryYearMonthActivity.class);
                        // Request code 100 must match the check in onActivityResult, which runs
                        // the query once the picker returns OK; cancelling leaves the previous
                        // range and list.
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

    /**
     * Activity返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker hands back month strings under the startDate and endDate keys.
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
                // Reparsing with the same input and output pattern keeps the yyyyMM form; if
                // parsing throws, the strings as received are kept.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMM", "yyyyMM");
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, "yyyyMM", "yyyyMM");
            } catch (Exception e) {
            }
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 日期前推
     */
    private String otherDate(int num) {
        Calendar c = Calendar.getInstance();
        // Days are subtracted rather than months, and only year and month are then formatted. For
        // example, 365 days back usually lands in the same month one year earlier.
        c.add(Calendar.DATE, -num);
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        return format.format(date);
    }

    /**
     * --待遇支付信息(养老模块)--
     */
    private void querylist() throws Exception {
        cpd.show();
        // A new REST adapter with the configured base URL and cookies is built for every query.
        TreatmentPensionInterface netApi = new NRestAdapter<TreatmentPensionInterface>(this, HttpHelper.loadNewBaseUrl(this), TreatmentPensionInterface.class).setCookie().create();
        // The range bounds are read from mQueryEntity at call time, so callers must set both start
        // and end before calling.
        netApi.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(), new HCallback<PensionTreatment>(this, PensionTreatment.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, PensionTreatment oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is turned off, so reloading happens only by choosing a range.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                if (oRet.getPensionTreatmentDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // New rows replace the previous result instead of being appended to it.
                    data.clear();
                    data.addAll(oRet.getPensionTreatmentDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    // An empty result still clears the old rows, so records from an earlier range
                    // are not left showing under the toast.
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
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list stays hidden, and the server message is shown, or a generic
                // error string when that message is empty.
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
